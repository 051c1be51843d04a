/*
 * Shows recommended VIP videos with an image, title, description and view count, marks the row
 * whose video ID equals selectId, and reports taps on a row by position to an optional listener.
 * The row count is either the whole list or a fixed page size set by setOnePageNum. setList,
 * setSelectId and setOnePageNum only store values; the caller must refresh the adapter afterwards
 * for rows to change.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.VideoListBean;
import com.brilavio.driverschool.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class VipRecommendVideoListViewAdapter extends RecyclerView.Adapter {
    Context context;

    List<VideoListBean> list = new ArrayList<>();

    VipPurchaseVideoItemInterface itemInterface;

    /**
     * 0 means show the whole list; any other value is used directly as the row count, so it must
     * not exceed list.size(), because onBindViewHolder indexes the list by position.
     */
    int OnePageNum = 0;

    private String selectId = "";

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    public VipRecommendVideoListViewAdapter(Context Context) {

        this.context = Context;
    }

    @Override
    public int getItemCount() {
        // Example: with 10 videos and OnePageNum 4, only the first 4 rows show; with OnePageNum 0,
        // all 10 show.
        if (OnePageNum == 0) {
            return list.size();
        } else {
            return OnePageNum;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {

            // TextUtils.equals accepts null on either side, so a bean without an ID does not throw
            // here; visibility is set on both branches because holders are recycled.
            if (TextUtils.equals(selectId, list.get(position).getVideoID())) {
                ((ViewHolder) holder).tv_video_status.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).tv_video_status.setVisibility(View.GONE);
            }
            Tool.getInstance().loadImage(context, list.get(position).getVideoImage(), ((ViewHolder) holder).iv_video_img);
            ((ViewHolder) holder).title.setText(list.get(position).getVideoTitle());
            ((ViewHolder) holder).video_content.setText(list.get(position).getVideoDesc());
            ((ViewHolder) holder).watchnum.setText(list.get(position).getVideoView());

            ((ViewHolder) holder).rl_purchasevideo_item_parent.setOnClickListener(new View.OnClickListener() {
                // The listener is replaced on each bind and reports the position this holder had
                // when it was bound.
                @Override
                public void onClick(View v) {
                    if (itemInterface != null) {
                        itemInterface.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {


        // Inflates against the parent without attaching it, so the row takes its layout params
        // from the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_vip_recommend_video, viewGroup, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_purchasevideo_item_parent;
        ImageView iv_video_img;
        TextView title;
        TextView video_content;
        TextView watchnum;
        TextView tv_video_status;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_purchasevideo_item_parent = (RelativeLayout) itemView.findViewById(R.id.rl_purchasevideo_item_parent);
            iv_video_img = (ImageView) itemView.findViewById(R.id.iv_video_img);
            title = (TextView) itemView.findViewById(R.id.tv_video_title);
            video_content = (TextView) itemView.findViewById(R.id.tv_video_content);
            watchnum = (TextView) itemView.findViewById(R.id.tv_video_watchnum);
            tv_video_status = (TextView) itemView.findViewById(R.id.tv_video_status);
        }
    }

    /**
     * The list must be non-null while OnePageNum is 0, since getItemCount then reads its size.
     */
    public void setList(List<VideoListBean> list) {
        this.list = list;
    }

    public void setItemInterface(VipRecommendVideoListViewAdapter.VipPurchaseVideoItemInterface itemInterface) {
        this.itemInterface = itemInterface;
    }

    public interface VipPurchaseVideoItemInterface {
        void onItemClick(int position);
    }

    public void setOnePageNum(int onePageNum) {
        this.OnePageNum = onePageNum;
    }
    /**
     * Uses the position itself as the item id, so ids follow positions rather than videos.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}

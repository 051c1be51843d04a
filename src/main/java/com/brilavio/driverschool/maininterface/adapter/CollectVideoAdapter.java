/*
 * Shows collected videos in a ListView through the framework BaseAdapter. Each row takes a
 * CollectVideobean.ListBean and shows its cover image (with a fallback image for loading and
 * errors), watch progress, watch count and title. A marker icon is shown only when isDelete is
 * true. The second constructor and setData store the given list reference as is; setData does not
 * call notifyDataSetChanged, so the caller must trigger a redraw.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.CollectVideobean;
import com.brilavio.driverschool.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class CollectVideoAdapter extends BaseAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 before any data arrives; a null list passed
     * in later would make getCount throw.
     */
    List<CollectVideobean.ListBean> data = new ArrayList<>();
    Context context;

    public CollectVideoAdapter(Context context) {
        this.context = context;
    }

    public CollectVideoAdapter(List<CollectVideobean.ListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The progress text joins play time and video time with a slash, so 30 and 120 show "30/120".
     * The watch count is turned into text by concatenation so setText does not read it as a
     * resource id.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_collectvideo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the visibility because rows are recycled; otherwise a row that once
        // showed the marker would keep it.
        if (data.get(position).isDelete()){
            holder.iv_hint.setVisibility(View.VISIBLE);
        }else {
            holder.iv_hint.setVisibility(View.GONE);
        }
        //视频封面
        Tool.getInstance().loadImageWithErrorAndPlaceholder(context, data.get(position).getImage(), R.mipmap.no_car,R.mipmap.no_car,holder.iv_video_pic);
        //视频进度
        holder.tv_watch_procces.setText(data.get(position).getPlayTime() + "/" + data.get(position).getVideoTime());
        //视频观看次数
        holder.tv_video_watchnum.setText(data.get(position).getWatchNum() + "");
        //视频标题
        holder.tv_video_title.setText(data.get(position).getTitle());
        return convertView;
    }


    /**
     * Only swaps the reference; the adapter keeps reading from whatever list the caller passes in.
     */
    public void setData(List<CollectVideobean.ListBean> mdata) {
        this.data = mdata;
    }


    /**
     * Looks up the five views once per inflated row; the holder then lives in the row's tag and is
     * reused.
     */
    class ViewHolder {
        TextView tv_watch_procces;
        ImageView iv_hint;
        ImageView iv_video_pic;
        TextView tv_video_title;
        TextView tv_video_watchnum;

        public ViewHolder(View v) {
            this.tv_watch_procces = (TextView) v.findViewById(R.id.tv_watch_procces);
            this.iv_hint = (ImageView) v.findViewById(R.id.iv_hint);
            this.iv_video_pic = (ImageView) v.findViewById(R.id.iv_video_pic);
            this.tv_video_title = (TextView) v.findViewById(R.id.tv_video_title);
            this.tv_video_watchnum = (TextView) v.findViewById(R.id.tv_video_watchnum);
        }
    }
}

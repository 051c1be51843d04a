/*
 * Binds VideoAwardItemBean entries to rows with a preview image, a title and a description, on the
 * project's BaseAdapter. The item's unlock status decides whether a row shows its play button or
 * its unlock progress.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.VideoAwardItemBean;
import com.brilavio.driverschool.utils.Tool;

public class VideoAwardListAdapter extends BaseAdapter<VideoAwardItemBean, VideoAwardListAdapter.ViewHolder> {

    public VideoAwardListAdapter(Context context) {
        super(context);
    }

    @Override
    protected VideoAwardListAdapter.ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_video_award, parent));
    }

    @Override
    protected void initItemView(VideoAwardListAdapter.ViewHolder holder, VideoAwardItemBean bean, int i) {
        // The no_car image is shown both while the preview loads and when loading fails.
        Tool.getInstance().loadImageWithErrorAndPlaceholder(context, bean.getVipVideoImage(), R.mipmap.no_car, R.mipmap.no_car, holder.iv_preview);
        holder.tv_title.setText(bean.getVipVideoTitle());
        holder.tv_desc.setText(bean.getVipVideoDesc());
        // An unlock status below 1 means locked, and the progress text then shows completed over
        // required: completeNum 2 and vipUnlockNum 5 give "解锁进度 2/5". Both branches set the
        // visibility of both views, so a recycled row shows only the one that fits.
        if (bean.getUnlockStatus() < 1) {
            holder.tv_play.setVisibility(View.GONE);
            holder.tv_progress.setVisibility(View.VISIBLE);
            holder.tv_progress.setText("解锁进度 " + bean.getCompleteNum() + "/" + bean.getVipUnlockNum());
        } else {
            holder.tv_play.setVisibility(View.VISIBLE);
            holder.tv_progress.setVisibility(View.GONE);
        }

    }

    class ViewHolder extends BaseHolder {
        ImageView iv_preview;
        TextView tv_title;
        TextView tv_desc;
        TextView tv_play;
        TextView tv_progress;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_preview = (ImageView) itemView.findViewById(R.id.iv_preview);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_play = (TextView) itemView.findViewById(R.id.tv_play);
            tv_progress = (TextView) itemView.findViewById(R.id.tv_progress);
        }
    }
}

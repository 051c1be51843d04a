/*
 * Binds VideoItemBean entries to rows with a thumbnail, watched time over total time, a title and
 * a studied status, on the project's BaseAdapter. Each bind reads only the bean, so the adapter
 * keeps no per-row state of its own.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.VideoItemBean;
import com.brilavio.driverschool.utils.Tool;

public class VideoListAdapter extends BaseAdapter<VideoItemBean, VideoListAdapter.ViewHolder> {
    public VideoListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_video_list, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, VideoItemBean bean, int i) {
        // The no_car image is shown while the thumbnail loads and when loading fails.
        Tool.getInstance().loadImageWithErrorAndPlaceholder(context, bean.getVideoImage(), R.mipmap.no_car, R.mipmap.no_car, holder.iv_video_pic);
        // Progress is the played time over the total time, as the bean returns them: playTime 30
        // and videoTime 120 give "30/120".
        holder.tv_watch_procces.setText(bean.getPlayTime() + "/" + bean.getVideoTime());
        holder.tv_video_title.setText(bean.getVideoTitle());
        // An isOver of 0 shows the not-studied label in C18; any other value shows the studied
        // label in C15. Both branches set text and color, so recycled rows stay correct.
        if (bean.getIsOver() == 0) {
            holder.tv_video_status.setText("未学习");
            holder.tv_video_status.setTextColor(context.getResources().getColor(R.color.C18));
        } else {
            holder.tv_video_status.setText("已学习");
            holder.tv_video_status.setTextColor(context.getResources().getColor(R.color.C15));
        }
    }

    class ViewHolder extends BaseHolder {
        TextView tv_watch_procces;
        ImageView iv_video_pic;
        TextView tv_video_title;
        TextView tv_video_status;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_watch_procces = itemView.findViewById(R.id.tv_watch_procces);
            iv_video_pic = itemView.findViewById(R.id.iv_video_pic);
            tv_video_title = itemView.findViewById(R.id.tv_video_title);
            tv_video_status = itemView.findViewById(R.id.tv_video_status);
        }
    }
}

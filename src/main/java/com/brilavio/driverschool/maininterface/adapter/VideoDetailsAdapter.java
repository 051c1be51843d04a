/*
 * Feeds a ListView-style widget with VideoItemBean rows of title, progress status and play icon.
 * setList supplies the rows and setVideo_id names the video currently playing. getView writes the
 * progress first; for the row whose VideoID matches video_id, it then replaces the progress with
 * the currently-learning label and highlight colors. The setters do not refresh the widget, so the
 * caller has to notify it.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.VideoItemBean;
import com.brilavio.driverschool.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailsAdapter extends BaseAdapter {
    List<VideoItemBean> list = new ArrayList<>();
    /**
     * ID of the playing video; empty by default, which matches no row.
     */
    String video_id = "";
    Context context;

    public VideoDetailsAdapter(Context context) {
        this.context = context;
    }

    /**
     * 解析视频名称
     */
    private String getSequence(String name) {
        // Splits on dots and, when there are at least five parts, returns parts 2 to 4 joined
        // again: "x.y.3.1.2" gives "3.1.2"; fewer parts give an empty string.
        String checkTitle = name;
        String sequence = "";
        String[] str = checkTitle.split("\\.");
        if (str.length >= 5) {
            sequence = str[2] + "." + str[3] + "." + str[4];
        }
        return sequence;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A fresh row stores its holder in the view tag, and a recycled row reads it back, so
        // findViewById runs only once per row view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_videodetail, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        VideoItemBean data = list.get(i);
        holder.tv_video_title.setText(data.getVideoTitle());
        // An isOver of 0 shows the raw play rate; any other value shows 100%, so a finished video
        // reads 100% whatever its stored rate.
        if (data.getIsOver() == 0) {
            holder.tv_video_status.setText(data.getPlayRate());
            holder.tv_video_status.setTextColor(context.getResources().getColor(R.color.C18));
        } else {
            holder.tv_video_status.setText("100%");
            holder.tv_video_status.setTextColor(context.getResources().getColor(R.color.C15));
        }
        // Checked after the progress so that the playing row's label overrides it; the else branch
        // resets the title color and icon for recycled rows.
        if (!Tool.getInstance().isEmpty(video_id) && !TextUtils.isEmpty(data.getVideoID()) && video_id.equals(data.getVideoID())) {
            holder.tv_video_status.setText("正在学习");
            holder.tv_video_title.setTextColor(context.getResources().getColor(R.color.complete_top_notic2_text));
            holder.tv_video_status.setTextColor(context.getResources().getColor(R.color.complete_top_notic2_text));
            holder.iv_video_item.setImageResource(R.mipmap.z_stop);
        } else {
            holder.tv_video_title.setTextColor(context.getResources().getColor(R.color.titleColor));
            holder.iv_video_item.setImageResource(R.mipmap.z_play);
        }
        return view;
    }

    public void setList(List list) {
        this.list = list;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    class ViewHolder {
        TextView tv_video_title, tv_video_status;
        ImageView iv_video_item;

        ViewHolder(View v) {
            tv_video_title = v.findViewById(R.id.tv_video_title);
            tv_video_status = v.findViewById(R.id.tv_video_status);
            iv_video_item = v.findViewById(R.id.iv_video_item);
        }
    }
}

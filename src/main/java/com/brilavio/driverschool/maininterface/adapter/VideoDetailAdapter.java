/*
 * Feeds a ListView-style widget with chapter rows from VideoDetailBean.ListBean, each showing a
 * title, a studied or not-studied status and a play icon. setList supplies the rows and
 * setVideo_id names the video currently playing. getView first sets the status from isOver, then
 * overrides it for the row whose VideoID matches video_id. Neither setter refreshes the widget, so
 * the caller has to notify it for the change to show.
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
import com.brilavio.driverschool.bean.VideoDetailBean;
import com.brilavio.driverschool.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailAdapter extends BaseAdapter {
    List<VideoDetailBean.ListBean> list = new ArrayList<>();
    /**
     * ID of the currently playing video; the empty default matches no row.
     */
    String video_id = "";
    Context context;

    public VideoDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * 解析视频名称
     */
    private String getSequence(String name) {
        // Splits on dots and, with at least five parts, joins parts 2 to 4 again: "a.b.1.2.3.mp4"
        // gives "1.2.3", while "a.b.c" gives an empty string.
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
        // Standard convertView reuse: a new row stores its holder in the view tag, and a recycled
        // row reads its holder back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_videodetail, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tv_video_title.setText(list.get(i).getChapterName());
        if (list.get(i).getIsOver() == 0) {
            holder.tv_video_status.setText("未学习");
            holder.tv_video_status.setTextColor(context.getResources().getColor(R.color.C18));
        } else {
            holder.tv_video_status.setText("已学习");
            holder.tv_video_status.setTextColor(context.getResources().getColor(R.color.C15));
        }
        // Runs after the isOver branch, so the playing row's label and colors win. Both branches
        // set the title color and the icon, so recycled rows lose the highlight.
        if (!Tool.getInstance().isEmpty(video_id) && !TextUtils.isEmpty(list.get(i).getVideoID()) && video_id.equals(list.get(i).getVideoID())) {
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

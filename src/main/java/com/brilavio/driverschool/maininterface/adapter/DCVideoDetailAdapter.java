/*
 * Lists the videos of a detail page and highlights the one whose ID equals video_id with a status
 * label, a highlight colour and a stop icon, while other rows get the normal colour and a play
 * icon. Data comes through setList and the current ID through setVideo_id; neither setter redraws,
 * so notifyDataSetChanged must follow for visible rows to change.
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
import com.brilavio.driverschool.bean.DCVideoItemBean;
import com.brilavio.driverschool.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class DCVideoDetailAdapter extends BaseAdapter {
    Context context;
    /**
     * Starts empty, so getCount returns 0 until setList is called.
     */
    List<DCVideoItemBean> list = new ArrayList<>();
    String video_id = "";

    public DCVideoDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_videodetail, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tv_video_title.setText(list.get(i).videoTitle);
        // Cleared on every bind because a recycled row may still show the status text of the
        // highlighted video.
        viewHolder.tv_video_status.setText("");

        // A row matches only when both IDs are non-empty and equal, so an empty video_id
        // highlights no row.
        if (!Tool.getInstance().isEmpty(video_id) && !TextUtils.isEmpty(list.get(i).videoID) && video_id.equals(list.get(i).videoID)) {
            viewHolder.tv_video_status.setText("正在学习");
            viewHolder.tv_video_title.setTextColor(context.getResources().getColor(R.color.complete_top_notic2_text));
            viewHolder.tv_video_status.setTextColor(context.getResources().getColor(R.color.complete_top_notic2_text));
            viewHolder.iv_video_item.setImageResource(R.mipmap.z_stop);
        } else {
            viewHolder.tv_video_title.setTextColor(context.getResources().getColor(R.color.titleColor));
            viewHolder.iv_video_item.setImageResource(R.mipmap.z_play);
        }
        return view;
    }

    /**
     * Takes a raw List and keeps it by reference; getView reads each element as DCVideoItemBean,
     * so the list must hold only that type.
     */
    public void setList(List list) {
        this.list = list;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    class ViewHolder {
        TextView tv_video_title;
        TextView tv_video_status;
        ImageView iv_video_item;

        ViewHolder(View view) {
            tv_video_title = view.findViewById(R.id.tv_video_title);
            tv_video_status = view.findViewById(R.id.tv_video_status);
            iv_video_item = view.findViewById(R.id.iv_video_item);
        }
    }

    /**
     * 获取第三、四、五位
     */
    private String getSequence(String string) {

        // The dot is escaped because split takes a regex; "a.b.c.d.e" gives "c.d.e", and fewer
        // than five parts give an empty string.
        String[] spl = string.split("\\.");
        if (spl.length >= 5) {
            return spl[2] + "." + spl[3] + "." + spl[4];
        }
        return "";
    }
}

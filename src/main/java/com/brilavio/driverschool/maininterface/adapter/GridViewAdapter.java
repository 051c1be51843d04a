/*
 * Fills a grid of video lessons, numbering each title by position and colouring it by learning
 * state. When a user id is stored and the hosting BaseActivity reports isLearn(), each item
 * reflects its own progress: finished items use C20 with no time, and the others use C21 and show
 * played/total time once playback has started. Otherwise only position 0, and only when
 * chapter_tag and jie_tag are both 0, gets C21; every other item gets C20, and all times are
 * hidden. Each branch sets both the title colour and the time visibility, so recycled cells don't
 * keep stale state.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.bean.VideoBean;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    List<VideoBean.ListBeanXX.ListBeanX.ListBean> list = new ArrayList<>();
    Context context;
    int chapter_tag = 0;
    int jie_tag = 0;

    /**
     * Keeps the caller's list itself rather than a copy; context must be a BaseActivity, because
     * getView casts it to one.
     */
    public GridViewAdapter(int chapter_tag, int jie_tag, List<VideoBean.ListBeanXX.ListBeanX.ListBean> items, Context context) {
        this.list = items;
        this.context = context;
        this.chapter_tag = chapter_tag;
        this.jie_tag = jie_tag;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Inflates only when there is no view to recycle and stores the holder as the tag, so
        // reused cells skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_videolist, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        String stu_id = SharedPreferencesUtils.get("userID", "");
        SharedPreferencesUtils.get("authStatus", "");
        // Titles count from 1: position 0 with the chapter name Intro shows 1.Intro.
        vh.tv_gv_title.setText((position + 1) + "." + list.get(position).getChapterName());

        if (!TextUtils.isEmpty(stu_id) && ((BaseActivity)context).isLearn()){
            if (list.get(position).getIsOver().equals("1")){
                vh.tv_gv_title.setTextColor(context.getResources().getColor(R.color.C20));
                vh.tv_gv_time.setVisibility(View.INVISIBLE);
            }else {
                // Either form of a zero play time counts as not started and hides the time; a play
                // time of 03:15 with a video time of 10:00 shows 03:15/10:00.
                boolean notStartedHms = "00:00:00".equals(list.get(position).getPlayTime());
                boolean notStartedMs = "00:00".equals(list.get(position).getPlayTime());
                if (notStartedHms || notStartedMs){
                    vh.tv_gv_time.setVisibility(View.INVISIBLE);
                }else {
                    vh.tv_gv_time.setVisibility(View.VISIBLE);
                    vh.tv_gv_time.setText(list.get(position).getPlayTime()+"/"+list.get(position).getVideoTime());
                }
                vh.tv_gv_title.setTextColor(context.getResources().getColor(R.color.C21));
            }
        }else {
            if (chapter_tag!=0 || jie_tag!=0 || position!=0){
                vh.tv_gv_title.setTextColor(context.getResources().getColor(R.color.C20));
                vh.tv_gv_time.setVisibility(View.INVISIBLE);
            }else {
                vh.tv_gv_title.setTextColor(context.getResources().getColor(R.color.C21));
                vh.tv_gv_time.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_gv_title;
        TextView tv_gv_time;

        ViewHolder(View view) {
            tv_gv_title = view.findViewById(R.id.tv_gv_title);
            tv_gv_time = view.findViewById(R.id.tv_gv_time);
        }
    }

}

/*
 * Lists chapter names. The row at selectItem gets a white background and a highlight text color;
 * all other rows get the default colors. The selection starts at row 0. setSelectItem only stores
 * the index, so the highlight moves only after a redraw through notifyDataSetChanged.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilavio.driverschool.R;

import java.util.ArrayList;

/**
 * 视频列表左侧的章列表，选中的章高亮
 */
public class VideoListChapterAdapter extends BaseAdapter {
    private ArrayList<String> list;
    private Context context;
    private int selectItem = 0;

    public VideoListChapterAdapter(ArrayList<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws in one call.
     */
    public void notifyDataSetChanged(ArrayList<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public int getSelectItem() {
        return selectItem;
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
    public View getView(int position, View view, ViewGroup parent) {
        // With no holder, each bind looks the text view up again. Both colors are set on every
        // row, so a recycled row keeps no stale highlight.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_videolist_chapter, null);
        }
        TextView tv_chapter_name = (TextView) view.findViewById(R.id.tv_chapter_name);
        tv_chapter_name.setText(list.get(position));
        boolean selected = position == selectItem;
        view.setBackgroundColor(context.getResources().getColor(selected ? R.color.white : R.color.C17));
        tv_chapter_name.setTextColor(context.getResources().getColor(selected ? R.color.complete_top_notic2_text : R.color.titleColor));
        return view;
    }
}

/*
 * Feeds the project's AnimatedExpandableListView with FAQ entries. Each FAQBean is one group,
 * whose row shows the numbered question and an up or down arrow, and that group has exactly one
 * child row showing the answer. The child count and child rows come from the getRealChildrenCount
 * and getRealChildView overrides. Both row types keep a small holder in the view's tag so recycled
 * rows skip the findViewById lookups. setList replaces the list reference and triggers no redraw.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.FAQBean;
import com.brilavio.driverschool.view.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class CommonProblemAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    List<FAQBean> list = new ArrayList<>();
    Context context;

    public CommonProblemAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<FAQBean> list) {
        this.list = list;
    }

    @Override
    public boolean hasStableIds() {
        // Group ids are positions, and each group's single child always reports id 0.
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's own FAQBean, since the question and the answer live on the same
        // bean.
        return list.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }


    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_problem_parent, null);
            holder = new GroupHolder();
            holder.item_tv = (TextView) view.findViewById(R.id.item_tv);
            holder.item_iv = (ImageView) view.findViewById(R.id.item_iv);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }

        // Questions are numbered from 1, so position 0 with content "How to book?" shows "1. How
        // to book?".
        holder.item_tv.setText((groupPosition + 1) + ". " + list.get(groupPosition).getFaqContent());
        // The arrow is set in both branches so a recycled row shows the right direction for its
        // own expanded state.
        if (isExpanded) {
            holder.item_iv.setImageResource(R.mipmap.upward);
        } else {
            holder.item_iv.setImageResource(R.mipmap.down);
        }
        return view;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Every FAQ has exactly one child, its answer, which is why getRealChildView ignores
        // childPosition.
        return 1;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        ChildHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_problem_child, null);
            holder = new ChildHolder();
            holder.content = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(holder);
        } else {
            holder = (ChildHolder) view.getTag();
        }
        holder.content.setText(list.get(groupPosition).getFaqAnswer());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answer rows are display-only; a child click on the list does not select them.
        return false;
    }

    /**
     * Cache of the views looked up for a group row, stored in that row's tag.
     */
    private static class GroupHolder {
        TextView item_tv;
        ImageView item_iv;
    }

    /**
     * Cache of the answer text view for a child row, stored in that row's tag.
     */
    private static class ChildHolder {
        TextView content;
    }
}

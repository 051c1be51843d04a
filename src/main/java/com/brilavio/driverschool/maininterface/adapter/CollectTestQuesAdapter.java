/*
 * Feeds a ListView with collected questions. Each row is numbered by its list position and shows a
 * hint icon for questions marked deleted. Rows are recycled through a ViewHolder stored in the
 * view's tag. setData swaps in the caller's list without refreshing, so notifyDataSetChanged must
 * follow.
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
import com.brilavio.driverschool.bean.CollectTestQuesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的试题列表：题目和已删除提示
 */
public class CollectTestQuesAdapter extends BaseAdapter {
    List<CollectTestQuesBean.ListBean> data = new ArrayList<>();
    Context context;

    public CollectTestQuesAdapter(Context context) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the row layout's root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_collect_ques, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.iv_hint.setVisibility(data.get(position).isDelete() ? View.VISIBLE : View.GONE);
        // The number comes from the position, not the bean: the third row reads "3." followed by
        // the title.
        holder.tv_ques_title.setText((position + 1) + "." + data.get(position).getTitle());
        return convertView;
    }

    public void setData(List<CollectTestQuesBean.ListBean> mdata) {
        // The list is kept by reference; a null list makes getCount throw.
        this.data = mdata;
    }

    class ViewHolder {
        TextView tv_ques_title;
        ImageView iv_hint;

        public ViewHolder(View v) {
            this.tv_ques_title = (TextView) v.findViewById(R.id.tv_ques_title);
            this.iv_hint = (ImageView) v.findViewById(R.id.iv_hint);
        }
    }
}

/*
 * Lists messages with title, content and time, and shows a dot on the title only while the
 * message's isRead value is 0. Views are recycled through a ViewHolder kept in the row's tag.
 * setData stores the caller's list and does not refresh, so the caller calls notifyDataSetChanged
 * afterwards.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.MessageListBean;
import com.brilavio.driverschool.view.icondottextview.IconDotTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表，未读消息显示红点
 */
public class MessageListAdapter extends BaseAdapter {
    /**
     * Holds the caller's list itself, so removals there show after notifyDataSetChanged.
     */
    List<MessageListBean> data = new ArrayList<>();
    Context context;

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Passing null makes the next getCount throw.
     */
    public void setData(List<MessageListBean> data) {
        this.data = data;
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
            // Inflated without a parent, so the row layout's root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageListBean bean = data.get(position);
        holder.tv_dot.setText(bean.getTitle());
        // Any isRead value other than 0 counts as read and hides the dot.
        holder.tv_dot.setDotVisibility(bean.getIsRead() == 0);
        holder.tv_msg_content.setText(bean.getContent());
        holder.tv_msg_time.setText(bean.getCrtime());
        return convertView;
    }

    /**
     * tv_dot is public, so code outside the adapter can reach it through the row's tag.
     */
    public class ViewHolder {
        public IconDotTextView tv_dot;
        TextView tv_msg_content;
        TextView tv_msg_time;

        public ViewHolder(View v) {
            tv_dot = (IconDotTextView) v.findViewById(R.id.tv_dot);
            tv_msg_content = (TextView) v.findViewById(R.id.tv_msg_content);
            tv_msg_time = (TextView) v.findViewById(R.id.tv_msg_time);
        }
    }
}

/*
 * Lists GroupBean entries with a phone text, a remaining count and a join button, building on the
 * project's BaseAdapter for holder creation and inflation. Each bind attaches a fresh join click
 * handler that passes that row's bean to the OnJoinClickListener set through
 * setOnJoinClickListener.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.GroupBean;

public class UnityListAdapter extends BaseAdapter<GroupBean, UnityListAdapter.ViewHolder> {
    private OnJoinClickListener onJoinClickListener;

    public UnityListAdapter(Context context) {
        super(context);
    }

    public void setOnJoinClickListener(OnJoinClickListener onJoinClickListener) {
        this.onJoinClickListener = onJoinClickListener;
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_unity_list, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, GroupBean bean, int i) {
        holder.tv_phone.setText(bean.getPhone());
        // The remaining count gets the 人 suffix, so a remainNum of 3 shows "3人".
        holder.tv_num.setText(bean.getRemainNum() + "人");
        // Set again on every bind, so a recycled button always refers to the bean it is now
        // showing.
        holder.tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onJoinClickListener.onClick(bean);
            }
        });
    }

    class ViewHolder extends BaseHolder {
        TextView tv_phone, tv_num, tv_join;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_phone = getView(R.id.tv_phone);
            tv_num = getView(R.id.tv_num);
            tv_join = getView(R.id.tv_join);
        }
    }

    public interface OnJoinClickListener {
        void onClick(GroupBean bean);
    }
}

/*
 * Adapter built on the project's BaseAdapter for goods rows. Each bind hands the row's item view
 * and data to a new VipExamRoomItemView, which fills the row. The buy-click and video-item-click
 * listeners held here are forwarded to each such view, so they apply to rows bound after they are
 * set.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.view.VipExamRoomItemView;

public class VipExamRoomAdapter extends BaseAdapter<VipGoodsBean, VipExamRoomAdapter.ViewHolder> {

    /**
     * May stay null if the setters are never called; the null value is then passed to each item
     * view.
     */
    private VipExamRoomItemView.OnBuyClickListener onBuyClickListener;
    private VipExamRoomItemView.OnVideoItemClickListener onVideoItemClickListener;

    public VipExamRoomAdapter(Context context) {
        super(context);
    }

    public void setOnBuyClickListener(VipExamRoomItemView.OnBuyClickListener onBuyClickListener) {
        this.onBuyClickListener = onBuyClickListener;
    }

    public void setOnVideoItemClickListener(VipExamRoomItemView.OnVideoItemClickListener onVideoItemClickListener) {
        this.onVideoItemClickListener = onVideoItemClickListener;
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        View view = inflaterView(R.layout.item_vip_exam_room, parent);
        return new ViewHolder(view);
    }

    @Override
    protected void initItemView(ViewHolder holder, VipGoodsBean data, int position) {
        // A fresh VipExamRoomItemView is built on every bind, including for recycled holders, and
        // the listeners are attached only after it is built.
        VipExamRoomItemView vipExamRoomItemView = new VipExamRoomItemView(context, holder.itemView, data);
        vipExamRoomItemView.setOnVideoItemClickListener(onVideoItemClickListener);
        vipExamRoomItemView.setOnBuyClickListener(onBuyClickListener);
    }

    class ViewHolder extends BaseHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

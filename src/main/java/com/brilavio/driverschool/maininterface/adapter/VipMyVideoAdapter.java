/*
 * Fills VIP exam-room video rows by handing each row's view and goods bean to a
 * VipExamRoomVideoItemView, together with the two click listeners kept here. Set the listeners
 * before rows are bound: initItemView reads them at bind time, and setting them later does not
 * refresh rows already shown.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.VideoListBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.view.VipExamRoomVideoItemView;

public class VipMyVideoAdapter extends BaseAdapter<VipGoodsBean, VipMyVideoAdapter.ViewHolder> {

    private VipExamRoomVideoItemView.OnVideoItemClickListener onVideoItemClickListener;
    private VipExamRoomVideoItemView.OnBuyClickListener onBuyClickListener;

    public VipMyVideoAdapter(Context context) {
        super(context);
    }

    public void setOnBuyClickListener(VipExamRoomVideoItemView.OnBuyClickListener onBuyClickListener) {
        this.onBuyClickListener = onBuyClickListener;
    }

    public void setOnVideoItemClickListener(VipExamRoomVideoItemView.OnVideoItemClickListener onVideoItemClickListener) {
        this.onVideoItemClickListener = onVideoItemClickListener;
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_vip_exam_room_video, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, VipGoodsBean vipGoodsBean, int position) {
        // A fresh wrapper is made on every bind over the recycled itemView, so what it is given
        // comes only from the current bean.
        VipExamRoomVideoItemView videoItemView = new VipExamRoomVideoItemView(context, holder.itemView, vipGoodsBean);
        // Null listeners are passed on as they are.
        videoItemView.setOnVideoItemClickListener(onVideoItemClickListener);
        videoItemView.setOnBuyClickListener(onBuyClickListener);
    }

    /**
     * Holds no view fields of its own; the whole itemView goes to VipExamRoomVideoItemView.
     */
    class ViewHolder extends BaseAdapter.BaseHolder {

        public ViewHolder(View view) {
            super(view);
        }

    }

    public interface OnVideoItemClickListener {
        void onClick(VipGoodsBean goodsBean, VideoListBean videoListBean, boolean isHistory);
    }
}

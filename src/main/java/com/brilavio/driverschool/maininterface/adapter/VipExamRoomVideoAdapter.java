/*
 * Adapter built on the project's BaseAdapter for video goods rows, inflating
 * item_vip_exam_room_video. Each bind passes the row's item view and data to a new
 * VipExamRoomVideoItemView, which fills the row. The two listeners stored here are forwarded on
 * every bind, so setting them later affects only rows bound afterwards.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.view.VipExamRoomVideoItemView;

public class VipExamRoomVideoAdapter extends BaseAdapter<VipGoodsBean, VipExamRoomVideoAdapter.ViewHolder> {

    /**
     * Both listeners start null and are handed to item views as they are, whether set or not.
     */
    private VipExamRoomVideoItemView.OnBuyClickListener onBuyClickListener;
    private VipExamRoomVideoItemView.OnVideoItemClickListener onVideoItemClickListener;

    public VipExamRoomVideoAdapter(Context context) {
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
        View view = inflaterView(R.layout.item_vip_exam_room_video, parent);
        return new ViewHolder(view);
    }

    @Override
    protected void initItemView(ViewHolder holder, VipGoodsBean data, int position) {
        // The item view wraps holder.itemView and is rebuilt on each bind, so the current data
        // always replaces what a recycled row showed.
        VipExamRoomVideoItemView vipExamRoomVideoItemView = new VipExamRoomVideoItemView(context, holder.itemView, data);
        vipExamRoomVideoItemView.setOnVideoItemClickListener(onVideoItemClickListener);
        vipExamRoomVideoItemView.setOnBuyClickListener(onBuyClickListener);
    }

    class ViewHolder extends BaseHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

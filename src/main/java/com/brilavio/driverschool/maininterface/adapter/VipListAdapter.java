/*
 * Lists VIP goods as rows with a cover image, a title, and either a price or a purchased label. It
 * builds on BaseAdapter by supplying the row holder (getItemView) and the per-row fill
 * (initItemView).
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.utils.Tool;

public class VipListAdapter extends BaseAdapter<VipGoodsBean, VipListAdapter.ViewHolder>{

    public VipListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_vip_list, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, VipGoodsBean vipGoodsBean, int position) {
        Tool.getInstance().loadImage(context,vipGoodsBean.getGoodsCoverImg(),holder.iv_image);
        holder.tv_title.setText(vipGoodsBean.getGoodsTitle());
        // getIsBuy() == 1 means bought: the price is hidden and the tag reads as purchased, while
        // any other value shows the amount with a currency-sign tag. Both branches set visibility
        // because a recycled row may carry the other state.
        if (vipGoodsBean.getIsBuy() == 1) {//已购买
            holder.tv_price.setVisibility(View.GONE);
            holder.tv_tag.setText("已购买");
        } else {
            holder.tv_price.setVisibility(View.VISIBLE);
            holder.tv_price.setText(vipGoodsBean.getGoodsAmount());
            holder.tv_tag.setText("￥");
        }
    }

    class ViewHolder extends BaseAdapter.BaseHolder {
        /**
         * Field initializers run right after super(view) returns, so each lookup happens once per
         * holder, not on every bind.
         */
        ImageView iv_image = (ImageView) getView(R.id.iv_image);
        TextView tv_title = (TextView) getView(R.id.tv_title);
        TextView tv_tag = (TextView) getView(R.id.tv_tag);
        TextView tv_price = (TextView) getView(R.id.tv_price);

        public ViewHolder(View view) {
            super(view);
        }
    }
}

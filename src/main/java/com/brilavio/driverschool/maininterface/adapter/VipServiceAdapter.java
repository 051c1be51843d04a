/*
 * Lists VIP service goods showing either a price or a bought state, with single-choice selection
 * and an expandable list of child goods per row. The selection lives in selectBean and is redrawn
 * for every row on each change. The expanded state lives on each bean's open flag, so it survives
 * holder recycling and is rebuilt on every bind. A tap on a row selects it and calls
 * OnItemSelectListener, which must be set before the first tap because it is called without a null
 * check.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.VipChildGoodsBean;
import com.brilavio.driverschool.bean.VipGoodsBean;

import java.util.List;

public class VipServiceAdapter extends BaseAdapter<VipGoodsBean, VipServiceAdapter.ViewHolder> {

    private OnItemSelectListener onItemSelectListener;
    /**
     * The chosen good is matched against rows by goods ID rather than by identity, so a fresh bean
     * with the same ID stays selected.
     */
    private VipGoodsBean selectBean;

    public VipServiceAdapter(Context context) {
        super(context);
    }

    /**
     * Toggles a row's child list and flips the bean's open flag to match. Opening inflates one
     * child row per child good, in list order, under ll_goods_group and shows the up arrow;
     * closing removes them and shows the down arrow. Opening requires getChildGoods() to be
     * non-null.
     */
    private void switchChildView(ViewHolder holder, VipGoodsBean vipGoodsBean) {
        if (vipGoodsBean.isOpen()) {
            holder.ll_goods_group.removeAllViews();
            holder.iv_more.setImageResource(R.mipmap.icon_vip_down);
            vipGoodsBean.setOpen(false);
        } else {
            List<VipChildGoodsBean> childGoods = vipGoodsBean.getChildGoods();
            for (VipChildGoodsBean childGoodsBean : childGoods) {
                // Inflated without a parent; addView then applies the LinearLayout's default
                // layout params.
                View view = LayoutInflater.from(context).inflate(R.layout.item_vip_service_child, null);
                final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                final TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                // Drops a fixed prefix text from child titles, the same way initItemView trims the
                // row title.
                tv_title.setText(childGoodsBean.getGoodsTitle().replace("科二AR、", ""));
                tv_desc.setText(childGoodsBean.getGoodsDesc());
                holder.ll_goods_group.addView(view);
            }
            holder.iv_more.setImageResource(R.mipmap.icon_vip_up);
            vipGoodsBean.setOpen(true);
        }
    }

    public VipGoodsBean getSelectBean() {
        return selectBean;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public void setSelectBean(VipGoodsBean selectBean) {
        this.selectBean = selectBean;
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_vip_service, parent));
    }

    @Override
    protected void initItemView(final ViewHolder holder, final VipGoodsBean vipGoodsBean, int position) {

        holder.tv_title.setText(vipGoodsBean.getGoodsTitle().replace("科二AR、", ""));
        // Bought rows hide every price view and the choice mark with INVISIBLE, which keeps the
        // row's layout; unbought rows show the prices and set the mark by selection.
        if (vipGoodsBean.getIsBuy() == 1) {//已购买
            holder.tv_have_buy.setVisibility(View.VISIBLE);
            holder.tv_price.setVisibility(View.INVISIBLE);
            holder.tv_price_tag.setVisibility(View.INVISIBLE);
            holder.tv_original.setVisibility(View.INVISIBLE);
            holder.tv_original_tag.setVisibility(View.INVISIBLE);
            holder.iv_choice.setVisibility(View.INVISIBLE);
            holder.v_strickout.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_have_buy.setVisibility(View.INVISIBLE);
            holder.tv_price.setVisibility(View.VISIBLE);
            holder.tv_price_tag.setVisibility(View.VISIBLE);
            holder.tv_original.setVisibility(View.VISIBLE);
            holder.tv_original_tag.setVisibility(View.VISIBLE);
            holder.v_strickout.setVisibility(View.VISIBLE);
            holder.tv_price.setText(vipGoodsBean.getGoodsAmount());
            holder.tv_original.setText(vipGoodsBean.getGoodsOriginalAmount());
            // The row's getGoodsID() must be non-null here. An unselected row hides the mark with
            // GONE, unlike the INVISIBLE used for bought rows.
            if (selectBean != null && vipGoodsBean.getGoodsID().equals(selectBean.getGoodsID())) {
                holder.iv_choice.setVisibility(View.VISIBLE);
            } else {
                holder.iv_choice.setVisibility(View.GONE);
            }
        }

        holder.rl_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the choice, redraws all rows so only this one shows the mark, then
                // notifies the listener. Bought rows can be chosen too, though they never show the
                // mark.
                selectBean = vipGoodsBean;
                notifyDataSetChanged();
                onItemSelectListener.onClick(vipGoodsBean);
            }
        });
        holder.tv_desc.setText(vipGoodsBean.getGoodsDesc());
        // Resets the recycled holder to the closed look before restoring state, since it may still
        // hold another bean's child rows.
        holder.ll_goods_group.removeAllViews();
        holder.iv_more.setImageResource(R.mipmap.icon_vip_down);
        // For an open bean, the flag is cleared first so switchChildView takes its opening branch
        // and rebuilds the child rows into this holder, which leaves the flag open again.
        if (vipGoodsBean.isOpen()) {
            vipGoodsBean.setOpen(false);
            switchChildView(holder, vipGoodsBean);
        }
        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles; the holder and bean captured here stay paired until the next
                // bind sets new listeners.
                switchChildView(holder, vipGoodsBean);
            }
        });
    }

    class ViewHolder extends BaseAdapter.BaseHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_have_buy)
        TextView tv_have_buy;//已购买
        @BindView(R.id.tv_price_tag)
        TextView tv_price_tag;//标记
        @BindView(R.id.tv_price)
        TextView tv_price;//价格
        @BindView(R.id.tv_original_tag)
        TextView tv_original_tag;//标记
        @BindView(R.id.tv_original)
        TextView tv_original;//价格
        @BindView(R.id.v_strickout)
        View v_strickout;//删除线
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.iv_choice)
        ImageView iv_choice;
        @BindView(R.id.rl_group)
        View rl_group;
        @BindView(R.id.ll_goods_group)
        LinearLayout ll_goods_group;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemSelectListener {
        void onClick(VipGoodsBean goodsBean);
    }
}

/*
 * Shows coupons either for viewing or for picking a single one, as set by the type field. In pick
 * mode each row shows an on or off icon. Tapping a row stores its bean as the selection and
 * redraws every row, so only the selected coupon shows the on icon. The group title appears only
 * on the first row, and the no-more marker only on the last one.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.CouponBean;

public class SelectCouponAdapter extends BaseAdapter<CouponBean, SelectCouponAdapter.ViewHolder> {
    /**
     * Matched to rows with equals, so another object that is equal to it still marks that row as
     * selected.
     */
    private CouponBean selectBean;
    private int type; //0 查看优惠券  1选择优惠券


    public CouponBean getSelectBean() {
        return selectBean;
    }

    public void setSelectBean(CouponBean selectBean) {
        this.selectBean = selectBean;
    }

    /**
     * The value 1 turns on pick mode. Every other value, including the default 0, hides the pick
     * icon.
     */
    public void setType(int type) {
        this.type = type;
    }

    public SelectCouponAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_select_coupon, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, final CouponBean bean, int position) {
        holder.tv_price.setText(bean.getCouDiscountPrice());
        holder.tv_title.setText(bean.getCouTitle());
        // The date shows as start, a hyphen, then end, all in one view.
        holder.tv_date.setText(bean.getCouStartTime());
        holder.tv_date.append("-");
        holder.tv_date.append(bean.getCouEndTime());
        holder.tv_rule_content.setText(bean.getCouDesc());
        if (type == 1) {
            // A null selection matches no row, so no row shows the on icon until one is tapped or
            // set.
            if (bean.equals(selectBean)) {
                holder.iv_select.setImageResource(R.mipmap.icon_orange_on);
            } else {
                holder.iv_select.setImageResource(R.mipmap.icon_orange_off);
            }

            holder.rl_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap overwrites the one shared selection. notifyDataSetChanged then
                    // redraws every row, which turns the previously selected row's icon off.
                    selectBean = bean;
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.iv_select.setVisibility(View.GONE);
        }


        if (position == 0){
            holder.tv_group_title.setVisibility(View.VISIBLE);
        }else {
            holder.tv_group_title.setVisibility(View.GONE);
        }

        // In a single-item list, row 0 is both first and last, so it shows both the title and the
        // no-more marker.
        if (position == getItemCount() - 1){
            holder.tr_not_more.setVisibility(View.VISIBLE);
        }else {
            holder.tr_not_more.setVisibility(View.GONE);
        }
    }

    class ViewHolder extends BaseAdapter.BaseHolder {
        View rl_group = getView(R.id.rl_group);
        ImageView iv_select = (ImageView) getView(R.id.iv_select);
        TextView tv_group_title = (TextView) getView(R.id.tv_group_title);
        TextView tv_price = (TextView) getView(R.id.tv_price);
        TextView tv_title = (TextView) getView(R.id.tv_title);
        TextView tv_date = (TextView) getView(R.id.tv_date);
        TextView tv_rule_content = (TextView) getView(R.id.tv_rule_content);
        View tr_not_more = getView(R.id.tr_not_more);

        public ViewHolder(View view) {
            super(view);
        }
    }
}

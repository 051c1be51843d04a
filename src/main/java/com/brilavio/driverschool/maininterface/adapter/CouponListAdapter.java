/*
 * Binds CouponBean items to list rows on top of the project's BaseAdapter, with each row's look
 * chosen by the type set through setType. Every row shows an icon, the discount price, title, a
 * start-to-end validity range and the description. Tapping a row's button passes its bean to the
 * registered OnBottonClickListener. Type 1 shows a use button that is enabled and orange only for
 * available coupons, and types 2 and 3 hide the button. Any other type, including the default 0,
 * shows a claim button that turns gray and disabled once claimed. The last row also shows an
 * end-of-list marker.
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
import com.brilavio.driverschool.utils.Tool;

public class CouponListAdapter extends BaseAdapter<CouponBean, CouponListAdapter.ViewHolder> {

    public interface OnBottonClickListener {
        void onClick(CouponBean bean);
    }
    /**
     * Starts at 0, which selects the claim-button branch; rows bound before setType keep their old
     * look until they are bound again.
     */
    private int type;
    /**
     * Must be set before a button can be tapped, because the row click handler calls it directly.
     */
    private OnBottonClickListener onBottonClickListener;

    public CouponListAdapter(Context context) {
        super(context);
    }


    public void setOnBottonClickListener(OnBottonClickListener onBottonClickListener) {
        this.onBottonClickListener = onBottonClickListener;
    }

    public void setType(int type){
        this.type = type;
    }


    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_coupon_list, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, final CouponBean bean, int position) {
        Tool.getInstance().loadImage(context, bean.getCouImage(), holder.iv_icon);

        //金额
        holder.tv_price.setText(bean.getCouDiscountPrice());
        //标题
        holder.tv_title.setText(bean.getCouTitle());
        //有效期
        holder.tv_date.setText(bean.getCouStartTime());
        // The start and end times are joined with a hyphen, so start A and end B read "A-B".
        holder.tv_date.append("-");
        holder.tv_date.append(bean.getCouEndTime());
        //规则内容
        holder.tv_rule_content.setText(bean.getCouDesc());

        // In case 1 and in the default branch, the text, enabled state and background are all set
        // in both branches, so a recycled row never keeps the previous coupon's button state.
        switch (type) {
            case 1:
                holder.tv_group_title.setVisibility(View.GONE);
                if (bean.isAvailable()) {
                    holder.tv_button.setText("去使用");
                    holder.tv_button.setEnabled(true);
                    holder.tv_button.setBackgroundResource(R.drawable.selector_button_orange);
                } else {
                    holder.tv_button.setText("不可用");
                    holder.tv_button.setEnabled(false);
                    holder.tv_button.setBackgroundResource(R.drawable.selector_button_gray);
                }
                break;
            case 2:
                holder.tv_button.setVisibility(View.GONE);
                holder.tv_group_title.setVisibility(View.GONE);
                break;
            case 3:
                holder.tv_button.setVisibility(View.GONE);
                holder.tv_group_title.setVisibility(View.GONE);
                break;
            default:
                if (bean.isGet()) {
                    holder.tv_button.setText(" 已领 ");
                    holder.tv_button.setEnabled(false);
                    holder.tv_button.setBackgroundResource(R.drawable.selector_button_gray);
                } else {
                    holder.tv_button.setText(" 领取 ");
                    holder.tv_button.setEnabled(true);
                    holder.tv_button.setBackgroundResource(R.drawable.selector_button_orange);
                }
                // Only the first row shows the group title, so the header appears once at the top
                // of the list.
                if (position == 0) {
                    holder.tv_group_title.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_group_title.setVisibility(View.GONE);
                }

        }

        // A new listener is attached on every bind and captures this row's bean; bean is declared
        // final so the anonymous class can capture it.
        holder.tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBottonClickListener.onClick(bean);
            }
        });

        // For example, with 5 coupons only position 4 shows the end-of-list marker.
        if (position == getItemCount() - 1) {
            holder.tr_not_more.setVisibility(View.VISIBLE);
        } else {
            holder.tr_not_more.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves each row view by id in field initializers, which run after the BaseHolder
     * constructor has received itemView.
     */
    class ViewHolder extends BaseHolder {
        ImageView iv_icon = getView(R.id.iv_icon);
        TextView tv_group_title = getView(R.id.tv_group_title);
        TextView tv_price = getView(R.id.tv_price);
        TextView tv_title = getView(R.id.tv_title);
        TextView tv_date = getView(R.id.tv_date);
        TextView tv_rule_open = getView(R.id.tv_rule_open);
        TextView tv_rule_content = getView(R.id.tv_rule_content);
        TextView tv_rule_exit = getView(R.id.tv_rule_exit);
        TextView tv_button = getView(R.id.tv_button);
        View tr_not_more = getView(R.id.tr_not_more);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

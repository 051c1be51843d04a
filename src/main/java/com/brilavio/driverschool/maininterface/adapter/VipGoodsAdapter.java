/*
 * Adapter built on the project's BaseAdapter that lists goods for sale. Each row shows a cover,
 * title, description, price, a rounded "unlocked by" count and a buy button styled by getIsBuy().
 * When setShowType(true) is in effect, a tag marks certain goods-type codes as video ("视频") or
 * course ("课程"); any other code hides the tag. The first row gets an extra top margin so every row
 * is separated by 12dp.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.utils.ScreenInfo;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.RoundImageView;

public class VipGoodsAdapter extends BaseAdapter<VipGoodsBean, VipGoodsAdapter.ViewHolder> {

    /**
     * Off by default; setShowType does not refresh rows that are already bound.
     */
    private boolean isShowType = false;

    public VipGoodsAdapter(Context context) {
        super(context);
    }

    public void setShowType(boolean show) {
        isShowType = show;
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        View view = inflaterView(R.layout.item_vip_questions, parent);
        return new ViewHolder(view);
    }

    @Override
    protected void initItemView(ViewHolder holder, VipGoodsBean data, int position) {
        Tool.getInstance().loadImage(context, data.getGoodsCoverImg(), holder.iv_image);
        holder.tv_title.setText(data.getGoodsTitleNotAR());
        holder.tv_desc.setText(data.getGoodsDesc());
        holder.tv_price.setText(data.getGoodsAmount());
        // The count prefers getGoodsSellNum, falls back to getGoodsView, and stays 0 when both are
        // null. parseInt throws NumberFormatException if the chosen string is not an integer.
        int buysCount = 0;
        if (data.getGoodsSellNum() != null) {
            buysCount = Integer.parseInt(data.getGoodsSellNum());
        } else if (data.getGoodsView() != null) {
            buysCount = Integer.parseInt(data.getGoodsView());
        }
        // Counts above 100 are rounded down to the hundred with a plus sign, for example 1234
        // gives 1234 % 100 = 34 and so "1200+人解锁". A count of exactly 100 is shown as "100人解锁".
        if (buysCount > 100) {
            int temp = buysCount % 100;
            buysCount = buysCount - temp;
            holder.tv_buy_num.setText(buysCount + "+人解锁");
        } else {
            holder.tv_buy_num.setText(buysCount + "人解锁");
        }
        // getIsBuy() of exactly 1 gives a grey "已购买" button. Any other value gives a blue "立即解锁"
        // button with white text, and all three properties are set on both branches.
        if (data.getIsBuy() == 1) {
            holder.tv_buy.setBackgroundResource(R.drawable.shape_vipar_buy_over_button);
            holder.tv_buy.setTextColor(context.getResources().getColor(R.color.text_gray));
            holder.tv_buy.setText("已购买");
        } else {
            holder.tv_buy.setBackgroundResource(R.drawable.selector_button_blue);
            holder.tv_buy.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_buy.setText("立即解锁");
        }
        if (isShowType) {
            // Set visible first so that the default branch below is the only place a shown row
            // hides it.
            holder.tv_type.setVisibility(View.VISIBLE);
            // A null type throws here. Codes not listed hide the tag.
            switch (data.getGoodsType()) {
                // String codes 1, 5, 4, 31 and 34 share the video label and its
                // shape_goods_type_02 background.
                case "1":
                case "5":
                case "4":
                case "31":
                case "34":
                    holder.tv_type.setText("视频");
                    holder.tv_type.setBackgroundResource(R.drawable.shape_goods_type_02);
                    break;
                // Codes 11, 14 and 19 get the course label with shape_goods_type_01.
                case "11":
                case "14":
                case "19":
                    holder.tv_type.setText("课程");
                    holder.tv_type.setBackgroundResource(R.drawable.shape_goods_type_01);
                    break;
                default:
                    holder.tv_type.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.tv_type.setVisibility(View.GONE);
        }

        // As in the bought list, rl_group's parent must be a FrameLayout for this cast. Row 0 gets
        // 12dp top and bottom margins, and others only 12dp bottom.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.rl_group.getLayoutParams();
        if (position == 0) {
            layoutParams.setMargins(0, ScreenInfo.dp2px(12), 0, ScreenInfo.dp2px(12));
        } else {
            layoutParams.setMargins(0, 0, 0, ScreenInfo.dp2px(12));
        }
        holder.rl_group.setLayoutParams(layoutParams);
    }

    /**
     * Each view is looked up once, when the holder is created, after the base holder's constructor
     * has run.
     */
    class ViewHolder extends BaseHolder {
        RelativeLayout rl_group = getView(R.id.rl_group);
        RoundImageView iv_image = getView(R.id.iv_image);
        TextView tv_title = getView(R.id.tv_title);
        TextView tv_type = getView(R.id.tv_type);
        TextView tv_desc = getView(R.id.tv_desc);
        TextView tv_price = getView(R.id.tv_price);
        TextView tv_buy_num = getView(R.id.tv_buy_num);
        TextView tv_buy = getView(R.id.tv_buy);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

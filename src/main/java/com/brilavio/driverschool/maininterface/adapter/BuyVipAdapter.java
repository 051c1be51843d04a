/*
 * Binds VipGoodsBean items to list rows on top of the project's BaseAdapter. getItemView inflates
 * the row layout into a ViewHolder, and initItemView fills in the cover image, title, view count
 * and current price. The original-price group (text, strike line and tag) is shown only when an
 * original amount exists and differs from the current one. A bought item then hides the currency
 * mark and that whole group, and swaps the price for a prompt to watch.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.RoundImageView;

public class BuyVipAdapter extends BaseAdapter<VipGoodsBean, BuyVipAdapter.ViewHolder> {

    public BuyVipAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_buy_vip, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, final VipGoodsBean bean, int position) {
        Tool.getInstance().loadImage(context, bean.getGoodsCoverImg(), holder.iv_image);

        holder.tv_title.setText(bean.getGoodsTitle());//标题
        // An empty or null view count is shown as "0" rather than left blank.
        holder.tv_see.setText(TextUtils.isEmpty(bean.getGoodsView()) ? "0" : bean.getGoodsView());//浏览次数

        holder.tv_price.setText(bean.getGoodsAmount());//现价

        //原价
        if ( TextUtils.isEmpty(bean.getGoodsOriginalAmount()) || TextUtils.equals(bean.getGoodsOriginalAmount(),bean.getGoodsAmount()) )
        {
            // The amounts are compared as strings, so original "99" against current "99" hides the
            // group, while "99.0" against "99" shows it.
            holder.tv_original.setVisibility(View.INVISIBLE);
            holder.v_original_line.setVisibility(View.INVISIBLE);
            holder.tv_original_tag.setVisibility(View.INVISIBLE);
        }else{
            holder.tv_original.setVisibility(View.VISIBLE);
            holder.v_original_line.setVisibility(View.VISIBLE);
            holder.tv_original_tag.setVisibility(View.VISIBLE);

            holder.tv_original.setText(bean.getGoodsOriginalAmount());
        }

        //0未购买   1已购买
        if (bean.getIsBuy() == 1) {
            // This runs after the original-price block and overrides its visibility for bought
            // items. tv_price is set again at the start of every bind, so the watch prompt never
            // carries over into a recycled row for an item not yet bought.
            holder.tv_yuan.setVisibility(View.INVISIBLE);
            holder.tv_original_tag.setVisibility(View.INVISIBLE);
            holder.tv_original.setVisibility(View.INVISIBLE);
            holder.v_original_line.setVisibility(View.INVISIBLE);
            holder.tv_price.setText("去观看");
        } else {
            holder.tv_yuan.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each view is resolved by id in a field initializer through getView. These initializers run
     * only after the BaseHolder constructor has received itemView.
     */
    class ViewHolder extends BaseHolder {
        RelativeLayout rl_group = getView(R.id.rl_group);
        RoundImageView iv_image = getView(R.id.iv_image);
        TextView tv_title = getView(R.id.tv_title);
        TextView tv_yuan = getView(R.id.tv_yuan);
        TextView tv_see = getView(R.id.tv_see);
        TextView tv_see_line = getView(R.id.tv_see_line);
        TextView tv_see_end = getView(R.id.tv_see_end);
        TextView tv_original = getView(R.id.tv_original);
        TextView tv_original_tag = getView(R.id.tv_original_tag);
        View v_original_line = getView(R.id.v_original_line);
        TextView tv_price = getView(R.id.tv_price);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

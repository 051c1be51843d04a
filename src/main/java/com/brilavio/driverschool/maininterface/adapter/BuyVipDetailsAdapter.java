/*
 * Binds VipGoodsBean items to rows of the course details list. getItemView inflates the row into a
 * ViewHolder whose four fields are bound by Butter Knife, and initItemView fills in the cover
 * image, video count, view count and title. It takes the same bean type as BuyVipAdapter but shows
 * only these four values.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.utils.Tool;

public class BuyVipDetailsAdapter extends BaseAdapter<VipGoodsBean, BuyVipDetailsAdapter.ViewHolder> {

    public BuyVipDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_buy_vip_details, parent));
    }

    /**
     * The video count is turned into text by concatenating it with an empty string, so setText
     * does not take the int as a resource id. The view count is passed as it is, with no "0"
     * fallback.
     */
    @Override
    protected void initItemView(ViewHolder holder, VipGoodsBean bean, int position) {
        //课程封面图
        Tool.getInstance().loadImage(context, bean.getGoodsCoverImg(), holder.iv_image);
        //课程课时
        holder.tv_num.setText(bean.getVideoCount() + "");
        //浏览次数
        holder.tv_see.setText(bean.getGoodsView());
        //课程标题
        holder.tv_title.setText(bean.getGoodsTitle());
    }

    class ViewHolder extends BaseHolder {
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_see)
        TextView tv_see;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

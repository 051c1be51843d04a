/*
 * Shows recommended VIP goods, each with a cover image, a title and a description. The base
 * adapter creates the holders through getItemView and calls initItemView for each visible bean.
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

public class RecommendAdapter extends BaseAdapter<VipGoodsBean, RecommendAdapter.ViewHolder> {
    public RecommendAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_recommend, parent));
    }

    /**
     * Every field is written each time the row binds, so a recycled row keeps nothing from the
     * bean it showed before.
     */
    @Override
    protected void initItemView(ViewHolder holder, final VipGoodsBean bean, int position) {
        Tool.getInstance().loadImage(context, bean.getGoodsCoverImg(), holder.iv_image);
        holder.tv_title.setText(bean.getGoodsTitle());
        holder.tv_hint.setText(bean.getGoodsDesc());
    }

    class ViewHolder extends BaseAdapter.BaseHolder {
        /**
         * Java runs these initializers after super(view) returns. getView can therefore already
         * search the row view that the base holder stores.
         */
        ImageView iv_image = (ImageView) getView(R.id.iv_image);
        TextView tv_title = (TextView) getView(R.id.tv_title);
        TextView tv_hint = (TextView) getView(R.id.tv_hint);

        public ViewHolder(View view) {
            super(view);
        }
    }
}

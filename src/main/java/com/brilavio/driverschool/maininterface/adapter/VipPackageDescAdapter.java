/*
 * Lists the titles of VIP package goods, each with a bought label when getIsBuy() is 1 and a
 * divider line below every row except the last.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.VipGoodsBean;

public class VipPackageDescAdapter extends BaseAdapter<VipGoodsBean, VipPackageDescAdapter.ViewHolder> {

    private String selectId = "";

    public VipPackageDescAdapter(Context context) {
        super(context);
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_vip_package_desc, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, VipGoodsBean vipGoodsBean, int position) {
        holder.tv_title.setText(vipGoodsBean.getGoodsTitle());
        // GONE rather than INVISIBLE, so an unbought row gives up the label's space.
        holder.tv_bought.setVisibility(vipGoodsBean.getIsBuy() == 1 ? View.VISIBLE : View.GONE);
        //最后一条隐藏分割线
        if (position == getItemCount() - 1) {
            // Compared against the current item count: with 4 items only position 3 hides its
            // line. Both branches set visibility because a recycled holder may come from the last
            // row.
            holder.v_line.setVisibility(View.GONE);
        } else {
            holder.v_line.setVisibility(View.VISIBLE);
        }
    }

    class ViewHolder extends BaseAdapter.BaseHolder {

        TextView tv_title = (TextView) getView(R.id.tv_title);
        TextView tv_bought = (TextView) getView(R.id.tv_bought);
        View v_line = getView(R.id.v_line);

        public ViewHolder(View view) {
            super(view);
        }

    }
}

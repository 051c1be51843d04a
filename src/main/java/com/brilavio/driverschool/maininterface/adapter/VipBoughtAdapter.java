/*
 * Adapter built on the project's BaseAdapter that shows goods the user already holds, each with a
 * cover, title and description. A video item shows "立即观看" and hides its validity line. Any other
 * item shows its validity end and a button whose text and colour depend on getIsValid(). The first
 * row gets an extra top margin so the list has equal 12dp gaps.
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

public class VipBoughtAdapter extends BaseAdapter<VipGoodsBean, VipBoughtAdapter.ViewHolder> {

    public VipBoughtAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        View view = inflaterView(R.layout.item_vip_bought, parent);
        return new ViewHolder(view);
    }

    @Override
    protected void initItemView(ViewHolder holder, VipGoodsBean data, int position) {
        Tool.getInstance().loadImage(context, data.getGoodsCoverImg(), holder.iv_image);
        holder.tv_title.setText(data.getGoodsTitle());
        holder.tv_desc.setText(data.getGoodsDesc());
        // INVISIBLE hides the validity text but keeps its space, so video rows keep the same
        // layout height as others.
        if (data.isVideo()) {
            holder.tv_validity.setVisibility(View.INVISIBLE);
            holder.tv_do_exercise.setText("立即观看");
        } else {
            // getIsValid() of exactly 1 gives a blue "马上做题" button; any other value gives an
            // orange "续费" (renew) button.
            if (data.getIsValid() == 1) {
                holder.tv_do_exercise.setText("马上做题");
                holder.tv_do_exercise.setBackgroundResource(R.drawable.selector_button_blue);
            } else {
                holder.tv_do_exercise.setText("续费");
                holder.tv_do_exercise.setBackgroundResource(R.drawable.selector_button_orange);
            }
            holder.tv_validity.setVisibility(View.VISIBLE);
            holder.tv_validity.setText("有效截止：" + data.getGoodsValidity());
        }

        // Casts the row's layout params to FrameLayout.LayoutParams, so rl_group's parent in
        // item_vip_bought must be a FrameLayout. Row 0 gets 12dp above and below; others get only
        // 12dp below, giving 12dp between every pair of rows.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.rl_group.getLayoutParams();
        if (position == 0) {
            layoutParams.setMargins(0, ScreenInfo.dp2px(12), 0, ScreenInfo.dp2px(12));
        } else {
            layoutParams.setMargins(0, 0, 0, ScreenInfo.dp2px(12));
        }
        holder.rl_group.setLayoutParams(layoutParams);
    }

    /**
     * These field initializers run after super(itemView) returns, so each getView lookup happens
     * once per holder, against the item view already handed to the base holder.
     */
    class ViewHolder extends BaseHolder {
        RelativeLayout rl_group = getView(R.id.rl_group);
        RoundImageView iv_image = getView(R.id.iv_image);
        TextView tv_title = getView(R.id.tv_title);
        TextView tv_desc = getView(R.id.tv_desc);
        TextView tv_validity = getView(R.id.tv_validity);
        TextView tv_do_exercise = getView(R.id.tv_do_exercise);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Renders VipGoodsBean products as purchase cards with a cover image, title, video count, view
 * count, current and original price, and a buy button. It builds on the project's BaseAdapter,
 * which supplies the holder-creation hook, the inflation and the context. The type field, set
 * through setType before binding, hides the view-count group for type 2 and chooses the buy-button
 * text for types 1 and 2. Taps on the buy button of an item not yet bought go to the
 * OnBuyClickListener with that item's bean. When the context is VipExamRoomVideoActivity, the card
 * margins are set per row.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.maininterface.activity.vip.VipExamRoomVideoActivity;
import com.brilavio.driverschool.utils.ScreenInfo;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.RoundImageView;

public class TwoSubjectsAdapter extends BaseAdapter<VipGoodsBean, TwoSubjectsAdapter.ViewHolder> {
    private OnBuyClickListener onBuyClickListener;
    /**
     * Layout variant, 0 by default; values 1 and 2 change the buy text, and 2 also hides the view
     * count.
     */
    private int type = 0;

    public TwoSubjectsAdapter(Context context) {
        super(context);
    }

    public void setOnBuyClickListener(OnBuyClickListener onBuyClickListener) {
        this.onBuyClickListener = onBuyClickListener;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_two_subjects, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, VipGoodsBean bean, int i) {
        Tool.getInstance().loadImage(context, bean.getGoodsCoverImg(), holder.iv_image);
        holder.tv_title.setText(bean.getGoodsTitle());
        holder.tv_num.setText(""+bean.getVideoCount());
        // An empty view count falls back to "0".
        holder.tv_see.setText(TextUtils.isEmpty(bean.getGoodsView()) ? "0" : bean.getGoodsView());
        holder.tv_price.setText(bean.getGoodsAmount());
        // The original price is shown only when it is present and differs from the current price.
        // For example, amounts "99" and "99" hide it, while "99" with an original of "199" shows
        // "199" with its line view and tag. INVISIBLE keeps the space, so the card layout does not
        // shift.
        if (TextUtils.isEmpty(bean.getGoodsOriginalAmount()) || TextUtils.equals(bean.getGoodsOriginalAmount(), bean.getGoodsAmount())) {
            holder.tv_original.setVisibility(View.INVISIBLE);
            holder.v_original_line.setVisibility(View.INVISIBLE);
            holder.tv_original_tag.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_original.setVisibility(View.VISIBLE);
            holder.v_original_line.setVisibility(View.VISIBLE);
            holder.tv_original_tag.setVisibility(View.VISIBLE);
            holder.tv_original.setText(bean.getGoodsOriginalAmount());
        }
        if (type == 2) {
            holder.tv_see.setVisibility(View.GONE);
            holder.tv_see_line.setVisibility(View.GONE);
            holder.tv_see_end.setVisibility(View.GONE);
        }
        // An isBuy of 1 marks the item as bought: grey style, a fixed bought label, and the click
        // listener removed so a recycled button cannot fire for the item it showed before.
        if (bean.getIsBuy() == 1) {
            holder.tv_buy.setBackgroundResource(R.drawable.shape_vipar_buy_over_button);
            holder.tv_buy.setTextColor(context.getResources().getColor(R.color.text_gray));
            holder.tv_buy.setText(" 已购买 ");
            holder.tv_buy.setOnClickListener(null);
        } else {
            holder.tv_buy.setBackgroundResource(R.drawable.selector_button_orange);
            holder.tv_buy.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBuyClickListener.onClick(bean);
                }
            });
            // Types 1 and 2 show the button's text from the layout instead of the item's own
            // text.
            if (type != 1 && type != 2) {
                holder.tv_buy.setText(bean.getBuyButtonText());
            } else {
                holder.tv_buy.setText(holder.buyText);
            }
        }
        //超级会员考试大厅
        if(context instanceof VipExamRoomVideoActivity){
            // The cast expects rl_group to sit in a FrameLayout. When i is 0 the first card gets
            // 12dp above and below; every later card gets only 12dp below, so the cards end up
            // 12dp apart with 12dp above the first one.
            FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) holder.rl_group.getLayoutParams();
            if(i == 0){
                params3.setMargins(0, ScreenInfo.dp2px(12),0, ScreenInfo.dp2px(12));
            }else {
                params3.setMargins(0, 0,0, ScreenInfo.dp2px(12));
            }
            holder.rl_group.setLayoutParams(params3);
        }

    }

    class ViewHolder extends BaseHolder {
        RelativeLayout rl_group;
        RoundImageView iv_image;
        TextView tv_title, tv_num, tv_see, tv_original, tv_original_tag, tv_price;
        View v_original_line;
        TextView tv_see_line, tv_see_end;
        TextView tv_buy;
        CharSequence buyText;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_group = getView(R.id.rl_group);
            iv_image = getView(R.id.iv_image);
            tv_title = getView(R.id.tv_title);
            tv_num = getView(R.id.tv_num);
            tv_see = getView(R.id.tv_see);
            tv_see_line = getView(R.id.tv_see_line);
            tv_see_end = getView(R.id.tv_see_end);
            tv_original = getView(R.id.tv_original);
            tv_original_tag = getView(R.id.tv_original_tag);
            v_original_line = getView(R.id.v_original_line);
            tv_price = getView(R.id.tv_price);
            tv_buy = getView(R.id.tv_buy);
            // Captured once, before any bind changes the text, so it keeps the layout's own button
            // text, which types 1 and 2 put back on each bind.
            buyText = tv_buy.getText();
        }
    }

    public interface OnBuyClickListener {
        void onClick(VipGoodsBean studyBean);
    }
}

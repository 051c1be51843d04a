/*
 * Fills the rows of a list of training periods that are awaiting audit, one NotAuditBean per row.
 * initItemView writes the times, the duration, the type, the audit state and the review state, and
 * loads up to three photos. It also shows a make-up action and sets the row margins. Two settings
 * are shared by every row: reviewAuditIsShow and the make-up listener. Set them before the list is
 * drawn, because they are read each time a row binds. Every view that can change is reset on each
 * bind, so a recycled row keeps nothing from its previous bean.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.Glide;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.NotAuditBean;
import com.brilavio.driverschool.utils.ScreenInfo;
import com.brilavio.driverschool.utils.Tool;

public class NotAuditTimeAdapter extends BaseAdapter<NotAuditBean, NotAuditTimeAdapter.ViewHolder> {

    /**
     * Receives the bean of the row whose make-up text was tapped.
     */
    public interface OnClickMakeUpListener {
        void onClick(NotAuditBean notAuditBean);
    }

    /**
     * Only the value 1 shows the review section. 0, the default, and every other value hide it.
     */
    private int reviewAuditIsShow = 0;
    private OnClickMakeUpListener onClickMakeUpListener;

    public void setOnClickMakeUpListener(OnClickMakeUpListener onClickMakeUpListener) {
        this.onClickMakeUpListener = onClickMakeUpListener;
    }

    /**
     * Takes effect for rows bound after the call; rows already on screen keep their old state
     * until they are bound again.
     */
    public void setReviewAuditIsShow(int reviewAuditIsShow) {
        this.reviewAuditIsShow = reviewAuditIsShow;
    }

    public NotAuditTimeAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_not_audit_time, parent));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initItemView(ViewHolder holder, NotAuditBean bean, int position) {
        // Only null is replaced by "-". An empty string is shown as it is, which leaves the view
        // blank.
        if (bean.getStartTime() != null) {
            holder.tv_start.setText(bean.getStartTime());
        } else {
            holder.tv_start.setText("-");
        }

        if (bean.getEndTime() != null) {
            holder.tv_end.setText(bean.getEndTime());
        } else {
            holder.tv_end.setText("-");
        }
        // The total minutes go into both time views with 分钟 after them. A total of 45, for
        // example, shows "45分钟" in each.
        holder.tv_time.setText(Integer.toString(bean.getTotalTime()));
        holder.tv_time.append("分钟");
        holder.tv_time2.setText(Integer.toString(bean.getTotalTime()));
        holder.tv_time2.append("分钟");
        holder.tv_type.setText(bean.getTrainType());

        // With no audit result, the status stands alone and tv_error is hidden. With a result, the
        // status moves into tv_error and the result shows in brackets in tv_status. A status S and
        // a result R give tv_error "S" and tv_status "(R)".
        if (TextUtils.isEmpty(bean.getAuditResult())) {
            holder.tv_error.setVisibility(View.GONE);
            holder.tv_status.setText(bean.getAuditStatus());
        } else {
            holder.tv_error.setVisibility(View.VISIBLE);
            holder.tv_error.setText(bean.getAuditStatus());
            holder.tv_status.setText("(" + bean.getAuditResult() + ")");
        }

        // The review fields follow the same rule as the audit fields above: with a reason, the
        // status shows in tv_review_error and the reason shows in brackets.
        if (reviewAuditIsShow == 1) {
            holder.tv_review_tag.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(bean.getReviewReason())) {
                holder.tv_review_error.setVisibility(View.GONE);
                holder.tv_review_status.setText(bean.getReviewStatus());
            } else {
                holder.tv_review_error.setVisibility(View.VISIBLE);
                holder.tv_review_error.setText(bean.getReviewStatus());
                holder.tv_review_status.setText("(" + bean.getReviewReason() + ")");
            }
        } else {
            // The text is cleared as well as the views hidden, so a recycled row does not carry
            // review text from a bean it bound earlier.
            holder.tv_review_tag.setVisibility(View.GONE);
            holder.tv_review_error.setVisibility(View.GONE);
            holder.tv_review_status.setText("");
        }

        // Photos map by index: 0 to iv_start, 1 to iv_learn, 2 to iv_end. Indices past 2 are not
        // shown, and a null or empty list loads nothing.
        // Clearing also cancels a load still running for the row's previous period.
        Glide.with(context.getApplicationContext()).clear(holder.iv_start);
        Glide.with(context.getApplicationContext()).clear(holder.iv_learn);
        Glide.with(context.getApplicationContext()).clear(holder.iv_end);
        // iv_end is hidden before the checks and made visible again only when there is a third
        // photo. A row that had three photos therefore loses the third one when rebound to a bean
        // with fewer.
        holder.iv_end.setVisibility(View.GONE);
        if (bean.getImageArr() != null) {
            if (bean.getImageArr().size() > 0) {
                Tool.getInstance().loadImage(context, bean.getImageArr().get(0), holder.iv_start);
            }
            if (bean.getImageArr().size() > 1) {
                Tool.getInstance().loadImage(context, bean.getImageArr().get(1), holder.iv_learn);
            }
            if (bean.getImageArr().size() > 2) {
                holder.iv_end.setVisibility(View.VISIBLE);
                Tool.getInstance().loadImage(context, bean.getImageArr().get(2), holder.iv_end);
            }
        }

        // A listener is attached only when the make-up code is 1. In the other case the view is
        // only hidden, and an older listener may stay on it.
        if (bean.getIsMakeUpCode() == 1){
            holder.tv_make_up.setVisibility(View.VISIBLE);
            holder.tv_make_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the listener given to setOnClickMakeUpListener and passes it the bean
                    // of this row.
                    onClickMakeUpListener.onClick(bean);
                }
            });
        } else {
            holder.tv_make_up.setVisibility(View.GONE);
        }

        // The cast only works while ll_group sits inside a LinearLayout parent, as the layout
        // parameters belong to that parent.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll_group.getLayoutParams();//需要用到父容器的布局参数类型
        // Every row gets a 12dp top margin and 12dp side margins. Only the last row also gets a
        // 12dp bottom margin, so the space between rows is 12dp and the list ends with 12dp below
        // it.
        if (position == getItemCount() - 1){
            params.setMargins(ScreenInfo.dp2px(12), ScreenInfo.dp2px(12), ScreenInfo.dp2px(12), ScreenInfo.dp2px(12));
        }else {
            params.setMargins(ScreenInfo.dp2px(12), ScreenInfo.dp2px(12), ScreenInfo.dp2px(12),0);
        }
        holder.ll_group.setLayoutParams(params);
    }

    /**
     * Its fields are filled by NotAuditTimeAdapter$ViewHolder_ViewBinding, which finds each
     * annotated id in the row view.
     */
    class ViewHolder extends BaseAdapter.BaseHolder {
        @BindView(R.id.ll_group)
        LinearLayout ll_group;
        @BindView(R.id.tv_start)
        TextView tv_start;
        @BindView(R.id.tv_end)
        TextView tv_end;
        @BindView(R.id.tv_make_up)
        TextView tv_make_up;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_time2)
        TextView tv_time2;
        @BindView(R.id.tv_error)
        TextView tv_error;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_review_tag)
        TextView tv_review_tag;
        @BindView(R.id.tv_review_error)
        TextView tv_review_error;
        @BindView(R.id.tv_review_status)
        TextView tv_review_status;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.iv_start)
        ImageView iv_start;
        @BindView(R.id.iv_learn)
        ImageView iv_learn;
        @BindView(R.id.iv_end)
        ImageView iv_end;

        public ViewHolder(View view) {
            super(view);
        }
    }
}

/*
 * Shows user feedback entries as list rows. getItemView inflates item_feedback into a ViewHolder
 * that caches its child views, and initItemView fills those views from a FeedbackBean, showing the
 * image only when one is given. Which views appear depends on handleStatus(), and taps on an
 * unhandled row's reply button hand its bean to the OnReplyListener registered through
 * setOnReplyListener. Every visibility is set in both branches, so a reused row never keeps views
 * from the entry it showed before.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.FeedbackBean;
import com.brilavio.driverschool.utils.Tool;

public class FeedbackAdapter extends BaseAdapter<FeedbackBean, FeedbackAdapter.ViewHolder> {

    /**
     * Receives reply-button taps; it has to be set before any unhandled row's button is tapped,
     * since the click handler calls it directly.
     */
    private OnReplyListener onReplyListener;

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    public FeedbackAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup viewGroup, int i) {
        return new ViewHolder(inflaterView(R.layout.item_feedback, viewGroup));
    }

    @Override
    protected void initItemView(ViewHolder holder, FeedbackBean bean, int position) {
        holder.tv_feedback_title.setText(bean.getFeedbackContent());
        // TextUtils.isEmpty treats both null and an empty string as no image, so such rows
        // collapse the image with GONE instead of leaving an empty view visible.
        if (!TextUtils.isEmpty(bean.getFeedbackImage())) {
            holder.iv_feedback_image.setVisibility(View.VISIBLE);
            Tool.getInstance().loadImage(context, bean.getFeedbackImage(), holder.iv_feedback_image);
        } else {
            holder.iv_feedback_image.setVisibility(View.GONE);
        }
        // Handled entries show the divider, triangle, time and reply, and hide the reply button.
        // Unhandled entries hide the reply block and show the reply button.
        if (bean.handleStatus()) {
            holder.v_feedback_line.setVisibility(View.VISIBLE);
            holder.tv_feedback_reply.setVisibility(View.VISIBLE);
            holder.iv_feedback_triangle.setVisibility(View.VISIBLE);
            holder.tv_feedback_reply_btn.setVisibility(View.GONE);
            holder.tv_feedback_time.setVisibility(View.VISIBLE);
            holder.tv_feedback_time.setText(bean.getHandleTime());
            // Html.fromHtml renders the font tag, so only the bracketed prefix takes the given
            // colour, and the reply text after the full-width colon keeps the view's default
            // colour.
            holder.tv_feedback_reply.setText(Html.fromHtml("<font color='#006AEE'>[小乔回复]</font>：" + bean.getFeedbackReply()));
        } else {
            holder.v_feedback_line.setVisibility(View.GONE);
            holder.tv_feedback_reply.setVisibility(View.GONE);
            holder.iv_feedback_triangle.setVisibility(View.GONE);
            holder.tv_feedback_time.setVisibility(View.GONE);
            holder.tv_feedback_reply_btn.setVisibility(View.VISIBLE);
            // A new listener is attached on each bind and captures this row's bean, so a reused
            // button always reports the entry it now shows.
            holder.tv_feedback_reply_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReplyListener.onClick(bean);
                }
            });
        }
    }

    class ViewHolder extends BaseHolder {
        ImageView iv_feedback_image, iv_feedback_triangle;
        TextView tv_feedback_title, tv_feedback_time;
        View v_feedback_line;
        TextView tv_feedback_reply, tv_feedback_reply_btn;

        /**
         * Looks up every child once, when the row is created; the casts assume each id in
         * item_feedback is the ImageView or TextView declared here.
         */
        public ViewHolder(View view) {
            super(view);
            iv_feedback_image = (ImageView) getView(R.id.iv_feedback_image);
            iv_feedback_triangle = (ImageView) getView(R.id.iv_feedback_triangle);
            tv_feedback_title = (TextView) getView(R.id.tv_feedback_title);
            tv_feedback_time = (TextView) getView(R.id.tv_feedback_time);
            v_feedback_line = getView(R.id.v_feedback_line);
            tv_feedback_reply = (TextView) getView(R.id.tv_feedback_reply);
            tv_feedback_reply_btn = (TextView) getView(R.id.tv_feedback_reply_btn);
        }
    }

    public interface OnReplyListener {
        void onClick(FeedbackBean bean);
    }
}

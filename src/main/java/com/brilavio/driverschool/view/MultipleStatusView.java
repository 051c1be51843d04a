package com.brilavio.driverschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * Switches between its content (the children from the layout), an empty view and a no-network
 * view with a retry button. The status views are built in code on first use.
 */
public class MultipleStatusView extends FrameLayout {

    private View mEmptyView, mNoNetworkView;
    private ImageView mEmptyImage;
    private TextView mEmptyText;
    private View.OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        mOnRetryClickListener = listener;
    }

    public void showEmpty(@DrawableRes int imageRes, String text) {
        if (mEmptyView == null) {
            mEmptyImage = new ImageView(getContext());
            mEmptyText = new TextView(getContext());
            mEmptyText.setTextColor(0xFF999999);
            mEmptyView = addStatusView(mEmptyImage, mEmptyText);
        }
        mEmptyImage.setImageResource(imageRes);
        mEmptyText.setText(text);
        showStatusView(mEmptyView);
    }

    public void showNoNetwork() {
        if (mNoNetworkView == null) {
            TextView hint = new TextView(getContext());
            hint.setTextColor(0xFF999999);
            hint.setText("网络连接失败，请检查网络后重试");
            Button retry = new Button(getContext());
            retry.setText("重新加载");
            // The listener is read at click time, so it may be set after this view is built.
            retry.setOnClickListener(v -> mOnRetryClickListener.onClick(v));
            mNoNetworkView = addStatusView(hint, retry);
        }
        showStatusView(mNoNetworkView);
    }

    /**
     * Hides the status views and shows the content again.
     */
    public void hintAllLayout() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == mEmptyView || child == mNoNetworkView ? View.GONE : View.VISIBLE);
        }
    }

    private void showStatusView(View statusView) {
        setVisibility(View.VISIBLE);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == statusView ? View.VISIBLE : View.GONE);
        }
    }

    private View addStatusView(View... views) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        for (View view : views) {
            layout.addView(view);
        }
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }
}

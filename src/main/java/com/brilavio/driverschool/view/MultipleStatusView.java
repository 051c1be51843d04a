package com.brilavio.driverschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.brilavio.driverschool.R;

/**
 * Switches between its content (the children from the layout), an empty view and a no-network
 * view with a retry button. The status views are inflated on first use.
 */
public class MultipleStatusView extends FrameLayout {

    private View mEmptyView, mNoNetworkView;
    private View.OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        mOnRetryClickListener = listener;
    }

    public void showEmpty(@DrawableRes int imageRes, String text) {
        inflateStatusViews();
        ((ImageView) findViewById(R.id.iv_status_empty)).setImageResource(imageRes);
        ((TextView) findViewById(R.id.tv_status_empty)).setText(text);
        showStatusView(mEmptyView);
    }

    public void showNoNetwork() {
        inflateStatusViews();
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

    private void inflateStatusViews() {
        if (mEmptyView != null) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.view_multiple_status, this, true);
        mEmptyView = findViewById(R.id.ll_status_empty);
        mNoNetworkView = findViewById(R.id.ll_status_no_network);
        findViewById(R.id.bt_status_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after this view is built.
                mOnRetryClickListener.onClick(v);
            }
        });
    }
}

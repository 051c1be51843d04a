/*
 * Shows a text label and icon at the bottom of a list and keeps them in step with the SwipeTrigger
 * and SwipeLoadMoreTrigger callbacks. The status field tracks the stage. onSwipe sets 0 or 1 from
 * the pull distance, onLoadMore sets 2 and starts a rotation, complete sets 3 and stops it, and
 * onReset returns to 0.
 */
package com.brilavio.driverschool.view.swipetoloadlayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeLoadMoreTrigger;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeTrigger;

/**
 * Footer view for showing text
 */
public class TextRefreshFooterView extends FrameLayout implements
		SwipeTrigger, SwipeLoadMoreTrigger {

	private TextView tv_load_footer;
	private ImageView iv_load_footer;
	private int mHeaderHeight;
	/**
	 * Only the value 3 is ever read: it keeps onSwipe from overwriting the completion text until
	 * onReset runs.
	 */
	private int status = 0;

	/**
	 * This constructor leaves mHeaderHeight at 0, so onSwipe treats any yScrolled of 0 or more as
	 * past the threshold.
	 */
	public TextRefreshFooterView(Context context) {
		super(context);
	}

	public TextRefreshFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Pull distance in pixels at which the prompt switches from pull to release.
		mHeaderHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_header_height);
	}

	private void startAnimation(View v) {
		Animation loadAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.refresh_iv_rotate_animation);
		final LinearInterpolator lin = new LinearInterpolator();
		loadAnimation.setInterpolator(lin);
		if (loadAnimation != null) {
			v.startAnimation(loadAnimation);
		}
	}

	@Override
	public void complete() {
		status = 3;
		tv_load_footer.setText("加载完成");
		// Stops the rotation started by onLoadMore before the completed icon is shown.
		iv_load_footer.clearAnimation();
		iv_load_footer.setImageResource(R.mipmap.refresh_complate);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Both child views stay null until inflation finishes, and complete, onLoadMore and
		// onSwipe all need them.
		tv_load_footer = ((TextView) findViewById(R.id.tv_load_footer));
		iv_load_footer = ((ImageView) findViewById(R.id.iv_load_footer));
	}

	@Override
	public void onLoadMore() {
		status = 2;
		tv_load_footer.setText("正在加载");
		iv_load_footer.setImageResource(R.mipmap.refreshing_head);
		startAnimation(iv_load_footer);
	}

	@Override
	public void onRelease() {
	}

	@Override
	public void onPrepare() {
		LogUtil.getInstance();
		LogUtil.i("TAG", "onPrepare");
	}

	@Override
	public void onReset() {
		status = 0;
	}

	@Override
	public void onSwipe(int yScrolled, boolean isComplete) {
		if (status != 3) {
			// 未处于完成状态时，按滑动距离切换提示
			if (yScrolled < mHeaderHeight) {
				// For example, with mHeaderHeight 100, a yScrolled of 60 lands here with the
				// pull-up prompt, while 100 or 120 take the release branch.
				status = 0;
				tv_load_footer.setText("上拉加载");
				iv_load_footer.setImageResource(R.mipmap.refresh_up);

			} else {
				status = 1;
				tv_load_footer.setText("释放加载");
				iv_load_footer.setImageResource(R.mipmap.refresh_down);
			}
		}
	}
}

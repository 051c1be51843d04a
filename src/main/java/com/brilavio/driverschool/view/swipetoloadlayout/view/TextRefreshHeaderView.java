/*
 * Shows a text label and icon at the top of a list and updates them as the swipe layout calls the
 * SwipeTrigger and SwipeRefreshTrigger methods. The status field moves from 0 or 1 while pulling,
 * to 2 during onRefresh with a rotating icon, to 3 after complete. Only onReset clears 3, so
 * prompts reappear on the next pull only after a reset.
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
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeRefreshTrigger;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeTrigger;

/**
 * Header view for showing text
 */
public class TextRefreshHeaderView extends FrameLayout implements
		SwipeTrigger, SwipeRefreshTrigger {

	private TextView tv_refresh_header;
	private ImageView iv_refresh_header;
	/**
	 * Read only to check for 3, the completed state that freezes the text during further swipes.
	 */
	private int status = 0;
	private int mHeaderHeight;

	/**
	 * mHeaderHeight stays 0 here, so every non-negative yScrolled shows the release prompt.
	 */
	public TextRefreshHeaderView(Context context) {
		super(context);
	}

	public TextRefreshHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Threshold in pixels that separates the pull prompt from the release prompt.
		mHeaderHeight = getResources().getDimensionPixelOffset(
				R.dimen.refresh_header_height);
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
		tv_refresh_header.setText("刷新完成");
		// Clears the rotation begun in onRefresh so the completed icon stands still.
		iv_refresh_header.clearAnimation();
		iv_refresh_header.setImageResource(R.mipmap.refresh_complate);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The lookups run only after inflation, so the fields are null for callbacks that arrive
		// earlier.
		tv_refresh_header = (TextView) findViewById(R.id.tv_refresh_header);
		iv_refresh_header = ((ImageView) findViewById(R.id.iv_refresh_header));
	}

	@Override
	public void onPrepare() {
		LogUtil.getInstance();
		LogUtil.i("TAG", "onPrepare");
	}

	@Override
	public void onRefresh() {
		status = 2;
		tv_refresh_header.setText("正在刷新");
		iv_refresh_header.setImageResource(R.mipmap.refreshing_head);
		startAnimation(iv_refresh_header);
	}

	@Override
	public void onRelease() {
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
				// For example, with a threshold of 100, yScrolled 40 sets status 0 and the
				// pull-down prompt, while 100 or 150 set status 1.
				status = 0;
				tv_refresh_header.setText("下拉刷新");
				iv_refresh_header.setImageResource(R.mipmap.refresh_down);

			} else {
				status = 1;
				tv_refresh_header.setText("释放刷新");
				iv_refresh_header.setImageResource(R.mipmap.refresh_up);
			}
		}
	}
}

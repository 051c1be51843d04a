/*
 * A ViewPager in which swiping between pages can be switched on or off. It refuses to intercept
 * touch events from its children while isSlide is false, and false is the starting value. Calling
 * setSlide(true) brings back the normal interception.
 */
package com.brilavio.driverschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Description： 可以设置是否滑动的ViewPager
 */

public class ViewPagerSlide extends ViewPager {

	private boolean isSlide = false;

	public ViewPagerSlide(Context context) {
		super(context);
	}

	public ViewPagerSlide(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// With isSlide false the check short-circuits, so the parent's interception logic never
		// runs.
		return isSlide && super.onInterceptTouchEvent(event);// 触摸拦截事件
	}

	/**
	 * 当slide variable为true时才开启滑动
	 */
	public void setSlide(boolean slide) {
		isSlide = slide;
	}
}

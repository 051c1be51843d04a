/*
 * Keeps one flag, false after construction, that setIsIntercept sets and onInterceptTouchEvent
 * returns unchanged for every touch event.
 */
package com.brilavio.driverschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * FrameLayout that keeps touches from its children while intercepting is switched on.
 */
public class ShadowFrameLayout extends FrameLayout {

    private boolean isIntercept;

    public ShadowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsIntercept(boolean isIntercept) {
        this.isIntercept = isIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the gesture on to this layout's own onTouchEvent, and the child
        // that had it gets a cancel.
        return isIntercept;
    }
}

package com.brilavio.driverschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that intercepts only mostly vertical drags, leaving horizontal drags to children such
 * as a ViewPager.
 */
public class ScrollViewForViewPager extends ScrollView {
    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;
    private boolean canScroll;
    public ScrollViewForViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(new YScrollDetector());

        canScroll = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // New finger down or finger lifted: the gesture is judged afresh.
        if(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            canScroll = true;
        }
        // Intercepts only when ScrollView would and the detector has judged the drag vertical.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

    // Return false if we're scrolling in the x direction
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Once a gesture is judged horizontal it stays so until ACTION_UP or the next
            // ACTION_DOWN. For example, dx 10 and dy 4 gives false for the rest of that gesture.
            if(canScroll) {
                if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                    canScroll = true;
                } else {
                    canScroll = false;
                }
            }
            return canScroll;
        }
    }
}

/*
 * Animates a TextView's text counting up through whole numbers from 0 to a target over one second.
 */
package com.brilavio.driverschool.utils;

import android.animation.ValueAnimator;
import android.widget.TextView;

public class NumAnim {

    private static final long DURATION = 1000;

    /**
     * Counts the text up from 0 to target.
     */
    public static void startAnim(final TextView textView, int target) {
        ValueAnimator animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the current Integer as text; a negative target counts down
                // instead.
                textView.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}

/*
 * Draws a red anti-aliased dot in the top-right corner, over the normal text, while
 * setDotVisibility(true) holds.
 */
package com.brilavio.driverschool.view.icondottextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带未读红点的文字（消息列表）
 */
public class IconDotTextView extends TextView {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dotVisible;

    public IconDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.RED);
    }

    public void setDotVisibility(boolean visible) {
        dotVisible = visible;
        // invalidate() makes onDraw run again, so the dot appears or disappears at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotVisible) {
            // The radius is 4dp in pixels, e.g. 8 px at density 2; the centre (width - r, r) makes
            // the dot touch the top and right edges.
            float r = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - r, r, r, dotPaint);
        }
    }
}

/*
 * Draws a font-size picker: a horizontal line with ticks, a letter above each tick, and a circular
 * thumb. A touch moves the thumb freely along the bar, clamped to its ends, and release rounds the
 * position to a tick index; the listener hears only real changes. All positions are worked out
 * from padding and sizes at each measure and draw, so setter values take effect once apply() runs.
 */
package com.brilavio.driverschool.view.CustomSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal bar with evenly spaced ticks, an "A" above each tick growing from left to right,
 * and a round thumb that snaps to the nearest tick when released. The setters return this so
 * they can be chained; apply() redraws with the new values.
 */
public class FontSliderBar extends View {

    private int mTickCount = 5;
    private float mTickHeight = 24f;
    private int mBarColor = Color.GRAY;
    private int mTextColor = Color.BLACK;
    private int mTextPadding = 20;
    private int mTextSize = 36;
    private float mThumbRadius = 20f;
    private int mThumbColorNormal = Color.BLUE;
    private int mThumbColorPressed = Color.BLUE;

    /**
     * Should stay within 0 to mTickCount - 1 so that tickX lands on the bar.
     */
    private int mThumbIndex;
    // 拖动时滑块的横坐标；为 false 时滑块停在 mThumbIndex 的刻度上
    private boolean mThumbFree;
    private float mThumbX;
    private boolean mPressed;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSliderBarChangeListener mListener;

    public interface OnSliderBarChangeListener {
        void onIndexChanged(FontSliderBar rangeBar, int index);
    }

    public FontSliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontSliderBar setTickCount(int tickCount) {
        mTickCount = tickCount;
        return this;
    }

    public FontSliderBar setTickHeight(float tickHeight) {
        mTickHeight = tickHeight;
        return this;
    }

    public FontSliderBar setBarColor(int barColor) {
        mBarColor = barColor;
        return this;
    }

    public FontSliderBar setTextColor(int textColor) {
        mTextColor = textColor;
        return this;
    }

    public FontSliderBar setTextPadding(int textPadding) {
        mTextPadding = textPadding;
        return this;
    }

    public FontSliderBar setTextSize(int textSize) {
        mTextSize = textSize;
        return this;
    }

    public FontSliderBar setThumbRadius(float thumbRadius) {
        mThumbRadius = thumbRadius;
        return this;
    }

    public FontSliderBar setThumbColorNormal(int thumbColorNormal) {
        mThumbColorNormal = thumbColorNormal;
        return this;
    }

    public FontSliderBar setThumbColorPressed(int thumbColorPressed) {
        mThumbColorPressed = thumbColorPressed;
        return this;
    }

    /**
     * The thumb always jumps to the tick on release; the one caller asks for no animation.
     */
    public FontSliderBar withAnimation(boolean animation) {
        return this;
    }

    public void apply() {
        // requestLayout is needed because tick height, text size, padding and thumb radius change
        // the measured height; invalidate repaints the colours.
        requestLayout();
        invalidate();
    }

    /**
     * Moves the thumb to the tick without calling the listener.
     */
    public void setThumbIndex(int index) {
        mThumbIndex = index;
        mThumbFree = false;
        invalidate();
    }

    public void setOnSliderBarChangeListener(OnSliderBarChangeListener listener) {
        mListener = listener;
    }

    private float barLeft() {
        // The bar is inset by the larger of the thumb radius and half the text size, so neither
        // the thumb nor the largest letter is clipped at the ends.
        return getPaddingLeft() + Math.max(mThumbRadius, mTextSize / 2f);
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - Math.max(mThumbRadius, mTextSize / 2f);
    }

    private float barY() {
        // Text band on top, then padding, then half of the taller of tick and thumb; the defaults
        // give 0 + 36 + 20 + max(12, 20) = 76.
        return getPaddingTop() + mTextSize + mTextPadding + Math.max(mTickHeight / 2, mThumbRadius);
    }

    private float tickX(int index) {
        // With 5 ticks on a bar from 40 to 440, index 2 lands at 40 + 400 * 2 / 4 = 240.
        return barLeft() + (barRight() - barLeft()) * index / (mTickCount - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height repeats barY plus the same half-extent below the line; the defaults give 96 plus
        // bottom padding.
        int height = (int) (barY() + Math.max(mTickHeight / 2, mThumbRadius)) + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = barY();
        mPaint.setColor(mBarColor);
        mPaint.setStrokeWidth(3);
        canvas.drawLine(barLeft(), y, barRight(), y, mPaint);
        mPaint.setColor(mTextColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The letters' baseline sits mTextPadding above the top of the tick or thumb, whichever
        // reaches higher.
        float textY = y - Math.max(mTickHeight / 2, mThumbRadius) - mTextPadding;
        for (int i = 0; i < mTickCount; i++) {
            float x = tickX(i);
            mPaint.setColor(mBarColor);
            canvas.drawLine(x, y - mTickHeight / 2, x, y + mTickHeight / 2, mPaint);
            mPaint.setColor(mTextColor);
            // Grows from half size at the first tick to full at the last: with 5 ticks and size 36
            // the sizes are 18, 22.5, 27, 31.5, 36.
            mPaint.setTextSize(mTextSize * (0.5f + 0.5f * i / (mTickCount - 1)));
            canvas.drawText("A", x, textY, mPaint);
        }
        mPaint.setColor(mPressed ? mThumbColorPressed : mThumbColorNormal);
        canvas.drawCircle(mThumbFree ? mThumbX : tickX(mThumbIndex), y, mThumbRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamping keeps both the drawn thumb and the rounded index on the bar when the finger
        // leaves it.
        float x = Math.max(barLeft(), Math.min(barRight(), event.getX()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mPressed = true;
                // fall through
            case MotionEvent.ACTION_MOVE:
                mThumbFree = true;
                mThumbX = x;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPressed = false;
                // On a 400px bar with 5 ticks, x 140 past the left end gives 0.35 * 4 = 1.4, which
                // rounds to index 1.
                int index = Math.round((x - barLeft()) / (barRight() - barLeft()) * (mTickCount - 1));
                mThumbFree = false;
                invalidate();
                // Cancel is handled like release, so it can snap and report too.
                if (index != mThumbIndex) {
                    mThumbIndex = index;
                    if (mListener != null) {
                        mListener.onIndexChanged(this, index);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}

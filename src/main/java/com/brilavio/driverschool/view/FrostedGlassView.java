package com.brilavio.driverschool.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Layout whose background is a blurred copy of what its parent draws beneath it. The copy is
 * taken at a fraction of the size and stretched back, which blurs it; reBlur() takes it again
 * after the content behind has changed.
 */
public class FrostedGlassView extends LinearLayout {

    // 截图缩小的倍数，越大越模糊
    private static final int SCALE = 8;

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect mDst = new Rect();
    private Bitmap mBlur;
    private boolean mCapturing;

    public FrostedGlassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reBlur();
    }

    /**
     * Captures the parent again on the next frame, once the new content is laid out.
     */
    public void reBlur() {
        post(new Runnable() {
            @Override
            public void run() {
                capture();
            }
        });
    }

    private void capture() {
        View parent = (View) getParent();
        if (parent == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth() / SCALE), Math.max(1, getHeight() / SCALE), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / SCALE, 1f / SCALE);
        canvas.translate(-getLeft(), -getTop());
        // The parent also draws this view; draw() skips it meanwhile.
        mCapturing = true;
        parent.draw(canvas);
        mCapturing = false;
        mBlur = bitmap;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mCapturing) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBlur != null) {
            mDst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(mBlur, null, mDst, mPaint);
        }
        super.onDraw(canvas);
    }
}

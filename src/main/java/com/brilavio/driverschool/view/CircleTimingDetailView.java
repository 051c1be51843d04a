/*
 * Draws a square ring whose coloured arc grows clockwise from twelve o'clock toward a target set
 * by setProgress, with the rest of the circle in the background colour. setProgress turns a
 * percentage into degrees and starts a worker thread that adds one degree every mSpeed
 * milliseconds and calls postInvalidate, so onDraw repaints on the main thread with the current
 * count. The counter mProgress and the target progress are guarded by the view's own lock, and the
 * volatile stopThread flag both ends the loop and marks whether a worker is running.
 */
package com.brilavio.driverschool.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.utils.Tool;

public class CircleTimingDetailView extends View {
    //背景颜色
    private final int backgroundColor;
    //View的宽高
    private int DEFAULT_SIZE = 100;
    //进度颜色
    private int progressColor;
    //当前进度
    private int mProgress;
    //弧形的宽度
    private final int mProgressWidth;
    //进度条的绘制速度
    private final int mSpeed;
    private final int mPercentTextSize;
    private final int mPercentTextColor;
    private final Bitmap bitmap;
    //进度
    private int progress;
    private RectF oval;
    private Paint mPaint;
    private final Rect textBound;
    private final Paint mTextPaint;
    /**
     * Read and written by the worker and the main thread; true means no worker is running, so
     * setProgress starts a thread only while it is true, and the worker sets it back to true on
     * reaching the target.
     */
    private volatile boolean stopThread = true;
    private Thread thread;
    private Runnable mRunnable;
    private String mPercentText = "00:00/00:00";
    private Context mContext;

    public CircleTimingDetailView(Context context) {
        this(context, null);
    }

    public CircleTimingDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTimingDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        progressColor = mContext.getResources().getColor(R.color.C15);
        backgroundColor = mContext.getResources().getColor(R.color.C19);
        mProgressWidth = Tool.getInstance().dp2px(mContext, 1.0F);
        mSpeed = 5;
        mPercentTextSize = Tool.getInstance().dp2px(mContext, 10.0F);
        mPercentTextColor = mContext.getResources().getColor(R.color.C19);
        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.time_pen);
        oval = new RectF();
        mPaint = new Paint();
        mPaint.setStrokeWidth(mProgressWidth);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        textBound = new Rect();
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mPercentTextSize);
        mTextPaint.setColor(mPercentTextColor);
        initSpeed();
    }

    /**
     * 速度
     */
    private void initSpeed() {
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Each pass adds one degree, requests a redraw from this background thread, sleeps
                // mSpeed (5) ms and then checks the target, so a 180-degree target takes at least
                // about 900 ms.
                while (!stopThread) {
                    synchronized (CircleTimingDetailView.this) {
                        mProgress += 1;
                    }
                    postInvalidate();
                    try {
                        if (mSpeed > 0) {
                            Thread.sleep(mSpeed);
                        }
                        // The loop ends when the counter reaches or passes the target or when
                        // stopThread is set from outside.
                        synchronized (CircleTimingDetailView.this) {
                            if (mProgress >= progress) {
                                stopThread = true;
                                break;
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制圆弧
        int centre = getWidth() / 2;//圆心
        // The radius is inset by half the stroke so the stroke stays inside the view, then by the
        // left padding; e.g. width 200, stroke 3 and no padding give centre 100, radius 99 and an
        // oval from 1 to 199.
        int radius = centre - mProgressWidth / 2;
        radius = radius - getPaddingLeft();
        oval.set(centre - radius, centre - radius, centre + radius, centre + radius);//外接矩形
        mPaint.setColor(progressColor);//设置进度颜色
        // The sweep starts at -90 degrees (twelve o'clock) and runs clockwise; the background arc
        // covers the remaining 360 - mProgress degrees from where it ends, e.g. 90 gives a quarter
        // in progressColor and three quarters in backgroundColor.
        canvas.drawArc(oval, -90, mProgress, false, mPaint);
        mPaint.setColor(backgroundColor);//设置背景颜色
        canvas.drawArc(oval, mProgress - 90, 360 - mProgress, false, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is read and the height is set equal to it, so the view is square;
        // under AT_MOST the width is capped at DEFAULT_SIZE dp plus horizontal padding.
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int defaultWidth = getPaddingLeft() + getPaddingRight() + Tool.getInstance().dp2px(mContext, DEFAULT_SIZE);

        if (mode == MeasureSpec.AT_MOST) {
            width = Math.min(defaultWidth, width);
        }

        setMeasuredDimension(width, width);
    }


    /**
     * 设置进度
     *
     * @param mPercent 百分比进度
     */
    public synchronized void setProgress(int mPercent) {
        mProgress = 0;
        // Percent to degrees with integer division, e.g. 50 gives 180 and 33 gives 118.
        progress = mPercent * 360 / 100;
        // A thread starts only for a value from 1 to 359 and only when none is running; a running
        // worker is not restarted but keeps counting from the reset zero toward the new target.
        if (mPercent > 0 && mPercent < 360 && stopThread) {
            stopThread = false;
            new Thread(mRunnable).start();
        }
    }

    public void stopThread(boolean stop) {
        stopThread = stop;
    }
}

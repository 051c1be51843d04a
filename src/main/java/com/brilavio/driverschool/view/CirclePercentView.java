/*
 * Draws a ring chart of right and wrong percentages with two lines of centered text. setPercent
 * stores the values and starts a background thread that raises mCurPercent one step every 25 ms
 * and asks for a redraw. onDraw turns mCurPercent and the stored percentages into arc angles, so
 * the colored arcs grow over time. onMeasure sets the size, center and, for exact specs, the
 * radius that onDraw reads. Only the most recently started thread keeps updating; older ones see
 * mAnimThread changed and stop.
 */
package com.brilavio.driverschool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.utils.PxUtils;

public class CirclePercentView extends View {

    private String num = "";//圆中间文本
    private String title = "";
    private int rightPercent;//正确率
    private int wrongPercent ;
    private int undonePercent = 0;

    private int mEndAngle;
    private int rightEndAngle;
    private int wrongEndAngle;

    private float mStripeWidth;//圆环的宽度
    private int mCurPercent;//当前进度
    private int mPercent;
    private int mSmallColor;//外层圆的颜色
    private int mBigColor;//内层圆的颜色
    private float Center_x,Center_y;//中心点坐标
    private int mCenterTextSize;    //圆中间文字大小 和圆中数字的大小
    private int mCenterNumSize;
    private int mWidth;//视图的宽度
    private int mHeight;
    private int mRadius;

    private int rightColor;//正确颜色
    private int wrongColor;//错误颜色
    private int undoneColor;//未做题颜色

    /**
     * Volatile so each animation thread sees the latest reference written from the calling thread
     * when it checks whether it still owns the animation.
     */
    private volatile Thread mAnimThread;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each read below falls back to its given default when the attribute is absent from the
        // layout or style.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CirclePercentView,defStyleAttr, 0);
        mStripeWidth = array.getDimension(6,
                PxUtils.dpToPx(10,context));

        mCurPercent = array.getInteger(2,0);
        mSmallColor = array.getColor(5,0xFFA0EEF1);
        mBigColor = array.getColor(0,Color.WHITE);

        mCenterTextSize = array.getDimensionPixelSize(1,
                PxUtils.spToPx(14,context));
        mCenterNumSize  = array.getDimensionPixelSize(1,
                PxUtils.spToPx(24,context));

        mRadius = array.getDimensionPixelSize(3,
                PxUtils.dpToPx(90,context));

        rightColor = array.getColor(4,0xFF17B2EB);
        wrongColor = array.getColor(5,0xFFF15F5F);
        undoneColor = array.getColor(5,0xFFE2E2E2);
        // Recycled only after the last read, since a TypedArray must not be used after recycle.
        array.recycle();
    }

    public void setPercent(int right, int wrong){
        setPercent(right,wrong,"","");
    }
    //第一个参数是正确题目的百分比，第二个参数是中间的数字，第三个参数是中间数字下面的文本
    //当第一个参数为0的时候，正确题目占有的区域颜色为灰色
    public void setPercent(int right,String centerTitle, String centerNum){
        // With right at 0 the animation loop only sets mCurPercent to 0, so no arc is drawn and
        // only the undone circle shows in the ring.
        setPercent(right,0,centerTitle, centerNum);

    }

    public void setPercent(int right, int wrong, String centerTitle, String centerNum){
        rightPercent = right;
        wrongPercent = wrong;
            num = centerTitle;
            title = centerNum;
            // The fields are already assigned before this check, so a rejected call keeps the new
            // percentages and text but starts no animation.
            if (right + wrong > 100) {
                throw new IllegalArgumentException("percent must less than 100!");
            } else {
                setCurPercent(right,wrong);
            }
    }

    private void setCurPercent( int right, int wrong) {
        // Replacing mAnimThread makes any earlier thread exit at its next ownership check.
        mAnimThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts 0 to right+wrong inclusive; 30 right and 20 wrong gives 51 steps, about
                // 1.3 seconds.
                for (int i = 0; i <= right + wrong; i++) {
                    try {
                        Thread.sleep(25);//动画时间
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Checked after the sleep so a thread replaced while sleeping writes nothing
                    // more.
                    if (mAnimThread != Thread.currentThread()) {
                        return;
                    }
                    mCurPercent = i;
                    // postInvalidate is used because this runs off the UI thread, where invalidate
                    // is not allowed.
                    postInvalidate();
                }

            }
        });
        mAnimThread.start();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // 3.6 degrees per percent: 25 percent gives 90 degrees, truncated to int.
        mEndAngle = (int) (mCurPercent *3.6);//根据当前百分比算出所滚过的角度
        rightEndAngle = (int) (rightPercent*3.6);
        wrongEndAngle = (int) (wrongPercent*3.6)+rightEndAngle;

        //1外层最大的画圆
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(undoneColor);
        // This full circle is the background; whatever the arcs do not cover shows as undone.
        canvas.drawCircle(Center_x,Center_y,mRadius,paint);


        Paint paint_big = new Paint();
        // Arcs use the measured width and height as their oval and are drawn as pie slices
        // starting at 270 degrees, the top, sweeping clockwise.
        RectF rectF = new RectF(0,0,mWidth,mHeight);
        // While the animation is within the right share, one arc of mEndAngle is drawn; if
        // mCurPercent exceeds right+wrong, for example from the styled default before any
        // setPercent, neither branch draws.
        if(mCurPercent <= rightPercent){
            paint_big.setColor(mSmallColor);
            paint_big.setAntiAlias(true);
            canvas.drawArc(rectF,270,mEndAngle,true,paint_big);
        } else if(mCurPercent <= rightPercent+wrongPercent){
            paint_big.setColor(mSmallColor);
            paint_big.setAntiAlias(true);
            canvas.drawArc(rectF,270,rightEndAngle,true,paint_big);
            paint_big.setColor(wrongColor);
            paint_big.setAntiAlias(true);
            canvas.drawArc(rectF,(270 + rightEndAngle)%360,(mEndAngle - rightEndAngle),true,paint_big);
        }

        //里面层的白色圆
        Paint paint_mini = new Paint();
        int color = mBigColor;
        paint_mini.setAntiAlias(true);
        paint_mini.setColor(color);
        // Covering the pie centers with a disc of radius mRadius minus mStripeWidth leaves a ring
        // of stripe width.
        canvas.drawCircle(Center_x,Center_y,mRadius-mStripeWidth,paint_mini);

        Paint paint_text = new Paint();

        String text = num;
        String text_title = title;
        paint_text.setColor(0xFF8C8C8C);//文本颜色
        paint_text.setTextSize(mCenterTextSize);
        float text_width = paint_text.measureText(text_title);
        // Centered by subtracting half the measured width; the baseline sits 1.5 text sizes below
        // center, so 42 px text lands 63 px down, below the number.
        canvas.drawText(text_title,Center_x-text_width/2,Center_y + (mCenterTextSize*3/2),paint_text);

        paint_text.setTextSize(mCenterNumSize);
        paint_text.setTypeface(Typeface.DEFAULT_BOLD);
        float text_num = paint_text.measureText(text);
        // The baseline one-eighth of the size below center keeps the bold number roughly on the
        // middle line.
        canvas.drawText(text,Center_x -text_num/2,Center_y+mCenterNumSize/8,paint_text);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int testAspectMode = MeasureSpec.getMode(widthMeasureSpec);
        int testHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int testAspectSize = MeasureSpec.getSize(widthMeasureSpec);
        int testHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        // With exact sizes the radius comes from the width only, while the center uses both
        // dimensions.
        if(testAspectMode == MeasureSpec.EXACTLY && testHeightMode == MeasureSpec.EXACTLY) {
            mRadius = testAspectSize/2;
            Center_x = testAspectSize/2;
            Center_y = testHeightSize/2;
            mWidth = testAspectSize;
            mHeight = testHeightSize;
        }
        // When both are at-most, the view becomes a square twice the current radius.
        if(testAspectMode == MeasureSpec.AT_MOST && testHeightMode ==MeasureSpec.AT_MOST){
            mWidth = mRadius*2;
            mHeight=mRadius*2;
            Center_x =mRadius;
            Center_y =mRadius;
        }
        // Other mode pairs keep the previous mWidth and mHeight, which are 0 on the first measure.
        setMeasuredDimension(mWidth,mHeight);
    }
}

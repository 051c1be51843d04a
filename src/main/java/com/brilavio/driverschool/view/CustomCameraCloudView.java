/*
 * Draws, over the ImageView's own image, a mask bitmap stretched to a 600 by 800 rectangle centred
 * horizontally and a third of the way down, then darkens everything around that rectangle with
 * translucent black. onDraw refreshes the stored size on each frame before drawOvalAndCloud
 * paints.
 */
package com.brilavio.driverschool.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brilavio.driverschool.R;

public class CustomCameraCloudView extends ImageView {

    private int mWidth;
    private int mHeight;
    Paint paint;//画笔

    public CustomCameraCloudView(Context context) {
        super(context);
        mWidth = getWidth();
        mHeight = getHeight();
        paint = new Paint();
    }

    public CustomCameraCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWidth = getWidth();
        mHeight = getHeight();
        paint = new Paint();
    }

    final int OVAL_LEFT = -300;
    final int OVAL_TOP = -400;
    final int OVAL_RIGHT = 300;
    final int OVAL_BOTTOM = 400;
    final int CLOUD_ALPHA = 0x66;

    //缩放bitmap
    private Bitmap bitmapScale(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // The scale makes the result exactly 600 by 800, matching the rectangle from (-300,-400)
        // to (300,400); e.g. a 300 by 400 source is scaled by 2 on both axes.
        float scaleWidth = ((float) (OVAL_RIGHT * 2)) / width;
        float scaleHeight = ((float) (OVAL_BOTTOM * 2)) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    //画椭圆形及遮罩层
    private void drawOvalAndCloud(Canvas canvas) {

        paint.setAntiAlias(true);
        paint.setColor(0xffffff00);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(7);

        Bitmap bitmap = bitmapScale(BitmapFactory.decodeResource(getResources(), R.mipmap.mask_pic));
        // Moves the origin to the rectangle's centre, so all later coordinates are relative to it.
        canvas.translate(mWidth / 2, mHeight / 3);

        canvas.drawBitmap(bitmap, OVAL_LEFT, OVAL_TOP, paint);

        // Each clip is wrapped in save and restore because clips only shrink, so without restore
        // the next strip would intersect the previous one and draw nothing. The left and right
        // strips span the full height while the top and bottom strips lie between x -300 and 300,
        // so no corner is darkened twice.
        canvas.save();
        //左侧  (x1,y1,x2,y2) 矩形的两个对角顶点
        canvas.clipRect(-mWidth / 2, -mHeight / 2, OVAL_LEFT, mHeight / 2 - OVAL_TOP);
        canvas.drawARGB(CLOUD_ALPHA, 0x00, 0x00, 0x00);
        canvas.restore();
        //右侧
        canvas.save();
        canvas.clipRect(OVAL_RIGHT, -mHeight / 2, mWidth / 2, mHeight / 2 - OVAL_TOP);
        canvas.drawARGB(CLOUD_ALPHA, 0x00, 0x00, 0x00);
        canvas.restore();
        //下方
        canvas.save();
        canvas.clipRect(OVAL_LEFT, OVAL_BOTTOM, OVAL_RIGHT, mHeight / 2 - OVAL_TOP);
        canvas.drawARGB(CLOUD_ALPHA, 0x00, 0x00, 0x00);
        canvas.restore();
        //上方
        canvas.clipRect(OVAL_LEFT, -mHeight / 2, OVAL_RIGHT, OVAL_TOP);
        canvas.drawARGB(CLOUD_ALPHA, 0x00, 0x00, 0x00);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        mWidth = getWidth();
        mHeight = getHeight();
        super.onDraw(canvas);
        drawOvalAndCloud(canvas);
    }
}

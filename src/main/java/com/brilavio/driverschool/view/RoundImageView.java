package com.brilavio.driverschool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brilavio.driverschool.utils.Tool;

/**
 * ImageView whose picture is clipped to a rectangle with rounded corners.
 */
public class RoundImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final float mRadius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = Tool.getInstance().dp2px(context, 6);
    }

    /**
     * Builds the clip outline for a view of the given size.
     */
    protected void buildClipPath(Path path, int width, int height) {
        path.addRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        buildClipPath(mClipPath, getWidth(), getHeight());
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}

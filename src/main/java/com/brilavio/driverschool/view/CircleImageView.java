/*
 * Clips an image to a circle by handing the parent class's clip-path hook a centred circle.
 */
package com.brilavio.driverschool.view;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * ImageView whose picture is clipped to the largest centred circle.
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void buildClipPath(Path path, int width, int height) {
        // Radius is half the shorter side, so a 200×100 view gets a circle of radius 50 centred at
        // (100, 50).
        path.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
    }
}

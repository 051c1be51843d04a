package com.brilavio.driverschool.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brilavio.driverschool.view.RecycleImageView;

public class RecycleBitmap {

    /**
     * Takes the bitmap off the view and recycles it. Other drawables are only taken off.
     */
    public static void recycleImageView(RecycleImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        imageView.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}

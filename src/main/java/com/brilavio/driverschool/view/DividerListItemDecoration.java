/*
 * Gives each list item bottom space as tall as the divider drawable and paints the divider in that
 * space, inset from the sides by the list's padding plus mPadding.
 */
package com.brilavio.driverschool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable below every item of a vertical list (every caller passes VERTICAL). padding
 * insets the line from the left and right edges. The drawable needs an intrinsic height.
 */
public class DividerListItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mPadding;

    public DividerListItemDecoration(Context context, int orientation, @DrawableRes int divider, int padding) {
        mDivider = ContextCompat.getDrawable(context, divider);
        mPadding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only space below each item is reserved; nothing above or at the sides.
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, and ItemDecoration.onDraw paints before the items,
        // so the dividers sit beneath them.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adds the bottom margin and follows translationY, so the divider moves with an item
            // during animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(parent.getPaddingLeft() + mPadding, top,
                    parent.getWidth() - parent.getPaddingRight() - mPadding, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }
}

/*
 * Adds fixed-size coloured gaps between the items of a RecyclerView laid out by a
 * GridLayoutManager. getItemOffsets reserves the space, spreading the side gaps so every item in a
 * row gives up the same total width, and onDraw fills gaps below and to the right of each visible
 * child with a ColorDrawable. In the vertical orientation topBottom sizes gaps between rows and
 * leftRight gaps between columns; the horizontal orientation swaps their roles.
 */
package com.brilavio.driverschool.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;
    //分割线的高度
    private int topBottom;
    //分割线的宽度
    private int leftRight;

    public DividerGridItemDecoration(int top, int leftRight, int color) {
        super();
        this.topBottom = top;
        this.leftRight = leftRight;
        mDivider = new ColorDrawable(color);
    }

    /**
     * 画水平分割线
     *
     * @param c 画布
     * @param parent RecyclerView
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();//一共有多少个子View
        for (int i = 0; i < childCount; i++) {
            //获取第i个子View
            final View child = parent.getChildAt(i);
            //获取参数
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            //获取View的左边距
            int mLeft = child.getLeft() - params.leftMargin;
            //获取View的右边距
            int mRight = child.getRight() + params.rightMargin + leftRight;
            // The bar runs from the child's bottom margin down by topBottom and reaches leftRight
            // past its right edge, so it also fills the crossing with the vertical bar.
            int mTop = child.getBottom() + params.bottomMargin;
            int mBottom = mTop + topBottom;
            //画出子View的下边的分割线
            mDivider.setBounds(mLeft, mTop, mRight, mBottom);
            mDivider.draw(c);
        }
    }

    /**
     * 画垂直分割线
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            int mTop = child.getTop() - params.topMargin;
            int mBottom = child.getBottom() + params.bottomMargin;
            // Vertical bar of width leftRight just right of the child, spanning its height
            // including margins.
            int mLeft = child.getRight() + params.rightMargin;
            int mRight = mLeft + leftRight;
            //画出子View的右边的分割线
            mDivider.setBounds(mLeft, mTop, mRight, mBottom);
            mDivider.draw(c);
        }
    }

    /**
     * 水平、垂直分割线方向
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Both casts need a GridLayoutManager and its LayoutParams; any other layout manager
        // throws ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view
                .getLayoutParams();
        //获取每个view的索引
        int pos = parent.getChildAdapterPosition(view);
        //获取列数
        int spanCount = layoutManager.getSpanCount();
        if (layoutManager.getOrientation() == OrientationHelper.VERTICAL) {
            //获取view是在第几组
            int spanGroupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(pos,
                    spanCount);
            //判断是否在第一组,是就画上面的分割线
            if (spanGroupIndex == 0) {
                outRect.top = topBottom;
            }
            //设置下分割线
            outRect.bottom = topBottom;
            if (layoutParams.getSpanSize() == spanCount) {
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                // Side gaps are split so each item gives up leftRight*(spanCount+1)/spanCount in
                // total; e.g. spanCount 3 and leftRight 30 give left/right of 30/10, 20/20 and
                // 10/30, making every gap between columns and each outer edge 30. The int casts
                // truncate when the split is not whole.
                float i = spanCount - layoutParams.getSpanIndex();
                float j = spanCount;
                //计算左边间隔
                outRect.left = (int) ((i / j) * leftRight);
                //设置右间距
                outRect.right = (int) (((float) leftRight * (spanCount + 1) / j) - outRect.left);
            }
        } else {
            int spanGroupIndex = layoutManager.getSpanSizeLookup()
                    .getSpanGroupIndex(pos, spanCount);
            if (spanGroupIndex == 0) {
                outRect.left = leftRight;
            }
            outRect.right = leftRight;
            if (layoutParams.getSpanSize() == spanCount) {
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                // Same split along the vertical axis, using topBottom.
                float i = spanCount - layoutParams.getSpanIndex();
                float j = spanCount;
                outRect.top = (int) ((i / j) * topBottom);
                outRect.bottom = (int) (((float) topBottom * (spanCount + 1) / j) - outRect.top);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Horizontal bars are drawn first and vertical ones over them.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

}

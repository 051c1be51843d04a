/*
 * Lets a GridView measure all its rows at full height instead of being limited by the height spec
 * its parent passes in.
 */
package com.brilavio.driverschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CustomGridview extends GridView {
    public CustomGridview(Context context) {
        super(context);
    }

    public CustomGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重写 onMeasure 方法
     *  Integer.MAX_VALUE >> 2 是 536870911
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){

        // Shifted by 2 because a MeasureSpec keeps its mode in the top two bits, so the size has
        // to fit in the lower 30.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        // 设置新的 MeasureSpec为 AT_MOST
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}

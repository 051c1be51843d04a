/*
 * Extends ExpandableListView only to replace height measurement, so the list sizes itself to the
 * total height of its rows instead of to the space its parent offers.
 */
package com.brilavio.driverschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class StabilizeExpandableListView extends ExpandableListView {


    public StabilizeExpandableListView(Context context) {
        super(context);
    }
    public StabilizeExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StabilizeExpandableListView(Context context, AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StabilizeExpandableListView(Context context, AttributeSet attrs,
                                       int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    // Measure with the largest possible height so that all items are laid out at full height
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so a size must fit in the low 30.
        // Shifting Integer.MAX_VALUE right by 2 gives the largest size that fits. AT_MOST lets the
        // list settle on its summed row height under that cap, and the parent's own height spec is
        // ignored.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

package com.brilavio.driverschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that is cut to a few lines with a toggle below it to expand and collapse it. The toggle
 * shows only when the text is longer than that.
 */
public class CollapsibleTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;

    private final TextView tv_desc;
    private final TextView tv_toggle;
    private boolean expanded;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tv_desc = new TextView(context);
        tv_desc.setTextColor(0xFF666666);
        tv_desc.setTextSize(14);
        addView(tv_desc, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv_toggle = new TextView(context);
        tv_toggle.setTextColor(0xFF3A8CF0);
        tv_toggle.setTextSize(14);
        tv_toggle.setGravity(Gravity.END);
        tv_toggle.setVisibility(GONE);
        tv_toggle.setOnClickListener(v -> setExpanded(!expanded));
        addView(tv_toggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the text collapsed. Its line count is known only after layout, so the toggle is
     * decided then.
     */
    public void setDesc(CharSequence desc, TextView.BufferType type) {
        tv_desc.setMaxLines(Integer.MAX_VALUE);
        tv_desc.setText(desc, type);
        tv_toggle.setVisibility(GONE);
        tv_desc.post(() -> {
            if (tv_desc.getLineCount() > COLLAPSED_LINES) {
                tv_toggle.setVisibility(View.VISIBLE);
                setExpanded(false);
            }
        });
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        tv_desc.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        tv_toggle.setText(expanded ? "收起" : "展开");
    }
}

package com.brilavio.driverschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilavio.driverschool.R;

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
        LayoutInflater.from(context).inflate(R.layout.view_collapsible_text, this, true);
        tv_desc = findViewById(R.id.tv_collapsible_desc);
        tv_toggle = findViewById(R.id.tv_collapsible_toggle);
        tv_toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });
    }

    /**
     * Sets the text collapsed. Its line count is known only after layout, so the toggle is
     * decided then.
     */
    public void setDesc(CharSequence desc, TextView.BufferType type) {
        tv_desc.setMaxLines(Integer.MAX_VALUE);
        tv_desc.setText(desc, type);
        tv_toggle.setVisibility(GONE);
        tv_desc.post(new Runnable() {
            @Override
            public void run() {
                if (tv_desc.getLineCount() > COLLAPSED_LINES) {
                    tv_toggle.setVisibility(View.VISIBLE);
                    setExpanded(false);
                }
            }
        });
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        tv_desc.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        tv_toggle.setText(expanded ? "收起" : "展开");
    }
}

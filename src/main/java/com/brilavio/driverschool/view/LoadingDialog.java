package com.brilavio.driverschool.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.utils.Tool;

/**
 * Small loading dialog: a spinner above a message, built in code.
 */
public class LoadingDialog extends Dialog {

    private final TextView tv_message;

    public LoadingDialog(BaseActivity context) {
        super(context, R.style.theme_dialog);
        Tool tool = Tool.getInstance();
        int padding = tool.dp2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth(tool.dp2px(context, 100));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(tool.dp2px(context, 8));
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        tv_message = new TextView(context);
        tv_message.setTextColor(Color.WHITE);
        tv_message.setTextSize(14);
        tv_message.setPadding(0, tool.dp2px(context, 10), 0, 0);
        layout.addView(tv_message);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Sets the message and shows the dialog. An empty message shows the spinner alone.
     */
    public void setMessage(String message) {
        tv_message.setText(message);
        tv_message.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (!isShowing()) {
            show();
        }
    }
}

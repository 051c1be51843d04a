package com.brilavio.driverschool.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;

/**
 * Small loading dialog: a spinner above a message.
 */
public class LoadingDialog extends Dialog {

    private final TextView tv_message;

    public LoadingDialog(BaseActivity context) {
        super(context, R.style.theme_dialog);
        setContentView(R.layout.dialog_loading);
        tv_message = findViewById(R.id.tv_message);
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

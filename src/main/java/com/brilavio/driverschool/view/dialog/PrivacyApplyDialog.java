/*
 * Shows a dialog with a body text, a secondary prompt line and two buttons. Confirm and cancel
 * each call their optional listener and then dismiss. The confirm listener comes through show and
 * the cancel listener through its setter; both are read only at click time, so either can be set
 * or replaced before the click.
 */
package com.brilavio.driverschool.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseDialog;

public class PrivacyApplyDialog extends BaseDialog {
    private OnCancelListener onCancelListener;
    private OnConfirmListener onConfirmListener;
    private TextView tv_common_cancel, tv_common_confirm, tv_common_title, tv_common_content, tv_common_prompt;

    /**
     * Uses tv_common_content and tv_common_prompt right after super(context), so they must already
     * be bound by then. When content is null, neither text is set, even if a prompt is given.
     */
    public PrivacyApplyDialog(@NonNull Context context, String content, String prompt) {
        super(context);
        if (content != null) {
            tv_common_content.setText(content);
            tv_common_prompt.setText(prompt);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tv_common_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                dismiss();
            }
        });
        tv_common_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_apply, null);
        setContentView(view);
        setWindowSize(0.8f, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tv_common_title = view.findViewById(R.id.tv_common_title);
        tv_common_content = view.findViewById(R.id.tv_common_content);
        tv_common_prompt = view.findViewById(R.id.tv_common_prompt);
        tv_common_confirm = view.findViewById(R.id.tv_common_confirm);
        tv_common_cancel = view.findViewById(R.id.tv_common_cancel);
    }

    /**
     * Overloads Dialog's setOnCancelListener with the nested type. This callback fires only from
     * the cancel button, not when the dialog is cancelled another way.
     */
    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * Replaces any earlier confirm listener before showing.
     */
    public void show(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        super.show();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}

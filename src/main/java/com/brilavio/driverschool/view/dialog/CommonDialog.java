/*
 * Shows a generic message dialog with an optional title, a prompt line, and confirm and cancel
 * controls. The message is written in the constructor right after the base constructor returns.
 * The other setters adjust texts and visibility before show(listener) stores the confirm callback
 * and displays the dialog. Confirm and both cancel controls notify their callback and then close
 * the dialog, unless setOnConfirmListener has replaced the confirm handler.
 */
package com.brilavio.driverschool.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseDialog;

public class CommonDialog extends BaseDialog {
    private ImageView iv_common_cancel;
    private OnCancelListener onCancelListener;
    private OnConfirmListener onConfirmListener;
    private TextView tv_common_cancel;
    private TextView tv_common_confirm;
    private TextView tv_common_content;
    private TextView tv_common_prompt;
    private TextView tv_common_title;
    private View v_common_line;

    public interface OnCBCheckListener {
        void onCheck(boolean checked);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public CommonDialog(@NonNull Context context, String content) {
        super(context);
        // tv_common_content must already be bound once super returns, since it is used here. A
        // null content leaves the layout's text, while an empty string clears it.
        if (content != null) {
            this.tv_common_content.setText(content);
        }
    }

    /**
     * Adds to the text the constructor set rather than replacing it.
     */
    public void appendContent(CharSequence s) {
        this.tv_common_content.append(s);
    }

    public void initListener() {
        this.tv_common_confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (CommonDialog.this.onConfirmListener != null) {
                    CommonDialog.this.onConfirmListener.onConfirm();
                }
                // Closes even when no callback is registered, so with this handler installed
                // confirm always ends the dialog.
                CommonDialog.this.dismiss();
            }
        });
        this.tv_common_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (CommonDialog.this.onCancelListener != null) {
                    CommonDialog.this.onCancelListener.onCancel();
                }
                CommonDialog.this.dismiss();
            }
        });
        this.iv_common_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (CommonDialog.this.onCancelListener != null) {
                    CommonDialog.this.onCancelListener.onCancel();
                }
                CommonDialog.this.dismiss();
            }
        });
    }

    public void initView() {
        this.view = LayoutInflater.from(this.context).inflate(R.layout.dialog_common, null);
        setContentView(this.view);
        setWindowSize(0.8f, -2.0f);
        // Colour 0 is fully transparent, leaving only the layout's own background visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.tv_common_title = (TextView) this.view.findViewById(R.id.tv_common_title);
        this.tv_common_content = (TextView) this.view.findViewById(R.id.tv_common_content);
        this.tv_common_prompt = (TextView) this.view.findViewById(R.id.tv_common_prompt);
        this.tv_common_confirm = (TextView) this.view.findViewById(R.id.tv_common_confirm);
        this.tv_common_cancel = (TextView) this.view.findViewById(R.id.tv_common_cancel);
        this.v_common_line = this.view.findViewById(R.id.v_common_line);
        this.iv_common_cancel = (ImageView) this.view.findViewById(R.id.iv_common_cancel);
    }

    public void setCancelText(String content) {
        // Calls showCancelText first, so the cancel text and divider appear even when content is
        // empty and the current label is kept.
        showCancelText();
        if (!TextUtils.isEmpty(content)) {
            this.tv_common_cancel.setText(content);
        }
    }

    public void setConfirmText(String content) {
        if (!TextUtils.isEmpty(content)) {
            this.tv_common_confirm.setText(content);
        }
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * Replaces the confirm handler from initListener. The new handler calls the given listener but
     * does not dismiss and ignores the field set by show(listener), so the dialog stays open until
     * the caller closes it.
     */
    public void setOnConfirmListener(final OnConfirmListener onConfirmListener) {
        this.tv_common_confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });
    }

    /**
     * Unlike setTitle, this shows the prompt view even for a null or empty string.
     */
    public void setProMptText(String promptText) {
        this.tv_common_prompt.setVisibility(View.VISIBLE);
        this.tv_common_prompt.setText(promptText);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.tv_common_title.setVisibility(View.VISIBLE);
            this.tv_common_title.setText(title);
        }
    }

    /**
     * Only this overload records the callback used by the default confirm handler. The inherited
     * show() keeps whatever was stored before.
     */
    public void show(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        super.show();
    }

    /**
     * Swaps the cancel text and divider for the close icon. showCancelText restores the text and
     * divider but leaves the icon shown.
     */
    public void showCancelIcon() {
        this.iv_common_cancel.setVisibility(View.VISIBLE);
        this.v_common_line.setVisibility(View.GONE);
        this.tv_common_cancel.setVisibility(View.GONE);
    }

    public void showCancelText() {
        this.v_common_line.setVisibility(View.VISIBLE);
        this.tv_common_cancel.setVisibility(View.VISIBLE);
    }

    public void initData() {
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}

/*
 * Shows an input dialog that collects a card number and hands the raw text to a confirm callback.
 * initView binds the views, and initListener wires the three controls. The callback is supplied
 * through show(listener), and the confirm button then reports the field's text and closes. The
 * cancel text and the close icon behave alike: each notifies the optional cancel callback and
 * closes, while showCancelIcon and showCancelText switch which of the two is visible.
 */
package com.brilavio.driverschool.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseDialog;

public class CardIDInputDialog extends BaseDialog {
    private ImageView iv_common_cancel;
    /**
     * A nested interface separate from the platform's cancel listener. It fires only from the two
     * cancel controls, not from the back-press or outside-touch cancellation enabled in initView.
     */
    private OnCancelListener onCancelListener;
    private OnConfirmListener onConfirmListener;
    private TextView tv_common_cancel;
    private TextView tv_common_confirm;
    private TextView tv_common_content;
    private TextView tv_common_title;
    private View v_common_line;
    private EditText et_card_number;

    public CardIDInputDialog(@NonNull Context context) {
        super(context);
    }

    public void initListener() {
        tv_common_confirm.setOnClickListener(new View.OnClickListener() {
                                                 public void onClick(View view) {
                                                     if (onConfirmListener != null) {
                                                         // Passes the text as typed, untrimmed and possibly
                                                         // empty, with no format check here. The dialog
                                                         // closes whether or not a listener was set.
                                                         onConfirmListener.onConfirm(et_card_number.getText().toString());
                                                     }
                                                     dismiss();
                                                 }
                                             });
        tv_common_cancel.setOnClickListener(new View.OnClickListener() {
                                                public void onClick(View view) {
                                                    if (onCancelListener != null) {
                                                        onCancelListener.onCancel();
                                                    }
                                                    dismiss();
                                                }
                                            });
        iv_common_cancel.setOnClickListener(new View.OnClickListener() {
                                                public void onClick(View view) {
                                                    if (onCancelListener != null) {
                                                        onCancelListener.onCancel();
                                                    }
                                                    dismiss();
                                                }
                                            });
    }

    public void initView() {
        setCancelable(true);
        this.view = LayoutInflater.from(this.context).inflate(R.layout.dialog_input_cardid, null);
        setContentView(this.view);
        setWindowSize(0.8f, -2.0f);
        // Colour 0 is fully transparent, so only the layout's own backgrounds show around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.tv_common_title = (TextView) this.view.findViewById(R.id.tv_common_title);
        this.tv_common_content = (TextView) this.view.findViewById(R.id.tv_common_content);
        this.et_card_number = (EditText) this.view.findViewById(R.id.et_card_number);
        this.tv_common_confirm = (TextView) this.view.findViewById(R.id.tv_common_confirm);
        this.tv_common_cancel = (TextView) this.view.findViewById(R.id.tv_common_cancel);
        this.v_common_line = this.view.findViewById(R.id.v_common_line);
        this.iv_common_cancel = (ImageView) this.view.findViewById(R.id.iv_common_cancel);
    }

    public void setCancelText(String content) {
        // Calls showCancelText first, so the cancel text and divider become visible even when
        // content is empty and the existing label is kept.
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

    public void setTitle(String title) {
        // A null or empty title leaves the title view's visibility as the layout sets it.
        if (!TextUtils.isEmpty(title)) {
            this.tv_common_title.setVisibility(View.VISIBLE);
            this.tv_common_title.setText(title);
        }
    }

    /**
     * Stores the callback before showing. Calling the inherited show() instead leaves the previous
     * callback, or none, in place.
     */
    public void show(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        super.show();
    }

    /**
     * Icon and text are alternatives. This hides the cancel text and its divider, but
     * showCancelText does not hide the icon again.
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

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnConfirmListener {
        void onConfirm(String cardNumber);
    }
}

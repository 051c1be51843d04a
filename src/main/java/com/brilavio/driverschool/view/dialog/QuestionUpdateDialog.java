/*
 * Shows a notice that cannot be cancelled, with a header image, a title and body from a
 * QuestionUpdateTipsBean, and confirm and cancel actions. It extends Dialog directly and builds
 * itself in the constructor: initView binds and sizes the views, then initListener wires them, so
 * the setters work right after construction. Confirm and both cancel controls (a text button and
 * an image) call their optional listener and then dismiss.
 */
package com.brilavio.driverschool.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.QuestionUpdateTipsBean;
import com.brilavio.driverschool.utils.ScreenInfo;

/**
 * 题库更新
 */
public class QuestionUpdateDialog extends Dialog {
    private ImageView iv_common_cancel, iv_top;
    protected Context context;
    private OnCancelListener onCancelListener;
    private OnConfirmListener onConfirmListener;
    private TextView tv_common_cancel, tv_common_confirm, tv_common_title, tv_common_content;
    protected View view;

    public QuestionUpdateDialog(@NonNull Context context, QuestionUpdateTipsBean bean) {
        super(context, R.style.QuestionDialog);
        this.context = context;
        // initView must run first because initListener attaches to the views it binds.
        initView();
        initListener();
        //false——点击返回键或屏幕以外的区域，dialog不会消失
        setCancelable(false);
        // With a null bean, the layout's own title and body text remain.
        if (bean != null) {
            tv_common_title.setText(bean.getTopTitle());
            tv_common_content.setText(bean.getSubTips());
        }
    }

    /**
     * Appends after whatever body text is present, for example after the bean's sub tips.
     */
    public void appendContent(CharSequence charSequence) {
        tv_common_content.append(charSequence);
    }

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
        iv_common_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
                dismiss();
            }
        });
    }

    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_question_update, null);
        setContentView(view);
        setWindowSize(0.8f, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tv_common_title = view.findViewById(R.id.tv_common_title);
        tv_common_content = view.findViewById(R.id.tv_common_content);
        tv_common_confirm = view.findViewById(R.id.tv_common_confirm);
        tv_common_cancel = view.findViewById(R.id.tv_common_cancel);
        iv_common_cancel = view.findViewById(R.id.iv_common_cancel);
        iv_top = view.findViewById(R.id.iv_top);
        ViewGroup.LayoutParams layoutParams = iv_top.getLayoutParams();
        // The header image spans 80% of ScreenInfo.WIDTH, with a height close to seven twelfths of
        // that width. For example, 1080 gives 864 px wide and about 504 px high.
        layoutParams.width = (int) (ScreenInfo.WIDTH * 0.8);
        layoutParams.height = (int) (0.5833333f * layoutParams.width);
        iv_top.setLayoutParams(layoutParams);
    }

    /**
     * Null or empty text is ignored and the layout's label kept; setConfirmText and setTitle
     * follow the same rule.
     */
    public void setCancelText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tv_common_cancel.setText(text);
        }
    }

    public void setConfirmText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tv_common_confirm.setText(text);
        }
    }

    /**
     * The nested callback fires only from the two cancel controls; with setCancelable(false), back
     * press and outside taps do not cancel anyway.
     */
    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence). A String argument lands here, sets the in-layout
     * title and makes it visible, while a CharSequence argument goes to Dialog's window title
     * instead.
     */
    public void setTitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            tv_common_title.setVisibility(View.VISIBLE);
            tv_common_title.setText(text);
        }
    }

    /**
     * For example, (0.8f, WRAP_CONTENT) on a display 1080 px wide gives width 864 and passes
     * WRAP_CONTENT through as the height; a positive height would instead be a fraction of the
     * display height.
     */
    public void setWindowSize(float width, float height) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        //width 小于 0 当做 LayoutParams 常量，否则当做屏幕宽度的比例
        if (width < 0.0f) {
            attributes.width = (int) width;
        } else {
            attributes.width = (int) (display.getWidth() * width);
        }
        //height 同理
        if (height < 0.0f) {
            attributes.height = (int) height;
        } else {
            attributes.height = (int) (display.getHeight() * height);
        }
        getWindow().setAttributes(attributes);
    }

    /**
     * Replaces any listener set through setOnConfirmListener before showing.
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

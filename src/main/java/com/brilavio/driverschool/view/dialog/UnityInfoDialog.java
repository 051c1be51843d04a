/*
 * Shows a group's phone number, remaining count and end time, with a close icon and a join button.
 * The constructor stores the GroupBean and fills the phone and count views. setEndTime sets the
 * time view separately. show(listener) opens the dialog and keeps the listener, which is called
 * when join is tapped.
 */
package com.brilavio.driverschool.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseDialog;
import com.brilavio.driverschool.bean.GroupBean;

public class UnityInfoDialog extends BaseDialog {
    private ImageView iv_close;
    private TextView tv_phone;
    private TextView tv_num;
    private TextView tv_time;
    private TextView tv_join;

    private OnConfirmClickListener onConfirmClickListener;

    private GroupBean groupBean;

    public UnityInfoDialog(@NonNull Context context, GroupBean bean) {
        super(context);

        this.groupBean = bean;
        // Called only after groupBean is assigned; if run earlier it would see null and leave the
        // views empty.
        initData();
    }

    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_unity_info, null);
        setContentView(view);
        setWindowSize(0.7f, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(null);
        setCancelable(true);

        iv_close = view.findViewById(R.id.iv_close);
        tv_phone = view.findViewById(R.id.tv_phone);
        tv_num = view.findViewById(R.id.tv_num);
        tv_time = view.findViewById(R.id.tv_time);
        tv_join = view.findViewById(R.id.tv_join);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initData() {
        if (groupBean != null) {
            tv_phone.setText(groupBean.getPhone());
            // Turns the count into text, so setText shows it as characters; if the count is an
            // int, the int overload would read it as a resource ID.
            tv_num.setText(groupBean.getRemainNum() + "");
        }
    }

    @Override
    public void initListener() {
        tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the listener given to show(OnConfirmClickListener). The dialog does not
                // dismiss itself on join.
                onConfirmClickListener.onClick();
            }
        });
    }

    /**
     * Writes straight to the view, so it can be called before or after the dialog is shown.
     */
    public void setEndTime(String time) {
        tv_time.setText(time);
    }

    public void show(OnConfirmClickListener onConfirmClickListener) {
        super.show();
        // The listener is stored after the dialog appears; it is read only when join is tapped,
        // which happens after this.
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * A callback for the join button, implemented by whoever opens the dialog.
     */
    public interface OnConfirmClickListener {
        void onClick();
    }

}

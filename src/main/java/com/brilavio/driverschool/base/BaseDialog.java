package com.brilavio.driverschool.base;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.brilavio.driverschool.R;

/**
 * Base of the app's dialogs: no title, transparent window. The constructor calls initView,
 * initListener and initData in that order, so a subclass's views are ready when super(context)
 * returns.
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;
    /**
     * The content view; subclasses inflate it in initView and pass it to setContentView.
     */
    protected View view;

    public BaseDialog(Context context) {
        super(context, R.style.theme_dialog);
        this.context = context;
        initView();
        initListener();
        initData();
    }

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    /**
     * widthRatio and height below 0 are LayoutParams constants (-1 MATCH_PARENT, -2 WRAP_CONTENT);
     * other values are fractions of the screen width and height, so 0.8 of 1080 px gives 864.
     */
    protected void setWindowSize(float widthRatio, float height) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = widthRatio < 0 ? (int) widthRatio : (int) (metrics.widthPixels * widthRatio);
        params.height = height < 0 ? (int) height : (int) (metrics.heightPixels * height);
        getWindow().setAttributes(params);
    }

    public boolean isShow() {
        return isShowing();
    }
}

/*
 * An ad popup for one AdBean that shows its image with a close icon and a buy label. The
 * constructor inflates the layout, sizes the window to 80% of the screen width with wrapped
 * height, and wires the close icon. The image load and click handlers are bound in show(), so they
 * are redone each time it is shown. The image and the buy label both open the ad through
 * BaseActivity.startAdActivity, so the context must be a BaseActivity.
 */
package com.brilavio.driverschool.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.bean.AdBean;
import com.brilavio.driverschool.utils.Tool;

/**
 * 首页广告弹窗
 */
@Deprecated
public class HomeAdDialog extends Dialog {

    protected View view;
    protected Context context;

    private ImageView iv_content, iv_close;
    private TextView tv_buy;
    private AdBean adBean;

    public HomeAdDialog(@NonNull Context context, AdBean adBean) {
        super(context);
        this.context = context;
        this.adBean = adBean;
        initView();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_home_ad, null);
        setContentView(view);
        // Null clears the window's default background, so only the layout is drawn.
        getWindow().setBackgroundDrawable(null);
        // Dialog.findViewById searches the content view, so these lookups only work after the
        // setContentView call above.
        iv_content =  findViewById(R.id.iv_content);
        iv_close =  findViewById(R.id.iv_close);
        tv_buy =  findViewById(R.id.tv_buy);
        setWindowSize(0.8f, -2);
    }

    /**
     * A negative value passes through as a LayoutParams constant (-2 is WRAP_CONTENT); otherwise
     * it is a fraction of the display size, so 0.8 on a 1080-pixel-wide display gives 864.
     */
    public void setWindowSize(float xp, float yp) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (xp < 0) {
            params.width = (int) xp;
        } else {
            params.width = (int) (display.getWidth() * xp);
        }
        if (yp < 0) {
            params.height = (int) yp;
        } else {
            params.height = (int) (display.getHeight() * yp);
        }
        getWindow().setAttributes(params);
    }

    @Override
    public void show() {
        Tool.getInstance().loadImage(context, adBean.getImageUrl(),  iv_content);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) context).startAdActivity(adBean);
            }
        };
        iv_content.setOnClickListener(onClickListener);
        tv_buy.setOnClickListener(onClickListener);
        super.show();
    }
}

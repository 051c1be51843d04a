/*
 * Shows feedback for one exam question: a title, an optional reason, an optional image, and the
 * correct answer beside the user's answer, then closes itself after a countdown. setContent fills
 * every part and starts a background thread that posts label updates to the UI thread. Both the
 * confirm button and the expired countdown call the listener from setOnClickListener with
 * tv_confirm and dismiss, and isTiming keeps the two from both firing. setContent needs the views
 * that initView looks up.
 */
package com.brilavio.driverschool.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.BaseDialog;
import com.brilavio.driverschool.utils.ScreenInfo;
import com.brilavio.driverschool.utils.Tool;

public class RealTestWrongDialog extends BaseDialog {

    private TextView tv_title01;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_confirm;
    private ImageView iv_img;
    private View v_margin;
    private TextView tv_time;
    private TextView tv_right_tag;
    private TextView tv_right;
    private TextView tv_your_tag;
    private TextView tv_your;
    private ImageView iv_right;
    private ImageView iv_your;

    /**
     * Seconds left. Only the countdown thread decrements it and it is never reset. A second
     * setContent call would start a thread that skips the loop and, if confirm was not clicked,
     * confirms at once.
     */
    int time = 8;
    boolean isTiming = true;
    private View.OnClickListener onClickListener;

    public RealTestWrongDialog(@NonNull Context context) {
        super(context);
        setWindowSize(0.6f, -2);
    }

    /**
     * A width of 0 keeps the layout's width and changes only the height. For example,
     * setViewSize(iv_img, 0, 120) sets just the height, to 120 dp converted to pixels.
     */
    private void setViewSize(View view, int w, int h) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (w != 0) {
            params.width = ScreenInfo.dp2px(w);
        }
        params.height = ScreenInfo.dp2px(h);
        view.setLayoutParams(params);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so the countdown loop stops at its next check and its final task
                // does not call the listener again.
                isTiming = false;
                // There is no null check, so setOnClickListener must be called before the button
                // can be tapped.
                onClickListener.onClick(v);
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_real_test_wrong, null);
        setContentView(view);
        // 0xffffff has a zero alpha byte, so the window background is fully transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable(0xffffff));

        tv_title01 = view.findViewById(R.id.tv_title01);
        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_time = view.findViewById(R.id.tv_time);
        tv_right_tag = view.findViewById(R.id.tv_right_tag);
        tv_right = view.findViewById(R.id.tv_right);
        tv_your = view.findViewById(R.id.tv_your);
        tv_your_tag = view.findViewById(R.id.tv_your_tag);
        iv_img = view.findViewById(R.id.iv_img);
        iv_right = view.findViewById(R.id.iv_right);
        iv_your = view.findViewById(R.id.iv_your);
        v_margin = view.findViewById(R.id.v_margin);

        // On tablets text is enlarged, and the button, image, spacer and answer icons get fixed dp
        // sizes.
        if (ScreenInfo.isPad) {
            tv_title01.setTextSize(28);
            tv_title.setTextSize(24);
            tv_content.setTextSize(24);
            tv_confirm.setTextSize(28);
            tv_time.setTextSize(24);
            tv_right_tag.setTextSize(24);
            tv_right.setTextSize(28);
            tv_your_tag.setTextSize(24);
            tv_your.setTextSize(28);

            setViewSize(tv_confirm, 160, 64);
            setViewSize(iv_img, 0, 120);
            setViewSize(v_margin, 0, 60);
            setViewSize(iv_right, 32, 32);
            setViewSize(iv_your, 32, 32);
        }
    }

    /**
     * reason and url may be null or empty, since TextUtils.isEmpty covers both. right must be
     * non-null in both branches, and your must be non-null when type is not 3.
     */
    public void setContent(String title, String reason, String url, String right, String your, int type) {
        tv_title.setText(title);
        if (TextUtils.isEmpty(reason)) {
            // This only hides the view; it is never made visible here, so a non-empty reason
            // relies on the layout's own visibility.
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setText(reason);
        }

        // With no url, v_margin takes the image's place so the spacing stays. With a url, the
        // image is loaded through Tool.loadImage, passing R.mipmap.glide_gray and a
        // CustomGlideListener.
        if (TextUtils.isEmpty(url)) {
            iv_img.setVisibility(View.GONE);
            v_margin.setVisibility(View.VISIBLE);
        } else {
            iv_img.setVisibility(View.VISIBLE);
            v_margin.setVisibility(View.GONE);
            Tool.getInstance().loadImage(context, url, R.mipmap.glide_gray, iv_img, new CustomGlideListener());
        }

        // For type 3 both answers are shown as icons, and only right decides them. If right is
        // "A", iv_right gets the right icon and iv_your the wrong one; any other value swaps them.
        if (type == 3) {
            tv_right.setVisibility(View.GONE);
            tv_your.setVisibility(View.GONE);
            iv_right.setVisibility(View.VISIBLE);
            iv_your.setVisibility(View.VISIBLE);
            if (right.equals("A")) {
                iv_right.setImageResource(R.mipmap.icon_real_right01);
                iv_your.setImageResource(R.mipmap.icon_real_wrong01);
            } else {
                iv_right.setImageResource(R.mipmap.icon_real_wrong01);
                iv_your.setImageResource(R.mipmap.icon_real_right01);
            }
        } else {
            iv_right.setVisibility(View.GONE);
            iv_your.setVisibility(View.GONE);
            tv_right.setVisibility(View.VISIBLE);
            tv_your.setVisibility(View.VISIBLE);
            // Every "|" is stripped before display, so "A|B" shows as "AB".
            tv_right.setText(right.replace("|", ""));
            tv_your.setText(your.replace("|", ""));
        }

        // Counts down once per second; when it runs out without a click, acts as if confirm was pressed.
        new Thread() {
            @Override
            public void run() {
                // With time at 8 this shows 8 down to 1, one per second. The final task then shows
                // 0 and confirms if no click came first.
                while (time > 0 && isTiming) {
                    final int shown = time--;
                    ((BaseActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_time.setText("页面将在" + shown + "秒钟后自动关闭，返回继续考试");
                        }
                    });
                    try {
                        sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ((BaseActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread because confirm may have been clicked
                        // during the last sleep, after which the listener has already run.
                        if (isTiming) {
                            tv_time.setText("页面将在0秒钟后自动关闭，返回继续考试");
                            onClickListener.onClick(tv_confirm);
                            dismiss();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Both callbacks return false, which in Glide means the listener does not handle the event, so
     * Glide still updates the ImageView itself on success and on failure.
     */
    public class CustomGlideListener implements RequestListener {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    }


    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }
}

package com.brilavio.driverschool.maininterface.activity.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.utils.Tool;

/**
 * 视频播放控制器：标题、收藏、清晰度，中间播放键，底部播放/暂停、进度条、时间和全屏。
 * 盖在播放器父布局上；控制条显示时点一下空白处隐藏，隐藏时点击落到视频上，由页面调用 show()。
 */
public class MyController extends FrameLayout implements MediaControllerInterface {

    public interface OnAdPlayListener {
        void onClick();

        void onEndPlay();

        void onRestart();
    }

    private static final int DEFAULT_TIMEOUT = 3000;
    private MediaControl control;
    private OnAdPlayListener onAdPlayListener;
    private FrameLayout anchorView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout topBar, bottomBar;
    private final TextView tvTitle, tvTrack, tvCurrent, tvTotal, tvFullScreen, tvIdVerify;
    private final ImageView ivCollect, ivPlay, ivCenter;
    private final ProgressBar progressBar;
    private final SeekBar seekBar;
    private boolean showing, completed, isAdVideo, isShow = true, dragging;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (showing && isShow) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public MyController(Context context) {
        super(context);
        int pad = Tool.getInstance().dp2px(context, 10);
        topBar = bar(Gravity.TOP);
        tvTitle = text("");
        topBar.addView(tvTitle, new LinearLayout.LayoutParams(0, -2, 1));
        tvTrack = text("");
        tvTrack.setVisibility(GONE);
        topBar.addView(tvTrack);
        ivCollect = new ImageView(context);
        ivCollect.setPadding(pad, 0, 0, 0);
        topBar.addView(ivCollect);

        bottomBar = bar(Gravity.BOTTOM);
        ivPlay = new ImageView(context);
        ivPlay.setImageResource(android.R.drawable.ic_media_play);
        bottomBar.addView(ivPlay);
        tvCurrent = text("00:00:00");
        bottomBar.addView(tvCurrent);
        seekBar = new SeekBar(context);
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, -2, 1));
        tvTotal = text("00:00:00");
        bottomBar.addView(tvTotal);
        tvFullScreen = text("全屏");
        tvFullScreen.setPadding(pad, 0, 0, 0);
        bottomBar.addView(tvFullScreen);

        ivCenter = new ImageView(context);
        ivCenter.setImageResource(android.R.drawable.ic_media_play);
        addView(ivCenter, new LayoutParams(-2, -2, Gravity.CENTER));
        tvIdVerify = text("请先进行身份验证");
        tvIdVerify.setBackgroundColor(0x99000000);
        tvIdVerify.setPadding(pad, pad, pad, pad);
        tvIdVerify.setVisibility(GONE);
        addView(tvIdVerify, new LayoutParams(-2, -2, Gravity.CENTER));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(-2, -2, Gravity.CENTER));

        OnClickListener clicks = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (control == null) {
                    return;
                }
                if (v == ivPlay || v == ivCenter) {
                    if (completed && isAdVideo && onAdPlayListener != null) {
                        completed = false;
                        onAdPlayListener.onRestart();
                    } else if (!control.isIdVerify()) {
                        control.toIdVerify();
                    } else {
                        completed = false;
                        control.toPlay();
                    }
                    updatePlayButton();
                } else if (v == tvIdVerify) {
                    control.toIdVerify();
                } else if (v == tvFullScreen) {
                    control.actionForFullScreen();
                } else if (v == tvTrack) {
                    control.selectTrack();
                } else if (v == ivCollect) {
                    control.toCollectVideo();
                } else {
                    hide();
                    return;
                }
                show();
            }
        };
        ivPlay.setOnClickListener(clicks);
        ivCenter.setOnClickListener(clicks);
        tvIdVerify.setOnClickListener(clicks);
        tvFullScreen.setOnClickListener(clicks);
        tvTrack.setOnClickListener(clicks);
        ivCollect.setOnClickListener(clicks);
        setOnClickListener(clicks);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    tvCurrent.setText(Tool.getInstance().formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                handler.removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                if (control != null) {
                    control.seekTo(bar.getProgress());
                }
                show();
            }
        });
        hideAll();
    }

    private LinearLayout bar(int gravity) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = Tool.getInstance().dp2px(getContext(), 10);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        bar.setBackgroundColor(0x66000000);
        // Taps on the bars stay on the bars instead of hiding the controller.
        bar.setClickable(true);
        addView(bar, new LayoutParams(-1, -2, gravity));
        return bar;
    }

    private TextView text(String s) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(13);
        return tv;
    }

    public void setControl(MediaControl control) {
        this.control = control;
        ivCollect.setVisibility(control.isShowCollectButton() ? VISIBLE : GONE);
        updateProgress();
    }

    public void setOnAdPlayListener(OnAdPlayListener onAdPlayListener) {
        this.onAdPlayListener = onAdPlayListener;
    }

    /**
     * 把控制器铺在播放器父布局上
     */
    public void setAnchorView(FrameLayout anchorView) {
        removeAnchorView();
        this.anchorView = anchorView;
        anchorView.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removeAnchorView() {
        handler.removeCallbacksAndMessages(null);
        if (anchorView != null) {
            anchorView.removeView(this);
            anchorView = null;
        }
    }

    @Override
    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    @Override
    public void show(int timeout) {
        showing = true;
        topBar.setVisibility(VISIBLE);
        bottomBar.setVisibility(VISIBLE);
        setClickable(true);
        updatePlayButton();
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
        handler.removeCallbacks(hideRunnable);
        if (timeout > 0) {
            handler.postDelayed(hideRunnable, timeout);
        }
    }

    @Override
    public void hide() {
        if (dragging) {
            return;
        }
        showing = false;
        topBar.setVisibility(GONE);
        bottomBar.setVisibility(GONE);
        // 不可点时点击落到下面的视频上
        setClickable(false);
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(progressRunnable);
    }

    public void hideAll() {
        hide();
        ivCenter.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    /**
     * 视频被点击；广告播放时转给广告监听
     */
    public void actionToControllerOnTouch() {
        if (isAdVideo && onAdPlayListener != null) {
            onAdPlayListener.onClick();
        }
    }

    public void showCenter(boolean show) {
        ivCenter.setVisibility(show ? VISIBLE : GONE);
        if (!show) {
            completed = false;
        }
        if (show && control != null && !control.isIdVerify()) {
            tvIdVerify.setVisibility(VISIBLE);
        }
        updatePlayButton();
    }

    public void showProgressBar(boolean show) {
        progressBar.setVisibility(show ? VISIBLE : GONE);
    }

    public void hideIdVerify() {
        tvIdVerify.setVisibility(GONE);
    }

    public void showTrack(String track) {
        tvTrack.setVisibility(VISIBLE);
        tvTrack.setText(track);
    }

    public void setTrackText(String track) {
        tvTrack.setText(track);
    }

    public boolean isAdVideo() {
        return isAdVideo;
    }

    public void hideAdView() {
        isAdVideo = false;
    }

    /**
     * 页面是否在前台，不在前台时不刷新进度
     */
    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
        if (isShow && showing) {
            handler.post(progressRunnable);
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setCollected(boolean collected) {
        ivCollect.setImageResource(collected ? R.mipmap.video_detail_collect : R.mipmap.video_detail_collected);
    }

    @Override
    public void To_change_screen(int width, int height) {
        setLayoutParams(new LayoutParams(width, height));
        if (control != null) {
            tvFullScreen.setText(control.isFullScreen() ? "退出全屏" : "全屏");
        }
    }

    @Override
    public void setVideoTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void isCompleted() {
        completed = true;
        seekBar.setProgress(seekBar.getMax());
        tvCurrent.setText(tvTotal.getText());
        ivPlay.setImageResource(android.R.drawable.ic_media_play);
        ivCenter.setVisibility(VISIBLE);
        if (isAdVideo && onAdPlayListener != null) {
            onAdPlayListener.onEndPlay();
        }
    }

    @Override
    public void setSeekBarEnabled(boolean enabled) {
        seekBar.setEnabled(enabled);
    }

    private void updatePlayButton() {
        if (control != null) {
            ivPlay.setImageResource(control.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    private void updateProgress() {
        if (control == null || dragging || completed) {
            return;
        }
        long duration = control.getDuration();
        long position = control.getCurrentPosition();
        if (duration > 0) {
            seekBar.setMax((int) duration);
            seekBar.setProgress((int) position);
            tvTotal.setText(Tool.getInstance().formatTime(duration));
        }
        tvCurrent.setText(Tool.getInstance().formatTime(position));
    }
}

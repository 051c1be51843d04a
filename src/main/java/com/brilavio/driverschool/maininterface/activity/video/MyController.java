/*
 * Lays playback controls over a player's parent layout and passes taps on to a MediaControl, which
 * does the playing. Showing the bars starts a main-thread loop that refreshes the time and seek
 * bar once a second, and schedules an auto-hide after three seconds; hiding stops both. The flags
 * dragging, completed and isShow are shared by the loop, the seek bar and the click handler. They
 * keep progress from being overwritten while the user drags, after playback ends, or while the
 * page is in the background. setControl must be called before any tap does something.
 */
package com.brilavio.driverschool.maininterface.activity.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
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

    /**
     * setOnAdPlayListener ignores its argument, so this class never calls these methods.
     */
    public interface OnAdPlayListener {
        void onClick();

        void onEndPlay();

        void onRestart();
    }

    /**
     * Milliseconds the bars stay up after show() before hideRunnable fires.
     */
    private static final int DEFAULT_TIMEOUT = 3000;
    private MediaControl control;
    private FrameLayout anchorView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout topBar, bottomBar;
    private final TextView tvTitle, tvTrack, tvCurrent, tvTotal, tvFullScreen, tvIdVerify;
    private final ImageView ivCollect, ivPlay, ivCenter;
    private final ProgressBar progressBar;
    private final SeekBar seekBar;
    /**
     * showing tracks whether the bars are up, completed freezes progress at the end, isShow says
     * the page is in front (true until told otherwise), and dragging is true while the seek bar
     * thumb is held.
     */
    private boolean showing, completed, isShow = true, dragging;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable posts itself again only while the bars show and the page is in front,
            // so hide() or setIsShow(false) ends the loop.
            updateProgress();
            if (showing && isShow) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public MyController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_my_controller, this, true);
        // The bars are clickable, so taps on them stay there instead of hiding the controller.
        topBar = findViewById(R.id.ll_controller_top);
        bottomBar = findViewById(R.id.ll_controller_bottom);
        tvTitle = findViewById(R.id.tv_controller_title);
        tvTrack = findViewById(R.id.tv_controller_track);
        ivCollect = findViewById(R.id.iv_controller_collect);
        ivPlay = findViewById(R.id.iv_controller_play);
        tvCurrent = findViewById(R.id.tv_controller_current);
        seekBar = findViewById(R.id.sb_controller);
        tvTotal = findViewById(R.id.tv_controller_total);
        tvFullScreen = findViewById(R.id.tv_controller_full_screen);
        ivCenter = findViewById(R.id.iv_controller_center);
        tvIdVerify = findViewById(R.id.tv_controller_id_verify);
        progressBar = findViewById(R.id.pb_controller);

        OnClickListener clicks = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before setControl, every tap is ignored, including a tap on the background,
                // which would otherwise hide the bars.
                if (control == null) {
                    return;
                }
                if (v == ivPlay || v == ivCenter) {
                    // Play is refused until identity verification is done; the tap opens
                    // verification instead.
                    if (!control.isIdVerify()) {
                        control.toIdVerify();
                    } else {
                        // Clearing completed lets updateProgress run again when playback restarts
                        // from the end.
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
                // While dragging, only the time label follows the thumb; the player seeks once, on
                // release.
                if (fromUser) {
                    tvCurrent.setText(Tool.getInstance().formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                // The bars must not vanish under the finger; hide() also returns early while
                // dragging.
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
        // Starts with everything hidden, including the center play key and the loading spinner.
        hideAll();
    }

    public void setControl(MediaControl control) {
        this.control = control;
        // control must be non-null here, because its collect flag is read at once.
        ivCollect.setVisibility(control.isShowCollectButton() ? VISIBLE : GONE);
        updateProgress();
    }

    /**
     * 本控制器不播放广告视频，监听不会被调用
     */
    public void setOnAdPlayListener(OnAdPlayListener onAdPlayListener) {
    }

    /**
     * 把控制器铺在播放器父布局上
     */
    public void setAnchorView(FrameLayout anchorView) {
        // Detaching from any earlier parent first, and cancelling pending runnables, keeps the
        // view from being added to two parents.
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
        // showing must be set before the loop is posted, or progressRunnable would not post itself
        // again.
        showing = true;
        topBar.setVisibility(VISIBLE);
        bottomBar.setVisibility(VISIBLE);
        setClickable(true);
        updatePlayButton();
        // Removing before posting keeps a single loop alive when show() is called repeatedly.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
        handler.removeCallbacks(hideRunnable);
        // A timeout of 0 or less keeps the bars up until hide() is called.
        if (timeout > 0) {
            handler.postDelayed(hideRunnable, timeout);
        }
    }

    @Override
    public void hide() {
        // Ignored mid-drag, so neither the auto-hide nor a stray tap can pull the bars away;
        // onStopTrackingTouch calls show() afterwards.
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
     * 视频被点击；没有广告视频，无事可做
     */
    public void actionToControllerOnTouch() {
    }

    public void showCenter(boolean show) {
        ivCenter.setVisibility(show ? VISIBLE : GONE);
        // Hiding the center key also clears completed, so updateProgress can refresh again.
        if (!show) {
            completed = false;
        }
        // The verify prompt appears with the center key only for unverified users; only
        // hideIdVerify hides it again.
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
        return false;
    }

    public void hideAdView() {
    }

    /**
     * 页面是否在前台，不在前台时不刷新进度
     */
    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
        // Coming back to the foreground restarts the loop, which stopped posting itself while the
        // page was in the background.
        if (isShow && showing) {
            handler.post(progressRunnable);
        }
    }

    public void release() {
        // Cancels the hide timer and the progress loop without changing what is visible.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setCollected(boolean collected) {
        ivCollect.setImageResource(collected ? R.mipmap.video_detail_collect : R.mipmap.video_detail_collected);
    }

    @Override
    public void To_change_screen(int width, int height) {
        // Resizes the overlay to the player's new size and relabels the full-screen button from
        // the control's state.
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
        // Pins the seek bar and time at the end. completed then stops updateProgress from pulling
        // them back until play is tapped or the center key is hidden.
        completed = true;
        seekBar.setProgress(seekBar.getMax());
        tvCurrent.setText(tvTotal.getText());
        ivPlay.setImageResource(R.mipmap.z_play);
        ivCenter.setVisibility(VISIBLE);
    }

    @Override
    public void setSeekBarEnabled(boolean enabled) {
        seekBar.setEnabled(enabled);
    }

    private void updatePlayButton() {
        if (control != null) {
            ivPlay.setImageResource(control.isPlaying() ? R.mipmap.z_stop : R.mipmap.z_play);
        }
    }

    private void updateProgress() {
        // Skipped while dragging, so the thumb is not yanked back, and after completion, so the
        // end state stays.
        if (control == null || dragging || completed) {
            return;
        }
        long duration = control.getDuration();
        long position = control.getCurrentPosition();
        // A duration of 0 or less leaves the bar's max, progress and total time untouched and
        // updates only the current time label.
        if (duration > 0) {
            seekBar.setMax((int) duration);
            seekBar.setProgress((int) position);
            tvTotal.setText(Tool.getInstance().formatTime(duration));
        }
        tvCurrent.setText(Tool.getInstance().formatTime(position));
    }
}

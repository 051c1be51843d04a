// Stand-in for the Aliyun VOD player (not served): nothing is decoded and no network is used; a prepared
// source plays for a nominal 60 s on a main-looper clock, reporting states, positions and completion.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidSts;

import java.util.Arrays;

/**
 * Unlike the real player, which loads and decodes the source, this one keeps only a clock: while
 * started, the position is the saved position plus the uptime since start, capped at 60 s. A 500
 * ms tick on the main looper reports that position through the info listener and, once it reaches
 * 60 s, moves to completion and calls the completion listener. prepare posts a result with three
 * fixed tracks instead of fetching anything, and start does nothing before that result has
 * arrived.
 */
public class AliPlayer implements IPlayer {
    private static final long DURATION = 60_000;
    private static final long TICK = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnLoadingStatusListener onLoading;
    private OnStateChangedListener onStateChanged;
    private OnTrackChangedListener onTrackChanged;
    private VidSts source;
    private SurfaceHolder display;
    private ScaleMode scaleMode;
    private MediaInfo mediaInfo;
    private int state = idle;
    private long position;
    private long startedAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = getPosition();
            if (now >= DURATION) {
                position = DURATION;
                setState(completion);
                if (onCompletion != null) onCompletion.onCompletion();
                return;
            }
            reportPosition(now);
            handler.postDelayed(this, TICK);
        }
    };

    public void setDataSource(VidSts vidSts) {
        source = vidSts;
    }

    // Nothing is decoded, so the display and scale mode only stand for where frames would go.
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void setScaleMode(ScaleMode mode) {
        scaleMode = mode;
    }

    public void redraw() {
        // No frame is ever decoded, so there is nothing to draw again on the display.
    }

    public void prepare() {
        handler.removeCallbacksAndMessages(null);
        if (onLoading != null) onLoading.onLoadingBegin();
        handler.post(() -> {
            mediaInfo = new MediaInfo(Arrays.asList(new TrackInfo(0, TrackInfo.Type.TYPE_VOD, "LD"),
                    new TrackInfo(1, TrackInfo.Type.TYPE_VOD, "SD"), new TrackInfo(2, TrackInfo.Type.TYPE_VOD, "HD")));
            position = 0;
            setState(prepared);
            if (onLoading != null) onLoading.onLoadingEnd();
            if (onPrepared != null) onPrepared.onPrepared();
        });
    }

    public void start() {
        if (mediaInfo == null || state == started) return;
        if (state == completion) position = 0;
        startedAt = SystemClock.uptimeMillis();
        setState(started);
        handler.post(tick);
    }

    public void pause() {
        if (state != started) return;
        position = getPosition();
        handler.removeCallbacks(tick);
        setState(paused);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        mediaInfo = null;
        position = 0;
        if (state != idle) setState(stopped);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        mediaInfo = null;
        source = null;
        state = idle;
    }

    public void seekTo(int ms) {
        position = Math.max(0, Math.min(DURATION, ms));
        startedAt = SystemClock.uptimeMillis();
        reportPosition(position);
    }

    public long getDuration() {
        return mediaInfo == null ? 0 : DURATION;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * Reports success at once and keeps playing unchanged, whereas the real player switches to the
     * chosen stream; it needs a prepared source and an index from 0 to 2.
     */
    public void selectTrack(int index) {
        if (onTrackChanged != null) onTrackChanged.onChangedSuccess(mediaInfo.getTrackInfos().get(index));
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    // A stand-in that neither loads nor decodes meets no errors, so this listener is never called.
    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        onLoading = l;
    }

    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChanged = l;
    }

    public void setOnTrackChangedListener(OnTrackChangedListener l) {
        onTrackChanged = l;
    }

    private long getPosition() {
        return state == started ? Math.min(DURATION, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    private void reportPosition(long ms) {
        if (onInfo != null) onInfo.onInfo(new InfoBean(InfoCode.CurrentPosition, ms));
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        if (onStateChanged != null) onStateChanged.onStateChanged(newState);
    }
}

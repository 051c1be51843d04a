// Stand-in for the CC video SDK player (not served): a MediaPlayer whose calls never reach native code;
// nothing is decoded and no network is used, a prepared source plays for a nominal 60 s on a main-looper clock.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

/**
 * Playback end is a single delayed runnable, posted for the time left on start and seek and
 * removed on pause, stop and reset; the position comes from the clock, as in AliPlayer. Unlike
 * MediaPlayer, release only resets, so the object can take a source and be prepared again, and
 * seekTo never calls an OnSeekCompleteListener.
 */
public class DWMediaPlayer extends MediaPlayer {
    private static final int DURATION = 60_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnInfoListener onInfo;
    private OnBufferingUpdateListener onBuffering;
    private Object source;
    private Surface surface;
    private int drmServerPort;
    private String customId;
    private boolean autoPlay;
    private boolean prepared;
    private boolean playing;
    private boolean firstFrame;
    private int position;
    private long startedAt;

    private final Runnable end = () -> {
        position = DURATION;
        playing = false;
        if (onCompletion != null) onCompletion.onCompletion(this);
    };

    // The flag picks hardware or software decoding; the stand-in decodes nothing either way.
    public DWMediaPlayer(boolean hardwareDecode) {
        super();
    }

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String token, Context context) {
        source = videoId;
    }

    public void setDRMServerPort(int port) {
        drmServerPort = port;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        source = uri;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void prepareAsync() {
        if (source == null) throw new IllegalStateException("no data source");
        handler.post(() -> {
            prepared = true;
            position = 0;
            if (onBuffering != null) onBuffering.onBufferingUpdate(this, 100);
            if (onPrepared != null) onPrepared.onPrepared(this);
            if (autoPlay) start();
        });
    }

    @Override
    public void start() {
        if (!prepared || playing) return;
        if (position >= DURATION) position = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(end, DURATION - position);
        if (!firstFrame) {
            firstFrame = true;
            handler.post(() -> {
                if (onInfo != null) onInfo.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            });
        }
    }

    @Override
    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(end);
    }

    @Override
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        prepared = false;
    }

    @Override
    public void reset() {
        stop();
        source = null;
        position = 0;
        firstFrame = false;
    }

    @Override
    public void release() {
        reset();
    }

    @Override
    public void seekTo(int ms) {
        position = Math.max(0, Math.min(DURATION, ms));
        if (playing) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(end);
            handler.postDelayed(end, DURATION - position);
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getDuration() {
        return prepared ? DURATION : 0;
    }

    @Override
    public int getCurrentPosition() {
        return playing ? (int) Math.min(DURATION, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    // The nominal picture size of a prepared source; 0 before, as MediaPlayer reports an unknown size.
    @Override
    public int getVideoWidth() {
        return prepared ? 640 : 0;
    }

    @Override
    public int getVideoHeight() {
        return prepared ? 360 : 0;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBuffering = listener;
    }
}

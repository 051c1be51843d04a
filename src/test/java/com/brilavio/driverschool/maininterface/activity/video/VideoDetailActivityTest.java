/*
 * Plays the ordinary course on its player page against the test backend. The page is reached from
 * the main tab, the course list, or the video home's last-video picture. The public static helpers
 * here (onWifi, timing, progress, watched, text) are shared with the other video tests. progress
 * and watched read and write the seed user's video_records in the backend state under the
 * backend's lock. Each test sets the network, timing and prior progress before opening the player,
 * since the player reads them as it starts. The float timer is cleared after each test because its
 * fields are static.
 */
package com.brilavio.driverschool.maininterface.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.FloatTimerBean;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import backend.BackendServer;

/** Watching a course video on the Aliyun player page, its controls and its progress. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    @After
    public void stopTiming() {
        FloatTimerBean.clearTime();
    }

    /** The phone is on Wi-Fi (Robolectric's default network is mobile data, on which the players ask first). */
    public static void onWifi() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Replaces the active network with a connected Wi-Fi one, which later connectivity checks
        // in the test then see.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The user signed in for timing: the free videos play. */
    public static void timing() {
        // Both static fields are set together. Without timing, a video already watched to the end
        // waits for a tap instead of playing, and the controls test relies on this.
        FloatTimerBean.totalTime = 1;
        FloatTimerBean.isTiming = true;
    }

    /** The seed user's progress of a video, as the backend keeps it (null before any). */
    public static JsonObject progress(BackendServer backend, String videoId) {
        synchronized (backend) {
            JsonObject u = backend.state().getAsJsonArray("users").get(0).getAsJsonObject();
            // Returns null when the user has no video_records yet, and also when that video has no
            // entry, since Gson's getAsJsonObject of an absent key yields null.
            return u.has("video_records") ? u.getAsJsonObject("video_records").getAsJsonObject(videoId) : null;
        }
    }

    /** The seed user has watched the subject-1 video up to the second, its last video. */
    public static void watched(BackendServer backend, String videoId, int second, boolean over) {
        synchronized (backend) {
            // Writes one record with playTime in seconds and isOver as 1 or 0, creating
            // video_records on first use.
            JsonObject u = backend.state().getAsJsonArray("users").get(0).getAsJsonObject(), rec = new JsonObject(), last = new JsonObject();
            rec.addProperty("playTime", second);
            rec.addProperty("isOver", over ? 1 : 0);
            if (!u.has("video_records")) u.add("video_records", new JsonObject());
            u.getAsJsonObject("video_records").add(videoId, rec);
            // last_video is replaced whole on every call, so after several calls the last id
            // written is the one the video home opens.
            last.addProperty("1", videoId);
            u.add("last_video", last);
        }
    }

    public static String text(View root, int id) {
        // Throws if no view has the id under root, or if that view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root of the class, or showing the text. */
    static <T extends View> T find(View root, Class<T> cls, String text) {
        // Searches depth-first, root before children in child order. When text is non-null the
        // match is cast to TextView, so text may only be passed when cls is a TextView type.
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) return cls.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), cls, text);
            if (found != null) return found;
        }
        return null;
    }

    /** From the video home, the last video the user watched (its picture). */
    private static VideoDetailActivity openLastVideo() {
        VideoActivity home = Robolectric.buildActivity(VideoActivity.class).setup().get();
        // The home shows the last video only once its title is non-empty; tapping the picture
        // before that would open nothing.
        AppDriver.waitUntil("the last video", () -> text(home.findViewById(R.id.fl_content), R.id.tv_video_title).length() > 0);
        home.findViewById(R.id.iv_video_pic).performClick();
        VideoDetailActivity detail = AppDriver.next();
        // Returns only after the player knows the duration, so callers can compare or seek
        // positions.
        AppDriver.waitUntil("the video to load", () -> detail.getDuration() > 0);
        return detail;
    }

    @Test
    public void watchesTheFirstVideoFromHomeAndTheVideoHomeResumesAtIt() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        timing();
        onWifi();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.ll_video).performClick();
        ActivityController<VideoActivity> home = AppDriver.nextController();
        View video = home.get().findViewById(R.id.fl_content);
        // A count of 0/3 with ll_none visible marks a user with no progress yet, and the first row
        // reads as not studied.
        AppDriver.waitUntil("the video home", () -> "0/3".equals(text(video, R.id.tv_video_num)));
        assertEquals(View.VISIBLE, video.findViewById(R.id.ll_none).getVisibility());

        video.findViewById(R.id.bt_tostudy).performClick();
        NewVideoListActivity list = AppDriver.next();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        AppDriver.waitUntil("the video list", () -> rows.getChildCount() == 3);
        assertEquals("未学习", text(rows.getChildAt(0), R.id.tv_video_status));
        rows.getChildAt(0).performClick();
        ActivityController<VideoDetailActivity> detail = AppDriver.nextController();
        AppDriver.waitUntil("the video to play", () -> detail.get().getCurrentPosition() > 0);
        // Running 1.5 s ensures at least one second of play time is saved.
        AppDriver.run(1500);

        // The home is paused first so that its resume below reloads the last video. The player is
        // taken through pause, stop and destroy before the saved record is awaited.
        home.pause();
        detail.pause().stop().destroy();
        AppDriver.waitUntil("the progress to be saved", () -> progress(backend, "801") != null);
        assertTrue(progress(backend, "801").get("playTime").getAsInt() >= 1);
        home.resume();
        // After resume, the home shows the video just watched and switches to its ll_video_before
        // view.
        AppDriver.waitUntil("the last video", () -> "驾驶证申领与实习期".equals(text(video, R.id.tv_video_title)));
        assertEquals(View.VISIBLE, video.findViewById(R.id.ll_video_before).getVisibility());
    }

    @Test
    public void controlsPlayPauseSeekAndFullScreenOnAVideoWatchedBefore() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        onWifi();
        // Video 801 is over at 300 s and is also the user's last video, so openLastVideo opens it.
        watched(backend, "801", 300, true);
        VideoDetailActivity detail = openLastVideo();
        // not timing: a video watched to the end waits for the user's tap
        AppDriver.run(600);
        // A position still at 0 after 600 ms shows that nothing started by itself.
        assertEquals(0, detail.getCurrentPosition());
        // The controller has no id, so it is found by class; the surface is tapped to bring up the
        // controls before the play button is used.
        View controller = find(detail.findViewById(R.id.fl_videoview_parent), MyController.class, null);
        detail.findViewById(R.id.surfaceView).performClick();
        SeekBar seek = find(controller, SeekBar.class, null);
        // The play button is taken as the first child of the seek bar's parent.
        View play = ((ViewGroup) seek.getParent()).getChildAt(0);
        play.performClick();
        AppDriver.waitUntil("the video to play", () -> detail.getCurrentPosition() > 0);

        assertTrue("a video watched to the end may be sought", seek.isEnabled());
        // Setting the progress alone does not seek. Calling the listener's onStopTrackingTouch, as
        // a released drag would, makes the seek. 30000 here is milliseconds, the unit
        // getCurrentPosition reports.
        seek.setProgress(30000);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        AppDriver.run(100);
        assertTrue(detail.getCurrentPosition() >= 30000);
        // A second tap on the same button pauses, after which the position stays put for a full
        // second.
        play.performClick();
        long paused = detail.getCurrentPosition();
        AppDriver.run(1000);
        assertEquals(paused, detail.getCurrentPosition());

        // Full screen hides the title bar and asks for landscape. Back then leaves full screen and
        // restores portrait instead of closing the page.
        find(controller, TextView.class, "全屏").performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.titleview).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.getRequestedOrientation());
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.titleview).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.getRequestedOrientation());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aVideoWatchedToTheEndIsSavedAsOverAndTheNextOnePlays() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        timing();
        onWifi();
        // A record not over at 20 s makes the player resume from 20000 ms with the seek bar
        // disabled.
        watched(backend, "801", 20, false);
        VideoDetailActivity detail = openLastVideo();
        AppDriver.waitUntil("the video to play", () -> detail.getCurrentPosition() >= 20000);
        assertFalse("no seeking before the end", find(detail.findViewById(R.id.fl_videoview_parent), SeekBar.class, null).isEnabled());

        // After 60 simulated seconds the video finishes; the player saves 801 as over at 300 s and
        // shows the next video's title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        AppDriver.waitUntil("the next video", () -> "记分周期与满分学习".equals(text(detail.findViewById(R.id.titleview), R.id.center_tv)));
        assertEquals(1, progress(backend, "801").get("isOver").getAsInt());
        assertEquals(300, progress(backend, "801").get("playTime").getAsInt());
    }

    @Test
    public void onMobileDataThePlayerPausesAndAsksFirst() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        timing();
        // onWifi is not called here, so Robolectric's default mobile network is active.
        watched(backend, "801", 0, false);
        VideoDetailActivity detail = openLastVideo();
        Dialog[] ask = new Dialog[1];
        // The mobile-data question is told apart from other dialogs by its tipContent view.
        AppDriver.waitUntil("the question", () -> (ask[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.tipContent) != null).findFirst().orElse(null)) != null);
        assertEquals("正在使用手机流量，是否继续播放？", ((TextView) ask[0].findViewById(R.id.tipContent)).getText().toString());
        // An unchanged position across one second shows playback is held while the question is
        // open.
        long at = detail.getCurrentPosition();
        AppDriver.run(1000);
        assertEquals(at, detail.getCurrentPosition());
        // The right button answers yes, and playback moves on.
        ask[0].findViewById(R.id.rightBtn).performClick();
        AppDriver.run(1000);
        assertTrue(detail.getCurrentPosition() > at);
    }
}

/*
 * Drives the video screens as a big-car student against the test backend. Each test edits the seed
 * user's record in the backend state, logs in, opens the video home and taps its study button,
 * then walks through the sectioned course list into the player. The helpers here set up the
 * student and fetch a section's grid. The progress checks reuse VideoDetailActivityTest's helpers,
 * which read the user's video records. The static timer and the big-car flag are reset after each
 * test so they do not leak into the next one.
 */
package com.brilavio.driverschool.maininterface.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.base.FloatTimerBean;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/** Course videos for big-car (A/B licence) students: the XunMei course list and the CC player. */
@RunWith(RobolectricTestRunner.class)
public class CCVideoDetailActivityTest {

    /**
     * Both fields are static, so anything one test leaves in them would carry into every later
     * test in the same run.
     */
    @After
    public void reset() {
        FloatTimerBean.clearTime();
        DriverApplication.isBigCarStudent = false;
    }

    /** The seed user learns for an A2 licence, with the timing service paid or not, and opens the video home's 去学习. */
    private static void bigCarStudentStudies(BackendServer backend, int timingPaid) {
        // Every helper that touches the shared backend state holds the backend's lock first, and
        // this edit does the same.
        synchronized (backend) {
            // The seed user is the first entry of the users array. An A2 licence makes it a
            // big-car student, and a timingPaid of 1 or 0 decides whether the course opens at all.
            JsonObject u = backend.state().getAsJsonArray("users").get(0).getAsJsonObject();
            u.addProperty("trainType", "A2");
            u.addProperty("timingPaid", timingPaid);
        }
        AppDriver.logIn("13800138000");
        // Wi-Fi keeps the player from stopping to ask about mobile data.
        VideoDetailActivityTest.onWifi();
        View home = Robolectric.buildActivity(VideoActivity.class).setup().get().findViewById(R.id.fl_content);
        // The count reaching 0/2 marks that the big-car course has loaded with no progress;
        // tapping study before that would act on a home that is not ready.
        AppDriver.waitUntil("the big-car course", () -> "0/2".equals(VideoDetailActivityTest.text(home, R.id.tv_video_num)));
        home.findViewById(R.id.bt_tostudy).performClick();
    }

    /** The grid of the section row of the list. */
    private static GridView section(DCVideoListActivity list, int row) {
        ListView sections = list.findViewById(R.id.lv_section);
        // The list fills asynchronously, so this waits for both section rows before reading one;
        // row can only be 0 or 1.
        AppDriver.waitUntil("the sections", () -> sections.getChildCount() == 2);
        return sections.getChildAt(row).findViewById(R.id.gv_selection);
    }

    @Test
    public void watchesTheFirstVideoOfTheCourseAndItsProgressIsSaved() {
        BackendServer backend = AppDriver.useBackend();
        bigCarStudentStudies(backend, 1);
        DCVideoListActivity list = AppDriver.next();
        GridView first = section(list, 0);
        assertEquals("第一章 大型车辆法规", ((TextView) list.findViewById(R.id.titleview).findViewById(R.id.center_tv)).getText().toString());
        // The first cell of the first section opens the player for video 851, the id whose record
        // is checked below.
        first.performItemClick(first.getChildAt(0), 0, 0);

        ActivityController<CCVideoDetailActivity> detail = AppDriver.nextController();
        // Both checks are needed, since isPlaying can be true before the position has moved past
        // zero.
        AppDriver.waitUntil("the video to play", () -> detail.get().isPlaying() && detail.get().getCurrentPosition() > 0);
        // Running 1.5 s gives at least one whole second of play time to save.
        AppDriver.run(1500);
        detail.pause();
        // The record is expected only after the activity pauses, so the test waits for it instead
        // of reading it at once.
        AppDriver.waitUntil("the progress to be saved", () -> VideoDetailActivityTest.progress(backend, "851") != null);
        // The check is >= 1 rather than an exact value because the saved time depends on how much
        // of the 1.5 s the player counted.
        assertTrue(VideoDetailActivityTest.progress(backend, "851").get("playTime").getAsInt() >= 1);
    }

    @Test
    public void aVideoPlayedToTheEndAsksForAFaceCheckAndCancellingSavesItAsOver() {
        BackendServer backend = AppDriver.useBackend();
        bigCarStudentStudies(backend, 1);
        GridView first = section(AppDriver.next(), 0);
        first.performItemClick(first.getChildAt(0), 0, 0);
        CCVideoDetailActivity detail = AppDriver.next();
        AppDriver.waitUntil("the video to play", () -> detail.getCurrentPosition() > 0);

        // The main looper's clock moves 60 seconds of simulated time without waiting in real time,
        // so playback can run on to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The one-slot array lets the lambda store the dialog it finds, since a lambda can only
        // capture effectively final locals.
        Dialog[] ask = new Dialog[1];
        // Only a showing dialog that has the common content view and the face-check text counts;
        // any other dialog shown earlier is skipped.
        AppDriver.waitUntil("the face check", () -> (ask[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.findViewById(R.id.tv_common_content) != null && VideoDetailActivityTest.text(d.findViewById(android.R.id.content),
                R.id.tv_common_content).equals("视频播放完成，请进行身份识别")).findFirst().orElse(null)) != null);
        // Cancelling the face check closes the player, yet the video must still be saved as over.
        ask[0].findViewById(R.id.iv_common_cancel).performClick();
        assertTrue(detail.isFinishing());
        AppDriver.waitUntil("the video saved as over", () -> VideoDetailActivityTest.progress(backend, "851") != null);
        // The saved record has isOver 1 and playTime 480, the full length.
        assertEquals(1, VideoDetailActivityTest.progress(backend, "851").get("isOver").getAsInt());
        assertEquals(480, VideoDetailActivityTest.progress(backend, "851").get("playTime").getAsInt());
    }

    @Test
    public void theCourseNeedsTheTimingServiceAndIsWatchedInOrder() {
        BackendServer backend = AppDriver.useBackend();
        // With timingPaid 0, the study button is refused with a dialog about opening timing, and
        // no activity starts.
        bigCarStudentStudies(backend, 0);
        AppDriver.waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_content)).getText().toString().contains("请先开通计时"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Once timing is paid in the backend, a freshly built home reads the new state and lets
        // the same tap through.
        synchronized (backend) {
            backend.state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("timingPaid", 1);
        }
        Robolectric.buildActivity(VideoActivity.class).setup().get().findViewById(R.id.bt_tostudy).performClick();
        GridView second = section(AppDriver.next(), 1);
        // The first video of the second section, tapped before the first section is done, only
        // gets the watch-in-order toast and starts nothing.
        second.performItemClick(second.getChildAt(0), 0, 0);
        assertEquals("请按顺序观看", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

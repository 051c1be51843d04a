/*
 * Drives the award video list against the test backend, in three stages. With no grants, tapping
 * the first level starts nothing and tapping the second only shows a dialog. The test then writes
 * a completed grant for award 901 into the first user's backend record and pauses and resumes the
 * screen. After that, the first row offers play, the second row's progress changes, and tapping
 * the first row opens the detail screen, which is watched until playback moves.
 */
package com.brilavio.driverschool.maininterface.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.video.VideoDetailActivityTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The video award screens (orphans, opened by intent): award videos unlock in level order, and an unlocked one plays. */
@RunWith(RobolectricTestRunner.class)
public class VideoAwardListActivityTest {

    @Test
    public void awardVideosUnlockInLevelOrderAndAnUnlockedOnePlays() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        VideoDetailActivityTest.onWifi();
        ActivityController<VideoAwardListActivity> screen = Robolectric.buildActivity(VideoAwardListActivity.class).setup();
        RecyclerView rows = screen.get().findViewById(R.id.swipe_target);
        AppDriver.waitUntil("the award videos", () -> rows.getChildCount() == 2);
        // The rows are read by index, so the wait above must see exactly two children first.
        assertEquals("解锁进度 0/1", VideoDetailActivityTest.text(rows.getChildAt(0), R.id.tv_progress));
        // the first level is unlocked by reward ads (none is served here); the next waits for it
        rows.getChildAt(0).performClick();
        // Robolectric queues each started intent, so null here means the tap on the locked first
        // level started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        rows.getChildAt(1).performClick();
        assertEquals("您一飞冲天的梦想很快能实现,但是我们提倡请先脚踏实地",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_content)).getText().toString());

        // The edit runs under the backend's monitor; Gson's add replaces any award_grants the
        // first user already had with just {"901": {"completeNum": 1}}.
        synchronized (backend) {
            JsonObject u = backend.state().getAsJsonArray("users").get(0).getAsJsonObject(), grants = new JsonObject(), done = new JsonObject();
            done.addProperty("completeNum", 1);
            grants.add("901", done);
            u.add("award_grants", grants);
        }
        // The test relies on this pause and resume to make the screen fetch the list again;
        // without it the grant written above would not show.
        screen.pause().resume();
        AppDriver.waitUntil("the first video unlocked", () -> rows.getChildAt(0).findViewById(R.id.tv_play).getVisibility() == View.VISIBLE);
        assertEquals("解锁进度 0/2", VideoDetailActivityTest.text(rows.getChildAt(1), R.id.tv_progress));
        rows.getChildAt(0).performClick();
        VideoAwardDetailActivity detail = AppDriver.next();
        // A current position above zero is taken as the sign that the award video has started
        // playing.
        AppDriver.waitUntil("the award video to play", () -> detail.getCurrentPosition() > 0);
        assertEquals("科一高频易错题精讲", VideoDetailActivityTest.text(detail.findViewById(R.id.titleview), R.id.center_tv));
    }
}

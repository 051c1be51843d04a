/*
 * Checks the order rule of the course list. A tap while logged out leads to the login screen, and
 * a logged-in user can start only the first of the three videos. Once all three are recorded as
 * over, any of them opens. The tap helper builds a new list on every call, so each tap sees the
 * backend state as it stands at that moment.
 */
package com.brilavio.driverschool.maininterface.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The course list lets a user open only its first video until every video of it is over (watching in order). */
@RunWith(RobolectricTestRunner.class)
public class NewVideoListActivityTest {

    /** Opens the list and taps its row. */
    private static Intent tap(int row) {
        // A new activity on every call means progress written between taps is read again.
        NewVideoListActivity list = Robolectric.buildActivity(NewVideoListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        AppDriver.waitUntil("the video list", () -> rows.getChildCount() == 3);
        rows.getChildAt(row).performClick();
        // Returns the intent of the activity the tap started, or null when it started none;
        // Robolectric removes it from its queue, so each tap is judged alone.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void opensOnlyTheFirstVideoUntilTheCourseIsOver() {
        BackendServer backend = AppDriver.useBackend();
        // Before login, the second row's tap starts the login screen.
        assertEquals(LoginActivity.class.getName(), tap(1).getComponent().getClassName());

        AppDriver.logIn("13800138000");
        assertNull(tap(1));
        assertEquals("请按顺序观看", ShadowToast.getTextOfLatestToast());
        assertEquals("801", tap(0).getStringExtra("video_id"));

        // All three videos are marked over at 300 seconds, which lifts the order rule; the last
        // call also makes 803 the last video.
        for (String id : new String[]{"801", "802", "803"}) VideoDetailActivityTest.watched(backend, id, 300, true);
        Intent third = tap(2);
        assertEquals(VideoDetailActivity.class.getName(), third.getComponent().getClassName());
        assertEquals("803", third.getStringExtra("video_id"));
    }
}

/*
 * Collects video 802 from its detail page, then finds, plays and deletes it from the Mine tab's
 * collection list. At each stage it checks the first user's collects in the backend state. The
 * collects helper reads that array while holding the backend's monitor and returns a deep copy, so
 * an assertion works on a snapshot instead of state the server may change during the check. The
 * steps depend on each other in order: the collection made on the detail page is the row the list
 * later shows, plays and deletes.
 */
package com.brilavio.driverschool.maininterface.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.practice.MyCollectionActivity;
import com.brilavio.driverschool.maininterface.activity.video.VideoActivity;
import com.brilavio.driverschool.maininterface.activity.video.VideoDetailActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Collected videos: a video collected on its page is listed under Mine → 我的收藏, plays from there and is deleted there. */
@RunWith(RobolectricTestRunner.class)
public class CollectVideoFragmentTest {

    /**
     * Returns an empty array when the user has no collects field, so callers can use isEmpty or
     * get whether or not the field exists.
     */
    private static JsonArray collects(BackendServer backend) {
        synchronized (backend) {
            JsonArray c = backend.state().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("collects");
            // The deep copy lets the result be read after the lock is released without seeing
            // later server writes.
            return c == null ? new JsonArray() : c.deepCopy();
        }
    }

    @Test
    public void aVideoCollectedOnItsPageIsListedPlayedAndDeleted() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent().putExtra("video_id", "802")).setup().get();
        // A positive duration shows the video has loaded, and only then is the collect button in
        // the title bar's right area tapped.
        AppDriver.waitUntil("the video", () -> detail.getDuration() > 0);
        ((ViewGroup) detail.findViewById(R.id.titleview)).findViewById(R.id.right_ll).performClick();
        AppDriver.waitUntil("the collection", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first stored collect's subID holds the video id given to the detail page, 802.
        assertEquals("802", collects(backend).get(0).getAsJsonObject().get("subID").getAsString());

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.ll_tab4).performClick();
        // Runs pending work after the tab switch so the Mine views exist before the collection
        // entry is tapped.
        AppDriver.run(20);
        main.findViewById(R.id.ll_mine_collect).performClick();
        MyCollectionActivity mine = AppDriver.next();
        ListView rows = mine.findViewById(R.id.swipe_target);
        // Two children are expected: the single collected video row and the footer row below it.
        AppDriver.waitUntil("the collected video", () -> rows.getChildCount() == 2);
        assertEquals("记分周期与满分学习", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_video_title)).getText().toString());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // getNextStartedActivity removes the intent it returns, so the footer check below sees
        // only what the footer click started.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("802", play.getStringExtra("video_id"));
        rows.performItemClick(rows.getChildAt(1), 1, 1); // the footer row below it opens nothing
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the row's swipe menu: 删除
        View delete = ((ViewGroup) rows.getChildAt(0)).getChildAt(1);
        assertEquals("删除", ((TextView) delete).getText().toString());
        delete.performClick();
        // Both sides must agree: the backend's collects are empty, and the adapter count drops
        // from 2 to 1, leaving only the footer.
        AppDriver.waitUntil("the row to go", () -> collects(backend).isEmpty() && rows.getAdapter().getCount() == 1);
        // The status view is visible once no video rows remain.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.multiple_status_view).getVisibility());
    }
}

/*
 * Marks video 802 as watched, then opens the video home twice. The first star tap collects that
 * last-watched video, and the star on a freshly built home removes the collection again. Each step
 * is checked by its toast and by the first user's collects in the backend state. lastVideo builds
 * a new VideoActivity on each call, so the second visit knows the collected state only from the
 * backend.
 */
package com.brilavio.driverschool.maininterface.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.video.VideoActivity;
import com.brilavio.driverschool.maininterface.activity.video.VideoDetailActivityTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The video home's star collects the last video watched, and a later visit takes the collection back by its ID. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    /**
     * Waits until the last-video card shows the title of video 802, then returns the content
     * container that holds the star.
     */
    private static View lastVideo() {
        View home = Robolectric.buildActivity(VideoActivity.class).setup().get().findViewById(R.id.fl_content);
        AppDriver.waitUntil("the last video", () -> "记分周期与满分学习".equals(VideoDetailActivityTest.text(home, R.id.tv_video_title)));
        return home;
    }

    /**
     * Returns false both when the collects field is missing and when it is an empty array.
     */
    private static boolean collected(BackendServer backend) {
        synchronized (backend) {
            JsonObject u = backend.state().getAsJsonArray("users").get(0).getAsJsonObject();
            return u.has("collects") && u.getAsJsonArray("collects").size() > 0;
        }
    }

    @Test
    public void theStarCollectsTheLastVideoAndALaterVisitUncollectsIt() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        // Records a watch of video 802, so the home page shows it as the last video.
        VideoDetailActivityTest.watched(backend, "802", 120, false);
        lastVideo().findViewById(R.id.iv_video_collect).performClick();
        AppDriver.waitUntil("the collection", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collected(backend));

        // A new home page is built here, and its star now removes the collection instead of adding
        // a second one.
        lastVideo().findViewById(R.id.iv_video_collect).performClick();
        AppDriver.waitUntil("the collection to go", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, collected(backend));
    }
}

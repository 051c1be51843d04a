/*
 * Checks the chapter-and-section course list used when the static CC_VIDEO flag is on. The video
 * home's study button opens this list, and picking a chapter reloads its sections. A video cell
 * then starts CCVideoDetailActivity with that video's id. The flag is set after login, before the
 * home is built, and reset after the test.
 */
package com.brilavio.driverschool.maininterface.activity.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.DriverApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Course videos in a CC_VIDEO build: the course by chapter and section (VIDEO_LIST), whose videos open the CC player. */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    /**
     * CC_VIDEO is static, so the true set by the test would otherwise carry into later tests.
     */
    @After
    public void reset() {
        DriverApplication.CC_VIDEO = false;
    }

    @Test
    public void listsTheCourseByChapterAndOpensAVideoOfTheChapterPicked() {
        AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        // Set before the home is built, so its study button routes to the chapter list rather than
        // the plain list.
        DriverApplication.CC_VIDEO = true;
        Robolectric.buildActivity(VideoActivity.class).setup().get().findViewById(R.id.bt_tostudy).performClick();
        VideoListActivity list = AppDriver.next();
        ListView chapters = list.findViewById(R.id.lv_chapter), sections = list.findViewById(R.id.lv_section);
        // The first load shows two chapters and the first chapter's two sections.
        AppDriver.waitUntil("the course", () -> chapters.getChildCount() == 2 && sections.getChildCount() == 2);
        assertEquals("第一章 法律法规", VideoDetailActivityTest.text(list.findViewById(R.id.titleview), R.id.center_tv));

        // Picking the second chapter replaces the sections with its single one, whose first video
        // is 803.
        chapters.performItemClick(chapters.getChildAt(1), 1, 1);
        AppDriver.waitUntil("the chapter's sections", () -> sections.getChildCount() == 1);
        GridView videos = sections.getChildAt(0).findViewById(R.id.gv_selection);
        videos.performItemClick(videos.getChildAt(0), 0, 0);
        // Nothing is launched for real; the intent the app asked to start is read back to check
        // its target and video_id.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CCVideoDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("803", play.getStringExtra("video_id"));
    }
}

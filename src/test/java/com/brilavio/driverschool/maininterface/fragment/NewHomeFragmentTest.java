/*
 * Tests the home page's switch between subject 1 and subject 4. This covers the stored subjectType
 * preference, the home data fetched for each subject, the top banner with its counted view, and
 * the dialogs shown while a timing session runs. FloatTimerBean.totalTime is static state that
 * outlives a test. The tests assign it seconds of timing to simulate a running session, and
 * stopTiming sets it back to 0 after every test so the next one does not start inside a session.
 */
package com.brilavio.driverschool.maininterface.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.FloatTimerBean;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipQuestionsActivity;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Switching subject 1 ↔ 4 from the home tabs 科一/科四. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {

    /**
     * Without this reset, a totalTime left at 720 by the timing test would make the next test's
     * first switch show a dialog instead of switching.
     */
    @After
    public void stopTiming() {
        // 0 means no timing is running, which is the state in which a subject switch happens at
        // once.
        FloatTimerBean.totalTime = 0;
    }

    @Test
    public void switchesAtOnceWithoutTiming() {
        AppDriver.useBackend();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TextView buyers = main.findViewById(R.id.tv_package_buyers);
        // subject 1 vip goods of the seed: 1280 + 420 + 350 + 75 sold
        AppDriver.waitUntil("subject 1 home data", () -> "2125 人购买".equals(buyers.getText().toString()));

        main.findViewById(R.id.tv_home_four).performClick();
        // With totalTime at 0 the preference changes as soon as the tab is clicked, before the
        // subject 4 home data arrives.
        assertEquals("4", SharedPreferencesUtils.get("subjectType", ""));
        // subject 4: 960 + 300 sold, 50 of its questions for 小车
        AppDriver.waitUntil("subject 4 home data", () -> "1260 人购买".equals(buyers.getText().toString()));
        // None of the 50 subject 4 questions for 小车 has been done yet, so the counter reads 0/50.
        assertEquals("0/50 题", ((TextView) main.findViewById(R.id.tv_title_num)).getText().toString());

        main.findViewById(R.id.tv_home_one).performClick();
        // Switching back needs no confirmation either, and the buyer count returns to the subject
        // 1 sum of 2125.
        assertEquals("1", SharedPreferencesUtils.get("subjectType", ""));
        AppDriver.waitUntil("subject 1 home data again", () -> "2125 人购买".equals(buyers.getText().toString()));
    }

    /** The top carousel shows the subject's banners; a tap opens the banner's target and the backend counts the view. */
    @Test
    public void topBannerOpensItsTargetAndIsCounted() {
        BackendServer backend = AppDriver.useBackend();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ViewGroup top = main.findViewById(R.id.banner_top);
        // The test treats the banner's first child as its ViewPager and waits below until the
        // pager has at least one page attached.
        ViewPager pages = (ViewPager) top.getChildAt(0);
        AppDriver.waitUntil("the top banners", () -> pages.getChildCount() > 0);
        ImageView first = (ImageView) pages.getChildAt(0);
        assertTrue(top.isShown());
        // A non-null drawable shows the banner image was set, not just the view created.
        assertNotNull(first.getDrawable());

        first.performClick();
        // banner 201 of subject 1 leads to page 9, the VIP question courses
        assertEquals(VipQuestionsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The view is recorded by a request sent after the click, so the test waits for it. The
        // has() guard is needed because ad_views is absent until the first record; exactly one
        // record is expected, for ad 201.
        AppDriver.waitUntil("the view to be counted", () -> {
            synchronized (backend) {
                return backend.state().has("ad_views") && backend.state().getAsJsonArray("ad_views").size() == 1
                        && "201".equals(backend.state().getAsJsonArray("ad_views").get(0).getAsJsonObject().get("ad_id").getAsString());
            }
        });
    }

    @Test
    public void timingUnderTenMinutesAsksFirst() {
        AppDriver.useBackend();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Lets the start-up work of the home page run before the timer is set.
        AppDriver.run(500);
        // 300 seconds is 5 minutes, below the 10 minutes named in the dialog, so the switch must
        // ask first.
        FloatTimerBean.totalTime = 300;

        main.findViewById(R.id.tv_home_four).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(((TextView) ask.findViewById(R.id.tipContent)).getText().toString().contains("未满10分钟"));
        // While the dialog is open the subject is still 1.
        assertEquals("1", SharedPreferencesUtils.get("subjectType", "1"));

        // Confirming with the right button both switches to subject 4 and clears the timer to 0.
        ask.findViewById(R.id.rightBtn).performClick();
        assertEquals("4", SharedPreferencesUtils.get("subjectType", ""));
        assertEquals(0, FloatTimerBean.totalTime);

        // 12 minutes into subject 4's timing, 科一 in tab 3 asks for the sign-out first
        FloatTimerBean.totalTime = 720;
        // Tab 3 holds NewQuestionsFragment, found below by its class-name tag after a short run
        // lets it attach.
        main.findViewById(R.id.ll_tab3).performClick();
        AppDriver.run(20);
        main.getSupportFragmentManager().findFragmentByTag(NewQuestionsFragment.class.getName()).getView().findViewById(R.id.tv_two).performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tipContent)).getText().toString().endsWith("签退后才可以学习其他科目"));
        // The request is refused with a sign-out message, so the subject stays 4.
        assertEquals("4", SharedPreferencesUtils.get("subjectType", ""));
    }
}

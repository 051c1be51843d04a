/*
 * Drives screens that the app's own code never starts, each opened directly by Robolectric with
 * the extras it reads, against the backend that AppDriver.useBackend() sets up. The guide test
 * walks the pager to its last page and checks both ways out through its button. From the splash
 * path, the button records the first start and opens the login screen. When the guide is opened
 * with otherCome, the button only finishes it. The second test checks the novice guidance screen's
 * title and that the reply screen, once its right-hand action is clicked, finishes with RESULT_OK.
 */
package com.brilavio.driverschool.maininterface.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.mine.ReplyActivity;
import com.brilavio.driverschool.maininterface.activity.practice.NoviceGuidanceActivity;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens no code of the app starts (declared in the manifest): each opens with the extras it reads. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void theGuideLeadsToTheLoginFromItsLastPage() {
        AppDriver.useBackend();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.vp);
        // The pager holds four pages, so index 3, set below, is the last one.
        assertEquals(4, pages.getAdapter().getCount());
        // The button stays disabled until the last page is reached.
        assertFalse(guide.findViewById(R.id.btn).isEnabled());
        pages.setCurrentItem(3);
        guide.findViewById(R.id.btn).performClick();
        // The key "isFristStart" is used as written; clicking on the last page stores "1" under
        // it.
        assertEquals("1", SharedPreferencesUtils.get("isFristStart", ""));
        // getNextStartedActivity takes the intent off the queue, so the null check at the end sees
        // only what the second guide starts.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(login.getBooleanExtra("SplashAtyCome", false) && guide.isFinishing());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // opened from elsewhere it only closes
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class,
                new Intent().putExtra("otherCome", true)).setup().get();
        ((ViewPager) again.findViewById(R.id.vp)).setCurrentItem(3);
        // With otherCome set, the same click finishes the guide without starting any screen.
        again.findViewById(R.id.btn).performClick();
        assertTrue(again.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void otherOrphanScreensOpen() {
        AppDriver.useBackend();
        NoviceGuidanceActivity novice = Robolectric.buildActivity(NoviceGuidanceActivity.class).setup().get();
        assertEquals("新手指引", ((TextView) novice.findViewById(R.id.center_tv)).getText().toString());

        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class).setup().get();
        reply.findViewById(R.id.right_ll).performClick();
        // The close is awaited rather than checked at once, because it may only come after a
        // backend round trip.
        AppDriver.waitUntil("the reply screen to close", reply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
    }
}

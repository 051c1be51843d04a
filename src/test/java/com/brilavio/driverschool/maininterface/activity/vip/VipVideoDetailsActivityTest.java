/*
 * Checks the VIP video course from tab 2 of the main screen as a trial and then as a bought
 * course. It opens the course from the NewExamFragment list and checks that the buy bar is on
 * screen. It then checks that the second video is refused, and that the buy panel returns once 61
 * seconds of looper time have passed the trial. After AppDriver.bought("5008"), a directly opened
 * course page hides the buy bar and plays its second video.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.fragment.NewExamFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The VIP exam-room videos of tab 2: a trial until the course is bought. */
@RunWith(RobolectricTestRunner.class)
public class VipVideoDetailsActivityTest {

    /**
     * Reads the text of the TextView with this id on the given activity, failing if the view is of
     * another type.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anUnboughtCourseIsATrialOfItsFirstVideo() {
        AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.ll_tab2).performClick();
        // Twenty milliseconds let the tab switch attach its fragment before the fragment is looked
        // up by its class-name tag.
        AppDriver.run(20);
        RecyclerView courses = main.getSupportFragmentManager().findFragmentByTag(NewExamFragment.class.getName())
                .getView().findViewById(R.id.rv_list2);
        AppDriver.waitUntil("the video courses", () -> courses.getAdapter().getItemCount() > 0);
        courses.getChildAt(0).performClick();
        VipVideoDetailsActivity trial = AppDriver.next();
        RecyclerView videos = trial.findViewById(R.id.rv_purchase);
        // Two laid-out rows mean both of the course's videos are drawn.
        AppDriver.waitUntil("the videos", () -> videos.getChildCount() == 2);
        assertEquals("科二倒车入库视频课", text(trial, R.id.tv_video_title));
        assertEquals(View.VISIBLE, trial.findViewById(R.id.tr_bottom).getVisibility());
        View buy = trial.findViewById(R.id.tv_pay_fees);
        int[] at = new int[2];
        buy.getLocationInWindow(at);
        // getLocationInWindow gives the button's top in the window. The button passes only if it
        // has a width and its bottom edge, top plus height, is within the decor view's height.
        assertTrue("the buy button is on screen", buy.getWidth() > 0 && at[1] + buy.getHeight() <= trial.getWindow().getDecorView().getHeight());

        // no other video in the trial; at the end of the first the buy panel comes back
        videos.getChildAt(1).performClick();
        assertEquals("请先购买服务", ShadowToast.getTextOfLatestToast());
        trial.findViewById(R.id.bt_trytosee).performClick();
        // The main looper clock moves forward 61 seconds, which is enough to end the trial
        // playback started by the try button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, trial.findViewById(R.id.ll_notbuy).getVisibility());

        AppDriver.bought("5008");
        VipVideoDetailsActivity full = Robolectric.buildActivity(VipVideoDetailsActivity.class,
                new Intent().putExtra("goodsID", "5008").putExtra("isTryToSee", true)).setup().get();
        RecyclerView list = full.findViewById(R.id.rv_purchase);
        AppDriver.waitUntil("the bought course", () -> list.getChildCount() == 2);
        assertEquals(View.GONE, full.findViewById(R.id.tr_bottom).getVisibility());
        list.getChildAt(1).performClick();
        // Clicking the second video starts it, and its row marks this with the tv_bought view
        // becoming visible.
        AppDriver.waitUntil("the second video playing", () ->
                list.getChildAt(1).findViewById(R.id.tv_bought).getVisibility() == View.VISIBLE);
    }
}

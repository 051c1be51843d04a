/*
 * Buys package 5003 and goods 5008 through the backend, then opens 我的视频 from the mine tab. The
 * bought screen keeps courses in its first fragment's list and videos in its second. The test
 * checks the first course's row. It then taps that row and the third row, and reads each intent
 * the taps start: the first must open the question study screen carrying the package's order id,
 * and the third must open the VIP video details with type 5.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipVideoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** My bought courses, from the mine tab's 我的视频. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class VipBoughtActivityTest {

    @Test
    public void listsTheCoursesOfABoughtPackageAndTheBoughtVideos() {
        AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        // The order id returned for the package is kept because the study intent must hand it back
        // as order_question_id.
        String packageOrder = AppDriver.bought("5003"); // 5001, 5004 and 5006
        AppDriver.bought("5008");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.ll_tab4).performClick();
        AppDriver.run(20);
        main.findViewById(R.id.ll_my_video).performClick();
        VipBoughtActivity bought = AppDriver.next();
        // The fragment manager lists the courses page at index 0 and the videos page at index 1.
        RecyclerView courses = list(bought, 0), videos = list(bought, 1);
        // Courses are counted as laid-out children, which the class's tall screen qualifier gives
        // room for; videos are counted through the adapter.
        AppDriver.waitUntil("the bought courses", () -> courses.getChildCount() == 3 && videos.getAdapter().getItemCount() == 1);
        View first = courses.getChildAt(0);
        assertEquals("科一精选500题", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("马上做题", ((TextView) first.findViewById(R.id.tv_do_exercise)).getText().toString());

        first.performClick();
        // Each getNextStartedActivity call takes the oldest unread intent, so this one belongs to
        // the tap on the first course.
        Intent study = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipQuestionsStartActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(packageOrder, study.getStringExtra("order_question_id"));
        courses.getChildAt(2).performClick(); // the explanation videos
        Intent explain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipVideoDetailsActivity.class.getName(), explain.getComponent().getClassName());
        assertEquals(5, explain.getIntExtra("type", 0));
    }

    /**
     * Returns the swipe_target list inside the fragment at the given index; it throws if the index
     * is out of range or that fragment has no view yet.
     */
    private static RecyclerView list(VipBoughtActivity a, int page) {
        Fragment f = a.getSupportFragmentManager().getFragments().get(page);
        return f.getView().findViewById(R.id.swipe_target);
    }
}

/*
 * Opens the special-exercise screen from the home tab and checks the counts it shows for the seed
 * bank: 4 chapters, the rule groups, and the done and undone totals. Answering one question from
 * the undone group, closing that page, then pausing and resuming the screen must move the question
 * from undone to done.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import static com.brilavio.driverschool.maininterface.activity.practice.Practice.answer;
import static com.brilavio.driverschool.maininterface.activity.practice.Practice.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The special exercises group the bank by rule, type and tag, and by what the user has done. */
@RunWith(RobolectricTestRunner.class)
public class SpecialExerciseActivityTest {

    @Test
    public void groupsCountTheBankAndFollowWhatWasAnswered() {
        AppDriver.useBackend();
        MainTabActivity main = Practice.logInToHome().get();
        main.findViewById(R.id.bt_special_exercise).performClick();
        ActivityController<SpecialExerciseActivity> controller = Practice.next();
        View special = controller.get().getWindow().getDecorView();
        assertEquals("共 4 章", text(special, R.id.tv_chapter_count));
        assertEquals("共 1 题", text(special, R.id.tv_xg_count)); // new rule: 1002
        assertEquals("共 1 题", text(special, R.id.tv_yc_count)); // easy error: 1007
        assertEquals("共 100 题", text(special, R.id.tv_sj_count));
        // Before anything is answered, done is 0 and undone covers the whole 100.
        assertEquals("共 0 题", text(special, R.id.tv_yz_count));
        assertEquals("共 100 题", text(special, R.id.tv_wz_count));
        // one text type, two question types, six knowledge tags
        assertEquals(9, ((RecyclerView) special.findViewById(R.id.special_exercise_gridview)).getAdapter().getItemCount());
        assertTrue("the groups' grid has room", special.findViewById(R.id.special_exercise_gridview).getHeight() > 0);

        special.findViewById(R.id.ll_yz).performClick();
        // An empty group shows this toast instead of opening a question page.
        assertEquals("暂无可做题目！", ShadowToast.getTextOfLatestToast());
        special.findViewById(R.id.ll_wz).performClick();
        ActivityController<QuestionDetailActivity> undone = Practice.next();
        answer(undone.get(), 1001, R.id.lineC);
        // The question page is closed completely so the special screen is back on top.
        undone.pause().stop().destroy();
        // The counts below are checked after a pause and resume, the point at which the screen
        // must show them refreshed.
        controller.pause().resume();
        assertEquals("共 1 题", text(special, R.id.tv_yz_count));
        // 100 - 1: question 1001, answered through the undone group, now counts as done.
        assertEquals("共 99 题", text(special, R.id.tv_wz_count));
    }
}

/*
 * Tests studying a bought VIP question course. The first test buys 5001 and reaches its start
 * screen from tab 3, where 103 questions are unfinished. It answers question 1001 wrongly, goes
 * back, and checks the end screen's counts and the answer the backend saved under vip_records for
 * 5001. A new start screen built from the same order then counts that answer. The second test uses
 * the study helper to visit 5001, then 5007, then 5001 again, and expects the first visit's wrong
 * answer on the third screen. The page helper finds a question's view by the questionID argument
 * of its fragment.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.practice.QuestionDetailActivity;
import com.brilavio.driverschool.maininterface.fragment.NewQuestionsFragment;
import com.brilavio.driverschool.maininterface.fragment.OneQuestionFragment;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** Study a bought VIP question course from tab 3. */
@RunWith(RobolectricTestRunner.class)
public class VipQuestionsStartActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void answersInTheCourseCountAndAreSavedForTheCourse() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        // The order id is kept because the second start screen below is built with it as
        // order_question_id.
        String order = AppDriver.bought("5001");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        AppDriver.startQuestionService();
        AppDriver.waitUntil("the bank to load", () -> "1".equals(SharedPreferencesUtils.get("initQuestion", "")));
        main.findViewById(R.id.ll_tab3).performClick();
        AppDriver.run(20);
        RecyclerView courses = main.getSupportFragmentManager().findFragmentByTag(NewQuestionsFragment.class.getName())
                .getView().findViewById(R.id.rv_list2);
        AppDriver.waitUntil("the courses", () -> courses.getAdapter().getItemCount() > 0);
        courses.getChildAt(0).performClick();
        VipQuestionsStartActivity start = AppDriver.next();
        // Before any answer, all 103 questions of the course count as unfinished; the practice
        // screen below must show the same total.
        AppDriver.waitUntil("the course's counts", () -> "103".equals(text(start, R.id.tv_unfinished)));

        start.findViewById(R.id.tv_start).performClick();
        ActivityController<QuestionDetailActivity> practice = AppDriver.nextController();
        QuestionDetailActivity q = practice.get();
        assertEquals("103", text(q, R.id.totalQ));
        page(q, 1001).findViewById(R.id.lineA).performClick(); // wrong: the answer is C
        AppDriver.run(1200);
        q.findViewById(R.id.backBtn).performClick();
        // Robolectric does not pause an activity when another one starts, so the practice screen
        // is paused by hand before the end screen is taken as the next activity.
        practice.pause();
        VipQuestionsEndActivity end = AppDriver.next();
        assertEquals("1", text(end, R.id.tv_error));
        // One answered question out of 103 leaves 102 unfinished and one error.
        assertEquals("未做题 102", text(end, R.id.tv_unfinished));
        synchronized (backend) {
            JsonObject saved = backend.state().getAsJsonArray("users").get(0).getAsJsonObject()
                    .getAsJsonObject("vip_records").getAsJsonObject("5001");
            // The saved answer is keyed by question id and holds status 2 and the chosen option A;
            // the whole JSON string is compared, so any extra field or extra answer fails the
            // test.
            assertEquals("{\"1001\":{\"status\":2,\"selectAns\":\"A\"}}", saved.toString());
        }

        // the course's start screen counts the saved answer
        VipQuestionsStartActivity again = Robolectric.buildActivity(VipQuestionsStartActivity.class, new Intent()
                .putExtra("goods_id", "5001").putExtra("order_question_id", order).putExtra("title", "科一精选500题")).setup().get();
        AppDriver.waitUntil("the new counts", () -> "102".equals(text(again, R.id.tv_unfinished)));
        assertEquals("1", text(again, R.id.tv_error));
        assertEquals("100%", text(again, R.id.tv_percentage));
    }

    /** Each course keeps its own answers on the device, however the user goes between courses. */
    @Test
    public void eachCourseKeepsItsOwnAnswers() {
        AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        AppDriver.bought("5003"); // the package holds 5001
        AppDriver.bought("5007");
        ActivityController<QuestionDetailActivity> first = study("5001");
        page(first.get(), 1001).findViewById(R.id.lineA).performClick();
        AppDriver.run(1200);
        first.get().findViewById(R.id.backBtn).performClick();
        // The first practice is taken through its full lifecycle before course 5007 opens, so the
        // third visit cannot reuse its in-memory state and must read what was kept for 5001.
        first.pause().stop().destroy();
        study("5007").pause().stop().destroy();
        QuestionDetailActivity third = study("5001").get();
        // One wrong answer means the answer from the first visit was not replaced by the visit to
        // 5007.
        assertEquals("1", text(third, R.id.wrongNums));
    }

    /** The course's start screen and its start button, up to the practice screen it opens. */
    private static ActivityController<QuestionDetailActivity> study(String goodsID) {
        // The title extra is only the goods id, and no order_question_id is passed.
        VipQuestionsStartActivity start = Robolectric.buildActivity(VipQuestionsStartActivity.class, new Intent()
                .putExtra("goods_id", goodsID).putExtra("title", goodsID)).setup().get();
        // The course's details have arrived once the validity line is filled in with its prefix.
        AppDriver.waitUntil("the course", () -> text(start, R.id.tv_validity).startsWith("有效截止：2"));
        // Earlier intents are cleared so that nextController picks the practice screen this tap
        // starts rather than one left from an earlier call.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        start.findViewById(R.id.tv_start).performClick();
        return AppDriver.nextController();
    }

    /**
     * Returns the view of the first OneQuestionFragment whose questionID argument matches and
     * whose view exists; fragments with no view are skipped, and an AssertionError is thrown when
     * nothing matches.
     */
    private static android.view.View page(QuestionDetailActivity screen, int questionID) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof OneQuestionFragment && f.getArguments().getInt("questionID") == questionID && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("question " + questionID + " is not on screen");
    }
}

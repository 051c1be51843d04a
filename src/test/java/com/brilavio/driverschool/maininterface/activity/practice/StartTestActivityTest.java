/*
 * Runs the mock exam from the home tab against a local backend: opening it, answering, handing in,
 * reading the result screen and the saved exam, and reviewing the wrong answer. Further cases
 * cover the ID-number prompt before a first exam, the again button when no goods are offered, and
 * the exam clock after the hand-in dialog is dismissed. answer() and text() are shared helpers,
 * also used statically by the wrong-question tests. openMockExam() waits for the exam tips dialog
 * before returning the start screen.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.databaseutils.AllQuestionDataBaseUtil;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.fragment.OneQuestionFragment;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.TimeAlertTextView;
import com.brilavio.driverschool.view.dialog.CardIDInputDialog;
import com.brilavio.driverschool.view.dialog.ExamTipsDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import backend.BackendServer;

/** The mock exam from the home tab, its score and its wrong answers. */
@RunWith(RobolectricTestRunner.class)
public class StartTestActivityTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the right choice of the question on screen, or another one; returns the question's ID. */
    static int answer(QuestionDetailActivity page, boolean right) {
        // The ID is read from the pager's current item before the click, so it names the question
        // answered even after the page moves on.
        int item = page.viewPager.getCurrentItem(), id = page.questionRecords.get(item).getQuestionID();
        String answer = AllQuestionDataBaseUtil.getInstance(page).getOneQuestion(id, "1").getAnswer();
        // A right pick is the answer's first letter; a wrong one is 'B' when the answer is "A" and
        // 'A' otherwise, so an answer of "C" gives 'A'.
        char pick = right ? answer.charAt(0) : answer.equals("A") ? 'B' : 'A';
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // The pager keeps neighbouring pages' fragments alive as well, so only the fragment
            // whose "position" argument matches the current item is tapped.
            if (f instanceof OneQuestionFragment && f.getArguments().getInt("position") == item) {
                f.getView().findViewById(new int[]{R.id.lineA, R.id.lineB, R.id.lineC, R.id.lineD}[pick - 'A']).performClick();
            }
        }
        // AppDriver.run(1100) follows each tap, so consecutive calls answer consecutive questions,
        // as the exam test relies on.
        AppDriver.run(1100);
        return id;
    }

    private static StartTestActivity openMockExam(MainTabActivity main) {
        main.findViewById(R.id.bt_simulation_test).performClick();
        StartTestActivity start = AppDriver.next();
        AppDriver.waitUntil("the exam paper", () -> ShadowDialog.getLatestDialog() instanceof ExamTipsDialog);
        return start;
    }

    @Test
    public void mockExamIsScoredSavedAndItsWrongAnswerReviewed() {
        BackendServer backend = AppDriver.useBackend();
        StartTestActivity start = openMockExam(AppDriver.startLoggedIn());
        // the paper holds 100 of the seed's subject-1 questions for 小车, for 45 minutes
        assertEquals("100题", text(start, R.id.question));
        assertEquals("45分钟", text(start, R.id.testTime));
        start.findViewById(R.id.start_test).performClick();
        SimulationAndTrueActivity exam = AppDriver.next();
        assertTrue("the question pager has room", exam.viewPager.getHeight() > 0);
        // each answer moves on to the next question: the first one answered wrong, the second right
        int wrongId = answer(exam, false);
        answer(exam, true);
        // One wrong and one right answer leave the right count at 1.
        assertEquals("1", text(exam, R.id.rightNums));
        exam.findViewById(R.id.submit_test).performClick();
        // rightBtn confirms handing in; leftBtn, used in the clock test, dismisses the dialog and
        // keeps the exam going.
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();

        TestResultActivity result = AppDriver.next();
        assertEquals("1", text(result, R.id.test_grade));
        assertEquals("不及格", text(result, R.id.tv_qualified));
        assertEquals("1", text(result, R.id.look_for_faults));
        JsonObject saved = backend.state().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("exams").get(0).getAsJsonObject();
        assertEquals(1, saved.get("score").getAsInt());
        // The saved wrong list is "/"-separated and starts with the first question, the one
        // answered wrong.
        assertTrue(saved.get("wrongQuestion").getAsString().startsWith(wrongId + "/"));
        // 查看错题: the wrong answer of this exam, from check_wrong_record
        result.findViewById(R.id.look_for_faults).performClick();
        QuestionDetailActivity review = AppDriver.next();
        assertEquals(1, review.questionRecords.size());
        assertEquals(wrongId, review.questionRecords.get(0).getQuestionID());
    }

    @Test
    public void idNumberIsAskedForAndCheckedBeforeTheFirstExam() {
        BackendServer backend = AppDriver.useBackend();
        // a user with no ID number on file
        JsonObject user = backend.state().getAsJsonArray("users").get(0).getAsJsonObject();
        // An empty IDNum in the shared state makes the app ask for the number when the exam is
        // started.
        user.addProperty("IDNum", "");
        MainTabActivity main = AppDriver.startLoggedIn();
        main.findViewById(R.id.tv_home_four).performClick();
        // subject 4: 50 questions for 30 minutes
        StartTestActivity start = openMockExam(main);
        assertEquals("30分钟", text(start, R.id.testTime));
        // The 10-character number is refused and nothing starts; the 18-character one is accepted
        // and opens the 50-question paper.
        for (String card : new String[]{"4401061990", "44010619900101123X"}) {
            start.findViewById(R.id.start_test).performClick();
            AppDriver.waitUntil("the ID number dialog", () -> ShadowDialog.getLatestDialog() instanceof CardIDInputDialog);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_card_number)).setText(card);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
            if (card.length() < 18) {
                AppDriver.waitUntil("the refusal", () -> "请输入正确的身份证号".equals(ShadowToast.getTextOfLatestToast()));
                assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            }
        }
        SimulationAndTrueActivity exam = AppDriver.next();
        assertEquals(50, exam.questionRecords.size());
        // user is the same JSON object held in the backend state, so the saved number shows up
        // here without a reload.
        assertEquals("44010619900101123X", user.get("IDNum").getAsString());
    }

    @Test
    public void againWithNoGoodsOnOfferStaysOnTheResult() {
        BackendServer backend = AppDriver.useBackend();
        synchronized (backend) {
            // Removes every goods entry of types 11, 14 and 19 while holding the backend's lock,
            // leaving the result screen nothing to offer.
            backend.state().getAsJsonArray("goods").asList().removeIf(g ->
                    Arrays.asList("11", "14", "19").contains(g.getAsJsonObject().get("goodsType").getAsString()));
        }
        StartTestActivity start = openMockExam(AppDriver.startLoggedIn());
        start.findViewById(R.id.start_test).performClick();
        SimulationAndTrueActivity exam = AppDriver.next();
        answer(exam, true);
        exam.findViewById(R.id.submit_test).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        TestResultActivity result = AppDriver.next();
        // Tapping again before the goods request ends would not exercise the empty offer.
        AppDriver.waitUntil("the goods on offer", () -> !result.loadingDialog.isShowing());
        result.findViewById(R.id.tv_again).performClick();
        assertFalse(result.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void examClockKeepsOneSecondPerSecondAfterTheSubmitDialogIsClosed() {
        AppDriver.useBackend();
        StartTestActivity start = openMockExam(AppDriver.startLoggedIn());
        start.findViewById(R.id.start_test).performClick();
        SimulationAndTrueActivity exam = AppDriver.next();
        TimeAlertTextView clock = exam.findViewById(R.id.time_count);
        // 交卷, then 继续答题 within the same second: the clock stops and starts again
        exam.findViewById(R.id.submit_test).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.leftBtn).performClick();
        // Runs what is due now, so the clock has restarted before its first reading.
        shadowOf(Looper.getMainLooper()).idle();
        int before = clock.getRemainTime();
        // Advances the paused main looper by 10 s; a clock running twice after the restart would
        // count about 20 and fail the 9..11 range.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        int ticked = before - clock.getRemainTime();
        assertTrue("the clock counted " + ticked + " s in 10 s", ticked >= 9 && ticked <= 11);
    }
}

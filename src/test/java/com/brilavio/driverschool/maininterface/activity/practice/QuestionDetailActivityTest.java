/*
 * Robolectric tests of QuestionDetailActivity, the practice screen, in its order, random, skill
 * and chapter-like list types. Most tests pick the backend with useBackend, log in through
 * Practice.logInToHome and open the screen with Practice.next. They answer through
 * Practice.answer, which taps a choice and then lets the app run. They then reload
 * QuestionRecordTableUtil for the seed user, or read the backend's state under the server's
 * monitor. A record's status is 1 for right, 2 for wrong and 3 for not answered, and an unanswered
 * record's selectAns reads "undo".
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import static com.brilavio.driverschool.maininterface.activity.practice.Practice.answer;
import static com.brilavio.driverschool.maininterface.activity.practice.Practice.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.databaseutils.AllQuestionDataBaseUtil;
import com.brilavio.driverschool.databaseutils.QuestionRecordTableUtil;
import com.brilavio.driverschool.databaseutils.WrongQuestionRecordTableUtil;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.login.LoginActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipQuestionSkillActivity;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.ShareToFriendDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

    /** 顺序练习 records each answer locally and in the backend, and comes back to where the user stopped. */
    @Test
    public void orderPracticeRecordsAnswersUploadsThemAndResumes() {
        BackendServer backend = AppDriver.useBackend();
        ActivityController<MainTabActivity> main = Practice.logInToHome();
        main.get().findViewById(R.id.bt_order_practice).performClick();
        ActivityController<QuestionDetailActivity> practice = Practice.next();
        QuestionDetailActivity q = practice.get();
        answer(q, 1001, R.id.lineC); // right: goes on to the next question
        answer(q, 1002, R.id.lineB); // wrong: the answer is A
        // One right and one wrong answer so far.
        assertEquals("1", text(q.getWindow().getDecorView(), R.id.rightNums));
        assertEquals("1", text(q.getWindow().getDecorView(), R.id.wrongNums));

        String uid = Practice.seedUser().get("userID").getAsString();
        QuestionRecordTableUtil records = QuestionRecordTableUtil.getInstance(q);
        // initQuestionRecord loads the table for the user, the "inorder" list and subject "1";
        // getQuestionRecordList reads what it loaded.
        records.initQuestionRecord(uid, "inorder", "1");
        List<String> saved = new ArrayList<>();
        for (QuestionRecordBean r : records.getQuestionRecordList()) saved.add(r.getQuestionID() + ":" + r.getStatus() + r.getSelectAns());
        // Only the first four records are compared; those after the answered two stay at status 3
        // with "undo".
        assertEquals("[1001:1C, 1002:2B, 1003:3undo, 1004:3undo]", saved.subList(0, 4).toString());
        // Only the wrong answer reaches the wrong-question book.
        List<QuestionRecordBean> wrong = WrongQuestionRecordTableUtil.getInstance(q).getQuestionRecordList(uid, "1");
        assertEquals(1, wrong.size());
        assertEquals(1002, wrong.get(0).getQuestionID());

        // leaving the screen sends the answers; the home counts them
        q.findViewById(R.id.backBtn).performClick();
        // Destroying the practice screen and pausing then resuming home drives the lifecycle that
        // sends the answers and refreshes the home count.
        practice.pause().stop().destroy();
        main.pause().resume();
        // Two done out of the bank's 100 questions.
        AppDriver.waitUntil("the done count", () -> "2/100 题".equals(text(main.get().getWindow().getDecorView(), R.id.tv_title_num)));
        synchronized (backend) {
            JsonObject done = Practice.seedUser().getAsJsonObject("records").getAsJsonObject("1");
            // The backend keeps each subject's answers keyed by question ID with status and chosen
            // letter.
            assertEquals("{\"1001\":{\"status\":1,\"selectAns\":\"C\"},\"1002\":{\"status\":2,\"selectAns\":\"B\"}}", done.toString());
        }

        main.get().findViewById(R.id.bt_order_practice).performClick();
        QuestionDetailActivity again = Practice.<QuestionDetailActivity>next().get();
        // Page 2 is 1003, the first question after the two answered ones.
        assertEquals(2, again.viewPager.getCurrentItem());
        assertEquals("已默认回到上次答题位置", ShadowToast.getTextOfLatestToast());
    }

    /** 随机练习 practises a shuffled copy of the whole bank in its own record table. */
    @Test
    public void randomPracticeGoesThroughTheWholeBankShuffled() {
        AppDriver.useBackend();
        ActivityController<MainTabActivity> main = Practice.logInToHome();
        main.get().findViewById(R.id.bt_torandom).performClick();
        QuestionDetailActivity q = Practice.<QuestionDetailActivity>next().get();
        // The random list holds the whole bank of 100.
        assertEquals("100", text(q.getWindow().getDecorView(), R.id.totalQ));
        int first = q.questionRecords.get(0).getQuestionID();
        String answer = AllQuestionDataBaseUtil.getInstance(q).getOneQuestion(first, "1").getAnswer();
        // A wrong choice is picked on purpose: B when the answer is A, and A otherwise, so an
        // answer of C gets A.
        answer(q, first, answer.equals("A") ? R.id.lineB : R.id.lineA);

        String uid = Practice.seedUser().get("userID").getAsString();
        QuestionRecordTableUtil records = QuestionRecordTableUtil.getInstance(q);
        // Random practice has its own "random" list in the record table.
        records.initQuestionRecord(uid, "random", "1");
        List<Integer> ids = new ArrayList<>();
        for (QuestionRecordBean r : records.getQuestionRecordList()) ids.add(r.getQuestionID());
        assertEquals(first, (int) ids.get(0));
        // The record of the first question shows the wrong answer.
        assertEquals(2, records.getQuestionRecordList().get(0).getStatus());
        Collections.sort(ids);
        // Once sorted, the random list's IDs equal the bank's subject-1 ID list, so the shuffle
        // neither drops nor repeats a question.
        assertEquals(AllQuestionDataBaseUtil.getInstance(q).getAllQuestionID("1"), ids);
        // Wrong answers in random practice reach the same wrong-question book.
        assertEquals(first, WrongQuestionRecordTableUtil.getInstance(q).getQuestionRecordList(uid, "1").get(0).getQuestionID());
    }

    /** The explanation shows the skill tip on a metered free trial; once it runs out the tip is cut and leads to buying. */
    @Test
    public void skillTipsAreFreeForThreeQuestionsThenLeadToBuying() {
        BackendServer backend = AppDriver.useBackend();
        ActivityController<MainTabActivity> main = Practice.logInToHome();
        main.get().findViewById(R.id.bt_order_practice).performClick();
        QuestionDetailActivity q = Practice.<QuestionDetailActivity>next().get();
        // unanswered, the page shows no tip panel
        for (int id : new int[]{R.id.tv_ans_mnemonic, R.id.ll_mnemonic, R.id.ll_skill_more, R.id.ll_info_count, R.id.ll_info, R.id.tv_info_all}) {
            // Before an answer, none of the tip views are shown.
            assertEquals(View.GONE, Practice.page(q, 1001).findViewById(id).getVisibility());
        }
        answer(q, 1001, R.id.lineC);
        View first = Practice.page(q, 1001);
        // The first free view shows the tip title whole.
        assertEquals("驾驶证与记分：实习期一年整，记满十二要学考，七十岁起年年体检。", text(first, R.id.tv_skill_title));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_skill_des).getVisibility());
        // Two of the three free views are left after the first one.
        assertEquals("2", text(first, R.id.tv_info_remain_times));
        answer(q, 1002, R.id.lineA);
        answer(q, 1003, R.id.lineC);
        answer(q, 1004, R.id.lineA);
        View fourth = Practice.page(q, 1004);
        // After the three free views the title is cut and ends in "...".
        assertEquals("交通信号：红灯停绿灯行，右...", text(fourth, R.id.tv_skill_title));
        assertEquals("0", text(fourth, R.id.tv_info_remain_times));
        assertEquals(View.VISIBLE, fourth.findViewById(R.id.ll_skill_more).getVisibility());
        synchronized (backend) {
            // The backend counted exactly the three free views; 1004 is not among them.
            assertEquals("[\"1001\",\"1002\",\"1003\"]", Practice.seedUser().get("skill_views").toString());
        }
        fourth.findViewById(R.id.ll_skill_more).performClick();
        // The "more" button leads to the paid skill screen.
        assertEquals(VipQuestionSkillActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Bought skill tips show whole and open the questions that share the tip. */
    @Test
    public void boughtSkillTipsOpenTheSimilarQuestions() {
        BackendServer backend = AppDriver.useBackend();
        synchronized (backend) {
            // Seeds an order by user 10001 for goods 5012 with status "2" and a pay time of now,
            // which the test relies on to count as a purchase.
            backend.state().getAsJsonArray("orders").add(JsonParser.parseString(
                    "{\"orderID\": \"9001\", \"userID\": \"10001\", \"goodsID\": \"5012\", \"orderStatus\": \"2\", \"payTime\": "
                            + System.currentTimeMillis() + "}"));
        }
        ActivityController<MainTabActivity> main = Practice.logInToHome();
        main.get().findViewById(R.id.bt_order_practice).performClick();
        QuestionDetailActivity q = Practice.<QuestionDetailActivity>next().get();
        q.findViewById(R.id.reciteBtn).performClick(); // 背题: the answers and explanations show
        // The tip is filled in later, so the test waits for its title before checking the page.
        AppDriver.waitUntil("the skill tip", () -> text(Practice.page(q, 1001), R.id.tv_skill_title).length() > 0);
        View page = Practice.page(q, 1001);
        // Once bought, the page has no "more" button leading to buying.
        assertEquals(View.GONE, page.findViewById(R.id.ll_skill_more).getVisibility());
        // Three questions share this tip.
        assertEquals("3", text(page, R.id.tv_info_count));
        page.findViewById(R.id.tv_info_all).performClick();
        QuestionDetailActivity similar = Practice.<QuestionDetailActivity>next().get();
        assertEquals(QuestionDetailActivity.LIST_TYPE_SKILL, similar.getListType());
        List<Integer> ids = new ArrayList<>();
        for (QuestionRecordBean r : similar.questionRecords) ids.add(r.getQuestionID());
        // The similar-question list keeps the order 1001, 1002, 1003.
        assertEquals(Arrays.asList(1001, 1002, 1003), ids);
    }

    /** A multiple-choice answer is right only with every letter; answers go up in fives while practising. */
    @Test
    public void multipleChoiceNeedsEveryLetterAndAnswersGoUpInFives() {
        BackendServer backend = AppDriver.useBackend();
        MainTabActivity main = Practice.logInToHome().get();
        // Switches the home screen to subject 4, whose bank holds the multiple-choice questions.
        main.findViewById(R.id.tv_home_four).performClick();
        main.findViewById(R.id.bt_order_practice).performClick();
        QuestionDetailActivity q = Practice.<QuestionDetailActivity>next().get();
        View first = Practice.page(q, 4001); // A|B|D
        // All three letters of A|B|D are selected before the answer is submitted.
        for (int id : new int[]{R.id.lineA, R.id.lineB, R.id.lineD}) first.findViewById(id).performClick();
        answer(q, 4001, R.id.submit_multiple_answer);
        // 4002 answered A is right, and 4003 answered B is wrong.
        answer(q, 4002, R.id.lineA);
        answer(q, 4003, R.id.lineB);
        q.viewPager.setCurrentItem(3); // a wrong answer stays: the user swipes on
        // Only A out of A|C is chosen, so 4004 is recorded as wrong with "A".
        Practice.page(q, 4004).findViewById(R.id.lineA).performClick(); // A|C
        answer(q, 4004, R.id.submit_multiple_answer);
        // The expected upload, keyed by question ID, with each question's status and chosen
        // letters.
        JsonObject expected = (JsonObject) JsonParser.parseString("{\"4001\":{\"status\":1,\"selectAns\":\"A|B|D\"},\"4002\":{\"status\":1,\"selectAns\":\"A\"},"
                + "\"4003\":{\"status\":2,\"selectAns\":\"B\"},\"4004\":{\"status\":2,\"selectAns\":\"A\"},"
                + "\"4006\":{\"status\":1,\"selectAns\":\"B\"}}");
        synchronized (backend) {
            // After four answers the backend has no subject-4 records yet.
            assertFalse("four answers wait in the buffer", Practice.seedUser().has("records")
                    && Practice.seedUser().getAsJsonObject("records").has("4"));
        }
        q.viewPager.setCurrentItem(4);
        // Gives the next page time to be built, so Practice.page can find 4006's fragment.
        AppDriver.run(100);
        answer(q, 4006, R.id.lineB);
        // The fifth answer sends all five together.
        AppDriver.waitUntil("five answers to go up", () -> {
            synchronized (backend) {
                return Practice.seedUser().has("records") && expected.equals(Practice.seedUser().getAsJsonObject("records").get("4"));
            }
        });
    }

    /** A guest practises with local records only: the uploads are refused quietly and the skill tip asks to log in. */
    @Test
    public void guestsPractiseLocallyAndLogInForSkillTips() {
        BackendServer backend = AppDriver.useBackend();
        // Built without logging in, so the practice runs as a guest.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        AppDriver.startQuestionService();
        // The question service fills the bank; "initQuestion" set to "1" marks it loaded.
        AppDriver.waitUntil("the bank to load", () -> "1".equals(SharedPreferencesUtils.get("initQuestion", "")));
        main.findViewById(R.id.bt_order_practice).performClick();
        ActivityController<QuestionDetailActivity> practice = Practice.next();
        QuestionDetailActivity q = practice.get();
        answer(q, 1001, R.id.lineA);
        View page = Practice.page(q, 1001);
        // A guest sees the tip cut with "..." like a user with no free views left.
        AppDriver.waitUntil("the skill tip", () -> text(page, R.id.tv_skill_title).endsWith("..."));
        practice.pause();
        // Pausing lets the uploads go out, and the extra time lets their refusals come back.
        AppDriver.run(500);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView tip = d.findViewById(R.id.tipContent);
            // A refused upload must not raise a dialog that asks the user to log in again.
            assertFalse("no token-expiry dialog", tip != null && tip.getText().toString().contains("登录"));
        }
        synchronized (backend) {
            // Nothing reached the backend for the guest.
            assertFalse(Practice.seedUser().has("records"));
        }
        page.findViewById(R.id.ll_skill_more).performClick();
        // For a guest the tip's "more" button leads to login instead of buying.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The question page's share icon shows, and a tap on it opens the share dialog. */
    @Test
    public void shareIconShowsAndOpensTheShareDialog() {
        AppDriver.useBackend();
        MainTabActivity main = Practice.logInToHome().get();
        main.findViewById(R.id.bt_order_practice).performClick();
        QuestionDetailActivity q = Practice.<QuestionDetailActivity>next().get();
        // A pager height above zero shows the screen was laid out, so the icon has a real
        // position.
        assertTrue("the question pager has room", q.viewPager.getHeight() > 0);
        View icon = q.findViewById(R.id.share);
        assertTrue(icon.isShown() && icon.getWidth() > 0 && icon.getHeight() > 0);
        int[] at = new int[2];
        icon.getLocationInWindow(at);
        // The centre of the icon: for an icon at (300, 40) that is 48 by 48, the touch lands at
        // (324, 64).
        float x = at[0] + icon.getWidth() / 2f, y = at[1] + icon.getHeight() / 2f;
        q.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up sent through the activity reach the icon by normal hit testing, so a
        // view covering it would catch the touch instead.
        q.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Dialog share = ShadowDialog.getLatestDialog();
        // The tap opened the share dialog, and it is showing.
        assertTrue(share instanceof ShareToFriendDialog && share.isShowing());
    }

    /** 顺序练习's 清空: the records start again from the first question. */
    @Test
    public void clearingRecordsStartsAgainAtTheFirstQuestion() {
        AppDriver.useBackend();
        MainTabActivity main = Practice.logInToHome().get();
        main.findViewById(R.id.bt_order_practice).performClick();
        QuestionDetailActivity q = Practice.<QuestionDetailActivity>next().get();
        answer(q, 1001, R.id.lineC);
        answer(q, 1002, R.id.lineB);
        q.findViewById(R.id.tv_clean).performClick();
        // The clear asks for confirmation, and rightBtn confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        // The wrong count going back to "0" shows the clear has been applied on screen.
        AppDriver.waitUntil("the records to clear", () -> "0".equals(text(q.getWindow().getDecorView(), R.id.wrongNums)));
        assertEquals(0, q.viewPager.getCurrentItem());
        QuestionRecordTableUtil records = QuestionRecordTableUtil.getInstance(q);
        records.initQuestionRecord(Practice.seedUser().get("userID").getAsString(), "inorder", "1");
        // Every record of the list is back to not answered.
        for (QuestionRecordBean r : records.getQuestionRecordList()) assertEquals(3, r.getStatus());
    }

    /** The practice page's 设置: auto-next off keeps a right answer on screen; night mode reaches the open question. */
    @Test
    public void settingsTurnOffAutoNextAndSwitchToNight() {
        AppDriver.useBackend();
        MainTabActivity main = Practice.logInToHome().get();
        main.findViewById(R.id.bt_order_practice).performClick();
        QuestionDetailActivity q = Practice.<QuestionDetailActivity>next().get();
        q.findViewById(R.id.configButton).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        // Turns auto-next off; the setting is saved under "skip".
        settings.findViewById(R.id.iv_openTo).performClick();
        // Switches to night mode, saved as "bg_model" "3".
        settings.findViewById(R.id.iv_yejian).performClick();
        AppDriver.run(50);
        TextView content = Practice.page(q, 1001).findViewById(R.id.questionContent);
        // The open question's text takes the night colour C30 without being reopened.
        assertEquals(q.getColor(R.color.C30), content.getCurrentTextColor());
        assertEquals("3", SharedPreferencesUtils.get("bg_model", ""));

        answer(q, 1001, R.id.lineC);
        // With auto-next off, a right answer keeps the pager on the first question.
        assertEquals(0, q.viewPager.getCurrentItem());
        assertEquals("false", SharedPreferencesUtils.get("skip", ""));
    }
}

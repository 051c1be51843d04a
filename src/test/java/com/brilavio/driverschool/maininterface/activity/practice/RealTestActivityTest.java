/*
 * Drives the paid real-exam flow end to end through the app and a local backend. Before purchase,
 * the home screen's real-exam image opens the goods page. Once both subjects' real-exam goods are
 * marked bought and the home data is refreshed, the same image starts the exam instead. The
 * subject 1 paper is answered once, handed in, and its record checked both on screen and in the
 * backend's JSON state. The subject 4 paper is then opened, and both papers go through
 * assertLaidOut for the answer sheet's geometry.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.QuestionBean;
import com.brilavio.driverschool.databaseutils.AllQuestionDataBaseUtil;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipGoodsDetailsActivity;
import com.brilavio.driverschool.maininterface.fragment.NewHomeFragment;
import com.brilavio.driverschool.view.dialog.RealTestHintDialog;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The paid real-exam simulation ("全真考试"). */
@RunWith(RobolectricTestRunner.class)
public class RealTestActivityTest {

    @Test
    public void realExamOpensOnlyOnceBoughtAndItsScoreGoesToTheRecords() {
        BackendServer backend = AppDriver.useBackend();
        // Cleared first so the wait below passes only on home data loaded in this run, not on a
        // value left in the static field by earlier code.
        NewHomeFragment.homeFragmentDataBean = null;
        MainTabActivity main = AppDriver.startLoggedIn();
        AppDriver.waitUntil("the home data", () -> NewHomeFragment.homeFragmentDataBean != null);
        // not bought: the real-exam image opens the goods page of the subject's real-exam goods
        main.findViewById(R.id.iv_ad_video).performClick();
        Intent goods = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipGoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("5004", goods.getStringExtra("goodsID"));

        // the real exams of both subjects paid for on the backend (a test's hook; the app's own payment stays unpaid), then a pull to refresh
        AppDriver.bought("5004");
        AppDriver.bought("5005");
        ((SwipeToLoadLayout) main.findViewById(R.id.mRefresh)).setRefreshing(true);
        AppDriver.waitUntil("the home data to say bought", () -> NewHomeFragment.homeFragmentDataBean.getRealExamIsBuy() == 1);
        main.findViewById(R.id.iv_ad_video).performClick();
        StartRealTestActivity start = AppDriver.next();
        start.findViewById(R.id.tv_start).performClick();
        // the paper of subject 1 from the seed bank: 100 questions, the answer sheet laid out once
        RealTestActivity exam = AppDriver.next();
        assertEquals(100, exam.questionRecords.size());
        assertLaidOut(exam);

        // the first question answered right, then the paper handed in
        QuestionBean q = AllQuestionDataBaseUtil.getInstance(exam).getOneQuestion(exam.questionRecords.get(0).getQuestionID(), "1");
        // Maps the stored answer to a view: a true/false question ("判断题") uses iv_right for "A"
        // and iv_wrong otherwise; any other type indexes tv_a..tv_d by the first letter, so "C"
        // gives 'C' - 'A' = 2 and tv_c.
        int choice = "判断题".equals(q.getQuestionType()) ? (q.getAnswer().equals("A") ? R.id.iv_right : R.id.iv_wrong)
                : new int[]{R.id.tv_a, R.id.tv_b, R.id.tv_c, R.id.tv_d}[q.getAnswer().charAt(0) - 'A'];
        exam.findViewById(choice).performClick();
        exam.findViewById(R.id.tv_submit).performClick();
        // The first dialog confirms handing in; the wait then needs the result dialog titled as
        // failed, since one right answer out of 100 cannot pass.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppDriver.waitUntil("the result", () -> ShadowDialog.getLatestDialog() instanceof RealTestHintDialog && "考试不及格".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        ExamRecordActivity records = AppDriver.next();
        // The records screen's tv_hig text becomes "1", matching the single right answer.
        AppDriver.waitUntil("the records", () -> "1".equals(((TextView) records.findViewById(R.id.tv_hig)).getText().toString()));
        // The backend state is a JSON tree; its first user's first exam entry is the paper just
        // handed in, and its rightQuestion holds only the one answered ID.
        JsonObject saved = backend.state().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("exams").get(0).getAsJsonObject();
        assertEquals("全真考试", saved.get("examType").getAsString());
        assertEquals(String.valueOf(q.getQuestionID()), saved.get("rightQuestion").getAsString());

        // subject 4: a paper of 50
        main.findViewById(R.id.tv_home_four).performClick();
        // Switching subject reloads the home data; waiting for goods 5005 and the bought flag
        // keeps the tap below from acting on subject 1's data.
        AppDriver.waitUntil("the home data of subject 4", () -> "5005".equals(NewHomeFragment.homeFragmentDataBean.getRealExamGoodsId())
                && NewHomeFragment.homeFragmentDataBean.getRealExamIsBuy() == 1);
        main.findViewById(R.id.iv_ad_video).performClick();
        AppDriver.<StartRealTestActivity>next().findViewById(R.id.tv_start).performClick();
        RealTestActivity four = AppDriver.next();
        assertEquals(50, four.questionRecords.size());
        assertLaidOut(four);
    }

    /** The answer sheet's 11 rows share the height the screen gives it, and no further layout pass is asked for. */
    private static void assertLaidOut(RealTestActivity exam) {
        AppDriver.run(100);
        View sheet = exam.findViewById(R.id.view_catalogue);
        RecyclerView cells = exam.findViewById(R.id.rv_list);
        assertTrue(sheet.getHeight() > 0);
        // Integer division: a sheet 1100 px high must give a first cell of exactly 100 px, and
        // 1105 px would still give 100.
        assertEquals(sheet.getHeight() / 11, cells.getChildAt(0).getHeight());
        // A pending layout request would mean the sizes read above are not final.
        assertFalse(sheet.isLayoutRequested() || cells.isLayoutRequested());
    }
}

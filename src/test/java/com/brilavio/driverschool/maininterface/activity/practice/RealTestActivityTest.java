package com.brilavio.driverschool.maininterface.activity.practice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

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
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** J22: the paid real-exam simulation ("全真考试"). */
@RunWith(RobolectricTestRunner.class)
public class RealTestActivityTest {

    @Test
    public void realExamOpensOnlyOnceBoughtAndItsScoreGoesToTheRecords() {
        BackendServer backend = AppDriver.useBackend();
        // a real paper has 100 questions (its answer sheet is laid out for 100 or 50): the seed's 9 for 小车 and 91 more
        for (int id = 1101; id < 1192; id++) {
            backend.state().getAsJsonObject("questions").getAsJsonArray("1").add(JsonParser.parseString("{\"questionID\": " + id
                    + ", \"learnTypeID\": \"1\", \"questionType\": \"判断题\", \"vehicleModel\": \"1,2,3,4\", \"questionContent\": \"判断题"
                    + id + "\", \"choice\": \"A、正确|B、错误\", \"answer\": \"A\"}"));
        }
        NewHomeFragment.homeFragmentDataBean = null;
        MainTabActivity main = AppDriver.startLoggedIn();
        AppDriver.waitUntil("the home data", () -> NewHomeFragment.homeFragmentDataBean != null);
        // not bought: the real-exam image opens the goods page of the subject's real-exam goods
        main.findViewById(R.id.iv_ad_video).performClick();
        Intent goods = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipGoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("5004", goods.getStringExtra("goodsID"));

        // the goods paid for on the backend (a test's hook; the app's own payment stays unpaid), then a pull to refresh
        synchronized (backend) {
            backend.state().getAsJsonArray("orders").add(JsonParser.parseString(
                    "{\"orderID\": \"9001\", \"userID\": \"10001\", \"goodsID\": \"5004\", \"orderStatus\": \"2\"}"));
        }
        ((SwipeToLoadLayout) main.findViewById(R.id.mRefresh)).setRefreshing(true);
        AppDriver.waitUntil("the home data to say bought", () -> NewHomeFragment.homeFragmentDataBean.getRealExamIsBuy() == 1);
        main.findViewById(R.id.iv_ad_video).performClick();
        StartRealTestActivity start = AppDriver.next();
        start.findViewById(R.id.tv_start).performClick();
        RealTestActivity exam = AppDriver.next();
        assertEquals(100, exam.questionRecords.size());

        // the first question answered right, then the paper handed in
        QuestionBean q = AllQuestionDataBaseUtil.getInstance(exam).getOneQuestion(exam.questionRecords.get(0).getQuestionID(), "1");
        int choice = "判断题".equals(q.getQuestionType()) ? (q.getAnswer().equals("A") ? R.id.iv_right : R.id.iv_wrong)
                : new int[]{R.id.tv_a, R.id.tv_b, R.id.tv_c, R.id.tv_d}[q.getAnswer().charAt(0) - 'A'];
        exam.findViewById(choice).performClick();
        exam.findViewById(R.id.tv_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppDriver.waitUntil("the result", () -> ShadowDialog.getLatestDialog() instanceof RealTestHintDialog && "考试不及格".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        ExamRecordActivity records = AppDriver.next();
        AppDriver.waitUntil("the records", () -> "1".equals(((TextView) records.findViewById(R.id.tv_hig)).getText().toString()));
        JsonObject saved = backend.state().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("exams").get(0).getAsJsonObject();
        assertEquals("全真考试", saved.get("examType").getAsString());
        assertEquals(String.valueOf(q.getQuestionID()), saved.get("rightQuestion").getAsString());
    }
}

/*
 * Robolectric tests of the exam-record screens, built on exams placed straight into the test
 * backend's state. seedExams attaches three exams to the first user's "exams" array and returns
 * that same array object. Because of that, the tests can see afterwards what the backend kept or
 * removed. One test checks ExamRecordActivity's best score and pass rate and opens a record for
 * review. The other checks that TestRecordActivity clears the current subject's records from both
 * the screen and the backend.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import static com.brilavio.driverschool.maininterface.activity.practice.StartTestActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Exam records and score history. */
@RunWith(RobolectricTestRunner.class)
public class ExamRecordActivityTest {

    /** Two subject-1 exams (a pass of 95, then a fail of 60) and one of subject 4, as SAVE_EXAM stores them. */
    private static JsonArray seedExams(BackendServer backend) {
        // Exam 2 lists 1001, 1002 and 1004: 1001 is in rightQuestion, 1002 is in wrongQuestion as
        // "id/choice", so "1002/B" means B was chosen, and 1004 is in neither list. The subject-4
        // exam scores 98, higher than both subject-1 exams.
        JsonArray exams = JsonParser.parseString("["
                + "{\"examID\": \"1\", \"subject_type\": \"1\", \"examType\": \"模拟考试\", \"score\": 95, \"startTime\": \"2024-05-01 09:00:00\", \"use_time\": \"30:00\","
                + " \"allQuestion\": \"1001,1002\", \"rightQuestion\": \"1001,1002\", \"wrongQuestion\": \"\", \"rightAnswers\": \"2\", \"wrongAnswers\": \"0\", \"notAnswers\": \"0\"},"
                + "{\"examID\": \"2\", \"subject_type\": \"1\", \"examType\": \"模拟考试\", \"score\": 60, \"startTime\": \"2024-05-02 09:00:00\", \"use_time\": \"40:00\","
                + " \"allQuestion\": \"1001,1002,1004\", \"rightQuestion\": \"1001\", \"wrongQuestion\": \"1002/B\", \"rightAnswers\": \"1\", \"wrongAnswers\": \"1\", \"notAnswers\": \"1\"},"
                + "{\"examID\": \"3\", \"subject_type\": \"4\", \"examType\": \"模拟考试\", \"score\": 98, \"startTime\": \"2024-05-03 09:00:00\", \"use_time\": \"20:00\","
                + " \"allQuestion\": \"4001\", \"rightQuestion\": \"4001\", \"wrongQuestion\": \"\", \"rightAnswers\": \"1\", \"wrongAnswers\": \"0\", \"notAnswers\": \"0\"}]").getAsJsonArray();
        // Gson's add stores the element itself, so the returned array is the live list the backend
        // changes.
        backend.state().getAsJsonArray("users").get(0).getAsJsonObject().add("exams", exams);
        return exams;
    }

    @Test
    public void recordsShowBestScoreAndPassRateAndOpenForReview() {
        seedExams(AppDriver.useBackend());
        MainTabActivity main = AppDriver.startLoggedIn();
        main.findViewById(R.id.bt_to_my_testrecords).performClick();
        ExamRecordActivity records = AppDriver.next();
        ListView list = records.findViewById(R.id.swipe_target);
        // Only the two subject-1 exams are listed; the subject-4 exam is left out.
        AppDriver.waitUntil("the records", () -> list.getAdapter().getCount() == 2);
        // The best of 95 and 60 is 95, so the subject-4 score of 98 does not count.
        assertEquals("95", text(records, R.id.tv_hig));
        // One pass out of two exams gives 1 / 2 = 50.00%.
        assertEquals("50.00%", text(records, R.id.tv_probability));

        // the newest record first: its questions in review, right, wrong with the choice made, and not answered
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Row 0 is exam 2, so the review holds 1001, 1002 and 1004 in that order.
        QuestionDetailActivity review = AppDriver.next();
        int[] status = new int[3];
        for (int i = 0; i < 3; i++) status[i] = review.questionRecords.get(i).getStatus();
        // Status 1 is right, 2 is wrong and 3 is not answered, in the order of the exam's
        // allQuestion field.
        assertEquals("[1, 2, 3]", java.util.Arrays.toString(status));
        QuestionRecordBean wrong = review.questionRecords.get(1);
        assertEquals(1002, wrong.getQuestionID());
        // The chosen letter comes from the part after the slash in "1002/B".
        assertEquals("B", wrong.getSelectAns());
    }

    @Test
    public void recordListScreenClearsTheSubjectsRecords() {
        // TestRecordActivity is the records screen of the build without the VIP question bank
        JsonArray exams = seedExams(AppDriver.useBackend());
        AppDriver.startLoggedIn();
        TestRecordActivity records = Robolectric.buildActivity(TestRecordActivity.class).setup().get();
        ListView list = records.findViewById(R.id.swipe_target);
        AppDriver.waitUntil("the records", () -> list.getAdapter().getCount() == 2);
        // The highest score shows here under another view ID than on ExamRecordActivity.
        assertEquals("95", text(records, R.id.highest_score));
        records.findViewById(R.id.right_ll).performClick();
        // right_ll asks for confirmation in a dialog, and its rightBtn confirms the clearing.
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        AppDriver.waitUntil("the list to empty", () -> list.getAdapter().getCount() == 0);
        // With no records left, the highest score falls back to "0".
        assertEquals("0", text(records, R.id.highest_score));
        // only the subject-4 exam is left on the backend
        assertEquals(1, exams.size());
        assertEquals("4", exams.get(0).getAsJsonObject().get("subject_type").getAsString());
    }
}

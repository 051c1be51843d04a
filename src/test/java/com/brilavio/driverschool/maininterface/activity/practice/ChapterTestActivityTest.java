/*
 * Robolectric tests that drive the chapter and knowledge-point lists through the real screens
 * against the test backend. Each test calls AppDriver.useBackend, logs in through
 * Practice.logInToHome and clicks through to ChapterTestActivity. It then opens a
 * QuestionDetailActivity from a list row and checks the question records that screen loaded. The
 * helper records flattens those beans into "id:status" strings so a whole list compares as one
 * string. The helper click turns a flat list position into an item click.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import static com.brilavio.driverschool.maininterface.activity.practice.Practice.answer;
import static com.brilavio.driverschool.maininterface.activity.practice.Practice.text;
import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.databaseutils.QuestionRecordTableUtil;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Chapters from the bank's learn types, knowledge points from the backend's tree. */
@RunWith(RobolectricTestRunner.class)
public class ChapterTestActivityTest {

    /**
     * Each bean becomes "questionID:status", so question 1004 with status 3 gives "1004:3". Status
     * 1 is right, 2 is wrong and 3 is not answered, as the assertions in these tests show.
     */
    private static List<String> records(List<QuestionRecordBean> list) {
        List<String> out = new ArrayList<>();
        for (QuestionRecordBean r : list) out.add(r.getQuestionID() + ":" + r.getStatus());
        return out;
    }

    /** Clicks the list row at the flat position (a chapter, or a knowledge point of an expanded group). */
    private static void click(ExpandableListView list, int flat) {
        // An ExpandableListView's getAdapter is the flattened adapter, where group rows and the
        // child rows of expanded groups share one index range. getView builds a fresh row for that
        // index, because performItemClick needs a view. The flat index is passed as both position
        // and id.
        list.performItemClick(list.getAdapter().getView(flat, null, list), flat, flat);
    }

    @Test
    public void chapterPracticeKeepsItsOwnRecords() {
        AppDriver.useBackend();
        MainTabActivity main = Practice.logInToHome().get();
        main.findViewById(R.id.bt_tochapters).performClick();
        // The explicit type witness is needed because the call's result goes straight into get(),
        // so Java cannot infer T from the assignment.
        ChapterTestActivity chapters = Practice.<ChapterTestActivity>next().get();
        ExpandableListView list = chapters.findViewById(R.id.swipe_target);
        // the four subject 1 chapters; those of subject 4 have no question here
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
        // No group is expanded, so a flat position equals a group index, and 1 is the second
        // chapter.
        click(list, 1); // 道路交通信号
        QuestionDetailActivity q = Practice.<QuestionDetailActivity>next().get();
        // Both of the chapter's questions start unanswered.
        assertEquals("[1004:3, 1005:3]", records(q.questionRecords).toString());
        answer(q, 1004, R.id.lineA);

        QuestionRecordTableUtil table = QuestionRecordTableUtil.getInstance(q);
        // Reloading the record table under the key "chapter2" for the seed user and subject "1"
        // shows the tap was stored there: 1004 turns to status 1 and 1005 stays at 3.
        table.initQuestionRecord(Practice.seedUser().get("userID").getAsString(), "chapter2", "1");
        assertEquals("[1004:1, 1005:3]", records(table.getQuestionRecordList()).toString());
    }

    @Test
    public void knowledgePointsComeFromTheBackendTree() {
        AppDriver.useBackend();
        MainTabActivity main = Practice.logInToHome().get();
        main.findViewById(R.id.bt_special_exercise).performClick();
        SpecialExerciseActivity special = Practice.<SpecialExerciseActivity>next().get();
        // Waits for the special-exercise screen to show its count of six points, so the backend
        // tree has arrived before the list is opened.
        AppDriver.waitUntil("the knowledge tree", () -> "共 6 考点".equals(text(special.getWindow().getDecorView(), R.id.tv_knowledge_count)));
        special.findViewById(R.id.ll_knowledge).performClick();
        ChapterTestActivity points = Practice.<ChapterTestActivity>next().get();
        ExpandableListView list = points.findViewById(R.id.swipe_target);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(4, list.getExpandableListAdapter().getChildrenCount(1));
        list.expandGroup(1); // 安全驾驶: 信号灯与标志标线, 让行规则, …
        // The packed position (group 1, child 1) maps to flat row 3 while only group 1 is
        // expanded: group 0 is row 0, group 1 is row 1, its child 0 is row 2 and its child 1 is
        // row 3.
        click(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1)));
        QuestionDetailActivity q = Practice.<QuestionDetailActivity>next().get();
        // A knowledge point opens with the chapter list type.
        assertEquals(QuestionDetailActivity.LIST_TYPE_CHAPTER, q.getListType());
        assertEquals("[1005:3, 1008:3]", records(q.questionRecords).toString());

        // the first points of the two groups keep their own places
        click(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)));
        answer(Practice.<QuestionDetailActivity>next().get(), 1004, R.id.lineA);
        // Expanding group 0 moves group 1's rows down, so positions are recomputed with
        // getFlatListPosition rather than kept.
        list.expandGroup(0);
        click(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)));
        // Group 0's first point still opens on page 0, so the answer given under group 1's first
        // point did not move this point's saved place.
        assertEquals(0, Practice.<QuestionDetailActivity>next().get().viewPager.getCurrentItem());
    }
}

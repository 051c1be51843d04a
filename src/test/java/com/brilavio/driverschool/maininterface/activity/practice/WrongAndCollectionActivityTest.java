/*
 * Exercises the wrong-question book and its collection tab through the app and a local backend. A
 * wrong answer given in sequential practice shows up grouped by chapter and leaves once answered
 * right, and clearing empties the book. Collections seeded on the backend reach the device through
 * Mine's user-info load, are listed by chapter for the current subject, and are cleared for that
 * subject only. A wrong multiple choice in the book's review is checked in the local wrong-record
 * table. page() finds a tab's view by fragment class and fails the test when none is attached.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import static com.brilavio.driverschool.maininterface.activity.practice.StartTestActivityTest.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.databaseutils.CollectRecordTableUtil;
import com.brilavio.driverschool.databaseutils.QuestionRecordTableUtil;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.fragment.CollectionFragment;
import com.brilavio.driverschool.maininterface.fragment.WrongFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The wrong-question book and its collection tab. */
@RunWith(RobolectricTestRunner.class)
public class WrongAndCollectionActivityTest {

    private static View page(WrongAndCollectionActivity book, Class<? extends Fragment> tab) {
        for (Fragment f : book.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void wrongAnswerInPracticeIsReviewedByChapterAndLeavesOnceAnsweredRight() {
        AppDriver.useBackend();
        MainTabActivity main = AppDriver.startLoggedIn();
        main.findViewById(R.id.bt_order_practice).performClick();
        QuestionDetailActivity practice = AppDriver.next();
        // The first practice question is answered wrong, and its ID is kept to match the review
        // later.
        int id = answer(practice, false);
        practice.findViewById(R.id.backBtn).performClick();

        main.findViewById(R.id.bt_to_my_error).performClick();
        WrongAndCollectionActivity book = AppDriver.next();
        View wrong = page(book, WrongFragment.class);
        // tv_total counts the wrong questions; clicking it opens them, or shows a toast when there
        // are none.
        assertEquals("1", text(wrong, R.id.tv_total));
        // grouped by the question's chapter
        ListView chapters = wrong.findViewById(R.id.chapter_listview);
        assertEquals(1, chapters.getAdapter().getCount());
        // The one wrong question belongs to the chapter on road traffic safety laws, so the list
        // has a single row.
        assertEquals("道路交通安全法律、法规和规章", text(chapters.getAdapter().getView(0, null, chapters), R.id.chapter_name));
        Rect shown = new Rect();
        // The row must be fully visible: its visible rectangle is as tall as the row itself.
        assertTrue("the chapter's row shows whole", chapters.getChildAt(0).getGlobalVisibleRect(shown) && shown.height() == chapters.getChildAt(0).getHeight());
        // the older wrong-list screen, which nothing starts any more, shows the same
        MyWrongListActivity older = Robolectric.buildActivity(MyWrongListActivity.class).setup().get();
        assertEquals("1", StartTestActivityTest.text(older, R.id.wrongNums));
        assertEquals(1, ((ListView) older.findViewById(R.id.chapter_listview)).getAdapter().getCount());
        // Finished so it does not stay behind the screens opened next.
        older.finish();

        // answered right once (the default: removed after 1 right answer), it leaves the book
        wrong.findViewById(R.id.tv_total).performClick();
        QuestionDetailActivity review = AppDriver.next();
        assertEquals(id, review.questionRecords.get(0).getQuestionID());
        answer(review, true);
        // One right answer removes the last wrong question, and the review page finishes itself.
        assertTrue(review.isFinishing());
        main.findViewById(R.id.bt_to_my_error).performClick();
        // A freshly opened book shows 0.
        assertEquals("0", text(page(AppDriver.next(), WrongFragment.class), R.id.tv_total));

        // a new wrong answer, then 清空: the empty book's total opens nothing
        main.findViewById(R.id.bt_order_practice).performClick();
        QuestionDetailActivity again = AppDriver.next();
        answer(again, false);
        again.findViewById(R.id.backBtn).performClick();
        main.findViewById(R.id.bt_to_my_error).performClick();
        WrongAndCollectionActivity emptied = AppDriver.next();
        emptied.findViewById(R.id.tv_clean).performClick();
        // tv_common_confirm confirms clearing the wrong book; the collection tab's clear uses
        // rightBtn instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        page(emptied, WrongFragment.class).findViewById(R.id.tv_total).performClick();
        // After clearing, the empty book's total shows this toast instead of opening a page.
        assertEquals("您目前没有错题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectionTabListsTheSubjectsCollectedQuestionsByChapterAndClearsThem() {
        BackendServer backend = AppDriver.useBackend();
        // Three collections: 1001 of subject 1, and 4002 and 4007 of subject 4.
        JsonArray collects = JsonParser.parseString("[{\"collectID\": \"71\", \"subID\": \"1001\", \"subject_type\": \"1\", \"type\": \"question\"},"
                + "{\"collectID\": \"72\", \"subID\": \"4002\", \"subject_type\": \"4\", \"type\": \"question\"},"
                + "{\"collectID\": \"73\", \"subID\": \"4007\", \"subject_type\": \"4\", \"type\": \"question\"}]").getAsJsonArray();
        // collects is the same JsonArray the backend keeps, so its size below reflects the
        // backend's deletions.
        backend.state().getAsJsonArray("users").get(0).getAsJsonObject().add("collects", collects);
        MainTabActivity main = AppDriver.startLoggedIn();
        // Mine's first user-info load brings the collections to this device; then subject 4
        CollectRecordTableUtil local = CollectRecordTableUtil.getInstance(main);
        main.findViewById(R.id.ll_tab4).performClick();
        // Waits until subject 4's collection is in the local table before going back to the home
        // tab and switching subject.
        AppDriver.waitUntil("the collections on this device", () -> local.CheckFromCollectDB("4002", "10001", "4"));
        main.findViewById(R.id.ll_tab1).performClick();
        main.findViewById(R.id.tv_home_four).performClick();
        main.findViewById(R.id.bt_to_my_error).performClick();
        WrongAndCollectionActivity book = AppDriver.next();
        book.findViewById(R.id.tv_collection_tag).performClick();
        View tab = page(book, CollectionFragment.class);
        // Only subject 4's two questions count while subject 4 is chosen.
        AppDriver.waitUntil("the collected questions", () -> "2".equals(text(tab, R.id.tv_total)));
        // two chapters of subject 4, both questions opened together
        assertEquals(2, ((ListView) tab.findViewById(R.id.swipe_target)).getAdapter().getCount());
        tab.findViewById(R.id.tv_total).performClick();
        QuestionDetailActivity questions = AppDriver.next();
        assertEquals(4002, questions.questionRecords.get(0).getQuestionID());
        assertEquals(4007, questions.questionRecords.get(1).getQuestionID());

        book.findViewById(R.id.tv_clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        AppDriver.waitUntil("the tab to empty", () -> "0".equals(text(tab, R.id.tv_total)));
        // subject 4's collections are gone here and on the backend; subject 1's stay
        assertFalse(local.CheckFromCollectDB("4002", "10001", "4"));
        assertTrue(local.CheckFromCollectDB("1001", "10001", "1"));
        // Only subject 1's entry is left of the three.
        assertEquals(1, collects.size());
        assertEquals("1001", collects.get(0).getAsJsonObject().get("subID").getAsString());
    }

    @Test
    public void wrongMultipleChoiceInTheBookIsRecordedInTheBook() {
        AppDriver.useBackend();
        MainTabActivity main = AppDriver.startLoggedIn();
        main.findViewById(R.id.tv_home_four).performClick();
        main.findViewById(R.id.bt_order_practice).performClick();
        // subject 4's first question is a multiple choice of A|B|D: A alone is wrong
        QuestionDetailActivity practice = AppDriver.next();
        // A is picked on the page first; Practice.answer then taps submit_multiple_answer to hand
        // the choice in.
        Practice.page(practice, 4001).findViewById(R.id.lineA).performClick();
        Practice.answer(practice, 4001, R.id.submit_multiple_answer);
        practice.findViewById(R.id.backBtn).performClick();

        main.findViewById(R.id.bt_to_my_error).performClick();
        page(AppDriver.next(), WrongFragment.class).findViewById(R.id.tv_total).performClick();
        QuestionDetailActivity review = AppDriver.next();
        // C alone is also wrong, so 4001 must stay in the wrong book with C as its latest pick.
        Practice.page(review, 4001).findViewById(R.id.lineC).performClick();
        Practice.answer(review, 4001, R.id.submit_multiple_answer);
        QuestionRecordTableUtil book = QuestionRecordTableUtil.getInstance(review);
        // Loads the wrong records of user 10001 for subject 4 into the table helper before the
        // list is read.
        book.initQuestionRecord("10001", "wrong", "4");
        QuestionRecordBean r = book.getQuestionRecordList().stream().filter(b -> b.getQuestionID() == 4001).findFirst().orElse(null);
        assertNotNull("no record of 4001 in the wrong book", r);
        // The record keeps status 2 and the latest pick, C.
        assertEquals(2, r.getStatus());
        assertEquals("C", r.getSelectAns());
    }
}

/*
 * Robolectric tests of the collect star in the practice screen's bottom bar, always opened in
 * order practice. The tests tap ll_collect and watch tv_collect switch between "已收藏" (collected)
 * and "收藏" (collect). They then compare the backend's "collects" array with the local collect
 * table, whose lookups use the question ID as a string, user 10001 and subject "1". The first test
 * collects and uncollects. The second seeds a collection the device has not loaded and checks that
 * the app takes over the backend's collect ID. The third swipes away before the backend answers
 * and checks that the star still lands on the question that was tapped.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import static com.brilavio.driverschool.maininterface.activity.practice.StartTestActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.databaseutils.CollectRecordTableUtil;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Collecting and uncollecting the question on the practice page (☆ in its bottom bar). */
@RunWith(RobolectricTestRunner.class)
public class QuestionCollectTest {

    private static QuestionDetailActivity orderPractice(MainTabActivity main) {
        main.findViewById(R.id.bt_order_practice).performClick();
        return AppDriver.next();
    }

    @Test
    public void starCollectsThenUncollectsTheQuestion() {
        BackendServer backend = AppDriver.useBackend();
        QuestionDetailActivity q = orderPractice(AppDriver.startLoggedIn());
        // The current page's question ID, as a string, is the key the collect table uses.
        String id = String.valueOf(q.questionRecords.get(q.viewPager.getCurrentItem()).getQuestionID());
        CollectRecordTableUtil local = CollectRecordTableUtil.getInstance(q);

        q.findViewById(R.id.ll_collect).performClick();
        AppDriver.waitUntil("the star to fill", () -> "已收藏".equals(text(q, R.id.tv_collect)));
        // The array is read after the first collect, once the backend holds it.
        JsonArray collects = backend.state().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("collects");
        assertEquals(id, collects.get(0).getAsJsonObject().get("subID").getAsString());
        // The local table keeps the backend's collectID for the question, and the uncollect later
        // depends on that ID.
        assertEquals(collects.get(0).getAsJsonObject().get("collectID").getAsString(), local.getCollectID(id, "10001", "1"));

        q.findViewById(R.id.ll_collect).performClick();
        AppDriver.waitUntil("the star to empty", () -> "收藏".equals(text(q, R.id.tv_collect)));
        // The uncollect emptied the backend's array.
        assertEquals(0, collects.size());
        assertFalse(local.CheckFromCollectDB(id, "10001", "1"));
    }

    @Test
    public void questionCollectedOnAnotherDeviceIsTakenOverAndCanBeUncollected() {
        BackendServer backend = AppDriver.useBackend();
        QuestionDetailActivity q = orderPractice(AppDriver.startLoggedIn());
        // Taken before the backend state changes, so it names the question shown on screen.
        String id = String.valueOf(q.questionRecords.get(q.viewPager.getCurrentItem()).getQuestionID());
        // collected elsewhere after this device loaded its collections: the backend answers 1503
        JsonArray collects = JsonParser.parseString("[{\"collectID\": \"88\", \"subID\": \"" + id
                + "\", \"subject_type\": \"1\", \"type\": \"question\"}]").getAsJsonArray();
        // Backend state is changed under the server object's monitor, as the other tests here do
        // when they touch it.
        synchronized (backend) {
            backend.state().getAsJsonArray("users").get(0).getAsJsonObject().add("collects", collects);
        }
        q.findViewById(R.id.ll_collect).performClick();
        AppDriver.waitUntil("the star to fill", () -> "已收藏".equals(text(q, R.id.tv_collect)));
        // Reaching the filled star alone does not prove the takeover; the local table must also
        // hold the backend's collectID 88.
        AppDriver.waitUntil("the collections to be loaded again",
                () -> "88".equals(CollectRecordTableUtil.getInstance(q).getCollectID(id, "10001", "1")));
        // The takeover adds no second entry to the backend.
        assertEquals(1, collects.size());

        q.findViewById(R.id.ll_collect).performClick();
        AppDriver.waitUntil("the star to empty", () -> "收藏".equals(text(q, R.id.tv_collect)));
        // The uncollect uses ID 88 and removes the entry the other device made.
        assertEquals(0, collects.size());
    }

    @Test
    public void swipingOnBeforeTheAnswerComesStillCollectsTheStarredQuestion() {
        AppDriver.useBackend();
        QuestionDetailActivity q = orderPractice(AppDriver.startLoggedIn());
        // The first two pages' question IDs, so the test can tell which one the star was applied
        // to.
        String first = String.valueOf(q.questionRecords.get(0).getQuestionID());
        String second = String.valueOf(q.questionRecords.get(1).getQuestionID());
        CollectRecordTableUtil local = CollectRecordTableUtil.getInstance(q);

        q.findViewById(R.id.ll_collect).performClick();
        q.viewPager.setCurrentItem(1); // the backend's answer is handled on a later turn of the main looper
        // Waits for either question, so a star saved on the wrong page ends the wait and fails on
        // the assertions below rather than timing out.
        AppDriver.waitUntil("the collect answer", () -> local.CheckFromCollectDB(first, "10001", "1")
                || local.CheckFromCollectDB(second, "10001", "1"));
        assertTrue(local.CheckFromCollectDB(first, "10001", "1"));
        assertFalse(local.CheckFromCollectDB(second, "10001", "1"));
        q.viewPager.setCurrentItem(0);
        // Going back to the first page shows its star filled.
        assertEquals("已收藏", text(q, R.id.tv_collect));
    }
}

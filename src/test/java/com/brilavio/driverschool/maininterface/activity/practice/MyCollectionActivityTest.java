/*
 * A Robolectric test of the question tab of My Collection. Two question collections are seeded for
 * the first user in the backend. The test logs in, opens the Mine tab, opens My Collection and
 * switches to its question tab. It finds the list inside the CollectTestQuesFragment and checks
 * the first row. Then it removes that row through its delete button and checks that the backend
 * array and the local collect table both lost the entry.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.databaseutils.CollectRecordTableUtil;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.fragment.CollectTestQuesFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Mine → 我的收藏, the collected questions tab. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @Test
    public void collectedQuestionsAreListedAndOneIsRemovedBySwipeMenu() {
        BackendServer backend = AppDriver.useBackend();
        // Question 1004 is collected as ID 72 and question 1001 as ID 71.
        JsonArray collects = JsonParser.parseString("[{\"collectID\": \"71\", \"subID\": \"1001\", \"subject_type\": \"1\", \"type\": \"question\"},"
                + "{\"collectID\": \"72\", \"subID\": \"1004\", \"subject_type\": \"1\", \"type\": \"question\"}]").getAsJsonArray();
        backend.state().getAsJsonArray("users").get(0).getAsJsonObject().add("collects", collects);
        MainTabActivity main = AppDriver.startLoggedIn();
        main.findViewById(R.id.ll_tab4).performClick();
        // Lets the tab switch run before the collection entry is tapped.
        AppDriver.run(20);
        main.findViewById(R.id.ll_mine_collect).performClick();
        MyCollectionActivity mine = AppDriver.next();
        mine.findViewById(R.id.tv_shiti).performClick();
        AppDriver.run(20);
        // The tab's content is a fragment, so the list is found by the fragment's type among the
        // manager's fragments.
        ListView list = mine.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CollectTestQuesFragment)
                .findFirst().get().getView().findViewById(R.id.swipe_target);
        // the newest first, with the question's text
        AppDriver.waitUntil("the collected questions", () -> list.getChildCount() > 2);
        ViewGroup first = (ViewGroup) list.getChildAt(0);
        // The removal below leaves only 1001 in the backend, so this first row is question 1004,
        // shown with the numbering prefix "1.".
        assertEquals("1.路口黄灯持续闪烁时，车辆应当注意瞭望，确认安全后通过。",
                ((TextView) first.findViewById(R.id.tv_ques_title)).getText().toString());

        // the row's 删除 button (shown by a sideways swipe) uncollects it
        AppDriver.waitUntil("the collections on this device", () -> CollectRecordTableUtil.getInstance(mine).CheckFromCollectDB("1004", "10001", "1"));
        // Child 1 of the row is its delete button, which the swipe menu normally reveals.
        first.getChildAt(1).performClick();
        AppDriver.waitUntil("the row to go", () -> list.getAdapter().getCount() == 2);
        assertEquals(1, collects.size());
        assertEquals("1001", collects.get(0).getAsJsonObject().get("subID").getAsString());
        // The local entry goes as well as the backend one.
        assertFalse(CollectRecordTableUtil.getInstance(mine).CheckFromCollectDB("1004", "10001", "1"));
    }
}

/*
 * Robolectric tests of the message list that opens from the mine tab, run against an in-process
 * backend whose JSON state the tests read and edit under its lock. Each test logs in and calls
 * openFromMine, which leaves the tab activity stopped and hands back the list once its adapter
 * holds four entries. The tests then drive the list's long-press delete dialog, taps and
 * pull-to-refresh. They check the adapter rows through row(), toasts, and the backend's messages
 * array through hasMessage. The first test also restarts the stopped tab activity to check that
 * the red dots on the mine and home tabs go away.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.MessageListBean;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {

    /**
     * Adapter position 0 never holds a message here, so message index i sits at position i + 1;
     * that is why the long-presses and taps below pass position 1 for row 0 and 2 for row 1.
     */
    private static MessageListBean row(ListView list, int i) {
        return (MessageListBean) list.getAdapter().getItem(i + 1);
    }

    /**
     * Matches the compact JSON text of the whole array, so it only finds ids stored as JSON
     * strings; the lock is the same one every other test takes around backend.state().
     */
    private static boolean hasMessage(BackendServer backend, String id) {
        synchronized (backend) {
            return backend.state().getAsJsonArray("messages").toString().contains("\"msg_id\":\"" + id + "\"");
        }
    }

    /** Opens the message list from the mine tab's messages row. */
    private static MyMessageActivity openFromMine(ActivityController<MainTabActivity> tabs) {
        // Waiting for the unread hint on the mine tab means the user info with its unread count
        // has come before the messages row is tapped, and gives the first test a visible hint that
        // it can later see turn off.
        tabs.get().findViewById(R.id.ll_tab4).performClick();
        AppDriver.waitUntil("the unread hint", () -> tabs.get().findViewById(R.id.iv_message_hint) != null
                && tabs.get().findViewById(R.id.iv_message_hint).getVisibility() == View.VISIBLE);
        tabs.get().findViewById(R.id.ll_mymessage).performClick();
        // The tab activity is stopped as it would be under the new screen; the first test later
        // brings it back with restart().resume(), which needs it in this state.
        tabs.pause().stop();
        MyMessageActivity messages = AppDriver.next();
        ListView list = messages.findViewById(R.id.swipe_target);
        // Four is the count for the seeded messages, so any test that adds or removes one must
        // wait for a different number.
        AppDriver.waitUntil("the messages", () -> list.getAdapter().getCount() == 4);
        return messages;
    }

    @Test
    public void deletingTheUnreadPersonalMessageClearsTheRedDots() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
        View homeHint = tabs.get().findViewById(R.id.iv_home_msg_hint);
        // The home dot must be on before the delete, so that the final wait for GONE shows a
        // change rather than a dot that was never shown.
        AppDriver.waitUntil("the home red dot", () -> homeHint.getVisibility() == View.VISIBLE);
        MyMessageActivity messages = openFromMine(tabs);
        ListView list = messages.findViewById(R.id.swipe_target);
        // newest first: the unread personal message, then the system one
        assertEquals("报考认证已通过", row(list, 0).getTitle());
        assertEquals(0, row(list, 0).getIsRead());
        assertEquals("题库更新通知", row(list, 1).getTitle());

        // Position 1 and id 1 are row 0, the unread personal message; a null view is passed
        // because only the position is needed to pick the row.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        AppDriver.waitUntil("the row to go", () -> list.getAdapter().getCount() == 3);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // The personal message is msg_id "2" in the backend and the system one is "1", so only the
        // first may disappear.
        assertTrue(!hasMessage(backend, "2") && hasMessage(backend, "1"));

        // back on the mine tab, the user info no longer counts an unread message
        messages.finish();
        // Blanking the stored nickname gives the wait below a marker: it only turns non-empty once
        // the user info has been fetched and stored again after the delete, so the hint check
        // reads fresh data.
        SharedPreferencesUtils.put("nickName", "");
        // Restarting and resuming the stopped tab activity is what makes it ask for the user info
        // again.
        tabs.restart().resume();
        AppDriver.waitUntil("the user info", () -> !SharedPreferencesUtils.get("nickName", "").isEmpty());
        assertEquals(View.GONE, tabs.get().findViewById(R.id.iv_message_hint).getVisibility());
        // and the home tab, which asks for its data again when shown, has no red dot either
        tabs.get().findViewById(R.id.ll_tab1).performClick();
        AppDriver.waitUntil("the home red dot to go", () -> homeHint.getVisibility() == View.GONE);
    }

    @Test
    public void systemMessagesStayAndAMessageOpenedInDetailIsRead() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        MyMessageActivity messages = openFromMine(Robolectric.buildActivity(MainTabActivity.class).setup());
        ListView list = messages.findViewById(R.id.swipe_target);
        // Position 2 is row 1, the system message, which the activity refuses to delete with a
        // toast.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        assertEquals("系统消息不可删除~", ShadowToast.getTextOfLatestToast());
        // Pending work is let run before the count is checked, so a deletion that arrived late
        // would still show as three rows.
        AppDriver.run(200);
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(hasMessage(backend, "1"));

        // a tap on the unread personal message opens it and its dot goes off
        View dot = list.getChildAt(1).findViewById(R.id.tv_dot);
        // The dot view keeps its state in a private dotVisible field, read here by reflection;
        // child 1 is the row of the unread personal message.
        assertTrue(ReflectionHelpers.<Boolean>getField(dot, "dotVisible"));
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The dot goes off right on the tap, before the detail screen has loaded anything.
        assertFalse(ReflectionHelpers.<Boolean>getField(dot, "dotVisible"));
        MessageDetailActivity detail = AppDriver.next();
        TextView content = detail.findViewById(R.id.tv_msg_context);
        AppDriver.waitUntil("the message", () -> content.getText().length() > 0);
        assertEquals("您的报考认证已审核通过，可以开始计时学习。", content.getText().toString());
        assertEquals("2024-03-02 10:30:00", ((TextView) detail.findViewById(R.id.tv_msg_date)).getText().toString());
        // The bean object is kept so that a change in identity at row 0 proves the refresh has
        // replaced the list, even though the titles stay the same.
        MessageListBean before = row(list, 0);
        messages.onRefresh();
        AppDriver.waitUntil("the list again", () -> row(list, 0) != before);
        // Opening the detail marked the personal message read on the backend, while the system
        // message in row 1 is still unread.
        assertEquals(1, row(list, 0).getIsRead());
        assertEquals(0, row(list, 1).getIsRead());
    }

    @Test
    public void aDeleteAnsweredAfterARefreshTakesOffTheMessageLongPressed() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        MyMessageActivity messages = openFromMine(Robolectric.buildActivity(MainTabActivity.class).setup());
        ListView list = messages.findViewById(R.id.swipe_target);
        synchronized (backend) {
            // Message 3 has a later crtime than the seeded ones, so the refreshed list puts it
            // first and moves every old message down one position.
            backend.state().getAsJsonArray("messages").add(JsonParser.parseString("{\"msg_id\": \"3\", \"user_id\": \"10001\","
                    + " \"title\": \"新消息\", \"content\": \"x\", \"crtime\": \"2024-03-03 08:00:00\", \"msg_type\": \"2\","
                    + " \"jump_type\": 0, \"jump_url\": \"\"}"));
        }
        // a pull to refresh, then a long-press on 报考认证已通过 before the new list has come
        messages.onRefresh();
        // The long-press targets position 1 of the old list, 报考认证已通过, while the refresh is still
        // under way.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        AppDriver.waitUntil("the new message", () -> list.getAdapter().getCount() == 5);
        // The delete is confirmed only after the new list has come, when position 1 holds 新消息
        // instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        AppDriver.waitUntil("the row to go", () -> list.getAdapter().getCount() == 4);
        // With 新消息 still first and 题库更新通知 second, the removed row is the one that was long-pressed
        // and not whatever sits at position 1 now.
        assertEquals("新消息", row(list, 0).getTitle());
        assertEquals("题库更新通知", row(list, 1).getTitle());
    }
}

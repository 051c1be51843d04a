/*
 * Tests push handling reached in two ways: broadcasts sent the way the JPush SDK sends them, with
 * extras as JSON under cn.jpush.android.EXTRA, and direct calls to JComMessageReceiver's
 * callbacks. An opened notification with a weburl opens WebViewActivity for a logged-in user and
 * LoginActivity for a guest. A received custom message opens MyMessageActivity, and a notification
 * that only arrives opens nothing.
 */
package com.brilavio.driverschool.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.login.LoginActivity;
import com.brilavio.driverschool.maininterface.activity.mine.MyMessageActivity;
import com.brilavio.driverschool.maininterface.activity.practice.WebViewActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Broadcasts a push as the JPush SDK does, with its extras as JSON. */
    private void push(String action, String extra) {
        // setPackage limits delivery to this app's receivers, and the short run lets the broadcast
        // be handled before the caller checks what opened.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra));
        AppDriver.run(20);
    }

    @Test
    public void anOpenedPushWithALinkOpensThePageAndOtherPushesTheMessages() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        String url = backend.baseUrl() + "newWap/index/articleInfo?id=7";
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"weburl\":\"" + url + "\"}");
        WebViewActivity web = AppDriver.next();
        // The page loads exactly the pushed URL.
        assertEquals(url, ((WebView) web.findViewById(R.id.webView)).getUrl());

        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"msg_id\":\"2\"}");
        MyMessageActivity messages = AppDriver.next();
        ListView list = messages.findViewById(R.id.swipe_target);
        // The test waits until the message list's adapter holds 4 rows loaded from the backend.
        AppDriver.waitUntil("the messages", () -> list.getAdapter().getCount() == 4);
        // a notification that only arrives opens nothing
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"weburl\":\"" + url + "\"}");
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theSdkCallbacksRouteTheSameWayAndAskAGuestToLogIn() {
        AppDriver.useBackend();
        JComMessageReceiver receiver = new JComMessageReceiver();
        NotificationMessage opened = new NotificationMessage();
        // The same weburl JSON shape as the broadcast extras, given directly to the SDK callback.
        opened.notificationExtras = "{\"weburl\":\"https://www.app-host.example/newWap/index/notice\"}";
        receiver.onNotifyMessageOpened(app, opened);
        assertTrue(AppDriver.next() instanceof LoginActivity);
        // An opened push with no link still sends a guest to login.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{}");
        assertTrue(AppDriver.next() instanceof LoginActivity);

        AppDriver.logIn("13800138000");
        receiver.onNotifyMessageOpened(app, opened);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // substring(11, length - 2) cuts the 11 characters of {"weburl":" and the closing "} to
        // leave the bare URL, which must arrive unchanged as webviewURL.
        assertEquals(opened.notificationExtras.substring(11, opened.notificationExtras.length() - 2), started.getStringExtra("webviewURL"));
        CustomMessage custom = new CustomMessage();
        // A message body that is not JSON still opens the messages page.
        custom.message = "not json";
        receiver.onMessage(app, custom);
        assertTrue(AppDriver.next() instanceof MyMessageActivity);
    }
}

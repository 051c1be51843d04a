/*
 * Exercises MainTabActivity against the backend that AppDriver.useBackend returns, whose state is
 * a JSON document the tests edit before the app reads it. The home and goods tests set a session
 * or load the question bank, open tabs and wait for the views to fill. They then send the same
 * form request themselves with OkHttp and compare the labels or list sizes with that answer. The
 * login test goes from the mine tab to LoginActivity and back, replaying the singleTask relaunch
 * by hand with newIntent; the ad test does the same for a member ad started from another screen.
 */
package com.brilavio.driverschool.maininterface.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.AdBean;
import com.brilavio.driverschool.maininterface.activity.login.LoginActivity;
import com.brilavio.driverschool.maininterface.activity.practice.NoviceGuidanceActivity;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    private static JsonObject seedUser(BackendServer backend) {
        // Returns the first row of the users table, which the login test shows to be the account
        // logged in as 13800138000.
        return backend.state().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not in the current layout.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsWhatTheBackendAnswersToTheHomeDataRequest() throws IOException {
        BackendServer backend = AppDriver.useBackend();
        // The state JSON is edited only inside synchronized (backend), as every edit in these
        // tests is.
        synchronized (backend) {
            // One exam row with subject 1 and score 92 is added, which the home tab must then show
            // as "92 分".
            seedUser(backend).add("exams", JsonParser.parseString("[{\"subject_type\": \"1\", \"score\": 92}]"));
        }
        JsonObject user = backend.logIn("13800138000");
        String userId = user.get("userID").getAsString(), token = user.get("token").getAsString();
        // Both values are stored before the activity is built, so its first requests already carry
        // them; the form body below sends the same pair.
        SharedPreferencesUtils.put("userID", userId);
        SharedPreferencesUtils.put("token", token);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        for (View tab : new View[]{main.ll_tab1, main.ll_tab2, main.ll_tab3, main.ll_tab4}) {
            assertEquals(View.VISIBLE, tab.getVisibility());
        }
        assertTrue(main.newHomeFragment.isVisible());
        // tv_title_num starts empty, so any text means the home answer has been bound; asserting
        // earlier would race the request.
        AppDriver.waitUntil("the home data", () -> text(main, R.id.tv_title_num).length() > 0);

        // the same request as the app's (HttpUtils.post adds the session and vehicle_model)
        FormBody body = new FormBody.Builder().add("subject_type", "1").add("vehicle_model", "1")
                .add("user_id", userId).add("token", token).build();
        JsonObject home;
        // A separate OkHttpClient sends the form to the same endpoint, so the expected values come
        // from the backend rather than being written into the test.
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(backend.baseUrl() + "App/index/index").post(body).build()).execute()) {
            home = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
        // E.g. an all_question of 1200 must be shown as "0/1200 题".
        assertEquals("0/" + home.get("all_question").getAsString() + " 题", text(main, R.id.tv_title_num));
        assertEquals(home.get("buyVipCount").getAsString() + " 人购买", text(main, R.id.tv_package_buyers));
        assertEquals("92 分", text(main, R.id.tv_test_scores));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_home_msg_hint).getVisibility());
    }

    @Test
    public void mineTabShowsTheUserInfoAfterLoggingInOnTheLoginScreen() {
        BackendServer backend = AppDriver.useBackend();
        synchronized (backend) {
            // This is the only change made to the seed user; the end of the test expects the "货车"
            // label and a stored vehicleModel of 2.
            seedUser(backend).addProperty("trainType", "B2");
        }
        // The controller is kept so the activity can be paused, stopped and restarted by hand
        // below, since Robolectric does not move it when another activity starts.
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity main = tabs.get();
        main.ll_tab4.performClick();
        AppDriver.run(20);
        // Before login the mine tab shows the login prompt.
        assertEquals("点击登录", text(main, R.id.tv_login));

        main.findViewById(R.id.portraitImg).performClick();
        // Pausing and stopping by hand does what Android would do when LoginActivity covers the
        // tabs.
        tabs.pause().stop();
        LoginActivity login = AppDriver.next();
        ((EditText) login.findViewById(R.id.account)).setText("13800138000");
        ((EditText) login.findViewById(R.id.pwd)).setText("abc12345");
        login.findViewById(R.id.loginBtn).performClick();
        // A one-slot array lets the lambda keep the intent it took, since a lambda captures only
        // effectively final locals and getNextStartedActivity removes what it returns.
        Intent[] started = new Intent[1];
        AppDriver.waitUntil("the main tabs to be started", () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainTabActivity.class.getName(), started[0].getComponent().getClassName());
        // MainTabActivity is singleTask: the open one comes back to the front
        login.finish();
        // newIntent hands the login's start intent to the same instance; restart and resume then
        // bring that instance back to the front.
        tabs.newIntent(started[0]).restart().resume();

        // Waiting on tv_certified1 makes sure the user info answer is bound before the other
        // labels are read.
        AppDriver.waitUntil("the user info", () -> "已认证".equals(text(main, R.id.tv_certified1)));
        // The phone number 13800138000 is shown with its middle four digits masked.
        assertEquals("138****8000", text(main, R.id.tv_login));
        assertEquals("货车", text(main, R.id.tv_certified2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_message_hint).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_feedback_hint).getVisibility());
        assertEquals(seedUser(backend).get("token").getAsString(), SharedPreferencesUtils.get("token", ""));
        assertEquals("学车小王", SharedPreferencesUtils.get("nickName", ""));
        assertEquals("2", SharedPreferencesUtils.get("authStatus", ""));
        // vehicleModel is read as an int with default 1, so 2 shows that a value was stored, not
        // the default.
        assertEquals(2, SharedPreferencesUtils.get("vehicleModel", 1));
    }

    @Test
    public void aMemberAdFromAnotherScreenBringsTheTabsOpenedOnTheQuestionsBackOnThem() {
        AppDriver.useBackend();
        NoviceGuidanceActivity guide = Robolectric.buildActivity(NoviceGuidanceActivity.class).setup().get();
        AdBean ad = new AdBean();
        // Link "1" with jump type 3 and an empty goods type is the ad that opens MainTabActivity
        // on its questions tab.
        ad.setLinkUrl("1");
        ad.setJumpType(3);
        ad.setGoodsType("");
        guide.startAdActivity(ad);
        // the tabs open straight on the questions tab: the home tab is never shown
        ActivityController<MainTabActivity> tabs = AppDriver.nextController();
        tabs.pause().stop();
        // The second start of the same ad has to reach the stopped instance.
        guide.startAdActivity(ad);
        // MainTabActivity is singleTask: the open one gets the new start
        tabs.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).restart().resume();
        AppDriver.run(20);
        assertTrue(tabs.get().newQuestionsFragment.isVisible());
    }

    @Test
    public void examAndQuestionTabsListTheGoodsTheBackendSells() throws IOException {
        BackendServer backend = AppDriver.useBackend();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // tab 3 lists the goods of the area picked from the bank's base data
        AppDriver.startQuestionService();
        AppDriver.waitUntil("the bank to load", () -> "1".equals(SharedPreferencesUtils.get("initQuestion", "")));
        main.ll_tab2.performClick();
        AppDriver.run(20);
        // Tab 2 is checked with subject 2 and the videoGoods list, tab 3 with subject 1 and
        // questionGoods.
        assertListsShow(backend, "App/VIP/videoGoodsHome", "2", "videoGoods", main.examFragment.getView());
        main.ll_tab3.performClick();
        AppDriver.run(20);
        assertListsShow(backend, "App/VIP/questionHome", "1", "questionGoods", main.newQuestionsFragment.getView());
    }

    /** The tab's two lists hold as many goods as the backend answers to the tab's own request. */
    private static void assertListsShow(BackendServer backend, String path, String subject, String second, View tab)
            throws IOException {
        RecyclerView packages = tab.findViewById(R.id.rv_list), others = tab.findViewById(R.id.rv_list2);
        // Only rv_list is awaited before both counts are compared.
        AppDriver.waitUntil(path, () -> packages.getAdapter().getItemCount() > 0);
        FormBody body = new FormBody.Builder().add("subject_type", subject).add("province_id", "")
                .add("city_id", "").add("page", "1").build();
        JsonObject data;
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(backend.baseUrl() + path).post(body).build()).execute()) {
            data = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
        // Each adapter count must equal the size of its array in the answer, e.g. 3 packageGoods
        // rows mean 3 items in rv_list.
        assertEquals(data.getAsJsonArray("packageGoods").size(), packages.getAdapter().getItemCount());
        assertEquals(data.getAsJsonArray(second).size(), others.getAdapter().getItemCount());
        // Both sides being empty would let the equality above pass while the list shows nothing,
        // so a non-empty list is required.
        assertTrue(others.getAdapter().getItemCount() > 0);
    }
}

/*
 * Tests the older VIP exam room and the screens it leads to, against the in-process backend. One
 * test goes from the main tab's VIP button to a course list, a refused video, the trial intent,
 * the order and the "more videos" list. The others cover a package's course page with its two buy
 * buttons, the city buttons of the video list when no city list is cached, and an exam tips list
 * whose refresh reply lacks its articles. The tall window set in @Config lets the RecyclerViews
 * lay out enough rows for their getChildCount checks.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The older VIP exam room behind the home tab's VIP button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class VipExamRoomActivityTest {

    @Test
    public void listsTheRoomsCoursesWithATrialAndOrdersOne() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        // The main tab activity is built fully, since the VIP button lives on its home tab.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.bt_vip).performClick();
        VipExamRoomActivity room = AppDriver.next();
        RecyclerView courses = room.findViewById(R.id.rw_video);
        // getChildCount counts laid-out rows, so the wait ends once the room's single course row
        // has been drawn.
        AppDriver.waitUntil("the room", () -> courses.getChildCount() == 1);
        assertEquals("科二AR全真考场", ((TextView) room.findViewById(R.id.tv_ar_title)).getText().toString());
        View course = courses.getChildAt(0);
        assertEquals("科二倒车入库视频课", ((TextView) course.findViewById(R.id.tv_video_title)).getText().toString());

        // a video of a course not bought is refused; the trial opens the first video
        ((android.view.ViewGroup) course.findViewById(R.id.ll_video_right)).getChildAt(0).findViewById(R.id.ll_item_parent).performClick();
        assertEquals("请先购买服务", ShadowToast.getTextOfLatestToast());
        course.findViewById(R.id.bt_video_see).performClick();
        // getNextStartedActivity returns the intent recorded for the trial button's start, so the
        // test can check its target class and extras.
        Intent trial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipVideoDetailActivity.class.getName(), trial.getComponent().getClassName());
        // The trial opens the course's first video, 6001, with isTryToSee set to true.
        assertEquals("6001", trial.getStringExtra("videoID"));
        assertEquals(true, trial.getBooleanExtra("isTryToSee", false));

        course.findViewById(R.id.bt_video_buy).performClick();
        OrderConfirmActivity checkout = AppDriver.next();
        // The checkout is considered ready once its order amount text is filled in.
        AppDriver.waitUntil("the order", () -> ((TextView) checkout.findViewById(R.id.tv_ordermoney)).getText().length() > 0);
        synchronized (backend) {
            JsonObject order = backend.state().getAsJsonArray("orders").get(0).getAsJsonObject();
            // Buying from the room creates the order before the checkout opens, and the checkout
            // is handed that order's id in its intent.
            assertEquals(order.get("orderID").getAsString(), checkout.getIntent().getStringExtra("orderID"));
            assertEquals("12.90", order.get("orderAmount").getAsString());
        }
        assertEquals("12.90", ((TextView) checkout.findViewById(R.id.tv_ordermoney)).getText().toString());
        // Because an unpaid order already exists, the checkout shows the time left to pay.
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.ll_time).getVisibility());

        // 更多视频: the video courses of every subject (the seed's of subjects 2 and 3)
        room.findViewById(R.id.tv_more_video).performClick();
        VipExamRoomVideoActivity more = AppDriver.next();
        RecyclerView goods = more.findViewById(R.id.swipe_target);
        // The wait uses the adapter's item count, not laid-out rows, and expects the two seeded
        // video courses of subjects 2 and 3.
        AppDriver.waitUntil("the video courses", () -> goods.getAdapter().getItemCount() == 2);
    }

    @Test
    public void bothBuyButtonsOfAPackagesCourseOrderIt() {
        AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        // a package's page opens its courses with the package's id
        BuyVipDetailsActivity pack = Robolectric.buildActivity(BuyVipDetailsActivity.class, new Intent().putExtra("id", "5009")).setup().get();
        RecyclerView courses = pack.findViewById(R.id.rv_two_list);
        AppDriver.waitUntil("the package's courses", () -> courses.getChildCount() == 1);
        courses.getChildAt(0).performClick();
        VipVideoDetailActivity trial = AppDriver.next();
        RecyclerView videos = trial.findViewById(R.id.lv_purchasevideo);
        AppDriver.waitUntil("the videos", () -> videos.getChildCount() > 0);
        // Each pass clicks one buy button and takes the next recorded intent, so each button's
        // intent is checked on its own. Both must open the checkout for course 5008.
        for (int buy : new int[]{R.id.bt_tobuy, R.id.tv_pay_fees}) {
            trial.findViewById(buy).performClick();
            Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
            assertEquals("5008", order.getStringExtra("goodsID"));
        }
    }

    @Test
    public void cityButtonsWithoutACityListKeepTheCourses() {
        AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        // The controller is kept, not only its activity, so the test can pause and resume the
        // screen later.
        ActivityController<VipExamRoomVideoActivity> more = Robolectric.buildActivity(VipExamRoomVideoActivity.class,
                new Intent().putExtra("subjectType", "2")).setup();
        RecyclerView goods = more.get().findViewById(R.id.swipe_target);
        AppDriver.waitUntil("the video courses", () -> goods.getAdapter().getItemCount() == 1);
        // no city list was cached (no base_data): the city buttons have no cities to pick
        for (int city : new int[]{R.id.tv_city_02, R.id.tv_city_03, R.id.tv_city_04, R.id.tv_city_01}) {
            more.get().findViewById(city).performClick();
            AppDriver.run(20);
        }
        AppDriver.run(500); // 全部's courses
        // Pausing and resuming stands in for coming back from a course page, which can reload the
        // list.
        more.pause().resume(); // back from a course
        AppDriver.run(500);
        // The list still holds its single course, and the hint view stays hidden.
        assertEquals(1, goods.getAdapter().getItemCount());
        assertEquals(View.GONE, more.get().findViewById(R.id.ll_hint).getVisibility());
    }

    @Test
    public void theExamTipsKeepTheirArticlesWhenARefreshCannotBeRead() {
        BackendServer backend = AppDriver.useBackend();
        synchronized (backend) {
            // deepCopy keeps the seeded article unchanged while the copy gets its own artID 604
            // and subject_type 2.
            JsonObject article = backend.state().getAsJsonArray("articles").get(0).getAsJsonObject().deepCopy();
            article.addProperty("artID", "604");
            article.addProperty("subject_type", "2");
            backend.state().getAsJsonArray("articles").add(article);
        }
        VipSkillListActivity tips = Robolectric.buildActivity(VipSkillListActivity.class).setup().get();
        RecyclerView articles = tips.findViewById(R.id.swipe_target);
        // The tips list is first allowed to settle at one item, which is the count that must
        // survive the failed refresh.
        AppDriver.waitUntil("the tips", () -> articles.getAdapter().getItemCount() == 1);

        // a reply without its article list
        boolean[] answered = {false};
        // Replaces the articleList reply for any caller with code 200 and no article list in it.
        backend.on("App/Index/articleList", BackendServer.ANYONE, r -> {
            answered[0] = true;
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            return o;
        });
        tips.onRefresh();
        AppDriver.waitUntil("the reply", () -> answered[0]);
        // After the reply arrives, 300 ms more lets the screen handle it before the count is
        // checked.
        AppDriver.run(300);
        assertEquals(1, articles.getAdapter().getItemCount());
    }
}

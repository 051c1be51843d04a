/*
 * Covers the AR exam room and group buying on a paid video page. The AR test checks that only the
 * first of five scenes opens without a purchase, and that buying leads to order confirmation for
 * goods 5015. The group test goes from a video page's group preview to the full group list and
 * joins its one open group. That join sends order confirmation an activityType of 2 and the group
 * id. A tall screen is set for the class so the list lays out all five scene rows, since
 * getChildCount counts only laid-out rows.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.vip.ar.SecondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The AR exam room and group buying of the older exam room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ARDetailsActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent started() {
        // Returns and removes the next activity the app asked to start, or null if there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theFirstSceneIsFreeAndTheRestNeedTheRoomBought() {
        AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        ARDetailsActivity ar = Robolectric.buildActivity(ARDetailsActivity.class).setup().get();
        RecyclerView scenes = ar.findViewById(R.id.swipe_target);
        AppDriver.waitUntil("the scenes", () -> scenes.getChildCount() == 5);
        // The buy button carries the room's price.
        assertEquals("立即购买 ￥19.90", text(ar, R.id.tv_buy));
        // A locked scene only shows a toast. The free first scene starts SecondActivity, which is
        // built from that intent to check its scene extra.
        scenes.getChildAt(1).findViewById(R.id.ll_item_parent).performClick();
        assertEquals("请先购买服务", ShadowToast.getTextOfLatestToast());
        scenes.getChildAt(0).findViewById(R.id.ll_item_parent).performClick();
        Activity scene = Robolectric.buildActivity(SecondActivity.class, started()).setup().get();
        assertEquals("sceneOne", scene.getIntent().getStringExtra("sence"));

        // Buying leads to order confirmation for goods 5015.
        ar.findViewById(R.id.tv_buy).performClick();
        Intent order = started();
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("5015", order.getStringExtra("goodsID"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anOpenGroupIsJoinedFromTheGroupList() {
        AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        VipVideoDetailActivity video = Robolectric.buildActivity(VipVideoDetailActivity.class, new Intent()
                .putExtra("goodsID", "5008").putExtra("videoID", "6001").putExtra("isTryToSee", true)).setup().get();
        // Another user's group shows a masked phone number, one member, and the price for opening
        // a group.
        AppDriver.waitUntil("the group of another user", () -> "139****9000".equals(text(video, R.id.tv_unity_phone)));
        assertEquals("1人", text(video, R.id.tv_unity_num));
        assertEquals("￥6.90 我要开团", text(video, R.id.tv_unity_open));
        assertTrue("the course's videos have room", video.findViewById(R.id.lv_purchasevideo).getHeight() > 0);

        video.findViewById(R.id.tv_unity_more).performClick();
        UnityListActivity groups = AppDriver.next();
        RecyclerView list = groups.findViewById(R.id.rv_unity);
        AppDriver.waitUntil("the groups", () -> list.getChildCount() == 1);
        // The row's join button opens a dialog, and the dialog's own join button starts the order.
        list.getChildAt(0).findViewById(R.id.tv_join).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_join).performClick();
        Intent order = started();
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        // The order page is told this is a group purchase, activityType 2, for group 7001.
        assertEquals(2, order.getIntExtra("activityType", 0));
        assertEquals("7001", order.getStringExtra("groupID"));
    }
}

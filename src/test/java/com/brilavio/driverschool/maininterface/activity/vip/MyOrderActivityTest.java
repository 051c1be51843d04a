/*
 * Checks the order list reached from the mine tab. The seed user gets one paid order through a
 * purchase, plus an unpaid one and a cancelled one written straight into the backend. The test
 * opens the paid order's details, pays the unpaid one, cancels it, deletes the cancelled one, and
 * then reads the cancelled tab. Row views taken early are reused for taps, while status checks
 * after a change read the row at its position again.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** My orders, from the mine tab's 我的订单. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyOrderActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void cancelsAndDeletesOrdersAndPaysAnUnpaidOne() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        AppDriver.bought("5001");
        // Creation times are in epoch seconds, 60 and 120 seconds ago, so in the list the unpaid
        // order follows the one just bought and comes before the cancelled one.
        long now = System.currentTimeMillis() / 1000;
        synchronized (backend) {
            JsonArray orders = backend.state().getAsJsonArray("orders");
            // orderStatus 1 shows as unpaid and 3 as cancelled. Gson's parser is lenient, which
            // allows the unquoted keys and single quotes.
            orders.add(JsonParser.parseString("{orderID: '8201', userID: '10001', goodsID: '5002', orderStatus: '1', activityType: '1', "
                    + "orderAmount: '29.90', created: " + (now - 60) + "}"));
            orders.add(JsonParser.parseString("{orderID: '8202', userID: '10001', goodsID: '5007', orderStatus: '3', activityType: '1', "
                    + "orderAmount: '9.90', created: " + (now - 120) + "}"));
        }
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The mine tab is shown first, and a short run lets it lay out before its order entry is
        // tapped.
        main.findViewById(R.id.ll_tab4).performClick();
        AppDriver.run(20);
        main.findViewById(R.id.ll_myorder).performClick();
        MyOrderActivity orders = AppDriver.next();
        ListView all = orders.findViewById(R.id.vp_order).findViewById(R.id.swipe_target);
        AppDriver.waitUntil("all orders", () -> all.getChildCount() == 5); // header, 3 orders, footer
        assertEquals("已支付", text(all.getChildAt(1), R.id.tv_myorder_lv_item_orderstatus));
        // Row 2 is the unpaid order and row 3 the cancelled one; both views are kept for the taps
        // below.
        View unpaid = all.getChildAt(2), cancelled = all.getChildAt(3);
        assertEquals("待支付", text(unpaid, R.id.tv_myorder_lv_item_orderstatus));
        // The paid row opens its details, which show its status and the goods' name.
        all.getChildAt(1).findViewById(R.id.rl_myorder_lv_item).performClick();
        OrderDetailActivity detail = AppDriver.next();
        AppDriver.waitUntil("the order's details", () -> "已支付".equals(text(detail.getWindow().getDecorView(), R.id.tv_order_status)));
        assertEquals("科一精选500题", text(detail.getWindow().getDecorView(), R.id.tv_order_title));

        // Paying opens order confirmation for goods 5002 without changing the list.
        unpaid.findViewById(R.id.bt_myorder_lv_item_topay).performClick();
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("5002", pay.getStringExtra("goodsID"));

        unpaid.findViewById(R.id.bt_myorder_lv_item_action).performClick(); // 取消订单
        // After the cancel, the row at position 2 reads cancelled.
        AppDriver.waitUntil("the cancel", () -> "已取消".equals(text(all.getChildAt(2), R.id.tv_myorder_lv_item_orderstatus)));
        cancelled.findViewById(R.id.bt_myorder_lv_item_action).performClick(); // 删除订单
        // Deleting takes one row out, leaving the header, two orders and the footer.
        AppDriver.waitUntil("the delete", () -> all.getChildCount() == 4);
        synchronized (backend) {
            // In the backend, the cancelled order now has status 3, and the deleted one is only
            // flagged deleted and stays in the array.
            assertEquals("3", backend.state().getAsJsonArray("orders").get(1).getAsJsonObject().get("orderStatus").getAsString());
            assertEquals(true, backend.state().getAsJsonArray("orders").get(2).getAsJsonObject().get("deleted").getAsBoolean());
        }

        // the 已取消 tab lists the order cancelled just now
        ((ViewGroup) ((ViewGroup) orders.findViewById(R.id.tl_ordertype)).getChildAt(0)).getChildAt(3).performClick();
        // The tab's list sits in a ViewPager fragment, found by the tag FragmentPagerAdapter gives
        // it: android:switcher, the pager id, then the position.
        AppDriver.run(100);
        ListView gone = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_order + ":3")
                .getView().findViewById(R.id.swipe_target);
        // Three children here are the header, the one order cancelled above, and the footer; the
        // deleted order is not listed.
        AppDriver.waitUntil("the cancelled orders", () -> gone.getChildCount() == 3);
        assertEquals("已取消", text(gone.getChildAt(1), R.id.tv_myorder_lv_item_orderstatus));
    }
}

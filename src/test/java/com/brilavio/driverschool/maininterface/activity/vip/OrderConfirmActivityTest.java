/*
 * Drives the VIP checkout screen under Robolectric against an in-process BackendServer whose JSON
 * state the tests seed and then read back. Each test calls AppDriver.useBackend and then logs in.
 * It reaches OrderConfirmActivity either through the course details page, using the checkout
 * helper, or directly by an intent carrying goodsID, activityType and groupID extras. It then
 * picks a payment method, presses pay, and checks both the screen that follows and the order rows
 * left in backend.state(). Edits that seed the backend state are made while holding the backend's
 * monitor.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.mine.SelectCouponActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipGoodsDetailsActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendServer;

/** Checkout and pay for a VIP course. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {

    /**
     * Casts the view with this id to TextView and returns its text as a String, so the id must
     * belong to a TextView on that screen.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The details page of the course, its buy button and the no-refund notice, up to the checkout it opens. */
    private static OrderConfirmActivity checkout(String goodsID) {
        // The intent is built on the application context and carries the goods id under the key
        // "goodsID", which the details page reads to load its course.
        VipGoodsDetailsActivity details = Robolectric.buildActivity(VipGoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VipGoodsDetailsActivity.class).putExtra("goodsID", goodsID)).setup().get();
        // The details page fills its title only once the backend has answered, so the buy click
        // waits for a non-empty title and acts on a loaded page.
        AppDriver.waitUntil("the details", () -> text(details, R.id.tv_title).length() > 0);
        details.findViewById(R.id.tv_buy).performClick();
        // The newest dialog is the no-refund notice, and its confirm button is what moves on to
        // the checkout.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        OrderConfirmActivity checkout = AppDriver.next();
        // The checkout also loads its order preview asynchronously, so the helper returns only
        // after the order title is filled in.
        AppDriver.waitUntil("the order preview", () -> text(checkout, R.id.tv_order_title).length() > 0);
        return checkout;
    }

    @Test
    public void alipayLeavesTheOrderUnpaidUntilThePaymentNoticeComes() {
        BackendServer backend = AppDriver.useBackend();
        synchronized (backend) {
            // Gives the first seeded user two coupons whose orderID is empty, so neither is tied
            // to an order yet.
            backend.state().getAsJsonArray("users").get(0).getAsJsonObject().add("coupons", JsonParser.parseString(
                    "[{couponsID: 'k1', couNumber: 'C1001', orderID: ''}, {couponsID: 'k2', couNumber: 'C1002', orderID: ''}]"));
        }
        AppDriver.logIn("13800138000");
        OrderConfirmActivity checkout = checkout("5001");
        // of the two coupons only the one for orders of 20 yuan or more fits the 29.90 course
        assertEquals("5.00", text(checkout, R.id.tv_desc_price));
        // The price is 29.90 minus the 5.00 coupon, which is 24.90. The screen shows it as "24.9",
        // while the stored order below keeps "24.90".
        assertEquals("24.9", text(checkout, R.id.tv_pay_money));
        checkout.findViewById(R.id.rl_desc_02).performClick(); // the coupons to choose from
        SelectCouponActivity coupons = AppDriver.next();
        // The coupon picker labels both tabs with a full-width bracketed count: one coupon can be
        // used and one cannot.
        assertTrue(text(coupons, R.id.tv_can).endsWith("（1）") && text(coupons, R.id.tv_not).endsWith("（1）"));
        // No PayTask result is set before this pay click, and the payment ends on PayFailActivity.
        // The order still stays in the backend with status "1".
        checkout.findViewById(R.id.ll_alipay).performClick();
        checkout.findViewById(R.id.ll_orderpay).performClick();
        Activity fail = AppDriver.next();
        assertEquals(PayFailActivity.class, fail.getClass());
        JsonObject order = backend.state().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("1", order.get("orderStatus").getAsString());
        assertEquals("24.90", order.get("orderAmount").getAsString());
        assertEquals("支付宝", order.get("orderPlatform").getAsString());

        // buying again goes on with the same unpaid order, with the time left to pay
        OrderConfirmActivity again = checkout("5001");
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_time).getVisibility());
        assertNotEquals("00:00", text(again, R.id.tv_time));
        again.findViewById(R.id.ll_alipay).performClick();
        // "9000" is the Alipay SDK's result status for a successful payment. It is queued here so
        // that the next pay call reports success.
        PayTask.setNextResultForTest(Map.of("resultStatus", "9000", "result", ""));
        again.findViewById(R.id.ll_orderpay).performClick();
        Activity success = AppDriver.next();
        assertEquals(PaySuccessActivity.class, success.getClass());
        // Still only one order exists, so the second checkout paid the order created the first
        // time instead of opening a new one.
        assertEquals(1, backend.state().getAsJsonArray("orders").size());

        // The client's success screen alone does not mark the course as bought. Only after
        // markPaid sets the order as paid does a fresh details page show its buy button as bought.
        backend.markPaid(order.get("orderID").getAsString());
        VipGoodsDetailsActivity details = Robolectric.buildActivity(VipGoodsDetailsActivity.class,
                new Intent().putExtra("goodsID", "5001")).setup().get();
        AppDriver.waitUntil("the course bought", () -> "已购买".equals(text(details, R.id.tv_buy)));
    }

    /** Group buying (activityType 2): the order is at the group price, and once paid the user is in the group. */
    @Test
    public void aPaidGroupOrderFillsTheGroup() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        // activityType 2 together with groupID 7001 makes this checkout a group purchase for goods
        // 5008, opened directly without going through the details page.
        OrderConfirmActivity checkout = Robolectric.buildActivity(OrderConfirmActivity.class, new Intent()
                .putExtra("goodsID", "5008").putExtra("activityType", 2).putExtra("groupID", "7001")).setup().get();
        // The wait ends only when the group price 6.90 is shown, so the pay click acts on a priced
        // order.
        AppDriver.waitUntil("the order preview", () -> "6.90".equals(text(checkout, R.id.tv_pay_money)));
        checkout.findViewById(R.id.ll_alipay).performClick();
        PayTask.setNextResultForTest(Map.of("resultStatus", "9000", "result", ""));
        checkout.findViewById(R.id.ll_orderpay).performClick();
        assertEquals(PaySuccessActivity.class, AppDriver.next().getClass());
        // This test creates only one order, so index 0 is that group order, and marking it paid is
        // what admits the user to the group.
        backend.markPaid(backend.state().getAsJsonArray("orders").get(0).getAsJsonObject().get("orderID").getAsString());

        UnityDetailsActivity group = Robolectric.buildActivity(UnityDetailsActivity.class, new Intent().putExtra("data", "7001")).setup().get();
        AppDriver.waitUntil("the group", () -> text(group, R.id.tv_title).length() > 0);
        // The group page for 7001 now counts two members and none left to join.
        assertEquals("2", text(group, R.id.tv_pin));
        assertEquals("0", text(group, R.id.tv_residue));
    }

    /** Flash sales (activityType 3): a one-time string, the right to buy one, then the order, while some are left. */
    @Test
    public void aFlashSaleOrderTakesOneOfThoseLeft() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        // activityType 3 marks this checkout as a flash sale for goods 5010.
        OrderConfirmActivity checkout = Robolectric.buildActivity(OrderConfirmActivity.class, new Intent()
                .putExtra("goodsID", "5010").putExtra("activityType", 3)).setup().get();
        AppDriver.waitUntil("the order preview", () -> "6.90".equals(text(checkout, R.id.tv_pay_money)));
        checkout.findViewById(R.id.ll_alipay).performClick();
        checkout.findViewById(R.id.ll_orderpay).performClick();
        // The payment itself fails here, yet the checks below find the order placed at 6.90 and
        // one unit taken from the sale.
        assertEquals(PayFailActivity.class, AppDriver.next().getClass());
        synchronized (backend) {
            assertEquals("6.90", backend.state().getAsJsonArray("orders").get(0).getAsJsonObject().get("orderAmount").getAsString());
            // Goods index 9 is the tenth seeded goods, and 19 is its flashRemainNum after this
            // order took one.
            assertEquals(19, backend.state().getAsJsonArray("goods").get(9).getAsJsonObject().get("flashRemainNum").getAsInt());
        }
    }

    /** The checkout ends for goods already bought, and an unpaid order is cancelled when its time to pay runs out. */
    @Test
    public void checkoutEndsForBoughtGoodsAndWhenTheTimeToPayRunsOut() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        // Buying package 5003 counts as owning 5001 as well, so a checkout opened for 5001
        // finishes at once with a toast saying it was already bought.
        AppDriver.bought("5003"); // holds 5001
        OrderConfirmActivity bought = Robolectric.buildActivity(OrderConfirmActivity.class, new Intent().putExtra("goodsID", "5001")).setup().get();
        AppDriver.waitUntil("the answer", () -> bought.isFinishing());
        assertEquals("您已购买该商品，无需重复购买", ShadowToast.getTextOfLatestToast());

        // created is stored in Unix seconds, now minus 898, which is 14 min 58 s. The 3500 ms
        // passed to AppDriver.run below is enough for the time left to pay to reach zero.
        synchronized (backend) { // ordered 14 min 58 s ago
            backend.state().getAsJsonArray("orders").add(JsonParser.parseString("{orderID: '8300', userID: '10001', goodsID: '5002', "
                    + "orderStatus: '1', activityType: '1', orderAmount: '29.90', created: " + (System.currentTimeMillis() / 1000 - 898) + "}"));
        }
        OrderConfirmActivity late = Robolectric.buildActivity(OrderConfirmActivity.class, new Intent().putExtra("goodsID", "5002")).setup().get();
        AppDriver.waitUntil("the order preview", () -> text(late, R.id.tv_order_title).length() > 0);
        AppDriver.run(3500);
        // Once the countdown runs out, the screen shows a dialog saying the order was cancelled
        // automatically.
        assertEquals("订单已自动取消，请重新下单", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tipContent)).getText().toString());
        // Paying the cancelled order afterwards is answered with a toast about abnormal order
        // data.
        late.findViewById(R.id.ll_orderpay).performClick();
        AppDriver.waitUntil("the answer", () -> "订单数据异常，请刷新后重试~".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void weChatPayNeedsTheWeChatApp() {
        AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        // No payment method is clicked on this checkout, so the pay click takes the WeChat path.
        // Without the WeChat app installed, the screen asks for it.
        OrderConfirmActivity checkout = checkout("5002");
        checkout.findViewById(R.id.ll_orderpay).performClick();
        AppDriver.waitUntil("the answer", () -> "请先安装微信APP".equals(ShadowToast.getTextOfLatestToast()));
    }
}

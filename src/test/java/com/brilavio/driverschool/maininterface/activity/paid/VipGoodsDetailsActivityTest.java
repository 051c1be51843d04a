/*
 * Tests the VIP courses of tab 3 in two flows that share a helper for finding the picker's wheels.
 * The first flow loads the question bank and opens tab 3, which lists two courses for the whole
 * country. It then picks an area in the picker, which narrows the list to one course, opens that
 * course's details and follows 立即购买 through a confirm dialog to checkout. The second flow opens
 * the details of a bought course directly, taps an unbought recommendation, and buys that one
 * instead. Each flow ends by reading the goodsID extra of the checkout intent.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.vip.OrderConfirmActivity;
import com.brilavio.driverschool.maininterface.fragment.NewQuestionsFragment;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.lvfq.pickerview.lib.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Browse the VIP question courses of tab 3 for an area and open the checkout of one. */
@RunWith(RobolectricTestRunner.class)
public class VipGoodsDetailsActivityTest {

    @Test
    public void aCourseOfThePickedAreaOpensItsDetailsAndCheckout() {
        AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        AppDriver.startQuestionService();
        // Tab 3 is opened only once the initQuestion preference reads "1", the sign the question
        // service has filled the bank.
        AppDriver.waitUntil("the bank to load", () -> "1".equals(SharedPreferencesUtils.get("initQuestion", "")));
        main.findViewById(R.id.ll_tab3).performClick();
        AppDriver.run(600);
        // The main screen keeps the fragment under its class name as tag, so the lookup depends on
        // that naming.
        View tab = main.getSupportFragmentManager().findFragmentByTag(NewQuestionsFragment.class.getName()).getView();
        RecyclerView courses = tab.findViewById(R.id.rv_list2);
        // The whole-country list must hold two courses before the area changes it, so that the
        // drop to one below shows a real filter.
        AppDriver.waitUntil("the courses of the whole country", () -> courses.getAdapter().getItemCount() == 2);
        assertEquals("科目一", ((TextView) tab.findViewById(R.id.tv_two)).getText().toString());
        assertEquals("科目四", ((TextView) tab.findViewById(R.id.tv_three)).getText().toString());

        // 北京市 in the area picker (after the tab's 500 ms throttle): the Guangdong course leaves the list
        AppDriver.run(600);
        tab.findViewById(R.id.tv_address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        findWheels(picker.getWindow().getDecorView(), wheels);
        // Wheels are collected in view-tree order, so index 0 is the first wheel in the picker;
        // item 2 is set directly without scrolling.
        wheels.get(0).setCurrentItem(2);
        // The confirm button is found by its text within the picker's decor view.
        AppDriver.clickText(picker.getWindow().getDecorView(), "确定");
        AppDriver.waitUntil("the courses of Beijing", () -> courses.getAdapter().getItemCount() == 1);
        assertEquals("北京市", ((TextView) tab.findViewById(R.id.tv_address)).getText().toString());

        courses.getChildAt(0).performClick();
        VipGoodsDetailsActivity details = AppDriver.next();
        TextView title = details.findViewById(R.id.tv_title);
        AppDriver.waitUntil("the details", () -> title.getText().length() > 0);
        assertEquals("科一精选500题", title.getText().toString());
        assertEquals("￥29.90", ((TextView) details.findViewById(R.id.tv_real_price)).getText().toString());
        // A course opened from the list shows its recommendation block.
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_recommend).getVisibility());

        assertEquals("立即购买", ((TextView) details.findViewById(R.id.tv_buy)).getText().toString());
        details.findViewById(R.id.tv_buy).performClick();
        // Tapping 立即购买 only raises a confirm dialog; the checkout starts from that dialog's
        // confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        Intent checkout = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("5001", checkout.getStringExtra("goodsID"));
    }

    @Test
    public void anUnboughtRecommendationOfABoughtCourseCanBeBought() {
        AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        AppDriver.bought("5001");
        VipGoodsDetailsActivity details = Robolectric.buildActivity(VipGoodsDetailsActivity.class,
                new Intent().putExtra("goodsID", "5001")).setup().get();
        TextView buy = details.findViewById(R.id.tv_buy), title = details.findViewById(R.id.tv_title);
        RecyclerView recommend = details.findViewById(R.id.rv_recommend);
        // Both the bought label and at least one recommendation row must be present, because the
        // row at index 0 is tapped next.
        AppDriver.waitUntil("the bought course", () -> "已购买".equals(buy.getText().toString()) && recommend.getChildCount() > 0);
        recommend.getChildAt(0).performClick(); // not bought: shown on this page
        // The recommended course loads into this same activity, so the test watches its title
        // rather than waiting for a new screen.
        AppDriver.waitUntil("the recommended course", () -> "科一全真模拟考场".equals(title.getText().toString()));
        assertEquals("立即购买", buy.getText().toString());
        buy.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        Intent checkout = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout carries the recommended course's id, 5004, and not 5001, the id the page
        // was opened with.
        assertEquals("5004", checkout.getStringExtra("goodsID"));
    }

    /**
     * Walks the view tree depth first, adding each WheelView before visiting its children, so
     * wheels end up in child order; a WheelView that is also a ViewGroup still has its children
     * searched.
     */
    private static void findWheels(View v, List<WheelView> into) {
        if (v instanceof WheelView) into.add((WheelView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findWheels(((ViewGroup) v).getChildAt(i), into);
        }
    }
}

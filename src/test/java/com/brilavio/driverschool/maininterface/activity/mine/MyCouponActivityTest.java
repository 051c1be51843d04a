/*
 * Checks the coupon screens opened from the mine tab. One coupon from an ended batch is given to
 * the seed user, so the usable page starts empty and the expired page shows one row. In the coupon
 * centre, the first of two issued coupons is taken; its button turns to " 已领 " and is disabled.
 * After the coupon screen is paused and resumed, the usable page shows the new coupon. The tall
 * screen qualifiers leave room for the rows to be laid out, since the checks count laid-out
 * children.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Coupons, from the mine tab's 优惠券 and its 领券中心. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyCouponActivityTest {

    @Test
    public void aCouponGotInTheCouponCentreIsUsable() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        synchronized (backend) { // one from a batch that has ended
            // This coupon has an empty orderID and an ended batch, so it lists on the expired
            // page.
            backend.state().getAsJsonArray("users").get(0).getAsJsonObject()
                    .add("coupons", JsonParser.parseString("[{couponsID: 'k9', couNumber: 'C0901', orderID: ''}]"));
        }
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.ll_tab4).performClick();
        AppDriver.run(20);
        main.findViewById(R.id.ll_my_coupon).performClick();
        ActivityController<MyCouponActivity> mine = AppDriver.nextController();
        // Page 0 holds the usable coupons and page 2 the expired ones; tv_out switches to the
        // expired page.
        RecyclerView usable = list(mine.get(), 0);
        mine.get().findViewById(R.id.tv_out).performClick();
        AppDriver.run(20);
        RecyclerView expired = list(mine.get(), 2);
        AppDriver.waitUntil("my expired coupons", () -> expired.getChildCount() == 1);
        assertEquals(0, usable.getChildCount());

        mine.get().findViewById(R.id.right_ll).performClick();
        GetCouponActivity centre = AppDriver.next();
        RecyclerView issued = centre.findViewById(R.id.swipe_target);
        AppDriver.waitUntil("the coupons on issue", () -> issued.getChildCount() == 2);
        TextView get = issued.getChildAt(0).findViewById(R.id.tv_button);
        get.performClick();
        AppDriver.waitUntil("the coupon got", () -> "领取优惠券成功".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.waitUntil("the button", () -> " 已领 ".equals(((TextView) issued.getChildAt(0).findViewById(R.id.tv_button)).getText().toString()));
        assertEquals(false, issued.getChildAt(0).findViewById(R.id.tv_button).isEnabled());

        // Pausing and resuming the coupon screen makes it load again, so the coupon just taken
        // appears.
        mine.pause().resume();
        AppDriver.waitUntil("the usable coupon", () -> usable.getChildCount() == 1);
        assertEquals("新人立减5元", ((TextView) usable.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Returns the swipe_target list of the fragment at the given index in the coupon screen's
     * fragment manager.
     */
    private static RecyclerView list(MyCouponActivity a, int page) {
        View v = a.getSupportFragmentManager().getFragments().get(page).getView();
        return v.findViewById(R.id.swipe_target);
    }
}

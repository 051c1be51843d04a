/*
 * Shows QuestionAdAdapter's page fragments in a ViewPager that the test adds to a
 * NoviceGuidanceActivity by hand. It gives page 1 an ad with jump type 3 and taps the ad image.
 * The test then checks three things: the coupon page opens, the adapter's close listener fires,
 * and the backend records two ad views. The second record must carry ad 303 and dialog "1".
 */
package com.brilavio.driverschool.maininterface.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.AdBean;
import com.brilavio.driverschool.maininterface.activity.mine.GetCouponActivity;
import com.brilavio.driverschool.maininterface.activity.practice.NoviceGuidanceActivity;
import com.brilavio.driverschool.maininterface.adapter.QuestionAdAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionAdFragmentTest {

    @Test
    public void theAdPageCountsItsViewAndClickAndOpensItsLink() {
        BackendServer backend = AppDriver.useBackend();
        // QuestionAdAdapter has no caller in the app: its pages are shown in a pager here
        NoviceGuidanceActivity host = Robolectric.buildActivity(NoviceGuidanceActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        // The page fragments are placed into the pager by its view id, so a pager built in code
        // must be given one before the adapter is set.
        pager.setId(View.generateViewId());
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(pager);
        QuestionAdAdapter pages = new QuestionAdAdapter(host.getSupportFragmentManager());
        pager.setAdapter(pages);
        // Selecting page 1 and running pending work creates that page's fragment and view, so
        // getItem(1).getView() below finds iv_content.
        pager.setCurrentItem(1);
        AppDriver.run(20);
        // A one-element array lets the lambda record the call, since a captured local variable
        // must be effectively final.
        boolean[] closed = {false};
        pages.setOnCloseListener(() -> closed[0] = true);
        // The ad reaches the page only through setAdData after the page is shown; the click reads
        // it when tapped, with link "3" and jump type 3 leading to GetCouponActivity.
        AdBean ad = new AdBean();
        ad.setAdID("303");
        ad.setLinkUrl("3");
        ad.setJumpType(3);
        ad.setGoodsType("");
        pages.setAdData(ad);
        pages.getItem(1).getView().findViewById(R.id.iv_content).performClick();
        assertEquals(GetCouponActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(closed[0]);
        // Two records are expected, one for the view and one for the click, and they are sent
        // asynchronously, so the test waits for the count.
        AppDriver.waitUntil("the view and the click counted", () -> {
            synchronized (backend) {
                return backend.state().has("ad_views") && backend.state().getAsJsonArray("ad_views").size() == 2;
            }
        });
        // The second record is read under the backend's lock so its fields come from one
        // consistent state.
        synchronized (backend) {
            assertEquals("303", backend.state().getAsJsonArray("ad_views").get(1).getAsJsonObject().get("ad_id").getAsString());
            assertEquals("1", backend.state().getAsJsonArray("ad_views").get(1).getAsJsonObject().get("dialog").getAsString());
        }
    }
}

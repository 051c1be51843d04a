/*
 * Checks how BaseActivity.startAdActivity picks a screen for an AdBean from its link URL, jump
 * type, goods type and jump key. The ad helper builds each bean, and started takes the next intent
 * that the shadow application recorded. Each intent's component class and one required extra are
 * compared against a table of cases. Ads that should open nothing must leave no intent behind, and
 * a HomeAdDialog click is checked to route its ad the same way.
 */
package com.brilavio.driverschool.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.AdBean;
import com.brilavio.driverschool.maininterface.activity.mine.GetCouponActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipGoodsDetailsActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipGoodsListActivity;
import com.brilavio.driverschool.maininterface.activity.practice.NoviceGuidanceActivity;
import com.brilavio.driverschool.maininterface.activity.practice.WebViewActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipQuestionsActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipVideoDetailsActivity;
import com.brilavio.driverschool.view.dialog.HomeAdDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private static AdBean ad(String linkUrl, int jumpType, String goodsType, String jumpKey) {
        AdBean ad = new AdBean();
        ad.setLinkUrl(linkUrl);
        ad.setJumpType(jumpType);
        ad.setGoodsType(goodsType);
        ad.setJumpKey(jumpKey);
        return ad;
    }

    private static Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start
        // once; null means nothing was started since the last call.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void adLinksOpenTheScreenTheirCodesName() {
        AppDriver.useBackend();
        // Any BaseActivity can make the calls; NoviceGuidanceActivity is only the host used for
        // startAdActivity.
        BaseActivity from = Robolectric.buildActivity(NoviceGuidanceActivity.class).setup().get();
        // Each row holds the ad, the screen it must open, and an extra the intent must carry, or
        // null to skip that check; e.g. link "16" with jump type 3 and key "5001" must open
        // VipGoodsDetailsActivity with goodsID.
        Object[][] cases = {
                {ad("https://www.app-host.example/newWap/index/activity", 2, "", ""), WebViewActivity.class, "webviewURL"},
                {ad("3", 3, "", ""), GetCouponActivity.class, null},
                {ad("13", 3, "", ""), VipGoodsListActivity.class, "reservedIndex"},
                {ad("16", 3, "", "5001"), VipGoodsDetailsActivity.class, "goodsID"},
                // any goods type goes to the goods, whatever the jump type
                {ad("99", 3, "1", "5008"), VipVideoDetailsActivity.class, "goodsID"},
                {ad("99", 1, "34", "5006"), VipVideoDetailsActivity.class, "type"},
        };
        for (Object[] c : cases) {
            from.startAdActivity((AdBean) c[0]);
            // A case that starts nothing leaves this null and fails at getComponent below.
            Intent intent = started();
            assertEquals(((Class<?>) c[1]).getName(), intent.getComponent().getClassName());
            if (c[2] != null) {
                // The message names the extra and the link URL so that a failing row can be found.
                assertEquals(c[2] + " of " + ((AdBean) c[0]).getLinkUrl(), true, intent.hasExtra((String) c[2]));
            }
        }
        from.startAdActivity(ad("", 2, "", ""));
        from.startAdActivity(ad("77", 3, "", ""));
        from.startAdActivity(ad("99", 1, null, "5006")); // a goods ad that came without its goods type
        // The loop took each earlier intent, so a single null here shows that none of the three
        // ads above started a screen.
        assertNull(started());

        // HomeAdDialog (no caller in the app) routes its ad the same way
        HomeAdDialog dialog = new HomeAdDialog(from, ad("9", 3, "", ""));
        dialog.show();
        dialog.findViewById(R.id.tv_buy).performClick();
        // started() again takes a single intent, so this checks only the screen opened by the
        // dialog's buy button.
        assertEquals(VipQuestionsActivity.class.getName(), started().getComponent().getClassName());
    }
}

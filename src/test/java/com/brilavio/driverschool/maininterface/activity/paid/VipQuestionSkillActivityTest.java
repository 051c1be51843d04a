/*
 * Covers buying the skill-tips VIP. In the first test, three goods load and subject 1's goods are
 * shown first; picking the third goods and confirming starts the checkout for a result with goods
 * id 5014. Once 5014 is marked bought on the backend and RESULT_OK is fed back, the page must
 * finish with SUPER_VIP true in its result intent, and a freshly built page then shows the tips as
 * bought. In the second test the backend is stopped first, and confirming a purchase must start no
 * checkout.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.vip.OrderConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Buying the skill-tips VIP from the page the practice's skill tip leads to. */
@RunWith(RobolectricTestRunner.class)
public class VipQuestionSkillActivityTest {

    /**
     * Reads a TextView's text by id; it fails with a ClassCastException if the view is of another
     * type.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theSuperVipCoversBothSubjectsAndIsReportedBack() {
        AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        VipQuestionSkillActivity skill = Robolectric.buildActivity(VipQuestionSkillActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VipQuestionSkillActivity.class)).setup().get();
        RecyclerView goods = skill.findViewById(R.id.rv_goods);
        AppDriver.waitUntil("the goods", () -> goods.getChildCount() == 3);
        assertEquals("9.90", text(skill, R.id.tv_amount)); // subject 1's goods first
        assertEquals("立即开通", text(skill, R.id.tv_buy));

        goods.getChildAt(2).performClick();
        // The amount is read right after the tap, with no wait, so the page must update it from
        // goods it already holds.
        assertEquals("16.90", text(skill, R.id.tv_amount));
        skill.findViewById(R.id.tv_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        // The checkout is started for a result, so it is read from the activity's for-result
        // queue; the same intent is passed to receiveResult below to match the request.
        Intent order = shadowOf(skill).getNextStartedActivityForResult().intent;
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("5014", order.getStringExtra("goodsID"));
        // paid: the checkout answers RESULT_OK and the page reports the super VIP to the practice
        AppDriver.bought("5014");
        shadowOf(skill).receiveResult(order, Activity.RESULT_OK, null);
        assertTrue(skill.isFinishing());
        assertTrue(shadowOf(skill).getResultIntent().getBooleanExtra("SUPER_VIP", false));

        // A new page built after the backend records 5014 must show the subject's tips as bought.
        ActivityController<VipQuestionSkillActivity> again = Robolectric.buildActivity(VipQuestionSkillActivity.class).setup();
        AppDriver.waitUntil("the subject's tips bought", () -> "已购买".equals(text(again.get(), R.id.tv_buy)));
    }

    @Test
    public void buyingBeforeAnyGoodsCameOpensNoOrder() {
        AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        AppDriver.backend.stop(); // no network: the goods never come
        VipQuestionSkillActivity skill = Robolectric.buildActivity(VipQuestionSkillActivity.class).setup().get();
        // Gives the page time to try its goods request against the stopped backend before the buy
        // button is tapped.
        AppDriver.run(500);
        skill.findViewById(R.id.tv_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        // With no goods loaded, confirming must not start the checkout, so the for-result queue
        // stays empty.
        assertNull(shadowOf(skill).getNextStartedActivityForResult());
    }
}

/*
 * Robolectric tests of the exam-certification screens under the mine tab, backed by the in-process
 * backend. The first test goes from login through the record search, the confirmation page and the
 * face photo to the result screen, then checks the stored auth status and the backend user. The
 * second test starts a certified user with no timing payment, follows the pay button to the
 * payment web page, marks the fee paid on the backend while the result screen is paused, and
 * checks that resuming shows timing open, with its ad and a details page. The third test removes
 * the type 13 banners and shows that the timing-open ad dialog then closes by itself.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.login.LoginActivity;
import com.brilavio.driverschool.maininterface.activity.practice.WebViewActivity;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.dialog.TimeAdDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.TimingApi;

@RunWith(RobolectricTestRunner.class)
public class RegisterExamAuthActivityTest {

    /**
     * Reads the text of a TextView by id as a String, for comparing with expected labels.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A student who is not certified yet finds the provincial record, takes a face photo and is certified. */
    @Test
    public void uncertifiedStudentIsCertifiedAfterLogin() {
        BackendServer backend = AppDriver.useBackend();
        AppDriver.frontCamera();
        // The account 13800138002 is not certified, so a successful login leads straight to the
        // record search screen rather than the main tabs.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText("13800138002");
        ((EditText) login.findViewById(R.id.pwd)).setText("abc12345");
        login.findViewById(R.id.loginBtn).performClick();
        RegisterExamAuthActivity find = AppDriver.next();
        ((EditText) find.findViewById(R.id.et_true_name)).setText("李小红");
        ((EditText) find.findViewById(R.id.et_id_num)).setText("440106199202022345");
        find.findViewById(R.id.bt_next).performClick();
        // The controller is kept rather than the activity because AppDriver.takePhoto takes the
        // controller.
        ActivityController<RegisterExamAuthSecondActivity> confirm = AppDriver.nextController();
        assertEquals("李小红", text(confirm.get(), R.id.realname));
        assertEquals("示例驾校", text(confirm.get(), R.id.schoolname));
        assertEquals("示例驾校天河分校", text(confirm.get(), R.id.detail_school_name));
        confirm.get().findViewById(R.id.bt_submit).performClick();
        AppDriver.takePhoto(confirm);

        RegisterExamAuthResultActivity result = AppDriver.next();
        // Once certification succeeds the search screen is finished, so pressing back from the
        // result does not return to it.
        assertTrue(find.isFinishing());
        assertEquals("2", SharedPreferencesUtils.get("authStatus", ""));
        AppDriver.waitUntil("the certification info", () -> "未开通".equals(text(result, R.id.status)));
        assertEquals("计时缴费", text(result, R.id.tv_pay_fees));
        synchronized (backend) {
            // Users index 1 is the account logged in above; the backend stores isCertification as
            // the string "1" once certified.
            assertEquals("1", backend.state().getAsJsonArray("users").get(1).getAsJsonObject().get("isCertification").getAsString());
        }
    }

    /** A certified student pays the timing fee on the payment page; back on the result screen timing is open. */
    @Test
    public void paidTimingFeeOpensTiming() {
        BackendServer backend = AppDriver.useBackend();
        synchronized (backend) {
            // Index 0 is the account 13800138000, user id 10001; clearing timingPaid and removing
            // the first timing payment makes the result screen start with timing not open.
            backend.state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("timingPaid", 0);
            backend.state().getAsJsonArray("timing_payments").remove(0);
        }
        AppDriver.logIn("13800138000");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.ll_tab4).performClick();
        // Lets queued work run after the tab switch before polling for the certified label.
        AppDriver.run(20);
        AppDriver.waitUntil("the user info", () -> "已认证".equals(text(main, R.id.tv_certified1)));
        main.findViewById(R.id.bt_exam_certification).performClick();
        ActivityController<RegisterExamAuthResultActivity> result = AppDriver.nextController();
        AppDriver.waitUntil("the certification info", () -> "未开通".equals(text(result.get(), R.id.status)));
        result.get().findViewById(R.id.tv_pay_fees).performClick();
        // The pay button first asks for confirmation; only the dialog's confirm button starts the
        // payment page.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_confirm).performClick();
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(HttpUrl.getInstance().PAYMENT_TIMING, pay.getStringExtra("webviewURL"));

        // The payment is recorded on the backend between pause and resume, as if paid on the web
        // page while the result screen was hidden, so the resume must query the status again to
        // show it.
        result.pause();
        TimingApi.markTimingPaid(backend, "10001"); // paid on the H5 page
        result.resume();
        AppDriver.waitUntil("timing to be open", () -> "已开通（自主缴费，".equals(text(result.get(), R.id.status)));
        AppDriver.waitUntil("the timing-open ad", () -> ShadowDialog.getLatestDialog() instanceof TimeAdDialog);
        assertEquals(View.GONE, result.get().findViewById(R.id.tr_pay_fees).getVisibility());
        assertEquals("查看详情", text(result.get(), R.id.status_tag));
        result.get().findViewById(R.id.status_tag).performClick();
        TimeServerDetailsActivity details = AppDriver.next();
        assertEquals("￥98.00", text(details, R.id.tv_details_price));
    }

    @Test
    public void noTimingOpenAdShowsWhenTheServerHasNone() {
        BackendServer backend = AppDriver.useBackend();
        synchronized (backend) {
            // JsonArray.asList is a live view, so removeIf drops every banner of ad_type 13 from
            // the backend's own array.
            backend.state().getAsJsonArray("banners").asList().removeIf(b -> "13".equals(b.getAsJsonObject().get("ad_type").getAsString()));
        }
        // A settings screen serves only as a host activity for the dialog; its loadingDialog shows
        // while the dialog asks for its ads.
        SystemSetActivity host = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        TimeAdDialog ad = new TimeAdDialog(host);
        ad.show();
        // The loading dialog going away marks the end of the ad request, after which the ad dialog
        // is expected to be closed.
        AppDriver.waitUntil("the ad list", () -> !host.loadingDialog.isShowing());
        assertFalse(ad.isShowing());
    }
}

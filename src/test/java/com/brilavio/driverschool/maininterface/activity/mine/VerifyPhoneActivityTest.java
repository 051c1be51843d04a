/*
 * Robolectric test of the forgotten-password flow, against the in-process backend. From the login
 * screen it asks for an SMS code for PHONE behind the drag captcha. It then tries a code that is
 * surely wrong and checks the refusal, enters the real code, and sets a new password. It ends by
 * checking that the app is back on the login screen, that the backend holds the new password, and
 * that the code is used up.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.login.LoginActivity;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VerifyPhoneActivityTest {
    private static final String PHONE = "13800138000";

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void forgottenPasswordIsSetAgainWithTheSmsCode() {
        BackendServer backend = AppDriver.useBackend();
        SharedPreferencesUtils.put("vehicleModel", 1);
        // The login screen is started with SplashAtyCome set to true, the way the flow reaches it
        // here.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("SplashAtyCome", true)).setup().get();
        login.findViewById(R.id.find_password).performClick();
        VerifyPhoneActivity verify = AppDriver.next();
        type(verify, R.id.findPhoneNumber, PHONE);
        verify.findViewById(R.id.findSendMes).performClick();
        Dialog captcha = AppDriver.dragCaptcha(0);
        AppDriver.waitUntil("the captcha to pass", () -> !captcha.isShowing());
        String code = AppDriver.smsCode(PHONE);
        // The wrong code is picked so that it can never equal the real one: 111111 if the real
        // code is 000000, otherwise 000000.
        type(verify, R.id.findMesVerify, code.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.findPhoneNow).performClick();
        AppDriver.waitUntil("a wrong code to be refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Retrying with the real code after a refusal shows that a wrong attempt does not use the
        // code up.
        type(verify, R.id.findMesVerify, code);
        verify.findViewById(R.id.findPhoneNow).performClick();
        SetPasswordActivity set = AppDriver.next();
        type(set, R.id.pwd, "new54321");
        type(set, R.id.confirmPwd, "new54321");
        set.findViewById(R.id.goBtn).performClick();
        Activity next = AppDriver.next();
        // Setting the password ends on a fresh login screen rather than logging the user in.
        assertEquals(LoginActivity.class, next.getClass());
        synchronized (backend) {
            JsonObject user = backend.state().getAsJsonArray("users").get(0).getAsJsonObject();
            assertEquals("new54321", user.get("passwd").getAsString());
        }
        // smsCode gives null once the backend has used up the code for that number.
        assertNull("the code is used up", AppDriver.smsCode(PHONE));
    }
}

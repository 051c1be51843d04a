/*
 * Follows a registration from the login screen's register link to the exam authentication screen,
 * against the test backend. The phone number is verified through the slide captcha and the SMS
 * code the backend issued. The consent box is then ticked and the form submitted, after which the
 * test polls for the next started activity. It finds the new account in the backend's "users"
 * array and compares its password, userID and token with the saved preferences. Finally it opens
 * the started intent to see that the authentication screen shows.
 */
package com.brilavio.driverschool.maininterface.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.mine.RegisterExamAuthActivity;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void registeringWithTheSmsCodeLogsTheNewUserInAndGoesOnToTheExamAuthentication() {
        BackendServer backend = AppDriver.useBackend();
        // A picked vehicle model and the SplashAtyCome extra open the login screen as it opens on
        // the splash path.
        SharedPreferencesUtils.put("vehicleModel", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("SplashAtyCome", true)).setup().get();
        login.findViewById(R.id.to_register).performClick();
        // AppDriver.next() returns the screen that the register link started.
        RegisterActivity register = AppDriver.next();
        String phone = "13911112222";
        ((EditText) register.findViewById(R.id.phone)).setText(phone);
        register.findViewById(R.id.sendMes).performClick();
        // Offset 0 fits the captcha, so the backend sends a code to the number.
        Dialog captcha = AppDriver.dragCaptcha(0);
        AppDriver.waitUntil("the captcha to pass", () -> !captcha.isShowing());
        ((EditText) register.findViewById(R.id.mesVerify)).setText(AppDriver.smsCode(phone));
        ((EditText) register.findViewById(R.id.password)).setText("pass1234");
        ((EditText) register.findViewById(R.id.confirmpassword)).setText("pass1234");
        // The consent box is ticked with a click, as a user would tick it, before submitting.
        register.findViewById(R.id.cb_consent).performClick();
        register.findViewById(R.id.registerNow).performClick();

        // A one-element array keeps the intent that the polling lambda takes off the queue.
        Intent[] started = new Intent[1];
        AppDriver.waitUntil("the exam authentication", () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Registration goes on to exam authentication, and loginAtyCome marks the screen as
        // reached from the login path.
        assertEquals(RegisterExamAuthActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(started[0].getBooleanExtra("loginAtyCome", false));
        JsonObject user = null;
        // The backend's state is read under its own monitor, the same lock the tests hold whenever
        // they read or change that state.
        synchronized (backend) {
            for (JsonElement u : backend.state().getAsJsonArray("users")) {
                if (phone.equals(u.getAsJsonObject().get("cellphoneNumber").getAsString())) user = u.getAsJsonObject();
            }
        }
        // The stored password is the one typed, and the saved userID and token belong to the new
        // account.
        assertEquals("pass1234", user.get("passwd").getAsString());
        assertEquals(user.get("userID").getAsString(), SharedPreferencesUtils.get("userID", ""));
        assertEquals(user.get("token").getAsString(), SharedPreferencesUtils.get("token", ""));
        assertEquals(phone, SharedPreferencesUtils.get("loginAccount", ""));
        // The register screen has finished behind the new screen.
        assertTrue(register.isFinishing());
        // the authentication screen opens for the new user
        RegisterExamAuthActivity auth = Robolectric.buildActivity(RegisterExamAuthActivity.class, started[0]).setup().get();
        assertTrue(auth.findViewById(R.id.bt_next).isShown());
    }
}

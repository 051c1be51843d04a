/*
 * Exercises the login screen against the test backend through four journeys: SMS login behind a
 * slide captcha, ID-card login while the account holds a session elsewhere, captcha refusals, and
 * a login that does not remember the password. Each test opens the screen through open(), as the
 * splash does. It then types into fields, clicks, and polls with AppDriver.waitUntil for dialogs,
 * toasts or the next started activity. Outcomes are checked in the saved preferences (token,
 * loginType, loginAccount, passwd) and in the backend's JSON state, whose first "users" entry is
 * the account PHONE logs into.
 */
package com.brilavio.driverschool.maininterface.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.dialog.CustomDialog;
import com.brilavio.driverschool.view.dialog.ImageVerifyDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * This is the number the tests log in with; its account is the first seeded user, whose token
     * the logins are compared against.
     */
    private static final String PHONE = "13800138000";

    /** The login screen as the splash opens it, for a user who has picked a vehicle. */
    private static LoginActivity open() {
        SharedPreferencesUtils.put("vehicleModel", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("SplashAtyCome", true);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Read after a login, the token here is the one the backend issued for that login.
     */
    private static JsonObject seedUser(BackendServer backend) {
        return backend.state().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static void assertMainTabsStart() {
        // A one-element array lets the polling lambda keep the intent it took, since a lambda
        // cannot assign a local variable.
        Intent[] started = new Intent[1];
        AppDriver.waitUntil("the main tabs", () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainTabActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void smsLoginSendsTheCodeOnceTheSlideCaptchaFitsAndLogsIn() {
        BackendServer backend = AppDriver.useBackend();
        LoginActivity login = open();
        // Selects the code form this test uses before the number is typed.
        login.findViewById(R.id.tv_photo_code).performClick();
        type(login, R.id.account, PHONE);
        TextView send = login.findViewById(R.id.tv_send_msg);
        send.performClick();
        // the captcha's pictures come: the image with the gap, of the size asked for, and the piece
        Dialog shown = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ImageVerifyDialog).findFirst().get();
        ImageView back = shown.findViewById(R.id.iv_back), piece = shown.findViewById(R.id.iv_piece);
        AppDriver.waitUntil("the captcha pictures", () -> back.getDrawable() != null && piece.getDrawable() != null);
        // The image with the gap must come at exactly the size the ImageView was laid out with, in
        // both width and height.
        assertEquals(back.getLayoutParams().width, back.getDrawable().getIntrinsicWidth());
        assertEquals(back.getLayoutParams().height, back.getDrawable().getIntrinsicHeight());
        // An offset of 0 is the drag that fits; the captcha test shows that an offset of 20 is
        // refused.
        Dialog captcha = AppDriver.dragCaptcha(0);
        AppDriver.waitUntil("the captcha to pass", () -> !captcha.isShowing());
        // After a short run, the send button has started its countdown: it is disabled and its
        // text ends with the retry suffix.
        AppDriver.run(20);
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().endsWith("秒后重试"));

        // AppDriver.smsCode reads the code the backend issued for the number; once the login has
        // used the code, it reads null.
        type(login, R.id.findMesVerify, AppDriver.smsCode(PHONE));
        login.findViewById(R.id.loginBtn).performClick();
        assertMainTabsStart();
        assertEquals(seedUser(backend).get("token").getAsString(), SharedPreferencesUtils.get("token", ""));
        // loginType 2 is the value this code login leaves in the preferences.
        assertEquals(2, SharedPreferencesUtils.get("loginType", 0));
        assertNull("the code is used up", AppDriver.smsCode(PHONE));
    }

    @Test
    public void idCardLoginWhileLoggedInElsewhereEndsTheOtherSessionWhenTheUserGoesOn() {
        BackendServer backend = AppDriver.useBackend();
        // Logging in directly on the backend creates the other session, whose token the app's
        // login must later replace.
        String otherDevice = backend.logIn(PHONE).get("token").getAsString();
        LoginActivity login = open();
        login.findViewById(R.id.tv_id_card).performClick();
        type(login, R.id.account, "440106199001011234");
        type(login, R.id.pwd, "abc12345");
        login.findViewById(R.id.loginBtn).performClick();
        // The backend reports the existing session, and the screen asks the user before going on.
        AppDriver.waitUntil("the logged-in-elsewhere dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertEquals("小乔提醒", ((TextView) asked.findViewById(R.id.tipTitle)).getText().toString());
        // The right-hand button is the choice to go on, which ends the other session.
        asked.findViewById(R.id.rightBtn).performClick();

        assertMainTabsStart();
        String token = seedUser(backend).get("token").getAsString();
        // The token the backend now holds is a new one, not the other device's.
        assertNotEquals(otherDevice, token);
        assertEquals(token, SharedPreferencesUtils.get("token", ""));
        assertEquals("440106199001011234", SharedPreferencesUtils.get("loginAccount", ""));
    }

    @Test
    public void captchaKeepsTheCodeBackForAMisfitAndForANumberWithNoAccount() {
        AppDriver.useBackend();
        LoginActivity login = open();
        login.findViewById(R.id.tv_photo_code).performClick();
        type(login, R.id.account, PHONE);
        login.findViewById(R.id.tv_send_msg).performClick();
        Dialog captcha = AppDriver.dragCaptcha(20);
        // A drag of 20 does not fit, so the backend refuses it and this toast appears.
        AppDriver.waitUntil("the misfit to be refused", () -> "验证失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(captcha.isShowing());
        // The piece slides back to the start, and no code is sent.
        assertEquals(0, captcha.findViewById(R.id.iv_piece).getLeft());
        assertNull(AppDriver.smsCode(PHONE));

        // 1101: the number has no account, so the login screen closes the captcha
        captcha.dismiss();
        type(login, R.id.account, "13900000000");
        login.findViewById(R.id.tv_send_msg).performClick();
        Dialog second = AppDriver.dragCaptcha(0);
        AppDriver.waitUntil("the captcha to close", () -> !second.isShowing());
        // The toast names the number as unregistered, and no code exists for it.
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.smsCode("13900000000"));
    }

    @Test
    public void aPasswordTheUserChoseNotToRememberIsNeitherKeptNorFilledBackIn() {
        AppDriver.useBackend();
        LoginActivity login = open();
        type(login, R.id.account, PHONE);
        type(login, R.id.pwd, "abc12345");
        ((CheckBox) login.findViewById(R.id.remember_pwd)).setChecked(false);
        login.findViewById(R.id.loginBtn).performClick();
        assertMainTabsStart();
        // Nothing is kept under "passwd", and the next open() shows what the screen fills back in.
        assertEquals("", SharedPreferencesUtils.get("passwd", ""));
        // the next time the login screen opens
        LoginActivity again = open();
        // The box comes back unticked and the password field stays empty.
        assertFalse(((CheckBox) again.findViewById(R.id.remember_pwd)).isChecked());
        assertEquals("", ((EditText) again.findViewById(R.id.pwd)).getText().toString());
    }
}

/*
 * Starts the app through the package's launch intent and checks the first-start consent flow.
 * Accepting the privacy dialog records isConsent and runs the ad setup. With no one logged in, the
 * app then goes to the login screen, and from its home link to the main tabs. A later launch with
 * a saved session and remember-password set shows no dialog and goes straight to the tabs.
 * Declining consent leaves isConsent false and ends the splash without starting anything.
 */
package com.brilavio.driverschool.maininterface.activity.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.utils.ADManage;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.dialog.PrivacyDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the app as the launcher does. */
    private static SplashActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher's intent for the package gives the splash the same start a real launch
        // does.
        return Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    @Test
    public void acceptedConsentGoesOnToTheMainTabsAndIsNotAskedAgain() {
        AppDriver.useBackend();
        // OAID is cleared first, so a non-null value afterwards shows that the ad setup ran after
        // consent.
        ADManage.OAID = null;
        SplashActivity splash = launch();
        // Both the ad frame and the logo group are present on the splash.
        assertNotNull(splash.findViewById(R.id.fl_ad));
        assertNotNull(splash.findViewById(R.id.ll_logo_group));
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof PrivacyDialog && consent.isShowing());
        // The confirm view closes the dialog and records consent.
        consent.findViewById(R.id.tv_common_confirm).performClick();
        assertFalse(consent.isShowing());
        assertTrue(SharedPreferencesUtils.get("isConsent", false));
        assertNotNull("initAD ran", ADManage.OAID);
        // not logged in: the login screen, whose "进入首页" opens the main tabs
        LoginActivity login = AppDriver.next();
        login.findViewById(R.id.tv_come_to_main).performClick();
        assertTrue(AppDriver.next() instanceof MainTabActivity);

        // a later start of a user who logged in with "remember password": no consent, straight to the tabs
        JsonObject user = AppDriver.backend.logIn("13800138000");
        SharedPreferencesUtils.put("userID", user.get("userID").getAsString());
        SharedPreferencesUtils.put("token", user.get("token").getAsString());
        SharedPreferencesUtils.put("RemPwd_check", true);
        // The latest dialog is remembered before the relaunch; if the relaunch asked for consent
        // again, a different dialog would be the latest.
        Dialog before = ShadowDialog.getLatestDialog();
        launch();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertTrue(AppDriver.next() instanceof MainTabActivity);
    }

    @Test
    public void declinedConsentEndsTheApp() {
        AppDriver.useBackend();
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_cancel).performClick();
        // AppDriver.run(2500) lets the app run on before the checks, so a finish that follows a
        // delay has taken place.
        AppDriver.run(2500);
        assertTrue(splash.isFinishing());
        // Nothing was started: neither the login screen nor the tabs.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(SharedPreferencesUtils.get("isConsent", false));
    }
}

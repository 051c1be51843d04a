/*
 * Logs a seeded phone number in, confirms logout from the system settings, and checks what the app
 * keeps and what the backend ends. The helper runs twice on one backend, so each run must leave a
 * state that the next login can start from.
 */
package com.brilavio.driverschool.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.mine.SystemSetActivity;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BackToLoginAtyDialogTest {
    private static final String PHONE = "13800138000";

    /** Logs out from the settings; the remembered account stays only with "remember password". */
    private static void logOut(BackendServer backend, boolean remember) {
        // The flag is stored before the logout tap, because it decides whether the account and
        // password checked below are kept.
        AppDriver.logIn(PHONE);
        SharedPreferencesUtils.put("RemPwd_check", remember);
        SystemSetActivity set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        set.findViewById(R.id.bt_logout).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof BackToLoginAtyDialog);
        // rightBtn confirms the logout; the app then opens MainTabActivity and finishes the
        // settings screen.
        ask.findViewById(R.id.rightBtn).performClick();
        assertEquals(MainTabActivity.class, AppDriver.next().getClass());
        assertTrue(set.isFinishing());
        assertEquals("", SharedPreferencesUtils.get("userID", ""));
        assertEquals(remember ? PHONE : "", SharedPreferencesUtils.get("loginAccount", ""));
        assertEquals(remember ? "abc12345" : "", SharedPreferencesUtils.get("passwd", ""));
        // The lock is held on the server because its request handlers change the state under that
        // same lock. users[0] is expected to be this phone's row, and endSession leaves its token
        // empty.
        synchronized (backend) {
            assertEquals("the session ended", "",
                    backend.state().getAsJsonArray("users").get(0).getAsJsonObject().get("token").getAsString());
        }
    }

    @Test
    public void logOutEndsTheSessionAndKeepsTheAccountOnlyWhenRemembered() {
        BackendServer backend = AppDriver.useBackend();
        logOut(backend, true);
        logOut(backend, false);
    }
}

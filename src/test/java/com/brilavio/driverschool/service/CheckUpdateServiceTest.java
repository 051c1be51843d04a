/*
 * Tests the update check that runs when MainTabActivity starts and when 检查更新 is tapped in
 * SystemSetActivity, with the backend's latest version set per test. The cases are a newer version
 * offered, a forced update downloaded to the installer, a failed download, and the same version
 * staying quiet. updateDialog finds the showing dialog that contains updateTitle, and
 * waitForUpdateDialog waits for it. questionServiceStarted drains started-service intents until it
 * finds GetQuestionCabService. Each call consumes what it reads, so it only sees services started
 * since the previous call.
 */
package com.brilavio.driverschool.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.mine.SystemSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.BackendServer;

/** The update check of the start (MainTabActivity) and of 设置 → 检查更新. */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateServiceTest {

    @Test
    public void newerVersionIsOfferedAndTheBankWaitsForTheAnswer() {
        // Version code 160 and name 2.2.37 are treated as newer by the app, as the offer below
        // shows.
        AppDriver.useBackend().setLatestVersion(160, "2.2.37");
        Robolectric.buildActivity(MainTabActivity.class).setup();
        Dialog offer = waitForUpdateDialog();
        assertEquals("新版本2.2.37", ((TextView) offer.findViewById(R.id.updateTitle)).getText().toString());
        AppDriver.run(500);
        // Even after 500 units of run time no question service has started, because loading the
        // bank waits for the user's answer to the update offer.
        assertNull("the question service waits for the update answer", questionServiceStarted());

        offer.findViewById(R.id.cancelButton).performClick();
        // Cancelling the offer lets the bank load go ahead.
        AppDriver.waitUntil("the question service to start", () -> questionServiceStarted() != null);
    }

    @Test
    public void forcedUpdateCannotBePutOff() {
        // The extra argument 2 marks this offer as forced, as the hidden buttons below confirm.
        AppDriver.useBackend().setLatestVersion(160, "2.2.37", 2);
        Robolectric.buildActivity(SystemSetActivity.class).setup().get().findViewById(R.id.checkUpdate).performClick();
        Dialog offer = waitForUpdateDialog();
        assertEquals(View.GONE, offer.findViewById(R.id.cancelButton).getVisibility());
        // The cancel button is removed from the layout, but the ignore link only becomes invisible
        // and keeps its space.
        assertEquals(View.INVISIBLE, offer.findViewById(R.id.toIgnoreUpdate).getVisibility());

        // 立即更新: the package at the offered apkUrl downloads and goes to the installer
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        offer.findViewById(R.id.confirmButton).performClick();
        Intent[] install = new Intent[1];
        // Each poll consumes one started activity and keeps the latest in a one-element array so
        // the lambda can hand it out; it stops at the first ACTION_VIEW intent.
        AppDriver.waitUntil("the installer", () -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file name joins DriverSchool with the offered version name, giving
        // DriverSchool2.2.37.apk in the external files directory /DriverSchool.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("/DriverSchool"), "DriverSchool2.2.37.apk");
        // A non-empty file shows the package was actually downloaded before the installer was
        // opened.
        assertTrue(apk.length() > 0);
    }

    @Test
    public void aFailedDownloadIsToldAndTheBankStillLoads() {
        BackendServer backend = AppDriver.useBackend();
        backend.setLatestVersion(160, "2.2.37");
        synchronized (backend) {
            // Pointing apkUrl at a path the backend does not serve makes the download fail.
            backend.state().getAsJsonObject("config").getAsJsonObject("latest_version").addProperty("apkUrl", backend.baseUrl() + "missing/DriverSchool.apk");
        }
        Robolectric.buildActivity(MainTabActivity.class).setup();
        Dialog offer = waitForUpdateDialog();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        offer.findViewById(R.id.confirmButton).performClick();
        AppDriver.waitUntil("the failure", () -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The failure still releases the wait, so the question bank loads after the failed update.
        AppDriver.waitUntil("the question service to start", () -> questionServiceStarted() != null);
    }

    @Test
    public void sameVersionStaysQuiet() {
        // With the backend's default version the app is already current.
        AppDriver.useBackend();
        Robolectric.buildActivity(MainTabActivity.class).setup();
        AppDriver.waitUntil("the question service to start", () -> questionServiceStarted() != null);
        // The service has started here, so any offer would already have been shown.
        assertNull(updateDialog());

        // 设置 → 检查更新 says so in a toast
        Robolectric.buildActivity(SystemSetActivity.class).setup().get().findViewById(R.id.checkUpdate).performClick();
        AppDriver.waitUntil("the answer", () -> "已是最新版本╮(╯▽╰)╭".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(updateDialog());
    }

    private static Dialog waitForUpdateDialog() {
        AppDriver.waitUntil("the update dialog", () -> updateDialog() != null);
        return updateDialog();
    }

    /** The shown dialog of DownloadFileUtil.showNoticeDialog, if any. */
    private static Dialog updateDialog() {
        // getShownDialogs also returns dialogs that were later dismissed, hence the isShowing
        // filter; updateTitle identifies the update layout.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.updateTitle) != null) {
                return d;
            }
        }
        return null;
    }

    private static Intent questionServiceStarted() {
        Intent i;
        // Intents for other services are read and discarded along the way.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (i.getComponent().getClassName().equals(GetQuestionCabService.class.getName())) {
                return i;
            }
        }
        return null;
    }
}

/*
 * Robolectric tests of the settings screen reached from the mine tab and of the pages it opens:
 * about, version notes, contact, the information pages, privacy settings and the policy. The first
 * test logs in, follows each row with open(), and checks what each page shows or which intent it
 * starts. It also checks that the ad switch is saved and that the camera permission row updates
 * after a return from system settings. The second test opens settings with nobody logged in and
 * checks that the account rows are hidden.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.practice.WebViewActivity;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SystemSetActivityTest {

    /**
     * Reads the text of a TextView by id as a String.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the row and brings up the screen it opens. */
    private static <T extends Activity> T open(Activity from, int row) {
        from.findViewById(row).performClick();
        return AppDriver.next();
    }

    @Test
    public void settingsRowsOpenTheirPagesAndTheAdSwitchIsKept() throws IOException {
        AppDriver.useBackend();
        AppDriver.logIn("13800138000");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.ll_tab4).performClick();
        // Lets queued work run after switching to the mine tab, before its settings button is
        // used.
        AppDriver.run(20);
        SystemSetActivity set = open(main, R.id.bt_setting);
        assertEquals("2.2.36", text(set, R.id.tv_banbennum));
        assertEquals(View.VISIBLE, set.findViewById(R.id.bt_logout).getVisibility());
        // Clicking the switch turns ads off and stores isOpenAd as false.
        set.findViewById(R.id.cb_ad).performClick();
        assertFalse(SharedPreferencesUtils.get("isOpenAd", true));
        // A second settings screen reads the stored value back, so its switch starts unchecked.
        assertFalse(((CheckBox) open(main, R.id.bt_setting).findViewById(R.id.cb_ad)).isChecked());

        AboutUsActivity about = open(set, R.id.aboutus);
        assertEquals("V2.2.36", text(about, R.id.tv_version));
        assertEquals("V2.2.36", text(open(set, R.id.Versionintroduction), R.id.banben));
        open(set, R.id.contact_us).findViewById(R.id.ll_service).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Action and data are joined into one string so that a failure shows both; the contact row
        // dials rather than calls.
        assertEquals(Intent.ACTION_DIAL + " tel:02000000000", dial.getAction() + " " + dial.getDataString());

        // the information lists are pages of the app's assets
        for (int row : new int[]{R.id.personal_info, R.id.third_info}) {
            WebViewActivity page = open(set, row);
            String url = ((WebView) page.findViewById(R.id.webView)).getUrl();
            assertTrue(url, url.startsWith("file:///android_asset/"));
            // AssetManager.open throws if the path after the prefix is not an asset, which is why
            // the test declares IOException.
            set.getAssets().open(url.substring("file:///android_asset/".length())).close();
        }

        set.findViewById(R.id.privacy_management).performClick();
        ActivityController<PrivacySetActivity> privacy = AppDriver.nextController();
        assertEquals("去设置", text(privacy.get(), R.id.tv_permission_camera));
        // Without the camera permission the row sends the user to this app's details page in
        // system settings.
        privacy.get().findViewById(R.id.ll_permission_camera).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // the user allows the camera in the system settings and comes back
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Pausing and resuming makes the privacy screen check the permissions again, so its label
        // follows the grant.
        privacy.pause().resume();
        assertEquals("已开启", text(privacy.get(), R.id.tv_permission_camera));
        WebViewActivity policy = open(privacy.get(), R.id.privacy_agreement);
        assertEquals("隐私政策", text(policy, R.id.center_tv));
    }

    @Test
    public void aGuestHasNoLogoutOrCancellation() {
        AppDriver.useBackend();
        SystemSetActivity set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        assertEquals(View.GONE, set.findViewById(R.id.bt_logout).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.ll_cancellation).getVisibility());
    }
}

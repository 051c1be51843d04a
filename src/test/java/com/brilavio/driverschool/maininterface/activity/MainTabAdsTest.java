/*
 * Tests the ads around MainTabActivity: an interstitial from the channel the home data switches
 * on, the home ad dialog that follows it, and banner clicks that the backend counts. launch starts
 * the app from the launcher intent and takes the activity that follows SplashActivity. homeAd
 * waits for a new, showing TimeAdDialog, and table copies a backend table under its lock so the
 * test reads a snapshot. The @After hook clears ADManage's channel types so that one test's
 * channel does not carry over into the next.
 */
package com.brilavio.driverschool.maininterface.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brilavio.driverschool.AppDriver;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.ad.AMPSADConstant;
import com.brilavio.driverschool.maininterface.activity.login.SplashActivity;
import com.brilavio.driverschool.maininterface.activity.practice.WebViewActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipQuestionsActivity;
import com.brilavio.driverschool.utils.ADManage;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.dialog.TimeAdDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import xyz.calretra.amps.ad.interstitial.AMPSInterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class MainTabAdsTest {

    @After
    public void noAdChannels() {
        ADManage.setTypes(null);
    }

    /** Starts the app from the launcher, as a user who accepted the privacy policy before. */
    private static MainTabActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // No consent dialog is handled here; the only caller sets isConsent before launching.
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        return AppDriver.next();
    }

    private static Dialog homeAd(Dialog before) {
        // The dialog must be a TimeAdDialog, differ from the one passed in and be showing, so an
        // earlier dialog never satisfies the wait; with null, the first such dialog does.
        AppDriver.waitUntil("the home ad dialog", () -> ShadowDialog.getLatestDialog() instanceof TimeAdDialog
                && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static JsonArray table(BackendServer backend, String name) {
        synchronized (backend) {
            // deepCopy lets the caller read the rows after the lock is released; a table the
            // backend has not created yet reads as empty, so size checks start at 0.
            return backend.state().has(name) ? backend.state().getAsJsonArray(name).deepCopy() : new JsonArray();
        }
    }

    @Test
    public void theChannelTheHomeDataSwitchesOnShowsItsInterstitialLogsItAndTheHomeAdDialogFollows() {
        BackendServer backend = AppDriver.useBackend();
        synchronized (backend) {
            JsonObject switches = backend.state().getAsJsonObject("config").getAsJsonObject("ad_switch");
            // These two switches and the ads row below are the home data's inputs for this test.
            switches.getAsJsonObject("thirdAdSwitch").addProperty("beizi", 1);
            switches.add("thirdAdSwitchCity", JsonParser.parseString("{\"status\": true, \"rate\": 1}"));
            // The dialog ad links to "9" with jump type 3, which the last step expects to open
            // VipQuestionsActivity.
            backend.state().getAsJsonArray("ads").add(JsonParser.parseString("{\"adID\": \"304\", \"position\": \"dialog\","
                    + " \"imageUrl\": \"\", \"linkUrl\": \"9\", \"jumpType\": 3, \"goodsType\": \"\"}"));
        }
        AppDriver.logIn("13800138000");
        SharedPreferencesUtils.put("isConsent", true);
        launch();
        Dialog first = homeAd(null);
        first.findViewById(R.id.iv_close_dialog).performClick();
        // On the first start no channel is known yet: ADType stays 0 and nothing is logged, even
        // though the home data switched beizi on.
        assertEquals(0, SharedPreferencesUtils.get("ADType", 0));
        assertEquals(0, table(backend, "third_ad_log").size());

        // the next start knows the channel: the interstitial of that channel shows, is logged, and gets a close button
        AMPSInterstitialAd.fillNextLoadForTest();
        launch();
        // Waiting for exactly one log row shows that the interstitial was reported once.
        AppDriver.waitUntil("the ad log", () -> table(backend, "third_ad_log").size() == 1);
        // After the second start ADType is 1, where the first start left it at 0.
        assertEquals(1, SharedPreferencesUtils.get("ADType", 0));
        JsonObject log = table(backend, "third_ad_log").get(0).getAsJsonObject();
        // The log row's source, position id and device id are joined and compared as one string.
        assertEquals("beizi " + AMPSADConstant.INTERSTITIAL_AD_POS_ID + " " + ADManage.OAID, log.get("ad_source").getAsString() + " "
                + log.get("ad_location").getAsString() + " " + log.get("equipment_id").getAsString());
        AppDriver.waitUntil("the close button", () -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        Dialog closer = ShadowDialog.getLatestDialog();
        // The close button is read as the first child of the dialog's content frame, so it must be
        // the dialog's root view and a TextView.
        TextView close = (TextView) ((ViewGroup) closer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("关闭", close.getText().toString());
        close.performClick();
        // Closing must dismiss this dialog before the home ad is awaited.
        assertFalse(closer.isShowing());
        // closing the interstitial brings the home ad
        Dialog ad = homeAd(closer);
        // Clicking the image must open the screen for the dialog ad's link "9".
        ad.findViewById(R.id.iv_content).performClick();
        assertTrue(AppDriver.next() instanceof VipQuestionsActivity);
    }

    @Test
    public void bannerClicksAreCountedAndOpenTheirPage() {
        BackendServer backend = AppDriver.useBackend();
        // The banner links to a page on the test backend itself, so the WebView URL can be
        // compared exactly.
        String url = backend.baseUrl() + "newWap/index/activity";
        synchronized (backend) {
            // This row becomes the second page; the first comes from the backend's own banners,
            // with ad_id 207 as the expected view list shows.
            backend.state().getAsJsonArray("banners").add(JsonParser.parseString("{\"ad_id\": \"208\", \"ad_type\": \"22\","
                    + " \"img_url\": \"\", \"jump_type\": 2, \"jump_url\": \"" + url + "\", \"goodsType\": \"\"}"));
        }
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.ll_tab2.performClick();
        AppDriver.run(20);
        // The Banner's first child is its ViewPager, whose children are the pages.
        ViewPager pages = (ViewPager) ((Banner) main.examFragment.getView().findViewById(R.id.banner)).getChildAt(0);
        // Both the adapter count and the child count must be 2, so both page views exist before
        // they are clicked by index.
        AppDriver.waitUntil("the banners", () -> pages.getAdapter().getCount() == 2 && pages.getChildCount() == 2);
        // the first is a goods banner, which opens nothing before goods are known
        pages.getChildAt(0).performClick();
        // The first click still counts as a view although it opens nothing, which is why two views
        // are expected.
        pages.getChildAt(1).performClick();
        WebViewActivity page = AppDriver.next();
        // The page's WebView must hold the banner's jump_url unchanged.
        assertEquals(url, ((WebView) page.findViewById(R.id.webView)).getUrl());
        AppDriver.waitUntil("the views counted", () -> table(backend, "ad_views").size() == 2);
        // Sorting makes the comparison independent of the order in which the backend stored the
        // two views.
        assertEquals("[207/0, 208/0]", table(backend, "ad_views").asList().stream().map(v -> v.getAsJsonObject().get("ad_id")
                .getAsString() + "/" + v.getAsJsonObject().get("dialog").getAsString()).sorted().toList().toString());
    }
}

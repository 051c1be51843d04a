package com.brilavio.driverschool.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.maininterface.activity.login.ADSplashActivity;
import com.brilavio.driverschool.maininterface.activity.login.SplashActivity;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;

/**
 * Shared ad state: the interstitial preloaded on the splash, the close button laid over a
 * third-party interstitial, and the splash ad shown again when the app comes back from the
 * background.
 */
public class AdHelper {

    /**
     * Preloaded by SplashActivity and shown by MainTabActivity. wmLoadAdState turns true when the
     * load has finished either way; wmError holds the error of a failed load.
     */
    public static WMInterstitialAd wmInterstitialAd;
    public static boolean wmLoadAdState;
    public static WindMillError wmError;

    /**
     * Seconds the app must have been in the background before coming back shows the splash ad
     * again (the home data's thirdAdInterval). 0 or less never shows it.
     */
    public static int BACKGROUND_TIMEOUT = 0;

    private static Application.ActivityLifecycleCallbacks activityCallbacks;
    /**
     * The activity in front, which is the ad's own activity while a third-party interstitial
     * shows.
     */
    private static Activity resumedActivity;
    private static Dialog closeDialog;

    /**
     * Registers the callbacks once. They keep the activity in front for showCloseDialog, and on
     * coming back after BACKGROUND_TIMEOUT seconds they open ADSplashActivity with TAG "new_ad".
     * They are registered from the splash while it is started, so the count of started
     * activities begins at 1.
     */
    public static void addWmActivityCallbacks(Application application) {
        if (activityCallbacks != null) {
            return;
        }
        activityCallbacks = new Application.ActivityLifecycleCallbacks() {
            private int startedCount = 1;
            private long backgroundTime;

            @Override
            public void onActivityStarted(Activity activity) {
                if (startedCount++ == 0 && BACKGROUND_TIMEOUT > 0 && !(activity instanceof SplashActivity)
                        && System.currentTimeMillis() - backgroundTime >= BACKGROUND_TIMEOUT * 1000L) {
                    Intent intent = new Intent(activity, ADSplashActivity.class);
                    intent.putExtra("TAG", "new_ad");
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedCount == 0) {
                    backgroundTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        application.registerActivityLifecycleCallbacks(activityCallbacks);
    }

    /**
     * Lays a close button over the interstitial ad in front (the top activity of the app when no
     * other activity is known). The button removes itself and then calls onClose, which closes
     * ad. Touches beside the button still reach the ad.
     */
    public static void showCloseDialog(View.OnClickListener onClose, Object ad) {
        clean();
        Activity activity = resumedActivity != null ? resumedActivity : DriverApplication.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TextView closeView = new TextView(activity);
        closeView.setText("关闭");
        closeView.setTextColor(Color.WHITE);
        int padding = Tool.getInstance().dp2px(activity, 8);
        closeView.setPadding(padding * 2, padding, padding * 2, padding);
        closeView.setBackgroundColor(0x99000000);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clean();
                onClose.onClick(v);
            }
        });
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(closeView);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.TOP | Gravity.END);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        dialog.show();
        closeDialog = dialog;
    }

    /**
     * Removes the close button, if one is shown.
     */
    public static void clean() {
        if (closeDialog != null && closeDialog.isShowing()) {
            closeDialog.dismiss();
        }
        closeDialog = null;
    }
}

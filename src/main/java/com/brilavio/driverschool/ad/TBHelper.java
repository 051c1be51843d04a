/*
 * Sets up quick-app launch blocking for the ad SDK. initQuickAppIntercept switches QuickAppManager
 * on and registers several quick-app schemes with the SDK. It then installs a callback that logs
 * registration progress and blocks every activity start whose intent the SDK reports as a quick
 * app. getQuickAppJumpCount keeps a counter that persists in private SharedPreferences.
 */
package com.brilavio.driverschool.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.brilavio.driverschool.base.DriverApplication;

public class TBHelper {

    /**
     * 返回已记录的快应用跳转次数，并将其加一
     */
    private static int getQuickAppJumpCount() {
        // Needs DriverApplication.mContext to be set already; the counter survives restarts in the
        // tobid_quickapp preferences file.
        final SharedPreferences sharedPreferences = DriverApplication.mContext.getSharedPreferences("tobid_quickapp", Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt("jump_count", 0);
        // Post-increment: with nothing stored the call returns 0 and stores 1, and the next call
        // returns 1 and stores 2. apply() updates memory at once and writes to disk in the
        // background.
        sharedPreferences.edit().putInt("jump_count", count + 1).apply();
        return count;
    }

    public static void initQuickAppIntercept() {
        // Must come first, because addScheme and registerQuickAppCallback do nothing until the
        // manager is enabled.
        QuickAppManager.enable();
        // 华为
        QuickAppManager.addScheme("hwfastapp://");
        // vivo
        QuickAppManager.addScheme("vivoquickapp://");
        // 小米
        QuickAppManager.addScheme("miquickapp://");
        // oppo
        QuickAppManager.addScheme("oaps://");
        QuickAppManager.addScheme("customfastapp://");

        // Registration swaps the process's Instrumentation, so from here on every activity start
        // in the app runs isIntercept; registration failures are only logged.
        QuickAppManager.registerQuickAppCallback(new QuickAppManager.QuickAppCallback() {
            @Override
            protected void onRegisterStart() {
                Log.d("ToBid_QuickApp","开始注册快应用识别回调");
            }

            @Override
            protected void onRegisterSuccess() {
                Log.d("ToBid_QuickApp","快应用识别回调注册成功");
            }

            @Override
            protected void onRegisterFailed(Exception exception) {
                Log.e("ToBid_QuickApp","快应用识别回调注册失败",exception);
            }

            @Override
            protected boolean isIntercept(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) throws Exception {
                // True drops the launch, or throws if throwExceptionWhenIntercept was set; false,
                // including any SDK error code, lets it proceed.
                return QuickAppManager.isQuickApp(intent);
            }
        });
    }
}

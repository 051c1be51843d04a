/*
 * Broadcast receiver whose onReceive ignores every intent; it only holds a tag and a static state
 * starting at 100.
 */
package com.brilavio.driverschool.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetBroadcastReceiver extends BroadcastReceiver {
    public String TAG = "网络状态改变";
    public static int old_netWorkState = 100;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

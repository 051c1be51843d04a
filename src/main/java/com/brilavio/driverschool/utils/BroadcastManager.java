/*
 * Static wrapper over LocalBroadcastManager for sending and receiving intents inside this app's
 * process. init must run before any other method, because every call goes through the manager
 * field, which is null until then.
 */
package com.brilavio.driverschool.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

public class BroadcastManager {

    private static LocalBroadcastManager manager;

    public static void init(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * All given actions go into one filter, so the receiver gets any of them. With no actions at
     * all, the filter matches nothing.
     */
    public static void registerReceiver(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        manager.registerReceiver(receiver, filter);
    }

    public static void sendBroadcast(String action) {
        Intent intent = new Intent(action);
        manager.sendBroadcast(intent);
    }

    public static void sendBroadcast(String action, String data) {
        Intent intent = new Intent(action);
        // Receivers read this string from the extra named "message".
        intent.putExtra("message", data);
        manager.sendBroadcast(intent);
    }

    public static void sendBroadcast(Intent intent) {
        manager.sendBroadcast(intent);
    }

    public static void sendBroadcast(Serializable data, String action) {
        Intent intent = new Intent(action);
        // Receivers read this value from the extra named "data", which is a different key from the
        // string overload.
        intent.putExtra("data", data);
        manager.sendBroadcast(intent);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }
}

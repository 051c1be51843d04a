/*
 * Forwards broadcast intents to a caller-supplied Consumer and sends broadcasts from the SDK's
 * context. The constructor wraps the consumer in one BroadcastReceiver. registerActions registers
 * that receiver on the application context, and it sets the registered flag only when registration
 * succeeds. unregisterActions checks that flag, so it only unregisters after a successful
 * register. The static send helpers choose a context through resolveContext. Each method swallows
 * exceptions instead of passing them to the caller.
 */
package com.seldenix.ssp.ad.core.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.seldenix.ssp.ad.core.internal.SDKApplicationUtils;
import com.seldenix.ssp.ad.function.Consumer;
import com.seldenix.ssp.ad.text.StringUtils;

public final class BroadcastRegistrar
{
    private BroadcastReceiver receiver;
    /**
     * True only after registerReceiver returned without throwing; unregisterActions checks it
     * because Android's unregisterReceiver throws IllegalArgumentException for a receiver that is
     * not registered.
     */
    private boolean registered;

    public BroadcastRegistrar(final Consumer<Intent> consumer) {
        this.receiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // A null consumer is accepted, and the receiver then ignores every intent.
                if (consumer != null) {
                    consumer.accept(intent);
                }
            }
        };
    }

    /**
     * Prefers the application, falls back to getContext, and returns null when neither is set,
     * which makes the send helpers return without sending.
     */
    private static Context resolveContext() {
        Context application = SDKApplicationUtils.getInstance().getApplication();
        if (application != null) {
            return application;
        }
        Context context = SDKApplicationUtils.getInstance().getContext();
        if (context != null) {
            return context;
        }
        return null;
    }

    public final void registerActions(String... actions) {
        if (receiver == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        // Only the first two actions are taken
        for (int i = 0; i < 2 && i < actions.length; i++) {
            String action = actions[i];
            // Null or empty actions are skipped, so ("a", "", "b") yields a filter with only "a":
            // index 1 is skipped and the loop stops before "b" at index 2.
            if (StringUtils.isNotEmpty(new String[]{action}))
            {
                intentFilter.addAction(action);
            }
        }
        // If no action survived, nothing is registered and the registered flag is left unchanged.
        if (intentFilter.countActions() > 0) {
            try {
                // Calls getApplication directly rather than resolveContext; any exception thrown
                // here is swallowed, and registered keeps its previous value.
                SDKApplicationUtils.getInstance().getApplication().registerReceiver(receiver, intentFilter);
                registered = true;
            } catch (Exception e) {
            }
        }
    }

    public final void unregisterActions() {
        if (receiver == null || !registered) {
            return ;
        }
        try {
            SDKApplicationUtils.getInstance().getApplication().unregisterReceiver(receiver);
            registered = false;
        } catch (Exception e) {
            // The flag is cleared even when unregistering throws, so a later call does not try
            // again.
            registered = false;
        }
    }

    public static void sendBroadcast(String action) {
        if (!StringUtils.isNotEmpty(new String[]{action})) {
            return;
        }
        try {
            Intent intent = new Intent(action);
            Context resolveContext = resolveContext();
            if (resolveContext == null) {
                return;
            }
            resolveContext.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    public static void sendNotificationBroadcast(String action, int notificationId) {
        if (!StringUtils.isNotEmpty(new String[]{action})) {
            return;
        }
        try {
            Intent intent = new Intent(action);
            // The extra key "NOTIFICATION_ID" is the same key DownloadNotifier puts on its service
            // intents.
            intent.putExtra("NOTIFICATION_ID", notificationId);
            Context resolveContext = resolveContext();
            if (resolveContext == null) {
                return;
            }
            resolveContext.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }
}

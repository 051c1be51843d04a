// Stand-in for the WindMill ad SDK (not served): the SDK entry point, here only its quick-app check.
package com.windmill.sdk;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();
    private final List<String> quickAppSchemes = new ArrayList<>();

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    public synchronized void addQuickAppScheme(String scheme) {
        quickAppSchemes.add(scheme);
    }

    /**
     * 0 when the intent's data starts with a registered quick-app scheme (e.g. "hwfastapp://"),
     * 1 otherwise.
     */
    public synchronized int isQuickApp(Intent intent) {
        String data = intent.getDataString();
        if (data != null) {
            for (String scheme : quickAppSchemes) {
                if (data.startsWith(scheme)) {
                    return 0;
                }
            }
        }
        return 1;
    }
}

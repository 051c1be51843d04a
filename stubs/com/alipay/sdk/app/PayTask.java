// Stand-in for the Alipay SDK (not served): no payment service here, so every payment comes back unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResultForTest;

    public PayTask(Activity activity) {
    }

    /**
     * Answers resultStatus "4000" (the order was not paid), unless a test has set the next result
     * with setNextResultForTest; that result is used once.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            if (nextResultForTest != null) {
                Map<String, String> result = nextResultForTest;
                nextResultForTest = null;
                return result;
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "no Alipay payment service in this build");
        return result;
    }

    /** For tests only: the result the next payV2 call returns. Nothing in the app calls this. */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResultForTest = result;
    }
}

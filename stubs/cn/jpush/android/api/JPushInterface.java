// Stand-in for the JPush SDK (not served): there is no push service here.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Never registered with a push service, so there is no registration id. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** No push service to tell the alias to. */
    public static void setAlias(Context context, int sequence, String alias) {
    }
}

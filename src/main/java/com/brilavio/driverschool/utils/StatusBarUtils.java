package com.brilavio.driverschool.utils;

import android.app.Activity;

public class StatusBarUtils {

    /**
     * colorRes is a colour resource id, as Tool.initStateBar takes it.
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        Tool.getInstance().initStateBar(activity, colorRes);
    }
}

/*
 * Reports which device maker the phone claims to be. Each method compares Build.MANUFACTURER
 * exactly, case included, with fixed strings, and isOppoDevice accepts any one of three values.
 */
package com.brilavio.driverschool.utils;

import android.os.Build;

public class BrandUtil {


    public static Boolean isOppoDevice() {
        return Build.MANUFACTURER.equals("OPPO") ||
                Build.MANUFACTURER.equals("OnePlus") ||
                Build.MANUFACTURER.equals("realme");
    }


    public static Boolean isVivoDevice() {
        return Build.MANUFACTURER.equals("vivo");
    }


    public static Boolean isHuaweiDevice() {
        return Build.MANUFACTURER.equals("HUAWEI");
    }


    public static Boolean isXiaomiDevice() {
        return Build.MANUFACTURER.equals("Xiaomi");
    }
}

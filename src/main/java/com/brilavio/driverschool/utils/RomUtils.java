/*
 * Picks how the status bar can get dark icons, from the device brand, the display build string and
 * the API level.
 */
package com.brilavio.driverschool.utils;

import android.os.Build;

public class RomUtils {

    /**
     * 可设置状态栏黑色字体的系统类型 1:MIUI 2:Flyme 3:android6.0 4:不支持
     */
    public static int getLightStatausBarAvailableRomType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (BrandUtil.isXiaomiDevice()) {
                return 1;
            }
            if (Build.DISPLAY.toLowerCase().contains("flyme")) {
                return 2;
            }
        }
        // Below KitKat the brand checks are skipped, so any ROM gets 3 from API 23 and 4
        // otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return 3;
        }
        return 4;
    }
}

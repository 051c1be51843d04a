/*
 * Switches the status-bar icons between dark and light. setLightStatusBar asks RomUtils which of
 * three ways the system supports and calls the matching helper; any other answer does nothing. Two
 * of the helpers reach vendor window flags through reflection and return success as a boolean. The
 * caller ignores that boolean, so a failed reflective call leaves the status bar unchanged with no
 * notice.
 */
package com.brilavio.driverschool.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LightStatusBarUtils {

    /**
     * 设置状态栏黑色字体图标，
     * 适配4.4以上版本MIUIV、Flyme和6.0以上版本其他Android
     * 系统类型 1:MIUI 2:Flyme 3:android6.0
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        int lightStatausBarAvailableRomType = RomUtils.getLightStatausBarAvailableRomType();
        if (lightStatausBarAvailableRomType == 1) {
            setMIUILightStatusBar(activity, dark);
        } else if (lightStatausBarAvailableRomType == 2) {
            setFlymeLightStatusBar(activity, dark);
        } else if (lightStatausBarAvailableRomType == 3) {
            setAndroidNativeLightStatusBar(activity, dark);
        }
    }


    /**
     * setExtraFlags takes a value and a mask. Passing the dark-mode flag as the mask, with either
     * the flag or 0 as the value, sets or clears that one bit and leaves the other extra flags
     * alone.
     */
    private static boolean setMIUILightStatusBar(Activity activity, boolean darkmode) {
        boolean result = false;
        Window window = activity.getWindow();
        Class clazz = window.getClass();
        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    private static boolean setFlymeLightStatusBar(Activity activity, boolean dark) {
        boolean result = false;
        if (activity != null) {
            try {
                Window window = activity.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit is held in a static field, so it is read with null. The flags themselves
                // live on this window's own LayoutParams.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Only the dark bit changes. With the bit 0b0001, a value of 0b0100 becomes 0b0101
                // when dark and goes back to 0b0100 when not.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // setAttributes is needed to apply the edited params to the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }


    private static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // setSystemUiVisibility replaces all of the flags at once. Both branches therefore also
        // clear any other system UI flags the decor view held, such as fullscreen.
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(0);
        }
    }
}

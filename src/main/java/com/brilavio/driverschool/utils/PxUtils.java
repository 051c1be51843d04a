package com.brilavio.driverschool.utils;

import android.content.Context;

public class PxUtils {

    public static int dpToPx(int dp, Context context) {
        return Tool.getInstance().dp2px(context, dp);
    }

    /**
     * Rounded like Tool.dp2px, with the font scale in place of the density.
     */
    public static int spToPx(int sp, Context context) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}

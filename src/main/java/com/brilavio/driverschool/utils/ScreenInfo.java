/*
 * Caches display metrics in static fields for layout scaling: pixel size, a 9-unit width grid with
 * a matching height ratio, density and a tablet flag. init must run first, because px2dp and dp2px
 * use the stored density. Before init the density is 0, so px2dp yields Integer.MAX_VALUE for
 * positive input and dp2px yields 0.
 */
package com.brilavio.driverschool.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenInfo {

    public static float WIDTH;

    public static  float HEIGHT;

    public static boolean isPad;
    //UI适配
    //宽度占屏幕的1/9
    public static float WIDTH_RATIO;
    //高度等比计算
    public static float HEIGHT_RATIO;


    private static float density;

    public static void init(Context context){
        DisplayMetrics metrics=context.getResources().getDisplayMetrics();
        WIDTH=metrics.widthPixels;
        HEIGHT=metrics.heightPixels;
        WIDTH_RATIO = 9f;
        // This is float division. For example, 1080x2340 gives 1080/9 = 120, then 2340/120 = 19.5.
        HEIGHT_RATIO = metrics.heightPixels/(metrics.widthPixels/9f);
        density= metrics.density;
        // Computed once per init, from the physical diagonal worked out in the private isPad.
        isPad=ScreenInfo.isPad(context);
    }



    /**
     * Relies on the cached density from init, unlike getScreenWidthDp, which reads the density
     * fresh and treats a value of 0 or below as 1.
     */
    public static float getScreenHeightDp(Context context){
        return px2dp(context.getResources().getDisplayMetrics().heightPixels);
    }
    public static float getScreenWidthDp(Context context){
        float density=context.getResources().getDisplayMetrics().density;
        if(density<=0){
            density=1;
        }
        // The 0.5 is added but the result stays a float, so it is not rounded: 1080 px at 2.625
        // gives 411.93.
        return context.getResources().getDisplayMetrics().widthPixels/density+0.5f;
    }

    public static int px2dp(float size){
        return (int) (size/density+0.5f);
    }
    public static int dp2px(float size){
        return (int) (size * density + 0.5f);
    }


    public static int getStatusBarHeight(Context context ) {
        int result = 0;
        // Looks up the platform's own dimension by name. If it is not found, the id is 0 and this
        // returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    private static boolean isPad(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // 屏幕宽度
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Diagonal in inches from pixels over dpi in each direction. For 1080x2340 at 400 dpi,
        // sqrt(2.7² + 5.85²) ≈ 6.44, so the screen does not count as a tablet, which needs 7 or
        // more.
        double x = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi,2);
        // 屏幕高度
        double y = Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi,2);
        // 屏幕尺寸
        double screenInches = Math.sqrt(x + y);
        boolean isPad = screenInches >=7.0;
        LogUtil.getInstance().i("屏幕尺寸", "= " + screenInches);
        return isPad;
    }

}

/*
 * Converts between dp and pixels using the display density, and computes a view's on-screen
 * position plus an offset, optionally made relative to a second view.
 */
package com.seldenix.ssp.ad.layout;

import android.content.Context;
import android.view.View;

import com.raldador.templatesdk.re.compat.REKeep;

@REKeep
public class ViewUtils {

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive values. For example,
     * 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * For example, 28 px at density 2.75 is 10.18, which rounds to 10 dp.
     */
    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * 计算 target 在屏幕上的位置加上 local 偏移后的坐标，offsetTarget 不为空时再减去它在屏幕上的位置
     * @param target 进行定位的Target View，为空时直接返回 local
     * @param local 要进行定位的 x, y坐标
     * @param offsetTarget 定位抵消的区域
     */
    public static int[] getLocationOffset(View target, int[] local, View offsetTarget) {
        // With no target, the caller's own array is returned, not a new one.
        if (target == null) {
            return local;
        }

        int[] loc = {0, 0};
        target.getLocationOnScreen(loc);

        if (offsetTarget == null) {
            return new int[]{loc[0] + local[0], loc[1] + local[1]};
        }

        int[] offsetLoc = {0, 0};
        offsetTarget.getLocationOnScreen(offsetLoc);
        // For example, a target at (100, 200), local (10, 20) and offsetTarget at (50, 50) give
        // (60, 170).
        return new int[]{loc[0] + local[0] - offsetLoc[0], loc[1] + local[1] - offsetLoc[1]};
    }

}

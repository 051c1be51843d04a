/*
 * Holds the four edge distances of a view, together with a flag that says whether they are ratios
 * of the parent or absolute values. A value of -1 means the edge is unset. `isValid` accepts the
 * object only when every edge passes the per-value check below.
 */
package com.seldenix.ssp.ad.layout;

import com.raldador.templatesdk.re.core.Validatable;

/**
 * 根据屏幕/父控件大小去设置相对距离的位置
 */
public final class Align implements Validatable {
    public final float left;
    public final float right;
    public final float top;
    public final float bottom;
    /**
     * 为 true 时上下左右四个值是 0 到 1 之间的比例，否则是不小于 0 的绝对值；-1 表示未设置。
     */
    public final boolean dynamic;

    public Align(float left, float right, float top, float bottom, boolean dynamic) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.dynamic = dynamic;
    }

    @Override
    public final boolean isValid() {
        return isValid(left) && isValid(right) && isValid(top) && isValid(bottom);
    }

    @Override
    public final String toString() {
        return "Align{" +
                "left=" + left +
                ", right=" + right +
                ", top=" + top +
                ", bottom=" + bottom +
                ", dynamic=" + dynamic +
                '}';
    }

    /**
     * -1 always passes. Otherwise a ratio must lie in [0, 1] and an absolute value must be at
     * least 0. For example, 1.5 fails when dynamic but passes when not, and -2 always fails.
     */
    private boolean isValid(float align) {
        if (align == -1) {
            return true;
        }
        if (dynamic) {
            return align >= 0 && align <= 1;
        } else {
            return align >= 0;
        }
    }
}

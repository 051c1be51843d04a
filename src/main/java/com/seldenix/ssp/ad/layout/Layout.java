package com.seldenix.ssp.ad.layout;

import com.raldador.templatesdk.re.core.Validatable;

public final class Layout implements Validatable {
    public final Point point;
    public final Anchor anchor;
    public final Size size;
    public final Align align;

    public Layout(Point point, Anchor anchor, Size size, Align align) {
        this.point = point;
        this.anchor = anchor;
        this.size = size;
        this.align = align;
    }

    @Override
    public final boolean isValid() {
        // Null parts are skipped, so a Layout with all four parts null counts as valid.
        Validatable[] values = {point, anchor, size, align};
        for (Validatable it : values) {
            if (it == null) {
                continue;
            }
            if (!it.isValid()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        return "Layout{" +
                "point=" + point +
                ", anchor=" + anchor +
                ", size=" + size +
                ", align=" + align +
                '}';
    }

    /**
     * 根据父控件大小和两边需要留下的距离计算出控件本身的大小
     *
     * @param parentSize 父控件大小
     * @param l          左边的留白空间
     * @param r          右边的留白空间
     * @return 大于0的子控件大小，否则为 -3
     */
    public static int resolveFixed(int parentSize, int l, int r) {
        // Parent 300, l 20, r 30 gives 250; a result of 0 or less becomes -3, one of the markers
        // Size.isValid accepts.
        return toValidSize(parentSize - l - r);
    }

    /**
     * 根据父控件大小和按比例换算后的留白计算出控件本身的大小
     *
     * @param parentSize 父控件大小
     * @param l          左边的留白空间
     * @param r          右边的留白空间
     * @param ratio      留白按 {@code (l + r) / (1 - ratio)} 计算
     * @return 大于0的大小，否则为 -3
     */
    public static int resolveRatio(int parentSize, int l, int r, float ratio) {
        // Parent 300, l + r 40, ratio 0.5 gives 300 - 80 = 220. Ratio 1 makes the float division
        // Infinity, which casts to Integer.MAX_VALUE and yields -3. If l + r is also 0, the NaN
        // casts to 0 and the full parent size comes back.
        return toValidSize(parentSize - (int) ((l + r) / (1 - ratio)));
    }

    /**
     * 根据父控件大小和按 factor 换算后的留白计算出控件本身的大小
     *
     * @param parentSize 父控件大小
     * @param l          左边的留白空间
     * @param r          右边的留白空间
     * @param factor     留白按 {@code (l + r) / factor} 计算
     * @return 大于0的大小，否则为 -3
     */
    public static int resolveDivided(int parentSize, int l, int r, float factor) {
        // Factor 2 halves the margins: parent 300, l + r 40 gives 280. Factor 0 hits the same
        // Infinity and NaN cases as resolveRatio.
        return toValidSize(parentSize - (int) ((l + r) / factor));
    }

    /**
     * 父控件大小减去两边的留白空间
     *
     * @param parentSize 父控件大小
     * @param l          左边的留白空间
     * @param r          右边的留白空间
     * @return 不小于0的剩余大小，否则为 -1
     */
    public static int resolveRemaining(int parentSize, int l, int r) {
        // Unlike the size helpers above, 0 is a valid result here, and a negative remainder maps
        // to -1, not -3.
        int w = parentSize - l - r;
        return w < 0 ? -1 : w;
    }

    /**
     * 根据 {@link Align} 的比例计算距离，方向由 {@link Anchor#isInverse(float)} 决定
     *
     * @param start  偏移量
     * @param align  比例
     * @param startD 起始点
     * @param endD   结束点
     * @return 不小于0的距离，否则为 -1
     */
    public static int resolveDirectional(int start, float align, int startD, int endD) {
        // Start 10, align 0.25, startD 0, endD 400 gives 110 when inverse and 90 otherwise.
        boolean directionInverse = Anchor.isInverse(align);
        int d;
        if (directionInverse) {
            d = start + (int) ((endD - startD) * align);
        } else {
            d = (int) ((endD - startD) * align) - start;
        }
        return d < 0 ? -1 : d;
    }

    /**
     * 根据父控件大小 返回是否计算相对距离的结果
     *
     * @param parentSize 父控件大小
     * @param isRelative 是否相对距离
     * @param size       子控件大小
     * @return 是： {@code size * parentSize} 否： {@code size}
     */
    public static int resolveScaled(float size, boolean isRelative, int parentSize) {
        // The cast truncates: 0.333 of 300 is 99.9 and becomes 99.
        return (int) (isRelative ? size * parentSize : size);
    }

    private static int toValidSize(int size) {
        return size <= 0 ? -3 : size;
    }
}

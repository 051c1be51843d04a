/*
 * Holds a view's width and height, plus a ratio and a kind. `create` sets both of these extras to
 * 0, while the public constructor sets all four fields. A dimension is valid when it is positive
 * or equals -2 or -3. -3 is also the value `Layout`'s resolve helpers return when the space left
 * is not positive.
 */
package com.seldenix.ssp.ad.layout;

import com.raldador.templatesdk.re.core.Validatable;

public final class Size implements Validatable {
    public final int width;
    public final int height;
    public final float ratio;

    public final int kind;

    private Size(int width, int height) {
        this.width = width;
        this.height = height;
        this.ratio = 0;
        this.kind = 0;
    }

    /**
     * @param width  子控件宽
     * @param height 子控件高
     * @return 比例和类型都为 0 的 {@link Size}
     */
    public static Size create(int width, int height) {
        return new Size(width, height);
    }

    public Size(int width, int height, float ratio, int kind) {
        this.width = width;
        this.height = height;
        this.ratio = ratio;
        this.kind = kind;
    }

    /**
     * 0, -1 and any negative value other than -2 and -3 make the size invalid; `ratio` and `kind`
     * are not checked.
     */
    @Override
    public final boolean isValid() {
        return isValidDimension(width) && isValidDimension(height);
    }

    @Override
    public final String toString() {
        // `kind` is not included in the text.
        return "Size{" +
                "width=" + width +
                ", height=" + height +
                ", ratio=" + ratio +
                '}';
    }

    private static boolean isValidDimension(int dimension) {
        return dimension == -3 || dimension > 0 || dimension == -2;
    }
}

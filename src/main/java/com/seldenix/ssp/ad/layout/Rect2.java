/*
 * Pairs a position with a size; it is valid only when both parts are valid.
 */
package com.seldenix.ssp.ad.layout;

import com.raldador.templatesdk.re.compat.REKeep;
import com.raldador.templatesdk.re.core.Validatable;

@REKeep
public class Rect2 implements Validatable {
    private final Point point;
    private final Size size;

    private Rect2(Point point, Size size) {
        this.point = point;
        this.size = size;
    }

    public static Rect2 create(Point point, Size size) {
        return new Rect2(point, size);
    }

    /**
     * Both parts are dereferenced without a null check, so `create` must receive a non-null point
     * and size.
     */
    @Override
    public boolean isValid() {
        return point.isValid() && size.isValid();
    }

    public Size getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "Rect{" +
                "point=" + point +
                ", size=" + size +
                '}';
    }

    public Point getPoint() {
        return point;
    }
}

/*
 * Null-tolerant emptiness checks for lists, so callers need no separate null test.
 */
package com.brilavio.driverschool.utils;

import java.util.List;

public class ListUtils {

    /**
     * A null list counts as empty.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        // A null list gives false.
        return !isEmpty(list);
    }
}

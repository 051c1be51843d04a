/*
 * Changes letter case for display only: the parent class draws each character of one array as the
 * character at the same index in the other.
 */
package com.brilavio.driverschool.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows letters upper-cased (allCaps true) or lower-cased (false); the text itself is unchanged.
 */
public class AllCapTransformationMethod extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private final boolean allCaps;

    public AllCapTransformationMethod(boolean allCaps) {
        this.allCaps = allCaps;
    }

    @Override
    protected char[] getOriginal() {
        // With allCaps true, 'a' sits at index 0 of the original array and is drawn as 'A' from
        // the replacement array; all other characters pass unchanged.
        return allCaps ? LOWER : UPPER;
    }

    @Override
    protected char[] getReplacement() {
        return allCaps ? UPPER : LOWER;
    }
}

/*
 * Read-only reason entry pairing an int key with its text value.
 */
package com.brilavio.driverschool.bean;

/**
 * 注销原因，key 为 99 时是"其他"
 */
public class UnsubscribeReasonBean {
    private int key;
    private String value;

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

/*
 * Immutable holder of a single tab index, set only by the constructor.
 */
package com.brilavio.driverschool.bean;

/**
 * 切换首页底部标签
 */
public class EB_MainTag {
    private int index;

    public EB_MainTag(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

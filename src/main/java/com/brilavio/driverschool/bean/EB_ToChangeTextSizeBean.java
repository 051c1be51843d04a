/*
 * Immutable holder of one int text size, set only through the constructor.
 */
package com.brilavio.driverschool.bean;

/**
 * 修改做题字号
 */
public class EB_ToChangeTextSizeBean {
    private int textsize;

    public EB_ToChangeTextSizeBean(int textsize) {
        this.textsize = textsize;
    }

    public int getTextsize() {
        return textsize;
    }
}

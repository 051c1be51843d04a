/*
 * Read-only phone, time and content strings for one entry; all three stay as raw strings, with no
 * parsing or formatting here.
 */
package com.brilavio.driverschool.bean;

import java.io.Serializable;

/**
 * 最新购买滚动信息
 */
public class NewBuyBean implements Serializable {
    private String phone;
    private String time;
    private String content;

    public String getPhone() {
        return phone;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}

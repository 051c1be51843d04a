/*
 * Immutable pair of a message and a response code, both set in the constructor and exposed only
 * through getters.
 */
package com.brilavio.driverschool.bean;

/**
 * 登录过期提示，code 为接口返回码
 */
public class EB_ShowOutOfDataDialog {
    private String message;
    private int code;

    public EB_ShowOutOfDataDialog(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}

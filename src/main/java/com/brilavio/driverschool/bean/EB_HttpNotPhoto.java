/*
 * Immutable holder of one message string, fixed in the constructor and read through getMessage.
 */
package com.brilavio.driverschool.bean;

/**
 * 接口返回缺少人脸照片
 */
public class EB_HttpNotPhoto {
    private String message;

    public EB_HttpNotPhoto(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

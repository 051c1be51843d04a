/*
 * Read-only module entry: a type string and its flag, with getters only.
 */
package com.brilavio.driverschool.bean;

/**
 * 首页功能模块，isNew 控制"新"角标
 */
public class HomeModuleBean {
    private String type;
    private boolean isNew;

    public String getType() {
        return type;
    }

    public boolean isNew() {
        return isNew;
    }
}

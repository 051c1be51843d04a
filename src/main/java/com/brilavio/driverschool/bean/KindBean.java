/*
 * Read-only category id and name; Serializable, so it can be put in an Intent extra.
 */
package com.brilavio.driverschool.bean;

import java.io.Serializable;

/**
 * 常见问题分类
 */
public class KindBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Read-only item holding a title and an image string; Serializable, so it can be put in an Intent
 * extra.
 */
package com.brilavio.driverschool.bean;

import java.io.Serializable;

/**
 * AR 商品列表项
 */
public class ArListBean implements Serializable {
    private String title;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}

/*
 * Read-only column entry holding a name, an image URL and four jump fields: URL, key, goods type
 * and an int jump type. The class only stores them and does no checking or mapping between them.
 */
package com.brilavio.driverschool.bean;

/**
 * 首页特色专栏
 */
public class ZoneBean {
    private String name;
    private String img_url;
    private String jump_url;
    private String jump_key;
    private String goodsType;
    private int jumpType;

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getJump_key() {
        return jump_key;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public int getJumpType() {
        return jumpType;
    }
}

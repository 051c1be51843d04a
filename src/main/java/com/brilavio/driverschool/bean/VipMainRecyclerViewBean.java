/*
 * Holds the text for one card (image, title, content, watch and like counts) and returns an empty
 * string instead of null from every getter.
 */
package com.brilavio.driverschool.bean;

public class VipMainRecyclerViewBean {
    /**
     * Fields have no access modifier, so code in the same package can read them directly and see
     * null, bypassing the empty-string getters.
     */
    String img;
    String titile;
    String content;
    String watchnum;
    String likenum;

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public String getLikenum() {
        return likenum == null ? "" : likenum;
    }

    public String getTitile() {
        return titile == null ? "" : titile;
    }

    public String getWatchnum() {
        return watchnum == null ? "" : watchnum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLikenum(String likenum) {
        this.likenum = likenum;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    public void setWatchnum(String watchnum) {
        this.watchnum = watchnum;
    }

    /**
     * Leaves every field null; the getters still return empty strings until setters or the full
     * constructor fill them.
     */
    public VipMainRecyclerViewBean(){}
    public VipMainRecyclerViewBean(String img, String titile, String content, String watchnum, String likenum) {
        this.img = img;
        this.titile = titile;
        this.content = content;
        this.watchnum = watchnum;
        this.likenum = likenum;
    }
}

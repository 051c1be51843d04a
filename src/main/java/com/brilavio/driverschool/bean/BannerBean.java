/*
 * Plain data holder for one banner entry, with one getter and one setter per field. Some accessor
 * names differ from the snake_case field names they read. getAdId/setAdId use ad_id, and
 * getJumpType/setJumpType use jump_type. goodsType and goods_type are two separate fields.
 */
package com.brilavio.driverschool.bean;

public class BannerBean {

    private String ad_id;
    /**
     * Separate from goods_type below; setting one leaves the other untouched.
     */
    private String goodsType;
    private String goods_type;
    private String img_url;
    /**
     * An int flag with no range check in this class.
     */
    private int isBuy;
    private String jump_key;
    private int jump_type;
    private String jump_url;
    /**
     * Stored as given; nothing here counts or enforces it.
     */
    private int limitDialogTimes;
    private String orderQuestionID;


    public String getAdId() {
        return ad_id;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public int getJumpType() {
        return jump_type;
    }

    public String getJump_key() {
        return jump_key;
    }

    public String getJump_url() {
        return jump_url;
    }

    public int getLimitDialogTimes() {
        return limitDialogTimes;
    }

    public String getOrderQuestionID() {
        return orderQuestionID;
    }

    public void setAdId(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    /**
     * The parameter is named jumpType, but it writes the jump_type field.
     */
    public void setJumpType(int jumpType) {
        this.jump_type = jumpType;
    }

    public void setJump_key(String jump_key) {
        this.jump_key = jump_key;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setLimitDialogTimes(int limitDialogTimes) {
        this.limitDialogTimes = limitDialogTimes;
    }

    public void setOrderQuestionID(String orderQuestionID) {
        this.orderQuestionID = orderQuestionID;
    }
}

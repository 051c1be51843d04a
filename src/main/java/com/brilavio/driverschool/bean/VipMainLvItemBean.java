/*
 * Holds one goods row with every value kept as a String, including the amount, sell count, status,
 * sort key, validity number and unit, and the create and update times. Each getter returns exactly
 * what its setter stored, null when unset; unlike VipGoodsBean.getGoodsDesc, nothing here cleans
 * text or maps null to an empty string.
 */
package com.brilavio.driverschool.bean;

public class VipMainLvItemBean {
    private String goodsID;
    private String goodsTitle;
    /**
     * goodsType, goodsStatus and goodsValidityUnit each come with a matching ...Value field; the
     * pairs are stored independently and nothing keeps each pair consistent.
     */
    private String goodsType;
    private String goodsTypeValue;
    /**
     * The amount is text: numeric use needs parsing by the caller, and a null or non-numeric value
     * is passed through as is.
     */
    private String goodsAmount;
    private String goodsCoverImg;
    /**
     * The path is kept as a plain string; nothing here checks that it exists or resolves it.
     */
    private String goodsFilePath;
    private String goodsDesc;
    /**
     * Province and city ids are independent strings; setting one never changes or validates the
     * other.
     */
    private String goodsProvinceID;
    private String goodsCityID;
    private String goodsSellNum;
    private String goodsStatus;
    private String goodsStatusValue;
    /**
     * Validity is split across goodsValidityNum and goodsValidityUnit, both text; any period must
     * be built by the caller from the two, as this class neither parses nor combines them.
     */
    private String goodsValidityNum;
    private String goodsValidityUnit;
    private String goodsView;
    /**
     * The sort key is held as text, so comparing these strings directly orders "10" before "9"
     * unless the caller parses them first.
     */
    private String goodsSort;
    private String goodsValidityUnitValue;
    /**
     * Create and update times are raw strings with no parsing; their format is whatever was
     * stored.
     */
    private String goodsCreateTime;
    private String goodsUpdateTime;

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsTypeValue() {
        return goodsTypeValue;
    }

    public void setGoodsTypeValue(String goodsTypeValue) {
        this.goodsTypeValue = goodsTypeValue;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getGoodsCoverImg() {
        return goodsCoverImg;
    }

    public void setGoodsCoverImg(String goodsCoverImg) {
        this.goodsCoverImg = goodsCoverImg;
    }

    public String getGoodsFilePath() {
        return goodsFilePath;
    }

    public void setGoodsFilePath(String goodsFilePath) {
        this.goodsFilePath = goodsFilePath;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsProvinceID() {
        return goodsProvinceID;
    }

    public void setGoodsProvinceID(String goodsProvinceID) {
        this.goodsProvinceID = goodsProvinceID;
    }

    public String getGoodsCityID() {
        return goodsCityID;
    }

    public void setGoodsCityID(String goodsCityID) {
        this.goodsCityID = goodsCityID;
    }

    public String getGoodsSellNum() {
        return goodsSellNum;
    }

    public void setGoodsSellNum(String goodsSellNum) {
        this.goodsSellNum = goodsSellNum;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getGoodsStatusValue() {
        return goodsStatusValue;
    }

    public void setGoodsStatusValue(String goodsStatusValue) {
        this.goodsStatusValue = goodsStatusValue;
    }

    public String getGoodsValidityNum() {
        return goodsValidityNum;
    }

    public void setGoodsValidityNum(String goodsValidityNum) {
        this.goodsValidityNum = goodsValidityNum;
    }

    public String getGoodsValidityUnit() {
        return goodsValidityUnit;
    }

    public void setGoodsValidityUnit(String goodsValidityUnit) {
        this.goodsValidityUnit = goodsValidityUnit;
    }

    public String getGoodsView() {
        return goodsView;
    }

    public void setGoodsView(String goodsView) {
        this.goodsView = goodsView;
    }

    public String getGoodsSort() {
        return goodsSort;
    }

    public void setGoodsSort(String goodsSort) {
        this.goodsSort = goodsSort;
    }

    public String getGoodsValidityUnitValue() {
        return goodsValidityUnitValue;
    }

    public void setGoodsValidityUnitValue(String goodsValidityUnitValue) {
        this.goodsValidityUnitValue = goodsValidityUnitValue;
    }

    public String getGoodsCreateTime() {
        return goodsCreateTime;
    }

    public void setGoodsCreateTime(String goodsCreateTime) {
        this.goodsCreateTime = goodsCreateTime;
    }

    public String getGoodsUpdateTime() {
        return goodsUpdateTime;
    }

    public void setGoodsUpdateTime(String goodsUpdateTime) {
        this.goodsUpdateTime = goodsUpdateTime;
    }
}

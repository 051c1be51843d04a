/*
 * Describes one coupon with title, image, time window, price thresholds, usage and claim state,
 * and a flag for rule expansion. Its identity is couponsID alone, through equals and hashCode, so
 * collections treat two beans with the same ID as one coupon.
 */
package com.brilavio.driverschool.bean;

import java.io.Serializable;

/**
 * 优惠卷的实体类
 */
public class CouponBean implements Serializable{

	private String couTitle;//		优惠券标题	String		
	private int couIsUse;
	private String couImage;
	private int leftDay;
	/**
	 * Boolean fields default to false; because of the is prefix their setters are named
	 * setAvailable, setShowRule and setGet.
	 */
	private boolean isAvailable;
	private boolean isShowRule;//		Boolean		是否展开了规则  默认是false
	private boolean isGet;//		Boolean		是否有领取  true有领取 默认false
	private String couponsID;//		优惠券iD	String		
	private String couStartTime;//		活动开始时间	String		
	private String couEndTime;//		活动结束时间	String		
 	private String couDiscountPrice;//		减去金额	String		
	private String couFullPrice;//		金钱满减	String		
	private String couDesc;//		优惠券说明	String		
	/**
	 * This overload compares only couponsID; a null argument returns false, and this bean's
	 * couponsID must be non-null or the equals call on it throws NullPointerException, which
	 * equals(Object) checks before delegating.
	 */
	public boolean equals(CouponBean couponBean){
		return couponBean!=null&&this.couponsID.equals(couponBean.getCouponsID());
	}
	@Override
	public boolean equals(Object obj) {
		// The same object is equal at once; otherwise both must be CouponBean and this ID
		// non-null, so beans with ID "7" and different titles are equal, while two distinct beans
		// with null IDs are not.
		return obj == this || (obj instanceof CouponBean && couponsID != null && equals((CouponBean) obj));
	}
	@Override
	public int hashCode() {
		// Matches equals: equal IDs hash alike, and a null ID hashes to 0.
		return couponsID == null ? 0 : couponsID.hashCode();
	}
	public boolean isAvailable() {
		return isAvailable;
	}
	public String getCouDesc() {
		return couDesc;
	}
	public String getCouDiscountPrice() {
		return couDiscountPrice;
	}
	public String getCouEndTime() {
		return couEndTime;
	}
	public String getCouFullPrice() {
		return couFullPrice;
	}
	public String getCouImage() {
		return couImage;
	}
	public int getCouIsUse() {
		return couIsUse;
	}
	

	public String getCouNumber() {
		return couNumber;
	}
	public String getCouStartTime() {
		return couStartTime;
	}
	public String getCouTitle() {
		return couTitle;
	}
	public String getCouponsID() {
		return couponsID;
	}
	
	public int getLeftDay() {
		return leftDay;
	}
	public boolean isGet() {
		return isGet;
	}
	public boolean isShowRule() {
		return isShowRule;
	}
	public void setAvailable(boolean isAvailable) {
		this.isAvailable = isAvailable;
	}
	public void setCouDesc(String couDesc) {
		this.couDesc = couDesc;
	}
	public void setCouDiscountPrice(String couDiscountPrice) {
		this.couDiscountPrice = couDiscountPrice;
	}
	public void setCouEndTime(String couEndTime) {
		this.couEndTime = couEndTime;
	}
	public void setCouFullPrice(String couFullPrice) {
		this.couFullPrice = couFullPrice;
	}
	public void setCouImage(String couImage) {
		this.couImage = couImage;
	}
	public void setCouIsUse(int couIsUse) {
		this.couIsUse = couIsUse;
	}
	
	public void setCouNumber(String couNumber) {
		this.couNumber = couNumber;
	}
	public void setCouStartTime(String couStartTime) {
		this.couStartTime = couStartTime;
	}
	public void setCouTitle(String couTitle) {
		this.couTitle = couTitle;
	}
	public void setCouponsID(String couponsID) {
		this.couponsID = couponsID;
	}
	public void setGet(boolean isGet) {
		this.isGet = isGet;
	}
	public void setLeftDay(int leftDay) {
		this.leftDay = leftDay;
	}
	public void setShowRule(boolean isShowRule) {
		this.isShowRule = isShowRule;
	}
	private String couNumber;//		领取状态  1已经抢光 0未抢光
}

/*
 * Holds the result of a payment as plain strings: order number, amount, payment time, title and
 * description, each returned exactly as stored.
 */
package com.brilavio.driverschool.bean;

import java.io.Serializable;

/**
 * Serializable lets instances go through Java serialization; all five fields are Strings, which
 * are serializable too.
 */
public class PayInfoBean implements  Serializable{
	private String desc;
	private String orderNO;
	private String payAmount;
	private String payTime;
	private String title;
	public String getDesc() {
		return desc;
	}
	public String getOrderNO() {
		return orderNO;
	}
	public String getPayAmount() {
		return payAmount;
	}
	public String getPayTime() {
		return payTime;
	}
	public String getTitle() {
		return title;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setOrderNO(String orderNO) {
		this.orderNO = orderNO;
	}
	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}

/*
 * Carries a message string and an int tag; the one-argument constructor leaves tag at 0, and both
 * fields stay mutable through setters.
 */
package com.brilavio.driverschool.bean;

public class EB_BaseShowTime {
	String message;
	int tag;
	public EB_BaseShowTime(String message) {
		super();
		this.message = message;
	}
	public String getMessage() {
		return message;
	}
	public int getTag() {
		return tag;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setTag(int tag) {
		this.tag = tag;
	}
	public EB_BaseShowTime(String message, int tag) {
		super();
		this.message = message;
		this.tag = tag;
	}
}

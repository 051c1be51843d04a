/*
 * Wraps one boolean that defaults to false with the no-argument constructor; the field name is
 * capitalized, so the setter and constructor assign it without this.
 */
package com.brilavio.driverschool.bean;

public class EB_HttpSaveVideoRecord {
	boolean HttpSaveVideoRecord;

	public boolean isHttpSaveVideoRecord() {
		return HttpSaveVideoRecord;
	}

	public void setHttpSaveVideoRecord(boolean httpSaveVideoRecord) {
		HttpSaveVideoRecord = httpSaveVideoRecord;
	}

	public EB_HttpSaveVideoRecord(boolean httpSaveVideoRecord) {
		super();
		HttpSaveVideoRecord = httpSaveVideoRecord;
	}

	public EB_HttpSaveVideoRecord() {
		super();
	}
}

/*
 * Three strings with plain accessors: an auth result plus an absolute and a relative URL.
 */
package com.brilavio.driverschool.bean;

/**
 * 结课提交认证信息接口bean
 * */
public class CompletionAuthResultBean {
	/**
	 * No code derives relURL from absURL or the reverse; each is set separately.
	 */
	private String absURL;
	private String authResult;
	private String relURL;

	public String getAbsURL() {
		return absURL;
	}

	public String getAuthResult() {
		return authResult;
	}

	public String getRelURL() {
		return relURL;
	}

	public void setAbsURL(String absURL) {
		this.absURL = absURL;
	}

	public void setAuthResult(String authResult) {
		this.authResult = authResult;
	}

	public void setRelURL(String relURL) {
		this.relURL = relURL;
	}

}

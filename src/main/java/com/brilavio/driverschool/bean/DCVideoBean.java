/*
 * Pairs one DCVideoInfoBean with an ArrayList of DCVideoItemBean entries; both stay null until
 * their setters run, and the list reference is stored as passed.
 */
package com.brilavio.driverschool.bean;

import java.util.ArrayList;

public class DCVideoBean {

	private DCVideoInfoBean info;
	private ArrayList<DCVideoItemBean> videoList;
	public DCVideoInfoBean getInfo() {
		return info;
	}
	public ArrayList<DCVideoItemBean> getVideoList() {
		return videoList;
	}
	public void setInfo(DCVideoInfoBean info) {
		this.info = info;
	}
	public void setVideoList(ArrayList<DCVideoItemBean> videoList) {
		this.videoList = videoList;
	}
	
}

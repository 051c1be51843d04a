/*
 * Public-field record of one video: title, resource, video and base keys.
 */
package com.brilavio.driverschool.bean;

public class DCVideoItemBean {

	public String videoTitle;// 视频标题
	public String resourceID;// 考题ID
	public String videoID;
	public String basePkID;
}

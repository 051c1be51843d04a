/*
 * Describes one video's playback state: IDs, image, title, total time, progress held both as text
 * and as whole seconds, and an int completion flag. It has plain accessors only and makes no
 * checks.
 */
package com.brilavio.driverschool.bean;

public class DCVideoInfoBean {

	private int isOver;
	/**
	 * playTime is text and playTimeSecond an int; they are set separately and nothing keeps them
	 * in step.
	 */
	private String playTime;
	private int playTimeSecond;
	private String videoCcid;
	private String videoID;
	private String videoImage;
	/**
	 * The total length is an int here, unlike the string videoTime in other video beans.
	 */
	private int videoTime;
	private String videoTitle;
	public int getIsOver() {
		return isOver;
	}
	public String getPlayTime() {
		return playTime;
	}
	public int getPlayTimeSecond() {
		return playTimeSecond;
	}
	public String getVideoCcid() {
		return videoCcid;
	}
	public String getVideoID() {
		return videoID;
	}
	public String getVideoImage() {
		return videoImage;
	}
	public int getVideoTime() {
		return videoTime;
	}
	public String getVideoTitle() {
		return videoTitle;
	}
	public void setIsOver(int isOver) {
		this.isOver = isOver;
	}
	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}
	public void setPlayTimeSecond(int playTimeSecond) {
		this.playTimeSecond = playTimeSecond;
	}
	public void setVideoCcid(String videoCcid) {
		this.videoCcid = videoCcid;
	}
	public void setVideoID(String videoID) {
		this.videoID = videoID;
	}
	public void setVideoImage(String videoImage) {
		this.videoImage = videoImage;
	}
	public void setVideoTime(int videoTime) {
		this.videoTime = videoTime;
	}
	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}
	
	
	
}

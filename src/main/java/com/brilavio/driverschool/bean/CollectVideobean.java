/*
 * Same shape as the question collection bean, a text count plus a list of entries, but here each
 * entry keeps playTime and isOver as text and adds videoTime, so any numeric use needs parsing by
 * the caller.
 */
package com.brilavio.driverschool.bean;

import java.util.List;

public class CollectVideobean {

	/**
	 * Text count stored apart from list; nothing ties it to list.size().
	 */
	private String count;
	private List<ListBean> list;
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public List<ListBean> getList() {
		return list;
	}
	public void setList(List<ListBean> list) {
		this.list = list;
	}

	public static class ListBean {
		
		private String colID;
		private String subID;
		private String image;
		private String title;
		/**
		 * playTime and videoTime are both strings with no format checked here, and no code relates
		 * the two.
		 */
		private String playTime;
		private String videoTime;
		private String isOver;
		private int isDelete;
		public String getColID() {
			return colID;
		}
		public String getImage() {
			return image;
		}
		public int getIsDelete() {
			return isDelete;
		}
		public String getIsOver() {
			return isOver;
		}
		public String getPlayTime() {
			return playTime;
		}
		public String getSubID() {
			return subID;
		}
		public String getTitle() {
			return title;
		}
		public String getVideoTime() {
			return videoTime;
		}
		public int getWatchNum() {
			return watchNum;
		}
		/**
		 * True only when isDelete equals 1; the int default 0 yields false.
		 */
		public boolean isDelete() {
			return isDelete==1?true:false;
		}
		public void setColID(String colID) {
			this.colID = colID;
		}
		public void setImage(String image) {
			this.image = image;
		}
		public void setIsOver(String isOver) {
			this.isOver = isOver;
		}
		public void setPlayTime(String playTime) {
			this.playTime = playTime;
		}
		public void setSubID(String subID) {
			this.subID = subID;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setVideoTime(String videoTime) {
			this.videoTime = videoTime;
		}
		public void setWatchNum(int watchNum) {
			this.watchNum = watchNum;
		}

		private int watchNum;

	}

}

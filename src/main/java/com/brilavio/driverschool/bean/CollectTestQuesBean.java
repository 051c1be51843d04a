/*
 * Holds a count and a list of saved question entries; each entry is a plain record of IDs, image,
 * title and integer progress flags, with no behavior beyond the isDelete check.
 */
package com.brilavio.driverschool.bean;

import java.util.List;

public class CollectTestQuesBean {

	/**
	 * Count is kept as text, separate from list, so it need not match list.size().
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
		private int playTime;
		private int isOver;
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
		public int getIsOver() {
			return isOver;
		}
		public int getPlayTime() {
			return playTime;
		}
		public String getSubID() {
			return subID;
		}
		public String getTitle() {
			return title;
		}
		public int getWatchNum() {
			return watchNum;
		}
		
		/**
		 * Returns true only when isDelete is exactly 1; 0, 2 or any other value gives false, and
		 * so does the int default 0.
		 */
		public boolean isDelete() {
			return isDelete==1?true:false;
		}

		/**
		 * Declared after the methods but initialized like any field, so it is 0 until setWatchNum
		 * runs.
		 */
		private int watchNum;
		

		public void setColID(String colID) {
			this.colID = colID;
		}
		public void setImage(String image) {
			this.image = image;
		}
		public void setIsDelete(int isDelete) {
			this.isDelete = isDelete;
		}
		public void setIsOver(int isOver) {
			this.isOver = isOver;
		}
		public void setPlayTime(int playTime) {
			this.playTime = playTime;
		}
		public void setSubID(String subID) {
			this.subID = subID;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setWatchNum(int watchNum) {
			this.watchNum = watchNum;
		}

	}

}

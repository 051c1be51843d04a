/*
 * Holds one courseware category, with its ID, name and two URLs, together with a list of
 * courseware items each describing a file: name, author, format, URLs, cover, attachment, view
 * count and flags. All values are strings with plain getters and setters, and nothing is parsed or
 * combined.
 */
package com.brilavio.driverschool.bean;

import java.util.List;

public class DataBankBean {

	/**
	 * Category-level URLs sit beside the per-item complteURL and parentURL; no code here joins or
	 * copies values between the two levels.
	 */
	private String completeURL;
	/**
	 * Stays null until setCourseware runs; the list passed in is stored directly, so later changes
	 * to it show through the getter.
	 */
	private List<CoursewareItem> courseware;
	private String parentURL;
	private String typeID;
	private String typeName;
	

	public String getCompleteURL() {
		return completeURL;
	}

	public List<CoursewareItem> getCourseware() {
		return courseware;
	}

	public String getParentURL() {
		return parentURL;
	}

	public String getTypeID() {
		return typeID;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setCompleteURL(String completeURL) {
		this.completeURL = completeURL;
	}

	public void setCourseware(List<CoursewareItem> courseware) {
		this.courseware = courseware;
	}

	public void setParentURL(String parentURL) {
		this.parentURL = parentURL;
	}

	public void setTypeID(String typeID) {
		this.typeID = typeID;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * Non-static inner class: outside an instance method of DataBankBean, creating one needs an
	 * enclosing instance, as in outer.new CoursewareItem().
	 */
	public class CoursewareItem {

		private String accessoryName;
		private String accessoryURL;// 附件URL
		private String author;
		private String complteURL;
		private String coursewareID;
		/**
		 * coursewareName and accessoryName are separate fields, so an item's attachment can carry
		 * a name distinct from the item's own.
		 */
		private String coursewareName;
		private String coursewareType;// 课件的文件格式 PPT/PDF/WORD/EXCEL/ TEXT
		/**
		 * coursewareURL, accessoryURL and coverPicURL are independent strings with no relation
		 * enforced between them.
		 */
		private String coursewareURL;
		private String coverPicURL;// 封面图片
		/**
		 * isCoverShow and isDelete are text flags, so a check must compare strings rather than
		 * booleans or ints.
		 */
		private String isCoverShow;
		private String isDelete;
		private String learnType;//最下面展示的内容如40人学习
		private String parentURL;
		private String scanNum;// 浏览量

		public String getAccessoryName() {
			return accessoryName;
		}

		public String getAccessoryURL() {
			return accessoryURL;
		}

		public String getAuthor() {
			return author;
		}

		public String getComplteURL() {
			return complteURL;
		}

		public String getCoursewareID() {
			return coursewareID;
		}

		public String getCoursewareName() {
			return coursewareName;
		}

		public String getCoursewareType() {
			return coursewareType;
		}

		public String getCoursewareURL() {
			return coursewareURL;
		}

		public String getCoverPicURL() {
			return coverPicURL;
		}

		public String getIsCoverShow() {
			return isCoverShow;
		}

		public String getIsDelete() {
			return isDelete;
		}

		public String getLearnType() {
			return learnType;
		}

		public String getParentURL() {
			return parentURL;
		}

		public String getScanNum() {
			return scanNum;
		}

		public void setAccessoryName(String accessoryName) {
			this.accessoryName = accessoryName;
		}

		public void setAccessoryURL(String accessoryURL) {
			this.accessoryURL = accessoryURL;
		}

		public void setAuthor(String author) {
			this.author = author;
		}

		public void setComplteURL(String complteURL) {
			this.complteURL = complteURL;
		}

		public void setCoursewareID(String coursewareID) {
			this.coursewareID = coursewareID;
		}

		public void setCoursewareName(String coursewareName) {
			this.coursewareName = coursewareName;
		}

		public void setCoursewareType(String coursewareType) {
			this.coursewareType = coursewareType;
		}

		public void setCoursewareURL(String coursewareURL) {
			this.coursewareURL = coursewareURL;
		}

		public void setCoverPicURL(String coverPicURL) {
			this.coverPicURL = coverPicURL;
		}

		public void setIsCoverShow(String isCoverShow) {
			this.isCoverShow = isCoverShow;
		}

		public void setIsDelete(String isDelete) {
			this.isDelete = isDelete;
		}

		public void setLearnType(String learnType) {
			this.learnType = learnType;
		}

		public void setParentURL(String parentURL) {
			this.parentURL = parentURL;
		}

		public void setScanNum(String scanNum) {
			this.scanNum = scanNum;
		}

	}
}

/*
 * Models a chapter, section and video tree through nested non-static classes, so each inner object
 * needs an enclosing instance to be constructed; fields are public, with no accessors.
 */
package com.brilavio.driverschool.bean;

import java.util.List;

public class DCVideoListBean {
		public List<ChapterBean> videoList;

		public class ChapterBean {
			public String chapterName;
			public List<SectionBean> list;

			public class SectionBean {
				public String sectionName;
				public List<VideoBean> list;

				public class VideoBean {
					public String basePkID;
					public String videoID;
					public String resourceID;// 考题ID
					public String videoTitle;// 视频标题

					public String playTime;
					public boolean isWatch;
					public String videoTime;//总长
					public int isOver;// 是否播放完成 1已完成
				}
			}
		}
	}

/*
 * Holds a summary with one nested LastVideoBean, two int counts and two int codes, all behind
 * plain accessors with no derived values. The nested bean keeps nine String fields, each reading
 * null until set.
 */
package com.brilavio.driverschool.bean;

public class VideoFragmentBean {

    /**
     * The underscore names carry into the accessors getLast_video and setLast_video, so the
     * JavaBeans property is last_video. Renaming the field alone would break that pairing.
     */
    private LastVideoBean last_video;
    /**
     * Plain ints that read 0 when unset. A ratio of video_view_cout to video_all_count in int
     * arithmetic truncates, so 3 / 10 gives 0, and a divisor of 0 throws ArithmeticException;
     * casting to double first gives a fraction.
     */
    private int video_all_count;
    private int video_view_cout;
    /**
     * isMakeUpStudent and isBigCarStudent are int codes, not booleans, so callers compare them
     * with the values they expect; an unset code reads 0.
     */
    private int isMakeUpStudent;
    private int isBigCarStudent;

    public LastVideoBean getLast_video() {
        return last_video;
    }

    public int getVideo_all_count() {
        return video_all_count;
    }

    public int getVideo_view_cout() {
        return video_view_cout;
    }

    public int getIsBigCarStudent() {
        return isBigCarStudent;
    }

    public int getIsMakeUpStudent() {
        return isMakeUpStudent;
    }

    public void setIsBigCarStudent(int isBigCarStudent) {
        this.isBigCarStudent = isBigCarStudent;
    }

    public void setIsMakeUpStudent(int isMakeUpStudent) {
        this.isMakeUpStudent = isMakeUpStudent;
    }

    public void setLast_video(LastVideoBean last_video) {
        this.last_video = last_video;
    }

    public void setVideo_all_count(int video_all_count) {
        this.video_all_count = video_all_count;
    }

    public void setVideo_view_cout(int video_view_cout) {
        this.video_view_cout = video_view_cout;
    }

    /**
     * Static nested class, so it can be created and passed around without a VideoFragmentBean
     * instance.
     */
    public static class LastVideoBean {

        private String videoTitle;
        private String videoID;
        /**
         * isCollect and isOver are strings, so tests need equals. Calling equals on either one
         * while it was never set throws NullPointerException.
         */
        private String isCollect;
        private String watchNum;
        private String videoURL;
        private String videoTime;
        private String playTime;
        private String videoImage;
        private String isOver;

        public String getIsCollect() {
            return isCollect;
        }

        public String getIsOver() {
            return isOver;
        }

        public String getPlayTime() {
            return playTime;
        }

        public String getVideoID() {
            return videoID;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getVideoURL() {
            return videoURL;
        }

        public String getWatchNum() {
            return watchNum;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public void setIsOver(String isOver) {
            this.isOver = isOver;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public void setVideoID(String videoID) {
            this.videoID = videoID;
        }

        public void setVideoImage(String videoImage) {
            this.videoImage = videoImage;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public void setVideoURL(String videoURL) {
            this.videoURL = videoURL;
        }

        public void setWatchNum(String watchNum) {
            this.watchNum = watchNum;
        }
    }
}

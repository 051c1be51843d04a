/*
 * Holds one entry of a video list, with every measure kept as a String, plus an isOver int and an
 * isPlatMiniSign int that the boolean helper reads.
 */
package com.brilavio.driverschool.bean;

public class VideoItemBean {
    private String videoID;
    private String videoTitle;
    private String videoImage;
    private String videoTime;
    private String playTime;
    private String playRate;
    private int isOver;
    /**
     * Starts at 1, so a freshly built item reports isPlatMiniSign() as true until a setter stores
     * another value.
     */
    private int isPlatMiniSign=1;

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getPlayRate() {
        return playRate;
    }

    public void setPlayRate(String playRate) {
        this.playRate = playRate;
    }

    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public int getIsPlatMiniSign() {
        return isPlatMiniSign;
    }

    public void setIsPlatMiniSign(int isPlatMiniSign) {
        this.isPlatMiniSign = isPlatMiniSign;
    }

    /**
     * True only for exactly 1; for example 0 or 2 both give false. It reads through the getter, so
     * it reflects the last value passed to setIsPlatMiniSign.
     */
    public boolean isPlatMiniSign(){
        return getIsPlatMiniSign()==1;
    }
}

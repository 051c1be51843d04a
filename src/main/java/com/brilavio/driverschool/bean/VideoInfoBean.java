/*
 * Holds the details of one video as a mutable record: display text, an image, counts and flags as
 * plain ints, several identifiers and three credential strings. Each getter and setter stores and
 * returns its value unchanged. No field is checked, defaulted or derived from another, so strings
 * start null and ints start 0 until a setter runs.
 */
package com.brilavio.driverschool.bean;

public class VideoInfoBean {
    private String aliyunVideoID;
    private String videoTitle;
    private String videoDesc;
    /**
     * Length is kept as an int here, while VideoItemBean holds its videoTime as a String, so
     * moving a value between the two needs conversion by the caller.
     */
    private int videoTime;
    private String videoView;
    private String videoImage;
    /**
     * isBuy, isCollect and isOver are ints with no range check; the class gives them no boolean
     * meaning, so which values count as set is decided by the code that reads them.
     */
    private int isBuy;
    private int isCollect;
    private String videoID;
    /**
     * accessKeyId, accessKeySecret and securityToken are stored and returned exactly as given;
     * nothing here expires, clears or validates them.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private int isOver;
    /**
     * playTime and playTimeSecond are separate fields; setting one never updates the other, so
     * both must be set whenever either changes.
     */
    private String playTime;
    private int playTimeSecond;
    private String cheVideoID;

    public String getAliyunVideoID() {
        return aliyunVideoID;
    }

    public void setAliyunVideoID(String aliyunVideoID) {
        this.aliyunVideoID = aliyunVideoID;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoView() {
        return videoView;
    }

    public void setVideoView(String videoView) {
        this.videoView = videoView;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public int getPlayTimeSecond() {
        return playTimeSecond;
    }

    public void setPlayTimeSecond(int playTimeSecond) {
        this.playTimeSecond = playTimeSecond;
    }

    public String getCheVideoID() {
        return cheVideoID;
    }

    public void setCheVideoID(String cheVideoID) {
        this.cheVideoID = cheVideoID;
    }
}

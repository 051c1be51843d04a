/*
 * Holds one video award entry as eight String fields and five int fields behind plain getters and
 * setters. It has no checks or derived values, and the getters return null for unset strings and 0
 * for unset ints.
 */
package com.brilavio.driverschool.bean;

public class VideoAwardItemBean {

    /**
     * videoTime and playTime are text, so comparing them needs parsing first; compared as strings,
     * "9" orders after "10".
     */
    private String videoTime;
    /**
     * vipUnlockNum and completeNum are ints that read 0 when unset. A check such as completeNum >=
     * vipUnlockNum is therefore already true for an entry with neither value set.
     */
    private int vipUnlockNum;
    /**
     * levelText and levelValue form a text and int pair, and nothing here keeps them consistent;
     * each setter changes only its own field.
     */
    private String levelText;
    /**
     * isGrant and unlockStatus are int codes rather than booleans. Any value passes through
     * unchanged, and an unset code reads 0.
     */
    private int isGrant;
    private int unlockStatus;
    private int completeNum;
    private int levelValue;
    private String playTime;
    private String vipVideoView;
    private String vipVideoDesc;
    private String vipVideoImage;
    private String vipVideoTitle;
    private String vipVideoID;

    public int getCompleteNum() {
        return completeNum;
    }

    public int getIsGrant() {
        return isGrant;
    }

    public String getLevelText() {
        return levelText;
    }

    public int getLevelValue() {
        return levelValue;
    }

    public String getPlayTime() {
        return playTime;
    }

    public int getUnlockStatus() {
        return unlockStatus;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public int getVipUnlockNum() {
        return vipUnlockNum;
    }

    public String getVipVideoDesc() {
        return vipVideoDesc;
    }

    public String getVipVideoID() {
        return vipVideoID;
    }

    public String getVipVideoImage() {
        return vipVideoImage;
    }

    public String getVipVideoTitle() {
        return vipVideoTitle;
    }

    public String getVipVideoView() {
        return vipVideoView;
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

    public void setIsGrant(int isGrant) {
        this.isGrant = isGrant;
    }

    public void setLevelText(String levelText) {
        this.levelText = levelText;
    }

    public void setLevelValue(int levelValue) {
        this.levelValue = levelValue;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setUnlockStatus(int unlockStatus) {
        this.unlockStatus = unlockStatus;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public void setVipUnlockNum(int vipUnlockNum) {
        this.vipUnlockNum = vipUnlockNum;
    }

    public void setVipVideoDesc(String vipVideoDesc) {
        this.vipVideoDesc = vipVideoDesc;
    }

    public void setVipVideoID(String vipVideoID) {
        this.vipVideoID = vipVideoID;
    }

    public void setVipVideoImage(String vipVideoImage) {
        this.vipVideoImage = vipVideoImage;
    }

    public void setVipVideoTitle(String vipVideoTitle) {
        this.vipVideoTitle = vipVideoTitle;
    }

    public void setVipVideoView(String vipVideoView) {
        this.vipVideoView = vipVideoView;
    }
}

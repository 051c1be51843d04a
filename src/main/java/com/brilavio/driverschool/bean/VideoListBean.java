/*
 * Holds a short summary of a video (id, title, description, view text, image) and can be written
 * with Java serialization, which lets it travel inside VipGoodsBean's videoList.
 */
package com.brilavio.driverschool.bean;

import java.io.Serializable;

public class VideoListBean implements Serializable{

    /**
     * Fixed stream version: instances written earlier still read back after compatible field
     * changes, while changing this number makes them fail to deserialize.
     */
    private static final long serialVersionUID = 1777253063691741594L;
    private String videoID;
    private String videoTitle;
    private String videoDesc;
    private String videoView;
    private String videoImage;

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

    public String getVideoDesc() {
        return videoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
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
}

/*
 * Holds a platform string, two boolean flags and a list of VideoItemBean entries behind plain
 * accessors. The list is stored and returned by reference.
 */
package com.brilavio.driverschool.bean;

import java.util.ArrayList;

public class VideoDataBean {

    private String videoPlatform;
    private boolean isWatchMore;
    private boolean isBigCar;
    private ArrayList<VideoItemBean> videoList;

    public ArrayList<VideoItemBean> getVideoList() {
        return videoList;
    }

    public String getVideoPlatform() {
        return videoPlatform;
    }

    /**
     * The fields keep their is prefix, while the accessors use the JavaBeans boolean form isBigCar
     * and setBigCar. The bean property is therefore bigCar, and a renamed field must keep this
     * pair matching.
     */
    public boolean isBigCar() {
        return isBigCar;
    }

    public boolean isWatchMore() {
        return isWatchMore;
    }

    public void setBigCar(boolean bigCar) {
        isBigCar = bigCar;
    }

    public void setVideoList(ArrayList<VideoItemBean> videoList) {
        this.videoList = videoList;
    }

    public void setVideoPlatform(String videoPlatform) {
        this.videoPlatform = videoPlatform;
    }

    public void setWatchMore(boolean watchMore) {
        isWatchMore = watchMore;
    }

}

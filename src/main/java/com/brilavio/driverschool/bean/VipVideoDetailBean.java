/*
 * Groups the data for a VIP video detail view: the goods being viewed, recommended goods, the
 * current video and a list of further videos. Every accessor stores or returns its field as is,
 * with no defaults for missing values. The nested VideoInfoBean groups the current video's
 * identifiers, descriptive text and the playback access strings accessKeyId, accessKeySecret and
 * securityToken.
 */
package com.brilavio.driverschool.bean;

import java.util.ArrayList;
import java.util.List;

public class VipVideoDetailBean {
    private VipGoodsBean goodsInfo;
    private ArrayList<VipGoodsBean> goodsRecommend;
    private VideoInfoBean videoInfo;
    /**
     * Declared as List, unlike goodsRecommend, which is an ArrayList, so setVideoList accepts any
     * List implementation.
     */
    private List<VideoListBean> videoList;


    public VipGoodsBean getGoodsInfo() {
        return goodsInfo;
    }

    public ArrayList<VipGoodsBean> getGoodsRecommend() {
        return goodsRecommend;
    }

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public void setGoodsInfo(VipGoodsBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setGoodsRecommend(ArrayList<VipGoodsBean> goodsRecommend) {
        this.goodsRecommend = goodsRecommend;
    }

    public void setVideoInfo(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    /**
     * Static nested class, so instances exist without an enclosing VipVideoDetailBean. Code
     * outside this file refers to it as VipVideoDetailBean.VideoInfoBean, and it stays separate
     * from any top-level type of the same simple name.
     */
    public static class VideoInfoBean {
        private String videoID;
        /**
         * Stored separately from videoID, so this class keeps two distinct identifiers for the
         * same video.
         */
        private String aliyunVideoID;
        /**
         * The access strings here are held and returned exactly as set. Nothing in this class
         * checks, transforms or clears them.
         */
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String videoTitle;
        private String videoDesc;
        /**
         * Kept as a String, not a number, so any counting or formatting of this value happens
         * outside this class.
         */
        private String videoView;
        private String videoImage;
        /**
         * An int rather than a boolean. Nothing in this class interprets its values; callers
         * decide which numbers they test for.
         */
        private int isBuy;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getAliyunVideoID() {
            return aliyunVideoID;
        }

        public int getIsBuy() {
            return isBuy;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getVideoDesc() {
            return videoDesc;
        }

        public String getVideoID() {
            return videoID;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getVideoView() {
            return videoView;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public void setAliyunVideoID(String aliyunVideoID) {
            this.aliyunVideoID = aliyunVideoID;
        }

        public void setIsBuy(int isBuy) {
            this.isBuy = isBuy;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }

        public void setVideoDesc(String videoDesc) {
            this.videoDesc = videoDesc;
        }

        public void setVideoID(String videoID) {
            this.videoID = videoID;
        }

        public void setVideoImage(String videoImage) {
            this.videoImage = videoImage;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public void setVideoView(String videoView) {
            this.videoView = videoView;
        }
    }
}

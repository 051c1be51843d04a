/*
 * Groups a rule string with two lists, banners and award items. Each list is stored and returned
 * by reference as an ArrayList, and a list getter returns null until its setter has run.
 */
package com.brilavio.driverschool.bean;

import java.util.ArrayList;

public class VideoAwardDataBean {

    private String rule;

    private ArrayList<BannerBean> banner;

    private ArrayList<VideoAwardItemBean> list;

    public ArrayList<BannerBean> getBanner() {
        return banner;
    }

    public ArrayList<VideoAwardItemBean> getList() {
        return list;
    }

    public String getRule() {
        return rule;
    }

    public void setBanner(ArrayList<BannerBean> banner) {
        this.banner = banner;
    }

    public void setList(ArrayList<VideoAwardItemBean> list) {
        this.list = list;
    }


}

/*
 * Holds three image address strings for one uploaded picture, with plain getters and setters. Each
 * getter returns null until its setter has run, since nothing supplies a default.
 */
package com.brilavio.driverschool.bean;

public class UploadPic {

    private String waterImage;
    private String absURL;
    private String relURL;

    public String getAbsURL() {
        return absURL;
    }

    public String getRelURL() {
        return relURL;
    }

    public String getWaterImage() {
        return waterImage;
    }

    public void setAbsURL(String absURL) {
        this.absURL = absURL;
    }

    public void setRelURL(String relURL) {
        this.relURL = relURL;
    }

    public void setWaterImage(String waterImage) {
        this.waterImage = waterImage;
    }
}

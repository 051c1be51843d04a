/*
 * Holds a splash-screen advert's picture ID and absolute picture URL, both stored as strings with
 * no defaults, so either can be null.
 */
package com.brilavio.driverschool.bean;

public class SplashAdBean {

    /**
     * picID : 594
     * absPicURL : http://203.0.113.1:30011/upload//99/9/9/99-9-9-594-IMG_20170812_113020-45153674.jpg
     */

    private String picID;
    private String absPicURL;

    public String getPicID() {
        return picID;
    }

    public void setPicID(String picID) {
        this.picID = picID;
    }

    public String getAbsPicURL() {
        return absPicURL;
    }

    public void setAbsPicURL(String absPicURL) {
        this.absPicURL = absPicURL;
    }
}

/*
 * Data holder for carousel images: a count plus an inner object holding two string lists. Nothing
 * links picCount to the list sizes.
 */
package com.brilavio.driverschool.bean;

import java.util.List;

public class CarouselBean {

    /**
     * Stored as given; it is not derived from the list sizes.
     */
    private int picCount;
    private PicInfoBean picInfo;

    public int getPicCount() {
        return picCount;
    }

    public PicInfoBean getPicInfo() {
        return picInfo;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public void setPicInfo(PicInfoBean picInfo) {
        this.picInfo = picInfo;
    }

    /**
     * A non-static inner class, so a new instance needs an enclosing CarouselBean to exist. Its
     * two list fields are package-private and can be reached without the accessors.
     */
    public class PicInfoBean {

        List<String> linkURL;
        List<String> absPicURL;

        public List<String> getAbsPicURL() {
            return absPicURL;
        }

        public List<String> getLinkURL() {
            return linkURL;
        }

        public void setAbsPicURL(List<String> absPicURL) {
            this.absPicURL = absPicURL;
        }

        public void setLinkURL(List<String> linkURL) {
            this.linkURL = linkURL;
        }
    }
}

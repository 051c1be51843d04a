/*
 * Holds the home screen's data as one mutable holder: banner lists, question and score text, VIP
 * purchase counts, the unread message count, the feature zone list, the student's province and
 * role flags, a popup ad, and a tree of ad switches. Every accessor reads or writes its field
 * directly, with no checks or copies, so a list or set passed in is the same object later
 * returned, and each reference stays null until set. Platform, third-party and city switches are
 * single nested objects, while province rates arrive as a list. Six of the eight nested types are
 * inner classes bound to an outer instance; the other two are static.
 */
package com.brilavio.driverschool.bean;

import java.util.List;
import java.util.Set;

public class HomeFragmentDataBean {

    private List<BannerBean> bottom_banner_narrow;
    /**
     * Kept as text, as max_score is; code that does arithmetic on either must parse it and handle
     * null or non-numeric values.
     */
    private String all_question;
    private TimingFailMsg timingFailMsgDialog;
    /**
     * buyVipCount (text) and vipBuyCount (int) are separate fields with separate accessors, and
     * setting one never changes the other.
     */
    private String buyVipCount;
    private int vipBuyCount;
    private String max_score;
    private List<BannerBean> new_banner_narrow;
    private String noticeTips;
    /**
     * Reads 0 until set, so an instance that was never filled looks the same as one with no unread
     * messages.
     */
    private int messageNoReadCount;
    private String realExamGoodsId;
    /**
     * An int flag stored apart from realExamGoodsId; nothing here keeps the two consistent.
     */
    private int realExamIsBuy;
    private List<ZoneBean> featureList;
    private FuRiMiniMall fuRiMiniMall;
    /**
     * Being a Set, a repeated id is held once; the getter returns this same set, so a caller's
     * changes to it show up here.
     */
    private Set<String> sysMessageID;
    private int studentProvinceId;
    private String tonganStudyUrl;
    private PlatformAdSwitch platformAdSwitch;//平台(小米,华为...)投放开关
    private ThirdAdSwitch thirdAdSwitch;//第三方投放开关
    private ThirdAdSwitchCity thirdAdSwitchCity;//城市广告投放开关
    /**
     * Each entry pairs a provinceId with a rate; nothing here stops two entries for one province
     * or checks that studentProvinceId appears in the list.
     */
    private List<ThirdAdProvince> thirdAdSwitchProvince;//全部省广告投放开关
    private int isMakeUpStudent;//是否是补报名学员
    private int isBigCarStudent;//是否是大车学员
    private AdBean dialog_ad;//弹窗广告
    /**
     * Starts at -1 instead of Java's default 0, so an interval that was never assigned can be told
     * apart from an explicit 0.
     */
    private int thirdAdInterval = -1;//多少天开关

    /**
     * The accessors for dialog_ad drop the underscore (DialogAd), while getAll_question and the
     * other underscored fields keep it in their accessor names.
     */
    public AdBean getDialogAd() {
        return dialog_ad;
    }

    public void setDialogAd(AdBean dialog_ad) {
        this.dialog_ad = dialog_ad;
    }

    public int getIsMakeUpStudent() {
        return isMakeUpStudent;
    }

    public void setIsMakeUpStudent(int isMakeUpStudent) {
        this.isMakeUpStudent = isMakeUpStudent;
    }

    public int getIsBigCarStudent() {
        return isBigCarStudent;
    }

    public void setIsBigCarStudent(int isBigCarStudent) {
        this.isBigCarStudent = isBigCarStudent;
    }

    /**
     * 第三方广告投放是否加载
     */
    public class ThirdAdSwitch {
        /**
         * An inner class, so creating one outside this class needs an outer instance, as in
         * bean.new ThirdAdSwitch(); each int switch is 0 until set.
         */
        public int fanwei;
        public int xiguang;
        public int beizi;
        public int mobile;
        public int lingye;
        public int tobid;
        public int qubian;

        /**
         * The only nested type here that overrides toString; with every switch at 0 it returns
         * {fanwei:0,xiguang:0,beizi:0,mobile:0,lingye:0,tobid:0,qubian:0}.
         */
        @Override
        public String toString() {
            return "{"
                    + "fanwei:" + fanwei
                    + ",xiguang:" + xiguang
                    + ",beizi:" + beizi
                    + ",mobile:" + mobile
                    + ",lingye:" + lingye
                    + ",tobid:" + tobid
                    + ",qubian:" + qubian
                    + "}"
                    ;
        }
    }

    /**
     * 平台（华为，小米...）广告投放是否加载
     */
    public class PlatformAdSwitch{
        /**
         * Four int switches, each 0 until set; with no toString override, printing one shows
         * Object's default text.
         */
        public int vivo;
        public int oppo;
        public int xiaomi;
        public int huawei;
    }

    /**
     * 城市广告投放开关(城市开关 + 城市折扣率)
     */
    public class ThirdAdSwitchCity{
        /**
         * The public fields and the getters and setters below reach the same storage; status
         * starts false and rate starts at 0.0f.
         */
        public boolean status;
        public float rate;

        public float getRate() {
            return rate;
        }

        public void setRate(float rate) {
            this.rate = rate;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }

    /**
     * 省级广告折扣率(省折扣率)
     */
    public class ThirdAdProvince{
        /**
         * As in ThirdAdSwitchCity, the public fields and the accessors share storage; provinceId 0
         * and rate 0.0f until set.
         */
        public int provinceId;
        public float rate;

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public float getRate() {
            return rate;
        }

        public void setRate(float rate) {
            this.rate = rate;
        }
    }

    public String getTonganStudyUrl() {
        return tonganStudyUrl;
    }

    public void setTonganStudyUrl(String tonganStudyUrl) {
        this.tonganStudyUrl = tonganStudyUrl;
    }

    public int getStudentProvinceId() {
        return studentProvinceId;
    }

    public void setStudentProvinceId(int studentProvinceId) {
        this.studentProvinceId = studentProvinceId;
    }

    public TimingFailMsg getTimingFailMsgDialog() {
        return timingFailMsgDialog;
    }

    public void setTimingFailMsgDialog(TimingFailMsg timingFailMsgDialog) {
        this.timingFailMsgDialog = timingFailMsgDialog;
    }

    public int getVipBuyCount() {
        return vipBuyCount;
    }

    public void setVipBuyCount(int vipBuyCount) {
        this.vipBuyCount = vipBuyCount;
    }

    public Set<String> getSysMessageID() {
        return sysMessageID;
    }

    public void setSysMessageID(Set<String> sysMessageID) {
        this.sysMessageID = sysMessageID;
    }

    public int getThirdAdInterval() {
        return thirdAdInterval;
    }

    public void setThirdAdInterval(int thirdAdInterval) {
        this.thirdAdInterval = thirdAdInterval;
    }

    public ThirdAdSwitch getThirdAdSwitch() {
        return thirdAdSwitch;
    }

    public ThirdAdSwitchCity getThirdAdSwitchCity() {
        return thirdAdSwitchCity;
    }

    public void setPlatformAdSwitch(PlatformAdSwitch platformAdSwitch) {
        this.platformAdSwitch = platformAdSwitch;
    }

    public PlatformAdSwitch getPlatformAdSwitch() {
        return platformAdSwitch;
    }

    public void setThirdAdSwitch(ThirdAdSwitch thirdAdSwitch) {
        this.thirdAdSwitch = thirdAdSwitch;
    }

    public List<ThirdAdProvince> getThirdAdSwitchProvince() {
        return thirdAdSwitchProvince;
    }

    public void setThirdAdSwitchProvince(List<ThirdAdProvince> thirdAdSwitchProvince) {
        this.thirdAdSwitchProvince = thirdAdSwitchProvince;
    }

    public void setThirdAdSwitchCity(ThirdAdSwitchCity thirdAdSwitchCity) {
        this.thirdAdSwitchCity = thirdAdSwitchCity;
    }

    public String getNoticeTips() {
        return noticeTips;
    }

    public void setNoticeTips(String noticeTips) {
        this.noticeTips = noticeTips;
    }

    public FuRiMiniMall getFuRiMiniMall() {
        return fuRiMiniMall;
    }

    public void setFuRiMiniMall(FuRiMiniMall fuRiMiniMall) {
        this.fuRiMiniMall = fuRiMiniMall;
    }

    public List<ZoneBean> getFeatureList() {
        return featureList;
    }

    public void setFeatureList(List<ZoneBean> featureList) {
        this.featureList = featureList;
    }

    public String getAll_question() {
        return all_question;
    }

    public void setAll_question(String all_question) {
        this.all_question = all_question;
    }

    public List<BannerBean> getBottom_banner_narrow() {
        return bottom_banner_narrow;
    }

    public String getBuyVipCount() {
        return buyVipCount;
    }

    public void setBuyVipCount(String buyVipCount) {
        this.buyVipCount = buyVipCount;
    }

    public void setBottom_banner_narrow(List<BannerBean> bottom_banner_narrow) {
        this.bottom_banner_narrow = bottom_banner_narrow;
    }

    public String getMax_score() {
        return max_score;
    }

    public void setMax_score(String max_score) {
        this.max_score = max_score;
    }

    public List<BannerBean> getNew_banner_narrow() {
        return new_banner_narrow;
    }

    public void setNew_banner_narrow(List<BannerBean> new_banner_narrow) {
        this.new_banner_narrow = new_banner_narrow;
    }

    public int getMessageNoReadCount() {
        return messageNoReadCount;
    }

    public void setMessageNoReadCount(int messageNoReadCount) {
        this.messageNoReadCount = messageNoReadCount;
    }

    public String getRealExamGoodsId() {
        return realExamGoodsId;
    }

    public void setRealExamGoodsId(String realExamGoodsId) {
        this.realExamGoodsId = realExamGoodsId;
    }

    public int getRealExamIsBuy() {
        return realExamIsBuy;
    }

    public void setRealExamIsBuy(int realExamIsBuy) {
        this.realExamIsBuy = realExamIsBuy;
    }

    /**
     * Static, so unlike the inner classes it can be created without an outer instance; all nine
     * int fields start at 0.
     */
    public static class SubjectOneBean {

        private int onlinePeriod;
        private int allTime;
        private int videoTime;
        private int offlinePeriod;
        private int offlineTime;
        private int exerciseTime;
        private int exerciseTotalTime;
        private int offlineTotalTime;
        private int videoTotalTime;

        public int getOnlinePeriod() {
            return onlinePeriod;
        }

        public void setOnlinePeriod(int onlinePeriod) {
            this.onlinePeriod = onlinePeriod;
        }

        public int getAllTime() {
            return allTime;
        }

        public void setAllTime(int allTime) {
            this.allTime = allTime;
        }

        public int getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(int videoTime) {
            this.videoTime = videoTime;
        }

        public int getOfflinePeriod() {
            return offlinePeriod;
        }

        public void setOfflinePeriod(int offlinePeriod) {
            this.offlinePeriod = offlinePeriod;
        }

        public int getOfflineTime() {
            return offlineTime;
        }

        public void setOfflineTime(int offlineTime) {
            this.offlineTime = offlineTime;
        }

        public int getExerciseTime() {
            return exerciseTime;
        }

        public void setExerciseTime(int exerciseTime) {
            this.exerciseTime = exerciseTime;
        }

        public int getExerciseTotalTime() {
            return exerciseTotalTime;
        }

        public void setExerciseTotalTime(int exerciseTotalTime) {
            this.exerciseTotalTime = exerciseTotalTime;
        }

        public int getOfflineTotalTime() {
            return offlineTotalTime;
        }

        public void setOfflineTotalTime(int offlineTotalTime) {
            this.offlineTotalTime = offlineTotalTime;
        }

        public int getVideoTotalTime() {
            return videoTotalTime;
        }

        public void setVideoTotalTime(int videoTotalTime) {
            this.videoTotalTime = videoTotalTime;
        }
    }

    /**
     * Same nine int fields as SubjectOneBean, but a separate type, so an instance of one cannot be
     * assigned to a variable of the other.
     */
    public static class SubjectFourBean {

        private int onlinePeriod;
        private int allTime;
        private int videoTime;
        private int offlinePeriod;
        private int offlineTime;
        private int exerciseTime;
        private int exerciseTotalTime;
        private int offlineTotalTime;
        private int videoTotalTime;

        public int getOnlinePeriod() {
            return onlinePeriod;
        }

        public void setOnlinePeriod(int onlinePeriod) {
            this.onlinePeriod = onlinePeriod;
        }

        public int getAllTime() {
            return allTime;
        }

        public void setAllTime(int allTime) {
            this.allTime = allTime;
        }

        public int getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(int videoTime) {
            this.videoTime = videoTime;
        }

        public int getOfflinePeriod() {
            return offlinePeriod;
        }

        public void setOfflinePeriod(int offlinePeriod) {
            this.offlinePeriod = offlinePeriod;
        }

        public int getOfflineTime() {
            return offlineTime;
        }

        public void setOfflineTime(int offlineTime) {
            this.offlineTime = offlineTime;
        }

        public int getExerciseTime() {
            return exerciseTime;
        }

        public void setExerciseTime(int exerciseTime) {
            this.exerciseTime = exerciseTime;
        }

        public int getExerciseTotalTime() {
            return exerciseTotalTime;
        }

        public void setExerciseTotalTime(int exerciseTotalTime) {
            this.exerciseTotalTime = exerciseTotalTime;
        }

        public int getOfflineTotalTime() {
            return offlineTotalTime;
        }

        public void setOfflineTotalTime(int offlineTotalTime) {
            this.offlineTotalTime = offlineTotalTime;
        }

        public int getVideoTotalTime() {
            return videoTotalTime;
        }

        public void setVideoTotalTime(int videoTotalTime) {
            this.videoTotalTime = videoTotalTime;
        }
    }

    /**
     * 福日小程序商城
     */
    public class FuRiMiniMall{

        /**
         * An inner class with three public String fields, each null until set; the getters and
         * setters reach the same fields.
         */
        public String miniId;
        public String path;
        public String image;

        public String getImage() {
            return image;
        }

        public String getMiniId() {
            return miniId;
        }

        public String getPath() {
            return path;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setMiniId(String miniId) {
            this.miniId = miniId;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * 定时器失败提示弹窗
     */
    public class TimingFailMsg{
        /**
         * An int type (0 until set) and a tips string (null until set), exposed both as public
         * fields and through accessors.
         */
        public int type;
        public String tips;

        public String getTips() {
            return tips;
        }

        public int getType() {
            return type;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}

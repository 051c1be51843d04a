/*
 * Holds a fixed log tag plus an app id and three ad placement ids for one ad SDK as reassignable
 * static strings.
 */
package com.brilavio.driverschool.ad;

/**
 * 广告SDK配置类
 */
public class TBADConstant {
    //配置日志TAG
    public static final String LOG_TAG = "TB_LOG_TAG";
    public static String AD_APP_ID = "YOUR_TB_APP_ID";
    public static String SPLASH_AD_POS_ID = "9376244661335887";
    public static String INTERSTITIAL_AD_POS_ID = "6114431494612283";
    public static String EXPRESS_AD_POS_ID = "6994327917915682";

}

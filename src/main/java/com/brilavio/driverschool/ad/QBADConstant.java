/*
 * Holds a fixed log tag plus an app id and three ad placement ids for one ad SDK as reassignable
 * static strings.
 */
package com.brilavio.driverschool.ad;

/**
 * 广告SDK配置类
 */
public class QBADConstant {
    //配置日志TAG
    public static final String LOG_TAG = "QB_LOG_TAG";
    public static String AD_APP_ID = "YOUR_QB_APP_ID";
    public static String EXPRESS_AD_POS_ID = "2031206447026561092";
    public static String SPLASH_AD_POS_ID = "2031206301555515421";
    public static String INTERSTITIAL_AD_POS_ID = "2031206387601661990";

}

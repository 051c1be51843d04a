/*
 * Holds a fixed log tag plus an app key and three ad placement ids for one ad SDK as reassignable
 * static strings.
 */
package com.brilavio.driverschool.ad;

/**
 * 广告SDK配置类
 */
public class CJADConstant {
    //配置日志TAG
    public static final String LOG_TAG = "CJ_LOG_TAG";
    public static String AD_APP_KEY = "YOUR_CJ_APP_KEY";
    public static String EXPRESS_AD_POS_ID = "19b0d749c85515f1";
    public static String INTERSTITIAL_AD_POS_ID = "6aa828b7ea8ac074";
    public static String SPLASH_AD_POS_ID = "2b178d7331f9bae2";

}

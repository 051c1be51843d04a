/*
 * Holds an app id and four ad placement id strings for one ad SDK as static, non-final fields that
 * can be reassigned.
 */
package com.brilavio.driverschool.ad;

/**
 * 广告SDK配置类
 */
public class AMPSADConstant {

    public static String AD_APP_ID = "YOUR_AMPS_APP_ID";
    public static String SPLASH_AD_POS_ID = "111125";
    public static String INTERSTITIAL_AD_POS_ID = "111126";
    public static String Banner_AD_POS_ID = "111127";
    public static String EXPRESS_AD_POS_ID = "111764";

}

/*
 * Ad placement IDs and the banner refresh interval, held as public static fields that are not
 * final and can be reassigned.
 */
package com.brilavio.driverschool.utils;

/**
 * 广告SDK配置类
 */
public class ADSuyiDemoConstant {

    public static String SPLASH_AD_POS_ID = "5412231";
    public static String BANNER_AD_POS_ID = "5412232";
    public static String INTERSTITIAL_AD_POS_ID = "5412233";
    public static String REWARD_VOD_AD_POS_ID = "5412234";
    /**
     * 横幅广告自动刷新间隔（秒），0 为不刷新
     */
    public static int BANNER_AD_AUTO_REFRESH_INTERVAL = 30;
}

/*
 * Reports ad and ad-SDK lifecycle events to UMeng analytics under the single event id AdShow. Each
 * public method builds an event name from the ad type and hands it to adEvent, which adds a
 * channel label chosen by ADManage.getType() as a prefix and sends the result as the name
 * parameter; unrecognised type codes send nothing. eventADFail also sends an error entry through
 * eventFailValue, keyed by channel and ad type, with the code and shortened message as the value.
 */
package com.brilavio.driverschool.utils;

import com.umeng.analytics.MobclickAgent;
import com.brilavio.driverschool.base.DriverApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class UMengEventUtil {
    public static final String AD_TYPE_SCREEN = "open_screen";
    public static final String AD_TYPE_INTERSTITIAL = "interstitial";
    public static final String AD_TYPE_BANNER = "banner";

    /**
     * Type codes 3, 5, 6 and 7 pick the channel label, and any other code returns before sending.
     * Example: code 5 with SDK_requests sends ly_SDK_requests.
     */
    private static void adEvent(String eventName) {
        String channelName = "";
        switch (ADManage.getType()) {
            case 3:
                channelName = "beizi";
                break;
            case 5:
                channelName = "ly";
                break;
            case 6:
                channelName = "TB";
                break;
            case 7:
                channelName = "QB";
                break;
            default:
                return;
        }
        String event = channelName + "_" + eventName;
        Map<String, Object> map = new HashMap<>();
        map.put("name", event);
        MobclickAgent.onEventObject(DriverApplication.mContext, "AdShow", map);
    }

    /**
     * 广告失败
     *
     * @param adType AD_TYPE_***  开屏广告/插屏广告/横幅广告
     */
    public static void eventADFail(String adType, String code, String msg) {
        adEvent("Number_of_failed_" + adType + "_AD_requests");
        // msg is cut to its first 50 characters and joined to code with a colon; a null msg throws
        // here.
        code = code + ":" + msg.substring(0, Math.min(50, msg.length()));
        eventFailValue(adType, code);
    }

    /**
     * 广告请求
     *
     * @param adType AD_TYPE_***
     */
    public static void eventADRequests(String adType) {
        if (Objects.equals(adType, UMengEventUtil.AD_TYPE_SCREEN)) {
            // The screen type is renamed, which gives
            // The_total_number_of_screen_opening_AD_requests.
            adType = "screen_opening";
        }
        adEvent("The_total_number_of_" + adType + "_AD_requests");
    }

    /**
     * 广告展示
     *
     * @param adType AD_TYPE_***
     */
    public static void eventADShow(String adType) {
        if (Objects.equals(adType, UMengEventUtil.AD_TYPE_SCREEN)) {
            // The screen type becomes Opening_the, giving Opening_the_AD_exposure; other types
            // pass through unchanged, as in banner_AD_exposure.
            adType = "Opening_the";
        }
        adEvent(adType + "_AD_exposure");
    }

    /**
     * 广告成功
     *
     * @param adType AD_TYPE_***
     */
    public static void eventADSuccessful(String adType) {
        adEvent("Number_of_successful_" + adType + "_AD_requests");
    }

    /**
     * SDK加载失败
     */
    public static void eventSDKFail() {
        adEvent("SDK_Failures");
    }

    /**
     * SDK加载请求
     */
    public static void eventSDKRequests() {
        adEvent("SDK_requests");
    }

    /**
     * SDK加载成功
     */
    public static void eventSDKSuccessful() {
        adEvent("SDK_success");
    }

    /**
     * Handles only codes 3, 5 and 6, so for code 7 eventADFail sends the request-failure event but
     * no error entry.
     */
    private static void eventFailValue(String adType, String code) {
        String channelName = "";
        switch (ADManage.getType()) {
            case 3:
                channelName = "beizi";
                break;
            case 5:
                channelName = "ly";
                break;
            case 6:
                channelName = "TB";
                break;
            default:
                return;
        }
        // The key carries the channel and ad type, as in error_ly_banner, and the code:message
        // text is its value.
        String event = "error_" + channelName + "_" + adType;
        Map<String, Object> map = new HashMap<>();
        map.put(event, code);
        MobclickAgent.onEventObject(DriverApplication.mContext, "AdShow", map);
    }
}

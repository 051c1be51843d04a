/*
 * Decides whether and which third-party ad channel to show, using static state set from
 * HomeFragmentDataBean switches. setTypes builds an ordered list of enabled channel codes, and
 * setAdRate sets the share of interstitial chances that show. getType rotates through the list
 * across launches using the stored ADType index. isShowByInterstitial counts calls in thirdAdTimes
 * and defers to isShow on every (1/rate)-th call. setTypes must add at least one channel before
 * getType runs, or getType throws.
 */
package com.brilavio.driverschool.utils;

import android.os.Build;

import com.brilavio.driverschool.bean.HomeFragmentDataBean;

import java.util.ArrayList;

/**
 * 广告渠道管理
 */
public class ADManage {

    /**
     * 1-based index into types; 0 means no channel has been picked in this process, which forces a
     * read of ADType.
     */
    private static int type;
    private static ArrayList<Integer> types = new ArrayList<>();

    public static String OAID;
    public static String AndroidId;

    /**
     * On the first call per process, or when the cached index no longer fits types, advances the
     * saved ADType round-robin. A stored value b below
     * types.size() becomes b+1; otherwise it wraps to 1. For example, with 3 types a stored 3
     * gives 1. types must be non-empty, or get throws IndexOutOfBoundsException.
     */
    public static int getType() {
        if (type == 0 || type > types.size()) {
            int bType = SharedPreferencesUtils.get("ADType", 1);
            if (bType < types.size()) {
                type = bType + 1;
            } else {
                type = 1;
            }
            SharedPreferencesUtils.put("ADType", type);
        }

        // Maps the 1-based index to a channel code. For example, with types [1, 2, 6] and type 3,
        // it returns 6.
        int mType = types.get(type - 1);
        LogUtil.getInstance();
        LogUtil.i("ShowAd", "mType = " + mType + "--type=" + type);

        return mType;

    }

    /**
     * Share of interstitial chances that show, capped at 1 by setAdRate; at 1, every call passes
     * the count check.
     */
    private static float adRate = 1;

    public static boolean isShow() {
        boolean isShowAD = false;
        // Before this fixed millisecond threshold, ads are never shown. After it, showing needs at
        // least one enabled channel and isOpenAd, which defaults to true.
        if (System.currentTimeMillis() < 1676689548053L) {
            boolean isOpenAd = SharedPreferencesUtils.get("isOpenAd", true);
            isShowAD = false;
        } else {
            boolean isOpenAd = SharedPreferencesUtils.get("isOpenAd", true);
            if (types.size() != 0 && isOpenAd) {
                isShowAD = true;
            }
        }
        return isShowAD;

    }


    /**
     * 检测是否展示 插屏 广告
     */
    public static synchronized boolean isShowByInterstitial() {
        boolean isShowAD = false;
        int adTimes = SharedPreferencesUtils.get("thirdAdTimes", 0);

        LogUtil.getInstance();
        LogUtil.i("ShowAd isShowByInterstitial", "thirdAdTimes=" + adTimes);


        adTimes++;
        // Passes on every (1/adRate)-th call. At adRate 0.5 the divisor is 2, so counts 2, 4 and 6
        // pass while 1, 3 and 5 do not. At adRate 0 the divisor is Infinity and adTimes % Infinity
        // equals adTimes, so no nonzero count passes.
        if (adTimes % (1 / (adRate)) != 0) {
            LogUtil.getInstance();
            LogUtil.i("ShowAd isShowByInterstitial", "不曝光广告");
            isShowAD = false;
        } else {
            LogUtil.getInstance();
            LogUtil.i("TAG", "ShowAd isShowByInterstitial: " + isShow());
            isShowAD = isShow();
        }
        // Near Integer.MAX_VALUE the counter is reset to 0 on a passing call, so later increments
        // do not overflow.
        if (adTimes >= Integer.MAX_VALUE - 1000 && adTimes % (1 / (adRate)) == 0) {

            SharedPreferencesUtils.put("thirdAdTimes", 0);
        } else {
            SharedPreferencesUtils.put("thirdAdTimes", adTimes);
        }
        return isShowAD;
    }

    public static void setAdRate(float rate, HomeFragmentDataBean.PlatformAdSwitch mPlatformAdSwitch) {
        // Rates above 1 are cut to 1. A brand switch other than 1 for the current device's maker
        // forces 0, which turns interstitials off as traced in isShowByInterstitial.
        adRate = Math.min(rate, 1);
        if (mPlatformAdSwitch != null && (mPlatformAdSwitch.oppo != 1 && BrandUtil.isOppoDevice() || mPlatformAdSwitch.huawei != 1 && BrandUtil.isHuaweiDevice()
                || mPlatformAdSwitch.vivo != 1 && BrandUtil.isVivoDevice() || mPlatformAdSwitch.xiaomi != 1 && BrandUtil.isXiaomiDevice())) {
            adRate = 0;
            LogUtil.getInstance();
            LogUtil.i("ShowAd", "manufacturer=" + Build.MANUFACTURER);
            LogUtil.getInstance();
            LogUtil.i("ShowAd", "isOppoDevice=" + BrandUtil.isOppoDevice());

        }
        LogUtil.getInstance();
        LogUtil.i("ShowAd", "rate=" + adRate);
        // A rate that differs from the stored thirdAdRate (default 1.0) restarts the show counter
        // at 0.
        if (adRate != SharedPreferencesUtils.get("thirdAdRate", 1.0f)) {
            SharedPreferencesUtils.put("thirdAdTimes", 0);

        }
    }

    public static void setTypes(HomeFragmentDataBean.ThirdAdSwitch mThirdAdSwitch) {
        // A fresh list replaces the old one, so a null switch bean leaves no channels and isShow
        // returns false. Codes are added in the fixed order 1, 2, 6, 4, 5, 3, 7. mobile adds 4
        // only when its flag is -1; the other channels need 1.
        types = new ArrayList<>();
        if (mThirdAdSwitch != null) {
            if (mThirdAdSwitch.fanwei == 1) {
                //范围
                types.add(1);

            }
            if (mThirdAdSwitch.xiguang == 1) {
                //悉光
                types.add(2);

            }
            if (mThirdAdSwitch.tobid == 1) {
                types.add(6);

            }
            if (mThirdAdSwitch.mobile == -1) {
                types.add(4);

            }
            if (mThirdAdSwitch.lingye == 1) {
                //领邑
                types.add(5);

            }
            if (mThirdAdSwitch.beizi == 1) {
                //贝兹
                types.add(3);

            }
            if (mThirdAdSwitch.qubian == 1) {
                //趣变
                types.add(7);

            }
        }

    }
}

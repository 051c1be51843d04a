/*
 * Holds process-wide SDK settings in one eagerly created instance plus static fields, and hands
 * out a new native or interstitial ad object on each call. init stores the Application weakly,
 * switches DebugConfig off and initialises ContextHolder with the application context. The static
 * getters then read that shared application, the listener and the default timeout.
 */
package com.raldador.templatesdk.ad.api;

import android.app.Application;

import com.seldenix.ssp.ad.config.ContextHolder;
import com.seldenix.ssp.ad.config.DebugConfig;
import com.raldador.templatesdk.ad.impl.InterstitialAdImpl;
import com.raldador.templatesdk.ad.impl.NativeAdImpl;
import com.raldador.templatesdk.common.LogLevel;
import com.raldador.templatesdk.common.LogSettings;
import com.raldador.templatesdk.re.core.Logger;

import java.lang.ref.WeakReference;

/**
 * 用于初始化变量和实例化广告工具
 */
public class AdSdk {

    public static final int MODE_FIRST = 0x01;
    public static final int MODE_SECOND = 0x02;
    public static final int MODE_DEFAULT = 0x00;

    /**
     * The only instance; the private constructor prevents others, and its fields appRef and
     * sdkListener are reached only through the static methods.
     */
    public static final AdSdk INSTANCE = new AdSdk();
    /**
     * One value shared by every caller, starting at 500. setDefaultTimeout stores its argument
     * with no range check, so zero or negative values are kept as given.
     */
    private static int defaultTimeout = 500;
    private WeakReference<Application> appRef;
    private SdkListener sdkListener;

    private AdSdk() {
    }

    /**
     * 初始化,在application进行设置
     *
     * @param application Application对象
     */
    public static void init(Application application) {
        // A null application makes init a no-op, leaving any earlier stored application and
        // context setup unchanged.
        if (application == null) {
            return;
        }
        setApplication(application);
        // Runs on every init, so a debug flag set on DebugConfig before init is reset to false.
        DebugConfig.setDebug(false);
        ContextHolder.init(application.getApplicationContext());
    }

    /**
     * 获取原生广告处理
     *
     * @return 实例的NativeAd对象
     */
    public static NativeAd newNativeAd() {
        return new NativeAdImpl();
    }

    /**
     * 获取Application对象
     *
     * @return Application实例
     */
    public static Application getApplication() {
        // Null both before any setApplication call and after the referenced Application has been
        // garbage collected.
        return INSTANCE.appRef == null ? null : INSTANCE.appRef.get();
    }

    /**
     * 获取插屏广告处理
     *
     * @return 实例的InterstitialAd对象
     */
    public static InterstitialAd newInterstitialAd() {
        return new InterstitialAdImpl();
    }

    public static SdkListener getListener() {
        return INSTANCE.sdkListener;
    }

    public static int getDefaultTimeout() {
        return defaultTimeout;
    }

    /**
     * 设置原始application对象
     *
     * @param application Application类型
     */
    public static void setApplication(Application application) {
        INSTANCE.appRef = new WeakReference<>(application);
    }

    /**
     * 设置超时时间
     *
     * @param timeout 超时时间
     */
    public static void setDefaultTimeout(int timeout) {
        defaultTimeout = timeout;
    }

    /**
     * 设置调试模式
     *
     * @param debug 是否调试
     */
    public static void setDebug(boolean debug) {
        // Maps the flag to all logging or none on Logger. This is separate from setLogLevel, which
        // writes LogSettings instead.
        Logger.setLevel(debug ? Logger.Level.ALL : Logger.Level.OFF);
    }

    /**
     * 设置日志等级
     *
     * @param logLevel 日志等级
     */
    public static void setLogLevel(int logLevel) {
        LogSettings.getInstance().logLevel = LogLevel.fromInt(logLevel);
    }

    /**
     * 设置监听器
     *
     * @param listener listener
     */
    public static void setListener(SdkListener listener) {
        INSTANCE.sdkListener = listener;
    }

    /**
     * 获取Sdk版本号
     *
     * @return Sdk版本号字符串类型
     */
    public static String getVersion() {
        return "1.1.0";
    }
}

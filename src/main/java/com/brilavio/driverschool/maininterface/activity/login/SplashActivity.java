/*
 * Runs the launch screen: after privacy consent it loads a cached promo image, picks the
 * destination screen (login or main tab), and after a short delay asks ADManage whether to show a
 * splash ad and from which SDK. Each SDK's callbacks lead to goToMainActivity, either directly or
 * through jumpWhenCanClick, a two-step gate that onPause and onResume flip so the jump waits until
 * the activity is back in the foreground. A background timer started with each ad request is the
 * fallback when no callback arrives. Because these paths can overlap, goToMainActivity is
 * synchronized and throttled by the time field, so only one launch happens.
 */
package com.brilavio.driverschool.maininterface.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cj.mobile.CJSplash;
import cj.mobile.listener.CJSplashListener;

import cn.admobiletop.adsuyi.ad.ADSuyiSplashAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener;

import com.google.gson.reflect.TypeToken;
import com.tb.mob.TbManager;
import com.tb.mob.bean.Position;
import com.tb.mob.config.TbSplashConfig;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.ad.AMPSADConstant;
import com.brilavio.driverschool.ad.CJADConstant;
import com.brilavio.driverschool.ad.QBADConstant;
import com.brilavio.driverschool.ad.TBADConstant;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.bean.AdBean;
import com.brilavio.driverschool.databaseutils.DataBaseUtil;
import com.brilavio.driverschool.http.HttpDataManage;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.utils.ADManage;
import com.brilavio.driverschool.utils.ADSuyiDemoConstant;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.AdHelper;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.utils.UMengEventUtil;
import com.brilavio.driverschool.view.dialog.PrivacyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import xyz.calretra.amps.ad.splash.AMPSSplashAd;
import xyz.calretra.amps.ad.splash.AMPSSplashLoadEventListener;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;

/**
 * 欢迎界面
 */

public class SplashActivity extends BaseActivity {
    /**
     * Delay in milliseconds before message 2 (the ad decision) is handled.
     */
    private long stayTime = 2000;// 停留时间
    /**
     * Gate flag shared by jumpWhenCanClick, onPause and onResume: true means the next gated call
     * jumps at once; false means the next call only arms it.
     */
    public boolean canJumpImmediately = false;//用于判断是否是从广告页返回的
    private String isFirst;//是否是第一次打开APP
    private MyHandler myHandler;
    private TextView tv_skip_ad;
    /**
     * Promo entry picked in initData; message 1 reports and opens it.
     */
    private AdBean ad;
    /**
     * Set after message 1 opens the promo, so onResume moves on to the destination when the user
     * returns.
     */
    private boolean isOpenAd;
    /**
     * Time of the last jump, used as a 100-second throttle. It starts at 0, so the first check
     * always passes because the current epoch time is far above 100000.
     */
    private long time;
    private FrameLayout fl_ad;
    /**
     * Shown by message 3 as the skip countdown text.
     */
    private long adTime = 0;
    private ImageView splash_ad_pic;
    /**
     * True when the launching intent carries TAG "new_ad". It skips consent and the interstitial
     * preload, and forces the destination to the main tab.
     */
    private boolean isNewAd;//是否为更多广告
    private static final int REFRESH_AD_TIME = 3;
    private static String TAG = "泛为广告";
    /**
     * Static, so the value survives across instances. initData overwrites it, and skipActivity
     * reads it.
     */
    private static Class intentClass = MainTabActivity.class;//要跳转的目标Activity
    private View ll_logo_group;

    /**
     * Views are looked up before the brought-to-front check, so the early finish still has a
     * laid-out activity. A TAG extra bypasses the consent dialog. Otherwise ad SDKs are
     * initialised only after consent is stored or given in the dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        super.onCreate(savedInstanceState);
        splash_ad_pic = (ImageView) findViewById(R.id.splash_ad_pic);
        tv_skip_ad = (TextView) findViewById(R.id.tv_skip_ad);
        fl_ad = (FrameLayout) findViewById(R.id.fl_ad);
        ll_logo_group = findViewById(R.id.ll_logo_group);

        //解决程序安装后，重新从后台唤醒APP时，回到闪屏页的问题
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        if (getIntent().hasExtra("TAG")) {
            isNewAd = getIntent().getStringExtra("TAG").equals("new_ad");
            splash_ad_pic.setVisibility(View.GONE);
            initData();
        } else {
            if (SharedPreferencesUtils.get("isConsent", false)) {
                DriverApplication.initAD();
                initData();
            } else {
                showPermissionDialog();
            }
        }
    }

    /**
     * Fallback for ads that never call back. It sleeps loadDuration one-second steps on a plain
     * thread; for 15 that is about 15 s, and for 0 it checks at once. If goToMainActivity ran in
     * the meantime, it cleared isCheckOvertime and the thread exits. Otherwise it jumps only while
     * isShow holds.
     */
    private void adOvertimeToMain(int loadDuration) {
        isCheckOvertime = true;
        new Thread() {
            @Override
            public void run() {

                for (int i = 0; i < loadDuration; i++) {
                    try {
                        sleep(1000);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!isCheckOvertime) {
                    return;
                }
                if (isShow) {
                    goToMainActivity();
                }
            }
        }.start();


    }

    /**
     * Synchronized because it is reached both from the timer thread and from main-thread
     * callbacks. Example: the first call sets time to now and launches; a second call 3 s later
     * sees 3000 ≤ 100000 and does nothing. Clearing isCheckOvertime stops a pending timer from
     * launching again.
     */
    private synchronized void goToMainActivity() {
        isCheckOvertime = false;


        //加上广告计时（100s内多次回到前台不再跳转到主页面）
        if (System.currentTimeMillis() - time > 100000) {
            time = System.currentTimeMillis();

            skipActivity();
        }


    }

    /**
     * 初始化广告安迪
     */
    private void initAdAiDi() {

        // The ad is shown inside fl_ad and sized to the full screen, with no room kept for the
        // logo strip.
        final ADSuyiSplashAd splashAd = new ADSuyiSplashAd(this, fl_ad);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenW = metrics.widthPixels;
        int screenH = metrics.heightPixels;

        //可选接口，设置广告容器宽高，设置后系统按照设置的容器尺寸展示广告，不设置则按默认比例适配
        splashAd.setLocalExtraParams(new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(screenW, screenH - 0)).build());
        //非必填，设置是否隐藏开屏广告底部识别区域，默认不隐藏
        splashAd.setImmersive(false);

        // Unlike most other providers, failure and close here call goToMainActivity directly
        // instead of passing through the jumpWhenCanClick gate.
        splashAd.setListener(new ADSuyiSplashAdListener() {
            @Override
            public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
                LogUtil.getInstance();
                LogUtil.i("ADSuyiDemoLog", "广告获取成功回调... ");
                //调用加载到的广告
                splashAd.showSplash();
            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {
                LogUtil.getInstance();
                LogUtil.i("ADSuyiDemoLog", "广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");
                ll_logo_group.setVisibility(View.VISIBLE);
                splash_ad_pic.setVisibility(View.GONE);
            }

            @Override
            public void onAdClick(ADSuyiAdInfo adSuyiAdInfo) {
                LogUtil.getInstance();
                LogUtil.i("ADSuyiDemoLog", "广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                String error = null;
                if (adSuyiError != null) {

                    error = adSuyiError.toString();
                    LogUtil.getInstance();
                    LogUtil.i("ADSuyiDemoLog", "onAdFailed----->" + error);
                }

                //广告加载失败
                goToMainActivity();

            }

            @Override
            public void onAdSkip(ADSuyiAdInfo adSuyiAdInfo) {
                LogUtil.getInstance();
                LogUtil.i("ADSuyiDemoLog", "广告跳过回调，不一定准确，埋点数据仅供参考... ");
            }

            @Override
            public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
                LogUtil.getInstance();
                LogUtil.i("ADSuyiDemoLog", "广告关闭回调，需要在此进行页面跳转");
                goToMainActivity();
            }

            @Override
            public void onADTick(long l) {
                LogUtil.getInstance();
                LogUtil.i("ADSuyiDemoLog", "倒计时剩余时长（单位秒）" + l);
            }

            @Override
            public void onReward(ADSuyiAdInfo adSuyiAdInfo) {
                LogUtil.getInstance();
                LogUtil.i("ADSuyiDemoLog", "广告奖励回调... ");
            }
        });
        // Loads without displaying. Display starts in onAdReceive through showSplash.
        splashAd.loadOnly(ADSuyiDemoConstant.SPLASH_AD_POS_ID);
    }

    private void initAdFn() {

    }

    private AMPSSplashAd mSplashAd;

    /**
     * The ad height is the screen height minus the logo strip, measured beforehand by message 2.
     * Example: 2340 px − 300 px = 2040 px. The request gives up after 5000 ms and then reports
     * onAmpsAdFailed.
     */
    private void initAdBeiZi() {

        Log.i("BeiZis", "initAdBeiZi 调用开屏广告请求代码");
        AMPSRequestParameters adRequestParameters = new AMPSRequestParameters.Builder()
                .setSpaceId(AMPSADConstant.SPLASH_AD_POS_ID)
                .setTimeOut(5000)
                .setWidth(getResources().getDisplayMetrics().widthPixels)
                .setHeight(getResources().getDisplayMetrics().heightPixels - ll_logo_group.getMeasuredHeight()).build();
        mSplashAd = new AMPSSplashAd(this, adRequestParameters, new AMPSSplashLoadEventListener() {
            @Override
            public void onAmpsAdLoaded() {

                UMengEventUtil.eventADSuccessful("open_screen");
                Log.e("amps_log_tag", TAG + " onAdLoad");
                // The field is assigned only after the constructor returns, so a callback raised
                // during construction would see null and skip showing.
                if (mSplashAd != null) {
                    mSplashAd.show(fl_ad);
                    ll_logo_group.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onAmpsAdFailed(AMPSError error) {
                UMengEventUtil.eventADFail("open_screen", error.getCode(), error.getMessage());
                Log.e("amps_log_tag", TAG + " onAdError code:" + error.getCode() + " message:" + error.getMessage());
                // Both failure and dismiss go through the gate, so the jump is deferred if the
                // activity was paused.
                jumpWhenCanClick();
            }

            @Override
            public void onAmpsAdClicked() {

                Log.e("amps_log_tag", TAG + " onAmpsAdClicked");
            }

            @Override
            public void onAmpsAdDismiss() {

                Log.e("amps_log_tag", TAG + " onAmpsAdDismiss");
                jumpWhenCanClick();
            }

            @Override
            public void onAmpsAdShow() {
                UMengEventUtil.eventADShow("open_screen");
                Log.e("amps_log_tag", TAG + " onAmpsAdShow");

            }
        });

        // Loading starts only after mSplashAd holds the instance, so onAmpsAdLoaded can show it.
        // The request event is counted after the load call.
        mSplashAd.loadAd();
        UMengEventUtil.eventADRequests("open_screen");
    }

    /**
     * Same sizing rule as initAdBeiZi: full width, with height reduced by the logo strip. Close
     * and error go straight to goToMainActivity.
     */
    private void initAdCj() {
        CJSplash cjSplash = new CJSplash();
        int screenW = getResources().getDisplayMetrics().widthPixels;
        int screenH = getResources().getDisplayMetrics().heightPixels;
        int logoLayoutHeight = ll_logo_group.getMeasuredHeight();
        int splashH = screenH - logoLayoutHeight;
        cjSplash.loadAd(SplashActivity.this, CJADConstant.SPLASH_AD_POS_ID, screenW, splashH, new CJSplashListener() {
            @Override
            public void onLoad() {
                UMengEventUtil.eventADSuccessful("open_screen");
                LogUtil.getInstance();
                LogUtil.i("CJ_LOG_TAG", "CJSplash--加载成功");
                // Showing is triggered from the load callback into fl_ad. The logo strip is
                // revealed only once onShow confirms display.
                cjSplash.showAd(SplashActivity.this, fl_ad);
            }

            @Override
            public void onShow() {
                UMengEventUtil.eventADShow("open_screen");
                LogUtil.getInstance();
                LogUtil.i("CJ_LOG_TAG", "CJSplash--开始展示");
                ll_logo_group.setVisibility(View.VISIBLE);
                splash_ad_pic.setVisibility(View.GONE);
            }

            @Override
            public void onClick() {
                LogUtil.getInstance();
                LogUtil.i("CJ_LOG_TAG", "CJSplash--用户点击广告");
            }

            @Override
            public void onClose() {
                LogUtil.getInstance();
                LogUtil.i("CJ_LOG_TAG", "CJSplash--广告关闭");
                goToMainActivity();
            }

            @Override
            public void onError(String code, String e) {
                UMengEventUtil.eventADFail("open_screen", code, e);
                LogUtil.getInstance();
                LogUtil.i("CJ_LOG_TAG", "CJSplash--code:" + code+"--e:" + e+"--广告加载失败，可以跳转到首页");
                goToMainActivity();
            }
        });
        UMengEventUtil.eventADRequests("open_screen");

    }

    WMSplashAd wmSplashAd;

    /**
     * Size hints are passed as an options map, and the stored userID is sent with the request.
     * With the empty default, an anonymous request is made.
     */
    private void initAdTB() {
        Map<String, Object> options = new HashMap<>();
        options.put("ad_key_width", getResources().getDisplayMetrics().widthPixels);
        options.put("ad_key_height", getResources().getDisplayMetrics().heightPixels - ll_logo_group.getMeasuredHeight());
        WMSplashAdRequest splashAdRequest = new WMSplashAdRequest(TBADConstant.SPLASH_AD_POS_ID
                , SharedPreferencesUtils.get("userID", ""), options);
        splashAdRequest.setDisableAutoHideAd(false);
        wmSplashAd = new WMSplashAd(SplashActivity.this, splashAdRequest, new WMSplashAdListener() {
            @Override
            public void onSplashAdSuccessLoad(String placementId) {
                UMengEventUtil.eventADSuccessful("open_screen");
                Log.d("TB_LOG_TAG", "------onSplashAdSuccessLoad------" + wmSplashAd.isReady() + ":" + placementId);
                // Shows only when the SDK reports the ad ready. If it is not, nothing is shown
                // here and the overtime timer from message 2 ends the wait.
                if (wmSplashAd.isReady()) {
                    //展示开屏
                    wmSplashAd.showAd(fl_ad);
                }
                //普通请求成功加载回调
            }

            @Override
            public void onSplashAdFailToLoad(WindMillError windMillError, String placementId) {
                UMengEventUtil.eventADFail("open_screen", String.valueOf(windMillError.getErrorCode()), windMillError.getMessage());
                Log.d("TB_LOG_TAG", "------onSplashAdFailToLoad------" + windMillError.toString() + ":" + placementId);

                //普通请求错误加载回调
                jumpWhenCanClick();
            }

            @Override
            public void onSplashAdSuccessPresent(AdInfo adInfo) {
                Log.d("TB_LOG_TAG", "------onSplashAdSuccessPresent------" + adInfo.getPlacementId());
                UMengEventUtil.eventADShow("open_screen");
                //开屏广告展示成功的回调
                ll_logo_group.setVisibility(View.VISIBLE);
                splash_ad_pic.setVisibility(View.GONE);
            }

            @Override
            public void onSplashAdFailToPresent(WindMillError windMillError, String placementId) {
                //开屏广告展示失败的回调
                onSplashAdFailToLoad(windMillError, placementId);
            }

            @Override
            public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd splashEyeAd) {
                Log.d("TB_LOG_TAG", "------onSplashClosed------" + adInfo.getPlacementId());
                //关闭开屏广告
                jumpWhenCanClick();

                // The logo strip is hidden after the gated jump call, so if the jump was deferred
                // the splash shows without the strip until onResume.
                ll_logo_group.setVisibility(View.GONE);


            }

            @Override
            public void onSplashAdClicked(AdInfo adInfo) {
                Log.d("TB_LOG_TAG", "------onSplashAdClicked------" + adInfo.getPlacementId());
                //开屏广告被点击的回调
            }
        });
        wmSplashAd.loadAdOnly();
        UMengEventUtil.eventADRequests("open_screen");
        // For the TAG "new_ad" launch only the splash is requested. Otherwise an interstitial is
        // preloaded into static AdHelper fields for later screens.
        if (isNewAd) {
            return;
        }
        Map<String, Object> interstitialOptions = new HashMap<>();
        WMInterstitialAdRequest interstitialAdRequest = new WMInterstitialAdRequest(TBADConstant.INTERSTITIAL_AD_POS_ID
                , SharedPreferencesUtils.get("userID", ""), interstitialOptions);
        // The listener is attached after loadAd is called. The load results are stored in
        // AdHelper, not acted on here.
        AdHelper.wmInterstitialAd = new WMInterstitialAd(this, interstitialAdRequest);
        AdHelper.wmInterstitialAd.loadAd();
        AdHelper.wmInterstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {
            @Override
            public void onInterstitialAdPlayStart(AdInfo adInfo) {
                //插屏广告播放开始的回调
            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo adInfo) {
                //插屏广告播放结束的回调
            }

            @Override
            public void onInterstitialAdPlayError(WindMillError windMillError, String placementId) {
                //插屏广告播放失败的回调
            }

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {
                //插屏广告被点击的回调
            }

            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                // wmLoadAdState becomes true on both success and error, so it marks that loading
                // finished. Only the error path sets wmError.
                AdHelper.wmLoadAdState = true;
                //插屏广告初始化成功的回调
            }

            @Override
            public void onInterstitialAdLoadError(WindMillError windMillError, String placementId) {
                AdHelper.wmLoadAdState = true;
                AdHelper.wmError = windMillError;
            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {
                //插屏广告被关闭的回调
            }
        });

    }

    /**
     * The SDK draws into fl_ad. Exposure is counted as both a successful load and a show, because
     * no separate load callback is handled.
     */
    private void initAdQB() {

        int screenH = getResources().getDisplayMetrics().heightPixels;
        int logoLayoutHeight = ll_logo_group.getMeasuredHeight();

        TbManager.loadSplash(new TbSplashConfig.Builder().codeId(QBADConstant.SPLASH_AD_POS_ID).container(fl_ad).build(), this, new TbManager.SplashLoadListener() {
            @Override
            public void onTick(long millisUntilFinished) {

                LogUtil.d("QB_LOG_TAG", "------onClicked------");

            }

            @Override
            public void onFail(String errorMsg) {
                LogUtil.d("QB_LOG_TAG", "------onFail------" + "errorMsg=" + errorMsg);

                UMengEventUtil.eventADFail("open_screen", "", errorMsg);
                // Failure and dismiss both pass through the gate, the same as the other gated
                // providers.
                jumpWhenCanClick();
            }

            @Override
            public void onClicked() {

                LogUtil.d("QB_LOG_TAG", "------onClicked------");

            }

            @Override
            public void onExposure(Position position) {

                LogUtil.d("QB_LOG_TAG", "------onClicked------");
                UMengEventUtil.eventADSuccessful("open_screen");
                UMengEventUtil.eventADShow("open_screen");
                ll_logo_group.setVisibility(View.VISIBLE);
                splash_ad_pic.setVisibility(View.GONE);
            }

            @Override
            public void onDismiss() {
                LogUtil.d("QB_LOG_TAG", "------onClicked------");

                jumpWhenCanClick();

            }
        });
        UMengEventUtil.eventADRequests("open_screen");
    }

    /**
     * Two-step gate. When canJumpImmediately is false, the first call only sets it. The jump
     * happens on the next call or in onResume. Example: the user taps the ad, onPause clears the
     * flag, and dismiss arms it; when the user comes back, onResume sees it armed and calls here
     * again, which now jumps.
     */
    private void jumpWhenCanClick() {
        LogUtil.getInstance();
        LogUtil.i("BeiZisDemo", "jumpWhenCanClick canJumpImmediately== " + canJumpImmediately);
        if (canJumpImmediately) {
            goToMainActivity();
        } else {
            canJumpImmediately = true;
        }

    }

    /**
     * A single cached "guideAd" is loaded first. A non-empty "guideAdAll" list then replaces it
     * with a rotating pick. Both only affect splash_ad_pic and the ad used by message 1.
     */
    private void initData() {

        String adJson = SharedPreferencesUtils.get("guideAd", "");
        if (!TextUtils.isEmpty(adJson)) {
            ad = AbJsonUtil.fromJson(adJson, AdBean.class);
            if (ad != null) {
                Tool.getInstance().loadImage(context, ad.getImageUrl(), splash_ad_pic);
            }
        }
        adJson = SharedPreferencesUtils.get("guideAdAll", "");

        if (!TextUtils.isEmpty(adJson)) {

            String lasAdImage = SharedPreferencesUtils.get("last_ad_image", "");
            ArrayList<AdBean> list = AbJsonUtil.fromJson(adJson, new TypeToken<ArrayList<AdBean>>() {
            });
            if (list != null && !list.isEmpty()) {
                // 轮换显示上次展示之后的下一张广告图
                int position = 0;
                if (!TextUtils.isEmpty(lasAdImage)) {
                    for (int i = 0; i < list.size(); i++) {
                        AdBean bean = list.get(i);
                        String imageUrl = bean.getImageUrl();
                        if (TextUtils.equals(imageUrl, lasAdImage)) {
                            position = (i + 1) % list.size();
                        }
                    }
                }
                ad = list.get(position);
                if (ad != null) {
                    // The pick is stored before loading so the next launch advances to the
                    // following entry.
                    SharedPreferencesUtils.put("last_ad_image", ad.getImageUrl());
                    Tool.getInstance().loadImage(context, ad.getImageUrl(), splash_ad_pic);
                }
            }

        }

        //创建用户表
        DataBaseUtil.createUserTable(context);
        // Created on the main thread during onCreate or a dialog callback, so handleMessage runs
        // there.
        myHandler = new MyHandler();


        //获取isFirst
        isFirst = SharedPreferencesUtils.get("isFristStart", "0");
        // 强制显示
        isFirst = "1";
        //测试-强制启动
        if ((isFirst.equals("0"))) {
        }
        /*** 强制启动结束 ***/
        if (!Tool.getInstance().isNetworkAvailable(this)) {
            //无网情况

            if (("0").equals(isFirst)) {
                intentClass = GuideActivity.class;
            } else {
                intentClass = MainTabActivity.class;
            }
            AbToastUtil.showToast(getApplicationContext(), "无法访问网络连接");
            myHandler.sendEmptyMessageDelayed(2, stayTime);
        } else {
            if (("0").equals(isFirst)) {
                //获取是否是第一次使用
                intentClass = GuideActivity.class;
            } else if (!checkSharedPreferences()) {
                intentClass = LoginActivity.class;
            } else {
                // 获取用户ID
                String u = SharedPreferencesUtils.get("userID", "");
                if (TextUtils.isEmpty(u)) {
                    intentClass = LoginActivity.class;
                } else {
                    //正式产品使用
                    intentClass = MainTabActivity.class;
                }
            }
            myHandler.sendEmptyMessageDelayed(2, stayTime);

        }
        //如果是更多广告，跳转到主页面
        if (isNewAd) {
            intentClass = MainTabActivity.class;
        }
    }


    /**
     * Message codes: 0 jumps, 1 opens the cached promo, 2 decides whether and how to show a splash
     * ad, 3 refreshes the skip label.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            Log.i("BeiZis", "switch (msg.what) {");
            switch (msg.what) {
                case 0:// 跳转页面

                    goToMainActivity();
                    break;
                case 1:
                    //广告跳过时间
                    if (System.currentTimeMillis() - time > 100000) {
                        time = System.currentTimeMillis();
                        HttpDataManage.adStatistical(ad.getAdID(), false);

                        startAdActivity(ad);
                        isOpenAd = true;
                    }

                    break;

                case 2:
                    if (ADManage.isShow()) {

                        int loadDuration = 0;

                        // measure(0, 0) passes an unspecified spec, so getMeasuredHeight is valid
                        // for the SDK size calculations even before the first layout pass.
                        ll_logo_group.measure(0, 0);
                        // Each SDK type gets a 15-second fallback. The default case gets 3
                        // seconds, except when isNewAd holds: then loadDuration stays 0 and the
                        // timer checks at once.
                        switch (ADManage.getType()) {
                            case 1://京东
                                loadAdView();
                                loadDuration = 15;
                                break;
                            case 2://泛为
                                initAdFn();
                                loadDuration = 15;
                                break;
                            case 3://贝兹

                                initAdBeiZi();
                                loadDuration = 15;
                                break;
                            case 4://安迪

                                initAdAiDi();
                                loadDuration = 15;
                                break;
                            case 5://汇摩-橙集

                                initAdCj();
                                loadDuration = 15;
                                break;
                            case 6://汇摩-投币

                                initAdTB();
                                loadDuration = 15;
                                break;
                            case 7://汇摩-Q币

                                initAdQB();
                                loadDuration = 15;
                                break;

                            default:
                                if (isNewAd) {
                                    break;
                                }
                                loadDuration = 3;
                                break;

                        }


                        AdHelper.addWmActivityCallbacks(getApplication());

                        // Started after the SDK request, so the timeout counts from the request.
                        adOvertimeToMain(loadDuration);
                    } else {

                        // With ads disabled, the app jumps at once; the 100-second throttle still
                        // applies.
                        goToMainActivity();

                    }


                    break;
                case 3:
                    tv_skip_ad.setText("点击跳过 " + adTime);
                    break;
            }
        }
    }

    /**
     * 启动主Activity
     */
    private void skipActivity() {
        // The login screen receives SplashAtyCome=true. Every other destination first triggers
        // HttpDataManage.loadIsLearn. The TAG extra is forwarded only to the main tab. finish
        // removes the splash from the back stack.
        Intent intent = new Intent(context, intentClass);
        if (intentClass == LoginActivity.class) {
            intent.putExtra("SplashAtyCome", true);
        } else {
            //加载是否学习
            HttpDataManage.loadIsLearn();
        }

        if (isNewAd && intentClass == MainTabActivity.class) {
            intent.putExtra("TAG", getIntent().getStringExtra("TAG"));
        }
        startActivity(intent);
        finish();
    }


    /**
     * 判断获取数据存储的对象
     *
     * @return 是否记住了密码
     */
    public boolean checkSharedPreferences() {
        // Reads the remember-password flag, with false as the default when it is unset.
        return (Boolean) SharedPreferencesUtils.get("RemPwd_check", false);
    }

    /**
     * 按返回键时关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Removes the queued jump and ad-decision messages so they do not fire after finish.
        // Returning true consumes the first back press; repeated key events fall through as
        // unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (myHandler != null) {
                myHandler.removeMessages(0);
                myHandler.removeMessages(2);
            }
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {

        // Releases whichever SDK splash objects were created.
        if (mSplashAd != null) mSplashAd.destroy();
        if (wmSplashAd != null) {
            wmSplashAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.getInstance();
        LogUtil.i("SplashActivity", "onPause");
        // Clears the gate so an ad dismissed while backgrounded only arms it, and the jump waits
        // for onResume.
        canJumpImmediately = false;

    }

    private boolean isCheckOvertime = false;// 是否超时

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 4 re-runs initData whatever the grant results are.
        if (requestCode == 4) {
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.getInstance();
        LogUtil.i("SplashActivity", "onResume isOpenAd = " + isOpenAd);
        // On the first resume, canJumpImmediately is still false, so nothing jumps and the gate is
        // armed. After that, a single gated ad callback jumps at once while the activity is in the
        // foreground.
        if (isOpenAd) {
            goToMainActivity();
        } else if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    /**
     * Branch for type 1: hides the promo image, and the 15-second timer then moves on to the
     * destination.
     */
    private void loadAdView() {
        splash_ad_pic.setVisibility(View.GONE);
    }

    /**
     * Confirm initialises the remaining SDKs and ad SDKs, stores consent so later launches skip
     * the dialog, and starts initData. Cancel finishes all activities.
     */
    private void showPermissionDialog() {
        PrivacyDialog dialog = new PrivacyDialog(context);
        dialog.setOnConfirmListener(new PrivacyDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {

                LogUtil.getInstance();
                LogUtil.i("ShowAd", "onConfirm");
                DriverApplication.initOther();
                DriverApplication.initAD();
                SharedPreferencesUtils.put("isConsent", true);

                initData();
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new PrivacyDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                DriverApplication.finishAllActivity();
            }
        });

        dialog.show();
    }
}

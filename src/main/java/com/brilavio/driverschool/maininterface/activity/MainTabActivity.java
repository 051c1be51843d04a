/*
 * Hosts the app's four-tab main screen, switching between tab fragments inside one container and
 * optionally opening with a full-screen interstitial ad from one of several ad SDKs. onCreate
 * starts the update check, shows the first tab, builds the exit dialog and starts the ad flow, in
 * that order. The ad flow and the home fragment are linked: every ad path ends in
 * showHomeAdDialog, which resets isDismissInterstitialAd and asks NewHomeFragment to show its own
 * dialog. Tab changes come from tab clicks, EB_MainTag events, activity results and the static
 * isSkipVip/linkUrl pair.
 */
package com.brilavio.driverschool.maininterface.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cj.mobile.CJInterstitial;
import cj.mobile.listener.CJInterstitialListener;

import cn.admobiletop.adsuyi.ad.ADSuyiInterstitialAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil;

import com.tb.mob.TbManager;
import com.tb.mob.bean.Position;
import com.tb.mob.config.TbInteractionConfig;
import com.tencent.tauth.Tencent;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.AutoAdLoadListener;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.models.AdInfo;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.ad.AMPSADConstant;
import com.brilavio.driverschool.ad.CJADConstant;
import com.brilavio.driverschool.ad.QBADConstant;
import com.brilavio.driverschool.ad.TBADConstant;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.base.BaseUiListener;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.base.FloatTimerBean;
import com.brilavio.driverschool.bean.EB_MainTag;
import com.brilavio.driverschool.bean.EB_MineFragment_Refresh;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.fragment.HomeFragment;
import com.brilavio.driverschool.maininterface.fragment.MineFragment;
import com.brilavio.driverschool.maininterface.fragment.NewExamFragment;
import com.brilavio.driverschool.maininterface.fragment.NewHomeFragment;
import com.brilavio.driverschool.maininterface.fragment.NewQuestionsFragment;
import com.brilavio.driverschool.maininterface.fragment.VideoFragment;
import com.brilavio.driverschool.service.CheckUpdateService;
import com.brilavio.driverschool.service.GetQuestionCabService;
import com.brilavio.driverschool.utils.ADManage;
import com.brilavio.driverschool.utils.ADSuyiDemoConstant;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.AdHelper;
import com.brilavio.driverschool.utils.AppForegroundHelper;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.utils.UMengEventUtil;
import com.brilavio.driverschool.view.dialog.BackToLoginAtyDialog;
import com.brilavio.driverschool.view.dialog.QuestionUpdateDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.calretra.amps.ad.interstitial.AMPSInterstitialAd;
import xyz.calretra.amps.ad.interstitial.AMPSInterstitialLoadEventListener;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;

public class MainTabActivity extends BaseFloatViewActivity implements View.OnClickListener {

    /**
     * Request code public to other classes; onActivityResult has no case for it, so a RESULT_OK
     * with this code falls to the default branch.
     */
    public static final int REQUEST_EXAMAUTH = 513;
    /**
     * Request code that, on RESULT_OK, switches to the questions tab (index 2).
     */
    public static final int REQUEST_COUPON = 11;

    /**
     * Set in initActivity; showFragment depends on it, so no tab can be shown before initActivity
     * runs.
     */
    private FragmentManager fm;
    private QuestionUpdateDialog questionUpdateDialog;
    /**
     * Created lazily by showFragment and kept for the activity's life; a null field means that tab
     * has not been added yet, and hideFragment skips it.
     */
    NewHomeFragment newHomeFragment;
    HomeFragment homeFragment;
    MineFragment mineFragment;
    NewExamFragment examFragment;
    NewQuestionsFragment newQuestionsFragment;

    /**
     * Read by onResume and passed to skipVip while isSkipVip is set; the value "1" sends the user
     * to the questions tab, anything else, including null, to the exam tab.
     */
    public static String linkUrl;

    VideoFragment videoFragment;
    /**
     * Static, so it is shared by every instance of this activity; closeDialog and onDestroy both
     * dismiss it only while it is showing.
     */
    private static ProgressDialog progressDialog;

    /**
     * Built in onCreate and shown by the back key; it must exist before the first back press.
     */
    private BackToLoginAtyDialog customDialog;

    /**
     * Tab icons and labels that showFragment recolours so that only the selected tab uses the
     * R.mipmap "on" icon and colour C15.
     */
    @BindView(R.id.tabImageView1)
    ImageView tabImageView1;
    @BindView(R.id.tabImageView2)
    ImageView tabImageView2;
    @BindView(R.id.tabImageView3)
    ImageView tabImageView3;
    @BindView(R.id.tabImageView4)
    ImageView tabImageView4;
    @BindView(R.id.tabTextView1)
    TextView tabTextView1;
    @BindView(R.id.tabTextView2)
    TextView tabTextView2;
    @BindView(R.id.tabTextView3)
    TextView tabTextView3;
    @BindView(R.id.tabTextView4)
    TextView tabTextView4;
    @BindView(R.id.ll_tab1)
    LinearLayout ll_tab1;
    @BindView(R.id.ll_tab2)
    LinearLayout ll_tab2;
    @BindView(R.id.ll_tab3)
    LinearLayout ll_tab3;
    @BindView(R.id.ll_tab4)
    LinearLayout ll_tab4;
    /**
     * Red-dot hint on tab 3, shown in onCreate until the "isShowBuyVip" preference is set by a
     * tab-3 click.
     */
    @BindView(R.id.iv_vip_buy_hint)
    ImageView iv_vip_buy_hint;
    private CheckUpdateService checkUpdateService;
    private AMPSInterstitialAd mAMPSInterstitialAd;
    /**
     * False from the moment showAdDialog starts an interstitial until a load failure, close or
     * skip reaches showHomeAdDialog, which sets it back to true.
     */
    public boolean isDismissInterstitialAd = true;
    /**
     * Copied from AdHelper when the activity is constructed, so later changes to
     * AdHelper.wmInterstitialAd are not seen here; loadAdTB falls back to the home dialog when
     * this is null.
     */
    private WMInterstitialAd wmInterstitialAd = AdHelper.wmInterstitialAd;

    /**
     * Picks the starting tab: the questions tab once when isSkipVip is set (clearing the flag
     * here), otherwise the home tab, then wires the four tab layouts to onClick.
     */
    private void initActivity() {
        fm = getSupportFragmentManager();
        if (isSkipVip) {
            showFragment(2);
            isSkipVip = false;
        } else {
            showFragment(0);
        }
        ll_tab1.setOnClickListener(this);
        ll_tab2.setOnClickListener(this);
        ll_tab3.setOnClickListener(this);
        ll_tab4.setOnClickListener(this);
    }


    /**
     * Switches tabs in a single transaction: hide every fragment already created, then add or show
     * the one for index and recolour the tab bar. Index 0 is home, 1 and 4 are the exam tab, 2 is
     * the questions tab and 3 is the personal tab. For example, showFragment(2) with
     * DriverApplication.isShowVipTiKu false shows NewExamFragment but still highlights tab 3. Any
     * other index hides every fragment and leaves the tab bar unchanged.
     */
    public void showFragment(int index) {
        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding first is what makes the tabs exclusive; without it the newly shown fragment would
        // stack over the one already visible in realTabContent.
        hideFragment(transaction);
        switch (index) {
            case 0:
                Tool.getInstance().initStateBar(this, R.color.system_bar);
                // The flag decides which of the two home fragments is used, so it should not
                // change between calls; the other home fragment would otherwise stay alive and
                // hidden.
                if (DriverApplication.isShowVipTiKu) {
                    if (newHomeFragment == null) {
                        transaction.add(R.id.realTabContent, newHomeFragment = NewHomeFragment.newInstance(), NewHomeFragment.class.getName());
                    } else {
                        transaction.show(newHomeFragment);
                    }
                } else {
                    if (homeFragment == null) {
                        transaction.add(R.id.realTabContent, homeFragment = HomeFragment.newInstance(), HomeFragment.class.getName());
                    } else {
                        transaction.show(homeFragment);
                    }
                }
                tabImageView1.setImageResource(R.mipmap.survey_enter);
                tabImageView2.setImageResource(R.mipmap.icon_exam_room_off);
                tabImageView3.setImageResource(R.mipmap.icon_choice_off);
                tabImageView4.setImageResource(R.mipmap.personal);
                tabTextView1.setTextColor(getResources().getColor(R.color.C15));
                tabTextView2.setTextColor(getResources().getColor(R.color.main_color_normal));
                tabTextView3.setTextColor(getResources().getColor(R.color.main_color_normal));
                tabTextView4.setTextColor(getResources().getColor(R.color.main_color_normal));
                break;
            case 4:
            case 1:
                Tool.getInstance().initStateBar(this, R.color.system_bar);
                if (examFragment == null) {
                    // When the field is null but the FragmentManager still holds a fragment under
                    // this tag, that instance is reused and reassigned to the field instead of
                    // adding a second copy under the same tag.
                    if (fm.findFragmentByTag(NewExamFragment.class.getName()) == null) {
                        transaction.add(R.id.realTabContent, examFragment = new NewExamFragment(), NewExamFragment.class.getName());
                    } else {
                        transaction.show(examFragment = (NewExamFragment) fm.findFragmentByTag(NewExamFragment.class.getName()));
                    }
                } else {
                    transaction.show(examFragment);
                }
                tabImageView1.setImageResource(R.mipmap.survey);
                tabImageView2.setImageResource(R.mipmap.icon_exam_room_on);
                tabImageView3.setImageResource(R.mipmap.icon_choice_off);
                tabImageView4.setImageResource(R.mipmap.personal);
                tabTextView1.setTextColor(getResources().getColor(R.color.main_color_normal));
                tabTextView2.setTextColor(getResources().getColor(R.color.C15));
                tabTextView3.setTextColor(getResources().getColor(R.color.main_color_normal));
                tabTextView4.setTextColor(getResources().getColor(R.color.main_color_normal));
                break;
            case 2:
                Tool.getInstance().initStateBar(this, R.color.system_bar);
                // With the flag off, tab 3 reuses the same NewExamFragment instance as tab 2
                // rather than creating another one.
                if (DriverApplication.isShowVipTiKu) {
                    if (newQuestionsFragment == null) {
                        if (fm.findFragmentByTag(NewQuestionsFragment.class.getName()) == null) {
                            transaction.add(R.id.realTabContent, newQuestionsFragment = new NewQuestionsFragment(), NewQuestionsFragment.class.getName());
                        } else {
                            transaction.show(newQuestionsFragment = (NewQuestionsFragment) fm.findFragmentByTag(NewQuestionsFragment.class.getName()));
                        }
                    } else {
                        transaction.show(newQuestionsFragment);
                    }
                } else {
                    if (examFragment == null) {
                        if (fm.findFragmentByTag(NewExamFragment.class.getName()) == null) {
                            transaction.add(R.id.realTabContent, examFragment = new NewExamFragment(), NewExamFragment.class.getName());
                        } else {
                            transaction.show(examFragment = (NewExamFragment) fm.findFragmentByTag(NewExamFragment.class.getName()));

                        }
                    } else {
                        transaction.show(examFragment);
                    }
                }
                tabImageView1.setImageResource(R.mipmap.survey);
                tabImageView2.setImageResource(R.mipmap.icon_exam_room_off);
                tabImageView3.setImageResource(R.mipmap.icon_choice_on);
                tabImageView4.setImageResource(R.mipmap.personal);
                tabTextView1.setTextColor(getResources().getColor(R.color.main_color_normal));
                tabTextView2.setTextColor(getResources().getColor(R.color.main_color_normal));
                tabTextView3.setTextColor(getResources().getColor(R.color.C15));
                tabTextView4.setTextColor(getResources().getColor(R.color.main_color_normal));
                break;
            case 3:
                Tool.getInstance().initStateBar(this, R.color.cum_colorPrimaryDark);
                if (mineFragment == null) {
                    // Added without a tag, so unlike the exam and questions fragments it cannot be
                    // found again through findFragmentByTag.
                    transaction.add(R.id.realTabContent, mineFragment = MineFragment.newInstance());
                } else {
                    transaction.show(mineFragment);
                }
                tabImageView1.setImageResource(R.mipmap.survey);
                tabImageView2.setImageResource(R.mipmap.icon_exam_room_off);
                tabImageView3.setImageResource(R.mipmap.icon_choice_off);
                tabImageView4.setImageResource(R.mipmap.personal_center);
                tabTextView1.setTextColor(getResources().getColor(R.color.main_color_normal));
                tabTextView2.setTextColor(getResources().getColor(R.color.main_color_normal));
                tabTextView3.setTextColor(getResources().getColor(R.color.main_color_normal));
                tabTextView4.setTextColor(getResources().getColor(R.color.C15));
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets this run after the activity state has been saved, for
        // example from onActivityResult or an event callback, at the cost of losing the change if
        // the state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides each fragment that has been created; null fields are skipped, so it is safe to call
     * before any tab exists.
     */
    public void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (newHomeFragment != null) {
            transaction.hide(newHomeFragment);
        }
        if (videoFragment != null) {
            transaction.hide(videoFragment);
        }
        if (examFragment != null) {
            transaction.hide(examFragment);
        }
        if (newQuestionsFragment != null) {
            transaction.hide(newQuestionsFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Starts the update check and, when it reports completion, starts GetQuestionCabService. The
     * service is only started while the app is in the foreground, so a completion in the
     * background waits for the next foreground switch.
     */
    private void checkUpdate() {
        checkUpdateService = new CheckUpdateService(this, new CheckUpdateService.OnUpdateListener() {
            @Override
            public void checkUpdateFinish() {
                if (AppForegroundHelper.getInstance().isInForeground()) {
                    //应用程序在前台,正常启动服务
                    startQuestionCabService();
                } else {
                    //应用程序在后台,启动监听器监听应用程序前后台化时启动服务
                    AppForegroundHelper.OnForegroundListener onForegroundListener = new AppForegroundHelper.OnForegroundListener() {
                        // The listener unregisters itself before starting the service, so later
                        // foreground switches do not start it again.
                        @Override
                        public void onForeground() {
                            AppForegroundHelper.getInstance().removeOnForegroundListener(this);
                            startQuestionCabService();
                        }
                    };
                    AppForegroundHelper.getInstance().addOnForegroundListener(onForegroundListener);
                }
            }

            private void startQuestionCabService() {
                Intent intent = new Intent(MainTabActivity.this.context, GetQuestionCabService.class);
                MainTabActivity.this.context.startService(intent);
            }
        });
        // The update settings are requested before the check is started, in that order.
        checkUpdateService.getUpdateSetting();
        checkUpdateService.startCheckUpdate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place when the base class's
        // onCreate runs; initActivity then uses the bound tab views.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);

        // initActivity must come before showAdDialog: showFragment(0) creates newHomeFragment when
        // isShowVipTiKu is on, and showHomeAdDialog does nothing while that field is null.
        checkUpdate();
        initActivity();

        customDialog = new BackToLoginAtyDialog(this).setCustomStyle("您要退出程序吗？", "取消", "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A running timer (FloatTimerBean.totalTime above 0) blocks the exit: the dialog
                // stays open and a toast is shown instead.
                if (FloatTimerBean.totalTime > 0) {
                    AbToastUtil.showToast(context, "退出之前请先点击停止计时签退哦~");
                } else {
                    // Closes every activity the application tracks, then this one, then dismisses
                    // the dialog.
                    DriverApplication.finishAllActivity();
                    finish();
                    customDialog.dismiss();
                }
            }
        });

        showAdDialog();
        // The preference defaults to false, so on a first install the red dot is shown.
        if (!SharedPreferencesUtils.get("isShowBuyVip", false)) {
            iv_vip_buy_hint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a spinner that the user cannot cancel; it stays until closeDialog or onDestroy
     * dismisses it.
     */
    public void initProgressDialog() {
        progressDialog = new ProgressDialog(context);// 通过ProgressDialog显示进度
        progressDialog.setTitle("小乔提醒");
        progressDialog.setMessage("正在加载试题，请耐心等待...");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * Writes "initQuestion" as "1" even when no dialog was showing.
     */
    public void closeDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        SharedPreferencesUtils.put("initQuestion", "1");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key opens the exit dialog and consumes the event; every
        // other key returns false without calling super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            customDialog.show();
            return true;
        }
        return false;
    }

    /**
     * Maps the four tab layouts to showFragment indexes 0 to 3; a click on any other view does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab1:
                showFragment(0);
                break;
            case R.id.ll_tab2:
                showFragment(1);
                break;
            case R.id.ll_tab3:
                //点击开通按钮，已经进入过试题界面，则不展示tab3红点
                SharedPreferencesUtils.put("isShowBuyVip", true);
                iv_vip_buy_hint.setVisibility(View.GONE);
                showFragment(2);
                break;
            case R.id.ll_tab4:
                showFragment(3);
                break;
        }
    }

    /**
     * Chooses the interstitial loader from ADManage.getType(): 3, 4, 5, 6 and 7 load from
     * different ad SDKs, while 1, 2 and any unknown value go straight to the home dialog. When
     * interstitials are turned off the home dialog is shown at once.
     */
    private void showAdDialog() {
        if (ADManage.isShowByInterstitial()) {
            // Set to false before any loader runs so the flag already reads false while the ad
            // request is still loading.
            isDismissInterstitialAd = false;
            switch (ADManage.getType()) {
                case 1:
                    showHomeAdDialog();
                    break;
                case 2:
                    loadAdXiGuang();
                    break;
                case 3:
                    loadBeiZiAd();
                    break;
                case 5:
                    loadAdCj();
                    break;
                case 6:
                    loadAdTB();
                    break;
                case 4:
                    loadAdAiDi();
                    break;
                case 7:
                    loadAdQB();
                    break;
                default:
                    showHomeAdDialog();
            }
        } else {
            showHomeAdDialog();
        }
    }

    /**
     * Common end point of every ad path, whether it succeeded or failed. It returns early when
     * newHomeFragment was never created, for example when the old HomeFragment is the home tab;
     * the flag is still reset.
     */
    private void showHomeAdDialog() {
        isDismissInterstitialAd = true;
        if (newHomeFragment == null) {
            return;
        }
        newHomeFragment.showHomeAdDialog();
    }

    /**
     * Lets any component switch tabs by posting EB_MainTag; delivered on the main thread, so the
     * fragment transaction runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_MainTag eb_mainTag) {
        showFragment(eb_mainTag.getIndex());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, including the first one right after onCreate.
        EventBus.getDefault().post(new EB_MineFragment_Refresh());
        if (isSkipVip) {
            // skipVip keeps the flag only for the questions tab, whose fragment clears it once
            // shown, so the jump is made once.
            skipVip(linkUrl);
        }
    }

    /**
     * Static and shared across instances; initActivity clears it after jumping to tab 3 at start.
     */
    public static boolean isSkipVip;

    public void skipVip(String type) {
        // Only NewQuestionsFragment reads the flag (to open the stored subject), and it clears it.
        // TextUtils.equals accepts null. A null type lands on index 4, which shows the exam tab.
        isSkipVip = TextUtils.equals(type, "1");
        showFragment(isSkipVip ? 2 : 4);
    }

    /**
     * Dismisses the shared progress dialog and destroys both SDK interstitial objects that this
     * activity holds in fields before the base class teardown.
     */
    @Override
    protected void onDestroy() {
        Log.i("", "timepd.dismiss");
        if (progressDialog != null && progressDialog.isShowing()) {
            Log.i("tag", "！！！progressDialog.dismiss");
            progressDialog.dismiss();
        }
        if (mAMPSInterstitialAd != null) {
            mAMPSInterstitialAd.destroy();
        }
        if (wmInterstitialAd != null) {
            wmInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    /**
     * Forwards the new intent only to NewHomeFragment; when the old HomeFragment is the home tab
     * the intent is not passed on.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (newHomeFragment != null) {
            newHomeFragment.onNewIntent(intent);
        }
    }

    /**
     * Only RESULT_OK results are handled; any other result code is ignored after the super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // Case order does not change matching: default runs only when requestCode is
                    // neither REQUEST_COUPON nor 66049, even though it is written before 66049.
                    case REQUEST_COUPON:
                        showFragment(2);
                        break;
                    default:
                        Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
                        break;
                    case 66049:
                        LogUtil.getInstance();
                        LogUtil.i("TAG", "onActivityResult: requestCode=" + requestCode);
                        break;
                }
                break;
        }
    }

    /**
     * Type 2 loads no ad and goes straight to the home dialog.
     */
    private void loadAdXiGuang() {
        showHomeAdDialog();
    }

    /**
     * Loads an AMPS interstitial with a 10 * 1000 = 10000 ms timeout and shows it as soon as it
     * has loaded. Failure, dismiss and skip all lead back to showHomeAdDialog.
     */
    private void loadBeiZiAd() {
        AMPSRequestParameters mAMPSRequestParameters = new AMPSRequestParameters.Builder().setSpaceId(AMPSADConstant.INTERSTITIAL_AD_POS_ID).setTimeOut(10 * 1000).build();
        mAMPSInterstitialAd = new AMPSInterstitialAd(this, mAMPSRequestParameters, new AMPSInterstitialLoadEventListener() {
            @Override
            public void onAmpsAdLoaded() {
                UMengEventUtil.eventADSuccessful("interstitial");
                LogUtil.getInstance();
                LogUtil.i("amps_log_tag", " onAdLoad");
                // The field is assigned before loadAd runs, so it is normally set by the time this
                // callback fires.
                if (mAMPSInterstitialAd != null) {
                    mAMPSInterstitialAd.show(MainTabActivity.this);
                }

            }

            @Override
            public void onAmpsAdFailed(AMPSError ampsError) {
                UMengEventUtil.eventADFail("interstitial", ampsError.getCode(), ampsError.getMessage());
                LogUtil.getInstance();
                LogUtil.i("amps_log_tag", " onAmpsAdFailed code:" + ampsError.getCode() + " message:" + ampsError.getMessage());
                // Failure and dismiss both call AdHelper.clean after the home dialog; the skip
                // callback calls only showHomeAdDialog.
                showHomeAdDialog();
                AdHelper.clean();
            }

            @Override
            public void onAmpsAdShow() {
                UMengEventUtil.eventADShow("interstitial");
                LogUtil.getInstance();
                LogUtil.i("amps_log_tag", " onAmpsAdShow");
                sendAdLog(null);
                // The close dialog is shown 300 ms after the ad appears, not at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdHelper.showCloseDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Calls this listener's own onAmpsAdDismiss, so the home dialog
                                // and AdHelper.clean run before the ad is destroyed.
                                onAmpsAdDismiss();
                                mAMPSInterstitialAd.destroy();
                            }
                        }, mAMPSInterstitialAd);
                    }
                }, 300);
            }

            @Override
            public void onAmpsAdClicked() {
                LogUtil.getInstance();
                LogUtil.i("amps_log_tag", " onAmpsAdClicked");
            }

            @Override
            public void onAmpsAdDismiss() {
                LogUtil.getInstance();
                LogUtil.i("amps_log_tag", " onAmpsAdDismiss");
                showHomeAdDialog();
                AdHelper.clean();
            }

            @Override
            public void onAmpsVideoPlayStart() {
                LogUtil.getInstance();
                LogUtil.i("amps_log_tag", " onAmpsVideoPlayStart");
            }

            @Override
            public void onAmpsVideoPlayEnd() {
                LogUtil.getInstance();
                LogUtil.i("amps_log_tag", " onAmpsVideoPlayEnd");
            }

            @Override
            public void onAmpsSkippedAd() {
                LogUtil.getInstance();
                LogUtil.i("amps_log_tag", " onAmpsSkippedAd");
                showHomeAdDialog();
            }


        });
        // The request event is logged right after loading starts, so it is counted whether or not
        // the load later succeeds.
        mAMPSInterstitialAd.loadAd();
        UMengEventUtil.eventADRequests("interstitial");
    }

    /**
     * Loads an ADSuyi interstitial with video sound on and shows it as soon as it is received.
     * Failure and close go to showHomeAdDialog; unlike the other loaders this path sends no UMeng
     * events, no ad log and does not call AdHelper.clean.
     */
    private void loadAdAiDi() {
        ADSuyiInterstitialAd adSuyiInterstitialAd = new ADSuyiInterstitialAd(this);
        ADSuyiExtraParams adSuyiExtraParams = new ADSuyiExtraParams.Builder()
                .setVideoWithMute(false)
                .build();
        // 设置声音配置参数
        adSuyiInterstitialAd.setLocalExtraParams(adSuyiExtraParams);
        adSuyiInterstitialAd.setListener(new ADSuyiInterstitialAdListener() {
            @Override
            public void onAdReceive(final ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdReceive----->");
                Log.d("ADSuyiDemoLog", "广告获取成功回调... ");
                // 在 onAdReceive() 回调中显示广告
                ADSuyiAdUtil.showInterstitialAdConvenient(context, adSuyiInterstitialAdInfo);

            }

            @Override
            public void onAdReady(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdReady----->");
                Log.d("ADSuyiDemoLog", "广告准备完毕回调... ");
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                // The error can be null, so it is only logged when present; the fallback to the
                // home dialog runs either way.
                if (adSuyiError != null) {
                    Log.d("ADSuyiDemoLog", "onAdFailed----->" + adSuyiError.toString());
                }
                showHomeAdDialog();
            }

            @Override
            public void onAdExpose(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdExpose----->");
                Log.d("ADSuyiDemoLog", "广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败" );
            }

            @Override
            public void onAdClick(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdClick----->");
                Log.d("ADSuyiDemoLog", "广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败" );
            }

            @Override
            public void onAdClose(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdClose----->");
                Log.d("ADSuyiDemoLog", "广告点击关闭回调");
                showHomeAdDialog();
            }
        });

        adSuyiInterstitialAd.loadAd(ADSuyiDemoConstant.INTERSTITIAL_AD_POS_ID);
    }

    /**
     * Loads a CJInterstitial and shows it from onLoad. The local interstitial is captured by the
     * listener, which later calls showAd and destroy on it.
     */
    private void loadAdCj() {
        CJInterstitial interstitial = new CJInterstitial();
        interstitial.loadAd(this, CJADConstant.INTERSTITIAL_AD_POS_ID, new CJInterstitialListener() {
            @Override
            public void onLoad() {
                UMengEventUtil.eventADSuccessful("interstitial");
                LogUtil.getInstance();
                LogUtil.i("CJ_LOG_TAG", "CJInterstitial--加载成功");
                interstitial.showAd(MainTabActivity.this);
            }

            @Override
            public void onShow() {
                UMengEventUtil.eventADShow("interstitial");
                LogUtil.getInstance();
                LogUtil.i("CJ_LOG_TAG", "CJInterstitial--开始展示");
                sendAdLog(null);
                // Unlike the AMPS and TbManager paths, the close dialog is shown right away in
                // onShow with no delay.
                AdHelper.showCloseDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs this listener's onClose first, so the home dialog and cleanup
                        // happen before the interstitial is destroyed.
                        onClose();
                        interstitial.destroy();
                    }
                }, interstitial);
            }

            @Override
            public void onClick() {
                LogUtil.getInstance();
                LogUtil.i("CJ_LOG_TAG", "CJInterstitial--用户点击广告");
            }

            @Override
            public void onClose() {
                LogUtil.getInstance();
                LogUtil.i("CJ_LOG_TAG", "CJInterstitial--广告关闭");
                showHomeAdDialog();
                AdHelper.clean();
            }

            // Both error strings come from the SDK and are passed unchanged to the failure event.
            @Override
            public void onError(String code, String e) {
                UMengEventUtil.eventADFail("interstitial", code, e);
                LogUtil.getInstance();
                LogUtil.i("CJ_LOG_TAG", "CJInterstitial--code:" + code + "--e:" + e + "--广告加载失败");
                showHomeAdDialog();
                AdHelper.clean();
            }
        });
        UMengEventUtil.eventADRequests("interstitial");
    }

    /**
     * Shows the shared WMInterstitialAd held in AdHelper. It attaches this activity's listeners
     * and, when AdHelper records that a load has already finished, replays that outcome into the
     * listener.
     */
    private void loadAdTB() {
        if (wmInterstitialAd == null) {
            showHomeAdDialog();
            return;
        }
        // Declared as a local so the replay code below can call its load callbacks directly.
        WMInterstitialAdListener adListener = new WMInterstitialAdListener() {
            @Override
            public void onInterstitialAdPlayStart(AdInfo adInfo) {
                Log.d("TB_LOG_TAG", "------onInterstitialAdPlayStart------" + adInfo.getPlacementId());
                UMengEventUtil.eventADShow("interstitial");
                // This is the only ad path that passes a load id to sendAdLog; the others pass
                // null.
                sendAdLog(adInfo.getLoadId());
                AdHelper.showCloseDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (wmInterstitialAd == null) {
                            return;
                        }
                        // The ad may have been set to null by the time the close button is
                        // pressed, so the call is skipped then.
                        wmInterstitialAd.onVideoAdClosed(adInfo);
                    }
                }, adInfo.getChannelObject());
            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo adInfo) {
                Log.d("TB_LOG_TAG", "------onInterstitialAdPlayEnd------" + adInfo.getPlacementId());
            }

            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                Log.d("TB_LOG_TAG", "------onInterstitialAdLoadSuccess------" + placementId);
                UMengEventUtil.eventADSuccessful("interstitial");
                // isReady guards against showing an ad that is not yet loaded, which can happen
                // when the success is replayed after 500 ms.
                if (wmInterstitialAd != null && wmInterstitialAd.isReady()) {
                    wmInterstitialAd.show(MainTabActivity.this, null);
                }
            }

            // A play error is only logged and counted; it does not reach showHomeAdDialog, so
            // isDismissInterstitialAd stays false unless a close callback follows.
            @Override
            public void onInterstitialAdPlayError(WindMillError error, String placementId) {
                Log.d("TB_LOG_TAG", "------onInterstitialAdPlayError------" + error.toString() + ":" + placementId);
                UMengEventUtil.eventADFail("interstitial", String.valueOf(error.getErrorCode()), error.getMessage());
            }

            // Load errors, both real and replayed from AdHelper.wmError, fall back to the home
            // dialog and clear AdHelper.
            @Override
            public void onInterstitialAdLoadError(WindMillError error, String placementId) {
                Log.d("TB_LOG_TAG", "------onInterstitialAdLoadError------" + error.toString() + ":" + placementId);
                UMengEventUtil.eventADFail("interstitial", String.valueOf(error.getErrorCode()), error.getMessage());
                showHomeAdDialog();
                AdHelper.clean();
            }

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {
                Log.d("TB_LOG_TAG", "------onInterstitialAdClicked------" + adInfo.getPlacementId());
            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {
                Log.d("TB_LOG_TAG", "------onInterstitialAdClosed------" + adInfo.getPlacementId());
                showHomeAdDialog();
                AdHelper.clean();
            }
        };
        wmInterstitialAd.setInterstitialAdListener(adListener);
        // Auto-load callbacks are only logged; they do not show the ad.
        wmInterstitialAd.setAutoLoadListener(new AutoAdLoadListener() {
            @Override
            public void onAutoAdLoadSuccess(String placementId) {
                Log.i("TB_LOG_TAG", "------onAutoAdLoadSuccess " + placementId);
            }

            @Override
            public void onAutoAdLoadFail(WindMillError windMillError, String s) {
                Log.i("TB_LOG_TAG", "------onAutoAdLoadFail " + s);
            }
        });

        // With AdHelper.wmLoadAdState false nothing is replayed here, and only the listeners set
        // above are in place.
        if (AdHelper.wmLoadAdState) {
            WindMillError wmError = AdHelper.wmError;
            if (wmError == null) {
                // A recorded load with no error is replayed as a success 500 ms later on this
                // thread's looper rather than at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adListener.onInterstitialAdLoadSuccess(TBADConstant.INTERSTITIAL_AD_POS_ID);
                    }
                }, 500);
            } else {
                // A recorded error is replayed at once, so the home dialog is shown during this
                // call.
                adListener.onInterstitialAdLoadError(wmError, TBADConstant.INTERSTITIAL_AD_POS_ID);
            }
        }
        UMengEventUtil.eventADRequests("interstitial");
    }

    /**
     * Loads an interstitial through TbManager, which shows it itself; this code only reacts to its
     * callbacks. Failure and dismiss go to showHomeAdDialog and AdHelper.clean.
     */
    private void loadAdQB() {
        TbManager.loadInteraction(new TbInteractionConfig.Builder().codeId(QBADConstant.INTERSTITIAL_AD_POS_ID).build(), this, new TbManager.InteractionLoadListener() {
            @Override
            public void getSDKID(Integer integer, String s) {
                LogUtil.d("QB_LOG_TAG", "------getSDKID------integer=" + integer + "--s=" + s);
            }

            @Override
            public void onClicked() {
                LogUtil.d("QB_LOG_TAG", "------onClicked------");
            }

            @Override
            public void onFail(String s) {
                LogUtil.d("QB_LOG_TAG", "------onFail------errorMsg" + s);
                // No error code is available from this callback, so an empty string is sent as the
                // code.
                UMengEventUtil.eventADFail("interstitial", "", s);
                showHomeAdDialog();
                AdHelper.clean();
            }

            @Override
            public void onExposure(Position position) {
                LogUtil.d("QB_LOG_TAG", "------onExposure------" + position);
                // Success and show are both counted on exposure, since no separate load callback
                // sends the success event.
                UMengEventUtil.eventADSuccessful("interstitial");
                UMengEventUtil.eventADShow("interstitial");
                sendAdLog(null);
                // As in the AMPS path, the close dialog appears 300 ms after exposure; its click
                // runs this listener's onDismiss.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdHelper.showCloseDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onDismiss();
                            }
                        }, position);
                    }
                }, 300);
            }

            @Override
            public void onDismiss() {
                LogUtil.d("QB_LOG_TAG", "------onDismiss------");
                showHomeAdDialog();
                AdHelper.clean();
            }

            @Override
            public void onVideoComplete() {
                LogUtil.d("QB_LOG_TAG", "------onVideoComplete------");

            }

            @Override
            public void onVideoReady() {
                LogUtil.d("QB_LOG_TAG", "------onVideoReady------");
            }
        });
        UMengEventUtil.eventADRequests("interstitial");
    }

    /**
     * Posts one record of a shown interstitial: time, load id, device OAID, ad source and position
     * id. The response and any error are both ignored.
     */
    public void sendAdLog(String loadId) {
        String adSource = null, adLocation = null;
        // Only types 3, 5, 6 and 7 have a source and position id; for any other type both values
        // stay null and are sent as null.
        switch (ADManage.getType()) {
            case 3:
                adSource = "beizi";
                adLocation = AMPSADConstant.INTERSTITIAL_AD_POS_ID;
                break;
            case 5:
                adSource = "lingye";
                adLocation = CJADConstant.INTERSTITIAL_AD_POS_ID;
                break;
            case 6:
                adSource = "tobid";
                adLocation = TBADConstant.INTERSTITIAL_AD_POS_ID;
                break;
            case 7:
                adSource = "qb";
                adLocation = QBADConstant.INTERSTITIAL_AD_POS_ID;
                break;
        }
        Map<String, String> adMap = new HashMap<>();
        // Local time in the device's default locale, formatted as year-month-day
        // hours:minutes:seconds on a 24-hour clock.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        adMap.put("location_time", formatter.format(new Date()));
        // loadId is null for every caller except the WMInterstitialAd play-start callback.
        adMap.put("loadid", loadId);
        adMap.put("equipment_id", ADManage.OAID);
        adMap.put("ad_source", adSource);
        adMap.put("ad_location", adLocation);
        HttpUtils.post(HttpUrl.getInstance().HOME_THIRDAD_LOG, "首页插屏广告记录", adMap, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Shows a question-update dialog only when it will not overlap the home ad dialog. A dialog
     * passed while that ad dialog is still open is stored, and a later call with null shows the
     * stored one.
     */
    public void showQuestionUpdateDialog(QuestionUpdateDialog questionUpdateDialog) {
        if (questionUpdateDialog != null) {
            // With no NewHomeFragment there is no home ad dialog to wait for, so the dialog is
            // shown at once.
            if (newHomeFragment == null || newHomeFragment.isHomeAdDialogDismiss()) {
                questionUpdateDialog.show();
            } else {
                // Only the latest dialog is kept; a second deferred dialog replaces the first.
                this.questionUpdateDialog = questionUpdateDialog;
            }
        } else if (this.questionUpdateDialog != null) {
            // The stored dialog is shown here but the field keeps pointing to it, so every later
            // call with null shows it again.
            this.questionUpdateDialog.show();
        }
    }
}

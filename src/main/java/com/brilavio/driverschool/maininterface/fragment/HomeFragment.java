/*
 * Drives the home tab of the main tab activity for one of two subjects, "1" or "4". The current
 * subject lives in the subjectType field and in the "subjectType" preference. initOnResume runs on
 * every resume and each time the fragment is unhidden. It reloads that subject, then calls
 * getData, which posts two requests. The home-data reply goes through setData and fills the
 * carousel, the done/total count, the notice row, the message badge and the pending dialog ad. The
 * module reply toggles the eight "new" badges. All taps go through one onClick switch. Switching
 * subject passes through judgeTime, which checks the float timer first.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.admobiletop.adsuyi.ad.ADSuyiBannerAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;

import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.BaseAppFragment;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.base.FloatTimerBean;
import com.brilavio.driverschool.bean.AdBean;
import com.brilavio.driverschool.bean.BannerBean;
import com.brilavio.driverschool.bean.EB_ChangeSubject;
import com.brilavio.driverschool.bean.HomeFragmentDataBean;
import com.brilavio.driverschool.bean.HomeModuleBean;
import com.brilavio.driverschool.bean.QuestionBean;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.bean.SpecialExerciseBaseDataBean;
import com.brilavio.driverschool.databaseutils.AllQuestionDataBaseUtil;
import com.brilavio.driverschool.databaseutils.QuestionRecordTableUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpDataManage;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.mine.MyMessageActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipGoodsDetailsActivity;
import com.brilavio.driverschool.maininterface.activity.practice.ChapterTestActivity;
import com.brilavio.driverschool.maininterface.activity.practice.ExamRecordActivity;
import com.brilavio.driverschool.maininterface.activity.practice.ExamTechActivity;
import com.brilavio.driverschool.maininterface.activity.practice.QuestionDetailActivity;
import com.brilavio.driverschool.maininterface.activity.practice.SpecialExerciseActivity;
import com.brilavio.driverschool.maininterface.activity.practice.StartRealTestActivity;
import com.brilavio.driverschool.maininterface.activity.practice.StartTestActivity;
import com.brilavio.driverschool.maininterface.activity.practice.TestRecordActivity;
import com.brilavio.driverschool.maininterface.activity.practice.TimingDetailsActivity;
import com.brilavio.driverschool.maininterface.activity.practice.TongAnActivity;
import com.brilavio.driverschool.maininterface.activity.practice.WrongAndCollectionActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipExamRoomActivity;
import com.brilavio.driverschool.utils.ADManage;
import com.brilavio.driverschool.utils.ADSuyiDemoConstant;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.utils.ScreenInfo;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.dialog.CommonDialog;
import com.brilavio.driverschool.view.dialog.CustomDialog;
import com.brilavio.driverschool.view.dialog.TimeAdDialog;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every view registered in initEvent and as the pull-to-refresh
 * listener of mRefresh; both kinds of event end up in onClick or onRefresh.
 */
public class HomeFragment extends BaseAppFragment implements View.OnClickListener, OnRefreshListener {
    @BindView(R.id.iv_ad_video)
    ImageView              iv_ad_video;
    @BindView(R.id.bt_vip)
    ImageView              bt_vip;
    @BindView(R.id.iv_home_msg)
    ImageView              iv_home_msg;
    @BindView(R.id.iv_home_msg_close)
    ImageView              iv_home_msg_close;
    @BindView(R.id.iv_home_msg_hint)
    ImageView              iv_home_msg_hint;
    @BindView(R.id.bt_simplify_subject)
    RelativeLayout         bt_simplify_subject;
    @BindView(R.id.bt_vip_service)
    RelativeLayout         bt_vip_service;
    @BindView(R.id.tv_home_msg)
    TextView               tv_home_msg;
    @BindView(R.id.tv_home_one)
    TextView               tv_home_one;
    @BindView(R.id.tv_home_four)
    TextView               tv_home_four;
    @BindView(R.id.bt_to_my_error)
    View                   bt_to_my_error;
    @BindView(R.id.bt_order_practice)
    View                   bt_order_practice;
    @BindView(R.id.bt_special_exercise)
    View                   bt_special_exercise;
    @BindView(R.id.bt_to_my_testrecords)
    View                   bt_to_my_testrecords;
    @BindView(R.id.bt_simulation_test)
    View                   bt_simulation_test;
    @BindView(R.id.bt_totimedetail)
    View                   bt_totimedetail;
    @BindView(R.id.rl_time_details)
    View                   rl_time_details;
    @BindView(R.id.bt_tochapters)
    View                   bt_tochapters;
    @BindView(R.id.bt_torandom)
    View                   bt_torandom;
    @BindView(R.id.bt_toskills)
    View                   bt_toskills;
    /**
     * Only assigned inside setData, when the "initQuestion" preference is "1" and a user is logged
     * in.
     */
    private QuestionRecordTableUtil qRecordDb;
    @BindView(R.id.iv_new01)
    ImageView iv_new01;
    @BindView(R.id.iv_new02)
    ImageView iv_new02;
    @BindView(R.id.iv_new03)
    ImageView iv_new03;
    @BindView(R.id.iv_new04)
    ImageView iv_new04;
    @BindView(R.id.iv_new05)
    ImageView iv_new05;
    @BindView(R.id.iv_new06)
    ImageView iv_new06;
    @BindView(R.id.iv_new07)
    ImageView iv_new07;
    @BindView(R.id.iv_new08)
    ImageView iv_new08;
    @BindView(R.id.banner)
    Banner            banner;
    @BindView(R.id.tv_test_scores)
    TextView          tv_test_scores;
    @BindView(R.id.tv_title_num)
    TextView          tv_title_num;
    @BindView(R.id.tv_prctice)
    TextView          tvPrctice;
    @BindView(R.id.pb_practice)
    ProgressBar       pbPractice;
    @BindView(R.id.tv_video)
    TextView          tvVideo;
    @BindView(R.id.pb_video)
    ProgressBar       pbVideo;
    @BindView(R.id.tv_ketang)
    TextView          tvKetang;
    @BindView(R.id.pb_ketang)
    ProgressBar       pbKetang;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.tr_home_msg)
    TableRow          tr_home_msg;
    @BindView(R.id.tv_home_remind)
    TextView          tv_home_remind;
    @BindView(R.id.fl_ad_group)
    FrameLayout       fl_ad_group;
    @BindView(R.id.tv_random)
    TextView          tv_random;
    @BindView(R.id.iv_home_ad_close)
    ImageView         iv_home_ad_close;

    /**
     * Set by casting the host in onAttach, so the fragment can only be attached to a
     * MainTabActivity; any other host fails with a ClassCastException.
     */
    private MainTabActivity                      mActivity;
    private Unbinder                             mUnbind;
    /**
     * Holds the banners from the latest response after the ad-id "10" filter, so a carousel click
     * position indexes straight into this list; it is null or empty while only the placeholder
     * slide is shown.
     */
    private List<BannerBean>                     bannerBeans;
    /**
     * Last successfully parsed home response; stays null until the first code-200 reply, which is
     * why the real-exam button checks it.
     */
    private HomeFragmentDataBean                 homeFragmentDataBean;
    /**
     * Empty string when no user is logged in; several onClick cases use that to send the user to
     * login instead of opening a screen.
     */
    private String                               userID;
    /**
     * Dialog ad from the latest home response, replaced on every reply, including with null when
     * the reply has none.
     */
    private AdBean                               adBean;
    /**
     * Image URLs handed to the carousel. When there is no data it holds a single empty string,
     * whose image load fails, so the banner1 error/placeholder picture is shown as one slide.
     */
    private ArrayList<String> carouselPicUrl = new ArrayList<>();
    private ArrayList<String> carouselLinkUrl = new ArrayList<>(); //轮播图跳转地址
    /**
     * Either "1" or "4"; kept equal to the "subjectType" preference by every path that switches
     * subject.
     */
    private String subjectType = "1";
    /**
     * Message ids from the latest response; tapping the message icon saves them under
     * "sysMessageID" + userID, and isContainsMsgId compares against that saved set.
     */
    private Set<String> sysMessageID;
    private String              tonganStudyUrl;/**统安电子学习网地址*/

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Reports whether the timed ad dialog opened by showHomeAdDialog has been dismissed; the flag
     * is set in that dialog's dismiss listener and is never reset here.
     */
    public boolean isHomeAdDialogDismiss() {
        return isHomeAdDialogDismiss;
    }

    private boolean isHomeAdDialogDismiss = false;
    /**
     * Set when showHomeAdDialog is asked to show before any ad has arrived. The next setData then
     * shows the dialog, if that reply carries an ad, and clears the flag either way.
     */
    private boolean isHomeAdDialogShow = false;

    /**
     * Reads the "question_difficult_type" array from the cached "base_data" JSON preference. For
     * each entry named "难" or "很难", it collects every question of the current subject with exactly
     * that difficulty and a non-empty picture flag. Results are grouped by type entry, and each
     * record's sequence is the question's index in the subject list. Example: types [易, 难] and a
     * question at index 5 with difficulty 难 give one record with sequence 5. It returns null when
     * the preference is empty, when the array is absent (its toString throws and the catch
     * swallows it), or when parsing yields null.
     */
    private ArrayList<QuestionRecordBean> getDifficultQuestion() {
        ArrayList<QuestionRecordBean> recordBeans = null;
        String base_data = SharedPreferencesUtils.get("base_data", "");
        if (!Tool.getInstance().isEmpty(base_data)) {
            try {

                JSONObject base = new JSONObject(base_data);
                List<SpecialExerciseBaseDataBean> base_difficult = AbJsonUtil.fromJson(
                        base.optJSONArray("question_difficult_type").toString(),
                        new TypeToken<List<SpecialExerciseBaseDataBean>>() {
                        }
                );
                if (base_difficult != null) {
                    // Loaded once, outside the type loop, so every difficulty entry is matched
                    // against the same list and the sequence numbers stay consistent across types.
                    ArrayList<QuestionBean> questionBeans = AllQuestionDataBaseUtil.getInstance(mActivity).getQuestionType(subjectType);
                    recordBeans = new ArrayList<>();
                    for (int i = 0; i < base_difficult.size(); i++) {
                        for (int j = 0; j < questionBeans.size(); j++) {
                            QuestionBean questionBean = questionBeans.get(j);
                            if (!Tool.getInstance().isEmpty(questionBean.getIsContainPic())
                                    &&
                                    (base_difficult.get(i).getName().equals("难")
                                            || base_difficult.get(i).getName().equals("很难"))
                                    &&
                                    base_difficult.get(i).getName().equals(questionBean.getDegreeOfDifficulty())) {
                                QuestionRecordBean recordBean = new QuestionRecordBean();
                                recordBean.setSequence(j);
                                recordBean.setQuestionID(questionBeans.get(j).getQuestionID());
                                recordBeans.add(recordBean);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return recordBeans;
    }

    /**
     * Collects every question of the current subject flagged as easy to get wrong. Each record
     * keeps the question's index in the subject list as its sequence, so index 12 becomes sequence
     * 12. The method does not return null; with no flagged question it returns an empty list.
     */
    private ArrayList<QuestionRecordBean> getEasyErrorQuestion() {
        ArrayList<QuestionRecordBean> errors = new ArrayList<>();
        ArrayList<QuestionBean> questionBeans = AllQuestionDataBaseUtil.getInstance(mActivity).getQuestionType(subjectType);
        for (int j = 0; j < questionBeans.size(); j++) {
            QuestionBean questionBean = questionBeans.get(j);
            if (questionBean.isEasyError()) {
                QuestionRecordBean recordBean = new QuestionRecordBean();
                recordBean.setSequence(j);
                recordBean.setQuestionID(questionBeans.get(j).getQuestionID());
                errors.add(recordBean);
            }
        }
        return errors;
    }

    /**
     * Sizes the carousel and configures it before any server data arrives. Width is set to the
     * screen width and height to ScreenInfo.WIDTH / 2.3 truncated to int; for a width of 1080 that
     * is 469 px. It then starts the banner on a single empty-URL slide so the placeholder image is
     * visible at once. setData later clears that placeholder and calls setImages and start again
     * with real URLs.
     */
    private void initBanner() {
        if (banner != null) {
            int[] screenDisplay = Tool.getInstance().getScreenDisplay(mActivity);
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.width = screenDisplay[0];
            layoutParams.height = (int) (ScreenInfo.WIDTH/2.3f);
            banner.setLayoutParams(layoutParams);

            banner.setBannerStyle(1);
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object url, ImageView imageView) {
                    // The carousel only ever receives String entries from carouselPicUrl, which
                    // makes the cast hold; banner1 serves as both placeholder and error image, so
                    // an empty or broken URL still shows a picture.
                    Tool.getInstance().loadImageWithErrorAndPlaceholder(mActivity, (String) url, R.mipmap.banner1, R.mipmap.banner1, imageView);
                }
            });
            carouselPicUrl.add("");
            banner.setImages(carouselPicUrl);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // While only the placeholder slide is shown, bannerBeans is null or empty and
                    // a click does nothing.
                    if (ListUtils.isNotEmpty(bannerBeans) && bannerBeans.get(position) != null) {
                        // Jump type 1 opens no screen; every other type is wrapped in a fresh
                        // AdBean and passed to the activity's ad launcher.
                        if (bannerBeans.get(position).getJumpType() != 1) {
                            AdBean adBean = new AdBean();
                            adBean.setLinkUrl(bannerBeans.get(position).getJump_url());
                            adBean.setJumpType(bannerBeans.get(position).getJumpType());
                            adBean.setJumpKey(bannerBeans.get(position).getJump_key());
                            mActivity.startAdActivity(adBean);
                        }
                        // The statistic is reported for every click on a real banner, including
                        // jump type 1 clicks that open nothing.
                        HttpDataManage.adStatistical(bannerBeans.get(position).getAdId(), false);//广告统计
                    }
                }
            });
            //设置动画效果
            banner.setBannerAnimation(Transformer.Default);
            //设置自动轮播状态
            banner.isAutoPlay(true);
            //设置两次轮播的时间间隔
            banner.setDelayTime(5000);

            //设置指示器的位置
            banner.setIndicatorGravity(6);
            // start applies the loader, images and settings set above; calling setImages alone
            // does not redraw the slides, which is why setData calls start after each setImages.
            banner.start();
        }
    }

    /**
     * Registers this fragment for every tappable view, so each new button needs both a line here
     * and a case in onClick.
     */
    private void initEvent() {
        tv_home_msg.setOnClickListener(this);
        iv_home_msg.setOnClickListener(this);
        iv_home_msg_close.setOnClickListener(this);
        tv_home_one.setOnClickListener(this);
        tv_home_four.setOnClickListener(this);
        bt_order_practice.setOnClickListener(this);
        bt_simulation_test.setOnClickListener(this);
        bt_toskills.setOnClickListener(this);
        bt_torandom.setOnClickListener(this);
        bt_vip_service.setOnClickListener(this);
        bt_tochapters.setOnClickListener(this);
        bt_totimedetail.setOnClickListener(this);
        rl_time_details.setOnClickListener(this);
        bt_special_exercise.setOnClickListener(this);
        bt_simplify_subject.setOnClickListener(this);
        bt_to_my_error.setOnClickListener(this);
        bt_to_my_testrecords.setOnClickListener(this);
        iv_ad_video.setOnClickListener(this);
        bt_vip.setOnClickListener(this);
    }

    /**
     * Switches to subject "1" when judge is 0 and to subject "4" when judge is 1. A pending
     * sign-out with a zero timer shows the activity's sign-out dialog and stops. With no running
     * timer (totalTime <= 0) the switch happens at once: toast, tab highlight, preference, field,
     * reload and HttpDataManage.loadIsLearn. With a running timer, a value under 600 opens
     * showLessThanTenMinutesDialog; otherwise a dialog offers to sign out through takePhoto.
     * Example: subject "4", totalTime 0, tap on subject one gives judge 0 and an immediate switch
     * to "1".
     */
    private void judgeTime(int judge) {
        if (Tool.isHaveNotSignOutTime(activity) && FloatTimerBean.totalTime == 0) {
            ((MainTabActivity) activity).showSignOutDialog();
            return;
        }
        if (judge == 0) {
            if (FloatTimerBean.totalTime <= 0) {
                if ("1".equals(subjectType)){
                    AbToastUtil.showToast(mActivity, "您已经在科目一学习，请勿重复点击");
                } else {
                    AbToastUtil.showToast(mActivity, "您已切换到科目一学习");
                    switchSubject(judge);
                    SharedPreferencesUtils.put("subjectType", "1");
                    subjectType = "1";
                    getData("1");
                    HttpDataManage.loadIsLearn();
                }
            } else {
                // With the timer running, tapping the subject already in use only shows a toast;
                // neither dialog opens.
                if ("1".equals(subjectType)) {
                    AbToastUtil.showToast(mActivity, "您已经在科目一学习，请勿重复点击");
                } else {
                    if (FloatTimerBean.totalTime < 600) {
                        showLessThanTenMinutesDialog(0, "1");
                        return;
                    }
                    // The dialog is captured by both listeners, so it must stay effectively final;
                    // its right button starts sign-out but leaves the subject unchanged.
                    CustomDialog customDialog = new CustomDialog(mActivity);
                    customDialog.setTipTitle("提示");
                    customDialog.setTipContent("签退后才能切换科目哦");
                    customDialog.setLeftBtn("取消");
                    customDialog.setLeftListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.setRightBtn("去签退");
                    customDialog.setRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            takePhoto();
                            customDialog.dismiss();
                        }
                    });
                    customDialog.show();
                }
            }
        } else if (judge == 1) {
            // Mirrors the judge 0 branch for subject "4": same timer checks, the same 600
            // threshold and the same sign-out dialog.
            if (FloatTimerBean.totalTime <= 0) {
                if ("4".equals(subjectType)){
                    AbToastUtil.showToast(mActivity, "您已经在科目四学习，请勿重复点击");
                } else {
                    AbToastUtil.showToast(mActivity, "您已切换到科目四学习");
                    subjectType = "4";
                    getData("4");
                    switchSubject(judge);

                    SharedPreferencesUtils.put("subjectType", "4");
                    HttpDataManage.loadIsLearn();
                }
            } else {
                if ("4".equals(subjectType)) {
                    AbToastUtil.showToast(mActivity, "您已经在科目四学习，请勿重复点击");
                } else {
                    if (FloatTimerBean.totalTime < 600) {
                        showLessThanTenMinutesDialog(1, "4");
                        return;
                    }
                    CustomDialog customDialog = new CustomDialog(mActivity);
                    customDialog.setTipTitle("提示");
                    customDialog.setTipContent("签退后才能切换科目哦");
                    customDialog.setLeftBtn("取消");
                    customDialog.setLeftListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.setRightBtn("去签退");
                    customDialog.setRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            takePhoto();
                            customDialog.dismiss();
                        }
                    });
                    customDialog.show();
                }
            }
        }

    }

    /**
     * Creates an ADSuyi banner bound to this fragment and rendered into fl_ad_group, with the SDK
     * refreshing it on the configured interval. On close the container is hidden. On receive it is
     * resized to screen width and wrap-content height. Failures and clicks are only logged.
     */
    private void loadAdAiDi() {
        ADSuyiBannerAd adSuyiBannerAd = new ADSuyiBannerAd(this,fl_ad_group);
        adSuyiBannerAd.setAutoRefreshInterval(ADSuyiDemoConstant.BANNER_AD_AUTO_REFRESH_INTERVAL); // 表示sdk会执行自刷新
        adSuyiBannerAd.setListener(new ADSuyiBannerAdListener() {
            @Override
            public void onAdClick(ADSuyiAdInfo adInfo) {
                Log.d("ADSuyiDemoLog", "广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");
            }

            @Override
            public void onAdClose(ADSuyiAdInfo adInfo) {
                Log.d("ADSuyiDemoLog", "广告关闭回调");
                fl_ad_group.setVisibility(View.GONE);
            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adInfo) {
                Log.d("ADSuyiDemoLog", "广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                if (error != null)
                    Log.d("ADSuyiDemoLog", "onAdFailed----->"+error.toString());
            }

            @Override
            public void onAdReceive(ADSuyiAdInfo adInfo) {
                Log.d("ADSuyiDemoLog", "广告获取成功回调... ");
                ViewGroup.LayoutParams layoutParams = fl_ad_group.getLayoutParams();
                layoutParams.width = (int) ScreenInfo.WIDTH;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                fl_ad_group.setLayoutParams(layoutParams);
            }
        });
        adSuyiBannerAd.loadAd(ADSuyiDemoConstant.BANNER_AD_POS_ID);
    }

    /**
     * Gives the ad container its width before any load, then loads the ADSuyi banner only when
     * ADManage reports ads enabled with type 4; in every other case the container stays empty.
     */
    private void loadBannerAd() {
        ViewGroup.LayoutParams layoutParams = fl_ad_group.getLayoutParams();
        layoutParams.width = (int) ScreenInfo.WIDTH;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        fl_ad_group.setLayoutParams(layoutParams);
        if (ADManage.isShow()){
            if (ADManage.getType() == 4){
                loadAdAiDi();
            }
        }
    }

    /**
     * Stops both refresh and load-more indicators; the null check covers a home-data reply that
     * arrives after the views were unbound.
     */
    private void onComplete() {
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            mRefresh.setLoadingMore(false);
        }
    }

    /**
     * Applies one home-data response to the UI and requires bound views, which getData checks
     * through tv_title_num. A pending dialog ad is shown first. Then the carousel is rebuilt
     * without ad id "10", and the done/total count is taken from the local record table. After
     * that come the score, the notice row after its 24-hour cool-down, and the message badge.
     */
    private void setData(HomeFragmentDataBean homeFragmentDataBean) {
        adBean = homeFragmentDataBean.getDialogAd();
        if (isHomeAdDialogShow && adBean != null) {
            showHomeAdDialog();
        }
        isHomeAdDialogShow = false;

        // When a non-empty URL arrives, the random-practice button is relabelled and onClick opens
        // TongAnActivity with it instead of random practice. An empty value leaves any earlier URL
        // and label in place.
        String tonganStudyUrl = homeFragmentDataBean.getTonganStudyUrl();
        if (!TextUtils.isEmpty(tonganStudyUrl)) {
            this.tonganStudyUrl = tonganStudyUrl;
            tv_random.setText("货运从业");
        }

        DriverApplication.IS_SHOW_HOME_AD = false;
        // Progress bars and their "00/00" labels are reset on every response.
        pbPractice.setProgress(0);
        pbVideo.setProgress(0);
        pbKetang.setProgress(0);
        tvPrctice.setText("00/00");
        tvVideo.setText("00/00");
        tvKetang.setText("00/00");

        // Both lists are cleared so that repeated refreshes do not append duplicate slides; this
        // also removes the placeholder added by initBanner.
        carouselPicUrl.clear();
        carouselLinkUrl.clear();
        bannerBeans = homeFragmentDataBean.getNew_banner_narrow();
        if (ListUtils.isNotEmpty(bannerBeans)) {
            List<BannerBean> shownBanners = new ArrayList<>();
            for (int i = 0; i < bannerBeans.size(); i++) {
                // Entries whose ad id is "10" are left out of the carousel image and link lists,
                // and out of bannerBeans, so slide positions match bannerBeans indices.
                if (!TextUtils.equals(bannerBeans.get(i).getAdId(), "10")) {
                    shownBanners.add(bannerBeans.get(i));
                    carouselPicUrl.add(bannerBeans.get(i).getImg_url());
                    carouselLinkUrl.add(bannerBeans.get(i).getJump_url());
                }
            }
            // Example: ads with ids 3, 10 and 7 give two slides, and a click at position 1
            // resolves to the ad with id 7.
            bannerBeans = shownBanners;
            banner.setImages(carouselPicUrl);
            banner.start();
        } else if (carouselPicUrl !=null && carouselPicUrl.size() == 0 && banner != null) {
            carouselPicUrl.add("");
            banner.setImages(carouselPicUrl);
            banner.start();
        }

        String exercises = homeFragmentDataBean.getAll_question();
        // Only when the "initQuestion" preference is "1" and a user is logged in are done
        // questions counted from the in-order record table; otherwise the count shown is "0".
        String isInitRecord = SharedPreferencesUtils.get("initQuestion", "0");
        String do_question = "0";
        if (!TextUtils.isEmpty(isInitRecord) && "1".equals(isInitRecord)) {
            if (!Tool.getInstance().isEmpty(userID)) {
                qRecordDb = QuestionRecordTableUtil.getInstance(mActivity);
                qRecordDb.initQuestionRecord(userID, "inorder", subjectType);
                ArrayList<QuestionRecordBean> qRecordList = qRecordDb.getQuestionRecordList();
                int doneRightNum = 0;
                int doneFalseNum = 0;
                if (qRecordList != null && qRecordList.size() > 0) {
                    for (QuestionRecordBean qr : qRecordList) {
                        // Status 1 counts as right and 2 as wrong; any other status is left out.
                        // Example: statuses 1, 2, 0, 1 give 3, shown as "3/" followed by the
                        // all_question value.
                        switch (qr.getStatus()) {
                            case 1:
                                doneRightNum++;
                                break;
                            case 2:
                                doneFalseNum++;
                                break;

                        }
                    }
                }
                do_question = "" + (doneRightNum + doneFalseNum);
            }
        }
        String fullMarks = homeFragmentDataBean.getMax_score();
        tv_test_scores.setText(fullMarks + "分");
        tv_title_num.setText(do_question + "/" + exercises);

        // The notice row is shown only when tips exist and more than BaseActivity.HOURS_24
        // milliseconds have passed since the time that closing the row stored in "notice_tip".
        // With the default "0", the first non-empty notice is shown.
        long last_tip_time = Long.valueOf(SharedPreferencesUtils.get("notice_tip", "0"));
        if (!TextUtils.isEmpty(homeFragmentDataBean.getNoticeTips()) && System.currentTimeMillis() - last_tip_time > BaseActivity.HOURS_24) {
            tr_home_msg.setVisibility(View.VISIBLE);
            tv_home_msg.setText(homeFragmentDataBean.getNoticeTips());
        } else {
            tr_home_msg.setVisibility(View.GONE);
        }
        sysMessageID = homeFragmentDataBean.getSysMessageID();

        // The unread dot is hidden only when every current message id was already seen and the
        // server reports zero unread messages; either condition failing shows it.
        if (isContainsMsgId() && homeFragmentDataBean.getMessageNoReadCount() == 0) {
            iv_home_msg_hint.setVisibility(View.GONE);
        } else {
            iv_home_msg_hint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断消息是否都已读，    true 已读   false 未读
     *
     * @return
     */
    private boolean isContainsMsgId() {
        // A null id set counts as all read, and so does an empty one, since the loop below then
        // finds nothing missing.
        if (sysMessageID == null) {
            return true;
        }

        // Holds the ids saved the last time the message icon was tapped for this user; any id not
        // in it makes the method return false.
        Set<String> systemMsg = SharedPreferencesUtils.get("sysMessageID" + userID);
        for (String s : sysMessageID) {
            if (!systemMsg.contains(s)) {
                return false;
            }
        }

        return true;
    }


    /**
     * Posts two independent requests with the same subject_type parameter. The home-data request
     * stores the parsed bean and global student flags, then renders through setData. The module
     * request toggles the "new" badges. Both replies may arrive in either order.
     */
    public void getData(String subject_Type) {
        final Map<String, String> map = new HashMap<>();
        map.put("subject_type", subject_Type);
        HttpUtils.post(HttpUrl.getInstance().HOME_DATA, "首页数据", map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // Runs before the code check so the pull-to-refresh spinner stops on error codes
                // as well as on success.
                onComplete();
                if (response.optInt("code") == 200) {
                    String data = response.optJSONObject("data").toString();
                    homeFragmentDataBean = AbJsonUtil.fromJson(data, HomeFragmentDataBean.class);
                    SharedPreferencesUtils.put("thirdAdSwitch", homeFragmentDataBean.getThirdAdSwitch().toString());
                    // These static flags are true only when the server sends exactly 1.
                    DriverApplication.isBigCarStudent = homeFragmentDataBean.getIsBigCarStudent() == 1;
                    DriverApplication.isMakeUpStudent = homeFragmentDataBean.getIsMakeUpStudent() == 1;
                    // A reply that arrives after unbind still updates homeFragmentDataBean, the
                    // preference and the static flags; only the view update is skipped.
                    if (tv_title_num != null) {
                        setData(homeFragmentDataBean);
                    }
                } else {
                    AbToastUtil.showToast(mActivity, response.optString("message"));
                }
            }

            @Override
            public void onError(Exception e) {
                onComplete();
                // On network error the carousel gets the placeholder only if its list is empty, so
                // slides already on screen are kept.
                if (carouselPicUrl != null && carouselPicUrl.size() == 0 && banner != null) {
                    carouselPicUrl.add("");
                    banner.setImages(carouselPicUrl);
                    banner.start();
                }
            }
        });
        HttpUtils.post(HttpUrl.getInstance().HOME_INDEX_MODULE, "首页功能模块", map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    // The module list sits as a JSON string under data.module. Each known type
                    // string maps to one of iv_new01 to iv_new08. isNew shows a badge and false
                    // hides it, while unknown types and modules left out of the reply keep their
                    // badge as it was.
                    ArrayList<HomeModuleBean> homeModuleBeans = AbJsonUtil.fromJson(response.optJSONObject("data").optString("module"),
                            new TypeToken<ArrayList<HomeModuleBean>>() {
                            });
                    if (homeModuleBeans != null) {
                        for (HomeModuleBean homeModuleBean : homeModuleBeans) {
                            switch (homeModuleBean.getType()) {
                                case "question-package":
                                    iv_new01.setVisibility(homeModuleBean.isNew() ? View.VISIBLE : View.GONE);
                                    break;
                                case "video-package":
                                    iv_new02.setVisibility(homeModuleBean.isNew() ? View.VISIBLE : View.GONE);
                                    break;
                                case "practice-chapter":
                                    iv_new03.setVisibility(homeModuleBean.isNew() ? View.VISIBLE : View.GONE);
                                    break;
                                case "practice-knowledge":
                                    iv_new04.setVisibility(homeModuleBean.isNew() ? View.VISIBLE : View.GONE);
                                    break;
                                case "practice-rand":
                                    iv_new05.setVisibility(homeModuleBean.isNew() ? View.VISIBLE : View.GONE);
                                    break;
                                case "exam-skill":
                                    iv_new06.setVisibility(homeModuleBean.isNew() ? View.VISIBLE : View.GONE);
                                    break;
                                case "error-collect":
                                    iv_new07.setVisibility(homeModuleBean.isNew() ? View.VISIBLE : View.GONE);
                                    break;
                                case "exam-record":
                                    iv_new08.setVisibility(homeModuleBean.isNew() ? View.VISIBLE : View.GONE);
                                    break;
                            }

                        }
                    }
                } else {
                    AbToastUtil.showToast(mActivity, response.optString("message"));
                }
            }

            // Errors from the module request are ignored, so the badges keep their previous state.
            @Override
            public void onError(Exception e) {

            }
        });

    }

    /**
     * Re-reads the subject from preferences (default "1") so a switch made on another screen takes
     * effect, and posts DONE_RECORD for it, handing the reply to isSucceed. It then highlights the
     * matching tab; any value other than "1" highlights subject four. Finally it refreshes userID
     * and reloads the home data. userID is read before getData because setData uses it to decide
     * whether to count local records.
     */
    public void initOnResume() {
        subjectType = SharedPreferencesUtils.get("subjectType", "1");
        final HashMap<String, String> map = new HashMap<>();
        map.put("subject_type", subjectType);
        HttpUtils.post(HttpUrl.getInstance().DONE_RECORD, "保存做题记录", map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                isSucceed(response);
            }

            @Override
            public void onError(Exception e) {

            }
        });

        if (subjectType.equals("1")) {
            switchSubject(0);
        } else {
            switchSubject(1);
        }
        userID = SharedPreferencesUtils.get("userID", "");
        getData(subjectType);
    }

    /**
     * Tab 0 highlights the subject-one tab in blue with an underline and shows the subject-one
     * real-exam image; any other value does the same for subject four. The other tab is greyed and
     * its background removed. The null check lets callbacks call this after the views are gone.
     */
    private void switchSubject(int subjectTab) {
        if (tv_home_one != null) {
            if (subjectTab == 0) {
                tv_home_one.setTextColor(getResources().getColor(R.color.text_blue));
                tv_home_one.setBackgroundResource(R.drawable.shape_underline_blue_tiny);
                tv_home_four.setTextColor(getResources().getColor(R.color.text_gray));
                tv_home_four.setBackgroundResource(0);
                iv_ad_video.setImageResource(R.mipmap.icon_real_exam_main01);
            } else {
                tv_home_four.setTextColor(getResources().getColor(R.color.text_blue));
                tv_home_four.setBackgroundResource(R.drawable.shape_underline_blue_tiny);
                tv_home_one.setTextColor(getResources().getColor(R.color.text_gray));
                tv_home_one.setBackgroundResource(0);
                iv_ad_video.setImageResource(R.mipmap.icon_real_exam_main04);
            }
        }
    }

    /**
     * Runs right after binding. It sets the refresh listener with load-more disabled, starts the
     * placeholder carousel, prepares the ad container and registers the click listeners. Data
     * loading waits for onResume.
     */
    protected void initView(View view, Bundle savedInstanceState) {
        userID = SharedPreferencesUtils.get("userID", "");
        mRefresh.setOnRefreshListener(this);
        mRefresh.setLoadMoreEnabled(false);
        initBanner();
        loadBannerAd();
        initEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View mView = inflater.inflate(R.layout.fragment_home, container, false);
        // A failure while binding or initialising is printed and the inflated view is still
        // returned, in which case bound fields can be left null.
        try {
            mUnbind = ButterKnife.bind(this, mView);
            initView(mView, savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Carousel auto-play runs only between onStart and onStop, so slides do not advance while
        // the fragment is not visible.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The deprecated Activity overload is used; the cast assumes the host is a
        // MainTabActivity.
        mActivity = (MainTabActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads subject, record and home data; tab switches that only hide or show
        // the fragment are covered by onHiddenChanged instead.
        initOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here is attempted only while the host reports it is not destroyed, and any
        // exception it throws is printed and ignored.
        if (!mActivity.isDestroy()) {
            try {
                mUnbind.unbind();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again performs the same reload as onResume; hiding it does nothing.
        if (!hidden) {
            initOnResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are cleared, which is why late HTTP callbacks check views
        // for null before using them.
        mUnbind.unbind();
    }

    @Override
    public void onClick(View v) {
        // Login-gated cases send the user to the login screen and break when no user id is stored.
        // The test-records case reads the preference directly instead of the userID field.
        switch (v.getId()) {
            case R.id.bt_order_practice:
                Intent intent = new Intent(mActivity, QuestionDetailActivity.class);
                intent.putExtra("listType", QuestionDetailActivity.LIST_TYPE_INORDER);
                startActivity(intent);
                break;
            case R.id.bt_simulation_test:
                if (Tool.getInstance().isEmpty(userID)) {
                    activity.toLogin();
                    break;
                }
                intent = new Intent(getActivity(), StartTestActivity.class);
                intent.putExtra("listType", StartTestActivity.LIST_TYPE_SIMULATION);
                startActivity(intent);
                break;
            case R.id.bt_simplify_subject:
                // The two module entries clear their own "isShowNew" preference and then switch
                // the main activity to tab 4 or tab 2.
                SharedPreferencesUtils.put("isShowNew02",false);
                mActivity.showFragment(4);
                break;
            case R.id.bt_vip_service:
                SharedPreferencesUtils.put("isShowNew01",false);
                mActivity.showFragment(2);
                break;
            case R.id.bt_totimedetail:
            case R.id.rl_time_details:
                if (Tool.getInstance().isEmpty(userID)) {
                    activity.toLogin();
                    break;
                }
                intent = new Intent(getActivity(), TimingDetailsActivity.class);
                // Subject "1" opens the timing details on tab 0, and any other subject on tab 1.
                intent.putExtra("current_tag", subjectType.equals("1") ? 0 : 1);
                startActivity(intent);
                break;
            case R.id.bt_to_my_error:
                if (Tool.getInstance().isEmpty(userID)) {
                    activity.toLogin();
                    break;
                }
                intent = new Intent(getActivity(), WrongAndCollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_tochapters://章节练习
                startActivity(new Intent(mActivity, ChapterTestActivity.class));
                break;
            case R.id.bt_special_exercise:
                startActivity(new Intent(mActivity, SpecialExerciseActivity.class));
                break;
            case R.id.bt_torandom://随机练习
                // A stored TongAn URL takes over this button; the return ends onClick just as
                // break would.
                if (!TextUtils.isEmpty(tonganStudyUrl)){
                    intent = new Intent(getActivity(), TongAnActivity.class);
                    intent.putExtra("webviewURL", tonganStudyUrl);
                    startActivity(intent);
                    return;
                }
                intent = new Intent(getActivity(), QuestionDetailActivity.class);
                intent.putExtra("listType", QuestionDetailActivity.LIST_TYPE_RANDOM_PRACTICE);
                startActivity(intent);
                break;
            case R.id.bt_toskills://考试技巧
                startActivity(new Intent(mActivity, ExamTechActivity.class));
                break;
            case R.id.bt_to_my_testrecords:
                if (SharedPreferencesUtils.get("userID", "").equals("")) {
                    activity.toLogin();
                    break;
                }
                if (DriverApplication.isShowVipTiKu) {
                    startActivity(new Intent(mActivity, ExamRecordActivity.class));
                } else {
                    startActivity(new Intent(mActivity, TestRecordActivity.class));
                }
                break;

            case R.id.iv_home_msg:
                if (TextUtils.isEmpty(userID) || "".equals(userID)) {
                    activity.toLogin();
                    break;
                }
                // Saving the current id set makes isContainsMsgId treat these messages as read on
                // later loads, and the dot is hidden at once without waiting for a reload.
                if (sysMessageID != null) {
                    SharedPreferencesUtils.put("sysMessageID" + userID, sysMessageID);
                }
                iv_home_msg_hint.setVisibility(View.GONE);
                startActivity(new Intent(mActivity, MyMessageActivity.class));
                break;
            case R.id.iv_home_msg_close:
                SharedPreferencesUtils.put("notice_tip", "" + System.currentTimeMillis());
                tr_home_msg.setVisibility(View.GONE);
                break;
            case R.id.tv_home_msg:
                CommonDialog commonDialog = new CommonDialog(getActivity(), tv_home_msg.getText().toString());
                commonDialog.setTitle("温馨提示");
                commonDialog.show();
                break;
            case R.id.iv_ad_video:
                // A bought real exam (realExamIsBuy == 1) starts the exam with its goods id;
                // otherwise the goods page opens with the same id under "goodsID". Before the
                // first home response only a toast is shown.
                if (homeFragmentDataBean != null) {
                    if (homeFragmentDataBean.getRealExamIsBuy() == 1) {
                        intent = new Intent(getActivity(), StartRealTestActivity.class);    // 真实模拟考试
                        intent.putExtra("goods_id", homeFragmentDataBean.getRealExamGoodsId());
                        startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsID", homeFragmentDataBean.getRealExamGoodsId());
                        activity.startActivity(bundle, VipGoodsDetailsActivity.class);
                    }
                } else {
                    AbToastUtil.showToast(activity, "首页数据为空，请重新加载");
                }

                break;
            case R.id.bt_vip:
                startActivity(new Intent(mActivity, VipExamRoomActivity.class));
                break;
            // Both subject tabs go through judgeTime, which decides between switching at once,
            // showing a dialog and refusing.
            case R.id.tv_home_one:
                judgeTime(0);
                break;
            case R.id.tv_home_four:
                judgeTime(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        getData(subjectType);
    }

    /**
     * Non-cancelable dialog shown when a switch would end a timer under the 600 threshold.
     * Confirming clears the float timer and hides its view before switching to toChangeSub.
     * Example: position 1 with "4" shows a toast naming subject four, highlights tab four, stores
     * "4" and reloads subject "4". Cancel only closes the dialog and leaves the subject unchanged.
     */
    private void showLessThanTenMinutesDialog(final int position, final String toChangeSub) {
        final CustomDialog customDialog = new CustomDialog(getActivity());
        customDialog.setCancelable(false);
        customDialog.setTipTitle("小乔提醒");
        customDialog.setTipContent("您正准备切换科目，需结束当前计时，但您本次学习时长未满10分钟，若现在签退则此次计时无效，是否继续签退");
        customDialog.setLeftBtn("取消");
        customDialog.setRightBtn("确定");
        customDialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//取消打卡直接退出
                customDialog.dismiss();
                FloatTimerBean.clearTime();
                FloatTimerBean.toShow = false;
                mActivity.getDragger().refresh();
                AbToastUtil.showToast(mActivity, new StringBuilder().append("您已切换到").append(position == 0 ? "科目一" : "科目四").append("学习").toString());
                switchSubject(position);
                SharedPreferencesUtils.put("subjectType", toChangeSub);
                subjectType = toChangeSub;
                getData(toChangeSub);
            }
        });
        customDialog.show();
    }

    /**
     * 签到，签退
     */
    public void takePhoto() {
        // Hands the sign-out to the main activity with the current subject; the subject stays as
        // it is here.
        mActivity.toPhoto(true, false, subjectType);
    }

    private void showExamDialog() {
        new AlertDialog.Builder(activity).setTitle("考试").setItems(new String[]{"真实模拟考试", "模拟考试"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Shows the timed ad dialog when an ad is already known. Its dismissal marks
     * isHomeAdDialogDismiss and asks the main activity to show the question-update dialog, so that
     * dialog follows the ad. Without an ad, it only sets isHomeAdDialogShow so the next setData
     * shows the ad if that reply has one. Example: called before the first reply, then a reply
     * with an ad arrives, and the dialog opens from setData.
     */
    public void showHomeAdDialog() {
        if (adBean != null) {
            TimeAdDialog timeAdDialog = new TimeAdDialog(activity);
            timeAdDialog.setAdBean(adBean);
            timeAdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isHomeAdDialogDismiss = true;
                    ((MainTabActivity) activity).showQuestionUpdateDialog(null);
                }
            });
            timeAdDialog.show();
        }else {
            isHomeAdDialogShow = true;
        }
    }

    /**
     * Handles subject changes posted through EventBus on the main thread. "1" and "4" update the
     * preference, field, tab and data, while any other value is ignored. Unlike judgeTime, this
     * path applies no timer check and shows no toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_ChangeSubject eb_changeSubject) {
        if ("1".equals(eb_changeSubject.getSubject_Type())) {
            SharedPreferencesUtils.put("subjectType", "1");
            subjectType = "1";
            switchSubject(0);
            getData("1");
        } else if ("4".equals(eb_changeSubject.getSubject_Type())) {
            SharedPreferencesUtils.put("subjectType", "4");
            subjectType = "4";
            switchSubject(1);
            getData("4");
        }
    }
}

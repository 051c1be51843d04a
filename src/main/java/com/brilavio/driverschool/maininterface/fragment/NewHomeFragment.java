/*
 * Drives the app's home tab: it fetches home data for the current subject ("1" or "4") over HTTP
 * and fills the counters, notice row, message dot, top and bottom carousels and the horizontal
 * feature-zone list, then routes taps to practice, exam, video and purchase screens. Once layout
 * gives fl_ad_group a size, loadBannerAd picks a third-party feed ad by ADManage.getType(), and
 * the ad's failure and close callbacks fall back to initBanner, which reveals the top carousel.
 * The subject is kept in step across the subjectType field, the "subjectType" preference and the
 * host activity's field by judgeTime, switchSubject and the EventBus handler. onResume and
 * onHiddenChanged both call initOnResume, which re-reads the subject and user and reloads the
 * data.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cj.mobile.CJNativeExpress;
import cj.mobile.listener.CJNativeExpressListener;

import cn.admobiletop.adsuyi.ad.ADSuyiBannerAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;

import com.ads.admob.bean.FeedPosition;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.tb.mob.TbManager;
import com.tb.mob.bean.Position;
import com.tb.mob.config.TbFeedConfig;
import com.umeng.analytics.MobclickAgent;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.ad.AMPSADConstant;
import com.brilavio.driverschool.ad.CJADConstant;
import com.brilavio.driverschool.ad.QBADConstant;
import com.brilavio.driverschool.ad.TBADConstant;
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
import com.brilavio.driverschool.bean.ZoneBean;
import com.brilavio.driverschool.databaseutils.AllQuestionDataBaseUtil;
import com.brilavio.driverschool.databaseutils.QuestionRecordTableUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpDataManage;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.mine.MyMessageActivity;
import com.brilavio.driverschool.maininterface.activity.mine.RegisterExamAuthResultActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipGoodsDetailsActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipGoodsListActivity;
import com.brilavio.driverschool.maininterface.activity.practice.ChapterTestActivity;
import com.brilavio.driverschool.maininterface.activity.practice.ExamRecordActivity;
import com.brilavio.driverschool.maininterface.activity.practice.ExamTechActivity;
import com.brilavio.driverschool.maininterface.activity.practice.LearnSelectActivity;
import com.brilavio.driverschool.maininterface.activity.practice.QuestionDetailActivity;
import com.brilavio.driverschool.maininterface.activity.practice.SpecialExerciseActivity;
import com.brilavio.driverschool.maininterface.activity.practice.StartRealTestActivity;
import com.brilavio.driverschool.maininterface.activity.practice.StartTestActivity;
import com.brilavio.driverschool.maininterface.activity.practice.TestRecordActivity;
import com.brilavio.driverschool.maininterface.activity.practice.TimingDetailsActivity;
import com.brilavio.driverschool.maininterface.activity.practice.TongAnActivity;
import com.brilavio.driverschool.maininterface.activity.practice.WrongAndCollectionActivity;
import com.brilavio.driverschool.maininterface.activity.video.VideoActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipExamRoomActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipQuestionsActivity;
import com.brilavio.driverschool.maininterface.adapter.FeatureZoneAdapter;
import com.brilavio.driverschool.utils.ADManage;
import com.brilavio.driverschool.utils.ADSuyiDemoConstant;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.AdHelper;
import com.brilavio.driverschool.utils.BannerManage;
import com.brilavio.driverschool.utils.JumpMiniUtils;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.ScreenInfo;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.utils.UMengEventUtil;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.calretra.amps.ad.nativead.AMPSNativeAd;
import xyz.calretra.amps.ad.nativead.AMPSNativeLoadEventListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;

/**
 * Listens to clicks from every bound button through onClick's id switch, and to pull-to-refresh
 * through onRefresh. The host activity must be a MainTabActivity, because onAttach casts to it and
 * many actions call its methods.
 */
public class NewHomeFragment extends BaseAppFragment implements View.OnClickListener, OnRefreshListener {
    @BindView(R.id.tv_home_msg)
    TextView tv_home_msg;
    @BindView(R.id.tv_title_num)
    TextView tv_title_num;
    @BindView(R.id.tv_package_buyers)
    TextView tv_package_buyers;
    @BindView(R.id.tv_test_scores)
    TextView tv_test_scores;
    @BindView(R.id.tv_home_one)
    TextView tv_home_one;
    @BindView(R.id.tv_home_four)
    TextView tv_home_four;
    @BindView(R.id.rv_feature_zone)
    RecyclerView rv_feature_zone;

    @BindView(R.id.iv_home_msg_hint)
    ImageView iv_home_msg_hint;
    @BindView(R.id.iv_home_msg)
    ImageView iv_home_msg;
    @BindView(R.id.iv_home_msg_close)
    ImageView iv_home_msg_close;
    @BindView(R.id.tr_home_msg)
    TableRow tr_home_msg;
    @BindView(R.id.view_tag)
    View view_tag;
    @BindView(R.id.banner_top)
    Banner banner_top;
    @BindView(R.id.ll_video)
    View ll_video;
    @BindView(R.id.bt_order_practice)
    View bt_order_practice;
    @BindView(R.id.bt_simulation_package)
    View bt_simulation_package;
    @BindView(R.id.bt_simulation_test)
    View bt_simulation_test;
    @BindView(R.id.rl_time_details)
    View rl_time_details;
    @BindView(R.id.iv_ad_video)
    ImageView iv_ad_video;
    @BindView(R.id.tv_home_remind)
    TextView tv_home_remind;

    @BindView(R.id.bt_tochapters)
    View bt_tochapters;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.bt_special_exercise)
    View bt_special_exercise;
    @BindView(R.id.bt_simplify_subject)
    RelativeLayout bt_simplify_subject;
    @BindView(R.id.bt_to_my_error)
    View bt_to_my_error;
    @BindView(R.id.tv_top_banner_tag)
    TextView tv_top_banner_tag;
    /**
     * Holds the ButterKnife binding made in onCreateView. It is released in onDestroyView, and
     * again in onDestroy while the activity is not destroyed.
     */
    private Unbinder mUnbind;
    @BindView(R.id.bt_to_my_testrecords)
    View bt_to_my_testrecords;
    @BindView(R.id.bt_toskills)
    View bt_toskills;
    @BindView(R.id.bt_torandom)
    View bt_torandom;
    @BindView(R.id.iv_ad_st)
    ImageView iv_ad_st;
    @BindView(R.id.tv_random)
    TextView tv_random;
    @BindView(R.id.tv_learn_title)
    TextView tv_learn_title;
    @BindView(R.id.bottom_banner)
    Banner bottom_banner;
    /**
     * Created in loadBannerAd, which runs from initView before any layout callback can call
     * initBanner. initBanner and the subject switches call setUmengClickKeyValue on it, so it must
     * exist by then.
     */
    private BannerManage bottom_bannerManage;
    @BindView(R.id.tv_bottom_banner_tag)
    TextView tv_bottom_banner_tag;
    @BindView(R.id.bt_vip_service)
    RelativeLayout bt_vip_service;
    @BindView(R.id.fl_banner)
    ViewGroup fl_banner;
    /**
     * Set in onAttach; null until the fragment is attached.
     */
    private MainTabActivity mActivity;
    /**
     * Image URLs for the top carousel, index-aligned with bannerBeans. The same list object is
     * handed to banner_top.setImages, and when there is no data it holds a single "" entry so the
     * carousel shows its placeholder image.
     */
    private ArrayList<String> carouselPicUrl = new ArrayList<String>();

    /**
     * Filled in parallel with carouselPicUrl; the top carousel's click handler reads the jump URL
     * from bannerBeans, not from this list.
     */
    private ArrayList<String> carouselLinkUrl = new ArrayList<String>();
    /**
     * Banners shown in the top carousel, in carousel order, so a page position indexes straight
     * into this list for clicks and the "n/total" label.
     */
    private List<BannerBean> bannerBeans;
    /**
     * Shared with FeatureZoneAdapter. It is cleared and refilled in place, so the adapter keeps
     * the same reference and only needs notifyDataSetChanged.
     */
    private List<ZoneBean> zoneBeans = new ArrayList<>();
    private FeatureZoneAdapter zoneAdapter;
    @BindView(R.id.hsv_zone)
    HorizontalScrollView hsv_zone;
    private QuestionRecordTableUtil qRecordDb;
    /**
     * Either "1" or "4"; re-read from the "subjectType" preference in initOnResume and changed by
     * the subject-switch paths.
     */
    private String subjectType = "1";
    @BindView(R.id.iv_home_ad_close)
    ImageView iv_home_ad_close;

    @BindView(R.id.bt_vip)
    ImageView bt_vip;

    /**
     * When non-empty, the random-practice button opens TongAnActivity with this URL instead of
     * random practice.
     */
    private String tonganStudyUrl;

    /**
     * Last home response given to setData; showHomeAdDialog and showSyncFailDialog read it and do
     * nothing useful while it is null.
     */
    private HomeFragmentDataBean dataBean;

    /**
     * Read from the "userID" preference; an empty value means no login, and login-gated actions
     * call activity.toLogin().
     */
    private String userID;

    /**
     * Message IDs from the latest home response. They are compared with, and on opening messages
     * stored into, the preference "sysMessageID" + userID.
     */
    private Set<String> sysMessageID;
    /**
     * 信息流广告容器
     */
    @BindView(R.id.fl_ad_group)
    FrameLayout fl_ad_group;
    /**
     * The current AMPS feed ad, destroyed before each new request and on fragment destroy;
     * onResume resumes it.
     */
    private AMPSNativeAd mNativeAd;
    /**
     * Runs the delayed fallback from autoCloseAd; onNewIntent clears its pending callbacks before
     * loading a fresh ad.
     */
    private Handler initHandler = new Handler();

    /**
     * isHomeAdDialogDismiss becomes true once the home ad dialog chain finishes.
     * isHomeAdDialogShow records a showHomeAdDialog request that arrived before data, so setData
     * can replay it.
     */
    private boolean isHomeAdDialogDismiss = false;
    private boolean isHomeAdDialogShow = false;

    /**
     * The current WMNativeAd request, destroyed before each new load and in onDestroy.
     */
    private WMNativeAd windNativeAd;

    /**
     * Null until the first successful HOME_DATA response. Because it is static, it persists across
     * instances and is also read by the iv_ad_video click handler.
     */
    public static HomeFragmentDataBean homeFragmentDataBean; // 记录首页接口数据（主要记录 广告开关数据 临时使用）

    /**
     * Called when a feed ad is exposed and at the end of showHomeAdDialog. It only acts when the
     * host's isDismissInterstitialAd flag is true. When the top carousel is hidden, meaning an ad
     * is occupying the slot, it clears the ad container after 5000 ms and restores the carousel
     * through initBanner.
     */
    private void autoCloseAd() {
        MainTabActivity mainTabActivity = (MainTabActivity) getActivity();
        if (getActivity() == null || !mainTabActivity.isDismissInterstitialAd) {
            return;
        }
        // A visible carousel means the fallback has already run, so nothing is scheduled.
        if (banner_top != null && banner_top.getVisibility() != View.VISIBLE) {
            initHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fl_ad_group != null) {
                        fl_ad_group.removeAllViews();
                    }
                    initBanner();
                }
            }, 5000);
        }
    }

    /**
     * Builds a list of hard questions for the current subject. It takes the
     * "question_difficult_type" array from the "base_data" JSON preference. For each entry named
     * "难" or "很难", it adds every subject question whose difficulty equals that name and whose
     * isContainPic is non-empty. For example, a question at list index 7 with difficulty "很难"
     * yields a record with sequence 7. The result is null when base_data is empty, the list parses
     * to null, or parsing throws before the list is created.
     */
    private ArrayList<QuestionRecordBean> getDifficultQuestion() {//获取答题记录（困难题）
        ArrayList<QuestionRecordBean> difficultQuestions = null;
        String baseData = SharedPreferencesUtils.get("base_data", "");
        if (!Tool.getInstance().isEmpty(baseData)) {
            try {
                JSONObject jsonObject = new JSONObject(baseData);
                JSONArray difficultTypeJSONArray = jsonObject.optJSONArray("question_difficult_type");
                // A missing "question_difficult_type" key makes the array null, so toString throws
                // and the catch leaves the result null.
                List<SpecialExerciseBaseDataBean> questionDifficultType = AbJsonUtil.fromJson(difficultTypeJSONArray.toString(), new TypeToken<List<SpecialExerciseBaseDataBean>>() {
                });
                if (questionDifficultType != null) {
                    ArrayList<QuestionBean> questionTypes = AllQuestionDataBaseUtil.getInstance(mActivity).getQuestionType(subjectType);
                    difficultQuestions = new ArrayList<>();
                    for (int i = 0; i < questionDifficultType.size(); i++) {
                        for (int j = 0; j < questionTypes.size(); j++) {
                            QuestionBean questionBean = questionTypes.get(j);
                            if ((!Tool.getInstance().isEmpty(questionBean.getIsContainPic())) && (questionDifficultType.get(i).getName().equals("难") || questionDifficultType.get(i).getName().equals("很难"))) {
                                if (questionDifficultType.get(i).getName().equals(questionBean.getDegreeOfDifficulty())) {
                                    QuestionRecordBean questionRecord = new QuestionRecordBean();
                                    questionRecord.setSequence(j);
                                    questionRecord.setQuestionID(questionTypes.get(j).getQuestionID());
                                    difficultQuestions.add(questionRecord);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return difficultQuestions;
    }

    /**
     * Collects every question of the current subject flagged isEasyError. Each record's sequence
     * is its index in the subject's question list, so the result is never null, only possibly
     * empty.
     */
    private ArrayList<QuestionRecordBean> getEasyErrorQuestion() {
        ArrayList<QuestionRecordBean> easyErrorQuestions = new ArrayList<>();
        ArrayList<QuestionBean> questionTypes = AllQuestionDataBaseUtil.getInstance(mActivity).getQuestionType(subjectType);
        for (int i = 0; i < questionTypes.size(); i++) {
            QuestionBean questionBean = questionTypes.get(i);
            if (questionBean.isEasyError()) {
                QuestionRecordBean questionRecord = new QuestionRecordBean();
                questionRecord.setSequence(i);
                questionRecord.setQuestionID(questionBean.getQuestionID());
                easyErrorQuestions.add(questionRecord);
            }
        }

        return easyErrorQuestions;
    }

    /**
     * 初始化顶部轮播图
     */
    private void initBanner() {
        // The bottom carousel's click key follows the subject on every call. The top carousel is
        // only set up while it is GONE, so repeated fallbacks from several ad callbacks do not
        // configure and restart it twice.
        if ("1".equals(subjectType)) {
            bottom_bannerManage.setUmengClickKeyValue("vipAllClick", "homeBottomBanner_one");
        } else {
            bottom_bannerManage.setUmengClickKeyValue("vipAllClick", "homeBottomBanner_four");
        }
        if (banner_top != null && banner_top.getVisibility() == View.GONE) {
            tv_top_banner_tag.setVisibility(View.VISIBLE);
            banner_top.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = banner_top.getLayoutParams();
            // The height keeps a fixed aspect ratio to the container's measured width; for
            // example, a 1080 px width gives (int)(1080 × 0.239) = 258 px. It relies on layout
            // having run, which loadBannerAd ensures.
            layoutParams.height = (int) (fl_banner.getMeasuredWidth() * 0.239F);
            banner_top.setLayoutParams(layoutParams);
            //设置banner样式
            banner_top.setBannerStyle(1);
            //设置图片加载器
            banner_top.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    Tool.getInstance().loadImageWithErrorAndPlaceholder(mActivity, (String) path, R.mipmap.banner1, R.mipmap.banner1, imageView);
                }
            });
            //设置图片集合
            banner_top.setImages(carouselPicUrl);

            //设置点击事件
            banner_top.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Position indexes bannerBeans directly because setData builds it in step with
                    // carouselPicUrl. Jump type 1 opens nothing, but every click is still reported
                    // through adStatistical.
                    if (ListUtils.isNotEmpty(bannerBeans) && bannerBeans.get(position) != null) {
                        if (bannerBeans.get(position).getJumpType() != 1) {
                            AdBean adBean = new AdBean();
                            adBean.setLinkUrl(bannerBeans.get(position).getJump_url());
                            adBean.setJumpType(bannerBeans.get(position).getJumpType());
                            adBean.setJumpKey(bannerBeans.get(position).getJump_key());
                            mActivity.startAdActivity(adBean);
                        }
                        HttpDataManage.adStatistical(bannerBeans.get(position).getAdId(), false);
                    }
                }
            });

            banner_top.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (tv_top_banner_tag != null && bannerBeans != null) {
                        // The label shows the 1-based page over the total; for example, position 0
                        // of 3 banners shows "1/3".
                        tv_top_banner_tag.setText((position + 1) + "/" + bannerBeans.size());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            //设置banner动画效果
            banner_top.setBannerAnimation(Transformer.Default);
            banner_top.isAutoPlay(true);
            banner_top.setDelayTime(5000);
            banner_top.setIndicatorGravity(6);
            banner_top.start();

        }
    }

    private void initEvent(View view) {
        // Every listed view goes to onClick, which dispatches on the view id. ll_learn is looked
        // up directly from the root view because it has no bound field.
        tv_home_msg.setOnClickListener(this);
        iv_home_msg.setOnClickListener(this);
        iv_home_msg_close.setOnClickListener(this);
        tv_home_one.setOnClickListener(this);
        tv_home_four.setOnClickListener(this);
        bt_order_practice.setOnClickListener(this);
        bt_simulation_package.setOnClickListener(this);
        bt_simulation_test.setOnClickListener(this);
        ll_video.setOnClickListener(this);
        bt_toskills.setOnClickListener(this);
        bt_torandom.setOnClickListener(this);
        bt_vip_service.setOnClickListener(this);
        bt_tochapters.setOnClickListener(this);
        rl_time_details.setOnClickListener(this);
        bt_special_exercise.setOnClickListener(this);
        bt_simplify_subject.setOnClickListener(this);
        bt_to_my_error.setOnClickListener(this);
        bt_to_my_testrecords.setOnClickListener(this);
        iv_ad_video.setOnClickListener(this);
        bt_vip.setOnClickListener(this);
        view.findViewById(R.id.ll_learn).setOnClickListener(this);
    }

    /**
     * Returns true when the server sent no IDs. Otherwise it returns false as soon as any server
     * ID is missing from the stored set; for example, server IDs {a, b} against a stored {a} give
     * false, which lights the message dot in setData.
     */
    private boolean isContainsMsgId() {
        if (sysMessageID == null) {
            return true;
        }
        Set<String> msgIDs = SharedPreferencesUtils.get("sysMessageID" + userID);
        for (String s : sysMessageID) {
            if (!msgIDs.contains(s)) {
                return false;
            }
        }
        return true;
    }

    private void judgeTime(int i) {
        // Switches the subject (i 0 → "1", i 1 → "4") subject to the study timer. A pending
        // sign-out with a zeroed timer shows the host's sign-out dialog first. With no running
        // time, the switch happens immediately. Under 10 × 60, i.e. 600 — the ten minutes named in
        // the dialog text — the user is asked to discard the timing. At or above that, the user
        // must sign out first through takePhoto.
        if (Tool.isHaveNotSignOutTime(activity) && FloatTimerBean.totalTime == 0) {
            ((MainTabActivity) activity).showSignOutDialog();
            return;
        }
        if (i == 0) {
            if (FloatTimerBean.totalTime <= 0) {
                if ("1".equals(subjectType)) {
                    AbToastUtil.showToast(mActivity, "您已经在科目一学习，请勿重复点击");
                } else {
                    AbToastUtil.showToast(mActivity, "您已切换到科目一学习");
                    // switchSubject updates the tab visuals and the activity's subject. The
                    // preference and the field are written so that initOnResume and later requests
                    // see "1". getData receives the subject explicitly, so it does not depend on
                    // this ordering.
                    switchSubject(i);
                    SharedPreferencesUtils.put("subjectType", "1");
                    subjectType = "1";
                    getData("1");
                    HttpDataManage.loadIsLearn();
                    bottom_bannerManage.setUmengClickKeyValue("vipAllClick", "homeBottomBanner_one");
                }
            } else {
                if ("1".equals(subjectType)) {
                    AbToastUtil.showToast(mActivity, "您已经在科目一学习，请勿重复点击");
                } else {
                    if (FloatTimerBean.totalTime < 10 * 60) {
                        showLessThanTenMinutesDialog(0, "1");
                    } else {
                        // Sessions of ten minutes or more are not discarded here; the right button
                        // starts sign-out through takePhoto and the left only closes the dialog.
                        final CustomDialog dialog = new CustomDialog(mActivity);
                        dialog.setTipTitle("提示");
                        dialog.setTipContent("签退后才能切换科目哦");
                        dialog.setLeftBtn("取消");
                        dialog.setLeftListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setRightBtn("去签退");
                        dialog.setRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                takePhoto();
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }

        } else if (i == 1) {
            if (FloatTimerBean.totalTime <= 0) {
                if ("4".equals(subjectType)) {
                    AbToastUtil.showToast(mActivity, "您已经在科目四学习，请勿重复点击");
                } else {
                    AbToastUtil.showToast(mActivity, "您已切换到科目四学习");
                    bottom_bannerManage.setUmengClickKeyValue("vipAllClick", "homeBottomBanner_four");
                    subjectType = "4";
                    getData("4");
                    switchSubject(i);
                    SharedPreferencesUtils.put("subjectType", "4");
                    HttpDataManage.loadIsLearn();
                }
            } else {
                if ("4".equals(subjectType)) {
                    AbToastUtil.showToast(mActivity, "您已经在科目四学习，请勿重复点击");
                } else {
                    if (FloatTimerBean.totalTime < 10 * 60) {
                        showLessThanTenMinutesDialog(1, "4");
                    } else {
                        final CustomDialog dialog = new CustomDialog(mActivity);
                        dialog.setTipTitle("提示");
                        dialog.setTipContent("签退后才能切换科目哦");
                        dialog.setLeftBtn("取消");
                        dialog.setLeftListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setRightBtn("去签退");
                        dialog.setRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                takePhoto();
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }


        }
    }

    /**
     * 爱递广告加载
     */
    private void loadAdAiDi() {
        // Loads an auto-refreshing ADSuyiBannerAd into fl_ad_group. When an ad is received, the
        // container is stretched to the screen width with a wrap-content height. Exposure arms
        // autoCloseAd, and a failure or close clears the container and falls back to the top
        // carousel.
        ADSuyiBannerAd banner_ad = new ADSuyiBannerAd(this, fl_ad_group);
        banner_ad.setAutoRefreshInterval(ADSuyiDemoConstant.BANNER_AD_AUTO_REFRESH_INTERVAL);
        banner_ad.setListener(new ADSuyiBannerAdListener() {

            @Override
            public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {
                Log.d("ADSuyiDemoLog", "广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");
                autoCloseAd();
            }

            @Override
            public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
                Log.d("ADSuyiDemoLog", "广告获取成功回调... ");
                ViewGroup.LayoutParams layoutParams = fl_ad_group.getLayoutParams();
                layoutParams.width = (int) ScreenInfo.WIDTH;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                fl_ad_group.setLayoutParams(layoutParams);
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                // A failure callback with a null error leaves the container and carousel
                // untouched.
                if (adSuyiError != null) {
                    Log.d("ADSuyiDemoLog", "onAdFailed----->" + adSuyiError.toString());
                    fl_ad_group.removeAllViews();
                    initBanner();
                }
            }

            @Override
            public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
                Log.d("ADSuyiDemoLog", "广告关闭回调");
                fl_ad_group.removeAllViews();
                initBanner();
            }

            @Override
            public void onAdClick(ADSuyiAdInfo SuyiAdInfo) {
                Log.d("ADSuyiDemoLog", "广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");
            }
        });
        banner_ad.loadAd(ADSuyiDemoConstant.BANNER_AD_POS_ID);
    }

    /**
     * 贝兹广告加载
     */
    private void loadAdBeiZi() {
        // Releases any earlier AMPS ad before the field is replaced, so only one is held and later
        // destroyed.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        // The width comes from fl_ad_group.getWidth(), which is only non-zero after layout, hence
        // the call from the global-layout callback or later. The request asks for one ad, 120 dp
        // high, with a 5000 ms timeout.
        AMPSRequestParameters build = new AMPSRequestParameters.Builder().setSpaceId(AMPSADConstant.EXPRESS_AD_POS_ID).setTimeOut(5000).setWidth(fl_ad_group.getWidth()).setHeight(ScreenInfo.dp2px(120)).setAdCount(1).build();
        mNativeAd = new AMPSNativeAd(getActivity(), build, new AMPSNativeLoadEventListener() {
            @Override
            public void onAmpsAdLoad(List<AMPSNativeAdExpressInfo> list) {
                Log.e("amps_log_tag", " onAmpsAdLoad");
                // Only the first returned ad is used; it shows nothing until render() is called
                // below and onRenderSuccess adds its view.
                final AMPSNativeAdExpressInfo ampsNativeAdExpressInfo = list.get(0);
                ampsNativeAdExpressInfo.setAMPSNativeAdExpressListener(new AMPSNativeAdExpressListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        UMengEventUtil.eventADSuccessful("banner");
                        Log.e("amps_log_tag", " onRenderSuccess");
                        // Clearing first keeps at most one ad view in the container when a new
                        // render replaces an older one.
                        fl_ad_group.removeAllViews();
                        fl_ad_group.addView(view);
                    }

                    @Override
                    public void onRenderFail(View view, String failReason, int code) {
                        UMengEventUtil.eventADFail("banner", String.valueOf(code), failReason);
                        Log.e("amps_log_tag", " onRenderFail");
                        initBanner();
                    }

                    @Override
                    public void onAdShow() {
                        UMengEventUtil.eventADShow("banner");
                        Log.e("amps_log_tag", " onAdShow");
                        autoCloseAd();
                    }

                    @Override
                    public void onAdClicked() {
                        Log.e("amps_log_tag", " onAdClicked");
                    }

                    @Override
                    public void onAdClosed(View view) {
                        Log.e("amps_log_tag", " onAdClosed");
                        fl_ad_group.removeAllViews();
                        initBanner();
                    }

                });
                //注意，确保调用render
                ampsNativeAdExpressInfo.render();
            }

            @Override
            public void onAmpsAdFailed(AMPSError ampsError) {
                UMengEventUtil.eventADFail("banner", ampsError.getCode(), ampsError.getMessage());
                Log.e("amps_log_tag", " onAdError code:" + ampsError.getCode() + " message:" + ampsError.getMessage());
                initBanner();
            }

        });
        mNativeAd.loadAd();
        UMengEventUtil.eventADRequests("banner");
    }

    private void loadAdCj() {
        // Requests an express ad sized to the top carousel's current width. On success it replaces
        // the container's content, and on show it arms autoCloseAd. Close or error falls back to
        // initBanner.
        CJNativeExpress nativeExpress = new CJNativeExpress();
        nativeExpress.loadAd(activity, banner_top.getWidth(), 0, CJADConstant.EXPRESS_AD_POS_ID, new CJNativeExpressListener() {
            //广告加载成功回调
            @Override
            public void loadSuccess(View adView) {
                // The callback can arrive after the view is unbound, in which case nothing is
                // added.
                if (fl_ad_group == null) {
                    return;
                }
                UMengEventUtil.eventADSuccessful("banner");
                LogUtil.getInstance();
                LogUtil.i("CJ_LOG_TAG", "CJNativeExpress--广告加载成功");
                fl_ad_group.removeAllViews();
                fl_ad_group.addView(adView);
            }

            //用户点击广告回调
            @Override
            public void onClick(View view) {
                LogUtil.getInstance();
                LogUtil.i("CJ_LOG_TAG", "CJNativeExpress--用户点击广告");
            }

            //广告关闭
            @Override
            public void onClose(View adView) {
                LogUtil.getInstance();
                LogUtil.i("CJ_LOG_TAG", "CJNativeExpress--广告关闭");
                fl_ad_group.removeAllViews();
                initBanner();
            }

            //加载广告失败回调
            @Override
            public void onError(String s, String s1) {
                UMengEventUtil.eventADFail("banner", s, s1);
                LogUtil.getInstance();
                LogUtil.i("CJ_LOG_TAG", "CJNativeExpress--加载广告失败--" + "code:" + s + "--e:" + s1 + "--广告加载失败");
                initBanner();
            }

            //广告曝光回调
            @Override
            public void onShow(View view) {
                UMengEventUtil.eventADShow("banner");
                LogUtil.getInstance();
                LogUtil.i("CJ_LOG_TAG", "CJNativeExpress--开始展示广告");
                autoCloseAd();
            }
        });

        UMengEventUtil.eventADRequests("banner");
    }

    private void loadAdData(List<BannerBean> list) {
        // The bottom carousel and its page label are only visible for a non-empty list. The
        // manager still receives the list either way, so an empty response also clears its
        // content.
        if (ListUtils.isNotEmpty(list)) {
            bottom_banner.setVisibility(View.VISIBLE);
            tv_bottom_banner_tag.setVisibility(View.VISIBLE);
        } else {
            bottom_banner.setVisibility(View.GONE);
            tv_bottom_banner_tag.setVisibility(View.GONE);
        }
        bottom_bannerManage.setData(list);
    }

    private void loadAdQB() {
        //信息流广告加载
        TbManager.loadFeed(
                new TbFeedConfig.Builder()
                        .codeId(QBADConstant.EXPRESS_AD_POS_ID)//广告id
                        .viewWidth(ScreenInfo.px2dp(fl_ad_group.getMeasuredWidth()))//渲染view宽高
                        .viewHigh(120)
                        .build(),
                getActivity(),
                new TbManager.FeedLoadListener() {

                    @Override
                    public void onLoad(FeedPosition feedPosition) {
                        LogUtil.d("QB_LOG_TAG", "------onLoad------feedPosition=" + feedPosition);
                        //广告获取成功
                        UMengEventUtil.eventADSuccessful("banner");
                        fl_ad_group.removeAllViews();
                        feedPosition.showFeed(getActivity(), fl_ad_group);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        LogUtil.d("QB_LOG_TAG", "------onFail------errorMsg=" + errorMsg);
                        //广告加载失败
                        UMengEventUtil.eventADFail("banner", "", errorMsg);
                        initBanner();
                    }

                    @Override
                    public void onExposure(Position position) {
                        LogUtil.d("QB_LOG_TAG", "------onExposure------position=" + position);
                        //广告曝光
                        UMengEventUtil.eventADShow("banner");
                        autoCloseAd();
                    }

                    @Override
                    public void onClicked() {
                        LogUtil.d("QB_LOG_TAG", "------onClicked------");
                        //广告点击
                    }

                    @Override
                    public void onDismiss() {
                        LogUtil.d("QB_LOG_TAG", "------onDismiss------");
                        //广告点击关闭
                        fl_ad_group.removeAllViews();
                        initBanner();
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.d("QB_LOG_TAG", "------onVideoComplete------");
                        //广告视频播放完成
                    }

                    @Override
                    public void onVideoReady() {
                        LogUtil.d("QB_LOG_TAG", "------onVideoReady------");
                        //广告视频缓冲就绪
                    }
                });

        UMengEventUtil.eventADRequests("banner");
    }

    private void loadAdTB() {
        // Destroys the previous WMNativeAd so only the latest request is held.
        if (windNativeAd != null) {
            windNativeAd.destroy();
            windNativeAd = null;
        }
        Map<String, Object> options = new HashMap<>();
        // Sizes are passed in dp (width) and as 120 for height under the option keys; the request
        // carries the stored userID and asks for one ad.
        options.put("ad_key_width", ScreenInfo.px2dp(fl_ad_group.getWidth()));
        options.put("ad_key_height", 120);
        Log.d("TB_LOG_TAG", ":----------loadAd----------windNativeAd");
        WMNativeAdRequest wmNativeAdRequest = new WMNativeAdRequest(TBADConstant.EXPRESS_AD_POS_ID, SharedPreferencesUtils.get("userID", ""), 1, options);
        windNativeAd = new WMNativeAd(getActivity(), wmNativeAdRequest);
        windNativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
            @Override
            public void onError(WindMillError error, String placementId) {
                Log.d("TB_LOG_TAG", "------onError------" + error.toString() + "--placementId=" + placementId);
                UMengEventUtil.eventADFail("banner", String.valueOf(error.getErrorCode()), error.getMessage());
                initBanner();
            }

            @Override
            public void onFeedAdLoad(String placementId) {
                Log.d("TB_LOG_TAG", "----------onFeedAdLoad----------" + "  placementId=" + placementId);
                // Only the first ad is used. An empty or null list leaves the container and
                // carousel as they are.
                List<WMNativeAdData> data = windNativeAd.getNativeADDataList();
                if (data != null && data.size() > 0) {
                    // 加载成功之后可用sdk进行渲染
                    Log.d("TB_LOG_TAG", ":----------onFeedAdLoad----------" + data.size());
                    WMNativeAdData curAd = data.get(0);
                    curAd.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
                        @Override
                        public void onADExposed(AdInfo info) {
                            Log.d("TB_LOG_TAG", "----------onADExposed----------");
                            UMengEventUtil.eventADShow("banner");
                            autoCloseAd();
                        }

                        @Override
                        public void onADClicked(AdInfo info) {
                            Log.d("TB_LOG_TAG", "----------onADClicked----------");
                        }

                        @Override
                        public void onADError(AdInfo info, WindMillError error) {
                            Log.d("TB_LOG_TAG", "----------onADError----------:" + error.toString());
                            UMengEventUtil.eventADFail("banner", String.valueOf(error.getErrorCode()), error.getMessage());
                            initBanner();
                        }

                        @Override
                        public void onADRenderSuccess(AdInfo info, View view, float width, float height) {
                            Log.d("TB_LOG_TAG", "----------onADRenderSuccess----------:" + width + ":" + height);
                            UMengEventUtil.eventADSuccessful("banner");
                            if (fl_ad_group != null) {
                                fl_ad_group.removeAllViews();
                                fl_ad_group.addView(view);
                            }
                        }
                    });

                    // Choosing an option in the dislike menu removes the ad and restores the
                    // carousel.
                    curAd.setDislikeInteractionCallback(getActivity(), new WMNativeAdData.DislikeInteractionCallback() {
                        @Override
                        public void onShow() {
                            Log.d("TB_LOG_TAG", "----------onShow----------");
                        }

                        @Override
                        public void onSelected(int i, String enforce, boolean b) {
                            Log.d("TB_LOG_TAG", "----------onSelected----------:" + i + ":" + enforce + ":" + b);
                            fl_ad_group.removeAllViews();
                            initBanner();
                        }

                        @Override
                        public void onCancel() {
                            Log.d("TB_LOG_TAG", "----------onCancel----------");
                        }
                    });
                    // Only template (express) ads are rendered by the SDK; any other kind is
                    // reported as a failure and the carousel is shown instead.
                    if (curAd.isExpressAd()) {
                        curAd.render();// 调用模版广告渲染接口
                    } else {
                        Log.d("TB_LOG_TAG", "----------render----------:" + curAd.isExpressAd());
                        UMengEventUtil.eventADFail("banner", "", "非模板素材");
                        initBanner();
                    }
                }
            }
        });
        UMengEventUtil.eventADRequests("banner");
    }

    private void loadBannerAd() {
        // Waits for the first global layout so that fl_ad_group, view_tag's parent and the banners
        // have real measured sizes. The listener removes itself, so this runs once per view. With
        // ads enabled, types 3 to 7 each start one provider and return, leaving the carousel
        // hidden until a fallback. Any other type, or ads being off, goes straight to initBanner.
        fl_ad_group.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fl_ad_group.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                loadView();
                if (ADManage.isShow()) {
                    switch (ADManage.getType()) {
                        case 3:
                            loadAdBeiZi();
                            return;
                        case 4:
                            loadAdAiDi();
                            return;
                        case 5:
                            loadAdCj();
                            return;
                        case 6:
                            loadAdTB();
                            return;
                        case 7:
                            loadAdQB();
                            return;
                    }
                }
                initBanner();
            }
        });
        // Created synchronously in initView, before the layout callback above fires, so initBanner
        // always finds it set.
        bottom_bannerManage = new BannerManage(bottom_banner, activity, R.mipmap.banner1);
        bottom_bannerManage.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The BannerBean is read from the clicked view's tag keyed by its own id, and the
                // click is logged as "BannerClick" with name "bottom_ad_id_" plus the ad id.
                BannerBean tag = (BannerBean) v.getTag(v.getId());
                Map<String, Object> map = new HashMap<>();
                map.put("name", "bottom_ad_id_" + tag.getAdId());
                MobclickAgent.onEventObject(DriverApplication.mContext, "BannerClick", map);
            }
        });
        bottom_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tv_bottom_banner_tag != null && bottom_bannerManage != null && bottom_bannerManage.getBannerBeans() != null) {
                    // Same "n/total" label as the top carousel, using the manager's current list.
                    tv_bottom_banner_tag.setText((position + 1) + "/" + bottom_bannerManage.getBannerBeans().size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadView() {
        // view_tag is set to half its parent's measured width and then slides along as the feature
        // list scrolls horizontally.
        ViewGroup parent = (ViewGroup) view_tag.getParent();
        ViewGroup.LayoutParams layoutParams = view_tag.getLayoutParams();
        layoutParams.width = (int) (parent.getMeasuredWidth() / 2f);
        view_tag.setLayoutParams(layoutParams);
        //设置滚动监听
        rv_feature_zone.getViewTreeObserver().
                addOnScrollChangedListener(new ViewTreeObserver.
                        OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        if (rv_feature_zone == null) {
                            return;
                        }
                        //计算view可以滑动的距离
                        float scrollXDistance = rv_feature_zone.computeHorizontalScrollRange() - rv_feature_zone.getWidth();
                        //计算当前已经滑动的距离
                        float currentXDistance = rv_feature_zone.computeHorizontalScrollOffset();
                        //计算当前滚动距离占总滚动距离的比例
                        float rate = currentXDistance / scrollXDistance;
                        //设置顶部修饰框的移动距离
                        float translationX = rate * view_tag.getMeasuredWidth();
                        view_tag.setTranslationX(translationX);
                    }
                });

        ViewGroup.LayoutParams layoutParams1 = bottom_banner.getLayoutParams();
        // Gives the bottom carousel the same 0.239 width-to-height ratio as the top one.
        layoutParams1.height = (int) (bottom_banner.getMeasuredWidth() * 0.239F);
        bottom_banner.setLayoutParams(layoutParams1);
    }

    public static NewHomeFragment newInstance() {
        return new NewHomeFragment();
    }

    private void onComplete() {
        // Stops both the refresh and load-more indicators; both HOME_DATA callbacks call it first.
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            mRefresh.setLoadingMore(false);
        }
    }

    private void onZoneItemClick(int position) {
        // Jump values "17" to "21" open built-in screens; "18" to "21" require login. Any other
        // value is treated as an ad target and passed to the host's startAdActivity with its jump
        // type, key and goods type.
        ZoneBean zoneBean = zoneBeans.get(position);

        switch (zoneBean.getJump_url()) {
            case "17":
                //特色专栏-专项练习
                startActivity(new Intent(mActivity, SpecialExerciseActivity.class));
                break;
            case "18":
                //特色专栏-我的错题
                if (Tool.getInstance().isEmpty(userID)) {
                    activity.toLogin();
                } else {
                    startActivity(new Intent(getActivity(), WrongAndCollectionActivity.class));
                }
                break;
            case "19":
                //特色专栏-考试记录
                if (Tool.getInstance().isEmpty(userID)) {
                    activity.toLogin();
                } else {
                    // The break right after the first start means only one of the two record
                    // screens opens.
                    if (DriverApplication.isShowVipTiKu) {
                        startActivity(new Intent(mActivity, ExamRecordActivity.class));
                        break;
                    }
                    startActivity(new Intent(mActivity, TestRecordActivity.class));

                }
                break;
            case "20":
                //特色专栏-获取学时
                if (Tool.getInstance().isEmpty(userID)) {
                    activity.toLogin();
                } else {
                    Intent intent = new Intent(getActivity(), TimingDetailsActivity.class);
                    // The timing screen's tab is 0 for subject "1" and 1 otherwise.
                    intent.putExtra("current_tag", subjectType.equals("1") ? 0 : 1);
                    startActivity(intent);
                }
                break;

            case "21":
                //特色专栏-视频课程
                if (Tool.getInstance().isEmpty(userID)) {
                    activity.toLogin();
                } else {
                    startActivity(new Intent(getActivity(), VideoActivity.class));
                }
                break;
            default:
                AdBean adBean = new AdBean();
                adBean.setLinkUrl(zoneBean.getJump_url());
                adBean.setJumpType(zoneBean.getJumpType());
                adBean.setJumpKey(zoneBean.getJump_key());
                adBean.setGoodsType(zoneBean.getGoodsType());
                mActivity.startAdActivity(adBean);
                break;
        }
    }

    private void setData(HomeFragmentDataBean dataBean) {
        // dataBean is stored before the replay so showHomeAdDialog sees it. The pending flag is
        // then cleared, so a request is replayed at most once.
        this.dataBean = dataBean;
        if (isHomeAdDialogShow) {
            showHomeAdDialog();
        }
        isHomeAdDialogShow = false;

        if (!TextUtils.isEmpty(dataBean.getTonganStudyUrl())) {
            this.tonganStudyUrl = dataBean.getTonganStudyUrl();
            tv_random.setText("货运从业");
        }
        DriverApplication.IS_SHOW_HOME_AD = false;
        carouselPicUrl.clear();
        carouselLinkUrl.clear();
        List<BannerBean> allBanners = dataBean.getNew_banner_narrow();
        bannerBeans = new ArrayList<>();
        if (ListUtils.isNotEmpty(allBanners)) {
            for (int i = 0; i < allBanners.size(); i++) {
                // Entries with adId "10" are left out of the carousel images and of bannerBeans,
                // so carousel positions match bannerBeans indexes.
                if (!TextUtils.equals(allBanners.get(i).getAdId(), "10")) {
                    carouselPicUrl.add(allBanners.get(i).getImg_url());
                    carouselLinkUrl.add(allBanners.get(i).getJump_url());
                    bannerBeans.add(allBanners.get(i));
                }
            }
            banner_top.setImages(carouselPicUrl);
            banner_top.start();
        } else if (carouselPicUrl != null && carouselPicUrl.size() == 0 && banner_top != null) {
            carouselPicUrl.add("");
            banner_top.setImages(carouselPicUrl);
            banner_top.start();
        }
        String newAllQue = dataBean.getAll_question();
        String newALLQueNum = "0";
        String initQuestion = SharedPreferencesUtils.get("initQuestion", "0");
        // The answered count is only computed when the "initQuestion" preference is "1" and a user
        // is logged in. It counts status 1 as right and 2 as wrong and skips 0; for example, 30
        // right and 5 wrong with all_question "1500" show "35/1500 题". Otherwise it shows "0/…".
        if (!TextUtils.isEmpty(initQuestion) && "1".equals(initQuestion) && !Tool.getInstance().isEmpty(userID)) {
            int rightNum = 0;
            int errorNum = 0;
            qRecordDb = QuestionRecordTableUtil.getInstance(mActivity);
            qRecordDb.initQuestionRecord(userID, "inorder", subjectType);
            ArrayList<QuestionRecordBean> questionRecordList = qRecordDb.getQuestionRecordList();//答题记录

            if (questionRecordList != null && questionRecordList.size() > 0) {
                for (QuestionRecordBean bean : questionRecordList) {
                    switch (bean.getStatus()) {
                        case 0:
                            break;
                        case 1:
                            rightNum++;
                            break;
                        case 2:
                            errorNum++;
                            break;
                    }
                }
            }

            newALLQueNum = (rightNum + errorNum) + "";
        }
        tv_title_num.setText(newALLQueNum + "/" + newAllQue + " 题");
        tv_package_buyers.setText(dataBean.getBuyVipCount() + " 人购买");
        tv_test_scores.setText(dataBean.getMax_score() + " 分");
        long figure = Long.valueOf(SharedPreferencesUtils.get("notice_tip", "0"));
        // The notice row only appears when there is notice text and more than HOURS_24 has passed
        // since the user last closed it, a time the close button stores under "notice_tip".
        if (!TextUtils.isEmpty(dataBean.getNoticeTips()) && System.currentTimeMillis() - figure > BaseActivity.HOURS_24) {
            tr_home_msg.setVisibility(View.VISIBLE);
            tv_home_msg.setText(dataBean.getNoticeTips());
        } else {
            tr_home_msg.setVisibility(View.GONE);
        }

        sysMessageID = dataBean.getSysMessageID();
        // The dot shows for either unseen message IDs or a non-zero unread count.
        if (!isContainsMsgId() || dataBean.getMessageNoReadCount() != 0) {
            iv_home_msg_hint.setVisibility(View.VISIBLE);
        } else {
            iv_home_msg_hint.setVisibility(View.GONE);
        }
        // The mini-mall entry is only shown when image, mini id and path are all non-empty. Glide
        // loads the image, and only then is iv_ad_st made visible and clickable.
        if (dataBean.getFuRiMiniMall() != null && !dataBean.getFuRiMiniMall().getImage().isEmpty() && !dataBean.getFuRiMiniMall().getMiniId().isEmpty()) {
            if (!dataBean.getFuRiMiniMall().getPath().isEmpty()) {
                Glide.with(getActivity()).load(dataBean.getFuRiMiniMall().getImage()).placeholder(0).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        iv_ad_st.setImageDrawable(resource);
                        iv_ad_st.setVisibility(View.VISIBLE);
                        iv_ad_st.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpMiniUtils.jumpFuRiMal(getActivity(), dataBean.getFuRiMiniMall().getMiniId(), dataBean.getFuRiMiniMall().getPath());
                            }
                        });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        }

        // Refills the shared list in place so the adapter bound in initView sees the new items.
        zoneBeans.clear();
        zoneBeans.addAll(dataBean.getFeatureList());
        zoneAdapter.notifyDataSetChanged();
    }

    /**
     * 切科目时 学时时长<10分钟
     */
    private void showLessThanTenMinutesDialog(final int position, final String toChangeSub) {
        // Shown when switching subjects with a running timer under ten minutes. Confirming clears
        // the timer, hides and refreshes the host's floating timer view, and then performs the
        // same switch steps as an untimed switch; cancelling changes nothing. The dialog cannot be
        // cancelled by back.
        CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setTipTitle("小乔提醒");
        dialog.setTipContent("您正准备切换科目，需结束当前计时，但您本次学习时长未满10分钟，若现在签退则此次计时无效，是否继续签退");
        dialog.setLeftBtn("取消");
        dialog.setRightBtn("确定");
        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                FloatTimerBean.clearTime();
                FloatTimerBean.toShow = false;
                mActivity.getDragger().refresh();
                AbToastUtil.showToast(mActivity, "您已切换到" + (position == 0 ? "科目一" : "科目四") + "学习");
                switchSubject(position);
                SharedPreferencesUtils.put("subjectType", toChangeSub);
                subjectType = toChangeSub;
                getData(toChangeSub);
                if ("1".equals(subjectType)) {
                    bottom_bannerManage.setUmengClickKeyValue("vipAllClick", "homeBottomBanner_one");
                } else {
                    bottom_bannerManage.setUmengClickKeyValue("vipAllClick", "homeBottomBanner_four");
                }
            }
        });
        dialog.show();
    }

    private void showSyncFailDialog() {
        // Describes the last failed timing upload when the home data includes one. Type 1 sends
        // the user to RegisterExamAuthResultActivity with request code 0x201, which
        // onActivityResult uses to clear the timer. Type 2 offers the phone dialer or a plain
        // acknowledgement. Any other type shows the dialog without content or listeners set here.
        if (dataBean == null || dataBean.getTimingFailMsgDialog() == null) {
            return;
        }
        int type = dataBean.getTimingFailMsgDialog().type;
        String tips = dataBean.getTimingFailMsgDialog().tips;
        CustomDialog customDialog = new CustomDialog(activity);
        customDialog.setTipTitle("提示");
        customDialog.setCancelable(true);
        customDialog.setCanceledOnTouchOutside(false);
        switch (type) {
            case 1:
                customDialog.setTipContent("您的上条学时 “上传失败（" + tips + "）”,为避免再次计时无效，请：去同步更新备案信息。");
                customDialog.setLeftBtn(false);
                customDialog.setRightBtn("去同步");
                customDialog.setRightListener(view -> {
                    customDialog.dismiss();
                    startActivityForResult(new Intent(activity, RegisterExamAuthResultActivity.class), 0x201);
                });
                break;
            case 2:
                customDialog.setTipContent("您的上条学时 “上传失败（" + tips + "）”,请联系驾校处理。");
                customDialog.setLeftBtn("联系客服");
                customDialog.setRightBtn("我知道了");
                customDialog.setLeftListener(view -> {
                    customDialog.dismiss();
                    // ACTION_DIAL only opens the dialer with the number filled in; it places no
                    // call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:02000000000"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                });
                customDialog.setRightListener(view -> {
                    customDialog.dismiss();
                });
                break;
        }

        customDialog.show();
    }

    private void switchSubject(int i) {
        // the tabs' subject checks (isTimeStudy) read the activity's field, so it follows the switch
        mActivity.subjectType = i == 0 ? "1" : "4";
        // The activity's subject is updated even when the fragment's views are unbound; the tab
        // styling and labels only change while they exist.
        if (tv_home_one != null) {
            if (i == 0) {
                tv_home_one.setTextColor(getResources().getColor(R.color.text_blue));
                tv_home_one.setBackgroundResource(R.drawable.shape_underline_blue_tiny);
                tv_home_four.setTextColor(getResources().getColor(R.color.text_black));
                tv_home_four.setBackgroundResource(0);
                iv_ad_video.setImageResource(R.mipmap.icon_real_exam_main01);
                tv_learn_title.setText("科一计时学习");
            } else {
                tv_home_four.setTextColor(getResources().getColor(R.color.text_blue));
                tv_home_four.setBackgroundResource(R.drawable.shape_underline_blue_tiny);
                tv_home_one.setTextColor(getResources().getColor(R.color.text_black));
                tv_home_one.setBackgroundResource(0);
                iv_ad_video.setImageResource(R.mipmap.icon_real_exam_main04);
                tv_learn_title.setText("科四计时学习");
            }
        }
    }

    public void getData(String type) {
        // Posts the same subject_type body to two endpoints, HOME_DATA and HOME_INDEX_MODULE. Both
        // responses arrive later through the callbacks, so the caller must not expect data on
        // return.
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("subject_type", type);
        HttpUtils.post(HttpUrl.getInstance().HOME_DATA, "首页数据", requestBody, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                onComplete();
                // On a network error, a carousel with no images gets a single "" entry so it shows
                // its placeholder instead of staying empty.
                if (carouselPicUrl != null && carouselPicUrl.size() == 0 && banner_top != null) {
                    carouselPicUrl.add("");
                    banner_top.setImages(carouselPicUrl);
                    banner_top.start();
                }
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                onComplete();

                if (response.optInt("code") == 200) {
                    JSONObject jsonObject = response.optJSONObject("data");
                    // The parsed response replaces the static homeFragmentDataBean. The ad
                    // interval, switches and rate below are stored even if the view is gone.
                    homeFragmentDataBean = AbJsonUtil.fromJson(jsonObject.toString(), HomeFragmentDataBean.class);

                    //第三方广告时间
                    AdHelper.BACKGROUND_TIMEOUT = homeFragmentDataBean.getThirdAdInterval();
                    //广告开关数据
                    SharedPreferencesUtils.put("thirdAdSwitch", homeFragmentDataBean.getThirdAdSwitch().toString());
                    // The rate starts at 1 and is replaced by the rate of the province matching
                    // the student's province id. A city setting overrides that: its rate if status
                    // is true, 0 otherwise. For example, province rate 0.5 with a disabled city
                    // switch gives 0.
                    float rate = 1f;
                    if (homeFragmentDataBean.getThirdAdSwitchProvince() != null) {
                        for (HomeFragmentDataBean.ThirdAdProvince province : homeFragmentDataBean.getThirdAdSwitchProvince()) {
                            if (homeFragmentDataBean.getStudentProvinceId() == province.getProvinceId()) {
                                rate = province.getRate();
                                break;
                            }
                        }
                    }
                    if (homeFragmentDataBean.getThirdAdSwitchCity() != null) {
                        if (homeFragmentDataBean.getThirdAdSwitchCity().isStatus()) {
                            rate = homeFragmentDataBean.getThirdAdSwitchCity().rate;
                        } else {
                            rate = 0f;
                        }
                    }
                    ADManage.setAdRate(rate, homeFragmentDataBean.getPlatformAdSwitch());
                    SharedPreferencesUtils.put("platformAdSwitch", AbJsonUtil.toJson(homeFragmentDataBean.getPlatformAdSwitch()));
                    SharedPreferencesUtils.put("thirdAdRate", rate);

                    DriverApplication.isBigCarStudent = homeFragmentDataBean.getIsBigCarStudent() == 1;
                    DriverApplication.isMakeUpStudent = homeFragmentDataBean.getIsMakeUpStudent() == 1;
                    // Global flags and ad settings are already applied; only the view updates are
                    // skipped once the views are unbound.
                    if (banner_top == null) {
                        return;
                    }
                    setData(homeFragmentDataBean);
                    loadAdData(homeFragmentDataBean.getBottom_banner_narrow());
                } else {
                    AbToastUtil.showToast(mActivity, response.optString("message"));
                }
            }
        });

        //获取首页功能模块
        HttpUtils.post(HttpUrl.getInstance().HOME_INDEX_MODULE, "首页功能模块", requestBody, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // Any code other than 200 shows the server's message as a toast; network errors
                // are ignored.
                if (response.optInt("code") == 200) {
                    JSONObject jsonObject = response.optJSONObject("data");
                    String module = jsonObject.optString("module");
                    ArrayList<HomeModuleBean> homeModuleBeanArrayList = AbJsonUtil.fromJson(module, new TypeToken<ArrayList<HomeModuleBean>>() {
                    });
                    if (homeModuleBeanArrayList != null) {
                        for (HomeModuleBean homeModuleBean : homeModuleBeanArrayList) {
                        }
                    }
                } else {
                    AbToastUtil.showToast(mActivity, response.optString("message"));
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    public void initOnResume() {
        // Re-reads the subject and the user because either may have changed in another screen. It
        // reports the practice record through DONE_RECORD, aligns the tabs and reloads the home
        // data for that subject.
        subjectType = SharedPreferencesUtils.get("subjectType", "1");

        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("subject_type", subjectType);
        HttpUtils.post(HttpUrl.getInstance().DONE_RECORD, "保存做题记录", requestBody, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                isSucceed(response);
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

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Order matters: loadBannerAd creates bottom_bannerManage and schedules the layout
        // callback before any data arrives. The feature list gets a horizontal layout manager and
        // an adapter over the shared zoneBeans list, whose item clicks go to onZoneItemClick.
        userID = SharedPreferencesUtils.get("userID", "");
        mRefresh.setOnRefreshListener(this);
        mRefresh.setLoadMoreEnabled(false);
        loadBannerAd();
        initEvent(rootView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rootView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_feature_zone.setLayoutManager(linearLayoutManager);
        zoneAdapter = new FeatureZoneAdapter(zoneBeans);
        rv_feature_zone.setAdapter(zoneAdapter);
        zoneAdapter.setItemListener(position -> {
            onZoneItemClick(position);
        });
    }

    public boolean isHomeAdDialogDismiss() {
        // Lets the host check whether the home ad dialog chain has finished.
        return isHomeAdDialogDismiss;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the sync screen opened by showSyncFailDialog clears the
        // stored timing data.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x201) {
            FloatTimerBean.clearTime();
            AbToastUtil.showToast(getActivity(), "清空计时数据");
        }

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casting here fails with ClassCastException for any host other than MainTabActivity.
        this.mActivity = (MainTabActivity) activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_tochapters: // 章节练习
                startActivity(new Intent(mActivity, ChapterTestActivity.class));
                break;
            case R.id.bt_torandom: // 随机练习
                // tonganStudyUrl is set, and the button relabelled, by setData whenever the
                // response carries a study URL.
                if (!TextUtils.isEmpty(tonganStudyUrl)) {
                    Intent intent = new Intent(getActivity(), TongAnActivity.class);
                    intent.putExtra("webviewURL", tonganStudyUrl);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
                    intent.putExtra("listType", QuestionDetailActivity.LIST_TYPE_RANDOM_PRACTICE);
                    startActivity(intent);
                }
                break;
            case R.id.bt_toskills: // 驾考技巧
                startActivity(new Intent(mActivity, ExamTechActivity.class));
                break;
            case R.id.bt_special_vip:
                Intent intent = new Intent(getActivity(), VipGoodsListActivity.class);
                Bundle bundle = new Bundle();
                // The goods list receives the subject as an int, 1 or 4.
                bundle.putInt("reservedIndex", Integer.parseInt(subjectType));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.bt_vip_service:
                SharedPreferencesUtils.put("isShowNew01", false);
                // Switches the host to its fragment index 2 and clears the "isShowNew01"
                // preference.
                mActivity.showFragment(2);
                break;
            case R.id.tv_home_msg:
                CommonDialog commonDialog = new CommonDialog(getActivity(), tv_home_msg.getText().toString());
                commonDialog.setTitle("温馨提示");
                commonDialog.show();
                break;
            case R.id.rl_time_details:
            case R.id.bt_totimedetail:
                if (Tool.getInstance().isEmpty(userID)) {
                    activity.toLogin();
                } else {
                    Intent i = new Intent(getActivity(), TimingDetailsActivity.class);
                    i.putExtra("current_tag", subjectType.equals("1") ? 0 : 1);
                    startActivity(i);
                }
                break;
            case R.id.ll_video:
                if (Tool.getInstance().isEmpty(userID)) {
                    activity.toLogin();
                } else {
                    startActivity(new Intent(getActivity(), VideoActivity.class));
                }
                break;
            case R.id.bt_simulation_test: // 科目顶部 模拟考试
                if (Tool.getInstance().isEmpty(userID)) {
                    activity.toLogin();
                } else {
                    Intent intents = new Intent(getActivity(), StartTestActivity.class);
                    intents.putExtra("listType", StartTestActivity.LIST_TYPE_SIMULATION);
                    startActivity(intents);
                }

                break;
            case R.id.bt_simulation_package:
                startActivity(new Intent(mActivity, VipQuestionsActivity.class));
                break;
            case R.id.bt_order_practice:
                Intent intent1 = new Intent(mActivity, QuestionDetailActivity.class);
                intent1.putExtra("listType", QuestionDetailActivity.LIST_TYPE_INORDER);
                startActivity(intent1);
                break;
            case R.id.tv_home_four:
                judgeTime(1);
                break;
            case R.id.tv_home_one:
                judgeTime(0);
                break;
            case R.id.iv_home_msg:
                if (TextUtils.isEmpty(userID) || "".equals(userID)) {
                    activity.toLogin();
                } else {
                    if (sysMessageID != null) {
                        // Storing the current IDs marks them as seen, so isContainsMsgId returns
                        // true until the server sends a new ID.
                        SharedPreferencesUtils.put("sysMessageID" + userID, sysMessageID);
                    }
                    iv_home_msg_hint.setVisibility(View.GONE);
                    startActivity(new Intent(mActivity, MyMessageActivity.class));
                }
                break;
            case R.id.iv_home_msg_close:
                // Records when the notice was closed; setData hides it for HOURS_24 after this
                // time.
                SharedPreferencesUtils.put("notice_tip", "" + System.currentTimeMillis());
                tr_home_msg.setVisibility(View.GONE);
                break;
            case R.id.bt_to_my_error:
                if (Tool.getInstance().isEmpty(userID)) {
                    activity.toLogin();
                } else {

                    startActivity(new Intent(getActivity(), WrongAndCollectionActivity.class));

                }

                break;
            case R.id.bt_special_exercise:
                startActivity(new Intent(mActivity, SpecialExerciseActivity.class));
                break;

            case R.id.bt_simplify_subject: // 科目顶部 科四专区
                SharedPreferencesUtils.put("isShowNew02", false);
                mActivity.showFragment(4);
                break;

            case R.id.bt_vip:
                startActivity(new Intent(mActivity, VipExamRoomActivity.class));
                break;
            case R.id.bt_to_my_testrecords:// 我的考试
                // Checks the stored userID directly instead of the userID field.
                if (SharedPreferencesUtils.get("userID", "").equals("")) {
                    activity.toLogin();
                } else {
                    if (DriverApplication.isShowVipTiKu) {
                        startActivity(new Intent(mActivity, ExamRecordActivity.class));
                        break;
                    }
                    startActivity(new Intent(mActivity, TestRecordActivity.class));

                }
                break;
            case R.id.iv_ad_video:
                // A purchased real exam (getRealExamIsBuy() == 1) starts StartRealTestActivity
                // with the goods id; otherwise the goods detail page opens for purchase. Without
                // home data a toast asks for a reload.
                if (homeFragmentDataBean != null) {
                    if (homeFragmentDataBean.getRealExamIsBuy() == 1) {
                        Intent mIntent = new Intent(getActivity(), StartRealTestActivity.class);
                        mIntent.putExtra("goods_id", homeFragmentDataBean.getRealExamGoodsId());
                        startActivity(mIntent);
                    } else {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("goodsID", homeFragmentDataBean.getRealExamGoodsId());
                        activity.startActivity(bundle1, VipGoodsDetailsActivity.class);
                    }
                } else {
                    AbToastUtil.showToast(activity, "首页数据为空，请重新加载");
                }
                break;
            case R.id.ll_learn:
                startActivity(new Intent(getActivity(), LearnSelectActivity.class));
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Binding and initView run inside the try, so an exception there is only logged and the
        // inflated view is still returned.
        View view = inflater.inflate(R.layout.fragment_new_home, container, false);
        try {
            mUnbind = ButterKnife.bind(this, view);
            initView(view, savedInstanceState);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only while the host is not destroyed, then releases both native ad objects.
        if (!mActivity.isDestroy()) {
            try {
                mUnbind.unbind();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        if (windNativeAd != null) {
            windNativeAd.destroy();
            windNativeAd = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding with the view, leaving the bound fields null, which
        // later callbacks test before use.
        mUnbind.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_ChangeSubject eb_changeSubject) {
        // Handles subject changes posted over EventBus on the main thread. Only "1" and "4" are
        // accepted, and each updates the preference, field, tabs and data without the timer checks
        // of judgeTime.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again after being hidden reloads its state, just as it does in
        // onResume.
        if (!hidden) {
            initOnResume();
        }
    }


    public void onNewIntent(Intent intent) {
        // An intent with TAG "new_ad" and ads enabled cancels pending autoCloseAd fallbacks and
        // hides the top carousel, then requests a fresh ad of the configured type. Hiding the
        // carousel lets a later initBanner configure it again and makes autoCloseAd treat the ad
        // as occupying the slot.
        if (intent.hasExtra("TAG") && intent.getStringExtra("TAG").equals("new_ad") && ADManage.isShow()) {
            initHandler.removeCallbacksAndMessages(null);
            banner_top.setVisibility(View.GONE);
            tv_top_banner_tag.setVisibility(View.GONE);
            switch (ADManage.getType()) {
                case 3:
                    loadAdBeiZi();
                    break;
                case 4:
                    loadAdAiDi();
                    break;
                case 5:
                    loadAdCj();
                    break;
                case 6:
                    loadAdTB();
                    break;
                case 7:
                    loadAdQB();
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the current subject; onComplete stops the spinner when the
        // response arrives.
        getData(subjectType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads data on every resume and resumes the AMPS ad if one is held.
        initOnResume();
        if (mNativeAd != null) {
            mNativeAd.resume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The top carousel autoplays only between onStart and onStop.
        banner_top.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner_top.stopAutoPlay();
    }

    public void showHomeAdDialog() {
        // With data present, shows the TimeAdDialog when the response includes a dialog ad.
        // Otherwise the dismiss listener runs at once with a null dialog, so the host's
        // question-update dialog and showSyncFailDialog follow in both cases. Without data, the
        // request is remembered and setData replays it. autoCloseAd runs on every call.
        if (dataBean != null) {
            //广告dialog逻辑，处理完判空
            DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isHomeAdDialogDismiss = true;
                    ((MainTabActivity) activity).showQuestionUpdateDialog(null);
                    showSyncFailDialog();
                }
            };
            if (dataBean.getDialogAd() != null) {
                TimeAdDialog adDialog = new TimeAdDialog(activity);
                adDialog.setAdBean(dataBean.getDialogAd());
                adDialog.setOnDismissListener(onDismissListener);
                adDialog.show();
            } else {
                onDismissListener.onDismiss(null);
            }
        } else {
            isHomeAdDialogShow = true;
        }
        autoCloseAd();
    }

    public void takePhoto() {
        // Starts the host's photo flow for the current subject; judgeTime uses it as the sign-out
        // step before a subject change.
        mActivity.toPhoto(true, false, subjectType);
    }
}

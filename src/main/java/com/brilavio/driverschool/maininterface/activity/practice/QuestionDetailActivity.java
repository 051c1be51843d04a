/*
 * Shows a pageable list of driving-test questions, one OneQuestionFragment per record, with a
 * numbered answer grid in a bottom panel that the user drags up or taps open. The Intent's
 * listType picks where records come from: local record tables, Intent extras, the favourites table
 * or a static hand-off list for paid sets. Fragments report answers through the ViewPagerAty
 * callbacks, which update statuses, tallies, local tables and an answer buffer posted to the
 * server every five answers and on pause. questionRecords and thisTimeRecords are parallel lists
 * holding the same record objects, so each index taken from one is used on the other.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.tencent.tauth.Tencent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.base.BaseUiListener;
import com.brilavio.driverschool.bean.AdBean;
import com.brilavio.driverschool.bean.CollectQuestionRecordBean;
import com.brilavio.driverschool.bean.EB_ToChangeBgBean;
import com.brilavio.driverschool.bean.QuestionBean;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.bean.QuestionSkillBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.databaseutils.CheckWrongRecordTableUtil;
import com.brilavio.driverschool.databaseutils.CollectRecordTableUtil;
import com.brilavio.driverschool.databaseutils.QuestionRecordTableUtil;
import com.brilavio.driverschool.databaseutils.WrongQuestionRecordTableUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpDataManage;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.paid.VipQuestionSkillActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipQuestionsEndActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipQuestionsStartActivity;
import com.brilavio.driverschool.maininterface.fragment.OneQuestionFragment;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.LightStatusBarUtils;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.utils.RecycleBitmap;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.StatusBarUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.QuestionDetailSettingDialog;
import com.brilavio.driverschool.view.RecycleImageView;
import com.brilavio.driverschool.view.ShadowFrameLayout;
import com.brilavio.driverschool.view.ShareToFriendDialog;
import com.brilavio.driverschool.view.dialog.CommonDialog;
import com.brilavio.driverschool.view.dialog.CustomDialog;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the pager and the answer grid, and implements the ViewPagerAty callbacks that each
 * OneQuestionFragment uses to report answers, move between pages and read the list type, mode and
 * goods id.
 */
public class QuestionDetailActivity extends BaseFloatViewActivity implements
        OneQuestionFragment.ViewPagerAty {
    /**
     * listType codes: each one picks a record source in initQuestionList and decides which toolbar
     * controls are hidden, and setQuestionRecord persists answers only for 1, 5, 6 and 11.
     */
    public static final int LIST_TYPE_INORDER = 1;
    public static final int LIST_TYPE_SIMULATION = 2;
    public static final int LIST_TYPE_EXAM = 3;
    public static final int LIST_TYPE_WRONG = 4;
    public static final int LIST_TYPE_CHAPTER = 5;
    public static final int LIST_TYPE_RANDOM_PRACTICE = 6;
    public static final int LIST_TYPE_CHECK_WRONG = 8;
    public static final int LIST_TYPE_LOOK_MY_TEST = 9;
    public static final int LIST_TYPE_COLLECT = 10; // 收藏列表
    public static final int LIST_TYPE_VIP = 11; // vip考试
    public static final int LIST_TYPE_SKILL = 12; // 解题技巧
    /**
     * Static, so it is shared by every instance of this activity; onDestroy of any instance
     * empties it.
     */
    public static HashMap<Integer, QuestionSkillBean> cacheSkillMap = new HashMap<>();
    /**
     * Duration in ms of the panel and shadow animations; the panel offsets are also derived from
     * it: animationTime * (-1) + 250 = -50 dp for the closed margin and animationTime * (-2) + 100
     * = -500 dp for the open one, so changing it moves both positions.
     */
    protected static final int animationTime = 300;
    /**
     * Static and overwritten by QuestionFragmentAdapter.getItem with the id of the last fragment
     * it built, which need not be the page on screen.
     */
    protected static int questionId;
    public RelativeLayout top_bg;
    public View top_line;
    /**
     * Image views registered by fragments through addToRecycleView; recycleAndFinish releases
     * their bitmaps and empties the list.
     */
    public ArrayList<RecycleImageView> recycleViews = new ArrayList<RecycleImageView>();
    public String goodsID = "";
    public String goodsTitle = "";
    public String orderQuestionID;
    protected QuestionRecordTableUtil qRecordDb;
    /**
     * Records for the current list in pager order; the grid adapter and the fragment adapter hold
     * this same list object, so after initActivity it has to be changed in place, because
     * reassigning the field would leave both adapters on the old list.
     */
    protected ArrayList<QuestionRecordBean> questionRecords = new ArrayList<QuestionRecordBean>();
    protected ArrayList<Integer> questionIDs = new ArrayList<Integer>();
    /**
     * Parallel to questionRecords and filled with the same record objects in initActivity;
     * setQuestionRecord, setWrongQuestionRecord and deleteOneQuestion use one index for both
     * lists, and getItem reads status and answer from here.
     */
    protected ArrayList<QuestionRecordBean> thisTimeRecords = new ArrayList<QuestionRecordBean>();
    protected ArrayList<QuestionBean> questionList = new ArrayList<QuestionBean>();
    /**
     * Maps questionID to the answer chosen this session; answering a question again keeps only the
     * last choice, and the key sets become the wrong and right id lists sent to the result screen
     * for paid sets.
     */
    protected HashMap<Integer, String> wrongChoices = new HashMap<Integer, String>();
    protected HashMap<Integer, String> rightChoices = new HashMap<Integer, String>();
    /**
     * iTotal, iRight and iWrong feed the bottom-bar counters; iNow is the 0-based current page;
     * opModel is 1 after answerBtn and 0 after reciteBtn, starting at 1.
     */
    protected int iTotal = 0, iRight = 0, iWrong = 0, iNow = 0, opModel = 1;
    /**
     * isChecked comes from the Intent for the wrong list and enables getIsAutoClearWrongQuestion;
     * upPull is true while a drag that began on the bottom bar is moving the panel.
     */
    protected boolean isChecked = false, upPull = false;
    /**
     * Number of reports a question needs before getIsAutoClearWrongQuestion returns true; read
     * from preferences with default 1.
     */
    protected int checkedTimes = 1;
    protected FrameLayout shadow, fl_ad_group, fl_banner_ad_group;
    protected FrameLayout fl_banner_ad;
    protected Banner banner_ad;
    protected TextView tv_ad_close;
    protected ShadowFrameLayout shadowGroup;
    protected RelativeLayout topLine;
    protected LinearLayout topinLine, bottomLine, feetView;
    protected TextView doneQ, totalQ, rightNums, wrongNums;
    protected LinearLayout.LayoutParams feetViewLp;
    protected Button answerBtn, reciteBtn;
    protected TextView toptitle, toptitle_all;
    protected String chapterType;
    protected int listType;
    protected GridView gridView;
    protected QuestionFragmentAdapter fragmentAdapter;
    protected GridViewAdapter adapter;
    protected ImageView backBtn;
    protected ViewPager viewPager;
    /**
     * Page index restored from preferences in initActivity; showIfNeedResetDialog reads it
     * afterwards to decide on its toast.
     */
    protected int lastDone = 0;
    /**
     * scale is the display density from initDip2PxParam and must be set before any dp2px call;
     * marginTop is the panel's current top margin in px, kept between the open value dp2px(-500)
     * and the closed value dp2px(-50); moveDis is the net vertical drag of the current gesture and
     * rY the last Y seen.
     */
    protected float scale, moveDis = 0, rX, rY, marginTop;
    protected ShareToFriendDialog shareDialog;
    ImageView share;
    public QuestionSkillBean mSkillBean;
    private LinearLayout ll_collect;
    private ImageView iv_collect;
    private TextView tv_collect;
    private TableRow tr_clean;
    private TextView tv_clean;
    protected String urls;
    protected ImageView delete;
    private TextView configButton;
    private Drawable left_selected, right_selected, left_unselected, right_unselected;
    private int model_text_selected, model_text_unselected;
    /**
     * Request body for toCollect, cleared and refilled by collect before each request.
     */
    private Map<String, String> collectMap = new HashMap<>();
    /**
     * collectQid and Collect (1 cancel, 2 add) describe the latest favourite request; toCollect's
     * callback reads them only when the response arrives, so a second tap before then changes what
     * the first response updates.
     */
    private String collectQid = "";
    private int Collect = 1;
    /**
     * Set from the skill goods list in loadSkillData; stays false until that response arrives, and
     * also when the super-VIP goods is not bought.
     */
    public boolean isSkillSuperVip = false;
    private ArrayList<String> carouselPicUrl = new ArrayList<>();
    private ArrayList<AdBean> adBeans = new ArrayList<>();
    /**
     * intervalCount comes from the ad response and stays 0 until it arrives; cumulativeAnswer
     * counts setSelectAns calls and resets when it reaches intervalCount.
     */
    private int intervalCount, cumulativeAnswer;
    /**
     * Last skin index applied; -1 means none yet, so the first onResume always applies the stored
     * skin.
     */
    private int currentModel = -1;
    /**
     * Read in the timer thread's loop and cleared on the UI thread in recycleAndFinish; volatile
     * makes the cleared value visible to that loop.
     */
    private volatile boolean isVipTiming = true;
    /**
     * Seconds elapsed in a paid set, incremented once per second by the timer thread from
     * initQuestionList and sent as use_time.
     */
    private int vipTime = 0;
    private int saveNum = 0;             // 记录保存次数
    private StringBuilder wrongQuestion = new StringBuilder(); // 错题
    private StringBuilder rightQuestion = new StringBuilder(); // 正确题目
    private StringBuilder allQuestions = new StringBuilder();  // 所有考试题目
    private int adIndex = 0;

    /**
     * Applies a skin bean whose getters return resource ids resolved here; a title_text_bg of 0
     * selects light status-bar icons. The four mode-button drawables and two text colours are
     * cached in fields because the mode buttons' click listeners reuse them, and they are applied
     * to match opModel so the highlighted button stays the current mode.
     */
    private void changSkin(EB_ToChangeBgBean bean) {
        backBtn.setImageResource(bean.getBack_bg());
        top_bg.setBackgroundColor(getResources().getColor(bean.getTitle_bg()));
        StatusBarUtils.setStatusBarColor(this, bean.getTitle_bg());

        if (bean.getTitle_text_bg() == 0) {
            LightStatusBarUtils.setLightStatusBar(this, true);
        } else {
            LightStatusBarUtils.setLightStatusBar(this, false);
        }
        left_selected = getResources().getDrawable(bean.getLeft_selected());
        right_selected = getResources().getDrawable(bean.getRight_selected());
        left_unselected = getResources().getDrawable(bean.getLeft_unselected());
        right_unselected = getResources().getDrawable(bean.getRight_unselected());
        model_text_selected = getResources().getColor(bean.getModel_text_selected());
        model_text_unselected = getResources().getColor(bean.getModel_text_unselected());
        top_line.setBackgroundColor(getResources().getColor(bean.getLine_bg()));
        toptitle.setTextColor(getResources().getColor(
                bean.getSimulation_titleview_text_color()));
        toptitle_all.setTextColor(getResources().getColor(
                bean.getSimulation_titleview_text_color()));
        configButton.setTextColor(getResources().getColor(
                bean.getSetting_text_bg()));

        if (opModel == 0) {
            answerBtn.setBackground(left_unselected);
            reciteBtn.setBackground(right_selected);
            answerBtn.setTextColor(model_text_unselected);
            reciteBtn.setTextColor(model_text_selected);
        } else {
            answerBtn.setBackground(left_selected);
            reciteBtn.setBackground(right_unselected);
            answerBtn.setTextColor(model_text_selected);
            reciteBtn.setTextColor(model_text_unselected);
        }
    }

    /**
     * Only for paid sets: asks the server to drop the stored exam record for goodsID; both
     * callbacks ignore the result.
     */
    private void clearVipExam() {
        if (listType != LIST_TYPE_VIP) return;
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsID);
        HttpUtils.post(HttpUrl.getInstance().QUESTION_CLEAR_EXAMVIP, "清空VIP课程考试记录", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {

            }
        });
    }

    /**
     * Configures and starts the carousel from carouselPicUrl and adBeans, which loadAdData fills
     * in the same order, so a banner position indexes both lists. Returns at once when the layout
     * has no banner view.
     */
    private void initBanner() {
        if (banner_ad == null) return;
        tv_ad_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fl_banner_ad.setVisibility(View.GONE);
            }
        });
        banner_ad.setBannerStyle(1);
        banner_ad.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each path is a URL string from carouselPicUrl; the same gray image serves as
                // placeholder while loading and on error.
                Tool.getInstance().loadImageWithErrorAndPlaceholder(QuestionDetailActivity.this, (String) path, R.mipmap.glide_gray, R.mipmap.glide_gray, imageView);
            }
        });
        banner_ad.setImages(carouselPicUrl);
        banner_ad.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ads whose jump type is not 1 open through startAdActivity with a copy holding
                // just the link and jump fields; every click, of any jump type, is reported
                // through adStatistical.
                if (adBeans != null && adBeans.get(position) != null) {
                    if (adBeans.get(position).getJumpType() != 1) {
                        AdBean adBean = new AdBean();
                        adBean.setLinkUrl(adBeans.get(position).getLinkUrl());
                        adBean.setJumpType(adBeans.get(position).getJumpType());
                        adBean.setJumpKey(adBeans.get(position).getJumpKey());
                        startAdActivity(adBean);
                    }
                    HttpDataManage.adStatistical(adBeans.get(position).getAdID(), false);
                }

            }
        });
        banner_ad.setBannerAnimation(Transformer.Default);
        banner_ad.isAutoPlay(true);
        // 3000 ms between automatic slides.
        banner_ad.setDelayTime(3000);
        banner_ad.setIndicatorGravity(6);
        banner_ad.start();
    }

    // 获取广告数据
    private void loadAdData() {
        // Fetches question ads: on code 200 it reads the ad list and intervalCount, the number of
        // answers between ad prompts in setSelectAns. A non-empty list shows the banner, builds
        // the URL list in ad order and starts it; an empty list hides the banner. Other codes and
        // network errors change nothing.
        HttpUtils.get(HttpUrl.getInstance().QUESTION_AD, "题目广告", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") != 200) return;
                JSONObject dataJson = response.optJSONObject("data");
                adBeans = AbJsonUtil.fromJson(dataJson.optString("questionAd"), new TypeToken<ArrayList<AdBean>>() {
                });
                intervalCount = dataJson.getInt("intervalCount");
                if (adBeans.size() > 0) {
                    fl_banner_ad.setVisibility(View.VISIBLE);
                    carouselPicUrl = new ArrayList<>();
                    for (AdBean adBean : adBeans) {
                        carouselPicUrl.add(adBean.getImageUrl());
                    }
                    initBanner();
                } else {
                    fl_banner_ad.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 获取技巧的数据  VIP题目技巧商品列表  判断是否是超级vip
     */
    private void loadSkillData() {
        // Looks up the skill goods for the stored subject type (default "1") and sets
        // isSkillSuperVip from the isBuy flag of the first goods of the super-VIP type, stopping
        // there; a non-200 response leaves the flag as it was.
        Map<String, String> map = new HashMap<>();
        map.put("subject_type", SharedPreferencesUtils.get("subjectType", "1"));
        HttpUtils.post(HttpUrl.getInstance().GOODS_QUESTION_SKILL, "VIP题目技巧商品列表", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                // Only the error path dismisses the loading dialog.
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") != 200) return;
                JSONObject data = response.optJSONObject("data");
                List<VipGoodsBean> goodsBeans = (List<VipGoodsBean>) AbJsonUtil.fromJson(data.optString("goodsList"), new TypeToken<ArrayList<VipGoodsBean>>() {
                });
                for (int i = 0; i < goodsBeans.size(); i++) {
                    if (goodsBeans.get(i).getGoodsType().equals(VipQuestionSkillActivity.SUPER_VIP_TYPE)) {
                        isSkillSuperVip = goodsBeans.get(i).getIsBuy() == 1;
                        return;
                    }
                }
            }
        });
    }

    /**
     * Buffers one answer for the server: right answers are appended as bare ids, wrong ones as
     * id/answer, comma-separated. E.g. right 12 then wrong 15 with answer X gives rightQuestion
     * "12" and wrongQuestion "15/X". Each call counts toward saveNum, and the fifth buffered
     * answer triggers saveRecord(), which posts both buffers and resets them.
     */
    private void saveRecord(boolean isRight, int questionID, String selectAns) {
        saveNum++;
        if (isRight) {
            if (rightQuestion.length() != 0) {
                rightQuestion.append(",");
            }
            rightQuestion.append(questionID);
        } else {
            if (wrongQuestion.length() != 0) {
                wrongQuestion.append(",");
            }
            wrongQuestion.append(questionID).append("/").append(selectAns);
        }

        if (saveNum >= 5) {         // 暂存5条后再提交
            saveRecord();
        }
    }

    /**
     * Asks the user about switching skins; only the right button acts, posting skin bean 3 on
     * EventBus and storing "3" as bg_model, whichever model value was passed.
     */
    private void showDialog_Day_Night_Model(int model) { // 0  换成 白天模式 1  换成夜间模式
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTipTitle("小乔提醒");
        if (model == 0) {
            dialog.setTipContent("现在是白天，是否关闭夜间模式？");
        } else {
            dialog.setTipContent("现在已夜深，是否开启护眼夜间模式？");
        }
        dialog.setLeftBtn("取消");
        dialog.setRightBtn("开启");
        dialog.setLeftListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EB_ToChangeBgBean tem = new EB_ToChangeBgBean();
                EventBus.getDefault().post(tem.getBean(3));
                SharedPreferencesUtils.put("bg_model", "3");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Called by fragments to register image views whose bitmaps recycleAndFinish releases.
     */
    @Override
    public void addToRecycleView(RecycleImageView rimg) {
        recycleViews.add(rimg);
    }

    /**
     * Maps the panel margin to shadow alpha linearly: 0 at the closed margin dp2px(-50) and about
     * 2/3 at the open margin dp2px(-500), since diff_margin is dp2px(-450). E.g. at density 2 the
     * margins are -99 and -999 px and diff_margin is -899, so the open margin gives (-999 + 99) /
     * -899 * 2 / 3 ≈ 0.667.
     */
    protected void changeShadow(float margin) {
        int diff_margin = dp2px(animationTime * (-1) - 150);
        float alpha = 0;
        if ((int) margin == dp2px(animationTime * (-1) + 250)) {
            alpha = 0;
        } else {
            alpha = (margin - dp2px(animationTime * (-1) + 250))
                    / diff_margin * 2 / 3;
        }
        shadow.setAlpha(alpha);
    }

    /**
     * Uses the changeShadow mapping for the start value and animates over animationTime to 2/3
     * when opening or 0 when closing; setFillAfter holds the end value. The view alpha is set to 1
     * first because the animation's alpha is multiplied by it. Posting to the shadow's queue runs
     * both steps on the UI thread after the current event.
     */
    protected void changeShadowInAnimation(float margin, boolean moveTotop) {
        int diff_margin = dp2px(animationTime * (-1) - 150);
        float f = (margin - dp2px(animationTime * (-1) + 250)) / diff_margin * 2 / 3;
        float t = moveTotop == true ? 2 / 3f : 0;
        AlphaAnimation alphaAnimation = new AlphaAnimation(f, t);
        alphaAnimation.setDuration(animationTime);
        alphaAnimation.setFillAfter(true);
        shadow.post(new Runnable() {
            @Override
            public void run() {
                shadow.setAlpha(1);
                shadow.startAnimation(alphaAnimation);
            }
        });

    }

    /**
     * Toggles the favourite state of the current page's question. The local favourites table
     * decides the direction: present means a cancel request with its stored collectID, absent
     * means an add request with type 1 and the question id. The table and icon change only in
     * toCollect's callback after the server answers. Does nothing when there are no records.
     */
    public void collect() { // 点击按钮收藏和取消收藏
        if (questionRecords != null && questionRecords.size() > 0) {
            String qid = questionRecords.get(viewPager.getCurrentItem()).getQuestionID() + "";
            collectQid = qid;
            try {
                if (CollectRecordTableUtil.getInstance(context).CheckFromCollectDB(qid, userID, subjectType)) { // 数据库有此题，则取消收藏
                    String collectID = CollectRecordTableUtil.getInstance(context).getCollectID(qid, userID, subjectType);
                    String url = HttpUrl.getInstance().CANCELCOLLECT;
                    Collect = 1;
                    collectMap.clear();
                    collectMap.put("collectID", collectID);
                    toCollect(url);
                } else { // 若没收藏

                    String url = HttpUrl.getInstance().CREATCOLLECT;
                    Collect = 2;
                    collectMap.clear();
                    collectMap.put("type", "1");
                    collectMap.put("subID", qid);
                    toCollect(url);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes a question from the wrong list: undoes its share of the tallies by status (1 right,
     * 2 wrong), deletes it from the wrong-question table, removes the same index from both
     * parallel lists and refreshes both adapters. The activity finishes once the last question is
     * gone.
     */
    @Override
    public void deleteOneQuestion(int questionID) {
        int i = indexOfWrongQuestionRecords(questionID);
        if (questionRecords.get(i).getStatus() == 1) {
            iRight--;
        } else if (questionRecords.get(i).getStatus() == 2) {
            iWrong--;
        }

        iTotal--;
        WrongQuestionRecordTableUtil.getInstance(this).removeFromWrongList(questionRecords.get(i).getQuestionID(),
                userID, subjectType);
        questionRecords.remove(i);
        thisTimeRecords.remove(i);
        fragmentAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        AbToastUtil.showToast(context, "题目已移除");
        setTitleNums();
        if (iTotal == 0) {
            finish();
        }
    }

    /**
     * Drives the bottom panel from raw touches before any child sees them. DOWN on the bottom bar
     * starts a drag; DOWN above the bar while the panel is fully open closes it; MOVE shifts the
     * top margin by the finger delta and updates the shadow; UP opens the share dialog or snaps
     * the panel. The intercept decision goes to shadowGroup, and the event always continues to
     * super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        int[] location = new int[2];
        try {
            feetView.getLocationInWindow(location);
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    switch (isTouchInBottomLine(ev.getX(), ev.getY())) {
                        case 1: {
                            // A DOWN on the share, collect or delete button is recorded but does
                            // not start a drag, so a tap there is not treated as panel movement.
                            if (!isTouchInShare(ev.getX(), ev.getY()) && !isTouchInCollect(ev.getX(), ev.getY()) && !isTouchInDelete(ev.getX(), ev.getY())) {
                                upPull = true;
                            } else {
                                upPull = false;
                            }
                            // Reset for each gesture so the UP handler measures only this drag.
                            moveDis = 0;
                            rY = ev.getY();
                            intercept = true;
                        }
                        break;
                        case 2: {
                            // Touch above the bar closes the panel only when it is fully open;
                            // otherwise it is not intercepted.
                            if (marginTop == dp2px(animationTime * (-2) + 100)) {
                                intercept = true;
                                feetViewMoveToBottom();
                            } else {
                                intercept = false;
                            }
                        }
                        break;
                        case 3: {
                            intercept = false;
                        }
                        break;
                        default:
                            break;
                    }
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    // marginTop follows the finger. E.g. finger moving from y = 800 to y = 700
                    // gives marginTop -= 100, raising the panel 100 px, and moveDis += -100; the
                    // clamps stop it at the open and closed margins.
                    if (upPull && rY != ev.getY()) {
                        moveDis += ev.getY() - rY;
                        marginTop -= (rY - ev.getY());
                        if (marginTop < dp2px(animationTime * (-2) + 100))
                            marginTop = dp2px(animationTime * (-2) + 100);
                        if (marginTop > dp2px(animationTime * (-1) + 250))
                            marginTop = dp2px(animationTime * (-1) + 250);
                        rY = ev.getY();
                        intercept = true;

                        changeShadow(marginTop);

                        feetViewLp.setMargins(0, (int) marginTop, 0, 0);
                        feetView.setLayoutParams(feetViewLp);
                    }
                }
                break;
                case MotionEvent.ACTION_UP: {
                    // A tap on share, not a drag, opens the share dialog for the current
                    // question's link at 30% of the display height and full width at the bottom;
                    // e.g. a 1920 px tall display gives a 576 px dialog.
                    if (!upPull && isTouchInShare(ev.getX(), ev.getY())) {
                        String url = HttpUrl.getInstance().SHARE_PRACTICE + questionRecords.get(iNow).getQuestionID();
                        shareDialog = new ShareToFriendDialog(QuestionDetailActivity.this, url, "shareSubject");
                        shareDialog.setOwnerActivity(QuestionDetailActivity.this);
                        Display display = getWindowManager().getDefaultDisplay();
                        Window dialogWindow = shareDialog.getWindow();
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        lp.height = (int) (display.getHeight() * 0.3);
                        lp.width = 1 * display.getWidth();
                        dialogWindow.setAttributes(lp);
                        dialogWindow.setGravity(Gravity.BOTTOM);
                        shareDialog.show();
                    }
                    if (upPull) {
                        // Snapping rule: moveDis becomes the absolute net drag. With the panel
                        // lower than the halfway margin dp2px(-250), a drag under 25 dp counts as
                        // a tap and opens it, a longer one closes it; when higher, the reverse. So
                        // a tap toggles the panel and a real drag settles toward the half it ended
                        // in.
                        if (moveDis < 0) {
                            moveDis = -moveDis;
                        }
                        if (marginTop > dp2px((animationTime * (-2) + 100) / 2)) {
                            if (moveDis < dp2px(25)) {
                                feetViewMoveToTop();
                            } else {
                                feetViewMoveToBottom();
                            }
                        } else {
                            if (moveDis < dp2px(25)) {
                                feetViewMoveToBottom();
                            } else {
                                feetViewMoveToTop();
                            }
                        }
                        upPull = false;
                        moveDis = 0;
                        intercept = true;
                    }
                }
                break;
            }
            shadowGroup.setIsIntercept(intercept);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Converts dp to px with the current density, adding 0.5 before the cast. The cast truncates
     * toward zero, so at density 3 dp2px(-50) is (int)(-149.5) = -149, not -150. Every input gives
     * 0 while scale is still 0, before initDip2PxParam.
     */
    public int dp2px(float dpValue) {
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Closes the panel. The translate animation only moves the drawing, by closed - marginTop px,
     * and its end callback clears it and commits the closed margin to the layout, so the view does
     * not jump back. In the posted runnable the shadow animation starts from the old marginTop
     * before marginTop is set to the closed value; swapping those lines would animate the shadow
     * from its end state.
     */
    protected void feetViewMoveToBottom() {
        Animation animationGoToBottom = new TranslateAnimation(0, 0, 0, -(marginTop - dp2px(animationTime * (-1) + 250)));
        animationGoToBottom.setDuration(animationTime);
        animationGoToBottom.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                feetView.clearAnimation();
                feetViewLp.setMargins(0, dp2px(animationTime * (-1) + 250), 0, 0);
                feetView.setLayoutParams(feetViewLp);

            }
        });
        feetView.post(new Runnable() {
            @Override
            public void run() {
                feetView.startAnimation(animationGoToBottom);
                changeShadowInAnimation(marginTop, false);
                marginTop = dp2px(animationTime * (-1) + 250);
            }
        });
    }

    /**
     * Mirror of feetViewMoveToBottom toward the open margin dp2px(-500), with the shadow animating
     * to 2/3.
     */
    protected void feetViewMoveToTop() {
        Animation animationToTop = new TranslateAnimation(0, 0, 0, dp2px(animationTime * (-2) + 100) - marginTop);
        animationToTop.setDuration(animationTime);
        animationToTop.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                feetView.clearAnimation();
                feetViewLp.setMargins(0, dp2px(animationTime * (-2) + 100), 0, 0);
                feetView.setLayoutParams(feetViewLp);
            }
        });
        feetView.post(new Runnable() {
            @Override
            public void run() {
                feetView.startAnimation(animationToTop);
                changeShadowInAnimation(marginTop, true);
                marginTop = dp2px(animationTime * (-2) + 100);
            }
        });
    }

    /**
     * Linear search of questionList by id, null when absent. In the list types set up here
     * questionList is filled only for favourites and paid sets.
     */
    public QuestionBean findQuestion(int questionID) {
        if (questionList != null)
            for (QuestionBean q : questionList) {
                if (q.getQuestionID() == questionID) {
                    return q;
                }
            }
        return null;
    }

    @Override
    public String getChapterType() {
        return chapterType;
    }

    @Override
    public String getGoodsID() {
        return goodsID;
    }

    /**
     * Only when isChecked: returns true once a question has been reported checkedTimes times. With
     * checkedTimes 1 it is true at once; otherwise a counter under key "questionID" + id in
     * preferences is raised on each call, and reaching checkedTimes resets it to 0 and returns
     * true. E.g. checkedTimes 3: calls return false, false, true. Each call changes stored state,
     * so call it once per report.
     */
    @Override
    public boolean getIsAutoClearWrongQuestion(int questionID) {
        if (isChecked) {
            if (checkedTimes == 1) {
                return true;
            } else {
                int times = SharedPreferencesUtils.get("questionID" + questionID, 0);
                times++;
                if (times == checkedTimes) {
                    SharedPreferencesUtils.put("questionID" + questionID, 0);
                    return true;
                } else {
                    SharedPreferencesUtils.put("questionID" + questionID, times);
                }
            }
        }
        return false;
    }

    @Override
    public int getListType() {
        return listType;
    }

    @Override
    public int getOpModel() {
        return opModel;
    }

    /**
     * Same search as findQuestion without the null check on questionList.
     */
    public QuestionBean getQuestionBean(int questionID) {
        for (QuestionBean q : questionList) {
            if (q.getQuestionID() == questionID) {
                return q;
            }
        }
        return null;
    }

    @Override
    public int getQuestionNum() {

        return questionRecords.size();
    }

    /**
     * Linear search by sequence number, returning the list index or -1 when none matches.
     */
    protected int indexOfQuestionRecords(int sequence) {
        for (int i = 0; i < questionRecords.size(); i++) {
            if (questionRecords.get(i).getSequence() == sequence) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same search keyed by questionID, for lists and deletions that identify records by question.
     */
    protected int indexOfWrongQuestionRecords(int questionID) {
        for (int i = 0; i < questionRecords.size(); i++) {
            if (questionRecords.get(i).getQuestionID() == questionID) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Wires the screen in a fixed order: initQuestionList loads questionRecords and finds delete
     * and configButton; initDip2PxParam sets scale, which every dp2px call needs; initFeetLine
     * counts tallies from the loaded records; pager, grid and page restore are built only when
     * there are records; initModelBtn uses configButton; initFeetView needs scale for its 500 dp
     * height.
     */
    protected void initActivity() {
        ll_collect = (LinearLayout) findViewById(R.id.ll_collect);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        tv_collect = (TextView) findViewById(R.id.tv_collect);
        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favouriting needs a user id; an empty one only shows a toast.
                if (TextUtils.isEmpty(userID)) {
                    AbToastUtil.showToast(context, "您还未登录，无法进行收藏");
                } else {
                    collect();
                }

            }
        });

        tr_clean = (TableRow) findViewById(R.id.tr_clean);
        tv_clean = (TextView) findViewById(R.id.tv_clean);
        initQuestionList();
        initDip2PxParam();

        // question is in here!
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        fl_banner_ad = (FrameLayout) findViewById(R.id.fl_banner_ad);
        banner_ad = (Banner) findViewById(R.id.banner_ad);
        tv_ad_close = (TextView) findViewById(R.id.tv_ad_close);
        shadow = (FrameLayout) findViewById(R.id.shadow);
        shadowGroup = (ShadowFrameLayout) findViewById(R.id.shadowGroup);
        fl_ad_group = (FrameLayout) findViewById(R.id.fl_ad_group);
        fl_banner_ad_group = (FrameLayout) findViewById(R.id.fl_banner_ad_group);

        top_line = findViewById(R.id.top_line);
        gridView = (GridView) findViewById(R.id.gridView);

        topLine = (RelativeLayout) findViewById(R.id.top_bg);
        topinLine = (LinearLayout) findViewById(R.id.topin_bg);

        initFeetLine();

        // set question view pager
        if (questionRecords != null && questionRecords.size() > 0) {
            // Copies the same record objects into thisTimeRecords so both lists start
            // index-aligned.
            thisTimeRecords.addAll(questionRecords);
            adapter = new GridViewAdapter(questionRecords, QuestionDetailActivity.this);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    setViewPagerCurrentItem(position, 0, false);
                    feetViewMoveToBottom();
                }
            });
            // Replaces the pager's scroller by reflection so each page change takes 1000 ms.
            ViewPagerScroller scroller = new ViewPagerScroller(this);
            scroller.setScrollDuration(1000);
            scroller.initViewPagerScroll(viewPager);
            fragmentAdapter = new QuestionFragmentAdapter(getSupportFragmentManager(), questionRecords, wrongChoices);

            viewPager.setAdapter(fragmentAdapter);
            // Favourites open at the question id passed in the Intent; the loop keeps the last
            // match and stays at page 0 when none matches.
            if (listType == LIST_TYPE_COLLECT) {
                int questionID = getIntent().getIntExtra("questionID", 0);
                int item = 0;
                for (int i = 0; i < questionRecords.size(); i++) {
                    if (questionRecords.get(i).getQuestionID() == questionID) {
                        item = i;
                    }
                }
                setViewPagerCurrentItem(item, 0, false);

            } else if (listType == LIST_TYPE_LOOK_MY_TEST || listType == LIST_TYPE_SKILL ||
                    (listType == LIST_TYPE_CHAPTER && chapterType.equals("SE_wz"))) {
                setViewPagerCurrentItem(0, 0, false);
            } else {
                // Other lists resume at the page stored for this user, subject, list type,
                // chapter, goods and vehicle model; without a user id the pager stays at its first
                // page.
                if (!TextUtils.isEmpty(userID)) {
                    int vehicleModel = SharedPreferencesUtils.get("vehicleModel", 1);
                    lastDone = SharedPreferencesUtils.get(userID + subjectType + "_position_" + listType + chapterType + goodsID + vehicleModel, 0);

                    // A value under the shorter key, without goods and vehicle model, is taken
                    // over when the long key holds 0; the long key is then written one page
                    // further unless lastDone is already questionList.size() - 1, and the short
                    // key is zeroed every time. E.g. short 7, long 0: lastDone becomes 7 and 8 is
                    // stored.
                    int last = SharedPreferencesUtils.get(userID + subjectType + "_position_" + listType + chapterType, 0);
                    if (last != 0 && lastDone == 0) {
                        lastDone = last;
                        SharedPreferencesUtils.put(userID + subjectType + "_position_" + listType + chapterType + goodsID + vehicleModel,
                                lastDone < questionList.size() - 1 ? lastDone + 1 : lastDone);
                    }
                    SharedPreferencesUtils.put(userID + subjectType + "_position_" + listType + chapterType, 0);
                    if (lastDone >= questionRecords.size()) { // 超出题目范围时停在最后一题
                        setViewPagerCurrentItem(questionRecords.size() - 1, 10, false);
                    } else {
                        setViewPagerCurrentItem(lastDone, 10, false);
                    }
                }
            }

            // Sets the favourite icon from the local table for the item the pager reports as
            // current at this point.
            String qid = questionRecords.get(viewPager.getCurrentItem()).getQuestionID() + "";

            try {
                if (CollectRecordTableUtil.getInstance(context).CheckFromCollectDB(qid, userID, subjectType)) {
                    iv_collect.setImageResource(R.mipmap.collect_o);
                    tv_collect.setText("已收藏");
                    tv_collect.setTextColor(getResources().getColor(R.color.C18));
                } else {
                    iv_collect.setImageResource(R.mipmap.collect);
                    tv_collect.setText("收藏");
                    tv_collect.setTextColor(getResources().getColor(R.color.C21));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                // On each page change: records iNow, warns on the last page, refreshes counters
                // and the grid highlight, and re-reads the favourite state for the new question.
                @Override
                public void onPageSelected(int position) {
                    iNow = position;
                    if (position + 1 == questionRecords.size()) {
                        AbToastUtil.showToast(context, "已经到达最后一道题了");
                    }
                    setTitleNums();
                    adapter.setCurrentItem(position);

                    String qid = questionRecords.get(viewPager.getCurrentItem()).getQuestionID() + "";
                    try {
                        if (CollectRecordTableUtil.getInstance(context).CheckFromCollectDB(qid, userID, subjectType)) {
                            iv_collect.setImageResource(R.mipmap.collect_o);
                            tv_collect.setText("已收藏");
                            tv_collect.setTextColor(getResources().getColor(R.color.C18));
                        } else {
                            iv_collect.setImageResource(R.mipmap.collect);
                            tv_collect.setText("收藏");
                            tv_collect.setTextColor(getResources().getColor(R.color.C21));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

            });
        }

        initModelBtn();
        initFeetView();

        // Delete asks for confirmation and then removes the current page's question through
        // deleteOneQuestion.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CustomDialog dialog = new CustomDialog(view.getContext());
                dialog.setCustomStyle("删除错题", "确认要删除错题吗？", "取消", "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOneQuestion(questionRecords.get(viewPager.getCurrentItem()).getQuestionID());
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
        // Clear resets progress: the stored page goes to 0, the server record is cleared for paid
        // sets, and a worker thread writes status 3 with an empty answer for every record to the
        // local table. The UI part then runs on the main thread: tallies and choice maps reset,
        // page 0, panel closed, buffer flushed, pager rebuilt. iTotal is left unchanged.
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CustomDialog dialog = new CustomDialog(view.getContext());
                dialog.setCustomStyle("温馨提示", "您确定要清空当前做题记录并重新开始么？", "取消", "清空", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int vehicleModel = SharedPreferencesUtils.get("vehicleModel", 1);
                        SharedPreferencesUtils.put(userID + subjectType + "_position_" + listType + chapterType + goodsID + vehicleModel, 0);
                        showLoadingDialog();
                        clearVipExam();
                        new Thread() {
                            public void run() {
                                // Changes the shared record objects on the worker thread, then
                                // hands all view updates to runOnUiThread.
                                for (QuestionRecordBean que : questionRecords) {
                                    que.setSelectAns("");
                                    que.setStatus(3);
                                    qRecordDb.addAQuestionRecord(que.getSequence(), que.getQuestionID(), 3, "");
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        iWrong = 0;
                                        iRight = 0;
                                        wrongChoices.clear();
                                        rightChoices.clear();
                                        // setViewPagerCurrentItem also calls the grid adapter's
                                        // setCurrentItem, which repaints the grid with the cleared
                                        // statuses.
                                        setViewPagerCurrentItem(0, 0, false);
                                        feetViewMoveToBottom();
                                        saveRecord();
                                        if (null != fragmentAdapter) {
                                            fragmentAdapter.notifyDataSetChanged();
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }.start();

                    }
                });
                dialog.show();
            }
        });
        // 设置
        configButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Settings dialog anchored to the bottom of the screen.
                Dialog dialog = new QuestionDetailSettingDialog(context);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.show();
            }
        });
    }

    /**
     * Caches the display density and starts marginTop at the closed margin, so the panel counts as
     * closed until dragged.
     */
    protected void initDip2PxParam() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        scale = dm.density;
        this.marginTop = dp2px(animationTime * (-1) + 250);
    }

    /**
     * Counts tallies from the loaded records: status 1 adds to iRight, 2 to iWrong, any other to
     * neither; iTotal is the record count. questionRecords has to be loaded first.
     */
    protected void initFeetLine() {
        listType = getIntent().getIntExtra("listType", LIST_TYPE_WRONG);
        bottomLine = (LinearLayout) findViewById(R.id.bottomLine);
        doneQ = (TextView) findViewById(R.id.doneQ);
        totalQ = (TextView) findViewById(R.id.totalQ);
        rightNums = (TextView) findViewById(R.id.rightNums);
        wrongNums = (TextView) findViewById(R.id.wrongNums);
        share = (ImageView) findViewById(R.id.share);

        iTotal = 0;
        iRight = 0;
        iWrong = 0;
        if (questionRecords != null && questionRecords.size() > 0) {
            iTotal = questionRecords.size();
            for (QuestionRecordBean q : questionRecords) {
                if (q.getStatus() == 1) iRight++;
                else if (q.getStatus() == 2) iWrong++;
            }
        }
        setTitleNums();
    }

    /**
     * The panel's layout params are created once with a 500 dp height and reused; later code
     * changes only their top margin.
     */
    protected void initFeetView() {
        feetView = (LinearLayout) findViewById(R.id.feetView);
        feetViewLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp2px(500));
    }

    /**
     * Finds the toolbar views; the wrong-check and my-test lists hide the settings and both mode
     * buttons and show one of two title views instead.
     */
    protected void initModelBtn() {
        backBtn = (ImageView) findViewById(R.id.backBtn);
        answerBtn = (Button) findViewById(R.id.answerBtn);
        reciteBtn = (Button) findViewById(R.id.reciteBtn);
        toptitle = (TextView) findViewById(R.id.toptitle);
        toptitle_all = (TextView) findViewById(R.id.toptitle_all);
        top_bg = (RelativeLayout) findViewById(R.id.top_bg);
        answerBtn.setTextColor(getResources().getColor(R.color.white));
        reciteBtn.setTextColor(getResources().getColor(R.color.C15));
        if (listType == LIST_TYPE_CHECK_WRONG || listType == LIST_TYPE_LOOK_MY_TEST) {
            configButton.setVisibility(View.GONE);
            answerBtn.setVisibility(View.GONE);
            reciteBtn.setVisibility(View.GONE);
            if (listType == LIST_TYPE_CHECK_WRONG) {
                toptitle.setVisibility(View.VISIBLE);
            } else {
                toptitle_all.setVisibility(View.VISIBLE);
            }
        }
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                recycleAndFinish();
            }
        });

        // Switching mode needs loaded records because fragmentAdapter exists only then; a click on
        // the active mode does nothing. Otherwise the buttons swap styles and the adapter rebuilds
        // all pages with the new mode.
        answerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (questionRecords != null && questionRecords.size() > 0) {
                    if (opModel == 0) {
                        opModel = 1;
                        answerBtn
                                .setBackgroundDrawable(left_selected);
                        reciteBtn
                                .setBackgroundDrawable(right_unselected);
                        answerBtn.setTextColor(model_text_selected);
                        reciteBtn.setTextColor(model_text_unselected);
                        fragmentAdapter.onModelChanged(opModel);
                    }

                }
            }
        });

        reciteBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (questionRecords != null && questionRecords.size() > 0) {
                    if (opModel == 1) {
                        opModel = 0;
                        answerBtn
                                .setBackground(left_unselected);
                        reciteBtn
                                .setBackground(right_selected);
                        answerBtn.setTextColor(model_text_unselected);
                        reciteBtn.setTextColor(model_text_selected);
                        fragmentAdapter.onModelChanged(opModel);
                    }
                }
            }
        });
    }

    protected void initQuestionList() {
        // A missing extra falls back to the wrong list. List types without a case leave
        // questionRecords empty.
        listType = getIntent().getIntExtra("listType", LIST_TYPE_WRONG);
        // delete and configButton are found here, before initModelBtn and the listeners in
        // initActivity use them; the two read-only lists hide delete.
        delete = (ImageView) findViewById(R.id.delete);
        configButton = (TextView) findViewById(R.id.configButton);
        if (listType == LIST_TYPE_CHECK_WRONG || listType == LIST_TYPE_LOOK_MY_TEST) {
            delete.setVisibility(View.INVISIBLE);
            delete.setClickable(false);
        }
        qRecordDb = QuestionRecordTableUtil.getInstance(this);

        switch (listType) {
            case LIST_TYPE_INORDER:
                // Ordered and random practice read their records from the local table after
                // initialising it for this user, mode name and subject.
                qRecordDb.initQuestionRecord(userID, "inorder", subjectType);
                questionRecords = qRecordDb.getQuestionRecordList();
                break;
            case LIST_TYPE_RANDOM_PRACTICE:
                qRecordDb.initQuestionRecord(userID, "random", subjectType);
                questionRecords = qRecordDb.getQuestionRecordList();
                break;
            case LIST_TYPE_SIMULATION:
                qRecordDb.initQuestionRecord(userID, "simulation", subjectType);
                // Simulation and exam take their records from the Intent extra; the table is still
                // initialised for this mode.
                questionRecords = getIntent().getParcelableArrayListExtra("allQuestionRecords");
                tr_clean.setVisibility(View.GONE); // 不显示 '清空' 按钮

                break;
            case LIST_TYPE_EXAM:
                qRecordDb.initQuestionRecord(userID, "exam", subjectType);
                questionRecords = getIntent().getParcelableArrayListExtra("allQuestionRecords");
                tr_clean.setVisibility(View.GONE); // 不显示 '清空' 按钮

                break;
            case LIST_TYPE_WRONG:
                qRecordDb.initQuestionRecord(userID, "wrong", subjectType);
                questionRecords = getIntent().getParcelableArrayListExtra("allQuestionRecords");
                delete.setVisibility(View.VISIBLE);
                ll_collect.setVisibility(View.GONE);
                // Only the wrong list reads isChecked and checkedTimes, which drive
                // getIsAutoClearWrongQuestion.
                isChecked = getIntent().getBooleanExtra("isChecked", false);
                checkedTimes = SharedPreferencesUtils.get("checkedTimes", 1);
                tr_clean.setVisibility(View.GONE); // 不显示 '清空' 按钮
                break;
            case LIST_TYPE_CHAPTER:
            case LIST_TYPE_SKILL:
                // Chapter and skill lists take only question ids from the Intent records and
                // reload the records from the local table for those ids. An empty "difficult" list
                // shows a notice whose button finishes the activity, while setup continues
                // underneath.
                String type = getIntent().getStringExtra("questionType");
                List<QuestionRecordBean> recordBeans = getIntent().getParcelableArrayListExtra("allQuestionRecords");
                questionIDs = new ArrayList<Integer>();
                for (int i = 0; i < recordBeans.size(); i++) {
                    questionIDs.add(recordBeans.get(i).getQuestionID());
                }
                if (type.equals("difficult") && ListUtils.isEmpty(recordBeans)) {
                    final CommonDialog dialog = new CommonDialog(context, "还没有易错题，先去看看练习题吧");
                    dialog.setTitle("温馨提示");
                    dialog.setConfirmText("我知道了");
                    dialog.show(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    });
                }
                // The two special types reuse the ordered-practice table; other types get a table
                // built from these ids.
                if (type.equals("specialyz") || type.equals("specialwz")) {
                    qRecordDb.initQuestionRecord(userID, "inorder", subjectType);
                } else {
                    qRecordDb.initChapterQuestion(userID, type, subjectType, questionIDs);
                }
                questionRecords = qRecordDb.getQuestionRecordList(questionIDs);
                break;
            case LIST_TYPE_CHECK_WRONG:
                questionRecords = CheckWrongRecordTableUtil.getInstance(this).getWrongChoice();
                tr_clean.setVisibility(View.GONE); // 不显示 '清空' 按钮
                break;
            case LIST_TYPE_LOOK_MY_TEST:
                questionRecords = getIntent().getParcelableArrayListExtra("allQuestionRecords");
                tr_clean.setVisibility(View.GONE); // 不显示 '清空' 按钮
                opModel = 0;
                break;
            // Favourites use the ids of a passed question list when present, otherwise all ids in
            // the local favourites table, then read records from the ordered-practice table.
            case LIST_TYPE_COLLECT:
                qRecordDb.initQuestionRecord(userID, "inorder", subjectType);
                questionList = getIntent().getParcelableArrayListExtra("questionList");
                if (ListUtils.isNotEmpty(questionList)) {
                    questionIDs = new ArrayList<Integer>();
                    for (QuestionBean bean : questionList) {
                        questionIDs.add(bean.getQuestionID());
                    }
                } else {
                    questionIDs = CollectRecordTableUtil.getInstance(context).getCollectIds(userID, subjectType);
                }
                questionRecords = qRecordDb.getQuestionRecordList(questionIDs);
                break;
            case LIST_TYPE_VIP:
                // A paid set comes from the Intent or from the static list of
                // VipQuestionsStartActivity, which is copied and then cleared so it is consumed
                // once.
                if (getIntent().hasExtra("allQuestions")) {
                    questionList = getIntent().getParcelableArrayListExtra("allQuestions");
                } else {
                    questionList.addAll(VipQuestionsStartActivity.vipQuestionList);
                    VipQuestionsStartActivity.vipQuestionList.clear();
                }
                questionIDs = new ArrayList<Integer>();
                for (QuestionBean bean : questionList) {
                    questionIDs.add(bean.getQuestionID());
                }
                // Records for a paid set live under a mode name of "vip" + goodsID, initialised
                // for exactly these ids.
                goodsID = getIntent().getStringExtra("goodsID");
                qRecordDb.initQuestionRecord(userID, "vip" + goodsID, subjectType, questionIDs);
                questionRecords = qRecordDb.getQuestionRecordList(questionIDs);
                goodsTitle = getIntent().getStringExtra("goodsTitle");
                orderQuestionID = getIntent().getStringExtra("orderQuestionID");
                // 计时，每秒累加一次用时
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // The loop ends after its current sleep once recycleAndFinish clears
                            // isVipTiming; vipTime counts whole one-second sleeps.
                            while (isVipTiming) {
                                Thread.sleep(1000);
                                vipTime++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                break;
            default:
                break;
        }
    }

    /*
     * 触摸在底栏内返回1，在底栏上方返回2，在底栏下方返回3
     */
    protected int isTouchInBottomLine(float x, float y) {
        // Only y is compared; x is ignored. Event coordinates and getLocationInWindow are both
        // relative to the window.
        int[] location = new int[2];
        bottomLine.getLocationInWindow(location);
        int h = bottomLine.getHeight();
        if (y >= location[1] && y <= (location[1] + h)) {
            return 1;
        } else if (y < location[1]) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Box tests against the view's bounds in window coordinates, edges included; the delete and
     * share checks below work the same way, and dispatchTouchEvent uses all three to keep button
     * taps out of drags.
     */
    protected boolean isTouchInCollect(float x, float y) {
        int[] location = new int[2];
        ll_collect.getLocationInWindow(location);
        int h = ll_collect.getHeight();
        int w = ll_collect.getWidth();
        if (y >= location[1] && y <= (location[1] + h) && x >= location[0] && x <= (location[0] + w)) {
            return true;
        } else {
            return false;
        }
    }

    protected boolean isTouchInDelete(float x, float y) {
        int[] location = new int[2];
        delete.getLocationInWindow(location);
        int h = delete.getHeight();
        int w = delete.getWidth();
        if (y >= location[1] && y <= (location[1] + h) && x >= location[0] && x <= (location[0] + w)) {
            return true;
        } else {
            return false;
        }
    }

    protected boolean isTouchInShare(float x, float y) {
        int[] location = new int[2];
        share.getLocationInWindow(location);
        int h = share.getHeight();
        int w = share.getWidth();
        if (y >= location[1] && y <= (location[1] + h) && x >= location[0] && x <= (location[0] + w)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Smooth-scrolls to the record after the given sequence; on the last record nothing happens. A
     * sequence that is not found gives -1 + 1 = 0, so the pager moves to the first page.
     */
    @Override
    public void moveToNextViewPagerItem(int sequence) {
        int i = indexOfQuestionRecords(sequence) + 1;
        if (i < questionRecords.size()) {
            setViewPagerCurrentItem(i, 0, true);
        }
    }

    /**
     * Same as moveToNextViewPagerItem for lists addressed by questionID.
     */
    @Override
    public void moveToNextViewPagerItem_wrong(int questionID) {
        int i = indexOfWrongQuestionRecords(questionID) + 1;
        if (i < questionRecords.size()) {
            setViewPagerCurrentItem(i, 0, true);
        }
    }

    /**
     * Passes results to Tencent.onActivityResultData and handleResultData with a fresh
     * BaseUiListener, only for request code 10100 with one of the three listed result codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 10100)
                && ((resultCode == 10103) || (resultCode == 10104) || (resultCode == 11103))) {
            BaseUiListener qqShareListener = new BaseUiListener();
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
            Tencent.handleResultData(data, qqShareListener);
        }
    }

    /**
     * setContentView and the Intent reads run before super.onCreate, and isToSignIn is cleared for
     * the skill list ahead of that call, so they are in place when the base class's onCreate runs.
     * subjectType and userID are read before initActivity, whose loaders key everything by them.
     * The mode-button drawables set afterwards are the default skin; onResume may replace them
     * through changSkin.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_question_detail);
        listType = getIntent().getIntExtra("listType", LIST_TYPE_WRONG);
        chapterType = getIntent().getStringExtra("chapterType");
        if (listType == LIST_TYPE_SKILL) { // 技巧列表不做签到页面
            isToSignIn = false;
        }
        super.onCreate(savedInstanceState);
        Tool.getInstance().initStateBar(this, R.color.system_bar);
        subjectType = SharedPreferencesUtils.get("subjectType", "1");
        userID = SharedPreferencesUtils.get("userID", "");
        initActivity();
        showIfNeedResetDialog();
        left_selected = getResources().getDrawable(R.drawable.selector_model_left_selected);
        right_unselected = getResources().getDrawable(R.drawable.selector_model_right_unselector);
        left_unselected = getResources().getDrawable(R.drawable.selector_model_left_unselected);
        right_selected = getResources().getDrawable(R.drawable.selector_model_right_selected);
        model_text_selected = getResources().getColor(R.color.white);
        model_text_unselected = getResources().getColor(R.color.C15);
        String lastTime = SharedPreferencesUtils.get("NightModelTime", "");
        String time = SharedPreferencesUtils.get("DayModelTime", "0");
        // This String is local and hides the int field currentModel, which onResume uses.
        String currentModel = SharedPreferencesUtils.get("bg_model", "1"); // 当前模式
        Calendar cal = Calendar.getInstance();
        int currentTime = cal.get(Calendar.HOUR_OF_DAY);
        // Date string is year-month-day without zero padding; Calendar.MONTH is 0-based, hence +
        // 1. It is compared with the stored day so each prompt or switch happens at most once per
        // day.
        String currentDate = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
        // Night hours are 0 to 5 and 21 to 23. If skin 3 is not active and tonight's prompt has
        // not been shown, the date is stored and the prompt shown; if skin 3 is active between 6
        // and 20 and no switch was made today, skin 1 is posted and stored without asking.
        if (!currentModel.equals("3") && !currentDate.equals(lastTime) && (currentTime >= 0 && currentTime <= 5 || 21 <= currentTime && currentTime <= 23)) {
            SharedPreferencesUtils.put("NightModelTime", currentDate);
            showDialog_Day_Night_Model(1);
        } else if (currentModel.equals("3") && !currentDate.equals(time) && currentTime > 5 && currentTime < 21) {
            SharedPreferencesUtils.put("DayModelTime", currentDate);
            EB_ToChangeBgBean tem = new EB_ToChangeBgBean();
            EventBus.getDefault().post(tem.getBean(1));
            SharedPreferencesUtils.put("bg_model", "1");

        }
        // Both network loads start last and fill their fields asynchronously.
        loadAdData();
        loadSkillData();
    }

    /**
     * Posts collectMap to url and applies the outcome named by Collect: on code 200 a cancel
     * deletes the local favourite row and an add stores the question with the collectID the server
     * returns, each then updating icon and toast. Code 1503 reloads favourites from the server and
     * marks the icon. Other codes show the server's message; network errors are ignored.
     */
    private void toCollect(String url) {
        HttpUtils.post(url, "收藏", collectMap, new HttpCallBack() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    if (Collect == 1) { //说明要取消收藏
                        CollectRecordTableUtil.getInstance(context).deleteFromCollectDB(collectQid, userID, subjectType);
                        AbToastUtil.showToast(context, "取消收藏成功");
                        iv_collect.setImageResource(R.mipmap.collect);
                        tv_collect.setText("收藏");
                        tv_collect.setTextColor(getResources().getColor(R.color.C21));

                    } else if (Collect == 2) { //说明要收藏

                        CollectQuestionRecordBean qBean = new CollectQuestionRecordBean(collectQid, response.optJSONObject("data").optString("collectID"));
                        CollectRecordTableUtil.getInstance(context).insertCollect(qBean, userID, subjectType);
                        AbToastUtil.showToast(context, "添加收藏成功");
                        iv_collect.setImageResource(R.mipmap.collect_o);
                        tv_collect.setText("已收藏");
                        tv_collect.setTextColor(getResources().getColor(R.color.C18));

                    }
                } else if (response.optInt("code") == 1503) { // 题目已经在收藏夹
                    HttpDataManage.loadCollectData(getApplicationContext());
                    AbToastUtil.showToast(context, "添加收藏成功");
                    iv_collect.setImageResource(R.mipmap.collect_o);
                    tv_collect.setText("已收藏");
                    tv_collect.setTextColor(getResources().getColor(R.color.C18));
                } else {
                    AbToastUtil.showToast(context, response.optString("message"));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        cacheSkillMap.clear();
        super.onDestroy();
    }

    /**
     * Skin change events arrive on the main thread, where changSkin can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_ToChangeBgBean bean) {
        changSkin(bean);

    }

    /**
     * Back without repeat closes the panel if it is fully open, otherwise recycles and finishes;
     * the press is consumed either way. Other keys return false here without reaching super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (marginTop == dp2px(animationTime * (-2) + 100)) {
                feetViewMoveToBottom();
                shadowGroup.setIsIntercept(false);
            } else {
                recycleAndFinish();
            }
            return true;
        }
        return false;
    }

    /**
     * Flushes buffered answers when the screen goes to the background, so fewer than five pending
     * answers are still posted.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (saveNum > 0) {
            saveRecord();
        }
    }

    /**
     * Re-applies the skin when the stored bg_model differs from the last one applied; bg_model has
     * to parse as an integer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String skinIndex = SharedPreferencesUtils.get("bg_model", "1");
        int skin = Integer.parseInt(skinIndex);
        if (skin != currentModel) {
            currentModel = skin;
            EB_ToChangeBgBean tem = new EB_ToChangeBgBean();
            changSkin(tem.getBean(skin));
        }
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    /**
     * Exit path used by the back button and back key: releases registered bitmaps, for paid sets
     * opens the result screen with goods info, records, elapsed seconds, counts and comma-joined
     * id lists, stops the timer thread and finishes.
     */
    public void recycleAndFinish() {
        for (int i = 0; i < recycleViews.size(); i++) {

            RecycleBitmap.recycleImageView(recycleViews.get(i));
        }
        recycleViews.clear();
        if (listType == LIST_TYPE_VIP) { // vip练习结果页
            StringBuilder allQuestions = new StringBuilder();
            // Builds "id,id,..." by appending a comma after each id and deleting the last one;
            // e.g. ids 5, 7, 9 give "5,7,9". The size check keeps deleteCharAt off an empty
            // builder.
            if (questionList.size() > 0) {
                for (QuestionBean bean : questionList) {
                    allQuestions.append(bean.getQuestionID()).append(",");
                }
                allQuestions.deleteCharAt(allQuestions.length() - 1);
            }

            StringBuilder wrongQue = new StringBuilder();
            if (wrongChoices.size() > 0) {
                // Key order follows HashMap iteration, so these ids are not in question order.
                for (int key : wrongChoices.keySet()) {
                    wrongQue.append(key).append(",");
                }
                wrongQue.deleteCharAt(wrongQue.length() - 1);
            }
            StringBuilder rightQue = new StringBuilder();
            if (rightChoices.size() > 0) {
                for (int key : rightChoices.keySet()) {
                    rightQue.append(key).append(",");
                }
                rightQue.deleteCharAt(rightQue.length() - 1);
            }

            Bundle bundle = new Bundle();
            bundle.putString("goodsID", goodsID);
            bundle.putString("goodsTitle", goodsTitle);
            bundle.putString("orderQuestionID", orderQuestionID);
            bundle.putParcelableArrayList("questionRecords", questionRecords);
            bundle.putParcelableArrayList("questionList", questionList);
            bundle.putInt("useTime", vipTime);
            bundle.putInt("allQuestionsNum", questionList.size());
            bundle.putInt("wrongQuestionNum", wrongChoices.size());
            bundle.putInt("rightQuestionNum", rightChoices.size());
            bundle.putString("allQuestions", allQuestions.toString());
            bundle.putString("wrongQuestion", wrongQue.toString());
            bundle.putString("rightQuestion", rightQue.toString());
            startActivity(bundle, VipQuestionsEndActivity.class);
        }
        isVipTiming = false;
        finish();
    }

    /**
     * Records an answer for the page with this sequence: status 2 is wrong, any other status
     * counts as right. The record is shared with thisTimeRecords, and the set() keeps that index
     * aligned. Only ordered, random, chapter and paid lists write to the local table and buffer
     * the answer for the server; choice maps, tallies and iNow update in every list.
     */
    @Override
    public void setQuestionRecord(int sequence, int questionID, int status, String selectAns) {
        int i = indexOfQuestionRecords(sequence);
        questionRecords.get(i).setStatus(status);
        thisTimeRecords.set(i, questionRecords.get(i));
        if (listType == LIST_TYPE_INORDER || listType == LIST_TYPE_RANDOM_PRACTICE
                || listType == LIST_TYPE_CHAPTER || listType == LIST_TYPE_VIP) {
            qRecordDb.addAQuestionRecord(sequence, questionID, status, selectAns);
            saveRecord(status != 2, questionID, selectAns);
        }
        if (status == 2) {
            iWrong++;
            wrongChoices.put(questionID, selectAns);
        } else {
            iRight++;
            rightChoices.put(questionID, selectAns);
        }
        iNow = i;
        setTitleNums();
    }

    /**
     * Stores the chosen answer and counts answers for the ad interval: with intervalCount 5 the
     * 5th, 10th, ... calls match, reset the counter and call showAdView. While intervalCount is 0
     * the check never passes, since the counter is already 1.
     */
    @Override
    public void setSelectAns(int position, String selectAns) {
        questionRecords.get(position).setSelectAns(selectAns);
        cumulativeAnswer++;
        if (cumulativeAnswer == intervalCount) {
            cumulativeAnswer = 0;
            showAdView();
        }
    }

    /**
     * Writes the four counters; doneQ shows the 1-based position iNow + 1, not the number
     * answered.
     */
    protected void setTitleNums() {
        doneQ.setText(String.valueOf(iNow + 1));
        totalQ.setText(String.valueOf(iTotal));
        rightNums.setText(String.valueOf(iRight));
        wrongNums.setText(String.valueOf(iWrong));
    }

    /**
     * Updates iNow and the counters at once but posts the page switch and grid highlight to the
     * pager's queue after delayMillis, so code right after this call still sees the old current
     * item.
     */
    @Override
    public void setViewPagerCurrentItem(final int item, int delayMillis, final boolean smoothScroll) {
        iNow = item;
        setTitleNums();
        final Runnable uiRunnable = new Runnable() {
            public void run() {
                viewPager.setCurrentItem(item, smoothScroll);
                adapter.setCurrentItem(item);
            }
        };
        viewPager.postDelayed(uiRunnable, delayMillis);
    }

    /**
     * Counterpart of setQuestionRecord for lists addressed by questionID: only the wrong list
     * writes to the local wrong table, and nothing is buffered for the server.
     */
    @Override
    public void setWrongQuestionRecord(int questionID, int status, String selectAns) {
        int i = indexOfWrongQuestionRecords(questionID);
        questionRecords.get(i).setStatus(status);
        thisTimeRecords.set(i, questionRecords.get(i));
        if (listType == LIST_TYPE_WRONG) {
            qRecordDb.addAWrongQuestionRecord(questionID, status, selectAns);
        }
        if (status == 2) {
            iWrong++;
            wrongChoices.put(questionID, selectAns);
        } else {
            iRight++;
            rightChoices.put(questionID, selectAns);
        }
        iNow = i;
        setTitleNums();
    }

    /**
     * Runs after initActivity so lastDone has been restored; only the resumable lists show the
     * toast, and only when a nonzero position was stored.
     */
    public void showIfNeedResetDialog() {
        if (listType == LIST_TYPE_INORDER || listType == LIST_TYPE_RANDOM_PRACTICE
                || listType == LIST_TYPE_CHAPTER) {
            if (lastDone != 0) {
                AbToastUtil.showToast(this, "已默认回到上次答题位置");
            }
        }

    }

    // 提交暂存的做题记录并清空暂存
    private void saveRecord() {
        // Both callbacks are empty, so the outcome of either post is not checked.
        HttpCallBack callBack = new HttpCallBack() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {

            }
        };
        Map<String, String> map = new HashMap<>();
        // Normal lists send the subject type and both buffers.
        if (listType != LIST_TYPE_VIP) {
            map.put("subject_type", subjectType);
            map.put("right_question", rightQuestion.toString());
            map.put("wrong_question", wrongQuestion.toString());
            HttpUtils.post(HttpUrl.getInstance().SAVE_RECORD, "保存做题记录", map, callBack);
        } else {
            // Paid sets also send all question ids, built once into the allQuestions field and
            // reused on later calls, plus goods_id and use_time in seconds.
            if (allQuestions.length() == 0 && questionList.size() > 0) {
                allQuestions = new StringBuilder();
                for (QuestionBean bean : questionList) {
                    allQuestions.append(bean.getQuestionID()).append(",");
                }
                allQuestions.deleteCharAt(allQuestions.length() - 1);
            }
            map.put("goods_id", goodsID);
            map.put("use_time", "" + vipTime);
            map.put("all_question", allQuestions.toString());
            map.put("right_question", rightQuestion.toString());
            map.put("wrong_question", wrongQuestion.toString());
            HttpUtils.post(HttpUrl.getInstance().SAVE_EXAM_VIP, "保存vip做题记录", map, callBack);
        }
        // Buffers reset right after the request is sent, without waiting for the response.
        saveNum = 0;
        wrongQuestion = new StringBuilder();
        rightQuestion = new StringBuilder();
    }

    private void hideAdView() {
    }

    private void showAdView() {
    }

    /**
     * Scroller whose two startScroll overloads both use mScrollDuration, 2000 ms unless
     * setScrollDuration changes it, in place of the requested duration; initActivity sets 1000.
     */
    public class ViewPagerScroller extends Scroller {
        private int mScrollDuration = 2000;

        public ViewPagerScroller(Context context) {
            super(context);
        }

        public ViewPagerScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public ViewPagerScroller(Context context, Interpolator interpolator,
                                 boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        // 通过反射替换 ViewPager 的 Scroller，以控制翻页时长
        public void initViewPagerScroll(ViewPager viewPager) {
            try {
                // ViewPager keeps its scroller in the private field mScroller; if the lookup fails
                // the exception is printed and the default scroller stays.
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                mScroller.set(viewPager, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setScrollDuration(int duration) {
            this.mScrollDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy,
                                int duration) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }
    }

    /**
     * Numbered answer grid. It keeps the list object it is given, here the activity's
     * questionRecords, so deletions and status changes show after notifyDataSetChanged.
     */
    protected class GridViewAdapter extends BaseAdapter {
        protected Context context;
        protected ArrayList<QuestionRecordBean> questionRecords;
        protected int currentItem;

        public GridViewAdapter(ArrayList<QuestionRecordBean> questionRecords, Context context) {
            this.context = context;
            this.questionRecords = questionRecords;
        }

        @Override
        public int getCount() {
            return questionRecords.size();
        }

        @Override
        public Object getItem(int position) {
            return questionRecords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            Tag t;
            // View-holder reuse: the TextView is found once per inflated cell and kept in its tag.
            if (contentView == null) {
                contentView = LayoutInflater.from(context).inflate(R.layout.grid_item_question_record, null, false);
                t = new Tag();
                t.num = (TextView) contentView.findViewById(R.id.num);
                contentView.setTag(t);
            } else {
                t = (Tag) contentView.getTag();
            }
            t.num.setText(String.valueOf(position + 1));
            // Background follows status 1, 2 or any other value; the current page gets its own
            // background on top only while its status is 3.
            switch (questionRecords.get(position).getStatus()) {
                case 1:
                    t.num.setBackground(getResources().getDrawable(R.drawable.shape_question_record_right));
                    break;
                case 2:
                    t.num.setBackground(getResources().getDrawable(R.drawable.shape_question_record_wrong));
                    break;
                case 3:
                    t.num.setBackground(getResources().getDrawable(R.drawable.shape_question_record_undone));
                    break;
                default:
                    t.num.setBackground(getResources().getDrawable(R.drawable.shape_question_record_undone));
                    break;
            }
            // set current selected
            if (position == currentItem && questionRecords.get(position).getStatus() == 3) {
                t.num.setBackground(getResources().getDrawable(R.drawable.shape_question_record_doing));
            }
            return contentView;
        }

        /**
         * Moves the highlight and redraws every cell.
         */
        public void setCurrentItem(int item) {
            this.currentItem = item;
            notifyDataSetChanged();
        }

        /**
         * Replaces the contents in place rather than swapping the list object.
         */
        public void setData(ArrayList<QuestionRecordBean> data) {
            questionRecords.clear();
            questionRecords.addAll(data);
            notifyDataSetChanged();
        }

        protected class Tag {
            TextView num;
        }
    }

    /**
     * Builds one OneQuestionFragment per record. getItemPosition returns POSITION_NONE, so each
     * notifyDataSetChanged discards and rebuilds all pages, which is how status resets, deletions
     * and mode changes reach the fragments.
     */
    protected class QuestionFragmentAdapter extends FragmentStatePagerAdapter {

        List<QuestionRecordBean> records;
        int opModel;
        Fragment currentFragment;
        FragmentManager fm;

        public QuestionFragmentAdapter(FragmentManager fm, List<QuestionRecordBean> questionRecords, HashMap<Integer, String> wrongChoices) {
            super(fm);
            this.records = questionRecords;
            this.fm = fm;
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Fragment getItem(int i) {
            int status;
            String choice;
            // My-test pages read status and answer from questionRecords; others from
            // thisTimeRecords, with status 3 and "undo" when that slot is null.
            if (listType == LIST_TYPE_LOOK_MY_TEST) {
                status = questionRecords.get(i).getStatus();
                choice = questionRecords.get(i).getSelectAns();
            } else if (thisTimeRecords.get(i) != null) {
                status = thisTimeRecords.get(i).getStatus();
                choice = thisTimeRecords.get(i).getSelectAns();
            } else {
                status = 3;
                choice = "undo";
            }
            // The assignment inside the call also updates the static questionId field.
            return OneQuestionFragment.newInstance(records.get(i).getSequence(), questionId = records.get(i).getQuestionID(), status, "", 0, choice, i);
        }

        /**
         * Runs for new and restored fragments alike, pushing the adapter's own opModel, which
         * onModelChanged sets, into each one.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            OneQuestionFragment fragment = (OneQuestionFragment) super.instantiateItem(container, position);
            fragment.onOpModelChanged(opModel);
            return fragment;
        }

        public void onModelChanged(int model) {
            opModel = model;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

}

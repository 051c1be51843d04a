/*
 * Shows the user's mock-exam history for the subject stored in preferences: a paged record list, a
 * line chart of up to ten scores, the best score and the share of records scoring at least 90.
 * onCreate wires the views, title bar and chart, then requests the first page of records through
 * getMyExam and a floating banner ad through loadData. Pull-to-refresh resets the page to 1 and
 * load-more advances it; both reuse getMyExam, which replaces or appends to testRecordList and
 * rebuilds the chart entries and the pass rate from it. Tapping a record turns its comma-separated
 * question strings into QuestionRecordBean items for QuestionDetailActivity, and the floating ad
 * slides between a shown and a tucked position.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.AdBean;
import com.brilavio.driverschool.bean.BannerBean;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.bean.TestRecordBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.databaseutils.QuestionRecordTableUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.adapter.ExamRecordAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.utils.ScreenInfo;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.CustomDialog;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnLoadMoreListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the refresh and load-more listeners so the SwipeToLoadLayout calls onRefresh and
 * onLoadMore, both of which funnel into getMyExam.
 */
public class ExamRecordActivity extends BaseFloatViewActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    private TitleView titleView;
    private ExamRecordAdapter recordAdapter;
    @BindView(R.id.lc_forecast) LineChart lc_forecast;
    @BindView(R.id.iv_head) ImageView iv_head;
    @BindView(R.id.tv_hig) TextView tv_hig;
    @BindView(R.id.tr_tag) View tr_tag;
    @BindView(R.id.ll_hint) View ll_hint;
    @BindView(R.id.iv_ad_close) View iv_ad_close;
    @BindView(R.id.iv_ad_image) ImageView iv_ad_image;
    @BindView(R.id.ll_ad_group) LinearLayout ll_ad_group;
    private BannerBean bannerBean;
    private ArrayList<VipGoodsBean> goodsList;
    /**
     * Created in initView, refilled by getMyExam, and indexed by the list's click position, so its
     * order must match what the adapter displays; the adapter is handed this same list.
     */
    private List<TestRecordBean> testRecordList;
    @BindView(R.id.tv_probability) TextView tv_probability;
    private ImageView iv_immediate_promotion;
    private ListView testRecordListView;
    private ArrayList<QuestionRecordBean> questionRecords = new ArrayList<>();
    private QuestionRecordTableUtil qRecordDb;
    private String subjectType;
    /**
     * The same list instance is wrapped by the LineDataSet in initLineChart; getMyExam clears and
     * refills it in place and then notifies the chart, so reassigning this field would detach it
     * from the chart.
     */
    List<Entry> entries = new ArrayList<Entry>();

    /**
     * Linear scan comparing unboxed int values, so distinct Integer objects with equal values
     * match. A null or empty list gives false; obj itself is unboxed and must not be null.
     */
    private boolean WhetherInclude(Integer obj, List<Integer> a) {
        if (a != null && a.size() > 0) {
            for (Integer c : a) {
                if (c.intValue() == obj.intValue())
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns the index of the first equal element, or -1 when the array is null, empty or has no
     * match. For example, obj 7 in {3, 7, 7} gives 1.
     */
    private int indexIn(Integer obj, int[] a) {
        if (a != null && a.length > 0) {
            for (int i = 0; i < a.length; i++) {
                int c = a[i];
                if (c == obj)
                    return i;
            }
        }
        return -1;
    }

    /**
     * Splits a comma-separated id string, so "12,5,30" gives [12, 5, 30]. An empty input returns
     * null rather than an empty list, and any piece that is not a plain integer, including one
     * with spaces, makes parseInt throw NumberFormatException.
     */
    private List<Integer> getQuestionId(String questionId) {
        List<Integer> allResultId = null;
        if (!Tool.getInstance().isEmpty(questionId)) {
            String[] asResultId = questionId.split(",");
            allResultId = new ArrayList<Integer>();
            for (int j = 0; j < asResultId.length; j++) {
                allResultId.add(Integer.parseInt(asResultId[j]));
            }
        }
        return allResultId;
    }

    /**
     * Parses "id/answer" pairs separated by commas, so "4/A,9/BC" gives result_id {4, 9} and
     * result_ans {"A", "BC"}. A piece without a slash leaves id 0 and a null answer in its slot.
     * Empty input returns an empty map, so both keys then read as null.
     */
    private Map<String, Object> getWrongQuestionId(String questionId) {
        Map<String, Object> result = new HashMap<String, Object>();
        if (!Tool.getInstance().isEmpty(questionId)) {
            String[] asResultId = questionId.split(",");
            int[] id = new int[asResultId.length];
            String[] answer = new String[asResultId.length];
            for (int j = 0; j < asResultId.length; j++) {
                String[] o2 = asResultId[j].split("/");
                if (o2 != null && o2.length > 1) {
                    id[j] = Integer.parseInt(o2[0]);
                    answer[j] = o2[1];
                }
            }
            result.put("result_id", id);
            result.put("result_ans", answer);
        }
        return result;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and mRefresh is dereferenced right after super
        // returns, so the bound view fields must already be populated by then.
        setContentView(R.layout.activity_exam_record);
        super.onCreate(savedInstanceState);
        setStatusBarTransparent();
        // Subject defaults to "1" and is sent with every request here, so records, clearing and
        // the banner all follow the same subject.
        subjectType = SharedPreferencesUtils.get("subjectType", "1");
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        initActionBar();
        initView();
        getMyExam();
        loadData();
    }
    /**
     * Asks the server to clear all exam records for the current subject. Only on code 200 does it
     * reset the best score to "0", empty the local list and hide the title's right area; other
     * codes show the server message, and network errors are ignored.
     */
    private void httpToClear() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("subject_type",subjectType);
        HttpUtils.post(HttpUrl.getInstance().CLEAR_ALL_EXAM, "请求清空", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if(response.optInt("code") == 200){
                    tv_hig.setText("0");
                    testRecordList.clear();
                    recordAdapter.notifyDataSetChanged();
                    titleView.getRight_ll().setVisibility(View.GONE);
                }else{
                    AbToastUtil.showToast(ExamRecordActivity.this,response.optString("message"));
                }
            }
            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Binds the chart to the shared entries list, which is still empty when this runs from
     * initView; getMyExam fills it later.
     */
    private void initLineChart() {
        LineDataSet dataSet = new LineDataSet(entries, "分数");
        LineData lineData = new LineData(dataSet);
        lc_forecast.setData(lineData);
        lc_forecast.getDescription().setEnabled(false);
        lc_forecast.getLegend().setEnabled(false);// 不显示图例
        lc_forecast.setScaleXEnabled(false);
        lc_forecast.setScaleYEnabled(false);
        // X轴
        XAxis xAxis = lc_forecast.getXAxis();
        xAxis.setDrawGridLines(true);
        xAxis.setAxisLineColor(0xff00c1fd);
        xAxis.setAxisLineWidth(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // With the x range 1–12 and 12 forced labels, x=1 reads "0", x=2 reads "1", x=11
                // reads "10", and x=12 is blank; getMyExam places entries from x=2 upward, so up
                // to ten points sit on labels 1–10.
                if (value < 12 && value > 0) {
                    return (int)(value - 1) + "";
                } else {
                    return "";
                }
            }
        });
        xAxis.setAxisMaximum(12f);
        xAxis.setAxisMinimum(1f);
        xAxis.setLabelCount(12, true);

        AxisBase leftAxis = lc_forecast.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineColor(0xff00c1fd);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Only multiples of 20 up to 100 get labels; the axis runs to 110 so a score of
                // 100 is not drawn on the top edge, and that top value stays unlabelled.
                if (value % 20 == 0 && value <= 100) {
                    return (int)value + "";
                } else {
                    return "";
                }
            }
        });
        leftAxis.setAxisMaximum(110f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(10, false);
        lc_forecast.getAxisRight().setEnabled(false);
        dataSet.setColor(0xff2869d7);
        dataSet.setLineWidth(2f);
        dataSet.setDrawCircleHole(false);
        dataSet.setCircleHoleRadius(3f);
        dataSet.setCircleColor(0xff2869d7);
        dataSet.setCircleRadius(5f);
        dataSet.setDrawValues(false);
    }

    /**
     * Fetches banner ad type "17" for the subject. goodsList is stored for the ad click handler;
     * without banners the ad group is hidden, otherwise the first banner's image is loaded.
     * Non-200 replies and errors leave the ad group's visibility unchanged.
     */
    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("subject_type", subjectType);
        params.put("ad_type","17");
        HttpUtils.post(HttpUrl.getInstance().QUESTION_BANNER, "题目banner广告", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200){
                    JSONObject jsonObject = response.getJSONObject("data");
                    ArrayList<BannerBean> bannerList = AbJsonUtil.fromJson(jsonObject.optString("banner"),new TypeToken<ArrayList<BannerBean>>(){});
                    goodsList = AbJsonUtil.fromJson(jsonObject.optString("goodsList"),new TypeToken<ArrayList<VipGoodsBean>>(){});
                    if (bannerList == null||bannerList.size() == 0){
                        ll_ad_group.setVisibility(View.GONE);
                        return;
                    }
                    ll_ad_group.setVisibility(View.VISIBLE);
                    bannerBean = bannerList.get(0);
                    Tool.getInstance().loadImage(context,bannerBean.getImg_url(),iv_ad_image);
                }
            }
            @Override
            public void onError(Exception e) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stops both the refresh and the load-more indicators because either may have started the
     * request. showLoading is cleared only when a dialog was actually showing, so only the first
     * load sets the loading message.
     */
    private void onComplete() {
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
            showLoading = false;
        }
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            mRefresh.setLoadingMore(false);
        }
    }

    /**
     * true slides the ad 52dp left and ends with a 12dp right margin (shown); false slides it 52dp
     * right to a -40dp margin (tucked past the edge). 12 − (−40) = 52, so the end margin matches
     * where the animation left the view. The translation only moves pixels, so onAnimationEnd
     * clears it before applying the margin to avoid the offset being doubled; starting via post
     * defers it to the view's message queue.
     */
    private void showAdImage(final boolean isCloseInfo) {
        final int toX = isCloseInfo ? -52:52;
        final Animation translateAnimation = new TranslateAnimation(0, ScreenInfo.dp2px(toX), 0, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                ll_ad_group.clearAnimation();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_ad_group.getLayoutParams();
                params.rightMargin = ScreenInfo.dp2px(isCloseInfo ? 12:-40);
                ll_ad_group.setLayoutParams(params);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ll_ad_group.post(new Runnable() {
            @Override
            public void run() {
                ll_ad_group.startAnimation(translateAnimation);
            }
        });
    }

    /**
     * Pushes the title bar down by the status-bar height because onCreate made the status bar
     * transparent; the back arrow closes this screen.
     */
    public void initActionBar() {
        titleView = (TitleView) findViewById(R.id.titleview);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        layoutParams.setMargins(0, ScreenInfo.getStatusBarHeight(this),0,0);
        titleView.setLayoutParams(layoutParams);
        titleView.setBack(0);
        titleView.showLeftLayout(true, R.mipmap.icon_white_arrow_left, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.showCenterLayout(0, "成绩单", null);

    }

    public void initView() {
        String portraitPhotoURL = SharedPreferencesUtils.get("portraitPhotoURL", "");
        Tool.getInstance().loadImageAsync(context, portraitPhotoURL, R.mipmap.me, iv_head);
        tv_name.setText(Tool.formatPhoneNumber(SharedPreferencesUtils.get("cellphoneNumber", "")));
        testRecordListView = (ListView) findViewById(R.id.swipe_target);
        testRecordList = new ArrayList<>();
        recordAdapter = new ExamRecordAdapter(ExamRecordActivity.this);
        testRecordListView.setAdapter(recordAdapter);
        testRecordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each tap rebuilds question states from the record's stored strings rather than
                // reading from local storage.
                List<Integer> allQuestion = getQuestionId(testRecordList.get(position).getAllQuestion());
                List<Integer> rightQuestion = getQuestionId(testRecordList.get(position).getRightQuestion());
                Map<String, Object> wrongQuestionMap = null;
                if (!Tool.getInstance().isEmpty(testRecordList.get(position).getWrongQuestion())) {
                    wrongQuestionMap = getWrongQuestionId(testRecordList.get(position).getWrongQuestion());
                }

                int[] wrongQuestion = null;
                String[] wrongAnswer = null;
                if (wrongQuestionMap != null) {
                    wrongQuestion = (int[]) wrongQuestionMap.get("result_id");
                    wrongAnswer = (String[]) wrongQuestionMap.get("result_ans");
                }

                // Every question starts as status 3, becomes 1 if listed as right, and becomes 2
                // with the chosen answer if found in the wrong list; the wrong check runs last, so
                // an id in both lists ends as 2. Sequence is id − 1. Example: all "1,2,3", right
                // "1", wrong "3/B" gives statuses 1, 3, 2, with question 3's selected answer "B".
                ArrayList<QuestionRecordBean> allQuestionRecords = new ArrayList();

                for (int i = 0; i < allQuestion.size(); i++) {
                    QuestionRecordBean questionRecord = new QuestionRecordBean();
                    questionRecord.setQuestionID(allQuestion.get(i));
                    questionRecord.setSequence(allQuestion.get(i)-1);
                    questionRecord.setStatus(3);

                    if (WhetherInclude(allQuestion.get(i), rightQuestion)) {
                        questionRecord.setStatus(1);
                    }
                    int whetherWrongUnit = indexIn(allQuestion.get(i), wrongQuestion);
                    if (whetherWrongUnit >= 0) {
                        questionRecord.setStatus(2);
                        questionRecord.setCheckwrong(1);
                        questionRecord.setwrongChoice(wrongAnswer[whetherWrongUnit]);
                        questionRecord.setSelectAns(questionRecord.getwrongChoice());
                    }
                    allQuestionRecords.add(questionRecord);
                }

                Intent intent = new Intent(ExamRecordActivity.this, QuestionDetailActivity.class);
                intent.putExtra("listType", QuestionDetailActivity.LIST_TYPE_LOOK_MY_TEST);
                intent.putParcelableArrayListExtra("allQuestionRecords", allQuestionRecords);
                startActivity(intent);
            }
        });
        // Starts a new simulation exam.
        findViewById(R.id.tv_to_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StartTestActivity.class);
                intent.putExtra("listType", StartTestActivity.LIST_TYPE_SIMULATION);
                startActivity(intent);
            }
        });
        // The close button only tucks the ad aside; it does not hide it.
        iv_ad_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdImage(false);
            }
        });
        iv_ad_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right margin doubles as state: 12dp means fully shown, so a tap opens an
                // offer; any other margin means tucked, so the tap slides it back in. The offer is
                // a random goods item not yet bought (getIsBuy() == 0), or a random one from all
                // goods when every item is bought.
                if (((RelativeLayout.LayoutParams) ll_ad_group.getLayoutParams()).rightMargin == ScreenInfo.dp2px(12)){
                    Random random = new Random();
                    if (ListUtils.isNotEmpty(goodsList)){
                        ArrayList<VipGoodsBean> buyGoodsList = new ArrayList<>();
                        for(VipGoodsBean bean:goodsList){
                            if (bean.getIsBuy() == 0){
                                buyGoodsList.add(bean);
                            }
                        }
                        VipGoodsBean goodsBean = null;
                        if (ListUtils.isNotEmpty(buyGoodsList)) {
                            goodsBean = buyGoodsList.get(random.nextInt(buyGoodsList.size()));
                        }else {
                            goodsBean = goodsList.get(random.nextInt(goodsList.size()));
                        }
                        AdBean adBean = new AdBean();
                        adBean.setLinkUrl("99");
                        adBean.setJumpType(bannerBean.getJumpType());
                        adBean.setJumpKey(goodsBean.getGoodsID());
                        adBean.setGoodsType(goodsBean.getGoodsType());
                        context.startAdActivity(adBean);
                    }
                    // The analytics event name depends on the subject: "1" logs the "one" variant,
                    // any other value the "four" variant. It is logged even when goodsList is
                    // empty.
                    if("1".equals(subjectType)){
                        context.umengEvent("vipQuestionCourse","exam_record_Banner_suspend_one");
                    }else{
                        context.umengEvent("vipQuestionCourse","exam_record_Banner_suspend_four");
                    }
                }else {
                    showAdImage(true);
                }
            }
        });
        initLineChart();

        iv_immediate_promotion = (ImageView) findViewById(R.id.iv_immediate_promotion);
        // Logs the click before loading the promotion ad data.
        iv_immediate_promotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamRecordActivity.this.context.umengEvent("vipAllClick", "exam_record__instantly_improve_later");
                loadGoUpADData();
            }
        });
    }

    /**
     * 1-based page number; failed requests roll it back so the next load-more asks for the same
     * page again.
     */
    private int page = 1;
    private boolean showLoading = true;
    /**
     * Resets to page 1 so the reply replaces the list instead of appending.
     */
    @Override
    public void onRefresh() {
        page = 1;
        getMyExam();
    }

    @Override
    public void onLoadMore() {
        page++;
        getMyExam();
    }

    /**
     * The loading message is set only while showLoading is true, which holds until the first
     * completed request dismisses a showing dialog.
     */
    public void getMyExam() {
        if (showLoading) {
            loadingDialog.setMessage("加载中...");
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        params.put("subject_type", subjectType);
        HttpUtils.post(HttpUrl.getInstance().MY_EXAM, "获取考试记录", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                onComplete();
                if (response.optInt("code") == 200) {
                    JSONObject json = response.optJSONObject("data");
                    JSONArray data = json != null ? json.optJSONArray("list") : null;
                    if (json != null && !json.equals("null")) {
                        JSONObject best_info = json.optJSONObject("best_info");
                        if(best_info!=null){
                            tv_hig.setText(best_info.optString("score"));
                        }
                        Gson gson = new Gson();
                        // Page 1 replaces the list; later pages append to what is already loaded.
                        if (page == 1) {
                            testRecordList.clear();
                        }
                        if(data!=null){
                            List<TestRecordBean> list = gson.fromJson(
                                    json.optJSONArray("list").toString(),
                                    new TypeToken<List<TestRecordBean>>() {
                                    }.getType());
                            testRecordList.addAll(list);
                        }
                        // With no records, the list, the title's right area and the table header
                        // are hidden and the empty hint is shown instead.
                        if(testRecordList.size()==0){
                            titleView.getRight_ll().setVisibility(View.GONE);
                            tr_tag.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.GONE);
                            ll_hint.setVisibility(View.VISIBLE);
                        }else{
                            // Plots the first min(size, 10) records in reverse, starting at x=2.
                            // For three records r0, r1, r2 the points are (2, r2), (3, r1), (4,
                            // r0), so list index 0 lands rightmost.
                            int startXValue = 2;
                            entries.clear();
                            int repeat = (testRecordList.size() < 10) ? testRecordList.size():10;
                        	for(int i = repeat;i > 0;i--){
                                entries.add(new Entry(startXValue, testRecordList.get(i-1).getScore()));
                                startXValue++;
                            }
                            lc_forecast.notifyDataSetChanged(); // let the chart know it's data has changed
                            lc_forecast.invalidate(); // refresh

                            // The rate counts scores of at least 90 across every loaded page, not
                            // just the one just received.
                            int qualifyCount = 0;
                            for (TestRecordBean testRecordBean : testRecordList) {
                                if (testRecordBean.getScore() >= 90) {
                                    qualifyCount++;
                                }
                            }
                            if (qualifyCount == 0) {
                                tv_probability.setText("0%");
                            } else {
                                // The division rounds to two decimals, half-up, before
                                // multiplying, so 2 of 3 gives 0.67 × 100 = 67.00 and the label
                                // reads "67.00%". At 90 or more the promotion button is hidden.
                                BigDecimal bigDecimal = new BigDecimal(qualifyCount).divide(new BigDecimal(testRecordList.size()), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));
                                if (bigDecimal.doubleValue() >= 90) {
                                    iv_immediate_promotion.setVisibility(View.GONE);
                                }
                                tv_probability.setText(bigDecimal.toString() + "%");
                            }
                            recordAdapter.setTestRecordList(testRecordList);
                            recordAdapter.notifyDataSetChanged();

                        }

                    }

                } else {
                    // On a non-200 reply the page number is rolled back and the server's message
                    // is shown.
                    if (page > 1) {
                        page--;
                    }
                    titleView.getRight_ll().setVisibility(View.GONE);
                    AbToastUtil.showToast(ExamRecordActivity.this, response.optString("message"));
                }

            }

            // Network failure rolls back the page like a non-200 reply; the best-score reset runs
            // only when both the title and the score view are non-null.
            @Override
            public void onError(Exception e) {
                onComplete();
                if (page > 1) {
                    page--;
                }
                if (titleView != null&&tv_hig!=null){
                    titleView.getRight_ll().setVisibility(View.GONE);
                    tv_hig.setText("0");
                }
            }
        });
    }
    /**
     * Confirmation before clearing all records. Confirm sends the clear request and closes at once
     * without waiting for the reply; cancel only closes the dialog.
     */
    private void showClearDialog(){
        final CustomDialog dialog = new CustomDialog(ExamRecordActivity.this);
        dialog.setTipTitle("提醒");
        dialog.setTipContent("确认清空");
        dialog.setLeftBtn("取消");
        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightBtn("确认");
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpToClear();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

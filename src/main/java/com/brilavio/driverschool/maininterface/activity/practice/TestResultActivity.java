/*
 * Shows the result of a mock exam from intent extras: the score, pass or fail at 90, the time
 * taken, the wrong and total counts, and buttons to review mistakes, leave or open a course offer.
 * onCreate reads the subject from preferences, wires the title bar and views, and then loads a
 * banner and goods list from the server. That response fills both the banner manager and
 * goodsList, and goodsList is what the offer button picks from later. The click handler and the
 * network callbacks share the fields iWrong, goodsList and subjectType, which are set during
 * onCreate.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.BannerBean;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.paid.VipGoodsDetailsActivity;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.BannerManage;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class TestResultActivity extends BaseFloatViewActivity {

    /**
     * Title bar bound by hand in onCreate; initActionbar dereferences it, so it must be assigned
     * first.
     */
    private TitleView titleview;
    private TextView testGradeView, testTimeView, lookForFaultsView;
    private TextView tv_qualified, tv_num, tv_again, tv_back;
    /**
     * Score and elapsed seconds as passed in the intent; both must be numeric strings, since
     * initView parses them with Integer.parseInt.
     */
    private String testGrade, testTime;

    private String subjectType;

    /**
     * Parsed from a string extra in both initActionbar and initView, so a missing or non-numeric
     * extra throws NumberFormatException.
     */
    private int listType;
    private int[] questionList;
    /**
     * Count of wrong answers from the intent; the review button only opens the detail screen when
     * it is above zero.
     */
    private int iWrong = 0;
    /**
     * Stays null until the ad request succeeds, and the offer button does nothing while it is null
     * or empty.
     */
    private ArrayList<VipGoodsBean> goodsList;

    /**
     * Bound by the generated binding class; hidden when the score passes.
     */
    @BindView(R.id.tr_go_up)
    View tr_go_up;
    private ImageView iv_go_up;
    @BindView(R.id.tv_ad)
    TextView tv_ad;
    @BindView(R.id.banner)
    Banner banner;
    private BannerManage bannerManage;

    /**
     * Posts the subject and ad type 11 to the banner endpoint. On code 200 it parses the banner
     * list and the goods list from data and hands both to bannerManage. The loading dialog is
     * dismissed on every response and on error.
     */
    private void loadAdData() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("subject_type", subjectType);
        params.put("ad_type", "11");
        HttpUtils.post(HttpUrl.getInstance().QUESTION_BANNER, "题目banner广告", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) throws JSONException, ParseException {
                if (result.optInt("code") == 200) {
                    JSONObject data = result.getJSONObject("data");
                    ArrayList<BannerBean> bannerBeans = AbJsonUtil.fromJson(data.optString("banner"), new TypeToken<ArrayList<BannerBean>>() {
                    });
                    goodsList = AbJsonUtil.fromJson(data.optString("goodsList"), new TypeToken<ArrayList<VipGoodsBean>>() {
                    });
                    bannerManage.setData(bannerBeans, goodsList, subjectType);
                }

                dismissLoadingDialog();
            }

            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Returns n distinct random integers from [min, max], or null when the range is inverted or n
     * exceeds its size. It works as a partial shuffle: each pick is swapped out with the last
     * element still in play, so no value can repeat. Example with min=1, max=5, n=2:
     * source=[1,2,3,4,5]; if the first index is 1, the result gets 2 and source[1] becomes 5; the
     * next pick is then drawn from [1,5,3,4].
     */
    public static int[] randomArray(int min, int max, int n) {
        int len = max - min + 1;

        if (max < min || n > len) {
            return null;
        }

        // 初始化给定范围的待选数组
        int[] source = new int[len];
        for (int i = min; i < min + len; i++) {
            source[i - min] = i;
        }

        int[] result = new int[n];
        Random rd = new Random();
        int index = 0;
        for (int i = 0; i < result.length; i++) {
            // 从待选数组(source)的 0～（len-1）中随机取一个下标，
            // 将对应的数保存到结果数组(result)中。
            index = Math.abs(rd.nextInt() % len--);
            result[i] = source[index];
            // 用末尾元素 source[len] 替换已选中的 source[index]，
            // 待选范围（len）缩小一位，未选中的数仍留在待选数组（source）中。
            // 以此类推……
            source[index] = source[len];
        }
        return result;
    }

    /**
     * Requests a full exam paper for the current subject, sent Base64-encoded. The reply's data is
     * a JSON int array of question ids, and each id becomes a record whose sequence is id minus 1.
     * Those records start the exam screen in exam mode. Any code-200 reply closes this screen,
     * even when data is the text "null" and no exam is started. Errors are ignored.
     */
    public void getAllTurePaper() {
        String url = HttpUrl.getInstance().GET_ALLTURE_PAPER;
        Map<String, String> params = new HashMap<>();
        params.put("subjectType", Base64.encodeToString(subjectType.getBytes(), Base64.NO_WRAP));
        HttpUtils.post(url, "获取全真考试试题", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) throws JSONException, ParseException {
                if (result.optInt("code") == 200) {
                    String questionIdsStr = result.optString("data");
                    if (questionIdsStr != null && !questionIdsStr.equals("null")) {
                        Gson gson = new Gson();
                        int[] questionIds = gson.fromJson(questionIdsStr, new TypeToken<int[]>() {
                        }.getType());
                        Intent intent = new Intent(TestResultActivity.this, SimulationAndTrueActivity.class);
                        intent.putExtra("listType", QuestionDetailActivity.LIST_TYPE_EXAM);
                        ArrayList<QuestionRecordBean> questionRecords = new ArrayList<>();
                        for (int questionId : questionIds) {
                            QuestionRecordBean questionRecordBean = new QuestionRecordBean();
                            questionRecordBean.setQuestionID(questionId);
                            questionRecordBean.setSequence(questionId - 1);
                            questionRecords.add(questionRecordBean);
                        }
                        intent.putParcelableArrayListExtra("allQuestionRecords", questionRecords);
                        startActivity(intent);
                    }

                    finish();
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Requires the title view to be bound already; the left arrow closes the screen and the right
     * action opens the exam record list.
     */
    public void initActionbar() {
        listType = Integer.parseInt(getIntent().getStringExtra("listType"));

        titleview.showLeftLayout(true, R.mipmap.icon_white_arrow_left, null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        titleview.showCenterLayout(0, "考试成绩", null);
        titleview.showRightLayout(true, 0, "成绩单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //考试记录成绩单
                startActivity(ExamRecordActivity.class);
            }
        });
        titleview.setBack(0);

    }

    public void initView() {
        testGradeView = (TextView) findViewById(R.id.test_grade);
        testTimeView = (TextView) findViewById(R.id.test_time);
        lookForFaultsView = (TextView) findViewById(R.id.look_for_faults);
        tv_qualified = (TextView) findViewById(R.id.tv_qualified);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_again = (TextView) findViewById(R.id.tv_again);
        tv_back = (TextView) findViewById(R.id.tv_back);

        // The grade and pass state come only from extras. For example, testGrade "92" shows 合格 and
        // hides the improve banner, while "85" shows 不及格 and leaves it visible.
        testGrade = getIntent().getStringExtra("testGrade");
        testTime = getIntent().getStringExtra("testTime");
        listType = Integer.parseInt(getIntent().getStringExtra("listType"));
        iWrong = getIntent().getIntExtra("iWrong", 0);
        int iRight = getIntent().getIntExtra("iRight", 0);
        lookForFaultsView.setText(iWrong + "");
        tv_num.setText(iWrong + iRight + "");
        testGradeView.setText(testGrade);
        if (Integer.parseInt(testGrade) >= 90) {
            tv_qualified.setText("合格");
            tr_go_up.setVisibility(View.INVISIBLE);
        } else {
            tv_qualified.setText("不及格");
        }
        // Formats the elapsed seconds as m:ss. Only seconds get a leading zero; minutes are never
        // padded. For example, 125 gives 2:05 and 754 gives 12:34.
        int min = Integer.parseInt(testTime) / 60;
        int sec = Integer.parseInt(testTime) % 60;
        if (min < 10 && sec < 10) {
            testTimeView.setText(min + ":0" + sec);
        } else if (min < 10) {
            testTimeView.setText(min + ":" + sec);
        } else if (sec < 10) {
            testTimeView.setText(min + ":0" + sec);
        } else {
            testTimeView.setText(min + ":" + sec);
        }
        // Each of the three buttons gets its own listener instance, which branches on the view id.
        lookForFaultsView.setOnClickListener(new mListener(TestResultActivity.this));
        tv_again.setOnClickListener(new mListener(TestResultActivity.this));
        tv_back.setOnClickListener(new mListener(TestResultActivity.this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test_result);
        super.onCreate(savedInstanceState);
        Tool.getInstance().initStateBar(this, R.color.system_bar2);
        // The subject defaults to "1" when nothing is stored. Only "1" selects the subject-one
        // banner key; every other value uses the subject-four key.
        subjectType = SharedPreferencesUtils.get("subjectType", "1");
        titleview = (TitleView) findViewById(R.id.titleview);
        iv_go_up = findViewById(R.id.iv_go_up);
        // Both initActionbar and initView need titleview, so the manual lookup above has to run
        // before them.
        initActionbar();
        initView();

        // The request is sent before bannerManage is created a few lines below, so its callback
        // relies on the reply arriving after onCreate finishes.
        loadAdData();

        bannerManage = new BannerManage(banner, this);
        if ("1".equals(subjectType)) {
            bannerManage.setUmengClickKeyValue("vipAllClick", "exam_result_Banner_one");
        } else {
            bannerManage.setUmengClickKeyValue("vipAllClick", "exam_result_Banner_four");
        }

        iv_go_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.umengEvent("vipAllClick", "exam_result_instantly_improve_later");
                //正确率太低，加载提升课程广告
                loadGoUpADData();
            }
        });

        // Colored HTML prompt for the improve banner, rendered through Html.fromHtml.
        String html = "<font color='#262626'>正确率</font><font color='#EA6459'>太低</font><font color='#262626'>知识点不全，立刻提升</font>"
                + "<font color='#EA6459'>高效学</font>";
        tv_ad.setText(Html.fromHtml(html));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Handles the three result buttons. It holds the activity only to build intents; the other
     * state it reads comes from the outer class.
     */
    private class mListener implements View.OnClickListener {
        private Activity mActivity;

        public mListener(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.look_for_faults:
                    // With no wrong answers, a toast is shown instead of an empty review list.
                    if (iWrong > 0) {
                        Intent intent = new Intent(mActivity, QuestionDetailActivity.class);
                        intent.putExtra("listType", QuestionDetailActivity.LIST_TYPE_CHECK_WRONG);

                        startActivity(intent);
                    } else {
                        AbToastUtil.showToast(TestResultActivity.this, "您此次考试没有错题~");
                    }
                    break;
                case R.id.tv_again:
                    //广告手动切换
                    if (goodsList != null && !goodsList.isEmpty()) {
                        Random random = new Random();
                        ArrayList<VipGoodsBean> goodsBeans = new ArrayList<>();
                        for (VipGoodsBean vipGoodsBean : goodsList) {
                            // Subject "1" keeps goods of type 11 and any other subject keeps type
                            // 14. When nothing matches, the whole list is used, so the random pick
                            // below always has at least one entry.
                            if (TextUtils.equals(subjectType, "1")) {
                                if (TextUtils.equals(vipGoodsBean.getGoodsType(), "11")) {
                                    goodsBeans.add(vipGoodsBean);
                                }
                            } else {
                                if (TextUtils.equals(vipGoodsBean.getGoodsType(), "14")) {
                                    goodsBeans.add(vipGoodsBean);
                                }
                            }
                        }
                        if (goodsBeans.size() == 0) {
                            goodsBeans.addAll(goodsList);
                        }
                        VipGoodsBean vipGoodsBean = goodsBeans.get(random.nextInt(goodsBeans.size()));
                        Bundle bundle = new Bundle();
                        // Goods already bought (isBuy 1) go straight to questionADStart; otherwise
                        // the goods detail screen opens with the goods id.
                        if (vipGoodsBean.getIsBuy() == 1) {
                            questionADStart(vipGoodsBean.getGoodsID());
                        } else {
                            bundle.putString("goodsID", vipGoodsBean.getGoodsID());
                            startActivity(bundle, VipGoodsDetailsActivity.class);
                        }

                    }
                    break;
                case R.id.tv_back:
                    finish();
                    break;
            }
        }

    }
}

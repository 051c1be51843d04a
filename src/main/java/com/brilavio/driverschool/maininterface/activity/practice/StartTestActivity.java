/*
 * Shows the simulated-exam start screen: it labels subject and exam type, shows a score notice,
 * and prefetches the question list as soon as it opens. onCreate reads listType from the intent
 * and the subject from preferences, clears a local record table, builds the title bar and notice,
 * then calls getExamQue. That call fills questionRecords and shows the question count and time in
 * the tips dialog. A start tap follows listType: the simulation path asks the server whether an ID
 * number must be entered, optionally binds one through a dialog, and then calls startTestAct with
 * the prefetched list. The exam path fetches a full paper. A separate entry opens the full mock
 * exam or its purchase page.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.bean.HomeFragmentDataBean;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.databaseutils.CheckWrongRecordTableUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.paid.VipGoodsDetailsActivity;
import com.brilavio.driverschool.maininterface.fragment.NewHomeFragment;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.CardIDInputDialog;
import com.brilavio.driverschool.view.dialog.ExamTipsDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StartTestActivity extends BaseFloatViewActivity {

    private TextView tv_name, tv_test_type;
    private TextView questionItems;
    private TextView testTime;
    private String noticesType = "模拟考试";
    /**
     * Points deducted per wrong answer in the notice text; initNotice sets it from the subject.
     */
    private String score = "1";
    private TextView notices;
    private ImageView portrait;
    private String title;
    private String subjectType;
    /**
     * Shared state: getExamQue clears and refills it, and startTestAct hands it to the next screen
     * or refetches when it is empty.
     */
    private ArrayList<QuestionRecordBean> questionRecords = new ArrayList<>();

    /**
     * These values go to SimulationAndTrueActivity as its "listType" extra and also select the
     * title, notice and start behaviour here.
     */
    public static final int LIST_TYPE_EXAM = 3;
    public static final int LIST_TYPE_SIMULATION = 2;
    /**
     * Read from the intent with LIST_TYPE_SIMULATION as the default, so a launch without the extra
     * behaves as a simulated exam.
     */
    protected int listType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_start_test);
        super.onCreate(savedInstanceState);
        tv_name = findViewById(R.id.tv_name);
        tv_test_type = findViewById(R.id.tv_test_type);
        questionItems = findViewById(R.id.question);
        notices = findViewById(R.id.notice);
        testTime = findViewById(R.id.testTime);
        tv_name.setText(Tool.formatPhoneNumber(SharedPreferencesUtils.get("cellphoneNumber", "")));
        // Empties the table managed by CheckWrongRecordTableUtil every time this screen is
        // created, before any question is fetched.
        CheckWrongRecordTableUtil.getInstance(StartTestActivity.this).clearQuestionTable();
        //intent传过来的listType，模拟考试，考试
        listType = getIntent().getIntExtra("listType", LIST_TYPE_SIMULATION);
        // Must be assigned before initActionbar and initNotice, which both branch on it.
        subjectType = SharedPreferencesUtils.get("subjectType", "1");
        switch (subjectType) {
            case "1":
                tv_test_type.setText("科目一");
                break;
            case "4":
                tv_test_type.setText("科目四");
                break;
        }
        //初始化actionbar
        initActionbar();
        //处理注意事项
        initNotice();

        findViewById(R.id.ll_realExam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home data is a static field of NewHomeFragment; it is null until the home
                // screen has loaded, which leads to the toast below.
                HomeFragmentDataBean homeFragmentDataBean = NewHomeFragment.homeFragmentDataBean;
                if (homeFragmentDataBean != null) {
                    if (homeFragmentDataBean.getRealExamIsBuy() == 1) {
                        //打开全真考试
                        Intent intent = new Intent(context, StartRealTestActivity.class);
                        intent.putExtra("goods_id",NewHomeFragment.homeFragmentDataBean.getRealExamGoodsId());
                        startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsID", NewHomeFragment.homeFragmentDataBean.getRealExamGoodsId());
                        // When the full mock exam is not bought, the goods ID is sent to the
                        // purchase details page instead.
                        startActivity(bundle,VipGoodsDetailsActivity.class);
                    }
                } else {
                    AbToastUtil.showToast(context, "首页数据为空，请重新加载");
                }
            }
        });
        findViewById(R.id.start_test).setOnClickListener(new mListener());
        portrait = findViewById(R.id.iv_head);//头像
        String portraitPhotoURL = SharedPreferencesUtils.get("portraitPhotoURL", "");
        Tool.getInstance().loadImageAsync(context, portraitPhotoURL, R.mipmap.me, portrait);
        // Fetching at creation means the start tap can usually use questionRecords at once rather
        // than wait for the network.
        getExamQue();
    }

    private void getExamQue() {
        showLoadingDialog();
        String url = HttpUrl.getInstance().GET_EXAM_QUE;
        Map<String, String> map = new HashMap<>();
        // Reads the stored subject again instead of the field; both come from the same key.
        map.put("subject_type", SharedPreferencesUtils.get("subjectType", "1"));
        HttpUtils.post(url, "获取模拟考试题目", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                dismissLoadingDialog();
                if (response.optInt("code") == 200) {
                    JSONObject jsonObject = response.getJSONObject("data");
                    ArrayList<Integer> queStrArray = AbJsonUtil.fromJson(jsonObject.optString("questionIdArr"), new TypeToken<ArrayList<Integer>>() {
                    });
                    // Clearing first keeps a repeated fetch, such as the one from startTestAct,
                    // from duplicating entries.
                    questionRecords.clear();
                    for (int i = 0; i < queStrArray.size(); i++) {
                        QuestionRecordBean questionRecordBean = new QuestionRecordBean();
                        questionRecordBean.setQuestionID(queStrArray.get(i));
                        questionRecordBean.setSequence(queStrArray.get(i));
                        questionRecords.add(questionRecordBean);
                    }
                    // Missing keys fall back to 100 questions and 45 minutes. With questionCount
                    // 50 and examTime 30 the tips read "50题,30分钟".
                    questionItems.setText(jsonObject.optInt("questionCount", 100) + "题");
                    testTime.setText(jsonObject.optInt("examTime", 45) + "分钟");
                    // The tips text is read back from the two views just set, so it always matches
                    // what the screen shows.
                    String allTips = questionItems.getText().toString() + "," + testTime.getText().toString();
                    new ExamTipsDialog(context, allTips).show();
                } else {
                    AbToastUtil.showToast(StartTestActivity.this, response.optString("message"));
                }
            }
        });
    }

    public class mListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Any listType other than the two constants makes the start button do nothing.
            switch (listType) {
                case LIST_TYPE_SIMULATION:
                    getExamBefore();
                    break;
                case LIST_TYPE_EXAM:
                    getAllTurePaper();
                    break;
            }
        }
    }

    private void startTestAct() {
        // Without questions (their load failed) a start tap fetches them again.
        if (questionRecords.isEmpty()) {
            getExamQue();
            return;
        }
        // The prefetched list is passed as is; finishing removes this start screen from the back
        // stack.
        Intent intent = new Intent(context, SimulationAndTrueActivity.class);
        intent.putExtra("listType", LIST_TYPE_SIMULATION);
        intent.putParcelableArrayListExtra("allQuestionRecords", questionRecords);
        startActivity(intent);
        finish();
    }

    public void getAllTurePaper() {
        loadingDialog.setMessage("获取试卷中...");
        String url = HttpUrl.getInstance().GET_ALLTURE_PAPER;
        Map<String, String> map = new HashMap<>();
        map.put("subjectType", subjectType);
        HttpUtils.post(url, "获取全真考试题目", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                dismissLoadingDialog();
                if ((response.optInt("code")) == 200) {
                    String dataStr = response.optString("data");
                    // A literal "null" payload returns silently, leaving the user on this screen.
                    if (null == dataStr || dataStr.equals("null")) return;
                    int[] data = new Gson().fromJson(dataStr, new TypeToken<int[]>() {
                    }.getType());

                    Intent intent = new Intent(StartTestActivity.this, SimulationAndTrueActivity.class);
                    intent.putExtra("listType", LIST_TYPE_EXAM);
                    ArrayList<QuestionRecordBean> records = new ArrayList<>();
                    for (int i : data) {
                        QuestionRecordBean questionRecordBean = new QuestionRecordBean();
                        questionRecordBean.setQuestionID(i);
                        // Sequence is the ID minus one: an ID of 7 gets sequence 6.
                        questionRecordBean.setSequence(i - 1);
                        records.add(questionRecordBean);
                    }
                    intent.putParcelableArrayListExtra("allQuestionRecords", records);
                    StartTestActivity.this.startActivity(intent);
                    finish();
                } else {
                    AbToastUtil.showToast(StartTestActivity.this, response.optString("message"));
                }
            }
        });

    }

    //获取模拟考试前检查
    private void getExamBefore() {
        loadingDialog.setMessage("");//静默加载进度条
        showLoadingDialog();
        String url = HttpUrl.getInstance().GET_EXAM_BEFORE;
        Map<String, String> map = new HashMap<>();
        // The check posts no parameters, so the server decides from the session alone whether an
        // ID number is still needed.
        HttpUtils.post(url, "模拟考试前检查", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                dismissLoadingDialog();
                if (response.optInt("code") == 200) {
                    boolean isEnterCardNum = response.getJSONObject("data").optBoolean("isEnterCardNum");
                    if (isEnterCardNum) {//未录入
                        dismissLoadingDialog();
                        //弹出录入窗口
                        CardIDInputDialog cardIDInputDialog = new CardIDInputDialog(context);
                        // Only a confirm calls bindCardID; no cancel handling is given here, so
                        // cancelling leaves the user on this screen.
                        cardIDInputDialog.showCancelText();
                        cardIDInputDialog.show(new CardIDInputDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(String cardID) {
                                bindCardID(cardID);
                            }
                        });
                    } else {//已录入
                        // startTestAct refetches instead of starting when the prefetch has not
                        // filled questionRecords.
                        startTestAct();//开始考试
                    }
                } else {
                    AbToastUtil.showToast(StartTestActivity.this, response.optString("message"));
                }
            }
        });
    }

    /**
     * Sends the entered ID number as card_num; only on code 200 does the exam start, otherwise the
     * server message is shown and the dialog flow ends.
     */
    private void bindCardID(String cardNo) {
        loadingDialog.setMessage("");//静默加载进度条
        showLoadingDialog();
        String url = HttpUrl.getInstance().GET_ENTER_CARDNUM;
        Map<String, String> map = new HashMap<>();
        map.put("card_num", cardNo);
        HttpUtils.post(url, "录入证件号", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                dismissLoadingDialog();
                if ((response.optInt("code")) == 200) {
                    startTestAct();
                } else {
                    AbToastUtil.showToast(StartTestActivity.this, response.optString("message"));
                }
            }
        });
    }

    public void initActionbar() {
        // Subject "1" with LIST_TYPE_EXAM gives "科目一全真考试"; subject "4" with the simulation type
        // gives "科目四模拟考试".
        if (subjectType.equals("1")) {
            title = "科目一";
        } else if (subjectType.equals("4")) {
            title = "科目四";
        }
        switch (listType) {
            case LIST_TYPE_SIMULATION:
                title += "模拟考试";
                break;
            case LIST_TYPE_EXAM:
                title += "全真考试";
                break;
        }
        TitleView titleview = (TitleView) findViewById(R.id.titleview);
        //设置是白色
        titleview.setBack(0);
        titleview.showLeftLayout(true, R.mipmap.icon_white_arrow_left, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleview.showRightLayout(true, 0, "成绩单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转界面
                if (DriverApplication.isShowVipTiKu) {
                    //VIP版本
                    startActivity(ExamRecordActivity.class);
                } else {
                    startActivity(TestRecordActivity.class);
                }
            }
        });
        titleview.showCenterLayout(0, title, null);
    }


    public void initNotice() {
        if (subjectType.equals("1")) {
            // The per-question deduction depends only on the subject: "1" gives 1 point and "4"
            // gives 2 points; the pass mark in the text stays 90.
            score = "1";
        } else if (subjectType.equals("4")) {
            score = "2";
        }
        switch (listType) {
            case LIST_TYPE_SIMULATION:
                noticesType = "模拟考试";
                break;
            case LIST_TYPE_EXAM:
                noticesType = "全真试题";
                break;
        }
        notices.setText("小乔提醒：" + noticesType + "不能修改答案，每做错1道题扣" + score + "分，合格标准为90分");
    }

}

/*
 * Shows the full-mock exam entry screen for one subject and, on a start tap, fetches that
 * subject's question IDs and opens RealTestActivity with them. The subject comes from the
 * launching intent or else from stored preferences. loadData fills the title, banner image and the
 * candidate's ID number and name from that subject and stored user data. The start tap calls
 * getExamQue, which shows a loading dialog, posts the subject, turns the returned ID array into
 * QuestionRecordBean entries, starts the next screen and finishes this one. getAllTruePaper is a
 * second fetch path that builds the records differently and opens SimulationAndTrueActivity
 * instead.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StartRealTestActivity extends BaseFloatViewActivity {

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_img)
    ImageView iv_img;

    /**
     * Set once in loadData; both requests and the next screen's "subjectType" extra read it, so it
     * must be filled before any tap.
     */
    private String subjectType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is in place before the base class's onCreate runs, so the bound views exist
        // by the time loadData writes to them.
        setContentView(R.layout.activity_start_real_test);
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        loadData();
    }

    private void getExamQue() {
        showLoadingDialog();
        String url = HttpUrl.getInstance().GET_EXAM_QUE;
        Map<String, String> map = new HashMap<>();
        // The subject sent here is the subjectType field, the same one the next screen gets,
        // which an intent extra may have overridden.
        map.put("subject_type", subjectType);
        HttpUtils.post(url, "获取模拟考试题目", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                // Only the dialog is closed, with no message; the user stays here and can tap
                // start again.
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                dismissLoadingDialog();
                if (response.optInt("code") == 200) {
                    JSONObject jsonObject = response.getJSONObject("data");
                    // questionIdArr is an embedded JSON array string; each element becomes one
                    // record, in server order.
                    ArrayList<Integer> queStrArray= AbJsonUtil.fromJson(jsonObject.optString("questionIdArr"),new TypeToken<ArrayList<Integer>>(){});
                    ArrayList<QuestionRecordBean> questionRecords = new ArrayList<>();
                    for (int i = 0; i < queStrArray.size(); i++) {
                        QuestionRecordBean questionRecordBean = new QuestionRecordBean();
                        questionRecordBean.setQuestionID(queStrArray.get(i));
                        // The sequence is set to the question ID itself, so an array [12, 35]
                        // gives records (12, 12) and (35, 35).
                        questionRecordBean.setSequence(queStrArray.get(i));
                        questionRecords.add(questionRecordBean);
                    }
                    Intent intent = new Intent(context, RealTestActivity.class);
                    intent.putExtra("subjectType", subjectType);
                    intent.putExtra("listType", 2);
                    intent.putParcelableArrayListExtra("allQuestionRecords", questionRecords);
                    startActivity(intent);
                    // Finishing here means backing out of the exam does not return to this start
                    // screen.
                    finish();
                } else {
                    AbToastUtil.showToast(context, response.optString("message"));
                }
            }
        });
    }

    /**
     * When the launcher sends no subject, the stored value is used, and "1" when nothing is
     * stored.
     */
    private void loadData(){
        if (getIntent().hasExtra("subjectType")){
            subjectType = getIntent().getStringExtra("subjectType");
        } else {
            subjectType = SharedPreferencesUtils.get("subjectType", "1");
        }
        // Only "1" and "4" change the title and image; any other subject keeps whatever the layout
        // defines.
        switch (subjectType){
            case "1":
                tv_title.setText("科目一考场      第08考台");
                iv_img.setImageResource(R.mipmap.icon_real_top_back1);
                break;
            case "4":
                tv_title.setText("科目四考场      第08考台");
                iv_img.setImageResource(R.mipmap.icon_real_top_back4);
                break;
        }
        String cardNum = SharedPreferencesUtils.get("iDNum", "888888888888");
        tv_content.setText("身份证号：");
        String cardNumStrMask = "888888888888";
        // The isEmpty check also covers a stored empty string, which would otherwise print a blank
        // ID; in that case the fixed default digits are shown.
        if (!TextUtils.isEmpty(cardNum)){
            cardNumStrMask = cardNum;
        }
        tv_content.append(cardNumStrMask);
        tv_content.append("\n");
        tv_content.append("考生姓名：");
        // The name line comes from Tool, which picks between user name and phone.
        tv_content.append(Tool.getInstance().getUserNameOrPhone());
    }

    public void getAllTruePaper() {
        // Only the dialog text is changed here; the dialog is dismissed again in both callbacks.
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
                if ((response.optInt("code")) == 200) {//状态码为200，服务器端返回正确结果
                    String dataStr = response.optString("data");
                    // A literal "null" payload ends the callback with no message and no
                    // navigation.
                    if (dataStr.equals("null")) return;
                    int[] data = new Gson().fromJson(dataStr, new TypeToken<int[]>() {
                    }.getType());

                    Intent intent = new Intent(StartRealTestActivity.this, SimulationAndTrueActivity.class);
                    intent.putExtra("listType", QuestionDetailActivity.LIST_TYPE_EXAM);
                    ArrayList<QuestionRecordBean> records = new ArrayList<>();
                    for (int i : data) {
                        QuestionRecordBean questionRecordBean = new QuestionRecordBean();
                        questionRecordBean.setQuestionID(i);
                        // Here the sequence is one less than the ID, so data [1, 5] yields
                        // sequences 0 and 4.
                        questionRecordBean.setSequence(i - 1);
                        records.add(questionRecordBean);
                    }
                    intent.putParcelableArrayListExtra("allQuestionRecords", records);
                    StartRealTestActivity.this.startActivity(intent);
                    finish();
                } else {
                    AbToastUtil.showToast(StartRealTestActivity.this, response.optString("message"));
                }
            }
        });

    }

    /**
     * Both views are wired through the binding class; any other ID falls through and does nothing.
     */
    @OnClick({R.id.tv_start, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                getExamQue();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public class mListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            getAllTruePaper();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

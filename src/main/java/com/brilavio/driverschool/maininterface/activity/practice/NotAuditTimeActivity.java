/*
 * Lists timing records for one subject, fetched from the server with pull-to-refresh, and lets the
 * user complete a record through a mini program. onCreate binds views, creates the adapter, starts
 * the first load and registers a receiver for "com.android.mini.msg". Tapping a record's make-up
 * action stores its timingID and calls JumpMiniUtils. When the broadcast arrives, makeUpTimingCode
 * reads the "miniMsg" preference, posts timing_id, code and stunum, and reloads the list on
 * success. timingID is kept in the saved instance state so the request can still be sent after the
 * activity is recreated.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.bean.NotAuditBean;
import com.brilavio.driverschool.bean.NotAuditDataBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.adapter.NotAuditTimeAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.BroadcastManager;
import com.brilavio.driverschool.utils.JumpMiniUtils;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未审核时长
 */
public class NotAuditTimeActivity extends BaseActivity{
    @BindView(R.id.titleview)
    TitleView titleView;
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.tv_reminder)
    TextView tv_reminder;
    @BindView(R.id.fl_not_data)
    View fl_not_data;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.tv_exercise_time)
    TextView tv_exercise_time;
    @BindView(R.id.tv_video_time)
    TextView tv_video_time;

    private int page;
    private  String subjectType;
    /**
     * Set when a record's make-up action is tapped, and read by makeUpTimingCode and the
     * saved-state methods.
     */
    private String timingID;
    private NotAuditTimeAdapter notAuditTimeAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_not_audit_time);
        super.onCreate(savedInstanceState);
        // initView creates notAuditTimeAdapter, which initListener then attaches its click
        // listener to, so initView must come first.
        initView();
        initData();
        initListener();
        // Registered here and removed in onDestroy, so make-up results are handled only while this
        // activity exists.
        BroadcastManager.registerReceiver(broadcastReceiver,"com.android.mini.msg");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After recreation the broadcast may have been missed. If a mini program message and a
        // saved timing id are both present, the make-up request is sent directly.
        String miniMsg = SharedPreferencesUtils.get("miniMsg", "");//应用内存储
        timingID = savedInstanceState.getString("timingID");
        if(!TextUtils.isEmpty(miniMsg) && !TextUtils.isEmpty(timingID)){
            makeUpTimingCode();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty id is saved. An absent key reads back as null in
        // onRestoreInstanceState, and the isEmpty check there treats that as empty.
        if(!TextUtils.isEmpty(timingID)){
            outState.putString("timingID",timingID);
        }
    }

    private void initData() {
        subjectType = getIntent().getStringExtra("subjectType");
        // Only "1" shows 科目一; every other value, null included, shows 科目四, and the raw value is
        // sent as subject_type.
        if (TextUtils.equals(subjectType,"1")) {
            tv_subject.setText("科目一");
        } else {
            tv_subject.setText("科目四");
        }
        // Both loadData callbacks dismiss this dialog.
        showLoadingDialog();
        loadData();//加载数据
    }

    private void initListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        notAuditTimeAdapter.setOnClickMakeUpListener(new NotAuditTimeAdapter.OnClickMakeUpListener() {
            @Override
            public void onClick(NotAuditBean timingList) {
                // Remembered before leaving the app so the broadcast handler knows which record to
                // complete.
                timingID = timingList.getTimingID();
                JumpMiniUtils.jump(context);
            }
        });
    }

    private void initView() {
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() { //显示左边布局
            @Override
            public void onClick(View v) {
                finish();//点击返回 销毁掉自己
            }
        });
        titleView.showCenterLayout(0, "计时上送结果", null);//显示中间布局

        notAuditTimeAdapter = new NotAuditTimeAdapter(context);
         swipe_target.setLayoutManager(new LinearLayoutManager(this));
        swipe_target.setAdapter(notAuditTimeAdapter);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            makeUpTimingCode();
        }
    };
    //小程序补录
    private void makeUpTimingCode() {
        Map<String, String> map = new HashMap<>();
        String miniMsg = SharedPreferencesUtils.get("miniMsg", "");//应用内存储
        JSONObject jsonObject = null;
        // A parse failure only prints the trace.
        try {
             jsonObject = new JSONObject(miniMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When the message contains "user_id", the payload is taken from its nested "extMsg"
        // string, so code and stunum are read from that inner object.
        if (miniMsg.contains("user_id")) {
            try {
                jsonObject = new JSONObject(jsonObject.optString("extMsg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        map.put("timing_id", timingID);
        map.put("code", jsonObject.optString("code"));
        map.put("stunum", jsonObject.optString("stunum"));
        // On code 200 the list is reloaded, and the server's message is shown either way. onError
        // only closes the dialog and shows no message.
        HttpUtils.post(HttpUrl.getInstance().MAKE_UP_TIMING_CODE, "学时补录", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    loadData();//加载数据
                }
                AbToastUtil.showToast(context, response.optString("message"));
                dismissLoadingDialog();
            }
        });
    }

    public void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("subject_type",subjectType);
        HttpUtils.post(HttpUrl.getInstance().LAST_MONTH_TIMING, "未审核时长", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
                // Stops the refresh spinner; the null check covers the field having been cleared.
                if(mRefresh!=null)mRefresh.setRefreshing(false);
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") ==  200) {
                    // data is parsed from its string form. A null result shows the empty
                    // placeholder.
                    NotAuditDataBean notAuditDataBean = AbJsonUtil.fromJson(response.optString("data"),  NotAuditDataBean.class);

                    if(notAuditDataBean!=null){
                        // The notice is rendered as HTML. When it is empty, the previous reminder
                        // text stays.
                        if(!TextUtils.isEmpty(notAuditDataBean.getNotice())){
                            tv_reminder.setText(Html.fromHtml(notAuditDataBean.getNotice()));
                        }
                        // A non-empty list hides the placeholder, gives the rows to the adapter
                        // and passes the review flag. A missing or empty list shows the
                        // placeholder.
                        if(notAuditDataBean.getTimingList()!=null && notAuditDataBean.getTimingList().size()>0){
                            fl_not_data.setVisibility(View.GONE);
                            notAuditTimeAdapter.notifyDataSetChanged(notAuditDataBean.getTimingList());
                            notAuditTimeAdapter.setReviewAuditIsShow(notAuditDataBean.getReviewAuditIsShow());

                        }else{
                            fl_not_data.setVisibility(View.VISIBLE);
                        }

                    }else{
                        fl_not_data.setVisibility(View.VISIBLE);
                    }

                } else {
                    // On a non-200 code the message is shown and the list is left unchanged.
                    AbToastUtil.showToast(context, response.optString("message"));
                }
                // Runs for every response, success or not, so the dialog and the refresh spinner
                // both stop.
                dismissLoadingDialog();
                if(mRefresh!=null)mRefresh.setRefreshing(false);
            }
        });
    }
}

/*
 * Takes a name and an ID number, checks that neither is empty, and posts them. On a code 200
 * reply, the data object is parsed into a CheckStuInfoBean and passed, together with loginAtyCome,
 * to RegisterExamAuthSecondActivity. The back arrow and the hardware back key both go through
 * backAction. An EB_CloseRegisterExamAuthAty event, received on the main thread, closes this
 * screen.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.bean.CheckStuInfoBean;
import com.brilavio.driverschool.bean.EB_CloseRegisterExamAuthAty;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.view.TitleView;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报考认证 第一步：姓名和身份证号查询学员信息，再到确认信息页
 */
public class RegisterExamAuthActivity extends BaseActivity {
    private TitleView titleview;
    private EditText et_true_name;
    private EditText et_id_num;
    private Button bt_next;
    /**
     * True when opened after login or register, where no main screen may be below.
     */
    private boolean loginAtyCome;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_exam_auth);
        super.onCreate(savedInstanceState);
        titleview = findViewById(R.id.titleview);
        et_true_name = findViewById(R.id.et_true_name);
        et_id_num = findViewById(R.id.et_id_num);
        bt_next = findViewById(R.id.bt_next);
        // Defaults to false when the extra is missing, so backAction then only finishes.
        loginAtyCome = getIntent().getBooleanExtra("loginAtyCome", false);
        titleview.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backAction();
            }
        });
        titleview.showCenterLayout(0, "报考认证", null);
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String trueName = et_true_name.getText().toString().trim();
                String idNum = et_id_num.getText().toString().trim();
                // The name is checked before the ID number, so with both empty only the name
                // prompt shows.
                if (TextUtils.isEmpty(trueName)) {
                    AbToastUtil.showToast(context, "请输入姓名");
                } else if (TextUtils.isEmpty(idNum)) {
                    AbToastUtil.showToast(context, "请输入身份证号");
                } else {
                    checkStudent(trueName, idNum);
                }
            }
        });
    }

    private void checkStudent(String trueName, String idNum) {
        loadingDialog.setMessage("查询中...");
        Map<String, String> params = new HashMap<>();
        params.put("true_name", trueName);
        params.put("id_num", idNum);
        HttpUtils.post(HttpUrl.getInstance().TESTING_RIGISTER_AUTHENTICATION, "报考认证-查询学员", params, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                dismissLoadingDialog();
                // Any code other than 200 shows the server's message and stays on this screen.
                if (object.optInt("code") == 200) {
                    // The bean goes into putExtra as a single object, which Java allows only for a
                    // Serializable or Parcelable type.
                    CheckStuInfoBean checkStuInfo = AbJsonUtil.fromJson(object.optJSONObject("data").toString(), CheckStuInfoBean.class);
                    Intent intent = new Intent(context, RegisterExamAuthSecondActivity.class);
                    // The same origin flag is passed on to the second step.
                    intent.putExtra("loginAtyCome", loginAtyCome);
                    intent.putExtra("checkStuInfo", checkStuInfo);
                    // This screen stays below the second step rather than finishing here.
                    startActivity(intent);
                } else {
                    AbToastUtil.showToast(context, object.optString("message"));
                }
            }
        });
    }

    private void backAction() {
        // After login or register the main screen may be gone, so it is opened before leaving.
        if (loginAtyCome && !DriverApplication.containsActivity(MainTabActivity.class)) {
            // With loginAtyCome true and no MainTabActivity open, the main screen is started and
            // then this one finishes; otherwise it only finishes. containsActivity matches the
            // exact class, so an open subclass of MainTabActivity does not count.
            startActivity(new Intent(context, MainTabActivity.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is taken, so repeats from holding the key do not
        // run backAction again; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backAction();
            // Returning true stops the default back handling, which would finish without the
            // main-screen check.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 第二步提交成功后关闭本页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_CloseRegisterExamAuthAty event) {
        // ThreadMode.MAIN delivers the event on the main thread, so finish runs on the UI thread.
        finish();
    }
}

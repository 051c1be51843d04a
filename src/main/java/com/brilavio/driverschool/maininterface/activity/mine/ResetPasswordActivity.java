/*
 * Changes a password. onCreate wires the title bar and the form. The click listener reads and
 * validates the three fields into the activity's string fields, and only when every check passes
 * does doConnect send them encrypted to the server. The stored strings are the state shared
 * between the listener and doConnect, so doConnect relies on the listener having filled them
 * first. A response code of 200 closes the screen; any other code shows the server's message and
 * keeps the form open.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.HttpAesUtil;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends BaseFloatViewActivity {
    /**
     * Trimmed copies of the three inputs, written by myListener just before doConnect reads them.
     */
    private String newPassword;
    private EditText new_psw;
    private String oldPassword;
    private EditText old_psw;
    private String repeat_password;
    private EditText repeat_newpsw;

    /**
     * Each of the three values is encrypted separately with HttpAesUtil before it is added to the
     * request map.
     */
    public void doConnect() {
        this.loadingDialog.setMessage("密码修改中...");
        Map<String, String> map = new HashMap<>();
        map.put("oldPassword", HttpAesUtil.encrypt(this.oldPassword));
        map.put("newPassword", HttpAesUtil.encrypt(this.newPassword));
        map.put("confirmPassword", HttpAesUtil.encrypt(this.repeat_password));
        HttpUtils.post(HttpUrl.getInstance().UPDATA_USER_PASSWORD, "修改密码", map, new HttpCallBack() {

            @Override
            public void onResponse(JSONObject root) throws JSONException, ParseException {
                ResetPasswordActivity.this.dismissLoadingDialog();
                // optInt gives 0 when code is absent, so a response with no code takes the failure
                // path. That path shows message, which optString returns as an empty string if it
                // is missing.
                if (root.optInt("code") == 200) {
                    AbToastUtil.showToast(ResetPasswordActivity.this.getApplicationContext(), "修改密码成功");
                    ResetPasswordActivity.this.finish();
                    return;
                }
                AbToastUtil.showToast(ResetPasswordActivity.this, root.optString("message"));
            }

            @Override
            public void onError(Exception e) {
                ResetPasswordActivity.this.dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_password_reset);
        super.onCreate(savedInstanceState);
        TitleView titleview = (TitleView) findViewById(R.id.titleview);
        titleview.showLeftLayout(true, 1, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ResetPasswordActivity.this.finish();
            }
        });
        titleview.showCenterLayout(0, "修改密码", null);
        // myListener is set by a field initializer, so it already exists when onCreate runs, even
        // though it is declared further down.
        findViewById(R.id.finish).setOnClickListener(this.myListener);
        this.old_psw = (EditText) findViewById(R.id.old_psw);
        this.new_psw = (EditText) findViewById(R.id.new_psw);
        this.repeat_newpsw = (EditText) findViewById(R.id.repeat_newpsw);
    }

    View.OnClickListener myListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.finish:
                    // Values are trimmed, so a field holding only spaces counts as empty, and
                    // surrounding spaces never reach the request.
                    ResetPasswordActivity.this.oldPassword = ResetPasswordActivity.this.old_psw.getText().toString().trim();
                    ResetPasswordActivity.this.newPassword = ResetPasswordActivity.this.new_psw.getText().toString().trim();
                    ResetPasswordActivity.this.repeat_password = ResetPasswordActivity.this.repeat_newpsw.getText().toString().trim();
                    if (TextUtils.isEmpty(ResetPasswordActivity.this.oldPassword)) {
                        AbToastUtil.showToast(ResetPasswordActivity.this.getApplicationContext(), "请输入旧密码");
                        return;
                    } else if (TextUtils.isEmpty(ResetPasswordActivity.this.newPassword)) {
                        AbToastUtil.showToast(ResetPasswordActivity.this.getApplicationContext(), "请输入新密码");
                        return;
                    } else if (!Tool.getInstance().CheckFormatPassword(ResetPasswordActivity.this.newPassword)) {
                        AbToastUtil.showToastLong(ResetPasswordActivity.this.getApplicationContext(), R.string.password_prompt);
                        return;
                    } else if (ResetPasswordActivity.this.oldPassword.equals(ResetPasswordActivity.this.newPassword)) {
                        AbToastUtil.showToast(ResetPasswordActivity.this.getApplicationContext(), "新密码与旧密码相同");
                        return;
                    } else if (!ResetPasswordActivity.this.newPassword.equals(ResetPasswordActivity.this.repeat_password)) {
                        AbToastUtil.showToast(ResetPasswordActivity.this, "两次填写的密码不一致");
                        return;
                    } else {
                        ResetPasswordActivity.this.doConnect();
                        return;
                    }
                default:
                    return;
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

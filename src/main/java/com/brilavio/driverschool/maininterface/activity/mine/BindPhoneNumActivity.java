/*
 * Changes the account's phone number. The phone passes empty and format checks first. The send
 * button then opens a captcha dialog whose success starts a countdown, and the confirm button
 * posts the phone and the code, each passed through HttpAesUtil.encrypt. On code 200 the new
 * number is stored locally, and also as the login account unless the login type is 1, and the
 * screen closes.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.HttpAesUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.TimeCountUtil;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.ImageVerifyDialog;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换绑定手机号：新号码收短信验证码后提交。与找回密码共用手机验证布局。
 */
public class BindPhoneNumActivity extends BaseActivity {
    private EditText findPhoneNumber, findMesVerify;
    private TextView findSendMes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_password);
        super.onCreate(savedInstanceState);
        TitleView titleView = findViewById(R.id.titleview);
        titleView.setTitleViewBg(getResources().getColor(R.color.white));
        titleView.setCenter_tv_Color(getResources().getColor(R.color.black));
        titleView.showCenterLayout(0, "更换手机号", null);
        titleView.showLeftLayout(true, R.mipmap.back_b, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findPhoneNumber = findViewById(R.id.findPhoneNumber);
        findMesVerify = findViewById(R.id.findMesVerify);
        findSendMes = findViewById(R.id.findSendMes);
        Button findPhoneNow = findViewById(R.id.findPhoneNow);
        // The shared layout's submit button is relabelled for this screen.
        findPhoneNow.setText("确定");
        // Both buttons share mListener, which tells them apart by view id after the phone checks.
        findSendMes.setOnClickListener(mListener);
        findPhoneNow.setOnClickListener(mListener);
    }

    /**
     * Set when the activity object is built, so it is already non-null when onCreate assigns it.
     * Checks run in order and stop at the first failure: empty phone, bad format, the send button,
     * then empty code. The send button therefore needs only a valid phone, while confirm also
     * needs a code; for example, confirm with a valid phone and no code shows the code prompt.
     */
    View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String phoneNum = findPhoneNumber.getText().toString().trim();
            String verifyCode = findMesVerify.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNum)) {
                AbToastUtil.showToast(context, "请输入手机号");
            } else if (!Tool.getInstance().isMobileNO(phoneNum)) {
                AbToastUtil.showToast(context, "手机号码格式有误");
            } else if (v.getId() == R.id.findSendMes) {
                // The captcha dialog sends the SMS; the countdown starts once it passes.
                new ImageVerifyDialog(context).show(phoneNum, "4", new ImageVerifyDialog.OnCallbackListener() {
                    @Override
                    public void onSucceed() {
                        // Starts a TimeCountUtil on the send text only once the captcha succeeds.
                        new TimeCountUtil(context, findSendMes).start();
                    }

                    // Failure does nothing here, so no countdown starts and the send button can be
                    // tapped again.
                    @Override
                    public void onFailed(int status) {
                    }
                });
            } else if (TextUtils.isEmpty(verifyCode)) {
                AbToastUtil.showToast(context, "请输入验证码");
            } else {
                bindPhone(phoneNum, verifyCode);
            }
        }
    };

    private void bindPhone(final String phoneNum, String verifyCode) {
        // Both callbacks call dismissLoadingDialog before anything else.
        loadingDialog.setMessage("提交中...");
        Map<String, String> params = new HashMap<>();
        // Only the encrypted values go into the form; the plain phone stays in phoneNum for saving
        // on success.
        params.put("phone", HttpAesUtil.encrypt(phoneNum));
        params.put("verify_code", HttpAesUtil.encrypt(verifyCode));
        HttpUtils.post(HttpUrl.getInstance().BIND_PHONE_NUM, "修改手机号", params, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                // On error nothing is shown, and the screen stays open for another try.
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject result) throws JSONException, ParseException {
                dismissLoadingDialog();
                // The server's message is shown whatever the code, so a failure shows its reason
                // as well.
                AbToastUtil.showToast(context, result.optString("message"));
                // Only code 200 counts as success; any other code leaves the stored numbers
                // unchanged and the screen open.
                if (result.optInt("code") == 200) {
                    // Stores the plain number, not the encrypted one sent to the server.
                    SharedPreferencesUtils.put("cellphoneNumber", phoneNum);
                    // login type 1 is by ID number; the phone logins remember the phone as the account
                    if (SharedPreferencesUtils.get("loginType", 0) != 1) {
                        // When loginType is unset it reads as the default 0, so the account is
                        // updated; only type 1 keeps its saved account.
                        SharedPreferencesUtils.put("loginAccount", phoneNum);
                    }
                    // The screen closes only after both values are saved.
                    finish();
                }
            }
        });
    }
}

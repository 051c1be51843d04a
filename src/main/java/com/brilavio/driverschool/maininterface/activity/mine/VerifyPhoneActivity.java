/*
 * Verifies by SMS code that the user owns a phone number before a new password is set. One
 * listener handles the send and confirm taps. Send validates the number and opens an image
 * verification dialog; only on that dialog's success does a countdown start on the send button.
 * Confirm validates the number and the code, then calls checkVerifyCode. That method posts both
 * values, encrypted, to the pre-password-reset endpoint. On code 200 it opens SetPasswordActivity
 * with the plain number and code as extras; any other code shows the server's message. phoneNum
 * and verifyCode are fields filled by the click handler and read again inside the network
 * callback.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.HttpAesUtil;
import com.brilavio.driverschool.utils.TimeCountUtil;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.ImageVerifyDialog;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyPhoneActivity extends BaseActivity {
    private EditText findPhoneNumber, findMesVerify;
    private TextView findSendMes;
    Button findPhoneNow;
    private String phoneNum;
    private String verifyCode;
    String OnlyCode = "";
    private ImageView iv_piv_verify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.activity_find_password);
        super.onCreate(savedInstanceState);
        TitleView titleView = findViewById(R.id.titleview);
        titleView.setTitleViewBg(getResources().getColor(R.color.white));
        titleView.setCenter_tv_Color(getResources().getColor(R.color.black));
        titleView.showCenterLayout(0, "手机验证", null);
        titleView.showLeftLayout(true, R.mipmap.back_b, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyPhoneActivity.this.finish();
            }
        });


        findPhoneNumber = findViewById(R.id.findPhoneNumber);
        findMesVerify = findViewById(R.id.findMesVerify);
        findSendMes = findViewById(R.id.findSendMes);
        findPhoneNow = findViewById(R.id.findPhoneNow);
        iv_piv_verify = findViewById(R.id.iv_piv_verify);


        findSendMes.setOnClickListener(mListener);
        findPhoneNow.setOnClickListener(mListener);
        iv_piv_verify.setOnClickListener(mListener);
        findPhoneNumber.requestFocus();
    }

    /**
     * This field initializer runs at construction, so the listener exists before onCreate attaches
     * it.
     */
    View.OnClickListener mListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.findSendMes) {
                // Not trimmed here, unlike the confirm branch, so surrounding spaces reach
                // isMobileNO and the dialog exactly as typed.
                phoneNum = findPhoneNumber.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    AbToastUtil.showToast(VerifyPhoneActivity.this, "请输入手机号");
                } else if (!Tool.getInstance().isMobileNO(phoneNum)) {
                    AbToastUtil.showToast(VerifyPhoneActivity.this, "手机号码格式有误");
                } else {
                    sendVerifyCode();
                }
            } else if (id == R.id.findPhoneNow) {
                // Trimmed, so a number with stray spaces passes here; the code itself is checked
                // only for emptiness.
                phoneNum = findPhoneNumber.getText().toString().trim();
                verifyCode = findMesVerify.getText().toString();
                if (phoneNum.length() <= 0) {
                    AbToastUtil.showToast(VerifyPhoneActivity.this, "请输入手机号");
                } else if (!Tool.getInstance().isMobileNO(phoneNum)) {
                    AbToastUtil.showToast(VerifyPhoneActivity.this, "手机号码格式有误");
                } else if (TextUtils.isEmpty(verifyCode)) {
                    AbToastUtil.showToast(VerifyPhoneActivity.this, "请输入验证码");
                } else {
                    checkVerifyCode();
                }
            }

        }
    };

    //验证验证码
    public void checkVerifyCode() {
        loadingDialog.setMessage("验证中...");
        Map<String, String> params = new HashMap<String, String>();
        // Each value is encrypted separately with HttpAesUtil before it goes into the form map.
        params.put("verify_code", HttpAesUtil.encrypt(verifyCode));
        params.put("phone", HttpAesUtil.encrypt(phoneNum));

        String diffApi = HttpUrl.getInstance().BEFORE_FIND_PASSWORD;

        HttpUtils.post(diffApi, "删除个人消息", params, new HttpCallBack() {
            @Override
            public void onError(Exception error) {
                // Both callbacks dismiss the loading dialog first, so it closes on a failed
                // request as well as on any response.
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject result) throws JSONException, ParseException {
                dismissLoadingDialog();
                // optInt returns 0 when code is missing or not numeric, which falls to the message
                // branch.
                if (result.optInt("code") == 200) {
                    Intent intent = new Intent(VerifyPhoneActivity.this, SetPasswordActivity.class);
                    // The extras are read from the fields when the response arrives, not when the
                    // request was sent.
                    intent.putExtra("phone", phoneNum);
                    intent.putExtra("verify_code", verifyCode);
                    startActivity(intent);
                } else {
                    // optString gives an empty string when the response has no message.
                    AbToastUtil.showToast(VerifyPhoneActivity.this, result.optString("message"));
                }
            }
        });
    }

    public void sendVerifyCode() {
        // Gets the number already validated by the click handler; since the countdown starts only
        // from onSucceed, a failed check leaves the send button as it was.
        new ImageVerifyDialog(context).show(phoneNum, "2", new ImageVerifyDialog.OnCallbackListener() {
            @Override
            public void onSucceed() {
                new TimeCountUtil(context, findSendMes).start();
            }

            @Override
            public void onFailed(int status) {
            }
        });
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

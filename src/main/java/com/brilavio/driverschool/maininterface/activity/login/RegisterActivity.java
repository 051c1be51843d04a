/*
 * Registers a new account from a phone number, an SMS code and a password, checking every input
 * locally before any network call. One shared click listener routes taps. The send button checks
 * the phone number and opens an image verification dialog, and a countdown on that button starts
 * only when the dialog succeeds. The register button validates all fields in a fixed order, then
 * posts them encrypted. On a 200 response the profile is saved to shared preferences, the user
 * table and push alias are set up, and the exam authentication screen is opened.
 */
package com.brilavio.driverschool.maininterface.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.bean.UserInfoBean;
import com.brilavio.driverschool.databaseutils.DataBaseUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.mine.ProtocolActivity;
import com.brilavio.driverschool.maininterface.activity.mine.RegisterExamAuthActivity;
import com.brilavio.driverschool.maininterface.activity.practice.WebViewActivity;
import com.brilavio.driverschool.utils.AbJsonUtil;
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

public class RegisterActivity extends BaseActivity {

    /**
     * These four views are filled in by RegisterActivity_ViewBinding; the remaining inputs are
     * looked up by hand with findViewById in onCreate.
     */
    @BindView(R.id.sendPicMes)
    ImageView sendPicMes;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    @BindView(R.id.cb_consent)
    CheckBox cb_consent;

    private EditText password;
    private EditText confirmPassword;
    private EditText phone;

    private TextView sendMes;
    private EditText mesVerify;
    /**
     * Snapshots of the inputs taken at click time; register and saveUserInfoToSharedPreferences
     * read these copies, so edits made while the request is pending do not change what is sent or
     * saved.
     */
    private String phoneNum;
    private String passwd;
    private String confirmPasswd;
    private String verifyCode;

    private static final int REQUEST_BIND_DRIVER_SCHOOL_ATY = 50;

    private String OnlyCode = "";
    /**
     * One listener serves every clickable view and dispatches on the view id; an id with no
     * matching case falls through the switch and does nothing.
     */
    private OnClickListener mListener = new OnClickListener() {
        public void onClick(View view) {
            Intent intent;
            switch (view.getId()) {
                case R.id.sendMes:

                    // The text is trimmed, so a number typed with surrounding spaces still passes,
                    // and an all-blank entry is caught by the length check before the format
                    // check.
                    phoneNum = phone.getText().toString().trim();
                    if (phoneNum.length() <= 0) {
                        AbToastUtil.showToast(context, "请输入手机号！");
                    } else if (!Tool.getInstance().isMobileNO(phoneNum)) {
                        AbToastUtil.showToast(context, "手机号码输入有误！");
                    } else {
                        sendVerifyCode();
                    }
                    break;
                case R.id.registerNow:
                    phoneNum = phone.getText().toString().trim();
                    verifyCode = mesVerify.getText().toString().trim();
                    passwd = password.getText().toString().trim();
                    confirmPasswd = confirmPassword.getText().toString().trim();

                    // Checks run in this order and only the first failing one is reported; for
                    // example, an empty code together with a badly formatted password shows only
                    // the missing-code message.
                    if (phoneNum.length() <= 0) {
                        AbToastUtil.showToast(context, "请输入手机号");
                    } else if (!cb_consent.isChecked()) {
                        AbToastUtil.showToast(context, "请阅读并勾选同意用户使用协议和隐私政策");
                    } else if (!Tool.getInstance().isMobileNO(phoneNum)) {
                        AbToastUtil.showToast(context, "手机号码格式有误");
                    } else if (verifyCode.length() <= 0) {
                        AbToastUtil.showToast(context, "请输入验证码");
                    } else if (passwd.length() <= 0) {
                        AbToastUtil.showToast(context, "请输入密码");
                    } else if (!Tool.getInstance().CheckFormatPassword(passwd)) {
                        AbToastUtil.showToastLong(context, R.string.password_prompt);
                    } else if (!passwd.equals(confirmPasswd)) {//判断两次密码是否一致
                        AbToastUtil.showToast(context, "两次填写的密码不一致");
                    } else {
                        register();//注册
                    }
                    break;
                case R.id.tv_xieyi:
                    startActivity(new Intent(context, ProtocolActivity.class));
                    break;
                case R.id.tv_privacy:
                    intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("webviewURL", "https://www.company.example/newWap/index/iOSPrivacyPolicy");
                    intent.putExtra("title", "隐私政策");
                    // With CLEAR_TOP, if the web view activity is already in the task, the
                    // activities above it are closed and it receives this intent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    break;
            }
        }
    };

    /**
     * 保存注册成功后的用户数据
     */
    private void saveUserInfoToSharedPreferences(UserInfoBean bean) {
        // Server profile fields are stored together with the locally typed password and phone as
        // the login account, so passwd and phoneNum must still hold the registration values when
        // the response arrives.
        Map<String, String> map = new HashMap<>();
        map.put("userID", bean.getUserID());
        map.put("cellphoneNumber", bean.getCellphoneNumber());
        map.put("iDNum", bean.getIDNum());
        map.put("nickName", bean.getNickName());
        map.put("isCertification", bean.getIsCertification());
        map.put("sex", bean.getSex());
        map.put("token", bean.getToken());
        map.put("trueName", bean.getTrueName());
        map.put("portraitPhotoURL", bean.getPortraitPhotoURL());
        map.put("passwd", passwd);
        map.put("loginAccount", phoneNum);
        SharedPreferencesUtils.put(map);
        // Turns the remember-password flag on, matching the password stored just above.
        SharedPreferencesUtils.put("RemPwd_check", true);
        //统计 友盟账号登录
        MobclickAgent.onProfileSignIn(bean.getUserID());
    }

    /**
     * 绑定控件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        super.onCreate(savedInstanceState);
        sendMes = findViewById(R.id.sendMes);
        Button register = findViewById(R.id.registerNow);

        sendMes.setOnClickListener(mListener);
        register.setOnClickListener(mListener);
        sendPicMes.setOnClickListener(mListener);
        tv_xieyi.setOnClickListener(mListener);
        tv_privacy.setOnClickListener(mListener);
        phone = findViewById(R.id.phone);
        mesVerify = findViewById(R.id.mesVerify);
        password = findViewById(R.id.password);
        confirmPassword = findViewById(R.id.confirmpassword);

        //自定义标题栏
        TitleView titleView = findViewById(R.id.titleview);
        titleView.showCenterLayout(0, "注册", null);
        titleView.showLeftLayout(true, R.mipmap.back_b, null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setTitleViewBg(getResources().getColor(R.color.white));// 标题栏颜色
        titleView.setCenter_tv_Color(getResources().getColor(R.color.black)); // 标题文字颜色
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*
     * 注册
     */
    public void register() {
        // Only the message text is set here; dismissLoadingDialog is called in both the error and
        // the response callbacks.
        loadingDialog.setMessage("注册中...");
        Map<String, String> map = new HashMap<>();
        // Each field is encrypted on its own with HttpAesUtil before it goes into the form map.
        map.put("phone", HttpAesUtil.encrypt(phoneNum));
        map.put("passwd", HttpAesUtil.encrypt(passwd));
        map.put("verify_code", HttpAesUtil.encrypt(verifyCode));

        HttpUtils.post(HttpUrl.getInstance().NEW_REGISTER, "注册新用户", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                dismissLoadingDialog();
                // Only code 200 counts as success; any other code shows the server's message
                // field, and the stored data is left untouched.
                if (object.optInt("code") == 200) {
                    UserInfoBean bean = AbJsonUtil.fromJson(object.optJSONObject("data").toString(), UserInfoBean.class);
                    saveUserInfoToSharedPreferences(bean);//保存个人信息
                    // authStatus is set to an empty string so the new account does not carry over
                    // a stored authentication status.
                    SharedPreferencesUtils.put("authStatus", "");
                    AbToastUtil.showToast(getApplicationContext(), "注册成功");
                    // The local table and the push alias are set up only after the profile is
                    // saved; the alias is the registered phone number.
                    DataBaseUtil.createUserTable(context);
                    JPushInterface.setAlias(context, 0, phoneNum);//设置推送别名

                    DriverApplication.finishAllActivity();
                    // 注册完成后跳转到驾校身份认证界面
                    Intent intent = new Intent(context, RegisterExamAuthActivity.class);
                    intent.putExtra("loginAtyCome", true);
                    startActivity(intent);
                } else {
                    AbToastUtil.showToast(context, object.optString("message"));
                }
            }
        });
    }

    /*
     * 发送验证码
     */
    public void sendVerifyCode() {
        // The image check runs before any SMS countdown starts; onFailed is empty, so a failure
        // leaves the send button enabled and unchanged.
        ImageVerifyDialog imageVerifyDialog = new ImageVerifyDialog(context);
        imageVerifyDialog.show(phoneNum, "1", new ImageVerifyDialog.OnCallbackListener() {
            @Override
            public void onSucceed() {
                // A new TimeCountUtil is created on each success and drives the countdown shown on
                // the send button.
                TimeCountUtil time = new TimeCountUtil(context, sendMes);
                time.start();// 倒计时期间按钮禁用
            }

            @Override
            public void onFailed(int code) {

            }
        });

    }

}

/*
 * Signs a user in by one of three methods picked from a row of tabs: phone number with password,
 * ID number with password, or phone number with an SMS code. The click handler checks the input
 * and stores phone, passwd and verifyCode in fields, then calls login(), which posts them
 * encrypted. A 1007 reply leads, through a dialog, to toLogOut(), which forces the other session
 * out and calls login() again with the same fields. On success the user profile is saved to
 * SharedPreferences, a push alias is set and local data is loaded. The user is then routed to
 * certification or to the main tabs.
 */
package com.brilavio.driverschool.maininterface.activity.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.bean.UserInfoBean;
import com.brilavio.driverschool.databaseutils.DataBaseUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpDataManage;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.mine.RegisterExamAuthActivity;
import com.brilavio.driverschool.maininterface.activity.mine.VerifyPhoneActivity;
import com.brilavio.driverschool.maininterface.activity.practice.WebViewActivity;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.AllCapTransformationMethod;
import com.brilavio.driverschool.utils.EditInputListener;
import com.brilavio.driverschool.utils.HttpAesUtil;
import com.brilavio.driverschool.utils.PortraitSelf;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.TimeCountUtil;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.CustomDialog;
import com.brilavio.driverschool.view.dialog.ImageVerifyDialog;
import com.brilavio.driverschool.view.dialog.SelectModelDialog;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are shared between onCreate, the click listeners and the HTTP callbacks, so the input
 * captured at click time is what every later request uses.
 */
public class LoginActivity extends BaseActivity {

    private Button loginBtn;
    private EditText account, password, findMesVerify;
    private ImageView iv_login_user_close, iv_login_pwd_close;
    /**
     * isShowPwd tracks whether the password is shown in plain text. tokenAbnormality comes from
     * the launching intent and changes what back does.
     */
    private boolean isShowPwd, tokenAbnormality = false;
    /**
     * RemPwd_check mirrors the remember-password checkbox and decides whether the password is
     * written to preferences after a successful login.
     */
    private boolean isSplashAtyCome = false, RemPwd_check = false;
    /**
     * Set by the click handler and read by login(), toLogOut() and
     * saveUserInfoToSharedPreferences(), so a retry after a forced logout resends exactly the same
     * credentials.
     */
    private String phone, passwd, verifyCode;
    private TextView find_password, to_register;
    private CheckBox remember_pwd;
    private PortraitSelf portraitSelf;
    /**
     * Prefix for the push alias; onCreate replaces it with "xqonline_" before any login can run.
     */
    private String xqtype = "xqoffline_";

    private TextView tv_agency;
    private TextView tv_photo_num, tv_photo_code, tv_id_card, tv_come_to_main;
    /**
     * 0 is phone plus password, 1 is ID plus password, 2 is phone plus SMS code. Starting at -1
     * keeps the first switchLoginTag call, even with 0, from hitting its same-type early return.
     */
    private int loginType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);

        xqtype = "xqonline_";
        Tool.getInstance().initStateBar(this, R.color.system_bar);

        iv_login_user_close = (ImageView) findViewById(R.id.iv_login_user_close);
        iv_login_pwd_close = (ImageView) findViewById(R.id.iv_login_pwd_close);
        loginBtn = (Button) findViewById(R.id.loginBtn);
        account = (EditText) findViewById(R.id.account);
        password = (EditText) findViewById(R.id.pwd);
        findMesVerify = findViewById(R.id.findMesVerify);


        find_password = (TextView) findViewById(R.id.find_password);
        remember_pwd = (CheckBox) findViewById(R.id.remember_pwd);

        tv_photo_num = findViewById(R.id.tv_photo_num);
        tv_photo_code = findViewById(R.id.tv_photo_code);
        tv_id_card = findViewById(R.id.tv_id_card);
        tv_agency = findViewById(R.id.tv_agency);

        to_register = (TextView) findViewById(R.id.to_register);

        tv_come_to_main = findViewById(R.id.tv_come_to_main);

        TitleView titleview = (TitleView) findViewById(R.id.titleview);
        titleview.setTitleViewBg(getResources().getColor(R.color.white));
        titleview.setCenter_tv_Color(getResources().getColor(R.color.black));
        titleview.showCenterLayout(0, "登录", null);

        // When true, backAction makes sure a main screen exists before this screen closes.
        tokenAbnormality = getIntent().getBooleanExtra("tokenAbnormality", false);
        isSplashAtyCome = getIntent().getBooleanExtra("SplashAtyCome", false);
        // Coming from the splash screen shows the go-to-main link and no back arrow; otherwise the
        // title bar gets a back arrow wired to backAction.
        if (isSplashAtyCome) {
            tv_come_to_main.setVisibility(View.VISIBLE);
        } else {
            tv_come_to_main.setVisibility(View.GONE);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backAction();
                }
            };
            titleview.showLeftLayout(true, R.mipmap.back_b, null, onClickListener);
        }

        // One listener class handles all these views by switching on the view id; it holds no
        // state, so separate instances behave the same.
        loginBtn.setOnClickListener(new LoginListener());
        find_password.setOnClickListener(new LoginListener());
        to_register.setOnClickListener(new LoginListener());
        tv_come_to_main.setOnClickListener(new LoginListener());
        remember_pwd.setOnCheckedChangeListener(new checkBoxListener());
        findViewById(R.id.tv_send_msg).setOnClickListener(new LoginListener());

        // Restores the last successful login tab, default 0. It must run before the saved account
        // is filled in, because switchLoginTag clicks the clear icon and empties both fields.
        switchLoginTag(SharedPreferencesUtils.get("loginType", 0));
        // Defaults to true when the key has never been saved, so the box starts checked on first
        // launch.
        RemPwd_check = SharedPreferencesUtils.get("RemPwd_check", true);
        remember_pwd.setChecked(RemPwd_check);
        if (RemPwd_check) {
            String loginAccount = SharedPreferencesUtils.get("loginAccount", "");
            // Local variable that shadows the passwd field. The saved password is filled in even
            // when no account was saved.
            String passwd = SharedPreferencesUtils.get("passwd", "");
            if (!TextUtils.isEmpty(loginAccount)) {
                account.setText(loginAccount);
                account.setSelection(account.length());
                iv_login_user_close.setVisibility(View.VISIBLE);
            }
            password.setText(passwd);
        }

        // The account clear icon is visible only while the account has text.
        account.addTextChangedListener(new EditInputListener() {
            @Override
            public void input(String s) {
                if (s.length() > 0) {
                    iv_login_user_close.setVisibility(View.VISIBLE);
                } else {
                    iv_login_user_close.setVisibility(View.INVISIBLE);
                }
            }

        });
        // Losing focus always hides the clear icon; gaining focus shows it again only if there is
        // text.
        account.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (account.length() > 0) {
                        iv_login_user_close.setVisibility(View.VISIBLE);
                    } else {
                        iv_login_user_close.setVisibility(View.INVISIBLE);
                    }
                } else {
                    iv_login_user_close.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Clearing the account also clears the password, and focus returns to the account field.
        iv_login_user_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                account.setText("");
                password.setText("");
                account.requestFocus();
            }
        });
        // Focusing a non-empty password hides the account clear icon, which the account focus-loss
        // handler would also do.
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (password.length() > 0) {
                        iv_login_user_close.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // Switches between masked and plain display and swaps the eye icon. The selection is then
        // put back at the end of the text.
        iv_login_pwd_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowPwd) {
                    iv_login_pwd_close.setImageResource(R.mipmap.icon_pwd_invisible);
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isShowPwd = false;
                } else {
                    iv_login_pwd_close.setImageResource(R.mipmap.icon_pwd_visible);
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isShowPwd = true;
                }
                password.setSelection(password.getText().toString().length());
            }
        });
        // Each tab selects its login type; selecting the tab already active does nothing.
        tv_photo_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchLoginTag(0);
            }
        });
        tv_id_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchLoginTag(1);
            }
        });
        tv_photo_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchLoginTag(2);
            }
        });
        // Agency login opens a fixed URL in the in-app web view, with NEW_TASK and CLEAR_TOP
        // flags.
        tv_agency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("webviewURL", HttpUrl.getInstance().AGENCY_LOGIN);
                intent.putExtra("title", "代理商登录");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        account.setTransformationMethod(new AllCapTransformationMethod(true));
        // The vehicle-model dialog appears only while no "vehicleModel" key is stored; its confirm
        // callback here does nothing.
        if (!SharedPreferencesUtils.contains("vehicleModel")) {
            new SelectModelDialog(this).show(new SelectModelDialog.OnConfirmListener() {
                @Override
                public void onClick(String clazz) {

                }
            });
        }
    }

    /**
     * Keeps RemPwd_check in step with the box. The value is persisted only after a successful
     * login, so toggling without logging in leaves the stored choice unchanged.
     */
    private class checkBoxListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                RemPwd_check = true;
            } else {
                RemPwd_check = false;
            }
        }
    }

    /**
     * After a token problem, MainTabActivity is started if it isn't already running, so closing
     * this screen still leaves the main screen behind it. Both branches finish this activity.
     */
    private void backAction() {
        if (tokenAbnormality) {
            if (!DriverApplication.containsActivity(MainTabActivity.class)) {
                Intent toHome = new Intent(context, MainTabActivity.class);
                startActivity(toHome);
            }
            finish();
        } else {
            finish();
        }
    }

    private class LoginListener implements View.OnClickListener {
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                // Checks run in order and stop at the first failure: a non-empty account, then for
                // types 0 and 1 a non-empty password in a valid format, then for type 2 a code of
                // exactly 6 characters, so "12345" is rejected.
                case R.id.loginBtn:
                    // Trimmed and upper-cased, so a lower-case letter such as the x in an ID
                    // number is sent and saved as X.
                    phone = account.getText().toString().trim().toUpperCase();
                    passwd = password.getText().toString().trim();
                    verifyCode = findMesVerify.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        AbToastUtil.showToast(context, "账号不能为空");
                        return;
                    }
                    if (loginType != 2 && passwd.length() <= 0) {
                        AbToastUtil.showToast(context, "请输入密码");
                        return;
                    }
                    if (loginType != 2 && !Tool.getInstance().CheckFormatPassword(passwd)) {
                        AbToastUtil.showToastLong(context, R.string.password_prompt);
                        return;
                    }
                    if (loginType == 2 && verifyCode.length() <= 0) {
                        AbToastUtil.showToast(context, "请输入验证码");
                        return;
                    }
                    if (loginType == 2 && verifyCode.length() != 6) {
                        AbToastUtil.showToast(context, "请输入正确的验证码");
                        return;
                    }
                    // Disabled to block repeated taps; both callbacks in login() enable it again.
                    loginBtn.setEnabled(false);
                    loadingDialog.setMessage("登录中...");
                    login();
                    break;
                case R.id.find_password:
                    intent = new Intent(context, VerifyPhoneActivity.class);
                    startActivity(intent);
                    break;
                case R.id.to_register:
                    toRegister();
                    break;
                case R.id.tv_come_to_main:
                    intent = new Intent(context, MainTabActivity.class);
                    startActivity(intent);
                    context.finish();
                    return;
                // Uses the raw, untrimmed account text and overwrites the phone field; the login
                // button reads the field again, so this value does not reach login().
                case R.id.tv_send_msg:
                    phone = account.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        AbToastUtil.showToast(context, "请输入手机号");
                        return;
                    }
                    if (!Tool.getInstance().isMobileNO(phone)) {
                        AbToastUtil.showToast(context, "手机号码格式有误");
                        return;
                    }
                    // The clicked view is passed as the button whose text the countdown updates.
                    sendVerifyCode(phone, (TextView) v);
                    break;
            }
        }
    }

    private void toRegister() {
        Intent intent = new Intent(context, RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * Back is routed through backAction and consumed; every other key returns false without
     * reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 监控/拦截/屏蔽返回键
                backAction();
                return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Writes the profile fields plus login state. passwd is saved as an empty string when remember
     * is off, so the next onCreate fills an empty password. loginAccount is the trimmed,
     * upper-cased account. The user id is also reported as the analytics profile sign-in.
     */
    private void saveUserInfoToSharedPreferences(UserInfoBean userInfoBean) {
        Map<String, String> userInfoMap = new HashMap<>();
        userInfoMap.put("userID", userInfoBean.getUserID());
        userInfoMap.put("cellphoneNumber", userInfoBean.getCellphoneNumber());
        userInfoMap.put("iDNum", userInfoBean.getIDNum());
        userInfoMap.put("nickName", userInfoBean.getNickName());
        userInfoMap.put("isCertification", userInfoBean.getIsCertification());
        userInfoMap.put("sex", userInfoBean.getSex());
        userInfoMap.put("token", userInfoBean.getToken());
        userInfoMap.put("trueName", userInfoBean.getTrueName());
        userInfoMap.put("portraitPhotoURL", userInfoBean.getPortraitPhotoURL());
        userInfoMap.put("certifyCityID", userInfoBean.getCertifyCityID());
        userInfoMap.put("passwd", RemPwd_check ? passwd : "");
        userInfoMap.put("loginAccount", phone);
        SharedPreferencesUtils.put("loginType", loginType);
        SharedPreferencesUtils.put(userInfoMap);
        SharedPreferencesUtils.put("RemPwd_check", RemPwd_check);
        MobclickAgent.onProfileSignIn(userInfoBean.getUserID());
    }

    /**
     * Shown when the server answers 1007. Cancel only closes the dialog; the right button runs
     * toLogOut, which ends the other session and then logs in again.
     */
    private void showOutDialog(String msg) {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTipTitle("小乔提醒");
        dialog.setTipContent(msg);
        dialog.setLeftBtn("取消");
        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightBtn("登录");
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                toLogOut();
            }
        });
        dialog.show();
    }

    /**
     * Posts the same encrypted phone and passwd captured for login. On code 200 it calls login()
     * again; any other code shows the server message. In SMS mode passwd is whatever the hidden
     * password field held at click time.
     */
    private void toLogOut() {
        loadingDialog.setMessage("登录中...");
        String url = HttpUrl.getInstance().INDEX_LOGIN_OUT;
        Map<String, String> params = new HashMap<>();
        params.put("phone", HttpAesUtil.encrypt(phone));
        params.put("passwd", HttpAesUtil.encrypt(passwd));
        HttpUtils.post(url, "顶号强退", params, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    login();
                } else {
                    dismissLoadingDialog();
                    AbToastUtil.showToast(context, json.optString("message"));
                }
            }
        });
    }

    /**
     * Depends on the click handler having set phone, passwd or verifyCode, and loginType. Type 2
     * sends sms_code to SMS_LOGIN; types 0 and 1 send passwd to NEW_LOGIN. The type goes as a
     * string, for example "1".
     */
    public void login() {
        String url = HttpUrl.getInstance().NEW_LOGIN;
        Map<String, String> map = new HashMap<>();
        map.put("phone", HttpAesUtil.encrypt(phone));
        if (loginType == 2) {
            map.put("sms_code", HttpAesUtil.encrypt(verifyCode));
        } else {
            map.put("passwd", HttpAesUtil.encrypt(passwd));
        }
        map.put("type", Integer.toString(loginType));
        if (loginType == 2) {
            url = HttpUrl.getInstance().SMS_LOGIN;
        }
        HttpUtils.post(url, "登录", map, new HttpCallBack() {

            @Override
            public void onError(Exception e) {
                loginBtn.setEnabled(true);
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                // The dialog is dismissed and the button re-enabled before the code is read, so
                // every response path leaves the form usable.
                dismissLoadingDialog();
                loginBtn.setEnabled(true);
                if (json.optInt("code") == 200) {
                    String userInfoJsonStr = json.optJSONObject("data").optJSONObject("user_info").toString();
                    UserInfoBean userInfoBean = AbJsonUtil.fromJson(userInfoJsonStr, UserInfoBean.class);
                    saveUserInfoToSharedPreferences(userInfoBean);
                    HttpDataManage.loadIsLearn();
                    if (!TextUtils.isEmpty(userInfoBean.getPortraitPhotoURL())) {
                        portraitSelf = new PortraitSelf(context);
                        portraitSelf.getImgConnect(userInfoBean.getPortraitPhotoURL());
                    }
                    AbToastUtil.showToast(context, "登录成功");

                    // Alias is the prefix plus the user id, for example user id 123 gives
                    // "xqonline_123"; the sequence argument is 0.
                    JPushInterface.setAlias(context, 0, xqtype + userInfoBean.getUserID());
                    // The per-user table is created before the saved favourites are fetched from
                    // the server.
                    DataBaseUtil.createUserTable(context);
                    // 每次登录时读取服务器保存的收藏数据
                    HttpDataManage.loadCollectData(getApplicationContext());
                    Intent intent;

                    // "0" opens exam certification with loginAtyCome, clears authStatus and closes
                    // this screen. "1" opens the main tabs with authStatus "2" and leaves this
                    // screen open. Any other value navigates nowhere.
                    if ("0".equals(userInfoBean.getIsCertification())) {
                        intent = new Intent(context, RegisterExamAuthActivity.class);
                        intent.putExtra("loginAtyCome", true);
                        startActivity(intent);
                        SharedPreferencesUtils.put("authStatus", "");
                        context.finish();
                    } else if ("1".equals(userInfoBean.getIsCertification())) {
                        intent = new Intent(context, MainTabActivity.class);
                        SharedPreferencesUtils.put("authStatus", "2");
                        startActivity(intent);
                    }
                } else if (json.optInt("code") == 1007) {
                    try {
                        showOutDialog(json.optString("message"));
                    } catch (Exception e) {
                        Log.e("账号在其他设备登录，弹窗失败", "HttpUtils", e);
                        Tool.postCatchException("账号在其他设备登录，弹窗失败", e);
                        toLogOut();
                    }
                } else {
                    AbToastUtil.showToaster(context, json.optString("message"));
                }
            }
        });
    }

    /**
     * For request code 5, registration opens only if the first permission was granted; a denial or
     * an empty result does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toRegister();
                }
                break;
        }
    }

    /**
     * loginType is assigned before the type is checked, so an unknown value such as 3 is stored
     * but changes nothing on screen. Phone tabs limit the account to 11 characters, the ID tab to
     * 18. Every valid switch clears both input fields through the clear icon.
     */
    private void switchLoginTag(int type) {
        if (type == loginType) {
            return;
        }
        this.loginType = type;

        TextView textView = null;
        if (type == 0) {
            textView = tv_photo_num;
            tv_photo_code.setBackgroundResource(0);
            tv_photo_code.setTextColor(getResources().getColor(R.color.text_black));
            tv_id_card.setBackgroundResource(0);
            tv_id_card.setTextColor(getResources().getColor(R.color.text_black));
            account.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            account.setHint("请输入手机号");
            password.setHint(R.string.loginPasswordHint_Phone);
        } else if (type == 1) {
            textView = tv_id_card;
            tv_photo_num.setBackgroundResource(0);
            tv_photo_num.setTextColor(getResources().getColor(R.color.text_black));
            tv_photo_code.setBackgroundResource(0);
            tv_photo_code.setTextColor(getResources().getColor(R.color.text_black));
            account.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            account.setHint("请输入证件号");
            password.setHint(R.string.loginPasswordHint_Card);
        } else if (type == 2) {
            textView = tv_photo_code;
            tv_photo_num.setBackgroundResource(0);
            tv_photo_num.setTextColor(getResources().getColor(R.color.text_black));
            tv_id_card.setBackgroundResource(0);
            tv_id_card.setTextColor(getResources().getColor(R.color.text_black));
            account.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            account.setHint("请输入手机号");
        } else {
            return;
        }
        iv_login_user_close.performClick();
        textView.setBackgroundResource(R.drawable.bg_login_tag);
        textView.setTextColor(getResources().getColor(R.color.white));

        // SMS mode hides the password group and shows the code group; the other two modes do the
        // reverse.
        findViewById(R.id.ll_group_pwd).setVisibility(this.loginType == 2 ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_group_code).setVisibility(this.loginType == 2 ? View.VISIBLE : View.GONE);

        // Centres the chosen tab in the scroll view: target x = tab x in window - half the scroll
        // width + half the tab width. For a tab at 300 px, 100 px wide, in a 400 px view: 300 -
        // 200 + 50 = 150.
        int[] location = new int[2];
        textView.getLocationInWindow(location);
        HorizontalScrollView scrollView = findViewById(R.id.hs_group_tag);
        scrollView.smoothScrollTo(location[0] - scrollView.getWidth() / 2 + textView.getWidth() / 2, 0);
    }

    /**
     * Accepts digits plus x and X, with the phone input type for the keyboard.
     */
    private KeyListener numberKeyListener = new NumberKeyListener() {
        @Override
        @NonNull
        protected char[] getAcceptedChars() {
            return new char[]{
                    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'x', 'X'};
        }

        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_PHONE;
        }
    };

    /**
     * 发送验证码
     *
     * @param phone 手机号
     * @param clickBtn 发送按钮，用于倒计时显示
     */
    public void sendVerifyCode(String phone, TextView clickBtn) {
        // An image verification dialog has to be passed first, with type "2". On success a
        // countdown runs on the send button. A failure with code 1101 closes the dialog; any other
        // code leaves it open.
        ImageVerifyDialog mImageVerifyDialog = new ImageVerifyDialog(context);
        mImageVerifyDialog.show(phone, "2", new ImageVerifyDialog.OnCallbackListener() {
            @Override
            public void onSucceed() {
                new TimeCountUtil(context, clickBtn).start();
            }

            @Override
            public void onFailed(int code) {
                if (code == 1101) {
                    mImageVerifyDialog.dismiss();
                }
            }
        });
    }

}

/*
 * Builds a two-button confirmation dialog whose message, labels and click handlers callers reshape
 * through the style setters after construction. Each style setter overwrites what earlier ones
 * set, so the last one called before show wins. The logout style sends the right button through a
 * timer check into a network logout. On success that logout clears the session, keeps remembered
 * credentials, recreates the wrong-question table and restarts the main tab screen.
 */
package com.brilavio.driverschool.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.base.FloatTimerBean;
import com.brilavio.driverschool.databaseutils.WrongQuestionRecordTableUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.login.LoginActivity;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class BackToLoginAtyDialog extends Dialog {
    /**
     * The logout path casts this to BaseActivity for the loading overlay and to Activity for
     * finish(), so a dialog given the logout style must be built with such an Activity.
     */
    private Context context;
    private final int TYPE_LOGOUT = 101;
    private Button leftBtn;
    private Button rightBtn;
    private TextView tipContent;

    private TextView tipTitle;


    public BackToLoginAtyDialog(Context context) {
        super(context, R.style.backtologin_dialog);
        this.context=context;
        View contentView= LayoutInflater.from(context).inflate(R.layout.dialog_back_to_login,null,false);
        leftBtn=contentView.findViewById(R.id.leftBtn);
        rightBtn=contentView.findViewById(R.id.rightBtn);
        tipContent=contentView.findViewById(R.id.tipContent);
        // Default right action: open LoginActivity and close. Every style setter except setLeftBtn
        // replaces this listener.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                dismiss();



            }
        });
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        //取消登录操作
                BackToLoginAtyDialog.this.dismiss();
            }
        });
        setContentView(contentView);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_back_to_login_bg);
    }
    /**
     * Closes the dialog first, then shows the host's loading overlay and sends a GET to the logout
     * URL. The error path and both normal branches of onResponse hide the overlay again.
     */
    private void toLogout() {
        dismiss();
        ((BaseActivity)context).showLoadingDialog();
        HttpUtils.get(HttpUrl.getInstance().LOG_OUT,
                "退出登录",new HttpCallBack() {
                    @Override
                    public void onError(Exception error) {
                        ((BaseActivity)BackToLoginAtyDialog.this.context).dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(JSONObject response) throws JSONException, ParseException {
                        // Only a code of exactly 200 counts as success. optInt yields 0 when the
                        // field is missing, which falls to the else branch and toasts the server
                        // message.
                        if (response.optInt("code")==200){
                            BackToLoginAtyDialog.this.dismiss();
                            // The remember flag, account and password are read before clearSession
                            // so these values in hand can be written back afterward. When the flag
                            // is false they are not written back.
                            Boolean RemPwd_flag= SharedPreferencesUtils.get("RemPwd_check",false);
                            String loginAccount=SharedPreferencesUtils.get("loginAccount","");
                            String passwd=SharedPreferencesUtils.get("passwd","");
                            DriverApplication.clearSession();
                            WrongQuestionRecordTableUtil.getInstance(BackToLoginAtyDialog.this.getContext()).createTable(SharedPreferencesUtils.get("userID",""));
                            if (RemPwd_flag){
                                //是否保存账号密码
                                SharedPreferencesUtils.put("loginAccount",loginAccount);
                                SharedPreferencesUtils.put("passwd",passwd);

                            }
                            AbToastUtil.showToast(BackToLoginAtyDialog.this.getContext(), "用户已退出 ");
                            BackToLoginAtyDialog.this.dismiss();
                            // Starting MainTabActivity and then finishing the host requires the
                            // context to be an Activity.
                            BackToLoginAtyDialog.this.context.startActivity(new Intent(BackToLoginAtyDialog.this.context,MainTabActivity.class));

                            ((Activity)BackToLoginAtyDialog.this.context).finish();


                        }else {
                            AbToastUtil.showToast(BackToLoginAtyDialog.this.getContext(),response.optString("message"));

                        }
                        ((BaseActivity)BackToLoginAtyDialog.this.context).dismissLoadingDialog();
                    }
                });
    }

    /**
     * 进行计时学习，未验证的弹出框
     */
    public void setCountTimeUnPassStyle(View.OnClickListener left, View.OnClickListener right) {
        // Replaces both default listeners, so neither button closes the dialog unless the passed
        // listeners do.
        tipContent.setText("已通过报考信息认证的学员才能进行计时学习");
        leftBtn.setText("我知道了");
        rightBtn.setText("去报考");
        leftBtn.setOnClickListener(left);
        rightBtn.setOnClickListener(right);
    }

    public BackToLoginAtyDialog setCustomStyle(String content, String leftText, String rightText, View.OnClickListener right) {
        setTipContent(content);
        setLeftBtn(leftText);
        setRightBtn(rightText);
        setRightListener(right);
        return this;
    }

    /**
     * Hiding the left button also gives the right button the single-button background. Passing
     * true later shows the left button again but keeps that background.
     */
    public void setLeftBtn(boolean visible) {
        if (visible){
            leftBtn.setVisibility(View.VISIBLE);
        }else{
            leftBtn.setVisibility(View.GONE);
            rightBtn.setBackgroundResource(R.drawable.shape_cancel_dialog_bg2);
        }
    }

    public void setLeftListener(View.OnClickListener listener) {
        leftBtn.setOnClickListener(listener);
    }

    public void setLogOutStyle() {
        tipContent.setText("确定要退出登录吗？");
        leftBtn.setText("取消");
        rightBtn.setText("退出");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout is refused while the floating timer holds time. For example, totalTime 0
                // goes on to toLogout, while any positive value shows the sign-out reminder and
                // leaves the dialog open.
                if (FloatTimerBean.totalTime > 0) {
                    AbToastUtil.showToast(getContext(), "退出之前请先点击悬浮球签退哦~");
                }else{
                    toLogout();
                }
            }
        });
    }

    /**
     * Only type 1 changes the background, to the same drawable used when the left button is
     * hidden. Any other type sets the text alone.
     */
    public void setRightBtn(String text, int type) {
        rightBtn.setText(text);
        if (type == 1) {
            rightBtn.setBackgroundResource(R.drawable.shape_cancel_dialog_bg2);
        }
    }

    public void setRightListener(View.OnClickListener listener) {
        rightBtn.setOnClickListener(listener);
    }

    public void setSignOutStyle(View.OnClickListener left, View.OnClickListener right) {
        tipContent.setText("确定要停止计时吗？");
        leftBtn.setText("取消");
        rightBtn.setText("确认");
        leftBtn.setOnClickListener(left);
        rightBtn.setOnClickListener(right);
    }

    public void setTipContent(String content) {
        tipContent.setText(content);
    }
    public void setRightBtn(String text) {
        rightBtn.setText(text);
    }
    public void setLeftBtn(String text) {
        leftBtn.setText(text);
    }

}

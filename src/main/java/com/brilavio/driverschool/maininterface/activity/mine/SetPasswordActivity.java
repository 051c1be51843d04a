/*
 * Sets a new password for the phone number and verification code passed in the intent extras. The
 * two entries must be non-empty, pass Tool's format check and match. The phone, code and password
 * are then each encrypted with HttpAesUtil and posted to FIND_PASSWORD. On code 200 every activity
 * is finished and the login screen opens; any other code toasts the server message.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.login.LoginActivity;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.HttpAesUtil;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPasswordActivity extends BaseActivity {

	private EditText pwd;
	private EditText confirmPwd;
	private Button goBtn;
	private String password;
	private String verifyCode = "";
	private String phone = "";

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_password);
		TitleView titleview = (TitleView) findViewById(R.id.titleview);
		pwd = (EditText) this.findViewById(R.id.pwd);
		confirmPwd = (EditText) this.findViewById(R.id.confirmPwd);
		goBtn = (Button) this.findViewById(R.id.goBtn);
		titleview.showCenterLayout(0, "设置密码", null);
		titleview.setCenter_tv_Color(getResources().getColor(R.color.black));
		titleview.setTitleViewBg(getResources().getColor(R.color.white));
		titleview.showLeftLayout(true, R.mipmap.back_b, null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SetPasswordActivity.this.finish();
			}
		});
		// Both values come from the previous screen and are sent unchanged in doConnect, replacing
		// the empty-string defaults.
		verifyCode = getIntent().getStringExtra("verify_code");
		phone = getIntent().getStringExtra("phone");
		goBtn.setOnClickListener(new View.OnClickListener() {  
			@Override
			public void onClick(View v) {
				String pwdText = pwd.getText().toString();
				String confirmPassword = confirmPwd.getText().toString();
				// The checks run in order: empty, then format, then match. Only the first failing
				// one shows a toast.
				if (pwdText.length() < 1) {
					AbToastUtil.showToast(SetPasswordActivity.this, "请输入密码");
				} else if (!Tool.getInstance().CheckFormatPassword(pwdText)) {
					AbToastUtil.showToastLong(SetPasswordActivity.this, R.string.password_prompt);
				} else if (!pwdText.equals(confirmPassword)) {
					AbToastUtil.showToast(SetPasswordActivity.this, "两次填写的密码不一致");
				} else {
					// Kept in a field because doConnect takes no arguments and reads it from
					// there.
					password = pwdText;
					doConnect();
				}
				
			}
		});
		
	}

    public void doConnect() {
    	// Only the dialog's message text is set here.
    	loadingDialog.setMessage("验证中...");
    	
        Map<String, String> params = new HashMap<>();
        // Each value is encrypted on its own, so the server receives three separate ciphertexts
        // under the keys phone, verify_code and passwd.
        params.put("phone", HttpAesUtil.encrypt(phone));
        params.put("verify_code", HttpAesUtil.encrypt(verifyCode));
        params.put("passwd", HttpAesUtil.encrypt(password));

        HttpUtils.post(HttpUrl.getInstance().FIND_PASSWORD,
                "请求设置密码",
                params,
                new HttpCallBack() {
                    @Override
                    public void onError(Exception error) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(JSONObject response) throws JSONException, ParseException {
                        // The dialog is hidden before the code is checked, so it closes on both
                        // success and failure.
                        dismissLoadingDialog();
                    	if (response.optInt("code") == 200){
                            AbToastUtil.showToast(getApplicationContext(), "设置密码成功");
                            // All open activities are finished first, so login becomes the only
                            // screen and back cannot return here.
                            DriverApplication.finishAllActivity();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                        }else {
                    		AbToastUtil.showToast(SetPasswordActivity.this, response.optString("message"));
                    	}
                    }
                }
        );
    }

	
	
	@Override
    public void onBackPressed() {
		// finish is called first, then the default back handling runs.
		finish();
        super.onBackPressed();
    }
}

/*
 * Menu screen for changing account data: two rows open the phone-binding and password-reset
 * screens, and the back button closes it. While the screen lives, a receiver registered for the
 * com.android.sync.question action shows each broadcast's message extra as a toast and hides the
 * loading dialog. It is registered in onCreate and removed in onDestroy.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.BroadcastManager;
import com.brilavio.driverschool.view.TitleView;

/**
 * 修改数据
 */
public class UpdateDataActivity extends BaseActivity {

    /**
     * Read from the launching intent, and false when the extra is absent.
     */
    private boolean isAuthentication;

    @BindView(R.id.titleview)
    TitleView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate because titleView is used right after it
        // returns.
        setContentView(R.layout.activity_update_data);
        super.onCreate(savedInstanceState);
        isAuthentication = getIntent().getBooleanExtra("isAuthentication", false);

        titleView.showCenterLayout(0, "修改数据", null);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateDataActivity.this.finish();
            }
        });
        BroadcastManager.registerReceiver(broadcastReceiver, "com.android.sync.question");
    }

    /**
     * Both rows reach this method through the generated binding; the view id picks the
     * destination, and any other id does nothing.
     */
    @OnClick({R.id.ll_update_phone, R.id.ll_update_pwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_update_phone:
                startActivity(BindPhoneNumActivity.class);
                break;
            case R.id.ll_update_pwd:
                startActivity(ResetPasswordActivity.class);
                break;
            default:
                break;
        }
    }

    // 广播接收者
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            AbToastUtil.showToast(context, message);
            dismissLoadingDialog();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 卸载广播接收者
        BroadcastManager.unregisterReceiver(broadcastReceiver);
    }
}

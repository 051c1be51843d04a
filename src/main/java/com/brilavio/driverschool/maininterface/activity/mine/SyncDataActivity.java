/*
 * Offers two actions. One starts GetQuestionCabService with to_update set, and a loading dialog
 * stays up until the service broadcasts com.android.sync.question; the receiver then toasts the
 * broadcast message and hides the dialog. The other opens the auth form or the auth result page,
 * chosen by the isAuthentication extra. The receiver is registered in onCreate and removed in
 * onDestroy.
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
import com.brilavio.driverschool.service.GetQuestionCabService;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.BroadcastManager;
import com.brilavio.driverschool.view.TitleView;

public class SyncDataActivity extends BaseActivity {
    @BindView(R.id.titleview)
    TitleView titleView;


    /**
     * Read once from the launching intent, with false as the default. False opens the auth form;
     * true opens the auth result page.
     */
    private boolean isAuthentication;

    @OnClick({R.id.ll_sync_question, R.id.ll_sync_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sync_question:

                // The loading dialog shown after this call is hidden only by broadcastReceiver. If
                // no broadcast arrives, it stays up.
                Intent intent = new Intent(context, GetQuestionCabService.class);
                intent.putExtra("to_update", true);
                startService(intent);
                showLoadingDialog();
                break;
            case R.id.ll_sync_record:
                if (!isAuthentication) {
                    startActivity(RegisterExamAuthActivity.class);
                } else {
                    startActivity(RegisterExamAuthResultActivity.class);
                }
                break;
            default:
                break;
        }
    }

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The toast text is the message extra carried by the broadcast.
            AbToastUtil.showToast(context, intent.getStringExtra("message"));
            dismissLoadingDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the bound titleView can be used right after
        // it.
        setContentView(R.layout.activity_sync_data);
        super.onCreate(savedInstanceState);
        isAuthentication = getIntent().getBooleanExtra("isAuthentication", false);
        titleView.showCenterLayout(0, "数据同步", null);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Paired with the unregister in onDestroy, so the receiver lives exactly as long as this
        // activity.
        BroadcastManager.registerReceiver(broadcastReceiver, "com.android.sync.question");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.unregisterReceiver(broadcastReceiver);
    }
}

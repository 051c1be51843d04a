/*
 * Shows the installed version name, prefixed with V, under a title bar whose back button closes
 * the screen. onCreate sets the layout and sets up the title bar. It then looks up this app's own
 * package in the package manager to read the version.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.huawei.hms.aaid.HmsInstanceId;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.view.TitleView;

/**
 * 版本介绍
 */
public class VersionIntroductionActivity extends BaseFloatViewActivity {

    /**
     * Filled once in onCreate with the version label.
     */
    TextView textView;

    private void log() {
        TextView tv_log = findViewById(R.id.tv_log);
        tv_log.setVisibility(View.VISIBLE);
        tv_log.setText("getRegistrationID=" + JPushInterface.getRegistrationID(this));

        new Thread() {
            public void run() {
                String msg;
                try {
                    msg = HmsInstanceId.getInstance(VersionIntroductionActivity.this).getToken("YOUR_HMS_APP_ID", "HCM");
                } catch (Exception e) {
                    e.printStackTrace();
                    msg = e.getMessage();
                }
                final String finalMsg = msg;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_log.setText(tv_log.getText().toString() + '\n' + "token=" + finalMsg);
                    }
                });
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set first because findViewById is called right after super.onCreate.
        setContentView(R.layout.activity_versionintroduction);
        super.onCreate(savedInstanceState);
        textView = findViewById(R.id.banben);
        String packageName = this.getPackageName();

        TitleView titleView = findViewById(R.id.titleview);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VersionIntroductionActivity.this.finish();
            }
        });
        titleView.showCenterLayout(0, "版本介绍", null);

        try {
            // Queries the app's own package with no flags; for a version name of 2.3.1 the label
            // reads V2.3.1.
            textView.setText("V" + this.getPackageManager().getPackageInfo(packageName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is only logged, so the label keeps its layout text.
            e.printStackTrace();
        }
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

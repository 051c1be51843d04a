package com.brilavio.driverschool.maininterface.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brilavio.driverschool.BuildConfig;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.maininterface.activity.practice.WebViewActivity;
import com.brilavio.driverschool.view.TitleView;

/**
 * 关于我们：应用名、版本号，用户协议和隐私政策入口
 */
public class AboutUsActivity extends BaseActivity {
    private TitleView titleview;
    private TextView tv_version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
        super.onCreate(savedInstanceState);
        titleview = findViewById(R.id.titleview);
        tv_version = findViewById(R.id.tv_version);
        titleview.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleview.showCenterLayout(0, "关于我们", null);
        tv_version.setText("V" + BuildConfig.VERSION_NAME);
        findViewById(R.id.tv_xieyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ProtocolActivity.class);
            }
        });
        findViewById(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("webviewURL", "https://www.app-host.example/newWap/index/iOSPrivacyPolicy");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });
    }
}

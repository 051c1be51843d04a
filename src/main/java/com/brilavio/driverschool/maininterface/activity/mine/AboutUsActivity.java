/*
 * Sets the layout, then calls super.onCreate, finds the title bar and the version text, wires the
 * back arrow to finish and shows the build's version name with a V in front.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brilavio.driverschool.BuildConfig;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.view.TitleView;

/**
 * 关于我们：应用名、版本号
 */
public class AboutUsActivity extends BaseActivity {
    private TitleView titleview;
    private TextView tv_version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view is set before super.onCreate, the same order as the other screens in
        // this package.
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
        // Prefixes V to BuildConfig.VERSION_NAME, so a version name of 1.0 shows as V1.0.
        tv_version.setText("V" + BuildConfig.VERSION_NAME);
    }
}

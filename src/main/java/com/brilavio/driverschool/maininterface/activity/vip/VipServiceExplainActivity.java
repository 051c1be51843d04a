/*
 * Static VIP service introduction page: it loads its layout and sets up a title bar reading 服务介绍,
 * whose left button closes the page.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.view.TitleView;

/**
 * 会员服务介绍页
 */
public class VipServiceExplainActivity extends BaseFloatViewActivity {
    @BindView(R.id.titleview)
    TitleView titleView;

    private void initView() {
        titleView.showCenterLayout(0, "服务介绍", null);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initView uses the bound titleView, so it
        // runs last.
        setContentView(R.layout.activity_vip_service_explain);
        super.onCreate(savedInstanceState);
        initView();
    }
}

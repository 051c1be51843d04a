/*
 * Shows a payment-failed screen whose back button closes it and whose common-problem button opens
 * CommonProblemActivity.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.maininterface.activity.mine.CommonProblemActivity;
import com.brilavio.driverschool.view.TitleView;

public class PayFailActivity extends BaseFloatViewActivity implements View.OnClickListener {
    @BindView(R.id.titleview)
    TitleView titleView;
    @BindView(R.id.bt_commonproblem)
    Button bt_commonproblem;


    private void initView() {
        // titleView is a bound field here, so it must be filled before initView runs from
        // onCreate.
        titleView.showCenterLayout(0, "支付失败", null);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_commonproblem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the common-problem button is registered with this listener, so other ids fall
        // through the switch and do nothing.
        switch (v.getId()) {
            case R.id.bt_commonproblem:
                startActivity(new Intent(this, CommonProblemActivity.class));
                break;

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view is set before super.onCreate, and initView follows once the bound
        // fields can be used.
        setContentView(R.layout.activity_payfail);
        super.onCreate(savedInstanceState);


        initView();
    }
}

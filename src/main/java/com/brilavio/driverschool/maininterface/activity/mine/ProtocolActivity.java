/*
 * Shows the user agreement screen: a fixed title and a back button that closes the activity, with
 * everything else coming from the layout.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.view.TitleView;

public class ProtocolActivity extends BaseFloatViewActivity {


    @BindView(R.id.titleview)
    TitleView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_protocol);
        // titleView is used right after super.onCreate, so the layout is set first.
        super.onCreate(savedInstanceState);
        titleView.showCenterLayout(0,"用户使用协议",null);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

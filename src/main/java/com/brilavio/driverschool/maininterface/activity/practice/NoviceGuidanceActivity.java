/*
 * Shows a screen built from the guidance layout, with a title bar whose left control closes the
 * activity and whose center shows fixed text.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.view.TitleView;

public class NoviceGuidanceActivity extends BaseFloatViewActivity {


    @BindView(R.id.titleview)
    TitleView titleview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs; titleview must be bound by the time
        // showLeftLayout is called, or that call throws a NullPointerException.
        setContentView(R.layout.activity_noviceguidance);
        super.onCreate(savedInstanceState);

        titleview.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleview.showCenterLayout(0, "新手指引", null);


    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}

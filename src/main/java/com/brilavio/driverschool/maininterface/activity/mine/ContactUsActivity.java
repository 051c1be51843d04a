/*
 * Shows the contact page, with a back button and two rows that each open the phone dialer on the
 * same number.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.view.TitleView;

public class ContactUsActivity extends BaseActivity {

    @BindView(R.id.titleview)
    TitleView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_contact_us);
        super.onCreate(savedInstanceState);
        titleView.showCenterLayout(0, "联系我们", null);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The rows are found with findViewById instead of field binding, since they are used only
        // to attach click handlers.
        findViewById(R.id.ll_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "02000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // This row dials the same number as the service row above it.
        findViewById(R.id.ll_business).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "02000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}

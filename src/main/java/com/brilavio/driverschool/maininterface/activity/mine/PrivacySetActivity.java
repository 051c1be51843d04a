/*
 * Shows privacy settings: a link to the privacy policy page and three permission rows (camera,
 * storage, location). onResume reads the current grant state into each row's label. Tapping any
 * permission row sends the user to the system's details page for this app, since the screen does
 * not request permissions itself. Coming back from that page triggers onResume again, which
 * refreshes the labels.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.maininterface.activity.practice.WebViewActivity;
import com.brilavio.driverschool.view.TitleView;

public class PrivacySetActivity extends BaseFloatViewActivity implements View.OnClickListener {


    @BindView(R.id.titleview)
    TitleView titleView;
    @BindView(R.id.tv_permission_camera)
    TextView tv_permission_camera;
    @BindView(R.id.tv_permission_album)
    TextView tv_permission_album;
    @BindView(R.id.tb_permission_location)
    TextView tb_permission_location;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_privacy_setting);
        super.onCreate(savedInstanceState);
        titleView.showCenterLayout(0, "隐私管理", null);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This activity is the click listener for all four rows, and onClick tells them apart by
        // view id.
        findViewById(R.id.privacy_agreement).setOnClickListener(this);
        findViewById(R.id.ll_permission_album).setOnClickListener(this);
        findViewById(R.id.ll_permission_camera).setOnClickListener(this);
        findViewById(R.id.ll_permission_location).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.privacy_agreement:
                Intent i=new Intent(context, WebViewActivity.class);
                i.putExtra("webviewURL","https://www.app-host.example/newWap/index/iOSPrivacyPolicy");
                i.putExtra("title","隐私政策");
                // CLEAR_TOP brings an existing WebViewActivity in the task forward and finishes
                // anything above it, instead of stacking another copy.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
                break;
            case R.id.ll_permission_camera://相机
            case R.id.ll_permission_album://读写
            case R.id.ll_permission_location://定位
                //jump to APP Details
                Intent i2 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                i2.setData(uri);
                startActivity(i2);
                break;
        }
    }


    @Override
    protected void onResume() {
        // The grant state is read on every resume, not once in onCreate, so changes made in system
        // settings show up as soon as the user returns.
        super.onResume();
        // true means not granted.
        boolean isCameraDenied = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        tv_permission_camera.setText(isCameraDenied ? "去设置" : "已开启");

        // The storage row reflects only WRITE_EXTERNAL_STORAGE.
        boolean isAlbumDenied = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        tv_permission_album.setText(isAlbumDenied ? "去设置" : "已开启");

        // Only coarse location is checked, so the row reads as on whenever that one permission is
        // granted; its denied text also differs from the other two rows.
        boolean isLocationDenied = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
        tb_permission_location.setText(isLocationDenied ? "未开启" : "已开启");
    }
}

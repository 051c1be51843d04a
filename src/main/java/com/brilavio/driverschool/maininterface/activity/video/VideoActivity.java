/*
 * Hosts a VideoFragment by adding it to the fl_content container of activity_video in onCreate;
 * the screen's content comes from that fragment.
 */
package com.brilavio.driverschool.maininterface.activity.video;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.maininterface.fragment.VideoFragment;

public class VideoActivity extends BaseActivity {
    private VideoFragment video;

    private void initView(){
        video = new VideoFragment();
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.add(R.id.fl_content, video);
        // Commits even if the activity state was already saved, instead of throwing.
        fm.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_video);
        // Views are bound before super.onCreate is called.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        initView();
    }

}

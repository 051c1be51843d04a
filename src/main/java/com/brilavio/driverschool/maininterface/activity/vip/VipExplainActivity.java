/*
 * Shows the VIP exam-point explanation screen. It inflates a shared layout, gives the title bar a
 * white style and a back button that closes the screen, and places a goods-list fragment into the
 * content frame. onCreate sets the layout and binds views before calling the base onCreate, then
 * builds the view.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.maininterface.fragment.VipGoodsListFragment;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;

/**
 * VIP考点题目讲解-Activity
 */
public class VipExplainActivity extends BaseActivity {

    /**
     * Fragment added into the content frame by initView; the field keeps a reference after the
     * transaction is committed.
     */
    private VipGoodsListFragment video;



    @SuppressLint("WrongViewCast")
    private void initView() {
        Tool.getInstance().initStateBar(this,R.color.system_bar);
        TitleView titleView = findViewById(R.id.titleview);
        titleView.setWhiteMode(true);
        titleView.showCenterLayout(0, "考点题目讲解", null);
        titleView.showLeftLayout(true, 1, null
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.finish();
                    }
                });
        video = new VipGoodsListFragment(5);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_content, video);
        // Committing while allowing state loss lets the add go through even after the activity's
        // state has been saved, at the cost of losing it on restoration.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Layout and binding come before super.onCreate, so the base class already sees the
        // content view when it runs.
        setContentView(R.layout.activity_vip_exam);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }

}

/*
 * Shows the featured-package screen. It reuses the VIP exam layout, sets a white title bar with a
 * back button, and adds a questions fragment to the content frame. onCreate sets the layout and
 * binds before the base onCreate, then initView builds the title bar and the fragment.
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
import com.brilavio.driverschool.bean.CityBean;
import com.brilavio.driverschool.bean.ProvinceBean;
import com.brilavio.driverschool.maininterface.fragment.QuestionsFragment;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;

import java.util.ArrayList;

public class VipQuestionsActivity extends BaseActivity {

    /**
     * Looked up by id in initView rather than through an annotation; it stays null until initView
     * runs.
     */
    private TitleView titleview;
    private QuestionsFragment video;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_exam);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * The lint suppression covers assigning the untyped findViewById result to the TitleView
     * field.
     */
    @SuppressLint("WrongViewCast")
    private void initView() {
        Tool.getInstance().initStateBar(this,R.color.system_bar);
        titleview = findViewById(R.id.titleview);
        titleview.setWhiteMode(true);
        titleview.showCenterLayout(0, "精选套餐", null);
        titleview.showLeftLayout(true, 1, null
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.finish();
                    }
                });
        video = new QuestionsFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_content, video);
        // Committing while allowing state loss keeps the add from being rejected if the activity's
        // state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    private void refreshAddress(ArrayList<ProvinceBean> citys, int provincePosition, int cityPosition) {
        titleview.setRight_tv(((CityBean) citys.get(provincePosition).getList().get(cityPosition)).getName());
        video.setAddress(citys.get(provincePosition).getId(), ((CityBean) citys.get(provincePosition).getList().get(cityPosition)).getId());
    }

}

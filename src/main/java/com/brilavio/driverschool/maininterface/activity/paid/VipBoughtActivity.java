/*
 * Shows the user's purchase records as two swipeable pages of VipBoughtFragment, built with
 * arguments 1 and 2, with tv_two and tv_three as the tab headers above them. onCreate fills the
 * ViewPager, attaches one page listener that restyles the headers, then opens the page named by
 * the intent's "type" extra. Header clicks go through onClick and showFragment to the pager. The
 * pager's page-selected callback then moves the highlight through switchTab, so the headers follow
 * both swipes and clicks. selectTv holds the highlighted header and is shared by these paths.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.maininterface.adapter.BasePagerAdapter;
import com.brilavio.driverschool.maininterface.fragment.VipBoughtFragment;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;

/**
 * 我的Vip商品
 */
public class VipBoughtActivity extends BaseFloatViewActivity {

    @BindView(R.id.vp_goods)
    ViewPager  vp_goods;
    @BindView(R.id.tv_one)
    TextView   tv_one;
    @BindView(R.id.tv_two)
    TextView   tv_two;
    @BindView(R.id.tv_three)
    TextView   tv_three;
    /**
     * Header currently styled as selected. switchTab reads it to clear the old style, so it must
     * be non-null before any page change; initListener ensures this by starting it at tv_two.
     */
    TextView   selectTv;
    /**
     * 第一个fragment
     */
    private VipBoughtFragment                     questionsFragment;
    /**
     * 第二个fragment
     */
    private VipBoughtFragment                     videoFragment;
    /**
     * 适配器
     */
    private BasePagerAdapter                      pagerAdapter;

    private int                                   type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_bought_vip);
        super.onCreate(savedInstanceState);
        Tool.getInstance().initStateBar(this,R.color.system_bar);
        // initView clears the pager's page listeners, so it has to run before initListener. If the
        // two were swapped, the header listener would be removed as soon as it was added.
        initView();
        initListener();
        // The "type" extra is used directly as a page index, defaulting to 0: 0 opens the first
        // page and 1 the second. It is read after the listener is attached, so a jump to page 1
        // also restyles the headers.
        type = getIntent().getIntExtra("type", 0);
        vp_goods.setCurrentItem(type);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initListener() {

        vp_goods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Page index maps to header: page 0 to tv_two and page 1 to tv_three. The adapter
                // holds only these two pages, so no other position arrives here.
                switch (position) {
                    case 0:
                        switchTab(tv_two);
                        break;
                    case 1:
                        switchTab(tv_three);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        selectTv = tv_two;
    }

    private void initView() {
        TitleView titleView = findViewById(R.id.titleview);
        titleView.setTitleViewBg(getResources().getColor(R.color.white));
        titleView.setCenter_tv_Color(getResources().getColor(R.color.black));
        titleView.showLeftLayout(true, R.mipmap.icon_black_array_left, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.showCenterLayout(0, "购买记录", null);
        // 初始化内部的两个子fragment
        questionsFragment = new VipBoughtFragment(1);
        videoFragment = new VipBoughtFragment(2);
        // viewpager适配器（传入碎片管理者）
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager());
        // The order of addFragment sets the page indexes. This fragment is page 0 and the next is
        // page 1, matching the switches in onPageSelected and showFragment.
        pagerAdapter.addFragment(questionsFragment, "课程");
        pagerAdapter.addFragment(videoFragment, "视频");
        // 配适配器
        vp_goods.setAdapter(pagerAdapter);
        vp_goods.clearOnPageChangeListeners();

    }

    /**
     * 当前点击了那个标题, tabView  就是那个View
     */
    private void switchTab(TextView tabView) {
        // 1. 把当前点击的标题变为选中颜色和下划线
        tabView.setTextColor(getResources().getColor(R.color.text_black));
        tabView.setBackgroundResource(R.drawable.shape_underline_blue_choice40);

        // 2. 把之前选中的标题颜色和下划线去掉
        selectTv.setTextColor(getResources().getColor(R.color.text_hint));
        selectTv.setBackgroundResource(0);

        // 3. 记录当前选中的标题

        selectTv = tabView;
    }




    public void showFragment(int index) {

        //点击了那个标题就切换到那个vp
        switch (index) {
            // Indexes follow the header numbering, not the page numbering: 2 (tv_two) opens page 0
            // and 3 (tv_three) opens page 1. Any other value is ignored.
            case 2:
                vp_goods.setCurrentItem(0);

                break;
            case 3:
                vp_goods.setCurrentItem(1);

                break;
        }
    }



    @OnClick({R.id.tv_one, R.id.tv_two, R.id.tv_three})
    public void onClick(View view) {
        // tv_one is bound to this handler but has no case here, so a click on it does nothing.
        switch (view.getId()) {
            case R.id.tv_two:

                showFragment(2);
                break;

            case R.id.tv_three:

                showFragment(3);
                break;
        }
    }
}

/*
 * Hosts two child pages, TwoSubjectsFragment and ThreeSubjectsFragment, in a ViewPager, with two
 * title tabs and a VIP button. A tab click changes the page, and the page-change listener then
 * moves the highlight through switchTab, so both paths go through the selected page. Existing
 * child fragments are reused when the fragment manager already holds them, and new ones are
 * created otherwise.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.maininterface.activity.vip.VipServiceActivity;
import com.brilavio.driverschool.maininterface.adapter.BasePagerAdapter;

import java.util.List;

public class ExamFragment extends BaseFragment {
    /**
     * The tab that is currently highlighted; it starts as the first tab to match page 0.
     */
    TextView selectTv;

    @BindView(R.id.vp_exam)
    ViewPager vp_exam;
    TwoSubjectsFragment twoSubjectsFragment;
    ThreeSubjectsFragment threeSubjectsFragment;
    BasePagerAdapter examPagerAdapter;

    @BindView(R.id.fl_title)
    View fl_title;

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_exam;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        selectTv = (TextView) contentView.findViewById(R.id.tv_two);

        // initFragment must run before initListener, which uses twoSubjectsFragment.
        initFragment();
        initViewPager();
        initListener();

        boolean isShowVipTiKu = DriverApplication.isShowVipTiKu;
    }

    private void initFragment() {
        // After the fragment is recreated, the child manager may already hold restored pages;
        // reusing them avoids adding a second copy of each.
        List<Fragment> fragments = getChildFragmentManager().getFragments();

        for (Fragment fragment : fragments) {
            if (fragment instanceof TwoSubjectsFragment) {
                twoSubjectsFragment = (TwoSubjectsFragment) fragment;
            }
            if (fragment instanceof ThreeSubjectsFragment) {
                threeSubjectsFragment = (ThreeSubjectsFragment) fragment;
            }
        }

        if (twoSubjectsFragment == null) {
            twoSubjectsFragment = new TwoSubjectsFragment();
        }
        if (threeSubjectsFragment == null) {
            threeSubjectsFragment = new ThreeSubjectsFragment();
        }
        // The order added sets the page indices: 0 for the first subject and 1 for the second,
        // which onPageSelected and onClick rely on.
        examPagerAdapter = new BasePagerAdapter(getChildFragmentManager());
        examPagerAdapter.addFragment(twoSubjectsFragment, "科二");
        examPagerAdapter.addFragment(threeSubjectsFragment, "科三");
        vp_exam.setAdapter(examPagerAdapter);
    }

    private void initListener() {
        twoSubjectsFragment.setOnIsActionListener(new TwoSubjectsFragment.OnIsActionListener() {
            @Override
            public void onCallback() {
            }
        });
    }

    private void initViewPager() {
        // Removes earlier listeners so a repeated initView does not register duplicates.
        vp_exam.clearOnPageChangeListeners();
        vp_exam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps page index to tab; any index other than 0 or 1 leaves the highlight
                // unchanged.
                switch (position) {
                    case 0:
                        switchTab((TextView) view.findViewById(R.id.tv_two));
                        break;
                    case 1:
                        switchTab((TextView) view.findViewById(R.id.tv_three));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static ExamFragment newInstance() {
        return new ExamFragment();
    }

    @OnClick({R.id.tv_two, R.id.tv_three, R.id.tv_vip})
    public void onClick(View view) {
        // Tab clicks only move the pager; the highlight changes in onPageSelected. The VIP button
        // opens VipServiceActivity.
        switch (view.getId()) {
            case R.id.tv_two:
                vp_exam.setCurrentItem(0);
                break;
            case R.id.tv_three:
                vp_exam.setCurrentItem(1);
                break;
            case R.id.tv_vip:
                startActivity(VipServiceActivity.class);
                break;
        }
    }

    /**
     * Colours the new tab blue with an underline, returns the previous tab to gray with no
     * background, and then records the new tab as selected. Selecting the same tab again leaves it
     * gray.
     */
    private void switchTab(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.text_blue));
        textView.setBackgroundResource(R.drawable.shape_underline_blue_vip);
        selectTv.setTextColor(getResources().getColor(R.color.text_gray));
        selectTv.setBackgroundResource(0);
        selectTv = textView;
    }
}

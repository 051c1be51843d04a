/*
 * Shows the user's orders as four swipeable pages, one MyOrderFragment per tab, with a
 * SlidingTabLayout above a ViewPager. onCreate sets the layout and then calls initView, which
 * fills the title bar, creates the fragments and connects the adapter and tabs. The inner adapter
 * reads the activity's mFragments and mTitles by page position.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.maininterface.fragment.MyOrderFragment;
import com.brilavio.driverschool.view.TitleView;

import java.util.ArrayList;

public class MyOrderActivity extends BaseFloatViewActivity{
    @BindView(R.id.tl_ordertype)
    SlidingTabLayout tl_ordertype;
    @BindView(R.id.vp_order)
    ViewPager vp_order;
    /**
     * Tab titles by page position. There must be as many entries as mFragments holds, or
     * getPageTitle throws ArrayIndexOutOfBoundsException.
     */
    private final String[] mTitles = {
            "全部", "待支付", "已支付", "已取消"
    };
    private MyPagerAdapter adapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    private void initView() {
        TitleView titleView=this.findViewById(R.id.titleview);
        titleView.showCenterLayout(0, "我的订单", null);
        titleView.showLeftLayout(true, 1, null,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fragments are added in the same order as mTitles, so position 2 gets the fragment built
        // with "2" and the title mTitles[2].
        mFragments.add(MyOrderFragment.getInstance("0"));
        mFragments.add(MyOrderFragment.getInstance("1"));
        mFragments.add(MyOrderFragment.getInstance("2"));
        mFragments.add(MyOrderFragment.getInstance("3"));
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        vp_order.setAdapter(adapter);
        // This runs after setAdapter because the tab layout builds its tabs from the pager's
        // adapter.
        tl_ordertype.setViewPager(vp_order);
    }
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initView runs after it, relying on the
        // bound fields being filled by then.
        setContentView(R.layout.activity_myorder);
        super.onCreate(savedInstanceState);
        initView();
    }

}

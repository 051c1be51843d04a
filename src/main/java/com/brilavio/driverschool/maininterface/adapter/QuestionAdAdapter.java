/*
 * Supplies a three-page ViewPager whose middle page shows the question advert. The outer two pages
 * are empty fragments. The ad fragment instance is created along with the adapter, so setAdData
 * and setOnCloseListener can pass their values to it before the pager adds it.
 */
package com.brilavio.driverschool.maininterface.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brilavio.driverschool.bean.AdBean;
import com.brilavio.driverschool.maininterface.fragment.EmptyFragment;
import com.brilavio.driverschool.maininterface.fragment.QuestionAdFragment;

import java.util.ArrayList;

public class QuestionAdAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * This same instance sits at index 1, so values passed to it reach the page that is shown.
     */
    private QuestionAdFragment questionAdFragment = new QuestionAdFragment();


    public QuestionAdAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(new EmptyFragment());
        fragments.add(questionAdFragment);
        fragments.add(new EmptyFragment());
    }

    @Override
    public int getCount() {
        // This is always 3, since the list is filled only in the constructor.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setAdData(AdBean bean) {
        questionAdFragment.setAd(bean);
    }

    public void setOnCloseListener(QuestionAdFragment.OnCloseListener onCloseListener) {
        questionAdFragment.setOnCloseListener(onCloseListener);
    }
}

/*
 * Adds nothing to BasePagerAdapter, only passing the FragmentManager to it.
 */
package com.brilavio.driverschool.maininterface.adapter;

import androidx.fragment.app.FragmentManager;

public class ExamPagerAdapter extends BasePagerAdapter {

    public ExamPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}

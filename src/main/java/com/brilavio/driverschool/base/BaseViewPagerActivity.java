/*
 * Builds a tabbed pager screen. onCreate sets a fixed layout, finds the title, pager and tab
 * views, then calls the title, page-building and data steps in that order. Subclasses return
 * matching arrays of fragments and titles, and initView pairs them by index into a pager adapter
 * and links the tabs to the pager.
 */
package com.brilavio.driverschool.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.maininterface.adapter.BasePagerAdapter;
import com.brilavio.driverschool.view.TitleView;

public abstract class BaseViewPagerActivity extends BaseFloatViewActivity {
    public TitleView title;
    public ViewPager viewpager;
    protected TabLayout tablayout;
    private BasePagerAdapter adapter;

    protected abstract Fragment[] getFragment();

    /**
     * @return 设置标题
     */
    protected abstract String[] getPageTitles();

    protected abstract void setTitle();

    protected void initTitle() {
        setTitle();
    }

    protected void initView() {
        String[] titles = getPageTitles();
        Fragment[] fragments = getFragment();
        if (fragments.length != titles.length) {
            // If the lengths differ, the method throws before any adapter is set.
            throw new RuntimeException("fragments length not equal to titles length");
        }
        // Example: three fragments and three titles give pages 0 to 2, each fragment shown with
        // the title at the same index.
        adapter = new BasePagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < fragments.length; i++) {
            adapter.addFragment(fragments[i], titles[i]);
        }
        // The adapter is set before the tabs are linked, because the tab layout builds its tabs
        // from the pager's current adapter.
        viewpager.setAdapter(adapter);
        // 设置Tab和ViewPager关联
        tablayout.setupWithViewPager(viewpager);
    }

    protected abstract void setData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_view_pager);
        super.onCreate(savedInstanceState);
        // These views must be found before initView runs, since it uses viewpager and tablayout
        // directly.
        title = findViewById(R.id.titleview);
        viewpager = findViewById(R.id.viewpager);
        tablayout = findViewById(R.id.tablayout);

        initTitle();
        initView();
        setData();
    }


}

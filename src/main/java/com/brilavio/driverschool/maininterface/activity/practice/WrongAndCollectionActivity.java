/*
 * Shows a two-page pager of the wrong-answer list and the collection list, with two tab labels
 * kept in step with the page. onCreate sets the layout, builds the pager in initView and then
 * attaches the page listener. Tab taps move the pager, and the page listener repaints the tabs
 * through switchTab. selectTv records the highlighted tab, and the clean button uses it to pick
 * which list to clear.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.BannerBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.maininterface.adapter.BasePagerAdapter;
import com.brilavio.driverschool.maininterface.fragment.CollectionFragment;
import com.brilavio.driverschool.maininterface.fragment.WrongFragment;
import com.brilavio.driverschool.utils.Tool;

import java.util.ArrayList;

/**
 * 错题和收藏页面
 */
public class WrongAndCollectionActivity extends BaseFloatViewActivity {

    /**
     * Currently highlighted tab. It is not bound to a view: initView sets it to tv_wrong_tag, and
     * switchTab replaces it.
     */
    TextView selectTv;
    @BindView(R.id.vp_view)
    ViewPager vp_view;
    @BindView(R.id.tv_wrong_tag)
    TextView tv_wrong_tag;
    @BindView(R.id.tv_collection_tag)
    TextView tv_collection_tag;
    private WrongFragment wrongFragment;
    private CollectionFragment collectionFragment;
    private BasePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initView reads vp_view straight after, so
        // the bound views must exist by then.
        setContentView(R.layout.activity_wrong_and_collection);
        super.onCreate(savedInstanceState);
        Tool.getInstance().initStateBar(this, R.color.system_bar2);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initListener() {
        vp_view.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page indices follow the order in which initView added the fragments: 0 is the
                // wrong list and 1 is the collection list. Any other index changes nothing.
                switch (position) {
                    case 0:
                        switchTab(tv_wrong_tag);
                        break;
                    case 1:
                        switchTab(tv_collection_tag);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initView() {
        wrongFragment = new WrongFragment();
        collectionFragment = new CollectionFragment();
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(wrongFragment, "错题集");
        pagerAdapter.addFragment(collectionFragment, "收藏集");

        vp_view.setAdapter(pagerAdapter);
        // Clears any page listeners before initListener adds the one that drives the tabs.
        vp_view.clearOnPageChangeListeners();
        selectTv = tv_wrong_tag;
    }

    private void switchTab(TextView tab) {
        tab.setBackgroundResource(R.drawable.shape_blue_back);
        // The old tab is repainted after the new one. selectTv then moves to the new tab, so the
        // next switch un-highlights it.
        selectTv.setBackgroundResource(R.drawable.shape_white_frame_back);
        selectTv = tab;
    }


    @OnClick({R.id.tv_clean, R.id.tv_wrong_tag, R.id.tv_collection_tag, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wrong_tag:
                // This only moves the pager. The highlight changes through onPageSelected, so taps
                // and swipes repaint the tabs the same way.
                vp_view.setCurrentItem(0);
                break;
            case R.id.tv_collection_tag:
                vp_view.setCurrentItem(1);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clean:
                // Clearing follows the highlighted tab, not the pager item. Any tab other than the
                // wrong tag clears the collection list.
                if (selectTv.getId() == R.id.tv_wrong_tag) {
                    wrongFragment.clean();
                } else {
                    collectionFragment.clean();
                }
                break;

        }
    }

    public void setCollectionAdData(ArrayList<BannerBean> bannerList, ArrayList<VipGoodsBean> suiteList) {
        // Forwards banner and suite data to the collection page. collectionFragment is set only
        // after initView has run in onCreate.
        collectionFragment.setAdData(bannerList, suiteList);
    }
}

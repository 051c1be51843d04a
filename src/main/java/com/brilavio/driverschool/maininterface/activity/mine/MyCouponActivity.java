/*
 * Shows the user's coupons on three swipeable pages with a matching row of tab labels. Each page
 * is a CouponListFragment given type 1, 2 or 3 in page order. Tapping a label only moves the
 * pager, and the page-change listener then restyles the labels, so taps and swipes share one
 * styling path through switchTab. selectTv holds the label currently shown as active. The title
 * bar's right button opens the coupon-collection screen.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.maininterface.adapter.BasePagerAdapter;
import com.brilavio.driverschool.maininterface.fragment.CouponListFragment;
import com.brilavio.driverschool.view.TitleView;

/**
 * 类描述：我的卡券Activity
 *
 */
public class MyCouponActivity extends BaseActivity {

    @BindView(R.id.titleview)
    TitleView titleView;

    @BindView(R.id.tv_can)
    TextView tv_can;

    @BindView(R.id.tv_over)
    TextView tv_over;

    @BindView(R.id.tv_out)
    TextView tv_out;

    @BindView(R.id.vp_coupon)
    ViewPager vp_coupon;

    /**
     * Page order here fixes the indexes used by onClick and onPageSelected: 0, 1 and 2.
     */
    BasePagerAdapter pagerAdapter;
    /**
     * Starts as tv_can because the pager opens on page 0. switchTab assumes it is never null.
     */
    TextView selectTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_coupon);
        super.onCreate(savedInstanceState);
        setTitle();

        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager());
        // Page 0 gets type 1, page 1 type 2 and page 2 type 3. The second argument is the page
        // title passed to the adapter.
        pagerAdapter.addFragment(new CouponListFragment().setType(1), "可用");
        pagerAdapter.addFragment(new CouponListFragment().setType(2), "已用");
        pagerAdapter.addFragment(new CouponListFragment().setType(3), "过期");
        vp_coupon.setAdapter(pagerAdapter);
        selectTv = tv_can;

        initViewPager();
    }

    private void initViewPager(){
        vp_coupon.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Maps the page index to its label, for example swiping to page 2 makes tv_out
                // active. Any other index changes nothing.
                switch (i) {
                    case 0:
                        switchTab(tv_can);
                        break;
                    case 1:
                        switchTab(tv_over);
                        break;
                    case 2:
                        switchTab(tv_out);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /*设置标题*/
    private void setTitle(){
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.showCenterLayout(0, "我的卡券", null);
        titleView.showRightLayout(true, 0, "领券中心", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(GetCouponActivity.class);
            }
        });
    }

    /**
     * Only moves the pager. Label styling follows from onPageSelected, so it is not repeated here.
     */
    @OnClick({R.id.tv_can, R.id.tv_over, R.id.tv_out})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_can:
                vp_coupon.setCurrentItem(0);
                break;
            case R.id.tv_over:
                vp_coupon.setCurrentItem(1);
                break;
            case R.id.tv_out:
                vp_coupon.setCurrentItem(2);
                break;
        }
    }

    /**
     * Does nothing when the label is already active. Otherwise the old label loses its underline
     * and turns black, and the new one gets the blue underline and blue text.
     */
    private void switchTab(TextView selectedTv){
        if(selectTv != selectedTv){
            selectTv.setBackgroundResource(0);
            selectTv.setTextColor(getResources().getColor(R.color.text_black));
            selectedTv.setBackgroundResource(R.drawable.shape_underline_blue);
            selectedTv.setTextColor(getResources().getColor(R.color.text_blue));
            selectTv = selectedTv;
        }
    }
}

/*
 * Shows two pages of coupons passed in through the Intent, usable and unusable, in a ViewPager
 * with two tab labels above it. onCreate appends each list's count to its tab label, builds one
 * SelectCouponFragment per list, and marks the first tab as selected. Tapping a tab only moves the
 * pager, and each page change moves the highlight through switchTab, so tab taps and swipes update
 * the labels by the same path.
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
import com.brilavio.driverschool.bean.CouponBean;
import com.brilavio.driverschool.maininterface.adapter.BasePagerAdapter;
import com.brilavio.driverschool.maininterface.fragment.SelectCouponFragment;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.view.TitleView;

import java.util.ArrayList;

public class SelectCouponActivity extends BaseActivity {
    BasePagerAdapter pagerAdapter;
    /**
     * The currently highlighted tab label. switchTab dereferences it without a null check, so
     * onCreate sets it before the page listener is attached.
     */
    TextView selectTv;
    @BindView(R.id.titleview)
    TitleView titleView;
    @BindView(R.id.tv_can)
    TextView tv_can;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.vp_coupon)
    ViewPager vp_coupon;

    private void initViewPager() {
        this.vp_coupon.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page indexes follow the order in which onCreate adds the fragments: 0 is the
                // usable list and 1 the unusable one.
                switch (position) {
                    case 0:
                        SelectCouponActivity.this.switchTab(SelectCouponActivity.this.tv_can);
                        return;
                    case 1:
                        SelectCouponActivity.this.switchTab(SelectCouponActivity.this.tv_not);
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setTitle() {
        this.titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SelectCouponActivity.this.finish();
            }
        });
        this.titleView.showCenterLayout(0, "我的卡券", null);
    }

    /**
     * Does nothing when tv is already selected. Otherwise it removes the underline background and
     * blue text from the old tab and gives them to tv.
     */
    private void switchTab(TextView tv) {
        if (this.selectTv != tv) {
            this.selectTv.setBackgroundResource(0);
            this.selectTv.setTextColor(getResources().getColor(R.color.text_black));
            tv.setBackgroundResource(R.drawable.shape_underline_blue);
            tv.setTextColor(getResources().getColor(R.color.text_blue));
            this.selectTv = tv;
        }
    }

    @OnClick({R.id.tv_can, R.id.tv_not})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_can:
                // Only moves the pager; the tab highlight then follows through onPageSelected.
                this.vp_coupon.setCurrentItem(0);
                return;
            case R.id.tv_not:
                this.vp_coupon.setCurrentItem(1);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_coupon);
        super.onCreate(savedInstanceState);
        // A missing extra yields null. The fragments receive whatever list was passed, and only
        // the labels go through ListUtils.isEmpty.
        ArrayList<CouponBean> canCoupons = (ArrayList) getIntent().getSerializableExtra("canCoupons");
        ArrayList<CouponBean> notCoupons = (ArrayList) getIntent().getSerializableExtra("notCoupons");
        CouponBean cardBean = (CouponBean) getIntent().getSerializableExtra("data");
        TextView textView = this.tv_can;
        StringBuilder sb = new StringBuilder();
        // Appends to the label's existing text: with 3 usable coupons, （3） is added after the
        // label's layout text, and an empty list adds （0）.
        sb.append(ListUtils.isEmpty(canCoupons) ? "（0）" : "（" + canCoupons.size() + "）");
        sb.append("");
        textView.append(sb.toString());
        TextView textView2 = this.tv_not;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(ListUtils.isEmpty(notCoupons) ? "（0）" : "（" + notCoupons.size() + "）");
        sb2.append("");
        textView2.append(sb2.toString());
        setTitle();
        this.pagerAdapter = new BasePagerAdapter(getSupportFragmentManager());
        SelectCouponFragment canFragment = new SelectCouponFragment();
        // The usable-list fragment, type 1, also receives the coupon from the data extra as its
        // current selection. The type 2 fragment gets none.
        canFragment.setType(1);
        canFragment.setSelectBean(cardBean);
        canFragment.setData(canCoupons);
        this.pagerAdapter.addFragment(canFragment, "可用");
        SelectCouponFragment notFragment = new SelectCouponFragment();
        notFragment.setType(2);
        notFragment.setData(notCoupons);
        this.pagerAdapter.addFragment(notFragment, "不可用");
        this.vp_coupon.setAdapter(this.pagerAdapter);
        // Set before initViewPager, so the first page change has a tab to unhighlight. The pager
        // starts on page 0, which matches tv_can.
        this.selectTv = this.tv_can;
        initViewPager();
    }
}

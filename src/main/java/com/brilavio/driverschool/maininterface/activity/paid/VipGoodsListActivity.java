/*
 * Shows the VIP goods of a single exam subject, picked by the reservedIndex intent extra, with a
 * city picker for subjects two and three. onCreate runs initData, initView, initListener and
 * initLoadData in that order. The index must be read before the title and pager are built, and the
 * fragments must exist before the page listener and the address refresh use them. A chosen
 * province and city are stored in DataBaseUtil's static indices, shown on the title bar and passed
 * to that subject's fragment, which is then told to refresh.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lvfq.pickerview.OptionsPickerView;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.ProvinceBean;
import com.brilavio.driverschool.databaseutils.DataBaseUtil;
import com.brilavio.driverschool.maininterface.adapter.BasePagerAdapter;
import com.brilavio.driverschool.maininterface.fragment.VipGoodsListFragment;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.MyViewPager;
import com.brilavio.driverschool.view.TitleView;

import java.util.ArrayList;

/**
 * VIP商品列表
 */
public class VipGoodsListActivity extends BaseFloatViewActivity {

    @BindView(R.id.titleview)
    TitleView titleView;
    @BindView(R.id.vp_goods)
    MyViewPager vp_goods;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.tv_four)
    TextView tv_four;
    /**
     * Tab label currently highlighted; switchTab moves the highlight from it to the new tab, so it
     * must be set before any page change fires.
     */
    TextView selectTv;

    private VipGoodsListFragment oneFragment, twoFragment, threeFragment, fourFragment;
    private BasePagerAdapter pagerAdapter;

    /**
     * Subject number 1 to 4 taken from the intent. It chooses the title, the single pager page and
     * which fragment receives address updates.
     */
    private int reservedIndex = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_goods_list);
        super.onCreate(savedInstanceState);
        Tool.getInstance().initStateBar(this, R.color.system_bar);

        initData();
        initView();
        initListener();
        initLoadData();
    }

    private void initData() {
        // A missing extra yields 0, which matches no switch case: the title stays unset, no page
        // is added to the adapter and no address loading runs.
        reservedIndex = getIntent().getIntExtra("reservedIndex", 0);
    }

    private void initView() {
        titleView.setWhiteMode(true);
        switch (reservedIndex) {
            case 1:
                titleView.showCenterLayout(0, "科目一单课程", null);
                break;
            case 2:
                titleView.showCenterLayout(0, "科目二专线视频", null);
                break;
            case 3:
                titleView.showCenterLayout(0, "科目三专线视频", null);
                break;
            case 4:
                titleView.showCenterLayout(0, "科目四单课程", null);
                break;
        }
        titleView.showLeftLayout(true, R.mipmap.icon_black_array_left, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only subjects two and three get the right-hand location button, labelled nationwide
        // until an address is loaded.
        if (reservedIndex == 2 || reservedIndex == 3) {
            titleView.showRightLayout(true, 0, "全国", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DataBaseUtil.getAddress(new DataBaseUtil.OnGetAddressListener() {
                        @Override
                        public void succeed(final ArrayList<ProvinceBean> provinceList, ArrayList<String> provinceNames, ArrayList<ArrayList<String>> cityNames) {
                            OptionsPickerView pickerView = new OptionsPickerView(context);
                            pickerView.setPicker(provinceNames, cityNames, true);
                            pickerView.setCyclic(false);
                            //设置默认选中项
                            pickerView.setSelectOptions(DataBaseUtil.provinceIndex, DataBaseUtil.cityIndex);
                            //监听确定选择按钮
                            pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int options2, int options3) {
                                    // The chosen indices go into DataBaseUtil's static fields, so
                                    // the picker reopens at this choice and the next opening of
                                    // this screen starts from it.
                                    DataBaseUtil.provinceIndex = options1;
                                    DataBaseUtil.cityIndex = options2;
                                    refreshAddress(provinceList, options1, options2);
                                }
                            });
                            //显示
                            pickerView.show();
                        }
                    });
                }
            });
        }

        // All four fragments are created though only one is added to the adapter. The page
        // listener and refreshAddress call them by field, so each must be non-null.
        oneFragment = new VipGoodsListFragment(1);
        twoFragment = new VipGoodsListFragment(2);
        threeFragment = new VipGoodsListFragment(3);
        fourFragment = new VipGoodsListFragment(4);

        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager());
        switch (reservedIndex) {
            case 1:
                pagerAdapter.addFragment(oneFragment, "科一");
                break;
            case 2:
                pagerAdapter.addFragment(twoFragment, "科二");
                break;
            case 3:
                pagerAdapter.addFragment(threeFragment, "科三");
                break;
            case 4:
                pagerAdapter.addFragment(fourFragment, "科四");
                break;
        }
        vp_goods.setAdapter(pagerAdapter);
        vp_goods.setScrollble(false);
        // Removing any earlier listeners leaves the one added in initListener as the only one
        // attached.
        vp_goods.clearOnPageChangeListeners();
    }

    private void initListener() {
        vp_goods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is 0-based: for example, position 2 highlights tv_three and refreshes
                // threeFragment.
                switch (position) {
                    case 0:
                        switchTab(tv_one);
                        oneFragment.refreshData();
                        break;
                    case 1:
                        switchTab(tv_two);
                        twoFragment.refreshData();
                        break;
                    case 2:
                        switchTab(tv_three);
                        threeFragment.refreshData();
                        break;
                    case 3:
                        switchTab(tv_four);
                        fourFragment.refreshData();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set once the listener is registered and before any tap can change page, giving switchTab
        // a previous tab to reset.
        selectTv = tv_one;
    }

    private void initLoadData() {
        // Loads the address lists once at start, so the title and fragment get the stored province
        // and city without the user opening the picker.
        if (reservedIndex == 2 || reservedIndex == 3) {
            DataBaseUtil.getAddress(new DataBaseUtil.OnGetAddressListener() {
                @Override
                public void succeed(final ArrayList<ProvinceBean> provinceList, ArrayList<String> provinceNames, ArrayList<ArrayList<String>> cityNames) {
                    refreshAddress(provinceList, DataBaseUtil.provinceIndex, DataBaseUtil.cityIndex);
                }
            });
        }
    }

    /**
     * Finds the city as entry cityIndex of province provinceIndex; for example, indices 0 and 2
     * pick the third city of the first province. An index past either list throws
     * IndexOutOfBoundsException. The city name replaces the right-hand title text, then both ids
     * go to the current subject's fragment before it refreshes.
     */
    private void refreshAddress(ArrayList<ProvinceBean> provinceList, int provinceIndex, int cityIndex){
        titleView.setRight_tv(provinceList.get(provinceIndex).getList().get(cityIndex).getName());

        final String provinceId = provinceList.get(provinceIndex).getId();
        final String cityId = provinceList.get(provinceIndex).getList().get(cityIndex).getId();
        switch (reservedIndex) {
            case 1:
                oneFragment.setAddress(provinceId, cityId);
                oneFragment.refreshData();
                break;
            case 2:
                twoFragment.setAddress(provinceId, cityId);
                twoFragment.refreshData();
                break;
            case 3:
                threeFragment.setAddress(provinceId, cityId);
                threeFragment.refreshData();
                break;
            case 4:
                fourFragment.setAddress(provinceId, cityId);
                fourFragment.refreshData();
                break;
        }
    }

    /**
     * Gives the new tab dark text and the blue underline, turns the old tab to the hint colour
     * with no background, then remembers the new tab.
     */
    private void switchTab(TextView tabTv) {
        tabTv.setTextColor(getResources().getColor(R.color.text_black));
        tabTv.setBackgroundResource(R.drawable.shape_underline_blue_choice40);
        selectTv.setTextColor(getResources().getColor(R.color.text_hint));
        selectTv.setBackgroundResource(0);
        selectTv = tabTv;
    }

    /**
     * Taps never restyle tabs directly: they change the pager page, and the page listener restyles
     * the tab and refreshes its fragment when the page actually changes.
     */
    @OnClick({R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_one:
                showFragment(1);
                break;
            case R.id.tv_two:
                showFragment(2);
                break;
            case R.id.tv_three:
                showFragment(3);
                break;
            case R.id.tv_four:
                showFragment(4);
                break;
        }
    }

    /**
     * Maps the 1-based tab number to a 0-based pager index; for example, 3 selects item 2. Any
     * other value leaves the page unchanged.
     */
    public void showFragment(int fragmentId) {
        switch (fragmentId) {
            case 1:
                vp_goods.setCurrentItem(0);
                break;
            case 2:
                vp_goods.setCurrentItem(1);
                break;
            case 3:
                vp_goods.setCurrentItem(2);
                break;
            case 4:
                vp_goods.setCurrentItem(3);
                break;
        }
    }

}

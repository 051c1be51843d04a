/*
 * Shows a two-page ViewPager with question-bank and video child fragments under a pair of tab
 * labels, plus address, search and bought shortcuts. initView builds the pages and then wires the
 * page listener, which restyles the tab labels whenever a page is selected. Clicks on the labels
 * move the pager, so label and page stay in step in both directions. The chosen province and city
 * live in DataBaseUtil's static indexes: the picker writes them and onResume reads them, and
 * refreshAddress pushes the resulting ids into both child fragments. showFragment can be called
 * before vp_choice is set, and the request is replayed once the pager is wired.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lvfq.pickerview.OptionsPickerView;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.bean.CityBean;
import com.brilavio.driverschool.bean.ProvinceBean;
import com.brilavio.driverschool.databaseutils.DataBaseUtil;
import com.brilavio.driverschool.maininterface.activity.paid.VipBoughtActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipSearchActivity;
import com.brilavio.driverschool.maininterface.adapter.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChoiceFragment extends BaseFragment {
    @BindView(R.id.vp_choice)
    ViewPager vp_choice;
    @BindView(R.id.tv_address)
    TextView tv_address;
    /**
     * Currently highlighted tab label. It starts as tv_choice because page 0 shows first, and
     * switchTab un-highlights it before replacing it.
     */
    TextView selectTv;

    private BasePagerAdapter examPagerAdapter;
    private QuestionsFragment questionsFragment;
    private VipVideoFragment vipVideoFragment;

    /**
     * Page request held by showFragment while vp_choice is null; -1 means none is pending.
     */
    private int reservedIndex = -1;

    private ArrayList<ProvinceBean> provinceList;

    public static ChoiceFragment newInstance() {
        return new ChoiceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choice;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        selectTv = (TextView) rootView.findViewById(R.id.tv_choice);
        // Order matters: the adapter must be set before initViewPager can replay a reserved page
        // through setCurrentItem.
        initFragment();
        initViewPager();
        initListener();
    }

    private void initFragment() {
        // Child fragments already held by the child FragmentManager, such as ones restored after
        // recreation, are reused so no second QuestionsFragment or VipVideoFragment is created;
        // only missing ones are made new.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment1 : fragments) {
            if (fragment1 instanceof QuestionsFragment)
                questionsFragment = (QuestionsFragment) fragment1;
            if (fragment1 instanceof VipVideoFragment)
                vipVideoFragment = (VipVideoFragment) fragment1;
        }
        if (questionsFragment == null)
            questionsFragment = new QuestionsFragment();
        if (vipVideoFragment == null)
            vipVideoFragment = new VipVideoFragment();

        examPagerAdapter = new BasePagerAdapter(getChildFragmentManager());
        // Insertion order fixes the page indexes: 0 is the question bank and 1 is the video page,
        // which onPageSelected, onClick and showFragment all assume.
        examPagerAdapter.addFragment(questionsFragment, "精选题库");
        examPagerAdapter.addFragment(vipVideoFragment, "考场实景");

        vp_choice.setAdapter(examPagerAdapter);
    }

    private void initViewPager() {
        // Clearing first keeps repeated initView calls from stacking listeners that would each
        // call switchTab.
        vp_choice.clearOnPageChangeListeners();
        vp_choice.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        switchTab((TextView) view.findViewById(R.id.tv_choice));
                        break;
                    case 1:
                        switchTab((TextView) view.findViewById(R.id.tv_exam));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Replays a page requested through showFragment before the pager existed, then clears the
        // request so it runs only once.
        if (reservedIndex != -1) {
            showFragment(reservedIndex);
            reservedIndex = -1;
        }
    }

    private void initListener() {}

    @OnClick({R.id.tv_address, R.id.tv_bought, R.id.tv_search, R.id.tv_choice, R.id.tv_exam})
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.tv_choice:
                vp_choice.setCurrentItem(0);
                break;
            case R.id.tv_exam:
                vp_choice.setCurrentItem(1);
                break;
            case R.id.tv_address:
                // The picker opens preselected at the stored indexes. Choosing a row writes the
                // new indexes back to DataBaseUtil, so onResume and later picker openings start
                // from the same city.
                DataBaseUtil.getAddress(new DataBaseUtil.OnGetAddressListener() {
                    @Override
                    public void succeed(ArrayList<ProvinceBean> provinceList, ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items) {
                        OptionsPickerView pvOptions = new OptionsPickerView<>(context);
                        pvOptions.setPicker(options1Items, options2Items,true);
                        pvOptions.setCyclic(false);
                        pvOptions.setSelectOptions(DataBaseUtil.provinceIndex, DataBaseUtil.cityIndex);
                        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                DataBaseUtil.provinceIndex = options1;
                                DataBaseUtil.cityIndex = option2;
                                refreshAddress(provinceList, options1, option2);
                            }
                        });
                        pvOptions.show();
                    }
                });
                break;
            case R.id.tv_search:
                bundle = new Bundle();
                // The search screen gets type 0 from the question page and type 1 from the video
                // page.
                if(vp_choice.getCurrentItem() == 0)
                    bundle.putInt("type", 0);
                else
                    bundle.putInt("type", 1);
                startActivity(bundle, VipSearchActivity.class);
                break;
            case R.id.tv_bought:
                // The bought screen opens only when context.checkLogin() returns true; otherwise
                // nothing is started here.
                if (context.checkLogin())
                    startActivity(VipBoughtActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the address data each time the fragment resumes, so the label and both child
        // fragments follow the stored indexes, including after the picker has changed them.
        DataBaseUtil.getAddress(new DataBaseUtil.OnGetAddressListener() {
            @Override
            public void succeed(ArrayList<ProvinceBean> provinceList, ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items) {
                refreshAddress(provinceList, DataBaseUtil.provinceIndex, DataBaseUtil.cityIndex);
            }
        });
    }

    /**
     * options1 indexes provinceList and option2 indexes that province's city list, whose items are
     * cast to CityBean. For example, (1, 0) shows the first city of the second province and sends
     * the province id and that city id to both pages. Out-of-range indexes throw
     * IndexOutOfBoundsException.
     */
    private void refreshAddress(ArrayList<ProvinceBean> provinceList, int options1, int option2) {
        tv_address.setText(((CityBean) provinceList.get(options1).getList().get(option2)).getName());
        questionsFragment.setAddress(provinceList.get(options1).getId(), ((CityBean) provinceList.get(options1).getList().get(option2)).getId());
        vipVideoFragment.setAddress(provinceList.get(options1).getId(), ((CityBean) provinceList.get(options1).getList().get(option2)).getId());
    }

    public void showFragment(int index){
        // Before vp_choice is set, the request is kept in reservedIndex for initViewPager.
        if (vp_choice == null) {
            reservedIndex = index;
            return;
        }
        // Only 2 and 4 are mapped, to pages 0 and 1; any other index is ignored.
        switch (index) {
            case 2:
                vp_choice.setCurrentItem(0);
                break;
            case 4:
                vp_choice.setCurrentItem(1);
                break;
        }
    }

    /**
     * Styles tv as selected and the previous label as unselected, then makes tv the current label.
     */
    private void switchTab(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.text_black));
        tv.setBackgroundResource(R.drawable.shape_underline_blue_choice);
        selectTv.setTextColor(getResources().getColor(R.color.text_hint));
        selectTv.setBackgroundResource(0);
        selectTv = tv;
    }
}

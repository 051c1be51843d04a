/*
 * Hosts one VipVideoFragment, built from the launching intent's "type" extra, under a title bar
 * whose right-hand text shows the chosen city. Province and city lists come from
 * DataBaseUtil.getAddress. The selected indexes are kept in the static DataBaseUtil.provinceIndex
 * and cityIndex fields, so any other code that reads those fields sees the same choice. At
 * start-up, and again after each picker selection, refreshAddress puts the city name in the title
 * bar and passes the province and city ids to the fragment.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.lvfq.pickerview.OptionsPickerView;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.bean.CityBean;
import com.brilavio.driverschool.bean.ProvinceBean;
import com.brilavio.driverschool.databaseutils.DataBaseUtil;
import com.brilavio.driverschool.maininterface.fragment.VipVideoFragment;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;

import java.util.ArrayList;

public class VipExamActivity extends BaseActivity {

    private TitleView titleview;
    private VipVideoFragment video;

    @SuppressLint("WrongViewCast")
    private void initView() {
        Tool.getInstance().initStateBar(this, R.color.system_bar);
        titleview = findViewById(R.id.titleview);
        titleview.setWhiteMode(true);
        titleview.showCenterLayout(0, "精选套餐", null);
        titleview.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.finish();
            }
        });

        // Created before either getAddress call so that refreshAddress can already hand it ids;
        // when the intent has no "type" extra the fragment gets 2.
        video = new VipVideoFragment(getIntent().getIntExtra("type", 2));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_content, video);
        // Commits even if the activity's state has already been saved, instead of throwing.
        transaction.commitAllowingStateLoss();

        // "全国" is only the starting label; refreshAddress replaces it with the city name.
        titleview.showRightLayout(true, 0, "全国", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataBaseUtil.getAddress(new DataBaseUtil.OnGetAddressListener() {
                    @Override
                    public void succeed(final ArrayList<ProvinceBean> provinceList, ArrayList<String> provinceNames, ArrayList<ArrayList<String>> cityNames) {
                        OptionsPickerView pvOptions = new OptionsPickerView(context);
                        pvOptions.setPicker(provinceNames, cityNames, true);
                        pvOptions.setCyclic(false);
                        //设置默认选中的省市选项
                        pvOptions.setSelectOptions(DataBaseUtil.provinceIndex, DataBaseUtil.cityIndex);
                        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3) {
                                // Writing the indexes into the static fields makes the next picker
                                // open at this choice.
                                DataBaseUtil.provinceIndex = options1;
                                DataBaseUtil.cityIndex = options2;
                                refreshAddress(provinceList, options1, options2);
                            }
                        });
                        pvOptions.show();
                    }
                });
            }
        });
        // First load shows the city at the stored static indexes without opening the picker.
        DataBaseUtil.getAddress(new DataBaseUtil.OnGetAddressListener() {
            @Override
            public void succeed(ArrayList<ProvinceBean> provinceList, ArrayList<String> provinceNames, ArrayList<ArrayList<String>> cityNames) {
                refreshAddress(provinceList, DataBaseUtil.provinceIndex, DataBaseUtil.cityIndex);
            }
        });
    }

    /**
     * Both indexes must be in range for the province list and for that province's city list, or
     * get throws. Example: indexes 2 and 0 take the first city of the third province, put its name
     * in the title, and send that province's id with the city's id to the fragment.
     */
    private void refreshAddress(ArrayList<ProvinceBean> provinceList, int options1, int options2) {
        titleview.setRight_tv(((CityBean) provinceList.get(options1).getList().get(options2)).getName());
        video.setAddress(provinceList.get(options1).getId(), ((CityBean) provinceList.get(options1).getList().get(options2)).getId());
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_exam);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }
}

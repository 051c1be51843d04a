/*
 * Shows a paged list of VIP exam-room video goods, filtered by city and by the subject type passed
 * in the launching intent. onCreate builds the list and its listeners, then reads the city list
 * from stored preferences. onResume, pull-to-refresh, load-more, the city buttons and both city
 * pickers all end in loadData, which posts page, city id and subject type and fills the adapter
 * from the response. The fields page and selectCity carry the paging position and the current
 * filter between these callbacks. An empty or failed first page shows a hint row whose wording
 * depends on whether a city filter is active.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.CityBean;
import com.brilavio.driverschool.bean.ProvinceBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.adapter.TwoSubjectsAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.SelectCityDialog;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnLoadMoreListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VipExamRoomVideoActivity extends BaseFloatViewActivity {
    /**
     * Cities of one province read from stored base data, with an "all" entry prepended at index 0.
     * It stays null when the data is missing or the province is not found, and the numbered city
     * buttons then do nothing.
     */
    private ArrayList<CityBean> city;
    @BindView(R.id.ll_hint)
    View ll_hint;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    /**
     * The current filter, whose id is sent as city_id. An empty id requests all cities and also
     * selects the failure wording in showHintView.
     */
    private CityBean selectCity;
    private String subjectType;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.titleview)
    TitleView titleview;
    @BindView(R.id.tr_address)
    TableRow tr_address;
    @BindView(R.id.tv_city_01)
    TextView tv_city_01;
    @BindView(R.id.tv_city_02)
    TextView tv_city_02;
    @BindView(R.id.tv_city_03)
    TextView tv_city_03;
    @BindView(R.id.tv_city_04)
    TextView tv_city_04;
    @BindView(R.id.tv_city_more)
    TextView tv_city_more;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_hint_click)
    TextView tv_hint_click;
    private TwoSubjectsAdapter twoSubjectsAdapter;
    private static final int REQUEST_PAY = 11;
    /**
     * The next page to request, starting at 1. Every reload path sets it back to 1 before calling
     * loadData, and a successful response moves it forward as traced in loadData.
     */
    private int page = 1;

    private void initListener() {
        this.titleview.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipExamRoomVideoActivity.this.finish();
            }
        });
        // The title's right button opens the city picker. A choice updates the title text and
        // reloads from page 1 through switchCityData.
        this.titleview.showRightLayout(true, (int) R.mipmap.icon_address, "全部", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SelectCityDialog(VipExamRoomVideoActivity.this.context, VipExamRoomVideoActivity.this.city, VipExamRoomVideoActivity.this.selectCity).show(new SelectCityDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int position, CityBean value) {
                        VipExamRoomVideoActivity.this.selectCity = value;
                        VipExamRoomVideoActivity.this.titleview.setRight_tv(value.getName());
                        VipExamRoomVideoActivity.this.switchCityData();
                    }
                });
            }
        });
        this.mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page makes the response replace the list instead of appending to it.
                VipExamRoomVideoActivity.this.page = 1;
                VipExamRoomVideoActivity vipExamRoomVideoActivity = VipExamRoomVideoActivity.this;
                vipExamRoomVideoActivity.loadData(vipExamRoomVideoActivity.selectCity.getId());
            }
        });
        this.mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more keeps page, so it asks for the page after the last one received. For
                // example, after a refresh page is 2, so this requests page 2, appends any items
                // that come back and moves page to 3.
                VipExamRoomVideoActivity vipExamRoomVideoActivity = VipExamRoomVideoActivity.this;
                vipExamRoomVideoActivity.loadData(vipExamRoomVideoActivity.selectCity.getId());
            }
        });
        this.twoSubjectsAdapter.setOnBuyClickListener(new TwoSubjectsAdapter.OnBuyClickListener() {
            @Override
            public void onClick(VipGoodsBean goodsBean) {
                // Unlike an item tap, the buy button shows the loading dialog before opening the
                // detail screen. In both paths the extra isTryToSee is true only when getIsBuy()
                // returns 0.
                VipExamRoomVideoActivity.this.showLoadingDialog();
                Intent intent = new Intent(VipExamRoomVideoActivity.this.context, VipVideoDetailActivity.class);
                intent.putExtra("goodsID", goodsBean.getGoodsID());
                intent.putExtra("isTryToSee", goodsBean.getIsBuy() == 0);
                VipExamRoomVideoActivity.this.startActivity(intent);
            }
        });
        this.twoSubjectsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VipGoodsBean goodsBean = (VipGoodsBean) VipExamRoomVideoActivity.this.twoSubjectsAdapter.getItemData(position);
                Intent intent = new Intent(VipExamRoomVideoActivity.this.context, VipVideoDetailActivity.class);
                intent.putExtra("goodsID", goodsBean.getGoodsID());
                intent.putExtra("isTryToSee", goodsBean.getIsBuy() == 0);
                VipExamRoomVideoActivity.this.startActivity(intent);
            }
        });
        this.tv_hint_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry selects the first list entry, which is the prepended "全部" entry when
                // the city list loaded. It always requests with an empty city id, so it lists all
                // videos whatever name the title shows.
                VipExamRoomVideoActivity.this.page = 1;
                VipExamRoomVideoActivity vipExamRoomVideoActivity = VipExamRoomVideoActivity.this;
                if (vipExamRoomVideoActivity.city != null && vipExamRoomVideoActivity.city.size() > 0) {
                    vipExamRoomVideoActivity.selectCity = (CityBean) vipExamRoomVideoActivity.city.get(0);
                }
                VipExamRoomVideoActivity.this.titleview.setRight_tv(VipExamRoomVideoActivity.this.selectCity.getName());
                VipExamRoomVideoActivity.this.loadData("");
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initListener must follow initView because it registers listeners on twoSubjectsAdapter,
        // which initView creates.
        setContentView(R.layout.activity_vip_exam_room_video);
        super.onCreate(savedInstanceState);
        this.subjectType = getIntent().getStringExtra("subjectType");
        initView();
        initListener();
        showLoadingDialog();
        // A placeholder filter so selectCity is not null before any city data is read.
        // loadAddressData replaces it with an "all" entry when the stored city list is found.
        CityBean defaultCity = new CityBean();
        defaultCity.setDivisionID("");
        defaultCity.setDivisionName("全部");
        this.selectCity = defaultCity;
        // No list request is made here. The first load happens in onResume, which runs after
        // onCreate, and the loading dialog shown above is dismissed when that request's callback
        // runs.
        loadAddressData();
    }

    private void initView() {
        this.titleview.showCenterLayout(0, "考场视频", null);
        this.twoSubjectsAdapter = new TwoSubjectsAdapter(this.context);
        this.swipe_target.setLayoutManager(new LinearLayoutManager(this));
        this.swipe_target.setAdapter(this.twoSubjectsAdapter);
    }

    private void loadAddressData() {
        // When no base data is stored nothing happens: city stays null and selectCity keeps the
        // placeholder.
        String cityDataStr = SharedPreferencesUtils.get("base_data", "");
        if (!Tool.getInstance().isEmpty(cityDataStr)) {
            try {
                JSONObject json = new JSONObject(cityDataStr);
                String region = json.optJSONArray("region").toString();
                ArrayList<ProvinceBean> tempList = (ArrayList) AbJsonUtil.fromJson(region, new TypeToken<ArrayList<ProvinceBean>>() {
                });
                // Only the province named "广东省" supplies cities. If no province matches, city
                // stays null and the method returns without a message. A null or empty province
                // list reaches the toast below instead.
                if (tempList != null && tempList.size() > 0) {
                    for (int i = 0; i < tempList.size(); i++) {
                        if (tempList.get(i).getName().equals("广东省")) {
                            this.city = tempList.get(i).getList();
                            break;
                        }
                    }
                    if (this.city != null) {
                        // Prepend an "all cities" entry and select it by default
                        CityBean allCity = new CityBean();
                        allCity.setId("");
                        allCity.setName("全部");
                        this.selectCity = allCity;
                        // Inserting at index 0 shifts the real cities by one, which is why
                        // tv_city_03 and tv_city_04 read indices 1 and 2.
                        this.city.add(0, allCity);
                        return;
                    }
                    return;
                }
                AbToastUtil.showToast(this.context, "获取城市数据异常");
            } catch (JSONException e) {
                AbToastUtil.showToast(this.context, "获取城市数据出错");
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page every time the screen resumes, for example after returning from
        // the detail screen, so the list and each item's getIsBuy flag are fetched again.
        this.page = 1;
        loadData(this.selectCity.getId());
    }

    private void createOrder(String goodsID, String goodsType) {
        // Needs a stored userID, and with none it sends the user to login instead of opening the
        // order screen. The result comes back to onActivityResult under REQUEST_PAY, which only
        // passes it on to the superclass.
        this.userID = SharedPreferencesUtils.get("userID", "");
        if (Tool.getInstance().isEmpty(this.userID)) {
            toLogin();
            return;
        }
        Intent orderIntent = new Intent(this.context, OrderConfirmActivity.class);
        orderIntent.putExtra("goodsID", goodsID);
        orderIntent.putExtra("activityType", 1);
        startActivityForResult(orderIntent, REQUEST_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadData(String cityId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + this.page);
        params.put("city_id", cityId);
        params.put("subject_type", this.subjectType);
        HttpUtils.post(HttpUrl.getInstance().VIP_VIDEO_GOODS, "视频商品列表", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // A code other than 200 leaves the list and page unchanged, but the code below
                // still stops the refresh and load-more indicators and closes the loading dialog.
                if (response.optInt("code") == 200) {
                    try {
                        JSONObject json = response.optJSONObject("data");
                        Gson gson = new Gson();
                        ArrayList<VipGoodsBean> newData = (ArrayList) gson.fromJson(json.optString("videoGoods"), new TypeToken<ArrayList<VipGoodsBean>>() {
                        }.getType());
                        // On page 1 the list is replaced even when empty and page still advances,
                        // so an empty first page gives page 2 and shows the hint. On later pages
                        // an empty result keeps page, so the next load-more asks for that same
                        // page again.
                        if (VipExamRoomVideoActivity.this.page == 1) {
                            VipExamRoomVideoActivity.this.twoSubjectsAdapter.notifyDataSetChanged(newData);
                            VipExamRoomVideoActivity.this.page++;
                            VipExamRoomVideoActivity.this.showHintView(newData.size() == 0);
                        } else if (newData.size() > 0) {
                            VipExamRoomVideoActivity.this.twoSubjectsAdapter.addItems(newData);
                            VipExamRoomVideoActivity.this.page++;
                        } else {
                            AbToastUtil.showToast(VipExamRoomVideoActivity.this.context, "没有更多数据");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (VipExamRoomVideoActivity.this.mRefresh != null) {
                    VipExamRoomVideoActivity.this.mRefresh.setRefreshing(false);
                    VipExamRoomVideoActivity.this.mRefresh.setLoadingMore(false);
                }
                VipExamRoomVideoActivity.this.dismissLoadingDialog();
            }

            @Override
            public void onError(Exception e) {
                if (VipExamRoomVideoActivity.this.mRefresh != null) {
                    VipExamRoomVideoActivity.this.mRefresh.setRefreshing(false);
                    VipExamRoomVideoActivity.this.mRefresh.setLoadingMore(false);
                }
                // A network error always shows the hint, even during load-more when the list
                // already holds items.
                VipExamRoomVideoActivity.this.showHintView(true);
                VipExamRoomVideoActivity.this.dismissLoadingDialog();
            }
        });
    }

    @OnClick({R.id.tv_city_01, R.id.tv_city_02, R.id.tv_city_03, R.id.tv_city_04, R.id.tv_city_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city_01:
                // An "all cities" selection with an empty id makes switchCityData request all cities.
                CityBean allCity = new CityBean();
                allCity.setId("");
                allCity.setName("全部");
                this.selectCity = allCity;
                switchCityData();
                return;
            case R.id.tv_city_02:
                // Each of these three buttons does nothing when city lacks its entry. Because of the
                // prepended entry, tv_city_02 picks "全部".
                if (this.city != null && this.city.size() > 0) {
                    this.selectCity = this.city.get(0);
                    switchCityData();
                }
                return;
            case R.id.tv_city_03:
                if (this.city != null && this.city.size() > 1) {
                    this.selectCity = this.city.get(1);
                    switchCityData();
                }
                return;
            case R.id.tv_city_04:
                if (this.city != null && this.city.size() > 2) {
                    this.selectCity = this.city.get(2);
                    switchCityData();
                }
                return;
            case R.id.tv_city_more:
                // A choice here reloads from page 1 but, unlike the title's picker, leaves the
                // title text unchanged.
                new SelectCityDialog(this.context, this.city, this.selectCity).show(new SelectCityDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int position, CityBean value) {
                        VipExamRoomVideoActivity.this.selectCity = value;
                        VipExamRoomVideoActivity.this.switchCityData();
                    }
                });
                return;
            default:
                return;
        }
    }

    private void switchCityData() {
        // A null selection falls back to an empty city id, which requests all cities.
        this.page = 1;
        CityBean cityBean = this.selectCity;
        if (cityBean != null) {
            loadData(cityBean.getId());
        } else {
            loadData("");
        }
    }

    /**
     * Visibility values 0 and 8 are View.VISIBLE and View.GONE. With the all-cities filter an
     * empty result is treated as a load failure and the retry wording is used. With a specific
     * city the text instead offers to show all videos, which tv_hint_click does by reloading with
     * an empty city id.
     */
    private void showHintView(boolean show) {
        if (show) {
            this.ll_hint.setVisibility(0);
            if (TextUtils.equals("", this.selectCity.getId())) {
                this.tv_hint.setText("加载考场视频失败");
                this.tv_hint_click.setText("点击重新加载数据");
                return;
            } else {
                this.tv_hint.setText("未找到对应城市的考场视频");
                this.tv_hint_click.setText("点击查看全部视频");
                return;
            }
        }
        this.ll_hint.setVisibility(8);
    }
}

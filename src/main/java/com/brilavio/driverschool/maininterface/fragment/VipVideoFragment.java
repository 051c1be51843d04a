/*
 * Shows the VIP video package list inside a pull-to-refresh scroll view with a bottom banner
 * image, fetching the list from the package endpoint for the current area. loadData lets through
 * at most one request per 500 ms using the time field. Every caller sets page to 1 first, so
 * replies replace the adapter's list and set the banner from data.enterImage. onResume,
 * pull-to-refresh and setAddress trigger loads, while load-more is switched off. Taps open
 * VipPackageInfoActivity for bought goods and VipVideoPackageActivity otherwise.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.paid.VipGoodsListActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipPackageInfoActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipVideoPackageActivity;
import com.brilavio.driverschool.maininterface.adapter.VipGoodsAdapter;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: VIP视频
 */
public class VipVideoFragment extends BaseFragment {
    @BindView(R.id.swipe_target)
    ScrollView swipe_target;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    private VipGoodsAdapter vipGoodsAdapter;
    private String provinceId = "";//省ID
    private String cityId = "";//市ID
    /**
     * Only picks the event label on item taps. A value of 2 gives list_two, and anything else
     * gives list_three, including the 0 left by the no-argument constructor.
     */
    private int type;
    private int page = 1;
    @BindView(R.id.ll_hint)
    View ll_hint;
    @BindView(R.id.iv_bottom_image)
    ImageView iv_bottom_image;
    /**
     * Read from preferences in initView and onResume but not sent with the request. It stays null
     * until initView, which setAddress uses to tell whether the views exist.
     */
    private String subjectType;

    public VipVideoFragment() {
    }

    public VipVideoFragment(int type) {
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_video;
    }

    private void initListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });
        // With load-more off, only pull-to-refresh, onResume and setAddress start requests.
        mRefresh.setLoadMoreEnabled(false);

        iv_bottom_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("reservedIndex", 2);
                startActivity(bundle, VipGoodsListActivity.class);
            }
        });

        vipGoodsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VipGoodsBean vipGoodsBean = (VipGoodsBean) vipGoodsAdapter.getItemData(position);

                Intent intent;
                // Bought packages get the title and type 4 along with goodsID, while others get
                // only goodsID. The event below is sent in both cases.
                if (vipGoodsBean.getIsBuy() == 1) {
                    intent = new Intent(context, VipPackageInfoActivity.class);
                    intent.putExtra("goodsID", vipGoodsBean.getGoodsID());
                    intent.putExtra("title", vipGoodsBean.getGoodsTitleNotAR());
                    intent.putExtra("type", 4);
                } else {
                    intent = new Intent(context, VipVideoPackageActivity.class);
                    intent.putExtra("goodsID", vipGoodsBean.getGoodsID());
                }
                startActivity(intent);

                if (type == 2) {
                    context.umengEvent("vipListClick", "vip_video_package_More_clicks_list_two");
                } else {
                    context.umengEvent("vipListClick", "vip_video_package_More_clicks_list_three");
                }
            }
        });
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        subjectType = SharedPreferencesUtils.get("subjectType", "1");
        vipGoodsAdapter = new VipGoodsAdapter(context);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(vipGoodsAdapter);
        // The list sits inside the ScrollView swipe_target, so its own nested scrolling is turned
        // off and the outer view does the scrolling.
        rv_list.setHasFixedSize(true);
        rv_list.setNestedScrollingEnabled(false);
        initListener();
    }


    /**
     * Start time in milliseconds of the last request that went through. It is 0 until the first
     * one and is reset to 0 by setAddress.
     */
    private long time;

    /**
     * 获取数据
     */
    private void loadData() {
        // Calls within 500 ms of the last request are dropped, e.g. onResume right after
        // setAddress. For example, a run at t=1000 blocks a call at t=1300, and a call at t=1600
        // goes through. The page = 1 set by the dropped caller still stands. time starts at 0, so
        // the first call always runs. A dropped call still ends the pull-to-refresh spinner.
        if (System.currentTimeMillis() - time < 500) {
            if (mRefresh != null) {
                mRefresh.setRefreshing(false);
            }
            return;
        }
        // Stamped before the request is sent, so the gate measures from the start of a request,
        // not from its reply.
        time = System.currentTimeMillis();
        final int requestPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("province_id", provinceId);
        map.put("city_id", cityId);
        // The body holds only the area ids, so the query is the same whatever page holds.
        HttpUtils.post(HttpUrl.getInstance().VIP_GOODS_PACKAGE, "服务包套餐数据", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                    mRefresh.setLoadingMore(false);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (jsonObject.optInt("code") == 200) {
                    try {
                        JSONObject jsonData = jsonObject.optJSONObject("data");
                        Gson gson = new Gson();
                        ArrayList<VipGoodsBean> goodsBeans = gson.fromJson(jsonData.optString("goodsPackage"), new TypeToken<ArrayList<VipGoodsBean>>() {
                        }.getType());
                        // The banner is updated only when enterImage is non-empty, so an empty
                        // value keeps the image already shown.
                        String enterImage = jsonData.optString("enterImage");
                        if (!TextUtils.isEmpty(enterImage)) {
                            Tool.getInstance().loadImage(context, enterImage, iv_bottom_image);
                        }
                        // A request for page 1 replaces the list and shows ll_hint when it is
                        // empty. Later pages append, or only show a toast when empty.
                        if (requestPage == 1) {
                            vipGoodsAdapter.notifyDataSetChanged(goodsBeans);
                            if (ListUtils.isNotEmpty(goodsBeans)) {
                                ll_hint.setVisibility(View.GONE);
                                page++;
                            } else {
                                ll_hint.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_hint.setVisibility(View.GONE);
                            if (goodsBeans.size() > 0) {
                                vipGoodsAdapter.addItems(goodsBeans);
                                page++;
                            } else {
                                AbToastUtil.showToast(context, "没有更多数据");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Each reply, code 200 or not and even if parsing threw, ends the spinners and the
                // loading dialog. mRefresh is null once the bindings are cleared, hence the check.
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                    mRefresh.setLoadingMore(false);
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads subjectType, then resets page so the reply replaces the list. The load is
        // skipped if another started less than 500 ms ago.
        subjectType = SharedPreferencesUtils.get("subjectType", "1");
        page = 1;
        loadData();
    }

    /**
     * Before initView, this only stores the area, and the next onResume loads it. Afterwards it
     * clears the 500 ms gate and loads at once.
     */
    public void setAddress(String provinceId, String cityId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        page = 1;
        time = 0;
        if (subjectType != null) loadData();
    }


}

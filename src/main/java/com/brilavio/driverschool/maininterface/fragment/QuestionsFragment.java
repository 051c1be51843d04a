/*
 * Shows a paged list of VIP question-package goods, filtered by subject type, province and city,
 * in a VipGoodsAdapter inside a pull-to-refresh layout. Pull-to-refresh, onResume and setAddress
 * reset page to 1 and call loadData, while load-more calls it with the current page. loadData
 * drops calls that come within 500 ms of the previous request and posts the rest. Its response
 * handler replaces the list for page 1, or appends for later pages, and moves page forward only
 * when items arrive. Tapping an item opens the package details and sends an event through
 * context.umengEvent, and the bottom image opens the goods list.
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
import com.brilavio.driverschool.maininterface.activity.paid.VipPackageDetailsActivity;
import com.brilavio.driverschool.maininterface.adapter.VipGoodsAdapter;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnLoadMoreListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionsFragment extends BaseFragment {
    @BindView(R.id.swipe_target)
    ScrollView swipe_target;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.iv_bottom_image)
    ImageView iv_bottom_image;
    @BindView(R.id.ll_hint)
    View ll_hint;

    /**
     * subjectType stays null until initView reads it, and setAddress checks that, so a call before
     * view setup sends no request; provinceId and cityId are sent as empty strings until
     * setAddress supplies values.
     */
    private String subjectType, provinceId = "", cityId = "";
    private VipGoodsAdapter vipGoodsAdapter;
    /**
     * Next page to request, where 1 means replace the list; after a non-empty first page it
     * becomes 2, and each non-empty later page adds 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_questions;
    }

    @Override
    protected void initView(View v, Bundle state) {
        // Read from shared preferences with "1" as the default; onResume reads it again so a value
        // changed elsewhere applies on return.
        subjectType = SharedPreferencesUtils.get("subjectType", "1");

        vipGoodsAdapter = new VipGoodsAdapter(context);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(vipGoodsAdapter);
        initListener();
    }


    private void initListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at the first page, while load-more below leaves page as
                // is, so it asks for the page after the last one that returned items.
                page = 1;
                loadData();
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        iv_bottom_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle data = new Bundle();
                data.putInt("reservedIndex", 1);
                startActivity(data, VipGoodsListActivity.class);
            }
        });

        vipGoodsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VipGoodsBean vipGoodsBean = (VipGoodsBean) vipGoodsAdapter.getItemData(position);
                Intent intent = new Intent(context, VipPackageDetailsActivity.class);
                intent.putExtra("goodsID", vipGoodsBean.getGoodsID());
                startActivity(intent);
                // The event label depends on subjectType: "1" gives the ..._one label and any
                // other value, null included, gives the ..._four label.
                if ("1".equals(subjectType)) {
                    context.umengEvent("vipListClick", "vip_question_package_list_one");
                } else {
                    context.umengEvent("vipListClick", "vip_question_package_list_four");
                }
            }
        });
    }

    public void setAddress(String provinceId, String cityId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        page = 1;
        // With time at 0 the throttle in loadData passes, so the new address is requested at once
        // even if another request went out moments before.
        time = 0;
        if (subjectType != null) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading subjectType and resetting page makes every return to the foreground reload
        // from the first page.
        subjectType = SharedPreferencesUtils.get("subjectType", "1");
        page = 1;
        loadData();
    }

    /**
     * Time in milliseconds of the last request sent by loadData, 0 before the first one or after
     * setAddress.
     */
    private long time;

    private void loadData() {
        // Calls within 500 ms of the last request are dropped. With a request at 1000 ms, a call
        // at 1300 ms is ignored and one at 1500 ms goes through. This keeps an onResume right
        // after setAddress, which clears the time, from sending a second request.
        if (System.currentTimeMillis() - time < 500) {
            // A dropped call still stops both indicators, so a pull made inside the 500 ms window
            // does not keep spinning; the null check covers a layout that is no longer bound.
            if (mRefresh != null) {
                mRefresh.setRefreshing(false);
                mRefresh.setLoadingMore(false);
            }
            return;
        }
        time = System.currentTimeMillis();
        // Records the page this request asks for, since page may change while the request is in
        // flight.
        final int requestPage = page;
        Map<String, String> maps = new HashMap<>();
        maps.put("subject_type", subjectType);
        maps.put("province_id", provinceId);
        maps.put("city_id", cityId);
        maps.put("page", page + "");
        HttpUtils.post(HttpUrl.getInstance().GOODS_PACKAGE_LIST, "VIP题目服务包列表", maps, new HttpCallBack() {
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
                // Accepts a code-200 reply only if it is for the first page or for the page still
                // current. Example: a page-2 request goes out, then a refresh resets page to 1;
                // when the page-2 reply arrives, 2 is not 1, so it is discarded rather than
                // appended to the refreshed list.
                if (jsonObject.optInt("code") == 200 && (requestPage == 1 || requestPage == page)) {
                    try {
                        JSONObject resultJO = jsonObject.optJSONObject("data");
                        // If "data" is absent, resultJO is null, and the exception is caught
                        // below, which leaves the list unchanged.
                        ArrayList<VipGoodsBean> vipGoodsBeans = new Gson().fromJson(resultJO.optString("goodsList"), new TypeToken<ArrayList<VipGoodsBean>>() {
                        }.getType());

                        String enterImage = resultJO.optString("enterImage");
                        if (!TextUtils.isEmpty(enterImage)) {
                            Tool.getInstance().loadImage(context, enterImage, iv_bottom_image);
                        }
                        // The first page replaces the adapter contents, and an empty result shows
                        // the hint and keeps page at 1.
                        if (requestPage == 1) {
                            vipGoodsAdapter.notifyDataSetChanged(vipGoodsBeans);

                            if (ListUtils.isNotEmpty(vipGoodsBeans)) {
                                ll_hint.setVisibility(View.GONE);
                                page = 2;
                            } else {
                                ll_hint.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_hint.setVisibility(View.GONE);
                            // On a later page an empty result shows a toast and leaves page
                            // unchanged, so the next load-more asks for the same page again.
                            if (vipGoodsBeans.size() > 0) {
                                vipGoodsAdapter.addItems(vipGoodsBeans);
                                page++;
                            } else {
                                AbToastUtil.showToast(context, "没有更多数据");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Both indicators and the loading dialog are cleared for any reply, whether or not
                // it was accepted or parsed.
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                    mRefresh.setLoadingMore(false);
                }
                dismissLoadingDialog();
            }
        });
    }
}

/*
 * Lists VIP service packages in a pull-to-refresh RecyclerView and opens either a purchase page or
 * the user's videos when a package is tapped. initView creates the adapter and then registers
 * listeners. onResume calls loadData, so the list reloads each time the fragment comes back into
 * view, as well as on a pull-down or a tap on the empty-state hint. loadData fills the adapter on
 * success or shows the hint layout on failure. It then stops the refresh spinner and dismisses the
 * loading dialog after a success, a failure or an error.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.vip.BuyVipDetailsActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipMyVideoActivity;
import com.brilavio.driverschool.maininterface.adapter.BuyVipAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：购买vip服务页面
 */
public class BuyVipFragment extends BaseFragment {
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private BuyVipAdapter buyVipAdapter;
    @BindView(R.id.ll_hint)
    View ll_hint;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_hint_click)
    TextView tv_hint_click;

    /**
     * Uses buyVipAdapter, so it must run after initView has created the adapter. Load-more is
     * turned off, so only pull-down refresh triggers loadData.
     */
    private void initListener() {
        //禁止加载更多
        mRefresh.setLoadMoreEnabled(false);
        //下拉刷新事件
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        //数据为空点击事件
        tv_hint_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        //条目点击跳转
        buyVipAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A zero isBuy passes the package's goods ID under the key "id" to the details
                // page. Any other value opens VipMyVideoActivity with no extras.
                VipGoodsBean vipGoodsBean = (VipGoodsBean) buyVipAdapter.getItemData(position);
                if (vipGoodsBean.getIsBuy() == 0) {//未购买
                    Bundle bundle = new Bundle();
                    bundle.putString("id", vipGoodsBean.getGoodsID());
                    startActivity(bundle, BuyVipDetailsActivity.class);
                } else {
                    startActivity(VipMyVideoActivity.class); // 跳转到我的视频
                }
            }
        });
    }

    /**
     * 获取服务包套餐列表
     */
    private void loadData() {
        // The package request sends no parameters.
        Map<String, String> mParms = new HashMap<>();
        HttpUtils.post(HttpUrl.getInstance().VIP_GOODS_PACKAGE, "VIP 服务包套餐数据", mParms, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {//成功
                    // The package list comes as a JSON string under data.goodsPackage and is
                    // parsed into VipGoodsBean items.
                    JSONObject object = json.optJSONObject("data");
                    String goodsPackage = object.optString("goodsPackage");
                    ArrayList<VipGoodsBean> vipGoodsBeans = AbJsonUtil.fromJson(goodsPackage,
                            new TypeToken<ArrayList<VipGoodsBean>>() {
                            });
                    // A null result from the parse shows the hint and a failure toast instead of
                    // changing the list.
                    if (vipGoodsBeans != null) {
                        showHintView(false);
                        buyVipAdapter.notifyDataSetChanged(vipGoodsBeans);
                    } else {
                        showHintView(true);
                        AbToastUtil.showToast(context, "加载数据失败");
                    }
                } else {
                    showHintView(true);
                    AbToastUtil.showToast(context, json.optString("message"));
                }
                // Runs after both the success and failure branches, so the spinner and dialog are
                // cleared either way.
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }

            @Override
            public void onError(Exception e) {
                // On a request error only the spinner and dialog are cleared; the list and hint
                // keep their current state.
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy_vip;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The adapter must exist before initListener, which registers its item click handler.
        buyVipAdapter = new BuyVipAdapter(context);
        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        swipe_target.setAdapter(buyVipAdapter);
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a purchase finished on another screen shows up when the user
        // returns.
        loadData();
    }

    /**
     * 控制提示布局的显示
     *
     * @param isShow 是否显示提示布局
     */
    private void showHintView(boolean isShow) {
        // GONE hides the hint and also frees its space in the layout, leaving the list the full
        // area.
        if (isShow) {
            ll_hint.setVisibility(View.VISIBLE);
        } else {
            ll_hint.setVisibility(View.GONE);
        }
    }

}

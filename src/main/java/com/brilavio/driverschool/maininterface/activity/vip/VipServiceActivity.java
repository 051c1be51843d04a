/*
 * Shows the VIP service packages, an animated count of members served and the price of the chosen
 * package, and starts an order for it. onCreate sets up the list and its item listener and shows a
 * loading dialog. onResume then fetches the packages each time the page comes to the front, so
 * prices and bought state are reloaded after returning from other screens. The adapter holds the
 * selected package: loadData sets it and the pay button reads it. A logged-in user with a
 * selection is sent to the order confirmation screen with that package's ID.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.EB_paySuccess;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.adapter.VipServiceAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.NumAnim;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员专属服务页
 */
public class VipServiceActivity extends BaseFloatViewActivity {
    /**
     * Counted up by NumAnim to the server's vipBuyCount once a non-empty package list arrives.
     */
    @BindView(R.id.tv_vipuser_num)
    TextView tv_vipuser_num;//累计服务学员
    @BindView(R.id.tv_price)
    TextView tv_price;//费用
    @BindView(R.id.tv_original)
    TextView tv_original;//原价费用
    @BindView(R.id.tv_pay)
    TextView tv_pay;//支付
    /**
     * Row holding the price and original price. It is hidden with INVISIBLE, which keeps its space
     * in the layout, when the first package is already bought.
     */
    @BindView(R.id.tr_price)
    View tr_price;//费用显示
    @BindView(R.id.rv_service)
    RecyclerView rv_service;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;

    /**
     * Owns the package list and the selected package that the pay button reads.
     */
    private VipServiceAdapter vipServiceAdapter;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EB_paySuccess refresh) {
    }

    private void initView() {
        vipServiceAdapter = new VipServiceAdapter(context);
        rv_service.setLayoutManager(new LinearLayoutManager(context));
        rv_service.setAdapter(vipServiceAdapter);
        // Pull-to-refresh and load-more are both off, so the list is reloaded only through
        // onResume.
        mRefresh.setRefreshEnabled(false);
        mRefresh.setLoadMoreEnabled(false);
    }

    private void initListener() {
        vipServiceAdapter.setOnItemSelectListener(new VipServiceAdapter.OnItemSelectListener() {
            @Override
            public void onClick(VipGoodsBean vipServiceInfoBean) {
                // A bought package opens the member's videos instead of showing a price. Any other
                // package only updates the price row here.
                if (vipServiceInfoBean.getIsBuy() == 1) {
                    startActivity(VipMyVideoActivity.class);
                } else {
                    tr_price.setVisibility(View.VISIBLE);
                    tv_price.setText(vipServiceInfoBean.getGoodsAmount());
                    tv_original.setText(vipServiceInfoBean.getGoodsOriginalAmount());
                }
            }
        });
    }

    private void loadData() {
        HttpUtils.get(HttpUrl.getInstance().VIP_GOODS_PACKAGE, "服务包套餐数据", new HttpCallBack() {
            @Override
            public void onError(Exception paramException) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                int code = response.optInt("code");
                // Any code other than 200 leaves the page unchanged and only closes the loading
                // dialog below.
                if (code == 200) {
                    try {
                        // If data is absent, jsonObject is null and the next line throws. The
                        // catch below swallows that and the page keeps its old content.
                        JSONObject jsonObject = response.optJSONObject("data");
                        int vipBuyCount = jsonObject.optInt("vipBuyCount");
                        ArrayList<VipGoodsBean> datas = AbJsonUtil.fromJson(jsonObject.optString("goodsPackage"),
                                new TypeToken<ArrayList<VipGoodsBean>>(){});
                        // An empty or unparsable package list changes nothing, not even the member
                        // counter.
                        if (datas != null && datas.size() > 0) {
                            NumAnim.startAnim(tv_vipuser_num, vipBuyCount);
                            // The first package decides the starting state. If it is bought,
                            // nothing is selected and both prices read 0, so pressing pay shows
                            // the select-a-service toast. Otherwise it becomes the selection and
                            // its prices are shown.
                            if (datas.get(0).getIsBuy() == 1) {
                                tr_price.setVisibility(View.INVISIBLE);
                                vipServiceAdapter.setSelectBean(null);
                                tv_price.setText("0");
                                tv_original.setText("0");
                            } else {
                                tr_price.setVisibility(View.VISIBLE);
                                vipServiceAdapter.setSelectBean(datas.get(0));
                                tv_price.setText(datas.get(0).getGoodsAmount());
                                tv_original.setText(datas.get(0).getGoodsOriginalAmount());
                            }
                            vipServiceAdapter.notifyDataSetChanged(datas);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Sits outside the try, so the dialog closes whether parsing succeeded or threw.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, and that first load
        // is what closes the dialog shown there.
        loadData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initView must run before initListener
        // because the listener is attached to the adapter that initView creates.
        setContentView(R.layout.activity_vip_service);
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        showLoadingDialog();
    }

    @OnClick({R.id.iv_back, R.id.tv_explain, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();//关闭
                break;
            case R.id.tv_explain:
                startActivity(VipServiceExplainActivity.class);
                break;
            case R.id.tv_pay:
                //支付
                if (Tool.getInstance().isEmpty(userID)) {
                    toLogin();
                } else {
                    VipGoodsBean vipGoodsBean = vipServiceAdapter.getSelectBean();
                    // Null after loadData found the first package already bought, unless the
                    // adapter has since recorded another choice.
                    if (vipGoodsBean == null) {
                        AbToastUtil.showToast(context, "请选择要购买的服务");
                    } else {
                        createOrder(vipGoodsBean.getGoodsID(), vipGoodsBean.getGoodsAmount());
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * 创建订单
     */
    private void createOrder(String goodsId, String goodsAmount) {
         ((BaseActivity) context).userID = (String) SharedPreferencesUtils.get("userID", "");
         // The userID stored in SharedPreferences has just been copied into the activity's field
         // and is checked again, so a login made after this page loaded is picked up. An empty
         // stored value leads to login again.
         if (Tool.getInstance().isEmpty(((BaseActivity) context).userID)) {
            toLogin();
         } else {
            Intent intent = new Intent(context, OrderConfirmActivity.class);
            intent.putExtra("goodsID", goodsId);
            // Only the package ID and activityType 1 are sent to OrderConfirmActivity.
            intent.putExtra("activityType", 1);
            startActivity(intent);
        }
    }
}

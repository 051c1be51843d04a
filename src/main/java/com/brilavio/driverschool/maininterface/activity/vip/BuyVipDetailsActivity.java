/*
 * Shows one VIP service package, looked up by the "id" extra and posted to VIP_GOODS_PACKAGE_INFO.
 * The screen is split into a two-goods list, a three-goods list, an AR card and a buy bar.
 * onCreate creates both adapters, then wires their listeners, then loads, so the adapters exist
 * when the response fills them. A response with code 200 fills the lists and stores packageInfo,
 * which the buy bar and the item clicks depend on. Buying opens OrderConfirmActivity for a result,
 * and the screen closes when that returns RESULT_OK. The AR card opens ARDetailsActivity.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.adapter.BuyVipDetailsAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyVipDetailsActivity extends BaseActivity {

    @BindView(R.id.titleview)
    TitleView titleView;

    @BindView(R.id.ll_ar)
    LinearLayout ll_ar;
    @BindView(R.id.iv_ar_image)
    ImageView iv_ar_image;
    @BindView(R.id.tv_ar_title)
    TextView tv_ar_title;
    @BindView(R.id.tv_ar_num)
    TextView tv_ar_num;
    @BindView(R.id.tv_ar_see)
    TextView tv_ar_see;

    @BindView(R.id.tr_buy)
    View tr_buy;
    @BindView(R.id.tv_buy_text)
    TextView tv_buy_text;

    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.rv_two_list)
    RecyclerView rv_two_list;

    @BindView(R.id.ll_three)
    LinearLayout ll_three;
    @BindView(R.id.rv_three_list)
    RecyclerView rv_three_list;

    /**
     * The package id from the starting intent, or null if the extra is absent. It is sent as
     * package_id.
     */
    private String packageId;

    private BuyVipDetailsAdapter twoAdapter;
    private BuyVipDetailsAdapter threeAdapter;

    /**
     * Set only from a code-200 response. While it is null, the buy bar and the item clicks do
     * nothing.
     */
    private VipGoodsBean packageInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_buy_vip_details);
        super.onCreate(savedInstanceState);
        packageId = getIntent().getStringExtra("id");
        initView();
        initListener();
        loadData();
    }

    private void initListener() {
        tr_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the userID field inherited from BaseActivity. createOrder rereads it
                // from preferences and checks again.
                if (Tool.getInstance().isEmpty(userID)) {
                    toLogin();
                } else {
                    if (packageInfo != null) {
                        // Buys the whole package by its goodsID.
                        createOrder(packageInfo.getGoodsID(), packageInfo.getGoodsAmount());
                    }
                }
            }
        });

        ll_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ARDetailsActivity.class);
            }
        });

        twoAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int positon) {
                // Items are ignored until packageInfo exists, because the detail screen is given
                // the package's goodsID as packageID.
                if (packageInfo == null) {
                    return;
                }
                VipGoodsBean bean = twoAdapter.getItemData(positon);
                Intent intent = new Intent(context, VipVideoDetailActivity.class);
                intent.putExtra("goodsID", bean.getGoodsID());
                intent.putExtra("isTryToSee", true);
                intent.putExtra("packageID", packageInfo.getGoodsID());
                startActivity(intent);
            }
        });

        // Behaves like the two-goods list, but for the three-goods list.
        threeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int positon) {
                if (packageInfo == null) {
                    return;
                }
                VipGoodsBean bean = threeAdapter.getItemData(positon);
                Intent intent = new Intent(context, VipVideoDetailActivity.class);
                intent.putExtra("goodsID", bean.getGoodsID());
                intent.putExtra("isTryToSee", true);
                intent.putExtra("packageID", packageInfo.getGoodsID());
                startActivity(intent);
            }
        });

    }

    private void initView() {
        titleView.showCenterLayout(0, "考场实景", null);
        titleView.showLeftLayout(true, R.mipmap.back_w, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        twoAdapter = new BuyVipDetailsAdapter(context);
        // Both lists stack vertically, each with its own adapter, so they fill independently.
        rv_two_list.setLayoutManager(new LinearLayoutManager(this));
        rv_two_list.setAdapter(twoAdapter);

        threeAdapter = new BuyVipDetailsAdapter(context);
        rv_three_list.setLayoutManager(new LinearLayoutManager(this));
        rv_three_list.setAdapter(threeAdapter);

    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("package_id", packageId);
        HttpUtils.post(HttpUrl.getInstance().VIP_GOODS_PACKAGE_INFO, "VIP 服务包套餐数据详情", params, new HttpCallBack() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(JSONObject result) throws JSONException, ParseException {
                // Any code other than 200 is ignored, which leaves the layout as built and
                // packageInfo unset.
                int code = result.optInt("code");
                if (code == 200) {
                    JSONObject data = result.optJSONObject("data");
                    // twoGoods and threeGoods are JSON arrays read as lists of VipGoodsBean.
                    // arInfo and packageInfo are single objects of the same type.
                    ArrayList<VipGoodsBean> twoList = AbJsonUtil.fromJson(data.optString("twoGoods"),
                            new TypeToken<ArrayList<VipGoodsBean>>() {
                            });
                    ArrayList<VipGoodsBean> threeList = (ArrayList<VipGoodsBean>) AbJsonUtil.fromJson(data.optString("threeGoods"),
                            new TypeToken<ArrayList<VipGoodsBean>>() {
                            });
                    VipGoodsBean arInfo = AbJsonUtil.fromJson(data.optString("arInfo"), VipGoodsBean.class);
                    packageInfo = AbJsonUtil.fromJson(data.optString("packageInfo"), VipGoodsBean.class);

                    // A list that ListUtils reports as empty hides its whole section instead of
                    // showing an empty list.
                    if (ListUtils.isNotEmpty(twoList)) {
                        twoAdapter.notifyDataSetChanged(twoList);
                    } else {
                        ll_two.setVisibility(View.GONE);
                    }

                    if (ListUtils.isNotEmpty(threeList)) {
                        threeAdapter.notifyDataSetChanged(threeList);
                    } else {
                        ll_three.setVisibility(View.GONE);
                    }


                    // Without arInfo the AR card is hidden. With it, the cover image, video count,
                    // goodsView text and title fill the card.
                    if (arInfo != null) {
                        Tool.getInstance().loadImage(context, arInfo.getGoodsCoverImg(), iv_ar_image);
                        // Concatenating with "" passes a String to setText, whatever type the
                        // count has.
                        tv_ar_num.setText(arInfo.getVideoCount() + "");
                        tv_ar_see.setText(arInfo.getGoodsView());
                        tv_ar_title.setText(arInfo.getGoodsTitle());
                    } else {
                        ll_ar.setVisibility(View.GONE);
                    }

                    if (packageInfo != null) {
                        // For example, an amount of 99 shows "￥99 立即购买".
                        tv_buy_text.setText("￥" + packageInfo.getGoodsAmount() + " 立即购买");
                    }


                }
            }
        });
    }

    private void createOrder(String goodsId, String goodsAmount) {
        // 重新读取登录用户，未登录时先去登录
        ((BaseActivity) context).userID = SharedPreferencesUtils.get("userID", "");
        if (Tool.getInstance().isEmpty(((BaseActivity) context).userID)) {
            toLogin();
        } else {
            Intent intent = new Intent(context, OrderConfirmActivity.class);
            intent.putExtra("goodsID", goodsId);
            // activityType is always 1 here, the same value ARDetailsActivity sends when its type
            // is 0.
            intent.putExtra("activityType", 1);
            // Uses request code 0, which onActivityResult does not check.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child that returns RESULT_OK closes this screen. Other results leave it open without
        // reloading.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}

/*
 * Lists coupons the user can claim, fetched from ISSUE_COUPONSLIST, and claims one through
 * GET_COUPONS when its button is tapped. The list reloads on every onResume and on
 * pull-to-refresh, and a successful claim triggers another reload so the list reflects the change.
 * Tapping a coupon while userID is empty sends the user to login instead of claiming. tv_hint is
 * shown when the response yields no coupons, reports a non-200 code, or the request fails.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.bean.CouponBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.adapter.CouponListAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCouponActivity extends BaseActivity {

    @BindView(R.id.titleview)
    TitleView titleView;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    CouponListAdapter couponListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_get_coupon);
        super.onCreate(savedInstanceState);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.showCenterLayout(0, "领券中心", null);
        mRefresh.setLoadMoreEnabled(false);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));

        couponListAdapter = new CouponListAdapter(context);
        couponListAdapter.setType(0);
        swipe_target.setAdapter(couponListAdapter);
        initListener();
    }

    @Override
    public void onResume() {
        // Loading runs here rather than in onCreate, so the list is fetched on first display and
        // again each time the screen returns to the foreground, for example after login.
        super.onResume();
        // Only the dialog's message is set here; loadData never shows the dialog itself, but its
        // callbacks dismiss it.
        loadingDialog.setMessage("加载中...");
        loadData();
    }

    private void initListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        couponListAdapter.setOnBottonClickListener(new CouponListAdapter.OnBottonClickListener() {
            @Override
            public void onClick(CouponBean item) {
                // Without a userID no claim is sent; the user is routed to login, and onResume
                // reloads the list on return.
                if (Tool.getInstance().isEmpty(context.userID)) {
                    toLogin();
                } else {
                    getCoupon(item);
                }
            }
        });
    }

    private void getCoupon(CouponBean item) {
        Map<String, String> map = new HashMap<>();
        // The coupon is identified to the server only by its coupon number.
        map.put("coupons_number", item.getCouNumber());
        HttpUtils.post(HttpUrl.getInstance().GET_COUPONS, "领取优惠券", map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                // Dismissed before the code check so the dialog closes on both success and
                // server-side rejection.
                dismissLoadingDialog();
                // Code 200 means the claim succeeded; any other code shows the server's message
                // and leaves the list unchanged.
                if (jsonObject.optInt("code") == 200) {
                    AbToastUtil.showToast(context, "领取优惠券成功");
                    loadingDialog.setMessage("加载中...");
                    loadData();
                } else {
                    AbToastUtil.showToast(context, jsonObject.optString("message"));
                }
            }
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }
        });
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        HttpUtils.post(HttpUrl.getInstance().ISSUE_COUPONSLIST, "可领取优惠券接口", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
                if (jsonObject.optInt("code") == 200) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        // The "list" field inside "data" is parsed as a JSON array of CouponBean;
                        // if "data" is absent nothing on screen changes apart from stopping the
                        // spinner.
                        ArrayList<CouponBean> list = AbJsonUtil.fromJson(data.optString("list"), new TypeToken<ArrayList<CouponBean>>() {});
                        couponListAdapter.notifyDataSetChanged(list);
                        // The hint is hidden only when the parsed list holds at least one coupon;
                        // an empty list shows it.
                        if (ListUtils.isNotEmpty(list)) {
                            tv_hint.setVisibility(View.GONE);
                        } else {
                            tv_hint.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    AbToastUtil.showToast(context, jsonObject.optString("message"));
                    tv_hint.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onError(Exception e) {
                // A failed request keeps the current adapter contents but still makes the hint
                // visible.
                tv_hint.setVisibility(View.VISIBLE);
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }
        });
    }
}

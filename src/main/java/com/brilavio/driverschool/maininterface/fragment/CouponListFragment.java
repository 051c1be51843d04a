/*
 * Lists the user's coupons of one type in a RecyclerView and loads them from the server on every
 * resume and pull-to-refresh. The type is sent as the "type" request value and is also handed to
 * the adapter in initView, so setType must be called before the view is created. Pressing a
 * coupon's button ends the host activity with RESULT_OK, and a hint view is shown whenever the
 * list is empty or the request fails.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.bean.CouponBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.adapter.CouponListAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponListFragment extends BaseFragment {

    /**
     * Sent as the numeric "type" request value (1, 2 or 3), and passed to the adapter.
     */
    public static final int CAN = 1;
    public static final int OVER = 2;
    public static final int OUT = 3;

    private int type = CAN;

    CouponListAdapter couponListAdapter;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    private void initListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // The result carries only RESULT_OK; the chosen coupon is not put into it.
        couponListAdapter.setOnBottonClickListener(new CouponListAdapter.OnBottonClickListener() {
            @Override
            public void onClick(CouponBean couponBean) {
                context.setResult(Activity.RESULT_OK);
                context.finish();
            }
        });
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        HttpUtils.post(HttpUrl.getInstance().MY_COUPONS_LIST, "我的优惠券接口", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                // On failure the hint is shown and both the spinner and the loading dialog are
                // stopped.
                tv_hint.setVisibility(View.VISIBLE);
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject res) throws JSONException, ParseException {
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
                if (res.optInt("code") == 200) {
                    JSONObject jsonObject = res.optJSONObject("data");
                    // If the reply has no data object, neither the adapter nor the hint is
                    // changed.
                    if (jsonObject != null) {
                        ArrayList<CouponBean> list = AbJsonUtil.fromJson(jsonObject.optString("list"), new TypeToken<ArrayList<CouponBean>>() {
                        });
                        couponListAdapter.notifyDataSetChanged(list);

                        // The hint shows only when the parsed list is empty.
                        if (ListUtils.isNotEmpty(list))
                            tv_hint.setVisibility(View.GONE);
                        else
                            tv_hint.setVisibility(View.VISIBLE);
                    }
                } else {
                    AbToastUtil.showToast(context, res.optString("message"));
                    tv_hint.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        mRefresh.setLoadMoreEnabled(false);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        couponListAdapter = new CouponListAdapter(context);
        // The adapter receives the type only once, here, so a later setType changes the request
        // but not the adapter.
        couponListAdapter.setType(type);
        swipe_target.setAdapter(couponListAdapter);
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }


    /**
     * Returns this so the type can be set in the same expression that creates the fragment, for
     * example new CouponListFragment().setType(OVER).
     */
    public BaseFragment setType(int type) {
        this.type = type;
        return this;
    }
}

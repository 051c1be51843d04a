/*
 * Shows a fixed list of coupons handed in from outside, with refresh and paging turned off, and
 * returns the coupon chosen on confirm as the host activity's result. setData, setSelectBean and
 * setType must be called before initView, because initView reads those fields once to set up the
 * adapter, the confirm button and the empty hint. Calls made after that do not change what is
 * shown.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.bean.CouponBean;
import com.brilavio.driverschool.maininterface.adapter.SelectCouponAdapter;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.util.ArrayList;

public class SelectCouponFragment extends BaseFragment {
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    //优惠券
    SelectCouponAdapter selectCouponAdapter;

    private ArrayList<CouponBean> couponBeans;
    private CouponBean selectBean;
    /**
     * Mode flag compared with CAN and NOT; the default, CAN, makes the confirm button visible.
     */
    private int type = 1;

    public static final int CAN = 1;
    public static final int NOT = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected void initView(View v, Bundle state) {
        // Both gestures are disabled, so the layout only holds the list.
        mRefresh.setRefreshEnabled(false);
        mRefresh.setLoadMoreEnabled(false);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        selectCouponAdapter = new SelectCouponAdapter(context);
        selectCouponAdapter.setType(type);
        selectCouponAdapter.notifyDataSetChanged(couponBeans);
        selectCouponAdapter.setSelectBean(selectBean);
        swipe_target.setAdapter(selectCouponAdapter);

        // Only CAN mode makes the confirm button visible; other values leave it as the layout sets
        // it.
        if (type == CAN) {
            tv_confirm.setVisibility(View.VISIBLE);
        }
        // A null or empty coupon list shows the hint text.
        if (ListUtils.isEmpty(couponBeans)) {
            tv_hint.setVisibility(View.VISIBLE);
        }
        initListener();
    }

    private void initListener() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter's current selection, which may differ from the one passed to
                // setSelectBean, goes back under the key "data" with RESULT_OK, and then the host
                // activity finishes.
                CouponBean selectBean = selectCouponAdapter.getSelectBean();
                Intent data = new Intent();
                data.putExtra("data", selectBean);
                context.setResult(Activity.RESULT_OK, data);
                context.finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setData(ArrayList<CouponBean> couponBeans) {
        this.couponBeans = couponBeans;
    }

    public void setSelectBean(CouponBean selectBean) {
        this.selectBean = selectBean;
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public BaseFragment setType(int type) {
        this.type = type;
        return this;
    }
}

/*
 * Shows the orders of one status as a paged list with pull-to-refresh and load-more, and lets the
 * user open, pay for, cancel or delete an order. The status comes from the fragment arguments and
 * goes with the page number on each list request. Callbacks from the refresh layout and from the
 * adapter rows lead to HTTP posts. Their responses change the shared list, then post a Handler
 * message that redraws the adapter. The list and adapter the responses rely on are created in
 * initView.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.bean.OrderListItemBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.vip.OrderConfirmActivity;
import com.brilavio.driverschool.maininterface.activity.vip.OrderDetailActivity;
import com.brilavio.driverschool.maininterface.adapter.MyOrderListAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnLoadMoreListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both swipe listeners and the adapter's row interface, so the layout and each row call
 * straight back into this fragment.
 */
public class MyOrderFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, MyOrderListAdapter.OrderItemInterface {

    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    ListView swipe_target;

    /**
     * Status filter read from the arguments in initView and sent as the "status" parameter of
     * every list request.
     */
    private String type;

    private MyOrderListAdapter adapter;

    /**
     * Rows gathered across all loaded pages. Only a page-1 response clears it, and cancel and
     * delete change it in place.
     */
    List<OrderListItemBean> list;

    /**
     * Page sent with the next list request, counting from 1. Refresh and resume set it to 1, and
     * load-more adds one before asking.
     */
    int page = 1;

    /**
     * handleMessage ignores the message code, so this, 0 and 2 all lead to the same redraw.
     */
    private final int ADAPTER_UPDATA = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    /**
     * The type goes into the arguments Bundle rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static MyOrderFragment getInstance(String type) {
        MyOrderFragment myOrderFragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        myOrderFragment.setArguments(bundle);
        return myOrderFragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);

        type = getArguments().getString("type");

        // Header and footer use the same footer layout and are added before setAdapter, which
        // older ListView versions require. The header moves every row's ListView position up by
        // one.
        View header1 = LayoutInflater.from(context).inflate(R.layout.include_listviewfooter,
                null);
        swipe_target.addHeaderView(header1);
        View footer = LayoutInflater.from(context).inflate(R.layout.include_listviewfooter,
                null);
        swipe_target.addFooterView(footer);

        adapter = new MyOrderListAdapter(context);
        adapter.setmOrderItemInterface(this);
        swipe_target.setAdapter(adapter);

        list = new ArrayList<>();
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from the first page, so the response replaces the list
        // rather than adding to it.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request. If the request fails, onError lowers it again.
        page++;
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("status", type);
        HttpUtils.post(HttpUrl.getInstance().VIP_ORDER_LSIT, "VIP订单列表", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                // Undoes the load-more increment so the failed page is asked for again next time.
                // For example, a failed page 3 leaves page at 2, and the next load-more requests
                // 3. Page 1 is never lowered below 1.
                if (page > 1)
                    page--;
                onComplete();
            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                // Called before the code check, so the refresh and load-more spinners stop even on
                // an error code or missing data.
                onComplete();
                if (jsonObject.optInt("code") == 200) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data == null) return;
                    JSONArray array = data.optJSONArray("list");
                    String countStr = data.optString("count");
                    int total = Integer.parseInt(countStr);
                    List<OrderListItemBean> beans = AbJsonUtil.fromJson(array.toString(),
                            new TypeToken<List<OrderListItemBean>>() {
                            });
                    // Only a first-page answer replaces the rows. Later pages are added after the
                    // existing ones.
                    if (page == 1)
                        list.clear();
                    list.addAll(beans);
                    // The adapter gets the list and a redraw when the server's count is above zero
                    // or when page 1 replaced the rows.
                    if (total > 0 || page == 1) {
                        adapter.setList(list);
                        mHandler.sendEmptyMessage(0);
                    }
                } else {
                    AbToastUtil.showToast(context, jsonObject.optString("message"));
                }
            }

        });
    }

    /**
     * Created with the fragment, so it runs notifyDataSetChanged on the looper of the thread that
     * built the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including a return from the detail or payment screen, reloads from page 1
        // and drops any extra pages already shown.
        page = 1;
        getData();
    }

    /**
     * The layout can be null once the views are unbound, and a response may still arrive after
     * that.
     */
    private void onComplete() {
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            mRefresh.setLoadingMore(false);
        }
    }

    @Override
    public void showOrderDetail(String orderID) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderID", orderID);
        startActivity(intent);
    }

    @Override
    public void orderToPay(OrderListItemBean item) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("goodsID", item.getGoodsID());
        intent.putExtra("activityType", item.getActivityType());
        startActivity(intent);
    }

    @Override
    public void DoActionToOrder(int type, int position, String orderID) {
        // Code 1 cancels the order. Any other code deletes it.
        if (type == 1) {
            cancelOrder(position, orderID);
        } else {
            deleteOrder(position, orderID);
        }
    }

    private void cancelOrder(final int position, String orderID) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderID);
        HttpUtils.post(HttpUrl.getInstance().VIP_CANCEL_ORDER, "VIP取消订单", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                // The server message is shown before the code is checked, so it appears on both
                // success and failure.
                AbToastUtil.showToast(context, jsonObject.optString("message"));
                if (jsonObject.optInt("code") == 200) {
                    // Status "3" is set on the row in place instead of loading the page again. The
                    // row is looked up by orderID, since the list may have changed since the tap.
                    for (OrderListItemBean item : list) {
                        if (orderID.equals(item.getOrderID())) {
                            item.setOrderStatus("3");
                            item.setOrderStatusValue("已取消");
                        }
                    }
                    mHandler.sendEmptyMessage(ADAPTER_UPDATA);
                }
            }

        });
    }

    private void deleteOrder(final int position, String orderID) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderID);
        HttpUtils.post(HttpUrl.getInstance().VIP_DELETE_ORDER, "VIP删除订单", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                AbToastUtil.showToast(context, jsonObject.optString("message"));
                if (jsonObject.optInt("code") == 200) {
                    // The row leaves the local list, so later rows shift down one index. It is
                    // looked up by orderID, since the list may have changed since the tap.
                    for (int k = 0; k < list.size(); k++) {
                        if (orderID.equals(list.get(k).getOrderID())) {
                            list.remove(k);
                            // Stops after the first match, so only one row with that ID is
                            // removed. Since the loop ends at once, the shifted indexes are never
                            // read.
                            break;
                        }
                    }
                    // Any message code triggers the redraw, so this 2 acts the same as
                    // ADAPTER_UPDATA.
                    mHandler.sendEmptyMessage(2);
                }
            }

        });
    }
}

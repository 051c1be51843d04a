/*
 * Shows a list of video goods and an optional AR goods panel, loaded from the activity goods list
 * endpoint with activity_type 2. Both onResume and pull-to-refresh call loadData, whose callback
 * parses the response into a RecommendVipBean and passes it to refreshView to fill the panel and
 * the adapter. Tapping a row or its buy button opens the video detail screen through
 * toUnityDetails, and tapping the AR panel opens the AR details screen. initView must create the
 * adapter before initListener runs, because the listeners are registered on it.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.bean.ArGoodsBean;
import com.brilavio.driverschool.bean.RecommendVipBean;
import com.brilavio.driverschool.bean.VideoListBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.vip.ARDetailsActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipVideoDetailActivity;
import com.brilavio.driverschool.maininterface.adapter.TwoSubjectsAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityFragment extends BaseFragment {

    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.rv_two)
    RecyclerView rv_two;

    /**
     * Created in initView rather than bound, so it is null until initView runs.
     */
    TwoSubjectsAdapter twoSubjectsAdapter;

    @BindView(R.id.ll_ar)
    View ll_ar;
    @BindView(R.id.tv_ar_price)
    TextView tv_ar_price;
    @BindView(R.id.iv_ar_image)
    ImageView iv_ar_image;
    @BindView(R.id.tv_ar_original)
    TextView tv_ar_original;
    @BindView(R.id.tv_ar_original_tag)
    TextView tv_ar_original_tag;
    @BindView(R.id.v_ar_original_line)
    View v_ar_original_line;
    @BindView(R.id.tv_ar_pin)
    TextView tv_ar_pin;
    @BindView(R.id.tv_ar_buy)
    TextView tv_ar_buy;
    @BindView(R.id.tv_ar_buy_over)
    TextView tv_ar_buy_over;

    /**
     * Replaced on every successful response; refreshView receives it as an argument.
     */
    private RecommendVipBean vipBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unity;
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        rv_two.setLayoutManager(new LinearLayoutManager(getContext()));
        twoSubjectsAdapter = new TwoSubjectsAdapter(getContext());
        // The same value 1 is also sent as the "type" extra to both detail screens.
        twoSubjectsAdapter.setType(1);
        rv_two.setAdapter(twoSubjectsAdapter);
        // Keeps this list out of nested scrolling with its parent.
        rv_two.setNestedScrollingEnabled(false);

        // Only pull-to-refresh is used; loadData sends no paging parameters and fetches the whole
        // list in one request.
        mRefresh.setLoadMoreEnabled(false);
        // Must follow adapter creation, because initListener registers on twoSubjectsAdapter and
        // would hit null otherwise.
        initListener();
    }

    private void initListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();

            }
        });
        ll_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivity(bundle, ARDetailsActivity.class);
            }
        });
        // A row tap and a buy-button tap both pass the same item to toUnityDetails, so they open
        // the same screen.
        twoSubjectsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VipGoodsBean item = twoSubjectsAdapter.getItemData(position);
                toUnityDetails(item);

            }
        });
        twoSubjectsAdapter.setOnBuyClickListener(new TwoSubjectsAdapter.OnBuyClickListener() {
            @Override
            public void onClick(VipGoodsBean item) {
                toUnityDetails(item);
            }
        });
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("activity_type", "2");
        HttpUtils.post(HttpUrl.getInstance().ACTIVITY_GOODS_LIST, "团购", params, new HttpCallBack() {

            @Override
            public void onError(Exception error) {
                // On failure only the spinner stops; the views keep whatever the previous load
                // showed.
                mRefresh.setRefreshing(false);
            }

            @Override
            public void onResponse(JSONObject t) throws JSONException, ParseException {
                mRefresh.setRefreshing(false);
                vipBean = new RecommendVipBean();
                JSONObject data = t.optJSONObject("data");
                ArGoodsBean arGoodsBean = AbJsonUtil.fromJson(data.optString("arGoods"), ArGoodsBean.class);
                ArrayList<VipGoodsBean> video = AbJsonUtil.fromJson(data.optString("videoGoods"), new TypeToken<ArrayList<VipGoodsBean>>() {
                });
                vipBean.setArGoods(arGoodsBean);
                vipBean.setVideoGoods(video);
                // The views update only when videoGoods parses to a list; if it is missing, the AR
                // panel is left unchanged even when arGoods is present.
                if (video != null) {
                    refreshView(vipBean);
                }

            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void refreshView(RecommendVipBean item) {
        if (item.getArGoods() != null) {
            ll_ar.setVisibility(View.VISIBLE);
            // isBuy 1 swaps the buy button for the already-bought label; any other value shows the
            // button, styled by activity status.
            if (item.getArGoods().getIsBuy() == 1) {
                tv_ar_buy.setVisibility(View.GONE);
                tv_ar_buy_over.setVisibility(View.VISIBLE);
            } else {
                tv_ar_buy.setVisibility(View.VISIBLE);
                tv_ar_buy_over.setVisibility(View.GONE);
                // activity status 1: not started yet, 3: finished
                if (item.getArGoods().getActivityStatus() == 1
                        || item.getArGoods().getActivityStatus() == 3) {
                    // Status 1 gets the first gray label and 3 the second; any other status, for
                    // example 2, falls through to the orange button.
                    tv_ar_buy.setBackgroundResource(R.drawable.selector_button_gray);
                    tv_ar_buy.setText(item.getArGoods().getActivityStatus() == 1 ? " 未开始 " : " 已结束 ");
                } else {
                    tv_ar_buy.setBackgroundResource(R.drawable.selector_button_orange);
                    tv_ar_buy.setText("马上开拼");
                }
            }
            // The int is converted to text first, because setText(int) would treat it as a string
            // resource id.
            tv_ar_pin.setText(Integer.toString(item.getArGoods().getGroupPreNum()));
            Tool.getInstance().loadImage(context, item.getArGoods().getGoodsCoverImg(), iv_ar_image);
            tv_ar_price.setText(item.getArGoods().getGoodsAmount());
            // The original price shows only when it is non-empty and differs as a string from the
            // current price. With amount "99", an original of "99" or "" hides it, while "129"
            // shows it with its line and tag. INVISIBLE keeps their space so the layout does not
            // shift.
            if (TextUtils.isEmpty(item.getArGoods().getGoodsOriginalAmount()) ||
                    TextUtils.equals(item.getArGoods().getGoodsOriginalAmount(), item.getArGoods().getGoodsAmount())) {
                tv_ar_original.setVisibility(View.INVISIBLE);
                v_ar_original_line.setVisibility(View.INVISIBLE);
                tv_ar_original_tag.setVisibility(View.INVISIBLE);
            } else {
                tv_ar_original.setVisibility(View.VISIBLE);
                v_ar_original_line.setVisibility(View.VISIBLE);
                tv_ar_original_tag.setVisibility(View.VISIBLE);
                tv_ar_original.setText(item.getArGoods().getGoodsOriginalAmount());
            }
        } else {
            ll_ar.setVisibility(View.GONE);
        }
        // The adapter gets the video list on every refresh, even when the AR panel is hidden.
        twoSubjectsAdapter.notifyDataSetChanged(item.getVideoGoods());
    }


    private void toUnityDetails(VipGoodsBean item) {
        Intent intent = new Intent(context, VipVideoDetailActivity.class);
        intent.putExtra("goodsID", item.getGoodsID());
        // isBuy 0 opens the detail screen in try-to-see mode; any other value sends false.
        intent.putExtra("isTryToSee", item.getIsBuy() == 0);
        // Only the first video's id is passed, and none at all when the list is null or empty.
        if (ListUtils.isNotEmpty(item.getVideoList())) {
            intent.putExtra("videoID", item.getVideoList().get(0).getVideoID());
        }
        intent.putExtra("type", 1);
        startActivity(intent);

    }


    @Override
    public void onResume() {
        super.onResume();
        // The first load happens here, since initView loads nothing, and every later resume
        // fetches fresh state such as isBuy when the user returns from a detail screen.
        loadData();
    }
}

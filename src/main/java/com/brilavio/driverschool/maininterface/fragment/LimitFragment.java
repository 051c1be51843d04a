/*
 * Shows a list of discounted goods: one AR product card on top and a list of video goods below.
 * The list is fetched again each time the fragment resumes and on every pull-to-refresh. loadData
 * posts the request, parses arGoods and videoGoods into a new RecommendVipBean, and passes it to
 * refreshView, which sets visibility, prices and button states. Tapping the AR card opens
 * ARDetailsActivity. Tapping a video row or its buy button opens VipVideoDetailActivity through
 * startVideoDetails.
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

public class LimitFragment extends BaseFragment {

    /**
     * Views of the AR product card; refreshView hides the whole card when the response has no
     * arGoods.
     */
    @BindView(R.id.ll_ar)
    View ll_ar;
    @BindView(R.id.iv_ar_image)
    ImageView iv_ar_image;
    @BindView(R.id.tv_ar_buy)
    TextView tv_ar_buy;
    @BindView(R.id.tv_ar_buy_over)
    TextView tv_ar_buy_over;
    @BindView(R.id.tv_ar_price)
    TextView tv_ar_price;
    @BindView(R.id.tv_ar_original)
    TextView tv_ar_original;
    @BindView(R.id.v_ar_original_line)
    View v_ar_original_line;
    @BindView(R.id.tv_ar_original_tag)
    TextView tv_ar_original_tag;

    /**
     * tr_header is shown only when there are video goods; tv_hint is shown only when there are
     * neither video goods nor an AR product.
     */
    @BindView(R.id.tr_header)
    View tr_header;
    @BindView(R.id.tv_hint)
    View tv_hint;

    @BindView(R.id.rv_two)
    RecyclerView rv_two;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    TwoSubjectsAdapter twoSubjectsAdapter;

    /**
     * Replaced by a new bean on each successful response; it is not merged with earlier results.
     */
    private RecommendVipBean vipBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_limit;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rv_two.setLayoutManager(new LinearLayoutManager(getContext()));
        twoSubjectsAdapter = new TwoSubjectsAdapter(getContext());
        // Type 2 matches the "type" value that the AR click and startVideoDetails pass to the
        // detail screens.
        twoSubjectsAdapter.setType(2);
        rv_two.setAdapter(twoSubjectsAdapter);
        rv_two.setNestedScrollingEnabled(false);
        // Only pull-to-refresh is used, because loadData fetches the whole list in one request.
        mRefresh.setLoadMoreEnabled(false);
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
                bundle.putInt("type", 2);
                startActivity(bundle, ARDetailsActivity.class);
            }
        });

        // A row tap and the row's buy button both go to the same detail screen; purchase state is
        // passed on as isTryToSee.
        twoSubjectsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VipGoodsBean vipGoodsBean = twoSubjectsAdapter.getItemData(position);
                startVideoDetails(vipGoodsBean);
            }
        });

        twoSubjectsAdapter.setOnBuyClickListener(new TwoSubjectsAdapter.OnBuyClickListener() {
            @Override
            public void onClick(VipGoodsBean bean) {
                startVideoDetails(bean);
            }
        });
    }

    private void loadData() {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("activity_type", "3");
        HttpUtils.post(HttpUrl.getInstance().ACTIVITY_GOODS_LIST, "团购", parameter, new HttpCallBack() {

            @Override
            public void onError(Exception error) {
                // On error only the spinner stops, and the card and list keep showing whatever the
                // last successful load set.
                mRefresh.setRefreshing(false);
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // The spinner stops before parsing, so a parse exception below still leaves it
                // stopped.
                mRefresh.setRefreshing(false);
                vipBean = new RecommendVipBean();
                JSONObject data = response.optJSONObject("data");
                ArGoodsBean arGoodsBean = AbJsonUtil.fromJson(data.optString("arGoods"), ArGoodsBean.class);
                ArrayList<VipGoodsBean> videoGoodses = AbJsonUtil.fromJson(data.optString("videoGoods"), new TypeToken<ArrayList<VipGoodsBean>>() {
                });
                vipBean.setArGoods(arGoodsBean);
                vipBean.setVideoGoods(videoGoodses);

                // refreshView runs only when videoGoods parsed to a non-null list; otherwise the
                // screen is left unchanged, even if arGoods came back.
                if (videoGoodses != null)
                    refreshView(vipBean);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void refreshView(RecommendVipBean vipBean) {
        if (vipBean.getArGoods() != null) {
            ll_ar.setVisibility(View.VISIBLE);
            // isBuy 1 shows the bought label. For any other value, activityStatus 1 gives a grey "
            // 未开始 " (not started) button and 3 a grey " 已结束 " (ended) button. Every other status,
            // 2 included, gives the orange buy button.
            if (vipBean.getArGoods().getIsBuy() == 1) {
                //已购买
                tv_ar_buy.setVisibility(View.GONE);
                tv_ar_buy_over.setVisibility(View.VISIBLE);
            } else {
                //未购买
                tv_ar_buy.setVisibility(View.VISIBLE);
                tv_ar_buy_over.setVisibility(View.GONE);
                if (vipBean.getArGoods().getActivityStatus() == 1 || vipBean.getArGoods().getActivityStatus() == 3) {
                    tv_ar_buy.setBackgroundResource(R.drawable.selector_button_gray);
                    tv_ar_buy.setText(vipBean.getArGoods().getActivityStatus() == 1 ? " 未开始 " : " 已结束 ");
                } else {
                    tv_ar_buy.setBackgroundResource(R.drawable.selector_button_orange);
                    tv_ar_buy.setText("马上抢购");
                }
            }

            Tool.getInstance().loadImage(context, vipBean.getArGoods().getGoodsCoverImg(), iv_ar_image);
            tv_ar_price.setText(vipBean.getArGoods().getGoodsAmount());
            // The original price is shown only if it is non-empty and differs from the current
            // price as text. For example, "59" vs "39" shows it and "59" vs "59" hides it, but
            // "59" vs "59.00" counts as different.
            if (!TextUtils.isEmpty(vipBean.getArGoods().getGoodsOriginalAmount()) && !TextUtils.equals(vipBean.getArGoods().getGoodsOriginalAmount(), vipBean.getArGoods().getGoodsAmount())) {
                tv_ar_original.setVisibility(View.VISIBLE);
                v_ar_original_line.setVisibility(View.VISIBLE);
                tv_ar_original_tag.setVisibility(View.VISIBLE);
                tv_ar_original.setText(vipBean.getArGoods().getGoodsOriginalAmount());
            } else {
                // INVISIBLE rather than GONE keeps the space of these views, so the price row
                // keeps the same layout whether or not an original price is shown.
                tv_ar_original.setVisibility(View.INVISIBLE);
                v_ar_original_line.setVisibility(View.INVISIBLE);
                tv_ar_original_tag.setVisibility(View.INVISIBLE);
            }
        } else {
            ll_ar.setVisibility(View.GONE);
        }

        if (ListUtils.isEmpty(vipBean.getVideoGoods())) {
            tr_header.setVisibility(View.GONE);
            // Example: no video goods and no AR product shows the hint, while no video goods but
            // an AR product hides both header and hint.
            tv_hint.setVisibility(vipBean.getArGoods() == null ? View.VISIBLE : View.GONE);
        } else {
            tr_header.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.GONE);
        }

        // The list goes to the adapter even when it is empty, so old rows are cleared.
        twoSubjectsAdapter.notifyDataSetChanged(vipBean.getVideoGoods());
    }

    private void startVideoDetails(VipGoodsBean vipGoodsBean) {
        Intent intent = new Intent(context, VipVideoDetailActivity.class);
        intent.putExtra("goodsID", vipGoodsBean.getGoodsID());
        // Try-to-see is true only when isBuy is exactly 0; any other value, such as 1, opens the
        // screen as bought.
        intent.putExtra("isTryToSee", vipGoodsBean.getIsBuy() == 0);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume means that returning from a detail screen fetches the list again
        // and picks up any change in purchase state.
        loadData();
    }
}

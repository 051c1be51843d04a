/*
 * Shows the subject-three home screen, a list of video goods fetched by GET on every resume and on
 * pull-to-refresh. A header and a "more" link are visible only while that list has items. Tapping
 * an item or its buy button opens the video detail screen with the goods id and a try-to-see flag.
 * Two annotated click targets open a web page for the exam room and the video list for subject
 * type "3".
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.bean.RecommendVipBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.practice.WebViewActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipExamRoomVideoActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipVideoDetailActivity;
import com.brilavio.driverschool.maininterface.adapter.TwoSubjectsAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreeSubjectsFragment extends BaseFragment {

    @BindView(R.id.tr_header)
    View tr_header;
    @BindView(R.id.tv_more_video)
    TextView tv_more_video;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.rv_two)
    RecyclerView rv_two;
    /**
     * Last parsed response body, null when the reply had no "data" object.
     */
    private RecommendVipBean data;
    TwoSubjectsAdapter twoSubjectsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_three_subjects;
    }


    @Override
    protected void initView(View v, Bundle state) {
        rv_two.setLayoutManager(new LinearLayoutManager(getContext()));
        twoSubjectsAdapter = new TwoSubjectsAdapter(getContext());
        rv_two.setAdapter(twoSubjectsAdapter);
        // With nested scrolling off, the list moves with the surrounding content instead of
        // scrolling on its own.
        rv_two.setNestedScrollingEnabled(false);
        // Only pull-to-refresh is used, because each reply carries the whole list.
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
        twoSubjectsAdapter.setOnBuyClickListener(new TwoSubjectsAdapter.OnBuyClickListener() {
            @Override
            public void onClick(VipGoodsBean goodsBean) {
                Intent intent = new Intent(context, VipVideoDetailActivity.class);
                intent.putExtra("goodsID", goodsBean.getGoodsID());
                // isTryToSee is true only when getIsBuy() returns 0, and any other value counts as
                // bought; the item listener below builds the same intent.
                intent.putExtra("isTryToSee", goodsBean.getIsBuy() == 0);
                startActivity(intent);
            }
        });
        twoSubjectsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VipGoodsBean goodsBean = twoSubjectsAdapter.getItemData(position);
                Intent intent = new Intent(context, VipVideoDetailActivity.class);
                intent.putExtra("goodsID", goodsBean.getGoodsID());
                intent.putExtra("isTryToSee", goodsBean.getIsBuy() == 0);
                startActivity(intent);
            }
        });
    }

    private void loadData() {
        // No request is sent while the base class field view is null.
        if (view == null) {
            return;
        }
        HttpUtils.get(HttpUrl.getInstance().SUBJECT_THREE_HOME, "科目三", new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (jsonObject.optInt("code") == 200) {
                    // A missing "data" object leaves data null, which falls into the empty state
                    // below.
                    data = jsonObject.optJSONObject("data") == null ? null : (RecommendVipBean) AbJsonUtil.fromJson(jsonObject.optJSONObject("data").toString(), RecommendVipBean.class);
                    // The empty state shows the hint, hides the header and the more link, and
                    // clears the adapter by passing null.
                    if (data != null && ListUtils.isNotEmpty(data.getVideoGoods())) {
                        tv_hint.setVisibility(View.GONE);
                        tr_header.setVisibility(View.VISIBLE);
                        tv_more_video.setVisibility(View.VISIBLE);
                        twoSubjectsAdapter.notifyDataSetChanged(data.getVideoGoods());
                    } else {
                        tv_hint.setVisibility(View.VISIBLE);
                        tr_header.setVisibility(View.GONE);
                        tv_more_video.setVisibility(View.GONE);
                        twoSubjectsAdapter.notifyDataSetChanged(null);
                    }
                } else {
                    // A non-200 code shows the server's message and leaves the current list on
                    // screen.
                    AbToastUtil.showToast(context, jsonObject.optString("message"));
                }
                // The refresh indicator stops for every reply, as it does in onError.
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Unlike the throttled list in QuestionsFragment, every resume sends a new request here.
        loadData();
    }

    @OnClick({R.id.iv_vip_oa, R.id.tv_more_video})
    public void onClick(View view) {
        // Both ids reach this method through the click listeners set up in the binding class.
        switch (view.getId()) {
            case R.id.iv_vip_oa:
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("webviewURL", HttpUrl.getInstance().VIP_SUBJECTS_THREE);
                intent.putExtra("title", "科目三考场");
                startActivity(intent);
                break;

            case R.id.tv_more_video:
                Bundle bundle = new Bundle();
                bundle.putString("subjectType", "3");
                startActivity(bundle, VipExamRoomVideoActivity.class);
                break;
        }
    }
}

/*
 * Shows one paged list of VIP goods whose kind is fixed by the constructor's type, fetches pages
 * from one of three endpoints, and routes item taps to question, exam or video screens. loadData
 * posts the area ids, page and subject type. Its callback replaces the list for page 1 or appends
 * later pages, and it advances the shared page counter only on non-empty replies. Pull-to-refresh
 * resets page to 1 and load-more keeps it. onResume reloads types 1, 4 and 5 each time, while
 * refreshData reloads any type only after setAddress has stored a new area.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.bean.RecommendVipBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.paid.VipGoodsDetailsActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipQuestionsStartActivity;
import com.brilavio.driverschool.maininterface.activity.practice.StartRealTestActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipVideoDetailsActivity;
import com.brilavio.driverschool.maininterface.adapter.VipGoodsAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnLoadMoreListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipGoodsListFragment extends BaseFragment {
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    private VipGoodsAdapter vipGoodsAdapter;
    private String provinceId = "";//省ID
    private String cityId = "";//市ID
    /**
     * Next page to request, where 1 means the next reply replaces the list. It becomes 2 after a
     * non-empty first page, then grows by one per non-empty appended page, e.g. 1, 2, 3 after two
     * pages with items.
     */
    private int page = 1;
    @BindView(R.id.ll_hint)
    View ll_hint;
    /**
     * Chooses the endpoint, the reply format, the subject_type value and the tap target. Types 1,
     * 4 and 5 read data.goodsList, and any other value reads data as RecommendVipBean. Types 2 and
     * 3 use the video endpoint, 5 the explain-video one, and all others the question list.
     */
    private int type;
    /**
     * Starts true so the first refreshData loads. loadData clears it and setAddress sets it again,
     * so refreshData does nothing until the area changes.
     */
    private boolean isAddressChange = true;//地址是否有修改

    public VipGoodsListFragment(int type) {
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_goods_list;
    }

    private void initListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before loadData makes the reply replace the list rather than
                // append to it.
                page = 1;
                loadData();
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Keeps page as it is, so this asks for the page after the last non-empty one.
                // After an empty first page, page is still 1, so this reloads and replaces the
                // list.
                loadData();
            }
        });


        vipGoodsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VipGoodsBean vipGoodsBean = vipGoodsAdapter.getItemData(position);
                // Types 1 and 4: bought goods open StartRealTestActivity with no extras when the
                // goods type is "24" or "21", and VipQuestionsStartActivity otherwise. Goods not
                // bought open VipGoodsDetailsActivity. The two screens read the id under different
                // keys, goods_id and goodsID.
                if (type == 1 || type == 4) {
                    Bundle bundle;
                    bundle = new Bundle();
                    if (vipGoodsBean.getIsBuy() == 1) {
                        if (TextUtils.equals(vipGoodsBean.getGoodsType(), "24") || TextUtils.equals(vipGoodsBean.getGoodsType(), "21")) {//模拟考试
                            startActivity(StartRealTestActivity.class);
                        } else {
                            bundle.putString("order_question_id", vipGoodsBean.getOrderQuestionID());
                            bundle.putString("goods_id", vipGoodsBean.getGoodsID());
                            bundle.putString("title", vipGoodsBean.getGoodsTitle());

                            startActivity(bundle, VipQuestionsStartActivity.class);
                        }
                    } else {
                        bundle.putString("goodsID", vipGoodsBean.getGoodsID());
                        startActivity(bundle, VipGoodsDetailsActivity.class);
                    }
                    // The event label depends only on type, so it is sent whether or not the goods
                    // were bought.
                    if (type == 1) {
                        context.umengEvent("vipListClick", "vip_question_single_course_list_one");
                    } else {
                        context.umengEvent("vipListClick", "vip_question_single_course_list_four");
                    }
                } else if (type == 5) {
                    Intent intent = new Intent(context, VipVideoDetailsActivity.class);
                    intent.putExtra("goodsID", vipGoodsBean.getGoodsID());
                    intent.putExtra("type", 5);
                    startActivity(intent);
                } else {//视频
                    Intent intent = new Intent(context, VipVideoDetailsActivity.class);
                    intent.putExtra("goodsID", vipGoodsBean.getGoodsID());
                    intent.putExtra("isTryToSee", true);
                    startActivity(intent);

                    // Any type other than 1, 2, 4 or 5 gets the list_three label, including 3.
                    if (type == 2) {
                        context.umengEvent("vipListClick", "vip_single_video_More_clicks_list_two");
                    } else {
                        context.umengEvent("vipListClick", "vip_single_video_More_clicks_list_three");
                    }
                }
            }
        });
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        // The adapter must exist before initListener runs, because initListener attaches the item
        // click listener to it.
        vipGoodsAdapter = new VipGoodsAdapter(context);
        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        swipe_target.setAdapter(vipGoodsAdapter);
        initListener();
    }

    /**
     * 获取数据
     */
    public void loadData() {
        // Cleared before the request is sent, so a setAddress made while the request is running
        // marks the area changed again and the next refreshData reloads.
        isAddressChange = false;
        String path = HttpUrl.getInstance().GOODS_QUESTION_LIST;
        if (type == 2 || type == 3) {//视频
            path = HttpUrl.getInstance().VIP_VIDEO_GOODS;
        } else if (type == 5) {//视频
            path = HttpUrl.getInstance().VIP_EXPLAIN_VIDEO_LIST;
        }
        Map<String, String> map = new HashMap<>();
        map.put("province_id", provinceId);
        map.put("city_id", cityId);
        // Captures the page this request asks for, so the callback can tell a replace from an
        // append even if page changes before the reply.
        final int requestPage = page;
        map.put("page", page + "");
        // Type 5 sends the stored subjectType preference, default "1". Other types send their own
        // number, e.g. type 4 sends "4".
        map.put("subject_type", type == 5 ? SharedPreferencesUtils.get("subjectType", "1") : type + "");
        HttpUtils.post(path, "", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                // mRefresh is null once the view binding is cleared, so an error arriving after
                // the views are gone skips the spinners.
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                    mRefresh.setLoadingMore(false);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                // A reply with any other code leaves the list, hint and page untouched, and only
                // the spinners and loading dialog are ended below.
                if (jsonObject.optInt("code") == 200) {
                    // Any parse or view error inside is caught and printed, so the code after the
                    // catch still stops the spinners.
                    try {
                        if (type == 1 || type == 4 || type == 5) {
                            JSONObject jsonData = jsonObject.optJSONObject("data");
                            Gson gson = new Gson();
                            ArrayList<VipGoodsBean> goodsBeans = gson.fromJson(jsonData.optString("goodsList"), new TypeToken<ArrayList<VipGoodsBean>>() {
                            }.getType());
                            if (requestPage == 1) {
                                vipGoodsAdapter.notifyDataSetChanged(goodsBeans);
                                if (ListUtils.isNotEmpty(goodsBeans)) {
                                    ll_hint.setVisibility(View.GONE);
                                    // Set to 2 outright, so the next load-more asks for page 2
                                    // whatever page held when this reply came in.
                                    page = 2;
                                } else {
                                    ll_hint.setVisibility(View.VISIBLE);
                                }
                            } else if (requestPage == page) {
                                // On later pages the hint is hidden even when nothing comes back.
                                // An empty page only shows a toast and page does not advance. A
                                // later page whose list was reloaded meanwhile is dropped.
                                ll_hint.setVisibility(View.GONE);
                                if (goodsBeans.size() > 0) {
                                    vipGoodsAdapter.addItems(goodsBeans);
                                    page++;
                                } else {
                                    AbToastUtil.showToast(context, "没有更多数据");
                                }
                            }
                        } else {
                            // Types 2 and 3, and any value outside 1, 4 and 5, parse the whole
                            // data object and page through its videoGoods list with the same
                            // replace-or-append rules.
                            RecommendVipBean vipGoodsBeans = AbJsonUtil.fromJson(jsonObject.optJSONObject("data").toString(), RecommendVipBean.class);
                            if (requestPage == 1) {
                                vipGoodsAdapter.notifyDataSetChanged(vipGoodsBeans.getVideoGoods());
                                if (ListUtils.isNotEmpty(vipGoodsBeans.getVideoGoods())) {
                                    ll_hint.setVisibility(View.GONE);
                                    page = 2;
                                } else {
                                    ll_hint.setVisibility(View.VISIBLE);
                                }
                            } else if (requestPage == page) {
                                ll_hint.setVisibility(View.GONE);
                                if (vipGoodsBeans.getVideoGoods().size() > 0) {
                                    vipGoodsAdapter.addItems(vipGoodsBeans.getVideoGoods());
                                    page++;
                                } else {
                                    AbToastUtil.showToast(context, "没有更多数据");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs for every reply, code 200 or not, so both spinners and the loading dialog
                // end after each request.
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                    mRefresh.setLoadingMore(false);
                }
                dismissLoadingDialog();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Types 1, 4 and 5 reload from page 1 on every resume. Types 2 and 3 keep their list here
        // and load through refreshData or the swipe gestures.
        if (type == 1 || type == 4 || type == 5) {
            page = 1;
            loadData();
        }
    }

    /**
     * 判断是否有区域属性
     */
    public void refreshData() {
        // Loads from page 1 only while isAddressChange is set, e.g. setAddress followed by
        // refreshData twice sends one request.
        if (isAddressChange) {
            page = 1;
            loadData();
        }
    }

    /**
     * Only stores the area and flags it as changed; nothing is fetched until refreshData or
     * another load runs.
     */
    public void setAddress(String provinceId, String cityId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        isAddressChange = true;
    }
}

/*
 * Shows a pull-to-refresh list of purchased VIP goods, and the type passed to the constructor
 * decides whether it holds package contents, bought videos or paged question courses. onResume and
 * the refresh listener each pick one of three loaders. Each loader requests JSON, parses it with
 * Gson into VipGoodsBean lists, replaces or appends the adapter data, then stops the refresh
 * spinners and loading dialog. The page field is shared by onResume, refresh and load-more so
 * question pages are fetched in order. For type 0, bought videos are appended after the first
 * question page, and clicks route each bean to a details, exam or question-start screen.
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
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.paid.VipGoodsDetailsActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipQuestionsStartActivity;
import com.brilavio.driverschool.maininterface.activity.practice.StartRealTestActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipVideoDetailsActivity;
import com.brilavio.driverschool.maininterface.adapter.VipBoughtAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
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

public class VipBoughtFragment extends BaseFragment{

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    private VipBoughtAdapter vipBoughtAdapter;
    //决定加载的数据：3、4 套餐，2 视频，其余题目
    private int type;
    /**
     * Sent as order_question_id when type is 3; it must be set through setOrderQuestionID before
     * the fragment resumes, because onResume starts the package request.
     */
    private String orderQuestionID;
    /**
     * Goods id sent by loadPackageData for types 3 and 4; it must be set through setGoodsID before
     * onResume.
     */
    private String goodsID;
    /**
     * Next question page to request; reset to 1 on resume and on refresh, and advanced only inside
     * a successful question response.
     */
    public int page;//页数

    public VipBoughtFragment(int type) {
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_bought;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        vipBoughtAdapter = new VipBoughtAdapter(context);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        swipe_target.setLayoutManager(mLayoutManager);
        swipe_target.setAdapter(vipBoughtAdapter);

        initListener();
    }

    /**
     * Prepares beans in place: flags each as video or not, marks it valid so clicks skip the
     * goods-details branch, and for video beans takes the first video's id. Items whose title
     * contains "AR" are collected, then removed from the same list after the loop, because
     * removing during a for-each would throw ConcurrentModificationException. Example: titles [A,
     * AR1, B] return [A, B]. Every title must be non-null, since contains is called on each.
     */
    private ArrayList<VipGoodsBean> getVipBoughtData(ArrayList<VipGoodsBean> list, boolean video) {
        ArrayList<VipGoodsBean> arList=new ArrayList<>();
        for (VipGoodsBean vipBoughtBean : list) {
            if (vipBoughtBean.getGoodsTitle().contains("AR")) arList.add(vipBoughtBean);
            vipBoughtBean.setVideo(video);
            vipBoughtBean.setIsValid(1);
            if (video) {
                // A null or empty video list leaves videoID unset.
                if (vipBoughtBean.getVideoList() != null && !vipBoughtBean.getVideoList().isEmpty()) vipBoughtBean.setVideoID(vipBoughtBean.getVideoList().get(0).getVideoID());
            } else
                vipBoughtBean.setOrderQuestionID(vipBoughtBean.getOrderQuestionID());
        }
        for (VipGoodsBean vipBoughtBean : arList) {
            list.remove(vipBoughtBean);
        }
        return list;
    }

    private void initListener() {

        // Order matters: goods types "34" and "31" are checked first, so those beans always open
        // video details with type 5 even when invalid; then validity, the video flag, the exam
        // goods types and finally the question start screen.
        vipBoughtAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VipGoodsBean vipGoodsBean = vipBoughtAdapter.getItemData(position);
                if (TextUtils.equals(vipGoodsBean.getGoodsType(), "34") || TextUtils.equals(vipGoodsBean.getGoodsType(), "31")) {
                    Intent intent = new Intent(context, VipVideoDetailsActivity.class);
                    intent.putExtra("goodsID", vipGoodsBean.getGoodsID());
                    intent.putExtra("type", 5);
                    startActivity(intent);
                } else if (vipGoodsBean.getIsValid() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsID", vipGoodsBean.getGoodsID());
                    startActivity(bundle, VipGoodsDetailsActivity.class);
                } else if (vipGoodsBean.isVideo()) {
                    Intent intent = new Intent(context, VipVideoDetailsActivity.class);
                    intent.putExtra("goodsID", vipGoodsBean.getGoodsID());
                    startActivity(intent);
                } else if (TextUtils.equals(vipGoodsBean.getGoodsType(), "24") || TextUtils.equals(vipGoodsBean.getGoodsType(), "21")) {
                    // The stored subject type defaults to "1" when absent. For subject "1", goods
                    // type 24 is gated by isTimeStudy("4") and type 21 goes straight through; for
                    // other subjects type 21 is gated by isTimeStudy("1") and type 24 goes
                    // through. A true result aborts the launch.
                    if ("1".equals(SharedPreferencesUtils.get("subjectType", "1"))) {
                        if (!TextUtils.equals(vipGoodsBean.getGoodsType(), "21")) {
                            // The cast requires the hosting activity to be a
                            // BaseFloatViewActivity; any other host throws ClassCastException
                            // here.
                            if (((BaseFloatViewActivity) context).isTimeStudy("4")) return;
                        }
                        startActivity(StartRealTestActivity.class);
                    } else {
                        if (!TextUtils.equals(vipGoodsBean.getGoodsType(), "24")) {
                            if (((BaseFloatViewActivity) context).isTimeStudy("1")) return;
                        }
                        startActivity(StartRealTestActivity.class);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_question_id", vipGoodsBean.getOrderQuestionID());
                    bundle.putString("goods_id", vipGoodsBean.getGoodsID());
                    bundle.putString("title", vipGoodsBean.getGoodsTitle());
                    startActivity(bundle, VipQuestionsStartActivity.class);
                }
            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Mirrors onResume's choice of loader, but only the question branch resets page,
                // so a pull reloads from the first page.
                if (type == 3 || type == 4) {
                    loadPackageData();
                } else if (type == 2) {
                    loadVideoData(false);
                } else {
                    page = 1;
                    loadQuestionData();
                }
            }
        });
        // Only the question lists (types 0 and 1) are paged, so load-more is disabled for package
        // and video lists.
        if (type == 1 || type == 0) {
            mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Uses the current page without resetting it, so it asks for the page after
                    // the last one that loaded.
                    loadQuestionData();
                }
            });
        } else {
            mRefresh.setLoadMoreEnabled(false);
        }
    }

    public void addItems(ArrayList<VipGoodsBean> items) {
        vipBoughtAdapter.addItems(items);
    }

    public void dismissLoading() {
        // Network callbacks can arrive after unbind has set the bound fields to null, hence the
        // check.
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            mRefresh.setLoadingMore(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset before every loader, though only loadQuestionData reads it.
        page = 1;
        if (type == 3 || type == 4) {
            loadPackageData();
        } else if (type == 2) {
            loadVideoData(false);
        } else {
            loadQuestionData();
        }
    }

    public void loadPackageData() {
        Map<String, String> param = new HashMap<>();
        String url;
        if (type == 3) {
            //题目
            url = HttpUrl.getInstance().PACKAGE_GOODS_INFO;
            // Type 3 asks for the question goods in a package, keyed by both ids; type 4 asks for
            // the package's videos by goods id alone.
            param.put("order_question_id", orderQuestionID);
            param.put("package_goods_id", goodsID);
        } else {
            //视频
            url = HttpUrl.getInstance().VIDEO_PACKAGE_INFO;
            param.put("goods_id", goodsID);
        }

        HttpUtils.post(url, "", param, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // A non-200 code leaves the list unchanged; the spinners are stopped either way.
                if (response.optInt("code") == 200) {
                    try {
                        if (type == 3) {
                            JSONObject dataObject = response.optJSONObject("data");
                            Gson gson = new Gson();
                            ArrayList<VipGoodsBean> findOrderList = gson.fromJson(dataObject.optString("list"), new TypeToken<ArrayList<VipGoodsBean>>() {
                            }.getType());
                            ArrayList<VipGoodsBean> vipBoughtData = getVipBoughtData(findOrderList, false);
                            vipBoughtAdapter.notifyDataSetChanged(vipBoughtData);
                        } else {
                            JSONObject dataObject = response.optJSONObject("data");
                            Gson gson = new Gson();
                            ArrayList<VipGoodsBean> findOrderList = gson.fromJson(dataObject.optString("goodsList"), new TypeToken<ArrayList<VipGoodsBean>>() {
                            }.getType());
                            ArrayList<VipGoodsBean> vipBoughtData = getVipBoughtData(findOrderList, true);
                            vipBoughtAdapter.notifyDataSetChanged(vipBoughtData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dismissLoading();
                dismissLoadingDialog();
            }

            @Override
            public void onError(Exception e) {
                dismissLoading();
                dismissLoadingDialog();
            }
        });
    }

    public void loadQuestionData() {
        Map<String, String> param = new HashMap<>();
        param.put("page", "" + page);
        HttpUtils.post(HttpUrl.getInstance().QUESTION_GOODS_LIST, "已购VIP题目课程列表", param, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // Captured before the page counter changes, so the type 0 check below knows
                // whether this response was for the first page.
                boolean firstPage = page == 1;
                if (response.optInt("code") == 200) {
                    try {
                        JSONObject dataObject = response.optJSONObject("data");
                        Gson gson = new Gson();
                        ArrayList<VipGoodsBean> uncompletedTasks = gson.fromJson(dataObject.optString("list"), new TypeToken<ArrayList<VipGoodsBean>>() {
                        }.getType());
                        // Page 1 replaces the list and always advances, even when empty; later
                        // pages advance only when they return items, so after an empty page the
                        // next load-more asks for the same page again.
                        if (page == 1) {
                            vipBoughtAdapter.notifyDataSetChanged(uncompletedTasks);
                            page++;
                        } else {
                            if (uncompletedTasks.size() > 0) {
                                vipBoughtAdapter.addItems(uncompletedTasks);
                                page++;
                            }else{
                                AbToastUtil.showToast(context,"没有更多数据");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Example: resume sets page 1, a 200 response parsed without error moves page to
                // 2, so firstPage && page == 2 holds and loadVideoData(true) runs once. A failed
                // first page leaves page at 1 and skips it, and later pages have firstPage false.
                if (type ==0){
                    if (firstPage && page == 2) {
                        loadVideoData(true);
                    }
                }
                dismissLoading();
                dismissLoadingDialog();
            }

            @Override
            public void onError(Exception e) {
                dismissLoading();
                dismissLoadingDialog();
            }
        });
    }

    public void loadVideoData(boolean isAddItems) {
        HttpUtils.get(HttpUrl.getInstance().BUY_VIDEO_GOODS, "VIP已购视频", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    JSONObject data = response.optJSONObject("data");
                    ArrayList<VipGoodsBean> buyVideoGoods = AbJsonUtil.fromJson(data.optString("buyVideoGoods"), new TypeToken<ArrayList<VipGoodsBean>>() {
                    });
                    // A null parse result is skipped, leaving the list as it was.
                    if (buyVideoGoods != null) {
                        ArrayList<VipGoodsBean> vipBoughtData = getVipBoughtData(buyVideoGoods, true);
                        // true appends after the question items (type 0); false replaces the whole
                        // list (type 2 and refresh).
                        if (isAddItems)
                            vipBoughtAdapter.addItems(vipBoughtData);
                        else
                            vipBoughtAdapter.notifyDataSetChanged(vipBoughtData);
                    }
                } else {
                    // Shows the server's own message text.
                    AbToastUtil.showToast(context, response.optString("message"));
                }
                dismissLoading();
                dismissLoadingDialog();
            }

            @Override
            public void onError(Exception e) {
                dismissLoading();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Lets the owner replace the list directly; ignored before initView has created the adapter.
     */
    public void notifyDataSetChanged(ArrayList<VipGoodsBean> buyQuestionGoods) {
        if (vipBoughtAdapter != null)
            vipBoughtAdapter.notifyDataSetChanged(buyQuestionGoods);
    }

    public void setOrderQuestionID(String orderQuestionID) {
        this.orderQuestionID = orderQuestionID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }
}

/*
 * Shows one page-by-page list of collected videos for the "type" given to newInstance, with
 * pull-to-refresh, load-more, tap-to-play and swipe-to-remove. Every fetch goes through getData,
 * which posts the type and the current page; page 1 replaces the shared list and later pages
 * append to it. The adapter, the click handlers and cancelCollect all index into that same list.
 * onCreate must find the "type" argument, and the bound views must exist before a fetch runs;
 * onResume starts a fetch each time. Empty and network-error states switch the MultipleStatusView
 * and turn the swipe layout's gestures on or off.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAppFragment;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.bean.CollectVideobean;
import com.brilavio.driverschool.bean.EB_MyCollect_toClear_Video;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.video.CCVideoDetailActivity;
import com.brilavio.driverschool.maininterface.activity.video.VideoDetailActivity;
import com.brilavio.driverschool.maininterface.adapter.CollectVideoAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.MultipleStatusView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnLoadMoreListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectVideoFragment extends BaseAppFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Holds the ButterKnife binding until it is released in onDestroy.
     */
    Unbinder mUnbind;
    SwipeMenuCreator creator;
    @BindView(R.id.swipe_target)
    SwipeMenuListView swipe_target;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    private Activity mActivity;
    /**
     * Replaced in onCreate by the argument and sent as the "type" parameter on every list request.
     */
    String type = "1";
    /**
     * Current page: refresh, resume and retry keep or reset it to 1, and load-more adds one before
     * fetching.
     */
    int page = 1;
    int totalpage = 0;
    /**
     * Backing rows shared with the adapter; a row's list position is the position passed to the
     * click and swipe-menu callbacks.
     */
    private List<CollectVideobean.ListBean> list = new ArrayList<>();
    private CollectVideoAdapter adapter;
    /**
     * Written by the scroll listener and read only to decide whether an empty later page shows the
     * "no more" toast.
     */
    private boolean isShowAll = true;    //列表是否能全部显示
    /**
     * Set again by the retry listener and cleared in onComplete only if the loading dialog was
     * showing.
     */
    private boolean isFirstShow = true;  //第一次加载

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // getArguments() is null unless the fragment was built through newInstance, so this line
        // needs that factory.
        type = getArguments().getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout must contain swipe_target, mRefresh and multiple_status_view, or
        // ButterKnife.bind throws.
        View view = inflater.inflate(R.layout.fragment_collect_test_ques, null);
        mUnbind = ButterKnife.bind(this, view);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);

        // Adds a single red item 90dp wide; it arrives as index 0 in the menu click listener
        // below.
        creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity());
                openItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                openItem.setWidth(Tool.getInstance().dp2px(getActivity(), 90.0F));
                openItem.setTitle("删除");
                openItem.setTitleSize(15);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };
        // The footer is one extra row after the data rows, so its position equals list.size().
        View listviewfooter = LayoutInflater.from(getActivity())
                .inflate(R.layout.include_listviewfooter, null);
        swipe_target.addFooterView(listviewfooter);
        adapter = new CollectVideoAdapter(getActivity());
        swipe_target.setAdapter(adapter);
        swipe_target.setMenuCreator(creator);
        swipe_target.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Skips clicks on the footer row, whose position is list.size().
                if (position >= list.size()) {
                    return;
                }
                //已删除的视频无法播放
                if (list.get(position).isDelete()) {
                    AbToastUtil.showToast(getActivity(), "视频已删除");
                    return;
                }
                // The CC_VIDEO flag chooses which detail screen opens; both receive the row's sub
                // ID as "video_id".
                if (DriverApplication.CC_VIDEO) {
                    Intent intent1 = new Intent(getActivity(), CCVideoDetailActivity.class);//CC视频播放详情页
                    intent1.putExtra("video_id", list.get(position).getSubID());
                    getActivity().startActivity(intent1);
                } else {
                    Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                    intent.putExtra("video_id", list.get(position).getSubID());
                    getActivity().startActivity(intent);
                }
            }
        });
        swipe_target.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer; for example, 5 visible of 12 rows gives
                // false, and 4 of 4 gives true.
                if (visibleItemCount < totalItemCount) {
                    isShowAll = false;
                } else {
                    isShowAll = true;
                }
            }
        });
        swipe_target.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item; returning false lets the swipe menu close after
                // the click.
                switch (index) {
                    case 0:
                        cancelCollect(position);
                        break;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here nulls the view fields, which is why the HTTP callbacks check
        // multiple_status_view and mRefresh for null.
        mUnbind.unbind();
    }

    @Override
    public void onLoadMore() {
        page++;
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next response replace the list instead of appending.
        page = 1;
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume, starting again from the first page.
        page = 1;
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_MyCollect_toClear_Video event) {
        //一键清空后显示空视图
        list.clear();
        // Only the local rows are cleared here; no request is sent.
        adapter.notifyDataSetChanged();
        showNoData();
    }


    // 使用Fragment静态函数的方式创建Fragment对象
    public static final CollectVideoFragment newInstance(String type) {
        CollectVideoFragment f = new CollectVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Both gestures stay off until a later response brings rows and turns them on again.
     */
    public void showNoData() {
        multiple_status_view.setVisibility(View.VISIBLE);
        mRefresh.setLoadMoreEnabled(false);
        mRefresh.setRefreshEnabled(false);
        multiple_status_view.showEmpty(R.mipmap.shoucang, "没有收藏癖的你，去哪里找回忆？");
    }


    /**
     * 无网络时的重试点击事件
     */
    public class CustomOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The retry keeps the current page value and brings back the loading message.
            multiple_status_view.hintAllLayout();
            isFirstShow = true;
            getData();
        }
    }

    public void getData() {
        // Only the message is set here, and only on the first load or after a retry.
        if (isFirstShow) {
            loadingDialog.setMessage("加载中...");
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page + "");
        HttpUtils.post(HttpUrl.getInstance().MY_COLLECTION, "我的收藏", map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // Runs first so the dialog and the refresh and load-more spinners stop for every
                // response, including non-200 codes.
                onComplete();
                if (multiple_status_view == null) {
                    return;
                }
                // Any other code leaves the list and the views unchanged.
                if (response.optInt("code") == 200) {
                    JSONObject object2 = response.optJSONObject("data");
                    // The "list" array under "data" is parsed with Gson into row beans through the
                    // TypeToken.
                    List<CollectVideobean.ListBean> listload = AbJsonUtil.fromJson(object2.optJSONArray("list").toString(),
                            new TypeToken<ArrayList<CollectVideobean.ListBean>>() {
                            });
                    // For example, page 1 with 10 rows then page 2 with 10 rows leaves 20 rows; a
                    // new page 1 starts again from its own rows.
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(listload);
                    if (list.size() <= 0) {
                        showNoData();
                    } else {
                        // The toast shows only when a later page is empty and the rows overflow
                        // the screen, e.g. page 3 returns 0 rows while 12 rows are on screen and
                        // only 5 are visible.
                        if (listload.size() == 0 && !isShowAll) {
                            AbToastUtil.showToast(getActivity(), "没有更多了~");
                        }
                        multiple_status_view.hintAllLayout();
                        mRefresh.setLoadMoreEnabled(true);
                        mRefresh.setRefreshEnabled(true);
                    }
                    // The adapter receives the fragment's own list object, so later removals here
                    // reach it on the next notify.
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Exception e) {
                onComplete();
                //无网络视图点击事件
                if (multiple_status_view != null) {
                    // The retry listener is set on each error and starts getData at the current
                    // page.
                    multiple_status_view.setOnRetryClickListener(new CustomOnClickListener());
                    multiple_status_view.showNoNetwork();
                }
            }
        });
    }

    private void onComplete() {
        // isFirstShow is cleared only when a dialog was actually dismissed, so the loading message
        // stays set until one is shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            isFirstShow = false;
        }
        // mRefresh is null after unbind, and callbacks can arrive later.
        if (mRefresh != null) {
            mRefresh.setVisibility(View.VISIBLE);
            mRefresh.setRefreshing(false);
            mRefresh.setLoadingMore(false);
        }
    }

    private void cancelCollect(final int position) {
        // The video is taken here so the callback removes the same row.
        final CollectVideobean.ListBean bean = list.get(position);
        Map<String, String> map = new HashMap<>();
        map.put("collectID", bean.getColID());
        HttpUtils.post(HttpUrl.getInstance().CANCELCOLLECT, "取消收藏", map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // On success the row is removed by object and the empty view is shown once no rows
                // remain.
                if (response.optInt("code") == 200) {
                    AbToastUtil.showToast(getActivity(), "取消收藏成功");
                    list.remove(bean);
                    if (list.size() <= 0) {
                        showNoData();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // On any other code the server's "message" is shown, and the list is left
                    // unchanged.
                    AbToastUtil.showToast(getActivity(), response.optString("message"));
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

}

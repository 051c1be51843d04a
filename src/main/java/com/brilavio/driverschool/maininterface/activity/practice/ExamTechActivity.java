/*
 * Shows a pull-to-refresh list of exam-technique articles for the current subject and opens a
 * tapped article in WebViewActivity. onCreate sets up the title bar, the list and its adapter,
 * then calls getData. Pull-to-refresh and the retry button of the status view both call getData
 * again. On success, getData replaces the contents of data, the same list handed to the adapter,
 * so item positions index straight into it. A network error hides the list and shows the
 * no-network state.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.ExamTechBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.adapter.VipSkillListAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.DividerListItemDecoration;
import com.brilavio.driverschool.view.MultipleStatusView;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考试技巧
 */
public class ExamTechActivity extends BaseFloatViewActivity implements View.OnClickListener, OnRefreshListener {
    @BindView(R.id.titleview)
    TitleView titleview;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    private VipSkillListAdapter adapter;
    /**
     * Shared by the adapter and the click handler: setData passes this list, and toSkillDetail
     * reads it by position.
     */
    List<ExamTechBean.ArticleBean> data = new ArrayList<>();

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("subject_type", subjectType);
        HttpUtils.post(HttpUrl.getInstance().EXAMTECH, "考试技巧", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                // Ends any running refresh, then hides the list and shows the no-network layout.
                // This activity is set as its retry listener, so a retry leads to onClick.
                onComplete();
                if (mRefresh != null && multiple_status_view != null) {
                    mRefresh.setVisibility(View.GONE);
                    multiple_status_view.setOnRetryClickListener(ExamTechActivity.this);
                    multiple_status_view.showNoNetwork();
                }
            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                onComplete();
                // Any response makes the list visible again, undoing an earlier error state.
                mRefresh.setVisibility(View.VISIBLE);
                // Only code 200 updates the list; any other code keeps the current items and shows
                // the server's message as a toast.
                if (jsonObject.optInt("code") == 200) {
                    // The list is cleared before parsing, so a successful reply with no articles
                    // leaves an empty list rather than the old items.
                    data.clear();
                    List<ExamTechBean.ArticleBean> articleBeans = AbJsonUtil.fromJson(jsonObject.optJSONObject("data").optJSONArray("article").toString(), new TypeToken<ArrayList<ExamTechBean.ArticleBean>>() {
                    });
                    if (articleBeans != null && articleBeans.size() > 0) data.addAll(articleBeans);
                    adapter.setData(data);
                    adapter.notifyDataSetChanged();
                } else AbToastUtil.showToast(ExamTechActivity.this, jsonObject.optString("message"));
            }
        });
    }

    private void onComplete() {
        // Acts only while a refresh is running, and then resets both the refresh flag and the
        // load-more flag of the layout.
        if (mRefresh != null && mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
            mRefresh.setLoadingMore(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Retry from the no-network layout: hides the status layouts, then reloads.
        multiple_status_view.hintAllLayout();
        getData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate because the bound view fields are used as soon
        // as it returns.
        setContentView(R.layout.activity_examtech);
        super.onCreate(savedInstanceState);
        titleview.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleview.showCenterLayout(0, "考试技巧", null);
        // Only pull-to-refresh is used; loading more is turned off.
        mRefresh.setLoadMoreEnabled(false);
        mRefresh.setOnRefreshListener(this);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        swipe_target.setNestedScrollingEnabled(false);
        // Items are separated by a divider drawable, with a 10 dp spacing converted to pixels for
        // the current screen.
        swipe_target.addItemDecoration(new DividerListItemDecoration(ExamTechActivity.this, RecyclerView.VERTICAL, R.drawable.recyecler_list_drivier, Tool.getInstance().dp2px(this, 10)));
        adapter = new VipSkillListAdapter(this);
        adapter.setmVipSkillAdapterInterface(new VipSkillListAdapter.VipSkillAdapterInterface() {
            @Override
            public void toSkillDetail(int position) {
                Intent intent = new Intent(ExamTechActivity.this, WebViewActivity.class);
                intent.putExtra("type", 1);
                // The detail page URL is the detail endpoint with the article id as the art_id
                // query parameter; type, title and description go along as extras.
                intent.putExtra("webviewURL", HttpUrl.getInstance().EXAMTECH_DETAIL + "?art_id=" + data.get(position).getArtID());
                intent.putExtra("title", data.get(position).getTitle());
                intent.putExtra("desc", data.get(position).getDesc());
                // The first cover image is passed only when the article has at least one.
                if (data.get(position).getCoverImage() != null && data.get(position).getCoverImage().size() > 0)
                    intent.putExtra("coverImage", data.get(position).getCoverImage().get(0));
                startActivity(intent);
            }
        });
        swipe_target.setAdapter(adapter);
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole list through the same path as the first load.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

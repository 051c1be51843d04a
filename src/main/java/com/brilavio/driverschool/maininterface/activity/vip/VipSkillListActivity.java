/*
 * Lists exam-technique articles and opens a chosen one in a web view. initView sets up the title
 * bar, pull-to-refresh and the list, then calls getData, which each pull-to-refresh also triggers.
 * A successful load replaces the whole list instead of appending to it. The activity's data list
 * is the one handed to the adapter, so the click callback can read the tapped article by its
 * position. onComplete stops the refresh indicators when a reply or an error arrives.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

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
import com.brilavio.driverschool.maininterface.activity.practice.WebViewActivity;
import com.brilavio.driverschool.maininterface.adapter.VipSkillListAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.DividerListItemDecoration;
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
 * 考试技巧列表
 */
public class VipSkillListActivity extends BaseFloatViewActivity implements OnRefreshListener {
    @BindView(R.id.titleview)
    TitleView titleView;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    /**
     * Shared with the adapter through setData, and cleared and refilled in place on each
     * successful load.
     */
    List<ExamTechBean.ArticleBean> data = new ArrayList<>();
    private VipSkillListAdapter adapter;
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_skill_list);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        titleView.showCenterLayout(0, "技巧法规", null);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pull-to-refresh stays on and calls onRefresh. Load-more is off, so only whole-list
        // reloads happen.
        mRefresh.setOnRefreshListener(this);
        mRefresh.setLoadMoreEnabled(false);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        swipe_target.setNestedScrollingEnabled(false);
        // The last argument is 10 dp converted to pixels for the device's screen density.
        swipe_target.addItemDecoration(new DividerListItemDecoration(this, LinearLayoutManager.VERTICAL, R
                .drawable.recyecler_list_drivier, Tool.getInstance().dp2px(this, 10)));
        adapter = new VipSkillListAdapter(this);
        adapter.setmVipSkillAdapterInterface(new VipSkillListAdapter.VipSkillAdapterInterface() {
            @Override
            public void toSkillDetail(int position) {
                Intent intent = new Intent(VipSkillListActivity.this, WebViewActivity.class);
                intent.putExtra("type", 1);
                // For an article ID of 57, the URL is EXAMTECH_DETAIL followed by ?art_id=57.
                intent.putExtra("webviewURL", HttpUrl.getInstance().EXAMTECH_DETAIL + "?art_id=" + data.get
                        (position).getArtID());
                intent.putExtra("title", data.get(position).getTitle());
                intent.putExtra("desc", data.get(position).getDesc());
                // Only the first cover image is passed, and only when the list exists and is
                // non-empty; otherwise the extra is left out.
                if (data.get(position).getCoverImage() != null && data.get(position).getCoverImage()
                        .size() > 0) {
                    intent.putExtra("coverImage", (String) data.get(position).getCoverImage().get(0));
                }
                startActivity(intent);
            }
        });
        swipe_target.setAdapter(adapter);

        // Loads once at creation. There is no reload on resume, so later loads come only from
        // pull-to-refresh.
        getData();
    }

    @Override
    public void onRefresh() {
        getData();
    }

    private void getData() {
        Map<String, String> values = new HashMap<>();
        // Every request sends subject_type "2" and no page number, so the full list is fetched
        // each time.
        values.put("subject_type", "2");
        HttpUtils.post(HttpUrl.getInstance().EXAMTECH, "考试技巧", values, new HttpCallBack() {
            @Override
            public void onError(Exception paramException) {
                // An error only stops the spinner, and the current list stays.
                onComplete();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // Runs before parsing, so the spinner stops even if parsing throws.
                onComplete();
                int code = response.optInt("code");
                if (code == 200) {
                    // A successful empty result clears the list; a non-200 code keeps the old list
                    // and shows the server's message. The list is cleared only after parsing, so a
                    // reply that fails to parse keeps it too.
                    List<ExamTechBean.ArticleBean> mListData = AbJsonUtil.fromJson(response.optJSONObject
                            ("data").optJSONArray("article").toString(), new TypeToken<ArrayList<ExamTechBean.ArticleBean>>
                            () {
                    });
                    data.clear();
                    if (mListData != null && mListData.size() > 0) {
                        data.addAll(mListData);
                    }
                    // Passing the same list again keeps the adapter tied to data before the
                    // redraw.
                    adapter.setData(data);
                    adapter.notifyDataSetChanged();
                } else {
                    AbToastUtil.showToast(VipSkillListActivity.this, response.optString("message"));
                }
            }
        });
    }

    /**
     * mRefresh is null once the binding has been unbound, so the check stops a late reply from
     * failing here.
     */
    private void onComplete() {
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            mRefresh.setLoadingMore(false);
        }
    }
}

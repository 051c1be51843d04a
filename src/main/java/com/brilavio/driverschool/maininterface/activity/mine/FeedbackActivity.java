/*
 * Displays a pull-to-refresh list of FeedbackBean entries loaded through
 * HttpDataManage.loadFeedbackList, and lets the user open ReplyActivity for any entry. onCreate
 * builds the title bar and list, wires the listeners, then shows a loading dialog and runs the
 * first load; later loads come only from pulling to refresh. Either load outcome stops the refresh
 * spinner and dismisses the dialog. A successful load also marks this screen's result as
 * RESULT_OK.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.FeedbackBean;
import com.brilavio.driverschool.http.HttpDataManage;
import com.brilavio.driverschool.maininterface.adapter.FeedbackAdapter;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.view.DividerListItemDecoration;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.util.ArrayList;

public class FeedbackActivity extends BaseFloatViewActivity implements View.OnClickListener {
    @BindView(R.id.titleview)
    TitleView titleView;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    private FeedbackAdapter feedbackAdapter;
    /**
     * Request code handed to startActivityForResult when a reply screen is opened.
     */
    private static final int REQUEST_REPLY = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate because the bound view fields are used right
        // after it returns.
        setContentView(R.layout.activity_feedback);
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        titleView.showCenterLayout(0, "我的反馈", null);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only pull-to-refresh is active, so each load replaces the whole list rather than
        // appending a page.
        mRefresh.setLoadMoreEnabled(false);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        DividerListItemDecoration dividerItemDecoration = new DividerListItemDecoration(this, 1, R.drawable.recyecler_list_drivier2, 0);
        swipe_target.addItemDecoration(dividerItemDecoration);
        feedbackAdapter = new FeedbackAdapter(this);
        swipe_target.setAdapter(feedbackAdapter);
        initListener();
        // The dialog covers only this first load; refreshes rely on the swipe spinner instead.
        showLoadingDialog();
        loadData();
    }

    @Override
    public void onClick(View v) {

    }

    private void initListener(){
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        feedbackAdapter.setOnReplyListener(new FeedbackAdapter.OnReplyListener() {
            @Override
            public void onClick(FeedbackBean feedbackBean) {
                Bundle bundle = new Bundle();
                // The tapped entry travels under the key "data", so FeedbackBean must be
                // Serializable.
                bundle.putSerializable("data", feedbackBean);
                startActivityForResult(bundle, ReplyActivity.class, REQUEST_REPLY);
            }
        });
    }

    private void loadData(){
        HttpDataManage.loadFeedbackList(new HttpDataManage.OnLoadListDataListener<FeedbackBean>() {
            @Override
            public void file(String info) {
                // On failure the given info text is toasted and both progress indicators are
                // cleared, leaving the previous list on screen.
                AbToastUtil.showToast(FeedbackActivity.this, info);
                mRefresh.setRefreshing(false);
                dismissLoadingDialog();
            }

            @Override
            public void succeed(ArrayList<FeedbackBean> data) {
                feedbackAdapter.notifyDataSetChanged(data);
                mRefresh.setRefreshing(false);
                // Set on each successful load, so the caller sees RESULT_OK once the list has
                // loaded at least once, even if a later refresh fails.
                setResult(RESULT_OK);
                dismissLoadingDialog();
            }
        });
    }

}

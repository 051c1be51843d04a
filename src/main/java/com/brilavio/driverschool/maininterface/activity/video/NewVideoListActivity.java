/*
 * Shows the video list for the subject type saved in preferences, in a pull-to-refresh
 * RecyclerView. Every resume and every pull posts subject_type and the play platform; a 200 reply
 * is parsed into bean and passed to the adapter, and any other code shows the server message. A
 * tap opens one of two detail screens, chosen by DriverApplication.CC_VIDEO. A logged-in user
 * whose reply allows watching more can open any item; otherwise only the first item opens, and
 * other taps show an order hint or send a guest to login.
 */
package com.brilavio.driverschool.maininterface.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.bean.VideoDataBean;
import com.brilavio.driverschool.bean.VideoItemBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.adapter.VideoListAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewVideoListActivity extends BaseFloatViewActivity {
    @BindView(R.id.titleview)
    TitleView titleView;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    private VideoListAdapter videoListAdapter;
    /**
     * Defaults to "1" and is overwritten from preferences in onCreate. "1" gives the Subject One
     * title; any other value gives the Subject Four title.
     */
    String subjectType = "1";
    /**
     * Holds the most recent parsed reply. The click handler reads its isWatchMore flag, so item
     * access follows the latest successful load.
     */
    private VideoDataBean bean;

    /**
     * 视频列表
     */
    private void loadData() {
        // Request body: the subject from preferences and the fixed platform value shared with
        // BaseActivity.
        Map<String, String> map = new HashMap<>();
        map.put("subject_type", subjectType);
        map.put("video_play_platform", BaseActivity.VIDEO_PLAY_PLATFORM);
        HttpUtils.post(HttpUrl.getInstance().NEW_VIDEO_LIST, "请求视频列表", map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                // The dialog and the refresh spinner are cleared for every reply, whatever its
                // code, so a pull never stays spinning. mRefresh can be null here because unbind
                // clears it and a reply may arrive afterwards.
                dismissLoadingDialog();
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
                if (json.optInt("code") == 200) {
                    // The data object is turned back into a string and mapped to VideoDataBean.
                    // Its video list replaces the adapter's contents.
                    bean = AbJsonUtil.fromJson(json.optJSONObject("data").toString(), VideoDataBean.class);
                    videoListAdapter.notifyDataSetChanged(bean.getVideoList());
                } else {
                    AbToastUtil.showToast(context, json.optString("message"));
                }

            }

            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and mRefresh and titleView are used right after
        // it. They must therefore already be bound when super returns.
        setContentView(R.layout.activity_video_list);
        super.onCreate(savedInstanceState);
        // Load-more is turned off, so pull-to-refresh is the only way to reload.
        mRefresh.setLoadMoreEnabled(false);
        // For example, a stored "4" fails the "1" check below and gives the Subject Four title.
        subjectType = SharedPreferencesUtils.get("subjectType", "1");
        String s;
        if (subjectType.equals("1")) {
            s = "科一视频";
        } else {
            s = "科四视频";
        }
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.showCenterLayout(0, s, null);
        // The adapter must exist before initListener runs, because initListener registers the item
        // click listener on it.
        videoListAdapter = new VideoListAdapter(this);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        swipe_target.setAdapter(videoListAdapter);
        initListener();
        // Only sets the dialog text; the first load happens in onResume.
        loadingDialog.setMessage("加载中...");
    }



    public void initListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        videoListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped item's videoID is passed to either detail screen as the "video_id"
                // extra.
                VideoItemBean bean = videoListAdapter.getItemData(position);
                String userId = SharedPreferencesUtils.get("userID", "");
                // A non-empty userID together with isWatchMore unlocks every position. For
                // example, a logged-in user with watch-more can open position 3 directly.
                if (!TextUtils.isEmpty(userId) && NewVideoListActivity.this.bean.isWatchMore()) {
                    if (DriverApplication.CC_VIDEO) {
                        Intent intent = new Intent(context, CCVideoDetailActivity.class);
                        intent.putExtra("video_id", bean.getVideoID());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, VideoDetailActivity.class);
                        intent.putExtra("video_id", bean.getVideoID());
                        context.startActivity(intent);
                    }
                } else {
                    // Position 0 opens whether or not the user is logged in.
                    if (position == 0) {
                        if (DriverApplication.CC_VIDEO) {
                            Intent intent = new Intent(context, CCVideoDetailActivity.class);
                            intent.putExtra("video_id", bean.getVideoID());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, VideoDetailActivity.class);
                            intent.putExtra("video_id", bean.getVideoID());
                            context.startActivity(intent);
                        }
                    } else {
                        // With CC_VIDEO on, a guest gets the order hint rather than the login
                        // screen. With it off, a guest tapping position 2 goes to toLogin, and a
                        // logged-in user without watch-more gets the hint.
                        if (DriverApplication.CC_VIDEO) {
                            AbToastUtil.showToast(context, "请按顺序观看");
                        } else {
                            if (TextUtils.isEmpty(userId)) {
                                toLogin();
                            } else {
                                AbToastUtil.showToast(context, "请按顺序观看");
                            }
                        }

                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list and the watch-more flag after returning
        // from a detail screen.
        loadData();

    }
}

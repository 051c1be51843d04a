/*
 * Lists videos grouped by chapter, with chapter names in one list and the sections of the chosen
 * chapter in the other, for the subject stored in preferences. onCreate sets up the title and the
 * two list adapters. Each onResume posts a request; on success it rebuilds the chapter names,
 * keeps the chapter selection if it is still in range, and refills the sections. Chapter taps and
 * reloads both fill section_list from bean, the last parsed response, and put the chapter name in
 * the title.
 */
package com.brilavio.driverschool.maininterface.activity.video;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.DCVideoListBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.adapter.DCVideoListSectionAdapter;
import com.brilavio.driverschool.maininterface.adapter.VideoListChapterAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.MultipleStatusView;
import com.brilavio.driverschool.view.TitleView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DCVideoListActivity extends BaseFloatViewActivity {
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.titleview)
    TitleView titleView;
    @BindView(R.id.lv_chapter)
    ListView lv_chapter;
    @BindView(R.id.lv_section)
    ListView lv_section;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;

    private DCVideoListBean bean;
    private VideoListChapterAdapter chapterAdapter;
    private DCVideoListSectionAdapter sectionAdapter;
    /**
     * The preference value "1" gives the first-subject title; any other value gives the
     * fourth-subject title. The same value is sent to the server as subject_type.
     */
    String subjectType = "1";
    /**
     * Shared with sectionAdapter and refilled in place with clear and addAll rather than replaced.
     */
    List<DCVideoListBean.ChapterBean.SectionBean> section_list = new ArrayList<>();
    /**
     * Replaced by a new list on each successful load, so the chapter click handler always reads
     * the latest names.
     */
    private ArrayList<String> chapter_list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_videolist);
        super.onCreate(savedInstanceState);

        subjectType = SharedPreferencesUtils.get("subjectType", "1");
        String centerTitle = subjectType.equals("1") ? "科一视频" : "科四视频";
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.showCenterLayout(0, centerTitle, null);

        chapterAdapter = new VideoListChapterAdapter(chapter_list, this);
        lv_chapter.setAdapter(chapterAdapter);
        sectionAdapter = new DCVideoListSectionAdapter(0, section_list, this);
        lv_section.setAdapter(sectionAdapter);
        lv_chapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Names longer than 13 characters are cut for the title: a 20-character name
                    // shows its first 13 characters plus "...".
                    if (chapter_list.get(position).length() > 13) {
                        titleView.setCenter_tv(chapter_list.get(position).subSequence(0, 13) + "...");
                    } else {
                        titleView.setCenter_tv(chapter_list.get(position));
                    }
                    chapterAdapter.setSelectItem(position);
                    chapterAdapter.notifyDataSetChanged();
                    section_list.clear();
                    // position indexes both chapter_list and bean.videoList, which loadData builds
                    // in the same order.
                    section_list.addAll(bean.videoList.get(position).list);
                    sectionAdapter.setList(position, section_list);
                    sectionAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the lists each time the screen returns to the front,
        // not only on first open.
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void loadData() {
        loadingDialog.setMessage("加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("subject_type", subjectType);
        params.put("video_play_platform", BaseActivity.VIDEO_PLAY_PLATFORM);
        HttpUtils.post(HttpUrl.getInstance().XUN_MEI_VIDEO_ALL, "请求视频列表", params, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
                // The null checks guard against the callback running when the bound views are no
                // longer set.
                if (ll_content != null) ll_content.setVisibility(View.GONE);
                if (multiple_status_view != null) {
                    // A new retry listener is attached on each failure. Tapping it hides the
                    // status layouts and calls loadData again.
                    multiple_status_view.setOnRetryClickListener(new CustomOnClickListener());
                    multiple_status_view.showNoNetwork();
                }
            }

            @Override
            public void onResponse(JSONObject data) throws JSONException, ParseException {
                dismissLoadingDialog();
                if (ll_content != null) ll_content.setVisibility(View.VISIBLE);
                // Only code 200 updates the lists; any other code just shows the content with its
                // previous data.
                if (data.optInt("code") == 200) {
                    bean = AbJsonUtil.fromJson(data.optJSONObject("data").toString(), DCVideoListBean.class);

                    chapter_list = new ArrayList<>();
                    for (int i = 0; i < bean.videoList.size(); i++) {
                        chapter_list.add(bean.videoList.get(i).chapterName);
                    }
                    int selected = chapterAdapter.getSelectItem();
                    // Keeps the previous chapter while it still exists. With 5 chapters and
                    // selection 2, it stays 2; if the list shrinks to 2 chapters, it resets to 0.
                    if (selected < 0 || selected >= chapter_list.size()) {
                        selected = 0;
                        chapterAdapter.setSelectItem(selected);
                    }
                    chapterAdapter.notifyDataSetChanged(chapter_list);
                    section_list.clear();
                    // With no chapters, the sections stay empty and the title is left unchanged.
                    if (!chapter_list.isEmpty()) {
                        if (chapter_list.get(selected).length() > 13) {
                            titleView.setCenter_tv(chapter_list.get(selected).substring(0, 13) + "...");
                        } else {
                            titleView.setCenter_tv(chapter_list.get(selected));
                        }
                        // Sections follow the adapter's selected chapter.
                        section_list.addAll(bean.videoList.get(selected).list);
                    }
                    sectionAdapter.notifyDataSetChanged(section_list);
                }
            }
        });
    }

    //自定义点击事件
    public class CustomOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            multiple_status_view.hintAllLayout();
            loadData();
        }
    }
}

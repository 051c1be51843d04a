/*
 * Deprecated two-pane video list: chapters on the left, sections of the selected chapter on the
 * right. Each resume posts to VIDEO_LIST. A 200 reply is parsed into VideoBean and the chapter
 * names are collected. The chapter selection is kept if still in range, and that chapter's
 * sections are shown with its name in the title, cut to 13 characters. Tapping a chapter swaps the
 * sections in place. A network error hides the content and shows a no-network view whose retry
 * reloads.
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
import com.brilavio.driverschool.bean.VideoBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.adapter.VideoListChapterAdapter;
import com.brilavio.driverschool.maininterface.adapter.VideoListSectionAdapter;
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

@Deprecated
public class VideoListActivity extends BaseFloatViewActivity {
    @BindView(R.id.titleview)
    TitleView titleView;
    @BindView(R.id.lv_chapter)
    ListView lv_chapter;
    @BindView(R.id.lv_section)
    ListView lv_section;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    String subjectType = "1";

    /**
     * Cleared and refilled in place on every change, and passed to the section adapter each time,
     * so the adapter and the activity work on one list instance.
     */
    List<VideoBean.ListBeanXX.ListBeanX> section_list = new ArrayList<>();
    private VideoListChapterAdapter chapterAdapter;
    private VideoListSectionAdapter sectionAdapter;
    private VideoBean bean;

    /**
     * Replaced by a fresh list on each load and handed to the chapter adapter. The chapter click
     * handler reads names from this field.
     */
    private ArrayList<String> chapter_list = new ArrayList<>();

    public void loadData() {
        // Only sets the dialog text; the dialog itself is shown and dismissed elsewhere.
        loadingDialog.setMessage("加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("subject_type", subjectType);
        map.put("video_play_platform", BaseActivity.VIDEO_PLAY_PLATFORM);
        HttpUtils.post(HttpUrl.getInstance().VIDEO_LIST, "请求视频列表", map, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                dismissLoadingDialog();
                // Content becomes visible after any reply. For a non-200 code nothing else
                // changes, so the lists keep their previous data.
                if (ll_content != null) {
                    ll_content.setVisibility(View.VISIBLE);
                }
                if (json.optInt("code") == 200) {
                    //解析视频列表
                    bean = AbJsonUtil.fromJson(json.optJSONObject("data").toString(), VideoBean.class);
                    chapter_list = new ArrayList<>();
                    for (int i = 0; i < bean.getList().size(); i++) {
                        chapter_list.add(bean.getList().get(i).getInfo().getChapterName());
                    }
                    // Keeps the chapter chosen before a pause when it still exists. For example,
                    // index 5 with three chapters, or -1, becomes 0.
                    int selected = chapterAdapter.getSelectItem();
                    if (selected < 0 || selected >= chapter_list.size()) {
                        selected = 0;
                        chapterAdapter.setSelectItem(selected);
                    }
                    chapterAdapter.notifyDataSetChanged(chapter_list);
                    section_list.clear();
                    // With no chapters the section list stays empty and the title is left
                    // unchanged.
                    if (!chapter_list.isEmpty()) {
                        // A 20-character name becomes its first 13 characters plus "...", 16 in
                        // all. Names of 13 characters or fewer are shown whole.
                        if (chapter_list.get(selected).length() > 13) {
                            titleView.setCenter_tv(chapter_list.get(selected).substring(0, 13) + "...");
                        } else {
                            titleView.setCenter_tv(chapter_list.get(selected));
                        }
                        section_list.addAll(bean.getList().get(selected).getList());
                    }
                    sectionAdapter.notifyDataSetChanged(section_list);
                }
            }

            @Override
            public void onError(Exception e) {
                // On failure the content is hidden and the no-network state is shown.
                dismissLoadingDialog();
                if (ll_content != null) {
                    ll_content.setVisibility(View.GONE);
                }
                if (multiple_status_view != null) {
                    // A new retry listener is attached on each failure.
                    multiple_status_view.setOnRetryClickListener(new CustomOnClickListener());
                    multiple_status_view.showNoNetwork();
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_videolist);
        super.onCreate(savedInstanceState);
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
        chapterAdapter = new VideoListChapterAdapter(chapter_list, this);
        lv_chapter.setAdapter(chapterAdapter);
        // The section adapter starts bound to chapter index 0.
        sectionAdapter = new VideoListSectionAdapter(0, section_list, this);
        lv_section.setAdapter(sectionAdapter);

        lv_chapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception from the lookups below is printed and ignored. Steps already done
                // before the failure stay applied.
                try {
                    if (chapter_list.get(position).length() > 13) {
                        titleView.setCenter_tv(chapter_list.get(position).subSequence(0, 13) + "...");
                    } else {
                        titleView.setCenter_tv(chapter_list.get(position));
                    }
                    // The chapter highlight is updated first, then the sections are replaced and
                    // the adapter is given the new chapter index through setList.
                    chapterAdapter.setSelectItem(position);
                    chapterAdapter.notifyDataSetChanged();
                    section_list.clear();
                    section_list.addAll(bean.getList().get(position).getList());
                    sectionAdapter.setList(position, section_list);
                    sectionAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads, keeping the current chapter selection when it is still in range.
        loadData();

    }
    public class CustomOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Retry hides every status layout before reloading. The content itself reappears only
            // when onResponse runs.
            multiple_status_view.hintAllLayout();

            loadData();
        }
    }
}

/*
 * Shows practice categories in an expandable list and opens QuestionDetailActivity with the
 * questions of the item tapped. The "knowledge_type_key" extra chooses the mode. onCreate loads
 * the subject's questions first. getChapter or getKnowledge then fill groupList, childList and
 * qrbsMap by filtering those questions, and setupExpandableListView builds the adapter over the
 * same collections. In chapter mode the groups come from the stored base data and are tapped
 * directly. In knowledge mode they come from a JSON tree in the intent, and only their children
 * open practice. In both modes a category with no matching question is left out.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.ChapterTypeBean;
import com.brilavio.driverschool.bean.QuestionBean;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.databaseutils.AllQuestionDataBaseUtil;
import com.brilavio.driverschool.maininterface.adapter.ChapterTestAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterTestActivity extends BaseFloatViewActivity {

    @BindView(R.id.titleview)
    TitleView titleView;

    private ExpandableListView chapterListView;
    private String knowledge_type_key, subjectType;

    /**
     * Replaced in onCreate before either loader runs; a question's index in this list is stored as
     * its record's sequence.
     */
    private List<QuestionBean> questionTypeList = new ArrayList<>();
    /**
     * groupList and childList stay parallel: childList.get(g) holds the children of
     * groupList.get(g).
     */
    private List<ChapterTypeBean> groupList = new ArrayList<>();
    private List<List<ChapterTypeBean>> childList = new ArrayList<>();
    /**
     * Maps a clickable item's type_id to its question records; onItemClick reads the list to send
     * from here.
     */
    private HashMap<String, ArrayList<QuestionRecordBean>> qrbsMap = new HashMap<>();
    /**
     * Set in onCreate before a loader runs, and read by the adapter and both click listeners.
     */
    private boolean isKnowledgeMode = false;

    /**
     * Must run after the three collections are filled, since the adapter is given these same list
     * objects.
     */
    private void setupExpandableListView() {
        ChapterTestAdapter adapter = new ChapterTestAdapter(this, groupList, childList, qrbsMap, isKnowledgeMode);
        chapterListView.setAdapter(adapter);
        // Chapter groups always have empty child lists, so there is nothing to expand.
        if (!isKnowledgeMode) {
            // 章节模式：不显示 ExpandableListView 的默认展开按钮
            chapterListView.setGroupIndicator(null);
        }

        chapterListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so the list does not try to expand a
                // chapter; in knowledge mode false lets the list toggle the group.
                if (!isKnowledgeMode) {
                    // 章节模式：点击标题直接进入练习
                    onItemClick(groupList.get(groupPosition), groupPosition);
                }
                // 考点模式：返回 false，使用默认的展开/折叠
                return !isKnowledgeMode;
            }
        });

        chapterListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // POSITION counts the points of the groups above too, so each point has its own
                // chapterType suffix.
                int position = childPosition;
                // Example: with groups holding 3 and 2 children, child 1 of group 2 gets position
                // 1 + 3 + 2 = 6.
                for (int g = 0; g < groupPosition; g++) {
                    position += childList.get(g).size();
                }
                onItemClick(childList.get(groupPosition).get(childPosition), position);
                return true;
            }
        });
    }

    public void getChapter() {
        // If no base data is stored, nothing is loaded and no adapter is set, so the list stays
        // empty.
        String knowledgeJson = SharedPreferencesUtils.get("base_data", "");
        if (!Tool.getInstance().isEmpty(knowledgeJson)) {
            try {
                // A parse failure here leaves the collections as they were and sets no adapter.
                JSONObject jsonObject = new JSONObject(knowledgeJson);
                // 使用 knowledge_type_key 从 base_data 获取章节列表
                String dataJson = jsonObject.optString(knowledge_type_key);
                ArrayList<ChapterTypeBean> rootList = AbJsonUtil.fromJson(dataJson, new TypeToken<ArrayList<ChapterTypeBean>>() {
                });
                if (rootList != null) {
                    groupList.clear();
                    childList.clear();
                    qrbsMap.clear();

                    for (ChapterTypeBean root : rootList) {
                        ArrayList<QuestionRecordBean> qrbs = new ArrayList<>();
                        for (int m = 0; m < questionTypeList.size(); m++) {
                            // A question joins this chapter when its learn type id equals the
                            // chapter's type_id; e.g. the third question in questionTypeList gets
                            // sequence 2.
                            if (root.getType_id().equals(questionTypeList.get(m).getLearnTypeID())) {
                                QuestionRecordBean qrb = new QuestionRecordBean();
                                qrb.setSequence(m);
                                qrb.setQuestionID(questionTypeList.get(m).getQuestionID());
                                qrbs.add(qrb);
                            }
                        }
                        if (!qrbs.isEmpty()) {
                            groupList.add(root);
                            qrbsMap.put(root.getType_id(), qrbs);
                            // 章节模式下子列表为空
                            childList.add(new ArrayList<>());
                        }
                    }
                    // Runs even if every chapter was dropped, which gives an empty list.
                    setupExpandableListView();
                } else {
                    AbToastUtil.showToast(ChapterTestActivity.this, "获取列表数据异常");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void getKnowledge() {
        // 考点模式使用 Intent 传入的树状结构
        if (getIntent().hasExtra("knowledge_type_key_json")) {
            String json = getIntent().getStringExtra("knowledge_type_key_json");
            try {
                JSONArray root = new JSONArray(json);
                groupList.clear();
                childList.clear();
                qrbsMap.clear();

                for (int i = 0; i < root.length(); i++) {
                    JSONObject groupNode = root.getJSONObject(i);

                    // 1. 获取根分组名称
                    String rootName = groupNode.optString("name", "未命名分组");

                    // 2. 解析子项 (子项是直接可点击的考点)
                    JSONArray children = groupNode.getJSONArray("children");
                    List<ChapterTypeBean> displayList = AbJsonUtil.fromJson(children.toString(), new TypeToken<ArrayList<ChapterTypeBean>>() {});

                    // 3. 将这些 display 项填充到二级列表中
                    List<ChapterTypeBean> finalDisplayList = new ArrayList<>();
                    for (ChapterTypeBean node : displayList) {
                        ArrayList<QuestionRecordBean> currentQrbs = new ArrayList<>();
                        for (int m = 0; m < questionTypeList.size(); m++) {
                            QuestionBean question = questionTypeList.get(m);
                            // A question's knowledge field is a comma-separated list of ids, so a
                            // question naming two points is counted under both.
                            if (AllQuestionDataBaseUtil.isContain(question.getKnowledge().split(","), node.getType_id())) {
                                QuestionRecordBean qrb = new QuestionRecordBean();
                                qrb.setSequence(m);
                                qrb.setQuestionID(question.getQuestionID());
                                currentQrbs.add(qrb);
                            }
                        }
                        if (!currentQrbs.isEmpty()) {
                            finalDisplayList.add(node);
                            qrbsMap.put(node.getType_id(), currentQrbs);
                        }
                    }

                    // 如果该分组下有匹配的题目
                    if (!finalDisplayList.isEmpty()) {
                        // 为了给一级大项加个索引ID用于 ExpandableListView
                        ChapterTypeBean rootGroupDummy = new ChapterTypeBean();
                        rootGroupDummy.setType_name(rootName);
                        // The suffix is the index in the JSON array, counting skipped groups, so
                        // ids can have gaps, such as group_0 and group_2.
                        rootGroupDummy.setType_id("group_" + i);

                        groupList.add(rootGroupDummy);
                        childList.add(finalDisplayList);
                    }
                }
                setupExpandableListView();
            } catch (JSONException e) {
                e.printStackTrace();
                AbToastUtil.showToast(this, "解析考点数据失败");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate; titleView is used below without a bind
        // call in this class, so binding it to this layout is left to the base class.
        setContentView(R.layout.activity_chapter_test);
        super.onCreate(savedInstanceState);
        knowledge_type_key = getIntent().getStringExtra("knowledge_type_key");
        // Defaults to chapter mode using the "learn_type" key of the base data.
        if (knowledge_type_key == null)
            knowledge_type_key = "learn_type";

        chapterListView = findViewById(R.id.swipe_target);
        subjectType = SharedPreferencesUtils.get("subjectType", "1");
        // Loaded before either loader because both filter this list.
        questionTypeList = AllQuestionDataBaseUtil.getInstance(this).getQuestionType(subjectType);

        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the exact value "knowledge_type_tree" turns on knowledge mode; any other key is
        // read as a chapter list key.
        if (knowledge_type_key.equals("knowledge_type_tree")) {
            isKnowledgeMode = true;
            getKnowledge();
            titleView.showCenterLayout(0, "考点练习", null);
        } else {
            isKnowledgeMode = false;
            getChapter();
            titleView.showCenterLayout(0, "章节练习", null);
        }
    }

    /**
     * chapterType is built from the key and POSITION, e.g. "CT_learn_type_4" for the fifth
     * chapter. The records come from qrbsMap, which holds a non-empty list for every item shown,
     * because items without questions are never added.
     */
    public void onItemClick(ChapterTypeBean bean, int POSITION) {
        Intent intent = new Intent(ChapterTestActivity.this, QuestionDetailActivity.class);
        intent.putExtra("listType", QuestionDetailActivity.LIST_TYPE_CHAPTER);
        intent.putExtra("chapterType", "CT_" + knowledge_type_key + "_" + POSITION);
        intent.putExtra("questionType", "chapter" + bean.getType_id());
        intent.putParcelableArrayListExtra("allQuestionRecords", qrbsMap.get(bean.getType_id()));
        startActivity(intent);
    }
}

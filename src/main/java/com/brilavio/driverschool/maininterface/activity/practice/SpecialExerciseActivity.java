/*
 * Builds the special-practice screen from the cached base_data JSON in shared preferences and the
 * local question table for the current subject. On every resume, initData calls getData, which
 * fills two kinds of record lists. The first kind is the fixed lists behind the header buttons,
 * built from question flags and from the user's in-order records. The second is one list per grid
 * category, taken from the content type, question type and knowledge tag entries in base_data; a
 * category is kept only if it has at least one question. getData also starts a server request
 * whose callback later fills the knowledge point count and the JSON passed to ChapterTestActivity.
 * Every launch into questions goes through startToQuestionAct, which hands the chosen record list
 * to QuestionDetailActivity.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.ChapterTypeBean;
import com.brilavio.driverschool.bean.QuestionBean;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.bean.SpecialExerciseBaseDataBean;
import com.brilavio.driverschool.bean.SpecialExerciseGridViewBean;
import com.brilavio.driverschool.databaseutils.AllQuestionDataBaseUtil;
import com.brilavio.driverschool.databaseutils.QuestionRecordTableUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.adapter.SpecialExerciseGridViewAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the special exercise categories built from the cached base data and the local question database.
 */
public class SpecialExerciseActivity extends BaseFloatViewActivity {
    /**
     * Assigned by SpecialExerciseActivity_ViewBinding from R.id.iv_back; init gives it a listener
     * that simply finishes the activity.
     */
    @BindView(R.id.iv_back)
    View iv_back;

    /**
     * Two-column grid of categories; getData gives it a new adapter on every successful run.
     */
    @BindView(R.id.special_exercise_gridview)
    RecyclerView mGridView;

    /**
     * Categories parsed from the base_data key question_content_type; replaced on each getData
     * run.
     */
    List<SpecialExerciseBaseDataBean> list_contentType_sequence;

    /**
     * Categories parsed from the base_data key question_type; matched against questions by name,
     * not by id.
     */
    List<SpecialExerciseBaseDataBean> list_type_sequence;

    /**
     * Categories parsed from the base_data key question_knowledge_tag; matched against each
     * question's comma-separated knowledge ids.
     */
    List<SpecialExerciseBaseDataBean> list_knowledge_sequence;

    /**
     * Grid rows, parallel to itemQuestionList: index i in both lists describes the same category,
     * and onItemClick relies on that.
     */
    private List<SpecialExerciseGridViewBean> SpeecialExeciseTypeList;

    private SpecialExerciseGridViewAdapter adapter;

    /**
     * Record list for each grid row, in the same order as SpeecialExeciseTypeList.
     */
    private ArrayList<ArrayList<QuestionRecordBean>> itemQuestionList;

    /**
     * Content type id to the questions whose getIsContainPic string equals that id; empty lists
     * stay in the map but get no grid row.
     */
    private HashMap<String, ArrayList<QuestionRecordBean>> Allmap_contentType_sequence;

    /**
     * Question type id to the questions whose getQuestionType equals that type's name.
     */
    private HashMap<String, ArrayList<QuestionRecordBean>> Allmap_type_sequence;

    /**
     * Knowledge tag id to the questions whose comma-separated getKnowledge list contains that id.
     */
    private HashMap<String, ArrayList<QuestionRecordBean>> Allmap_knowledge_sequence;

    /**
     * All questions of subjectType in database order; every record's sequence below is an index
     * into this list.
     */
    private ArrayList<QuestionBean> questionList;

    /**
     * Stay at these defaults until getQuestionClassify succeeds, so a click on ll_knowledge before
     * the reply sends "[]".
     */
    private String knowledge_json = "[]";
    private int knowledge_count = 0;

    /**
     * Chapters from learn_type that have at least one question; only its size is shown on screen.
     */
    private ArrayList<ChapterTypeBean> chapterList = new ArrayList<>();

    /**
     * Button lists, cleared and refilled by getData so counts do not pile up across resumes; xg,
     * yc, zy and sj come from question flags, while yz and wz come from the user's records.
     */
    private ArrayList<QuestionRecordBean> xgQrbList = new ArrayList<>();
    private ArrayList<QuestionRecordBean> sjQrbList = new ArrayList<>();
    private ArrayList<QuestionRecordBean> ycQrbList = new ArrayList<>();
    private ArrayList<QuestionRecordBean> zyQrbList = new ArrayList<>();
    private ArrayList<QuestionRecordBean> yzQrbList = new ArrayList<>();
    private ArrayList<QuestionRecordBean> wzQrbList = new ArrayList<>();

    /**
     * Rebuilds every list and the grid adapter. Without base_data it only shows a toast, so the
     * button lists keep whatever the previous run left in them. A JSONException comes only after
     * the button lists are filled, so then only the grid misses its new adapter.
     */
    private void getData() {
        loadingDialog.setMessage("\u52a0\u8f7d\u4e2d...");
        // Fired first and not awaited; its callback only touches the knowledge fields and the
        // knowledge count view, so nothing below depends on it.
        getQuestionClassify();

        String base_data = SharedPreferencesUtils.get("base_data", "");
        if (!Tool.getInstance().isEmpty(base_data)) {
            SpeecialExeciseTypeList = new ArrayList<>();
            itemQuestionList = new ArrayList<>();
            list_contentType_sequence = new ArrayList<>();
            list_type_sequence = new ArrayList<>();
            list_knowledge_sequence = new ArrayList<>();
            try {
                // Cleared before the userID check, so a logged-out user ends up with empty yz and
                // wz lists.
                yzQrbList.clear();
                wzQrbList.clear();
                if (!Tool.getInstance().isEmpty(userID)) {
                    QuestionRecordTableUtil questionRecordTableUtil = QuestionRecordTableUtil.getInstance(this);
                    // Loads this user's in-order records for the subject into the util, which
                    // getQuestionRecordList then returns.
                    questionRecordTableUtil.initQuestionRecord(userID, "inorder", subjectType);
                    ArrayList<QuestionRecordBean> questionRecordList = questionRecordTableUtil.getQuestionRecordList();
                    if (null != questionRecordList && questionRecordList.size() > 0) {
                        for (int i = 0; i < questionRecordList.size(); i++) {
                            QuestionRecordBean qrb = questionRecordList.get(i);
                            // Only sequence and questionID are copied into a new record, so the
                            // lists handed on carry no status.
                            QuestionRecordBean qrb2 = new QuestionRecordBean();
                            qrb2.setSequence(qrb.getSequence());
                            qrb2.setQuestionID(qrb.getQuestionID());
                            int status = qrb.getStatus();
                            // Status 1 or 2 goes to yz and status 3 to wz; every other status is
                            // left out of both.
                            if (status == 1 || status == 2) {
                                yzQrbList.add(qrb2);
                            } else if (status == 3) {
                                wzQrbList.add(qrb2);
                            }
                        }
                    }
                }
                // Sequence is the index in this list; for example, the fifth question gets
                // sequence 4.
                questionList = AllQuestionDataBaseUtil.getInstance(this).getQuestionType(subjectType);
                xgQrbList.clear();
                ycQrbList.clear();
                zyQrbList.clear();
                sjQrbList.clear();
                // A single pass over all questions: flags can place a question in several lists,
                // and sj gets every question, so its size equals questionList's size.
                for (int j = 0; j < questionList.size(); j++) {
                    QuestionBean qb = questionList.get(j);
                    if (qb.isNewRule()) {
                        QuestionRecordBean qrb2 = new QuestionRecordBean();
                        qrb2.setSequence(j);
                        qrb2.setQuestionID(qb.getQuestionID());
                        xgQrbList.add(qrb2);
                    }
                    if (qb.isEasyError()) {
                        QuestionRecordBean qrb2 = new QuestionRecordBean();
                        qrb2.setSequence(j);
                        qrb2.setQuestionID(qb.getQuestionID());
                        ycQrbList.add(qrb2);
                    }
                    if (qb.isEasyError()) {
                        QuestionRecordBean qrb2 = new QuestionRecordBean();
                        qrb2.setSequence(j);
                        qrb2.setQuestionID(qb.getQuestionID());
                        zyQrbList.add(qrb2);
                    }
                    // Added unconditionally, so sj always holds the whole subject in database
                    // order until a click shuffles it.
                    QuestionRecordBean qrb2 = new QuestionRecordBean();
                    qrb2.setSequence(j);
                    qrb2.setQuestionID(qb.getQuestionID());
                    sjQrbList.add(qrb2);
                }

                // Malformed base_data throws JSONException here and skips the chapter and grid
                // parts below.
                JSONObject json = new JSONObject(base_data);
                // Debug logging of every top-level key; it has no effect on the lists.
                for (Iterator iterator = json.keys(); iterator.hasNext(); ) {
                    String key = (String) iterator.next();
                    LogUtil.d("TAG", "key: " + key + " , value: " + json.get(key));
                }

                // chapters: questions grouped by learn type id
                ArrayList<ChapterTypeBean> typeList = AbJsonUtil.fromJson(json.optString("learn_type"), new TypeToken<ArrayList<ChapterTypeBean>>() {
                });
                // Local map from learn type id to its questions; it is used only to decide which
                // chapters enter chapterList.
                HashMap<String, ArrayList<QuestionRecordBean>> Allmap_learn = new HashMap<String, ArrayList<QuestionRecordBean>>();
                chapterList.clear();
                // Grouping happens first and filtering second, so chapterList keeps the learn_type
                // order; a type with 0 matches is dropped.
                if (null != typeList && typeList.size() > 0) {
                    for (int i = 0; i < typeList.size(); i++) {
                        ArrayList<QuestionRecordBean> qrbList = new ArrayList<QuestionRecordBean>();
                        for (int j = 0; j < questionList.size(); j++) {
                            if (typeList.get(i).getType_id().equals(questionList.get(j).getLearnTypeID())) {
                                QuestionRecordBean qrb = new QuestionRecordBean();
                                qrb.setSequence(j);
                                qrb.setQuestionID(questionList.get(j).getQuestionID());
                                qrbList.add(qrb);
                            }
                        }
                        Allmap_learn.put(typeList.get(i).getType_id(), qrbList);
                    }
                    //can exercise type list,with at least one test
                    for (int i = 0; i < typeList.size(); i++) {
                        if (Allmap_learn.get(typeList.get(i).getType_id()).size() != 0) {
                            chapterList.add(typeList.get(i));
                        }
                    }
                }

                list_contentType_sequence = AbJsonUtil.fromJson(json.optString("question_content_type"), new TypeToken<List<SpecialExerciseBaseDataBean>>() {
                });
                // A null parse result adds no content-type rows, and the other sections still run.
                if (list_contentType_sequence != null) {
                    Allmap_contentType_sequence = new HashMap<String, ArrayList<QuestionRecordBean>>();
                    for (int i = 0; i < list_contentType_sequence.size(); i++) {
                        ArrayList<QuestionRecordBean> qrbList = new ArrayList<QuestionRecordBean>();
                        for (int j = 0; j < questionList.size(); j++) {
                            QuestionBean qb = questionList.get(j);
                            // Questions with no isContainPic value never match. Otherwise the id
                            // is compared as a string; for example, id 2 matches "2".
                            if (!Tool.getInstance().isEmpty(qb.getIsContainPic())) {
                                if (String.valueOf(list_contentType_sequence.get(i).getId()).equals(qb.getIsContainPic())) {
                                    QuestionRecordBean qrb = new QuestionRecordBean();
                                    qrb.setSequence(j);
                                    qrb.setQuestionID(questionList.get(j).getQuestionID());
                                    qrbList.add(qrb);
                                }
                            }
                        }
                        Allmap_contentType_sequence.put(String.valueOf(list_contentType_sequence.get(i).getId()), qrbList);
                    }

                    //can exercise type list,with at least one test
                    for (int i = 0; i < list_contentType_sequence.size(); i++) {
                        if (Allmap_contentType_sequence.get(String.valueOf(list_contentType_sequence.get(i).getId())).size() != 0) {
                            SpecialExerciseGridViewBean bean = new SpecialExerciseGridViewBean();
                            bean.setTypeName(list_contentType_sequence.get(i).getName());
                            bean.setNumber(String.valueOf(Allmap_contentType_sequence.get(String.valueOf(list_contentType_sequence.get(i).getId())).size()));
                            SpeecialExeciseTypeList.add(bean);
                            itemQuestionList.add(Allmap_contentType_sequence.get(String.valueOf(list_contentType_sequence.get(i).getId())));
                        }
                    }
                }

                list_type_sequence = AbJsonUtil.fromJson(json.optString("question_type"), new TypeToken<List<SpecialExerciseBaseDataBean>>() {
                });
                // Question-type rows follow the content-type rows, so grid positions depend on the
                // order in which the sections run.
                if (list_type_sequence != null) {
                    Allmap_type_sequence = new HashMap<String, ArrayList<QuestionRecordBean>>();
                    for (int i = 0; i < list_type_sequence.size(); i++) {
                        ArrayList<QuestionRecordBean> qrbList = new ArrayList<QuestionRecordBean>();
                        for (int j = 0; j < questionList.size(); j++) {
                            QuestionBean qb = questionList.get(j);
                            if (!Tool.getInstance().isEmpty(qb.getQuestionType())) {
                                // Compared by name, while the map below is still keyed by id.
                                if (list_type_sequence.get(i).getName().equals(qb.getQuestionType())) {
                                    QuestionRecordBean qrb = new QuestionRecordBean();
                                    qrb.setSequence(j);
                                    qrb.setQuestionID(questionList.get(j).getQuestionID());
                                    qrbList.add(qrb);
                                }
                            }
                        }
                        Allmap_type_sequence.put(String.valueOf(list_type_sequence.get(i).getId()), qrbList);
                    }

                    //can exercise type list,with at least one test
                    for (int i = 0; i < list_type_sequence.size(); i++) {
                        if (Allmap_type_sequence.get(String.valueOf(list_type_sequence.get(i).getId())).size() != 0) {
                            SpecialExerciseGridViewBean bean = new SpecialExerciseGridViewBean();
                            bean.setTypeName(list_type_sequence.get(i).getName());
                            bean.setNumber(String.valueOf(Allmap_type_sequence.get(String.valueOf(list_type_sequence.get(i).getId())).size()));
                            SpeecialExeciseTypeList.add(bean);
                            itemQuestionList.add(Allmap_type_sequence.get(String.valueOf(list_type_sequence.get(i).getId())));
                        }
                    }
                }

                list_knowledge_sequence = AbJsonUtil.fromJson(json.optString("question_knowledge_tag"), new TypeToken<List<SpecialExerciseBaseDataBean>>() {
                });
                if (list_knowledge_sequence != null) {
                    Allmap_knowledge_sequence = new HashMap<String, ArrayList<QuestionRecordBean>>();
                    for (int i = 0; i < list_knowledge_sequence.size(); i++) {
                        ArrayList<QuestionRecordBean> qrbList = new ArrayList<QuestionRecordBean>();
                        for (int j = 0; j < questionList.size(); j++) {
                            QuestionBean qb = questionList.get(j);
                            if (!Tool.getInstance().isEmpty(qb.getKnowledge())) {
                                // For example, "3,12" splits into "3" and "12";
                                // AllQuestionDataBaseUtil.isContain then decides whether the tag
                                // id is one of the parts.
                                String[] knowledgeStrings = qb.getKnowledge().split(",");
                                if (AllQuestionDataBaseUtil.isContain(knowledgeStrings, String.valueOf(list_knowledge_sequence.get(i).getId()))) {
                                    QuestionRecordBean qrb = new QuestionRecordBean();
                                    qrb.setSequence(j);
                                    qrb.setQuestionID(questionList.get(j).getQuestionID());
                                    qrbList.add(qrb);
                                }
                            }
                        }
                        Allmap_knowledge_sequence.put(String.valueOf(list_knowledge_sequence.get(i).getId()), qrbList);
                    }
                    //can exercise type list,with at least one test
                    for (int i = 0; i < list_knowledge_sequence.size(); i++) {
                        if (Allmap_knowledge_sequence.get(String.valueOf(list_knowledge_sequence.get(i).getId())).size() != 0) {
                            SpecialExerciseGridViewBean bean = new SpecialExerciseGridViewBean();
                            bean.setTypeName(list_knowledge_sequence.get(i).getName());
                            bean.setNumber(String.valueOf(Allmap_knowledge_sequence.get(String.valueOf(list_knowledge_sequence.get(i).getId())).size()));
                            SpeecialExeciseTypeList.add(bean);
                            itemQuestionList.add(Allmap_knowledge_sequence.get(String.valueOf(list_knowledge_sequence.get(i).getId())));
                        }
                    }
                }

                // A new adapter is needed because SpeecialExeciseTypeList was replaced above; the
                // listener reads the fields at click time.
                adapter = new SpecialExerciseGridViewAdapter(this, SpeecialExeciseTypeList);
                adapter.setOnItemClickListener(new SpecialExerciseGridViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        String itemName = SpeecialExeciseTypeList.get(position).getTypeName();
                        // questionType is derived from the row name's hash, so the same name gives
                        // the same key whatever its position, while chapterType depends on
                        // position; for example, row 0 gives "SE0".
                        String identifier = String.valueOf(Math.abs(itemName.hashCode()));
                        String chapterType = "SE" + position;
                        String questionType = "special" + identifier;
                        startToQuestionAct(chapterType, questionType, itemQuestionList.get(position));
                    }
                });
                mGridView.setAdapter(adapter);
                dismissLoadingDialog();
            } catch (JSONException e) {
                e.printStackTrace();
                dismissLoadingDialog();
            }
        } else {
            // No cached base data, so no list, count or adapter is rebuilt on this run.
            AbToastUtil.showToast(this, "\u6682\u65e0\u5206\u7c7b");
        }
    }

    /**
     * Wires the clicks once from onCreate. The listeners read the list fields when clicked, so
     * they always see what the latest getData produced.
     */
    private void init() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Passes the knowledge tree JSON from getQuestionClassify under a fixed key; the
        // ll_chapter button below opens the same activity with no extras.
        findViewById(R.id.ll_knowledge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ChapterTestActivity.class);
                intent.putExtra("knowledge_type_key", "knowledge_type_tree");
                intent.putExtra("knowledge_type_key_json", knowledge_json);
                startActivity(intent);
            }
        });
        findViewById(R.id.ll_chapter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ChapterTestActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.ll_xg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToQuestionAct("SE_xg", "specialxg", xgQrbList);
            }
        });
        findViewById(R.id.ll_sj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shuffles the field list in place on each click, so every session gets a new
                // order; getData restores index order on the next resume.
                Collections.shuffle(sjQrbList);
                startToQuestionAct("SE_sj", "specialsj", sjQrbList);
            }
        });
        findViewById(R.id.ll_yc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToQuestionAct("SE_yc", "specialyc", ycQrbList);
            }
        });
        findViewById(R.id.ll_zy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToQuestionAct("SE_zy", "specialzy", zyQrbList);
            }
        });
        findViewById(R.id.ll_yz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // yz and wz depend on a user, so a missing userID leads to login instead of the
                // empty-list toast.
                if (Tool.getInstance().isEmpty(userID)) {
                    toLogin();
                    return;
                }
                startToQuestionAct("SE_yz", "specialyz", yzQrbList);
            }
        });
        findViewById(R.id.ll_wz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login guard as for yz.
                if (Tool.getInstance().isEmpty(userID)) {
                    toLogin();
                    return;
                }
                startToQuestionAct("SE_wz", "specialwz", wzQrbList);
            }
        });
        // Two columns to match the grid layout of the categories.
        mGridView.setLayoutManager(new GridLayoutManager(this, 2));
        mGridView.setNestedScrollingEnabled(false);
    }

    /**
     * getData must run first, because the counts read the lists it fills; the knowledge count is
     * set separately when the server replies.
     */
    private void initData() {
        getData();
        ((TextView)findViewById(R.id.tv_chapter_count)).setText("\u5171 " + chapterList.size() + " \u7ae0");
        ((TextView)findViewById(R.id.tv_xg_count)).setText("\u5171 " + xgQrbList.size() + " \u9898");
        ((TextView)findViewById(R.id.tv_sj_count)).setText("\u5171 " + sjQrbList.size() + " \u9898");
        ((TextView)findViewById(R.id.tv_yc_count)).setText("\u5171 " + ycQrbList.size() + " \u9898");
        ((TextView)findViewById(R.id.tv_yz_count)).setText("\u5171 " + yzQrbList.size() + " \u9898");
        ((TextView)findViewById(R.id.tv_wz_count)).setText("\u5171 " + wzQrbList.size() + " \u9898");
        ((TextView)findViewById(R.id.tv_zy_count)).setText("\u5171 " + zyQrbList.size() + " \u9898");
    }

    /**
     * Single exit to QuestionDetailActivity. An empty list shows a toast and starts nothing;
     * otherwise the records go along as a parcelable list together with the two keys.
     */
    private void startToQuestionAct(String chapterType, String questionType, ArrayList<QuestionRecordBean> questions) {
        if (questions.isEmpty()) {
            AbToastUtil.showToast(this, "\u6682\u65e0\u53ef\u505a\u9898\u76ee\uff01");
            return;
        }
        Intent intent = new Intent(this, QuestionDetailActivity.class);
        intent.putExtra("listType", QuestionDetailActivity.LIST_TYPE_CHAPTER);
        intent.putExtra("chapterType", chapterType);
        intent.putExtra("questionType", questionType);
        intent.putParcelableArrayListExtra("allQuestionRecords", questions);
        startActivity(intent);
    }

    /**
     * Posts subject_type read from preferences, defaulting to "1", rather than the subjectType
     * field. On code 200 it stores the knowledge tree JSON and its count for the ll_knowledge
     * click and tv_knowledge_count.
     */
    public void getQuestionClassify() {
        Map<String, String> params = new HashMap<>();
        params.put("subject_type", SharedPreferencesUtils.get("subjectType", "1"));
        HttpUtils.post(HttpUrl.getInstance().QUESTION_CLASSIFY_LIST, "\u77e5\u8bc6\u70b9\u5206\u7c7b\u7edf\u8ba1", params, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                dismissLoadingDialog();
                // On a non-200 code the server message is shown; a 200 reply without data returns
                // silently, after the dialog has already been dismissed.
                if (response.optInt("code") == 200) {
                    JSONObject data = response.optJSONObject("data");
                    if (null == data) {
                        return;
                    }

                    for (Iterator iterator = data.keys(); iterator.hasNext(); ) {
                        String key = (String) iterator.next();
                        LogUtil.d("TAG", "getQuestionClassify- key: " + key + " , value: " + data.get(key));
                    }

                    // Defaults to 0 when the count is absent.
                    knowledge_count = data.optInt("knowledge_type_tree_count", 0);
                    knowledge_json = data.optString("knowledge_type_tree");
                    ((TextView)findViewById(R.id.tv_knowledge_count)).setText("\u5171 " + knowledge_count + " \u8003\u70b9");
                } else {
                    AbToastUtil.showToast(context, response.optString("message"));
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_specia_exercise);
        super.onCreate(savedInstanceState);
        // init needs the bound views; data loading is left to onResume.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, including the first showing
        // after onCreate.
        initData();
    }
}

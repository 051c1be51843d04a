/*
 * Shows the user's wrong answers for the current subject, grouped by chapter, and opens
 * QuestionDetailActivity to practise one chapter's questions or all of them. Each onResume reloads
 * the wrong records from the wrong-question table and adds each question's type from the question
 * database. It then either shows the empty state or calls getChapter, which parses chapter
 * definitions from the cached base data and fills qrbsMap and typeList. The adapter and the item
 * click listener both look up qrbsMap by chapter type id, so both depend on getChapter having run.
 * A switch stored under "isChecked" in shared preferences is passed on to the detail screen.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.ChapterTypeBean;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.databaseutils.AllQuestionDataBaseUtil;
import com.brilavio.driverschool.databaseutils.QuestionRecordTableUtil;
import com.brilavio.driverschool.databaseutils.WrongQuestionRecordTableUtil;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.MultipleStatusView;
import com.brilavio.driverschool.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWrongListActivity extends BaseFloatViewActivity {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    private SwitchButton notificationSwitch;
    private ListView chapterListView;
    private Button doWrong;
    private QuestionRecordTableUtil qRecordDb;
    /**
     * Replaced on each onResume. The grouped records built in getChapter store indexes into this
     * list.
     */
    private ArrayList<QuestionRecordBean> wrongList = new ArrayList<>();//错题
    private ArrayList<ChapterTypeBean> ctbList = new ArrayList<>();//章节集合
    /**
     * Keyed by chapter type_id. Every chapter parsed in getChapter gets an entry here, possibly an
     * empty list.
     */
    private HashMap<String, ArrayList<QuestionRecordBean>> qrbsMap = new HashMap<>();//按题目种类存放的ArrayList<QuestionRecordBean>
    private String subjectType;
    private TextView wrongNums;
    private ScrollView scrollview_hasques;
    /**
     * Boxed Boolean, set from preferences in onCreate before any click can read it.
     */
    private Boolean isChecked;
    private String userID;
    private ListViewAdapter mAdapter;
    /**
     * Holds only the chapters whose qrbsMap list is non-empty, and row positions in
     * chapterListView index this list. Only getChapter sets it, so it stays null until a resume
     * finds at least one wrong question.
     */
    private ArrayList<ChapterTypeBean> typeList;//有错题的章节

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class runs with the content view
        // already in place.
        setContentView(R.layout.activity_my_wrong_question);
        super.onCreate(savedInstanceState);
        // The subject defaults to "1" when none is stored; it selects which wrong records are
        // read.
        subjectType = SharedPreferencesUtils.get("subjectType", "1");
        wrongNums = (TextView) findViewById(R.id.wrongNums);//错题数量
        doWrong = (Button) findViewById(R.id.doWrong);//从头做起
        chapterListView = (ListView) findViewById(R.id.chapter_listview);//章节展示表
        scrollview_hasques = (ScrollView) findViewById(R.id.scrollview_hasques);
        TitleView title = (TitleView) findViewById(R.id.titleview);
        ImageView tv_switch = (ImageView) findViewById(R.id.tv_switch);
        userID = SharedPreferencesUtils.get("userID", "");
        title.showCenterLayout(0, "我的错题", null);//显示中间布局
        title.showLeftLayout(true, 1, null, new View.OnClickListener() {//显示左边布局
            @Override
            public void onClick(View v) {
                finish();//点击返回 销毁掉自己
            }
        });
        qRecordDb = QuestionRecordTableUtil.getInstance(this);
        qRecordDb.initQuestionRecord(SharedPreferencesUtils.get("userID", ""), "wrong", subjectType);
        //设置断题保存是否开启
        String checked = SharedPreferencesUtils.get("isChecked", "true");
        isChecked = Boolean.parseBoolean(checked);
        if (isChecked) {
            tv_switch.setImageResource(R.mipmap.open);
        } else {
            tv_switch.setImageResource(R.mipmap.close);
        }

        tv_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the in-memory flag and persists it as a string, so later reads, including
                // the chapter click below, see the new state.
                isChecked = !isChecked;
                //按钮做操作
                if(isChecked){
                    tv_switch.setImageResource(R.mipmap.open);
                    SharedPreferencesUtils.put("isChecked","true");
                }else{
                    tv_switch.setImageResource(R.mipmap.close);
                    SharedPreferencesUtils.put("isChecked","false");
                }
            }
        });

        chapterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes typeList, the filtered chapters, not ctbList, so the clicked
                // row maps to the same chapter the adapter drew.
                int size = qrbsMap.get(typeList
                        .get(position).getType_id()).size();
                if (size != 0) {
                    Intent intent =
                            new Intent(view.getContext(), QuestionDetailActivity.class);
                    intent.putExtra("listType", QuestionDetailActivity.LIST_TYPE_WRONG);//4是错题
                    // "MW" plus the row position, e.g. "MW2" for the third chapter shown.
                    intent.putExtra("chapterType","MW"+position);
                    // Re-read from preferences rather than taken from the field.
                    String checked = SharedPreferencesUtils.get("isChecked", "true");
                    isChecked = Boolean.parseBoolean(checked);
                    intent.putExtra("isChecked", isChecked);//断题保存
                    // The records passed here carry only a sequence and a question id each, as
                    // built in getChapter.
                    intent.putParcelableArrayListExtra("allQuestionRecords",
                            qrbsMap.get(typeList
                                    .get(position).getType_id()));

                    startActivity(intent);
                } else {
                    AbToastUtil.showToast(MyWrongListActivity.this, "您这个类别目前没有错题");
                }
            }
        });
        doWrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses wrongList from onResume, but the extra is a fresh read of the
                // wrong table for this user and subject, without the type step applied in
                // onResume.
                if (wrongList.size() != 0) {
                    Intent intent =
                            new Intent(MyWrongListActivity.this, QuestionDetailActivity.class);
                    intent.putExtra("listType", QuestionDetailActivity.LIST_TYPE_WRONG);//4是错题
                    intent.putExtra("isChecked", isChecked);//断题保存
                    intent.putParcelableArrayListExtra("allQuestionRecords",
                            WrongQuestionRecordTableUtil.getInstance(MyWrongListActivity.this).getQuestionRecordList(SharedPreferencesUtils.get("userID", ""),subjectType));
                    startActivity(intent);
                } else {
                    AbToastUtil.showToast(MyWrongListActivity.this, "您目前没有错题");
                }
            }
        });
    }

    /**
     * 拿到章节内容，与章节id
     */
    public void getChapter() {
        // base_data is a JSON string kept in preferences. An empty value skips all grouping and
        // leaves the current adapter in place.
        String baseData = SharedPreferencesUtils.get("base_data", "");
        if (!Tool.getInstance().isEmpty(baseData)) {
            try {
                JSONObject LoginResponse = new JSONObject(baseData);
                //章节数据
                String json = LoginResponse.optJSONArray("learn_type").toString();
                // ctbList is replaced with the chapters from the "learn_type" array.
                ctbList = AbJsonUtil.fromJson(
                        json,
                        new TypeToken<ArrayList<ChapterTypeBean>>() {
                        }
                );

                /**
                 * 将错题按照章节分类
                 */
                for (int i = 0; i < ctbList.size(); i++) {
                    // Builds one list per chapter by scanning every wrong record, so the work is
                    // the chapter count times the wrong-question count.
                    ArrayList<QuestionRecordBean> para = new ArrayList<>();
                    for (int j = 0; j < wrongList.size(); j++) {
                        // Compares as strings: learnTypeID is prefixed with "" so a numeric 3
                        // matches type_id "3".
                        if (ctbList.get(i).getType_id().equals("" + wrongList.get(j).getLearnTypeID())) {
                            QuestionRecordBean temp = new QuestionRecordBean();
                            // Example: if the record at wrongList index 5 belongs to chapter "3",
                            // chapter "3"'s list gets a new bean with sequence 5 and that question
                            // id. The bean's other fields keep their defaults.
                            temp.setSequence(j);//在错题列表中的位置
                            temp.setQuestionID(wrongList.get(j).getQuestionID());//题目id
                            para.add(temp);
                        }
                    }
                    // put replaces any list from an earlier resume for the same type id, so counts
                    // do not add up across resumes.
                    qrbsMap.put(ctbList.get(i).getType_id(), para);
                }
                // Rebuilt on each call from the fresh grouping, then handed to a new adapter
                // below.
                typeList = new ArrayList<>();
                for (int i = 0; i < ctbList.size(); i++) {
                    //只保留有错题的章节
                    if (qrbsMap.get(ctbList.get(i).getType_id()).size() == 0) continue;
                    typeList.add(ctbList.get(i));
                }

                mAdapter = new ListViewAdapter(this, typeList);
                chapterListView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();

            } catch (JSONException e) {
                // Malformed base_data only prints the trace, and the list keeps its previous
                // adapter.
                e.printStackTrace();
            }
        }
    }

    /**
     * Rows for the chapters that have wrong questions. It keeps its own reference to the list it
     * was given and reads each row's count from the outer qrbsMap.
     */
    private class ListViewAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<ChapterTypeBean> typeList;

        public ListViewAdapter(Context context, ArrayList<ChapterTypeBean> data) {
            mContext = context;
            typeList = data;
        }

        @Override
        public int getCount() {
            return typeList.size();
        }

        @Override
        public Object getItem(int position) {
            return typeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when given. A new row is inflated with a null parent, so the row
            // root's layout params from XML are not applied.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.list_item_chapter_wrong, null);
            }
            //章节名字
            TextView chapterName = (TextView) convertView.findViewById(R.id.chapter_name);
            //章节题目数量
            TextView chapterNumTextView = (TextView) convertView.findViewById(R.id.chapter_num);

            chapterName.setText(typeList.get(position).getType_name());
            // Shows the number of wrong questions in this chapter, turned into text by appending
            // "".
            chapterNumTextView.setText(qrbsMap.get(typeList
                    .get(position).getType_id()).size() + "");
            return convertView;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            wrongList = WrongQuestionRecordTableUtil.getInstance(this).getQuestionRecordList(userID,subjectType);//获取错题
            // This second step returns the records with each question's type filled in, which
            // getChapter needs to group them by learnTypeID.
            wrongList = AllQuestionDataBaseUtil.getInstance(this).getQuestionType(wrongList,subjectType);//获取题目类型
            Log.i("tag", "题目数" + wrongList.size());
            // When empty, the scroll content is hidden and the status view's empty state is shown.
            // getChapter is not called, so the previous adapter and typeList stay.
            if (wrongList.size() <= 0) {
                Log.i("tag", "无题目");
                scrollview_hasques.setVisibility(View.GONE);
                multiple_status_view.setVisibility(View.VISIBLE);
                multiple_status_view.showEmpty(R.mipmap.wuti, "这里还没有题目哦~");
            } else {
                // When not empty, the status layouts are hidden through hintAllLayout, the content
                // is shown, the total count is written and the chapter groups are rebuilt.
                multiple_status_view.hintAllLayout();
                scrollview_hasques.setVisibility(View.VISIBLE);
                wrongNums.setText(wrongList.size() + "");
                getChapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AbToastUtil.showToast(this, "获取错题出错...");
        }
    }
}

/*
 * Shows the signed-in user's past exam records, page by page, for the subject type saved in
 * preferences, along with best-score counters, and lets the user clear them or open one. onCreate
 * wires the refresh and load-more listeners, builds the title bar and list, then calls getMyExam.
 * onRefresh resets page to 1 and onLoadMore increments it; getMyExam then replaces or appends to
 * testRecordList, and steps the page back when a request fails. Tapping a record turns its
 * comma-separated question id strings into per-question status beans and opens
 * QuestionDetailActivity with them. The clear button asks for confirmation before posting the
 * clear request.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.bean.TestRecordBean;
import com.brilavio.driverschool.databaseutils.QuestionRecordTableUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.adapter.RecordAdapter;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.CustomDialog;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnLoadMoreListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class TestRecordActivity extends BaseFloatViewActivity implements OnRefreshListener, OnLoadMoreListener {

    private ListView testRecordListView;
    /**
     * Package-private because TestRecordActivity_ViewBinding assigns this field directly from the
     * same package.
     */
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;

    private RecordAdapter recordAdapter;
    private List<TestRecordBean> testRecordList;
    private TitleView titleView;
    private TextView tv_done, tv_wrong, tv_right;
    private TextView highestScoreView;
    private ArrayList<QuestionRecordBean> questionRecords = new ArrayList<QuestionRecordBean>();
    private QuestionRecordTableUtil qRecordDb;
    private String subjectType;
    /**
     * One-based page number sent with each request: reset to 1 on refresh, raised on load-more,
     * and lowered again when a later page fails.
     */
    private int page = 1;
    /**
     * Becomes false the first time onComplete dismisses a showing loading dialog, after which
     * getMyExam stops setting the dialog message.
     */
    private boolean showLoading = true;

    /*
     * 是否包含
     */
    private boolean WhetherInclude(Integer check, List<Integer> list) {
        // A null or empty list returns false, for example when a record has no right answers.
        if (list != null && list.size() > 0) {
            for (Integer i : list) {
                // Compares unboxed values, because == on two Integer objects compares references
                // and can miss equal ids outside the small cached range.
                if (i.intValue() == check.intValue())
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns the first index of check in list, or -1 when it is absent or the array is null. The
     * index is reused to read the matching answer from the parallel answer array.
     */
    private int indexIn(Integer check, int[] list) {
        if (list != null && list.length > 0) {
            for (int i = 0; i < list.length; i++) {
                if (list[i] == check)
                    return i;
            }
        }
        return -1;
    }

    /**
     * 9,11,305,13,4,2,283,44,43,45,41,42,325,326,327,328
     */
    private List<Integer> getQustionId(String id) {
        // Returns null, not an empty list, for empty input; "9,11,305" gives [9, 11, 305]. A piece
        // that is not a plain integer makes Integer.parseInt throw NumberFormatException.
        List<Integer> strlist = null;
        if (!Tool.getInstance().isEmpty(id)) {
            String[] str = id.split(",");

            strlist = new ArrayList<Integer>();
            for (int i = 0; i < str.length; i++) {
                strlist.add(Integer.parseInt(str[i]));
            }
        }
        return strlist;
    }

    /**
     * 错误答案id，以及答案
     */
    private Map<String, Object> getWrongQustionId(String id) {
        // Splits "id/answer" pairs into two parallel arrays, so "12/A,40/B" gives result_id [12,
        // 40] and result_ans ["A", "B"]. Empty input returns a map with neither key.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        if (!Tool.getInstance().isEmpty(id)) {
            String[] str = id.split(",");
            int[] resultId = new int[str.length];
            String[] resultAns = new String[str.length];
            for (int i = 0; i < str.length; i++) {
                String[] strArray = str[i].split("/");
                // A piece without a slash leaves its slot at the array defaults, 0 for the id and
                // null for the answer.
                if (strArray != null && strArray.length > 1) {
                    resultId[i] = Integer.parseInt(strArray[0]);
                    resultAns[i] = strArray[1];
                }
            }
            resultMap.put("result_id", resultId);
            resultMap.put("result_ans", resultAns);
        }
        return resultMap;
    }

    /**
     * 清空服务器记录
     */
    private void httpToClear() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("subject_type", subjectType);
        // Only a 200 code resets the screen; any other code just shows the server message, and
        // onError does nothing.
        HttpUtils.post(HttpUrl.getInstance().CLEAR_ALL_EXAM, "请求清空", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {

                if (object.optInt("code") == 200) {
                    highestScoreView.setText("0");
                    // 已做题、答对、答错
                    tv_done.setText("0");
                    tv_wrong.setText("0");
                    tv_right.setText("0");

                    testRecordList.clear();
                    recordAdapter.notifyDataSetChanged();

                    // Nothing is left to clear, so the clear button is hidden.
                    titleView.getRight_ll().setVisibility(View.GONE);

                    AbToastUtil.showToast(TestRecordActivity.this, object.optString("message"));

                } else
                    AbToastUtil.showToast(TestRecordActivity.this, object.optString("message"));
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    private void onComplete() {

        // Called first in both getMyExam callbacks. It stops both indicators because either a
        // refresh or a load-more may have started the request.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            showLoading = false;
        }
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);//显示或者隐藏刷新进度条
            mRefresh.setLoadingMore(false);//显示或者隐藏加载更多进度条
        }

    }

    private void showClearDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTipTitle("提醒");
        dialog.setTipContent("确认清空");
        dialog.setLeftBtn("取消");
        dialog.setLeftListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightBtn("确认");

        // Only the confirm button sends the clear request; the cancel button just closes the
        // dialog.
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpToClear();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 获取考试记录
     */
    public void getMyExam() {
        // loadingDialog is not declared in this class.
        if (showLoading)
            loadingDialog.setMessage("加载中...");
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        params.put("subject_type", subjectType);
        HttpUtils.post(HttpUrl.getInstance().MY_EXAM, "获取考试记录", params, new HttpCallBack() {

            @Override
            public void onError(Exception e) {
                onComplete();
                // Undoes the increment made by onLoadMore. For example, a load-more from 2 to 3
                // that fails goes back to 2, so the next load-more asks for page 3 again; page 1
                // never drops below 1.
                if (page > 1)
                    page--;
                // On failure the loaded list stays, but the clear button is hidden and the best
                // score shows 0.
                titleView.getRight_ll().setVisibility(View.GONE);
                highestScoreView.setText("0");
            }

            @Override
            public void onResponse(JSONObject obj) throws JSONException, ParseException {
                onComplete();
                if (obj.optInt("code") == 200) {
                    JSONObject data = obj.optJSONObject("data");
                    JSONArray jsonArray = data != null ? data.optJSONArray("list") : null;

                    if (data != null && !data.equals("null")) {
                        JSONObject best_info = data.optJSONObject("best_info");
                        if (best_info != null) {

                            highestScoreView.setText(best_info.optString("score"));
                            // 已做题、答对、答错
                            tv_done.setText(best_info.optString("notAnswers"));
                            tv_wrong.setText(best_info.optString("wrongAnswers"));
                            tv_right.setText(best_info.optString("rightAnswers"));
                        }

                        Gson gson = new Gson();
                        // A first-page result replaces the list, so a refresh does not duplicate
                        // records; later pages are appended.
                        if (page == 1)
                            testRecordList.clear();

                        if (jsonArray != null) {
                            // The JSON array is converted to beans through a Gson TypeToken,
                            // because a plain List class cannot carry its element type.
                            List<TestRecordBean> list = gson.fromJson(data.optJSONArray("list").toString(), new TypeToken<List<TestRecordBean>>() {
                            }.getType());
                            testRecordList.addAll(list);
                        }

                        // When nothing is listed the clear button is hidden and the adapter is
                        // shown the empty list.
                        if (testRecordList.size() == 0) {
                            titleView.getRight_ll().setVisibility(View.GONE);
                            recordAdapter.setTestRecordList(testRecordList);
                            recordAdapter.notifyDataSetChanged();
                        } else {
                            recordAdapter.setTestRecordList(testRecordList);
                            recordAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Same rollback as in onError, so a rejected page is requested again on the
                    // next load-more.
                    if (page > 1)
                        page--;
                    titleView.getRight_ll().setVisibility(View.GONE);
                    AbToastUtil.showToast(TestRecordActivity.this, obj.optString("message"));
                }

            }
        });
    }


    public void initActionBar() {
        titleView = (TitleView) findViewById(R.id.titleview);
        // The back arrow closes this screen.
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TestRecordActivity.this.finish();

            }
        });

        titleView.showCenterLayout(0, "考试记录", null);

        // The clear button opens a confirmation dialog rather than clearing at once.
        titleView.showRightLayout(true, 0, "清空", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClearDialog();
            }
        });
    }

    public void initView() {
        tv_done = (TextView) findViewById(R.id.tv_done);
        tv_wrong = (TextView) findViewById(R.id.tv_wrong);
        tv_right = (TextView) findViewById(R.id.tv_right);

        highestScoreView = (TextView) findViewById(R.id.highest_score);

        testRecordListView = (ListView) findViewById(R.id.swipe_target);
        // The list is created here, so initView must run before getMyExam or httpToClear touch
        // testRecordList.
        testRecordList = new ArrayList<TestRecordBean>();

        // The adapter starts without data; getMyExam hands it testRecordList through
        // setTestRecordList.
        recordAdapter = new RecordAdapter(this);
        testRecordListView.setAdapter(recordAdapter);
        testRecordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 全部题目id
                List<Integer> allId = getQustionId(testRecordList.get(position).getAllQuestion());
                // 全部正确id
                List<Integer> rightId = getQustionId(testRecordList.get(position).getRightQuestion());

                // 全部错误id，错误答案
                Map<String, Object> resultWrong = null;
                // The wrong-answer string is parsed only when it is non-empty, so wrongId stays
                // null and indexIn returns -1 for every question.
                if (!Tool.getInstance().isEmpty(testRecordList.get(position).getWrongQuestion())) {
                    resultWrong = getWrongQustionId(testRecordList.get(position).getWrongQuestion());
                }

                int[] wrongId = null;
                String[] wrongAns = null;
                if (resultWrong != null) {
                    wrongId = (int[]) resultWrong.get("result_id");
                    wrongAns = (String[]) resultWrong.get("result_ans");
                }

                ArrayList<QuestionRecordBean> questionRecords = new ArrayList<QuestionRecordBean>();
                // Example: all "4,9,12", right "9", wrong "12/A" gives question 4 status 3,
                // question 9 status 1, and question 12 status 2 with wrong choice and selected
                // answer "A".
                for (int i = 0; i < allId.size(); i++) {

                    QuestionRecordBean qRecordBean = new QuestionRecordBean();
                    qRecordBean.setQuestionID(allId.get(i));
                    // 题目UI在数据库中的位置
                    qRecordBean.setSequence(allId.get(i) - 1);

                    // 先标记为没做该题目
                    qRecordBean.setStatus(3);

                    // 该id包含在正确id列表中
                    if (WhetherInclude(allId.get(i), rightId))
                        qRecordBean.setStatus(1);

                    // 答错题id
                    int wrongIdPosition = indexIn(allId.get(i), wrongId);
                    // This check runs after the right-id check, so an id listed as both right and
                    // wrong ends up with status 2.
                    if (wrongIdPosition >= 0) {
                        qRecordBean.setStatus(2);
                        qRecordBean.setCheckwrong(1);
                        qRecordBean.setwrongChoice(wrongAns[wrongIdPosition]);
                        qRecordBean.setSelectAns(qRecordBean.getwrongChoice());
                    }
                    questionRecords.add(qRecordBean);
                }
                Intent intent = new Intent(TestRecordActivity.this, QuestionDetailActivity.class);
                // The list type tells QuestionDetailActivity that it is reviewing a past exam.
                intent.putExtra("listType", QuestionDetailActivity.LIST_TYPE_LOOK_MY_TEST);

                // The beans travel as a Parcelable list, so QuestionRecordBean must be Parcelable.
                intent.putParcelableArrayListExtra("allQuestionRecords", questionRecords);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and mRefresh is used right after it, so the
        // binding must have run inside super.onCreate.
        this.setContentView(R.layout.activity_test_record);
        super.onCreate(savedInstanceState);
        // The subject type defaults to "1" when none is saved, and the same value goes to both the
        // fetch and the clear requests.
        subjectType = SharedPreferencesUtils.get("subjectType", "1");


        // 添加上拉/下拉监听器
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);

        initActionBar();
        initView();
        // The first load uses page 1 and shows the loading message.
        getMyExam();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; the callbacks step it back if the request fails.
        page++;
        getMyExam();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the response clear the list before adding records.
        page = 1;
        getMyExam();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}

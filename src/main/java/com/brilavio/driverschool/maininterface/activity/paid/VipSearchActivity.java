/*
 * Drives a VIP goods search screen. The user types a term or taps a hot or history tag, and
 * search() records that term in a history list stored under "history" plus type; loadData then
 * posts the term and a page number and fills the result list. The type extra read in onCreate sets
 * both the hot-tag request parameter and the history key, so question and video searches keep
 * separate histories. initView must run before initListener, because the listeners are attached to
 * adapters that initView creates. The page and goodsList fields are shared by pull-to-refresh,
 * load-more and search, and refresh and search reset page to 1 before fetching.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.CityBean;
import com.brilavio.driverschool.bean.HotKeywordBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.practice.StartRealTestActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipVideoDetailsActivity;
import com.brilavio.driverschool.maininterface.adapter.SearchTagAdapter;
import com.brilavio.driverschool.maininterface.adapter.VipGoodsAdapter;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.EditInputListener;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.dialog.CommonDialog;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnLoadMoreListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VIP搜索结果页面
 */
public class VipSearchActivity extends BaseFloatViewActivity {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    /**
     * Panel holding the hot and history tags. Its visibility also acts as the mode flag that
     * onClick reads to decide whether tv_search searches or cancels.
     */
    @BindView(R.id.ll_start)
    View ll_start;
    @BindView(R.id.tv_reload)
    TextView tv_reload;
    @BindView(R.id.iv_search_close)
    View iv_search_close;

    /**
     * Message area shared by the no-results and request-failure states; tv_reload is made visible
     * only for the failure state.
     */
    @BindView(R.id.ll_hint)
    View ll_hint;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.rv_hot)
    RecyclerView rv_hot;

    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    @BindView(R.id.tv_history_title)
    TextView tv_history_title;
    @BindView(R.id.tv_clean_history)
    TextView tv_clean_history;

    /**
     * Toggle between the collapsed and full history. It is shown only when more than nine entries
     * exist, and its text flips with isHistoryShowMore.
     */
    @BindView(R.id.tv_history_more)
    TextView tv_history_more;

    private VipGoodsAdapter vipGoodsAdapter;
    /**
     * historyList is the full history, with the newest entry first after any search. history9
     * holds at most its first nine entries for the collapsed view. Both lists are rebuilt together
     * so the adapter can switch between them without recomputing.
     */
    private ArrayList<String> historyList, history9 = new ArrayList<>();
    private SearchTagAdapter historyAdapter, hotAdapter;
    /**
     * Last submitted term. Refresh, load-more and reload resend this value, not the current
     * contents of the text box.
     */
    private String search;    //搜索文本
    public static final int QUESTIONS = 0;
    public static final int VIDEO = 1;
    /**
     * The history key ("history" + type) and the hot-tag request parameter are both derived from
     * this value.
     */
    private int type;    //0题库 1视频

    /**
     * When false, the adapter shows history9 and the toggle reads expand (展开). search() checks
     * this flag so that a new search keeps the chosen view.
     */
    private boolean isHistoryShowMore = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before the base onCreate is called, so the view hierarchy already
        // exists while the base class runs.
        setContentView(R.layout.activity_vip_search);
        super.onCreate(savedInstanceState);
        Tool.getInstance().initStateBar(this, R.color.system_bar);

        // A missing extra defaults to QUESTIONS. Any other value is treated as video by the
        // requests and branches below.
        type = getIntent().getIntExtra("type", QUESTIONS);

        // initView creates the adapters that initListener attaches click listeners to, so these
        // two calls must stay in this order.
        initView();
        initListener();

        //加载热门城市
        loadHotCityData();
    }

    /**
     * Builds the three lists and restores the saved history. For example, with 12 saved entries
     * history9 gets entries 0 to 8 and the more toggle appears; with 5 entries all are copied and
     * the toggle is hidden.
     */
    private void initView() {
        vipGoodsAdapter = new VipGoodsAdapter(context);
        vipGoodsAdapter.setShowType(true);
        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        swipe_target.setAdapter(vipGoodsAdapter);

        hotAdapter = new SearchTagAdapter(context);
        rv_hot.setLayoutManager(new GridLayoutManager(context, 3));
        rv_hot.setAdapter(hotAdapter);

        historyAdapter = new SearchTagAdapter(context);
        rv_history.setLayoutManager(new GridLayoutManager(context, 3));
        rv_history.setAdapter(historyAdapter);

        // History is read per type, so questions and videos use different keys.
        historyList = SharedPreferencesUtils.get("history" + type, new ArrayList<String>());
        if (historyList == null || historyList.size() == 0) {
            //隐藏历史
            showHistoryView(false);
        } else {
            //显示历史
            showHistoryView(true);
            // A fresh list replaces the one created by the field initializer.
            history9 = new ArrayList<>();
            if (historyList.size() > 9) {
                for (int i = 0; i < 9; i++) {
                    history9.add(historyList.get(i));
                }
                tv_history_more.setVisibility(View.VISIBLE);
            } else {
                history9.addAll(historyList);
                tv_history_more.setVisibility(View.GONE);
            }
            historyAdapter.notifyDataSetChanged(history9);
        }
    }

    //加载热门城市数据
    private void loadHotCityData() {
        // One response carries both a hotCity and a hotKeyword array. Only one of them is used,
        // chosen by type, and its names become the three-column hot tags.
        String url = HttpUrl.getInstance().HOT_CITY;
        Map<String, String> map = new HashMap<>();
        // Any type other than QUESTIONS sends video, which matches the branch below that reads
        // city names.
        map.put("type", type == QUESTIONS ? "question" : "video");
        HttpUtils.post(url, "热门城市", map, new HttpCallBack(){

            @Override
            public void onError(Exception e) {
                // On failure the hot tags stay empty and only the loading dialog is closed.
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                int code = response.optInt("code");
                if (code == 200) {
                    try {
                        JSONObject data = response.optJSONObject("data");
                        // If data is absent, optJSONObject returns null and this line throws; the
                        // catch below absorbs the exception and the tags are left unchanged.
                        ArrayList<CityBean> hotCityList = new Gson().fromJson(data.optString("hotCity"), new TypeToken<ArrayList<CityBean>>(){}.getType());
                        ArrayList<HotKeywordBean> hotKeywordList = new Gson().fromJson(data.optString("hotKeyword"), new TypeToken<ArrayList<HotKeywordBean>>(){}.getType());
                        ArrayList<String> hotList = new ArrayList<>();
                        // Video screens use city names as tags, and question screens use keyword
                        // names.
                        if (type != QUESTIONS) {
                            //视频
                            if (hotCityList != null && hotCityList.size() > 0) {
                                for (CityBean bean : hotCityList) {
                                    hotList.add(bean.getCityName());
                                }
                            }
                        } else {
                            //题库
                            if (hotKeywordList != null && hotKeywordList.size() > 0) {
                                for (HotKeywordBean bean : hotKeywordList) {
                                    hotList.add(bean.getName());
                                }
                            }
                        }
                        hotAdapter.notifyDataSetChanged(hotList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached for every response whatever its code, so the dialog is closed even when
                // the code is not 200.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Wires up refresh paging, tag clicks, focus-driven panel switching, the keyboard search
     * action and the clear icon.
     */
    private void initListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so loadData replaces goodsList instead of appending
                // to it. Load-more advances page, so its results are appended.
                page = 1;
                loadData(search);
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadData(search);
            }
        });

        tv_history_more.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Switches between the capped list and the full list. For example, with 14 entries
                // expanding shows all 14 and collapsing shows 9.
                if (isHistoryShowMore) {
                    historyAdapter.notifyDataSetChanged(history9);
                    tv_history_more.setText("展开");
                } else {
                    historyAdapter.notifyDataSetChanged(historyList);
                    tv_history_more.setText("收起");
                }
                isHistoryShowMore = !isHistoryShowMore;
            }
        });

        vipGoodsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(int position) {
                umengEvent("vipListClick", "vip_search_Top_list");

                VipGoodsBean vipGoodsBean = vipGoodsAdapter.getItemData(position);
                // Navigation happens only when checkLogin returns true; otherwise the tap does
                // nothing further here.
                if (context.checkLogin()) {
                    Intent intent = null;
                    // Purchased goods open screens keyed by goods type. A type that neither switch
                    // lists leaves intent null, so the null check below skips startActivity and
                    // the tap has no effect.
                    if (vipGoodsBean.getIsBuy() == 1) {
                        //已购买
                        switch (vipGoodsBean.getGoodsType()) {
                            case "1":
                            case "5":
                                intent = new Intent(context, VipVideoDetailsActivity.class);
                                intent.putExtra("goodsID", vipGoodsBean.getGoodsID());
                                intent.putExtra("isTryToSee", true);
                                break;
                            case "4":
                                intent = new Intent(context, VipPackageInfoActivity.class);
                                intent.putExtra("goodsID", vipGoodsBean.getGoodsID());
                                intent.putExtra("title", vipGoodsBean.getGoodsTitleNotAR());
                                intent.putExtra("type", 4);
                                break;
                            case "11":
                            case "14":
                                intent = new Intent(context, VipQuestionsStartActivity.class);
                                intent.putExtra("order_question_id", vipGoodsBean.getOrderQuestionID());
                                intent.putExtra("goods_id", vipGoodsBean.getGoodsID());
                                intent.putExtra("title", vipGoodsBean.getGoodsTitle());
                                break;
                            case "19":
                                intent = new Intent(context, VipPackageDetailsActivity.class);
                                intent.putExtra("goodsID", vipGoodsBean.getGoodsID());
                                break;
                            case "21":
                                // When isTimeStudy returns true the handler returns at once and no
                                // screen opens. Goods types 21 and 24 pass different arguments to
                                // it.
                                if (isTimeStudy("1")) {
                                    return;
                                }
                                intent = new Intent(context, StartRealTestActivity.class);
                                break;
                            case "24":
                                if (isTimeStudy("4")) {
                                    return;
                                }
                                intent = new Intent(context, StartRealTestActivity.class);
                                break;
                            case "31":
                            case "34":
                                intent = new Intent(context, VipVideoDetailsActivity.class);
                                intent.putExtra("goodsID", vipGoodsBean.getGoodsID());
                                intent.putExtra("type", 5);
                                break;
                        }
                    } else {
                        // For unpurchased goods, types 11, 14, 21 and 24 share one goods details
                        // screen. Types 1, 5, 19, 31 and 34 open the same screens as when
                        // purchased, and type 4 opens a package screen instead.
                        switch (vipGoodsBean.getGoodsType()) {
                            case "1":
                            case "5":
                                intent = new Intent(context, VipVideoDetailsActivity.class);
                                intent.putExtra("goodsID", vipGoodsBean.getGoodsID());
                                intent.putExtra("isTryToSee", true);
                                break;
                            case "4":
                                intent = new Intent(context, VipVideoPackageActivity.class);
                                intent.putExtra("goodsID", vipGoodsBean.getGoodsID());
                                break;
                            case "11":
                            case "14":
                            case "21":
                            case "24":
                                intent = new Intent(context, VipGoodsDetailsActivity.class);
                                intent.putExtra("goodsID", vipGoodsBean.getGoodsID());
                                break;
                            case "19":
                                intent = new Intent(context, VipPackageDetailsActivity.class);
                                intent.putExtra("goodsID", vipGoodsBean.getGoodsID());
                                break;
                            case "31":
                            case "34":
                                intent = new Intent(context, VipVideoDetailsActivity.class);
                                intent.putExtra("goodsID", vipGoodsBean.getGoodsID());
                                intent.putExtra("type", 5);
                                break;
                        }
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            }
        });

        historyAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(int position) {
                // Fills the box with the tapped tag and clears its focus. The panel is also hidden
                // explicitly, which covers the case where the box had no focus. search() then
                // reads the text back from the box.
                et_search.setText((CharSequence) historyAdapter.getItemData(position));
                et_search.clearFocus();
                ll_start.setVisibility(View.GONE);

                //直接搜索
                search();
            }
        });

        hotAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(int position) {
                // Same flow as a history tap, but the term comes from the hot tags.
                et_search.setText((CharSequence) hotAdapter.getItemData(position));
                et_search.clearFocus();
                ll_start.setVisibility(View.GONE);

                //直接搜索
                search();
            }
        });

        // Posted with a 100 ms delay, so focus and the keyboard are requested after onCreate has
        // returned rather than during it.
        et_search.postDelayed(new Runnable(){

            @Override
            public void run() {
                et_search.requestFocus();
                //打开软件盘
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(et_search, 0);
                }
            }
        }, 100);

        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener(){

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus puts the screen into input mode: the panel is shown, the hint is
                // hidden and the button reads search (搜索). Losing focus hides the panel, relabels
                // the button cancel (取消) and closes the keyboard.
                if (hasFocus) {
                    //有焦点
                    ll_start.setVisibility(View.VISIBLE);
                    ll_hint.setVisibility(View.GONE);
                    tv_search.setText("搜索");
                    //打开软件盘
                    et_search.requestFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(et_search, 0);
                    }
                } else {
                    //没焦点
                    ll_start.setVisibility(View.GONE);
                    tv_search.setText("取消");
                    //关闭软键盘
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 2);
                    }
                }
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning false lets the
                // default editor handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });

        et_search.addTextChangedListener(new EditInputListener() {
            @Override
            public void input(String text) {
                // The clear icon is shown only while the box contains text.
                if (TextUtils.isEmpty(text)) {
                    iv_search_close.setVisibility(View.GONE);
                } else {
                    iv_search_close.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //搜索按钮按下
    private void search() {
        //搜索内容不能为空
        search = et_search.getText().toString();
        // Blank input shows a toast and returns before history or paging is touched. By this point
        // the search field already holds the empty text.
        if (TextUtils.isEmpty(search)) {
            AbToastUtil.showToast(context, "搜索内容不能为空");
            return;
        }

        // Moves the term to the front of the history. An equal entry is removed first so the term
        // appears only once, and the list is then capped at 18. The break right after remove is
        // required, because continuing a for-each loop after removing an element throws
        // ConcurrentModificationException. Example: history [a,b,c] with term b becomes [b,a,c].
        if (historyList.size() != 0) {
            for (String s : historyList) {
                if (TextUtils.equals(s, search)) {
                    historyList.remove(s);
                    break;
                }
            }
            historyList.add(0, search);
            if (historyList.size() > 18) {
                historyList.remove(historyList.size() - 1);
            }
        } else {
            //添加记录
            historyList.add(search);
        }

        // history9 is cleared and refilled in place, so it remains the same list object used by
        // the collapsed view and the toggle.
        history9.clear();
        if (historyList.size() > 9) {
            for (int i = 0; i < 9; i++) {
                history9.add(historyList.get(i));
            }
            tv_history_more.setVisibility(View.VISIBLE);
        } else {
            history9.addAll(historyList);
            tv_history_more.setVisibility(View.GONE);
        }

        showHistoryView(true);

        // Follows the current expand state, so a new search does not collapse an expanded history.
        if (isHistoryShowMore) {
            historyAdapter.notifyDataSetChanged(historyList);
        } else {
            historyAdapter.notifyDataSetChanged(history9);
        }
        // The whole list is saved after each search, under the key for the current type.
        SharedPreferencesUtils.put("history" + type, historyList);
        et_search.clearFocus();
        showLoadingDialog();
        // Page is reset to 1 so the response replaces the earlier results.
        page = 1;
        loadData(search);
    }

    /**
     * Shows or hides the history block. The more toggle is only ever hidden here, because whether
     * it is shown depends on the entry count.
     */
    private void showHistoryView(boolean hasData) {
        if (hasData) {
            rv_history.setVisibility(View.VISIBLE);
            tv_history_title.setVisibility(View.VISIBLE);
            tv_clean_history.setVisibility(View.VISIBLE);
        } else {
            rv_history.setVisibility(View.GONE);
            tv_history_title.setVisibility(View.GONE);
            tv_clean_history.setVisibility(View.GONE);
            tv_history_more.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by every loadData response: page-1 responses replace the contents of goodsList, and
     * later pages append to it.
     */
    private int page = 1;
    private ArrayList<VipGoodsBean> goodsList = new ArrayList<>();

    /**
     * Posts the term and the current page. A 200 response has goods of type "3" removed before the
     * rest are shown. If nothing is left, page 1 shows the no-results hint, while later pages only
     * show a toast and keep the existing list.
     */
    private void loadData(String search) {
        String url = HttpUrl.getInstance().SEARCH_GOODS;
        Map<String,String> map = new HashMap<>();
        map.put("title", search);
        map.put("page", page + "");

        HttpUtils.post(url, "VIP搜索", map, new HttpCallBack(){

            @Override
            public void onError(Exception e) {
                // On failure the adapter is cleared and the retry hint is shown. tv_reload then
                // resends the last term with the current page value.
                ll_hint.setVisibility(View.VISIBLE);
                tv_hint.setText("网络请求失败\n请点击重新加载");
                tv_reload.setVisibility(View.VISIBLE);
                vipGoodsAdapter.notifyDataSetChanged(null);

                mRefresh.setRefreshing(false);
                mRefresh.setLoadingMore(false);
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                int code = response.optInt("code");
                if (code == 200) {
                    try {
                        JSONObject data = response.optJSONObject("data");
                        ArrayList<VipGoodsBean> mList = new Gson().fromJson(data.optString("goodsList"), new TypeToken<ArrayList<VipGoodsBean>>(){}.getType());
                        if (mList != null && mList.size() > 0) {
                            //过滤掉类型为3的商品
                            ArrayList<VipGoodsBean> deleteBeans = new ArrayList<>();
                            for (VipGoodsBean goodsBean : mList) {
                                if (goodsBean.getGoodsType().equals("3")) {
                                    deleteBeans.add(goodsBean);
                                }
                            }
                            mList.removeAll(deleteBeans);
                        }
                        if (mList != null && mList.size() > 0) {
                            ll_hint.setVisibility(View.GONE);
                            if (page == 1) {
                                goodsList.clear();
                            }
                            goodsList.addAll(mList);
                            // A new list is passed to the adapter, so goodsList can later be
                            // cleared or appended without changing the list the adapter was given.
                            vipGoodsAdapter.notifyDataSetChanged(new ArrayList<>(goodsList));
                        } else {
                            if (page == 1) {
                                ll_hint.setVisibility(View.VISIBLE);
                                tv_hint.setText("暂无搜索商品");
                                tv_reload.setVisibility(View.GONE);
                                vipGoodsAdapter.notifyDataSetChanged(null);
                            } else {
                                AbToastUtil.showToast(context, "内容正在制作中...");
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Stops both swipe indicators and the dialog after any response that reaches
                // onResponse, whether or not its code is 200.
                mRefresh.setRefreshing(false);
                mRefresh.setLoadingMore(false);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Handles the bound buttons. tv_search searches while the tag panel is visible; otherwise it
     * empties the box and requests focus, which reopens input mode through the focus listener.
     */
    @OnClick({R.id.iv_back, R.id.tv_reload, R.id.tv_search, R.id.tv_clean_history, R.id.iv_search_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_reload:
                // Reuses the saved term and the current page, so a failed load-more retries the
                // page it had advanced to.
                loadData(search);
                break;

            case R.id.tv_search:
                if (ll_start.getVisibility() == View.VISIBLE) {
                    //点击搜索
                    search();
                } else {
                    et_search.setText("");
                    et_search.requestFocus();
                }
                break;

            case R.id.tv_clean_history:
                //清空历史纪录
                CommonDialog dialog = new CommonDialog(context, "是否确认清空搜索历史？");
                dialog.showCancelText();
                dialog.setTitle("温馨提示");
                dialog.setOnCancelListener(new CommonDialog.OnCancelListener(){

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                // Confirming hides the history block, saves an empty list under this type's key
                // and clears both in-memory lists, so the next search starts a new history.
                // Cancelling only closes the dialog.
                dialog.setOnConfirmListener(new CommonDialog.OnConfirmListener(){

                    @Override
                    public void onConfirm() {
                        //清空历史纪录
                        showHistoryView(false);
                        SharedPreferencesUtils.put("history" + type, new ArrayList<String>());
                        historyList.clear();
                        history9.clear();
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            case R.id.iv_search_close:
                // Empties the box, which hides the clear icon through the text listener, and
                // requests focus so typing can resume.
                et_search.setText("");
                et_search.requestFocus();
                break;
        }
    }
}

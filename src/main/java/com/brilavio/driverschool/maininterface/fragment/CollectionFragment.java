/*
 * Shows the user's saved questions grouped by chapter, with a total count and a banner ad. The
 * list is fetched from the server for the subject type stored in shared preferences on every
 * resume and pull-to-refresh, and it fills the shared list that the adapter reads. Tapping the
 * total opens every saved question in QuestionDetailActivity, and tapping a row opens only that
 * chapter's questions. clean() asks for confirmation and then calls toClear, which clears the
 * server copy and the local table, posts an EventBus event, and empties the list.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.youth.banner.Banner;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.bean.BannerBean;
import com.brilavio.driverschool.bean.CollectQuestionBean;
import com.brilavio.driverschool.bean.EB_MyCollect_toClear_ShiTi;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.databaseutils.CollectRecordTableUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.practice.QuestionDetailActivity;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.BannerManage;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.dialog.CustomDialog;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnLoadMoreListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Load-more is implemented only to close its spinner, so there is no paging and each refresh
 * replaces the whole list.
 */
public class CollectionFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Read once in initView with a default of "1"; "1" picks the first branch in initView and
     * toClear, and any other value picks the second.
     */
    private String subjectType;
    /**
     * Backing data for ListViewAdapter and both click handlers; loadData and toClear change it in
     * place and then call notifyDataSetChanged so the ListView stays in step.
     */
    private List<CollectQuestionBean.CollectChapterBean> list = new ArrayList<>();
    private ListViewAdapter mAdapter;
    /**
     * Set to false only when onComplete finds a loading dialog showing and dismisses it.
     */
    private boolean isFirstShow = true;
    private BannerManage bannerManage;

    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    ListView chapterListView;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.iv_go_up)
    ImageView iv_go_up;

    @BindView(R.id.tv_ad)
    TextView tv_ad;

    @BindView(R.id.banner)
    Banner banner;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection;
    }

    private void initListener() {
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        // Load-more starts off and is turned on only after a response that carries a chapter list.
        mRefresh.setLoadMoreEnabled(false);

        tv_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing saved, a toast is shown and no screen is opened.
                if (ListUtils.isEmpty(list)) {
                    AbToastUtil.showToast(getActivity(), "您还没有收藏题目");
                } else {
                    Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
                    intent.putExtra("listType", QuestionDetailActivity.LIST_TYPE_COLLECT);
                    // Joins every chapter's questions in chapter order, so chapters holding 3 and
                    // 2 questions give a 5-item list. ArrayList is Serializable, so this goes
                    // through the Serializable putExtra overload.
                    ArrayList questionBeans = new ArrayList<>();
                    for (CollectQuestionBean.CollectChapterBean collectChapterBean : list) {
                        questionBeans.addAll(collectChapterBean.getQuestionList());
                    }
                    intent.putExtra("questionList", questionBeans);
                    startActivity(intent);
                }

            }
        });

        chapterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter has no header rows, so the clicked position is the index into list.
                CollectQuestionBean.CollectChapterBean dataBean = list.get(position);
                Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
                intent.putExtra("listType", QuestionDetailActivity.LIST_TYPE_COLLECT);
                intent.putExtra("questionList", dataBean.getQuestionList());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        // Builds one line of text in two alternating colours from HTML font tags.
        tv_ad.setText(Html.fromHtml(
                "<font color='#262626'>练题</font>" +
                        "<font color='#EA6459'>记不住</font>" +
                        "<font color='#262626'>知识点不全，立刻提升</font>"
                        + "<font color='#EA6459'>高效学</font>"));
        subjectType = SharedPreferencesUtils.get("subjectType", "1");
        mAdapter = new ListViewAdapter();
        chapterListView.setAdapter(mAdapter);
        initListener();

        bannerManage = new BannerManage(banner, context);
        // Picks the analytics click value that the banner reports for subject one or for the other
        // subject.
        if ("1".equals(subjectType)) {
            //科目一
            bannerManage.setUmengClickKeyValue("vipAllClick", "Collection_Banner_one");
        } else {
            //科目四
            bannerManage.setUmengClickKeyValue("vipAllClick", "Collection_Banner_four");
        }

        bannerManage.setImgRes(R.mipmap.icon_vip_ad_bottom);

        iv_go_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics event and then asks the host activity to load the ad data for
                // this button.
                context.umengEvent("vipAllClick", "error_record_improve_later");
                context.loadGoUpADData();


            }
        });
    }

    /**
     * Sends the current subjectType. Both callbacks call onComplete first, so the dialog and
     * spinners stop whatever the outcome.
     */
    public void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("subject_type", subjectType);
        HttpUtils.post(HttpUrl.getInstance().COLLECTION_TYPE, "我的收藏", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                onComplete();
            }

            @Override
            public void onResponse(JSONObject res) throws JSONException, ParseException {
                onComplete();
                // A null bound view means the fragment's views were unbound before the reply
                // arrived, so no UI is touched.
                if (tv_total == null) {
                    return;
                }
                if (res.optInt("code") == 200) {
                    CollectQuestionBean questionBean = AbJsonUtil.fromJson(res.optJSONObject("data").toString(), CollectQuestionBean.class);

                    tv_total.setText(questionBean.getAllCount() + "");

                    // The list is cleared before refilling, so a reply with no chapter list leaves
                    // it empty while still showing the new total.
                    list.clear();
                    if (questionBean.getChapterList() != null) {
                        mRefresh.setLoadMoreEnabled(true);
                        mRefresh.setRefreshEnabled(true);
                        list.addAll(questionBean.getChapterList());
                    }

                    mAdapter.notifyDataSetChanged();
                } else {
                    // For any code other than 200 the server message is shown and the current list
                    // is kept.
                    AbToastUtil.showToast(context, res.optString("message"));
                }
            }
        });
    }

    /**
     * Runs after every loadData reply. The null check covers replies that arrive after the views
     * are unbound.
     */
    private void onComplete() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            isFirstShow = false;
        }
        if (mRefresh != null) {
            mRefresh.setVisibility(View.VISIBLE);
            mRefresh.setRefreshing(false);
            mRefresh.setLoadingMore(false);
        }
    }

    private void toClear() {
        // Maps subject "1" to 1 and any other subject to 2, sent as "type" rather than the
        // "subject_type" key that loadData uses.
        int type = 1;
        if (subjectType.equals("1")) {
            type = 1;
        } else {
            type = 2;
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        HttpUtils.post(HttpUrl.getInstance().CLEAR_ALL_COLLECTION, "清除收藏", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                // Only a 200 reply changes state: it posts the event so other subscribers can
                // react, clears the local table for this user and subject, and resets the count
                // and list. Other codes and errors are ignored.
                if (jsonObject.optInt("code") == 200) {
                    AbToastUtil.showToast(context, jsonObject.optString("message"));

                    String userId = SharedPreferencesUtils.get("userID", "");

                    EventBus.getDefault().post(new EB_MyCollect_toClear_ShiTi());
                    CollectRecordTableUtil.getInstance(context).clearInteractQuestionTable(userId, subjectType);

                    tv_total.setText("0");
                    list.clear();
                    mAdapter.notifyDataSetChanged();

                }
            }
        });
    }


    /**
     * Reads the outer list directly, so the count and items always match its current contents.
     */
    private class ListViewAdapter extends BaseAdapter {

        public ListViewAdapter() {
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CollectQuestionBean.CollectChapterBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates a row only when no recycled view is passed in, and inflates it with no
                // parent.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chapter_wrong, null);
            }
            TextView chapterName = (TextView) convertView.findViewById(R.id.chapter_name);
            TextView chapterNum = (TextView) convertView.findViewById(R.id.chapter_num);
            chapterName.setText(getItem(position).getTypeName());
            chapterNum.setText(getItem(position).getCount());

            View v_line = convertView.findViewById(R.id.v_line);
            // Hides the divider on the last row and shows it on the others. With 3 rows, rows 0
            // and 1 show it and row 2 hides it; with 1 row it is hidden. Both states are set
            // because recycled rows keep their old visibility.
            if (getCount() == 1) {
                v_line.setVisibility(View.GONE);
            } else {
                if (position == (getCount() - 1)) {
                    v_line.setVisibility(View.GONE);
                } else {
                    if (position != (getCount() - 1)) {
                        v_line.setVisibility(View.VISIBLE);
                    }
                }
            }

            return convertView;
        }
    }


    /**
     * Only the right button calls toClear; both buttons close the dialog.
     */
    public void clean() {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTipTitle("温馨提示");
        dialog.setTipContent("是否确定清空收藏集？");
        dialog.setLeftBtn("取消");
        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightBtn("确定");
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClear();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh runs the same full reload as onResume.
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Closes the load-more indicator at once, because there is no further page to fetch.
        mRefresh.setLoadingMore(false);
    }

    /**
     * Relies on bannerManage, which is created in initView, so this must be called after the view
     * is set up.
     */
    public void setAdData(ArrayList<BannerBean> bannerList, ArrayList<VipGoodsBean> goodsPackages) {
        bannerManage.setData(bannerList, goodsPackages, subjectType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, including when returning from QuestionDetailActivity.
        loadData();
    }
}

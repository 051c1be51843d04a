/*
 * Shows the wrong-answer collection for the current subject. Each onResume reads the user's
 * wrong-question records from the local table, adds their learning type, and groups them by the
 * chapter types in the cached base data into qrbsMap. The adapter and the row click handler both
 * read qrbsMap. typeList holds only the types with at least one record and is the same list
 * instance the adapter wraps, so clearing or refilling it and then calling notifyDataSetChanged
 * redraws the rows. The practice switch and the one/three-times choice are saved to preferences,
 * and tapping the total or a row opens QuestionDetailActivity with the matching records. Each
 * resume also requests banner ad data and passes it to the banner manager and to context cast as
 * WrongAndCollectionActivity.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.youth.banner.Banner;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.bean.BannerBean;
import com.brilavio.driverschool.bean.ChapterTypeBean;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.databaseutils.AllQuestionDataBaseUtil;
import com.brilavio.driverschool.databaseutils.QuestionRecordTableUtil;
import com.brilavio.driverschool.databaseutils.WrongQuestionRecordTableUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.practice.QuestionDetailActivity;
import com.brilavio.driverschool.maininterface.activity.practice.WrongAndCollectionActivity;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.BannerManage;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.dialog.CommonDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：错题列表页面
 */
public class WrongFragment extends BaseFragment {
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.tr_times)
    View tr_times;
    @BindView(R.id.chapter_listview)
    ListView chapterListView;
    @BindView(R.id.scrollview_hasques)
    ScrollView scrollview_hasques;
    @BindView(R.id.iv_switch)
    ImageView iv_switch;
    @BindView(R.id.iv_go_up)
    ImageView iv_go_up;
    @BindView(R.id.tv_ad)
    TextView tv_ad;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Read once in initView and then used by onResume and clean, so the table queried is fixed for
     * the life of this fragment.
     */
    private String userID;

    //记录答案集数据库
    private QuestionRecordTableUtil qRecordDb;
    // 记录该科目的错题
    private ArrayList<QuestionRecordBean> wrongList = new ArrayList<QuestionRecordBean>();
    // 所有题型列表
    private ArrayList<ChapterTypeBean> ctbList = new ArrayList<ChapterTypeBean>();
    // 记录所有题型题目的数量
    private HashMap<String, ArrayList<QuestionRecordBean>> qrbsMap = new HashMap<>();

    // 显示数量的列表
    private ArrayList<ChapterTypeBean> typeList;

    private ListViewAdapter mAdapter;

    private String subjectType;

    private SwitchButton notificationSwitch;
    // 是否为无限刷模式， 默认为无限刷模式
    private Boolean isChecked;
    // 错几次的题为错题(默认为一次)
    private int checkedTimes;
    private BannerManage bannerManage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wrong;
    }

    public WrongFragment() {
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        tv_ad.setText(Html.fromHtml("<font color='#262626'>练题</font><font color='#EA6459'>记不住</font><font color='#262626'>知识点不全，立刻提升</font><font color='#EA6459'>高效学</font>"));
        typeList = new ArrayList<>();
        mAdapter = new ListViewAdapter(context, typeList);
        chapterListView.setAdapter(mAdapter);
        subjectType = SharedPreferencesUtils.get("subjectType", "1");
        userID = SharedPreferencesUtils.get("userID", "");
        qRecordDb = QuestionRecordTableUtil.getInstance(context);
        // Called with the "wrong" record kind for the current user and subject before any table
        // reads in onResume.
        qRecordDb.initQuestionRecord(SharedPreferencesUtils.get("userID", ""), "wrong", subjectType);

        //次数
        isChecked = Boolean.parseBoolean(SharedPreferencesUtils.get("isChecked", "true"));
        if (isChecked) {
            iv_switch.setImageResource(R.mipmap.icon_switch_on);
            tr_times.setVisibility(View.VISIBLE);
            // Loaded only when the switch starts on; when it starts off, the value stays 0 and
            // neither option gets its check drawable until one is tapped.
            checkedTimes = SharedPreferencesUtils.get("checkedTimes", 1);
            switchCheckNum();
        } else {
            iv_switch.setImageResource(R.mipmap.icon_switch_off);
            tr_times.setVisibility(View.GONE);
        }
        initListener();
        bannerManage = new BannerManage(banner, context);
        // Subject "1" and every other subject report banner clicks under different event values.
        if ("1".equals(subjectType)){
            bannerManage.setUmengClickKeyValue("vipAllClick", "errorBanner_one");
        }else{
            bannerManage.setUmengClickKeyValue("vipAllClick", "errorBanner_four");
        }
        bannerManage.setImgRes(R.mipmap.icon_vip_ad_bottom);
        iv_go_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.umengEvent("vipAllClick", "error_record_improve_later");
                context.loadGoUpADData();
            }
        });
    }

    private void initListener() {
        //无限练习开关
        iv_switch.setOnClickListener(v -> {
            isChecked = !isChecked;
            if (isChecked) {
                iv_switch.setImageResource(R.mipmap.icon_switch_on);
                tr_times.setVisibility(View.VISIBLE);
                SharedPreferencesUtils.put("isChecked", "true");
            } else {
                iv_switch.setImageResource(R.mipmap.icon_switch_off);
                tr_times.setVisibility(View.GONE);
                SharedPreferencesUtils.put("isChecked", "false");
            }
        });
        // Both choices update the field, persist the int and redraw the two check marks.
        tv_one.setOnClickListener(v -> {
            checkedTimes = 1;
            SharedPreferencesUtils.put("checkedTimes", 1);
            switchCheckNum();
        });
        tv_three.setOnClickListener(v -> {
            checkedTimes = 3;
            SharedPreferencesUtils.put("checkedTimes", 3);
            switchCheckNum();
        });
        // The emptiness check uses wrongList from the last resume, but the detail screen gets a
        // fresh read of the wrong-question table.
        tv_total.setOnClickListener(v -> {
            if (wrongList.size() != 0) {
                Intent intent_wrong = new Intent(context, QuestionDetailActivity.class);
                intent_wrong.putExtra("listType", QuestionDetailActivity.LIST_TYPE_WRONG); // 用于标识是顺序还是章节练习ListType Wrong为4
                intent_wrong.putExtra("isChecked", isChecked);
                ArrayList<QuestionRecordBean> ArrayAllWrongRecords = WrongQuestionRecordTableUtil.getInstance(context).getQuestionRecordList(SharedPreferencesUtils.get("userID", ""), subjectType);
                intent_wrong.putParcelableArrayListExtra("allQuestionRecords", ArrayAllWrongRecords);
                startActivity(intent_wrong);
            } else {
                AbToastUtil.showToast(context,"您目前没有错题");
            }
        });

        chapterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the filtered typeList, so the map lookup uses that row's
                // type_id.
                if (qrbsMap.get(typeList.get(position).getType_id()).size() != 0) {
                    Intent intent = new Intent(view.getContext(), QuestionDetailActivity.class);
                    intent.putExtra("listType", QuestionDetailActivity.LIST_TYPE_WRONG); // 用于标识是顺序还是章节练习ListType Wrong为4
                    // Built from the row position in the filtered list, e.g. the third visible row
                    // sends "MW2".
                    intent.putExtra("chapterType", "MW" + position);
                    // Re-read from preferences so the value saved by the toggle is the one sent.
                    isChecked = Boolean.parseBoolean(SharedPreferencesUtils.get("isChecked", "true"));
                    intent.putExtra("isChecked", isChecked);
                    // These records carry only a question ID and their index in wrongList as
                    // sequence, as built by getChapter.
                    ArrayList<QuestionRecordBean> QuestionRecord = qrbsMap.get(typeList.get(position).getType_id());
                    intent.putParcelableArrayListExtra("allQuestionRecords", QuestionRecord);
                    startActivity(intent);
                } else {
                    AbToastUtil.showToast(context,"您这个类别目前没有错题");
                }
            }
        });
    }

    /**
     * Posts subject_type with ad_type "12". On code 200, data.banner and data.goodsList are parsed
     * and handed to both the activity and bannerManage; other codes and errors change nothing.
     */
    private void loadData(){
        HashMap<String, String> params = new HashMap<>();
        params.put("subject_type", subjectType);
        params.put("ad_type", "12");
        HttpUtils.post(HttpUrl.getInstance().QUESTION_BANNER, "题目banner广告", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject dataObject) throws JSONException, ParseException {
                if (dataObject.optInt("code") == 200) {
                    org.json.JSONObject data = dataObject.getJSONObject("data");
                    ArrayList<BannerBean> banners = AbJsonUtil.fromJson(data.optString("banner"), new TypeToken<ArrayList<BannerBean>>() {
                    });
                    ArrayList<VipGoodsBean> goods = AbJsonUtil.fromJson(data.optString("goodsList"), new TypeToken<ArrayList<VipGoodsBean>>() {
                    });
                    ((WrongAndCollectionActivity) context).setCollectionAdData(banners, goods);
                    bannerManage.setData(banners, goods, subjectType);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Shows the check-on drawable on the chosen option and check-off on the other, e.g.
     * checkedTimes 3 marks tv_three.
     */
    private void switchCheckNum() {

        if (checkedTimes == 1) {
            tv_one.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_wrong_check_on, 0, 0, 0);
            tv_three.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_wrong_check_off, 0, 0, 0);
        } else {
            tv_three.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_wrong_check_on, 0, 0, 0);
            tv_one.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_wrong_check_off, 0, 0, 0);
        }
    }

    /**
     * Nothing changes until the user confirms; then only this user's rows for this subject are
     * removed from the table.
     */
    public void clean() {
        CommonDialog dialog = new CommonDialog(context,"是否确定清空错题集？");
        dialog.setTitle("温馨提示");
        dialog.setCancelText("取消");
        dialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(new CommonDialog.OnConfirmListener(){
            @Override
            public void onConfirm() {
                WrongQuestionRecordTableUtil.getInstance(context).clearQuestionTable(userID, subjectType);
                tv_total.setText("0");
                // qrbsMap is left filled, but with typeList empty no row reads it, and the next
                // onResume rebuilds it.
                wrongList.clear();
                typeList.clear();
                mAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
    }

    /**
     * Wraps the fragment's typeList and reads the outer qrbsMap for each row's count, so a row
     * exists only for a type that has a map entry.
     */
    private class ListViewAdapter extends BaseAdapter {
        private ArrayList<ChapterTypeBean> typeList;

        public ListViewAdapter(Context context, ArrayList<ChapterTypeBean> typeList) {
            this.typeList = typeList;
        }

        @Override
        public int getCount() {
            return typeList.size();
        }

        @Override
        public Object getItem(int i) {
            return typeList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                // Inflated without a parent and looked up with findViewById on every call;
                // recycled views are reused as is.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chapter_wrong, null);

            }
            View v_line = convertView.findViewById(R.id.v_line);
            TextView chapterName = (TextView) convertView.findViewById(R.id.chapter_name);
            TextView chapterNum = (TextView) convertView.findViewById(R.id.chapter_num);

            chapterName.setText(typeList.get(position).getType_name());
            // Row count is the size of that type's list in qrbsMap.
            chapterNum.setText("" + qrbsMap.get(typeList.get(position).getType_id()).size());
            // With three rows, rows 0 and 1 show the divider and row 2 hides it. Both branches set
            // visibility because a recycled view may still carry the other state.
            if (getCount()==1||position == getCount() - 1){//只有一项或者最后一项不显示
                v_line.setVisibility(View.GONE);
            }else  if(position != getCount() - 1){//不是最后一项就显示
                v_line.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }

    //获取错题数量
    public void getChapter() {
        // Chapter types come from the "learn_type" array of the cached base_data JSON; if nothing
        // is cached, the method returns and typeList keeps its old rows.
        String base = SharedPreferencesUtils.get("base_data", "");
        if (!Tool.getInstance().isEmpty(base)) {
            try {
                JSONObject obj = new JSONObject(base);
                JSONArray all_chapter_json = obj.optJSONArray("learn_type");
                ctbList = AbJsonUtil.fromJson(all_chapter_json.toString(), new TypeToken<ArrayList<ChapterTypeBean>>() {
                });
                // For each type, scans all wrong records and compares type_id with learnTypeID as
                // a string, e.g. learnTypeID 2 matches type_id "2"; j is the record's index in
                // wrongList.
                for (int i = 0; i < ctbList.size(); i++) {
                    ArrayList<QuestionRecordBean> qrbs = new ArrayList<QuestionRecordBean>();
                    for (int j = 0; j < wrongList.size(); j++) {// 遍历每类ITEM
                        if (ctbList.get(i).getType_id().equals(wrongList.get(j).getLearnTypeID() + "")) {
                            QuestionRecordBean qrb = new QuestionRecordBean();
                            qrb.setSequence(j);// 本身就有序的
                            qrb.setQuestionID(wrongList.get(j).getQuestionID());
                            qrbs.add(qrb);
                        }
                    }
                    // An entry is stored even when empty, so every type in ctbList has one;
                    // entries from earlier calls for other type ids stay in the map.
                    qrbsMap.put(ctbList.get(i).getType_id(), qrbs);// 设置列表题目数量
                }
                // Refilled with the non-empty types only, in learn_type order.
                typeList.clear();

                for (int i = 0; i < ctbList.size(); i++) {
                    if (qrbsMap.get(ctbList.get(i).getType_id()).size() != 0) {
                        typeList.add(ctbList.get(i));
                    }
                }

                mAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reloaded on every resume so changes made in the detail screen show when returning;
            // getQuestionType supplies the learnTypeID that getChapter groups by.
            wrongList = WrongQuestionRecordTableUtil.getInstance(context).getQuestionRecordList(userID, subjectType);
            wrongList = AllQuestionDataBaseUtil.getInstance(context).getQuestionType(wrongList, subjectType);
            Log.i("tag", "题目数" + wrongList.size());
            // With no records, the list is cleared directly and getChapter is skipped.
            if (wrongList.size() > 0) {
                tv_total.setText("" + wrongList.size());
                getChapter();
            } else {
                Log.i("tag", "无题目");
                tv_total.setText("0");
                typeList.clear();
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AbToastUtil.showToast(context,"获取错题出错...");
        }
        // Runs on every resume whether or not the records loaded.
        loadData();
    }

}

/*
 * Shows the paid question store for one driving-test subject: a banner, a real-exam entry image,
 * an explanation card, and two horizontal lists of goods (packages and single courses). The
 * subject ("1" or "4") starts from shared preferences and is changed by two tabs, and the region
 * comes from DataBaseUtil's stored province and city indexes. Resume, unhide, tab taps, address
 * picks and pull-to-refresh all lead to loadData, which posts subject, region and page and then
 * fills the adapters and realExamGoods, and to loadAdData, which fetches that subject's banners.
 * loadData is throttled through the time field, so callers that must load set time to 0 first.
 * Taps on items and buttons open purchase-detail or practice screens depending on whether the
 * goods are bought, and log an analytics event keyed by subject.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lvfq.pickerview.OptionsPickerView;
import com.youth.banner.Banner;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.bean.BannerBean;
import com.brilavio.driverschool.bean.CityBean;
import com.brilavio.driverschool.bean.ProvinceBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.databaseutils.DataBaseUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipBoughtActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipGoodsDetailsActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipGoodsListActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipPackageDetailsActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipQuestionsStartActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipSearchActivity;
import com.brilavio.driverschool.maininterface.activity.practice.StartRealTestActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipExplainActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipQuestionsActivity;
import com.brilavio.driverschool.maininterface.adapter.VipListAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.BannerManage;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.RoundImageView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosted by a context that offers umengEvent, checkLogin and startActivity(Bundle, Class); the
 * subject tab handlers also cast it to BaseFloatViewActivity, so the host must be of that type.
 */
public class NewQuestionsFragment extends BaseFragment {

    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    ScrollView swipe_target;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.rv_list2)
    RecyclerView rv_list2;
    @BindView(R.id.tv_more_01)
    TextView tv_more_01;
    @BindView(R.id.tv_more_02)
    TextView tv_more_02;
    @BindView(R.id.iv_ad_video)
    ImageView iv_ad_video;
    @BindView(R.id.iv_explain)
    RoundImageView iv_explain;
    @BindView(R.id.tv_explain_tag)
    TextView tv_explain_tag;
    @BindView(R.id.tv_explain_title)
    TextView tv_explain_title;
    @BindView(R.id.tv_explain_desc)
    TextView tv_explain_desc;
    @BindView(R.id.ll_explain)
    View ll_explain;
    @BindView(R.id.tv_02)
    TextView tv_02;
    /**
     * Currently highlighted subject tab; it is found in initView rather than bound, and starts as
     * tv_two. switchTab and the more-courses button both read it, so it must be set before either
     * runs.
     */
    TextView selectTv;
    @BindView(R.id.banner)
    Banner banner;
    private BannerManage bannerManage;
    /**
     * Region sent with each list request; these stay empty strings until refreshAddress resolves
     * the stored province and city.
     */
    private String provinceId = "";
    private String cityId = "";
    private VipListAdapter packageAdapter;
    private VipListAdapter oneAdapter;
    /**
     * Real-exam goods from the latest parsed list response; the iv_ad_video tap decides between
     * the mock exam and the purchase screen from it.
     */
    private VipGoodsBean realExamGoods;
    /**
     * Holds "1" or "4" in the shown code; it picks request parameters, headings, images and
     * analytics keys.
     */
    private String subjectType;
    /**
     * Page sent with the list request; page 1 replaces the adapter contents, while a higher page
     * appends packages.
     */
    private int page = 1;
    /**
     * Time in ms of the last accepted loadData call; 0 lets the next call through at once.
     */
    private long time;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_questions;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Read here so the tab, heading and images match the last chosen subject; any value other
        // than "4" keeps the layout as inflated, with tv_two highlighted.
        this.subjectType = SharedPreferencesUtils.get("subjectType", "1");
        // Sets the starting highlight so switchTab has a previous tab to clear; the switch to
        // tv_three just below depends on this line running first.
        selectTv = view.findViewById(R.id.tv_two);
        if (subjectType.equals("4")) {
            switchTab(tv_three);
            tv_02.setText("科目四专项单课程");
            iv_explain.setImageResource(R.mipmap.icon_explain_four);
            iv_ad_video.setImageResource(R.mipmap.icon_real_exam_main04);
        }
        // Both lists use the same adapter type laid out horizontally: packageAdapter takes
        // packageGoods and oneAdapter takes questionGoods from the list response.
        packageAdapter = new VipListAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setAdapter(packageAdapter);

        oneAdapter = new VipListAdapter(context);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_list2.setLayoutManager(layoutManager2);
        rv_list2.setAdapter(oneAdapter);

        // Must come after both adapters exist, because initListener sets item listeners on them.
        initListener();
        bannerManage = new BannerManage(banner, context);

        // The banner click key follows the subject so clicks are counted under subject one or
        // four; the tab handlers update it when the subject changes.
        if ("1".equals(subjectType)) {
            bannerManage.setUmengClickKeyValue("vipAllClick", "vip_question_TopBanner_one");
        } else {
            bannerManage.setUmengClickKeyValue("vipAllClick", "vip_question_TopBanner_four");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing a hidden fragment does not trigger onResume, so the same reload runs here when
        // the fragment becomes visible again.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initOnResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initOnResume();
    }

    private void initOnResume() {
        // When MainTabActivity's static isSkipVip flag is set, clicking the matching tab runs the
        // full tab path (time-study check, restyle, reload). The flag is then cleared so the jump
        // happens once. The getView check is needed because performClick needs the inflated view.
        if (MainTabActivity.isSkipVip && getView() != null) {
            this.subjectType = SharedPreferencesUtils.get("subjectType", "1");
            if (Objects.equals(this.subjectType, "1")) {
                getView().findViewById(R.id.tv_two).performClick();
            } else if (Objects.equals(this.subjectType, "4")) {
                getView().findViewById(R.id.tv_three).performClick();
            }
            MainTabActivity.isSkipVip = false;
        }

        // Resolves the stored indexes to a city name and ids; refreshAddress then calls
        // setAddress, which clears the throttle and reloads the list, so each resume requests the
        // list once the address is available.
        DataBaseUtil.getAddress(new DataBaseUtil.OnGetAddressListener() {
            @Override
            public void succeed(ArrayList<ProvinceBean> provinceList, ArrayList<String> mProvinceList, ArrayList<ArrayList<String>> mCityList) {
                refreshAddress(provinceList, DataBaseUtil.provinceIndex, DataBaseUtil.cityIndex);
            }
        });
        // Banners are fetched separately from the list and are not throttled.
        loadAdData();
    }

    private void initListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts from page 1 and clears the throttle, so this load is never
                // dropped.
                page = 1;
                time = 0;
                loadData();
                loadAdData();
            }
        });

        // Only the pull-down gesture is active; the callbacks still reset the loading-more
        // indicator together with the refreshing one.
        mRefresh.setLoadMoreEnabled(false);

        packageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A package always opens the package detail screen by goodsID, whether bought or
                // not; the analytics label follows the subject.
                VipGoodsBean vipGoodsBean = packageAdapter.getItemData(position);
                Intent intent = new Intent(context, VipPackageDetailsActivity.class);
                intent.putExtra("goodsID", vipGoodsBean.getGoodsID());
                startActivity(intent);

                if ("1".equals(subjectType)) {
                    context.umengEvent("vipAllClick", "vip_question_package_recommend_commodity_one");
                } else {
                    context.umengEvent("vipAllClick", "vip_question_package_recommend_commodity_four");
                }
            }
        });

        oneAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VipGoodsBean vipGoodsBean = oneAdapter.getItemData(position);
                Bundle bundle = new Bundle();
                // isBuy == 1 marks owned goods. Owned real-exam goods (type "24" or "21") open the
                // mock exam with no extras. Other owned courses open practice with order id, goods
                // id and title. Goods not owned open the purchase detail screen.
                if (vipGoodsBean.getIsBuy() == 1) {
                    // 真题模拟考试
                    if (TextUtils.equals(vipGoodsBean.getGoodsType(), "24") || TextUtils.equals(vipGoodsBean.getGoodsType(), "21")) {
                        startActivity(StartRealTestActivity.class);
                    } else {
                        bundle.putString("order_question_id", vipGoodsBean.getOrderQuestionID());
                        bundle.putString("goods_id", vipGoodsBean.getGoodsID());
                        bundle.putString("title", vipGoodsBean.getGoodsTitle());
                        startActivity(bundle, VipQuestionsStartActivity.class);
                    }
                } else {
                    bundle.putString("goodsID", vipGoodsBean.getGoodsID());
                    startActivity(bundle, VipGoodsDetailsActivity.class);
                }

                if ("1".equals(subjectType)) {
                    context.umengEvent("vipAllClick", "single_course_recommend_commodity_one");
                } else {
                    context.umengEvent("vipAllClick", "single_course_recommend_commodity_four");
                }
            }
        });

        tv_more_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(subjectType)) {
                    context.umengEvent("moreClick", "vip_question_package_More_clicks_one");
                } else {
                    context.umengEvent("moreClick", "vip_question_package_More_clicks_four");
                }
                startActivity(VipQuestionsActivity.class);
            }
        });

        tv_more_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(subjectType)) {
                    context.umengEvent("moreClick", "single_course_More_clicks_one");
                } else {
                    context.umengEvent("moreClick", "single_course_More_clicks_four");
                }
                Bundle bundle = new Bundle();
                // Passes the subject of the highlighted tab: 1 when tv_two is selected, 4
                // otherwise.
                bundle.putInt("reservedIndex", selectTv.getId() == R.id.tv_two ? 1 : 4);
                startActivity(bundle, VipGoodsListActivity.class);
            }
        });

        ll_explain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VipExplainActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * ButterKnife routes taps on these six views here; tv_two and tv_three also receive the
     * performClick calls from initOnResume.
     */
    @OnClick({R.id.iv_ad_video, R.id.tv_address, R.id.tv_bought, R.id.tv_search, R.id.tv_two, R.id.tv_three})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ad_video:
                // the goods arrive with the list data; ignore taps before it has loaded
                if (realExamGoods == null) {
                    break;
                }
                if (realExamGoods.getIsBuy() == 1) {
                    Intent intent = new Intent(getActivity(), StartRealTestActivity.class);
                    intent.putExtra("goods_id", realExamGoods.getGoodsID());
                    startActivity(intent);
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("goodsID", realExamGoods.getGoodsID());
                    context.startActivity(bundle2, VipGoodsDetailsActivity.class);
                }
                break;
            case R.id.tv_address:
                // The picker needs the full province and city name lists, so it is built inside
                // the address callback and opens on the stored indexes.
                DataBaseUtil.getAddress(new DataBaseUtil.OnGetAddressListener() {
                    @Override
                    public void succeed(ArrayList<ProvinceBean> provinceList, ArrayList<String> mProvinceList, ArrayList<ArrayList<String>> mCityList) {
                        OptionsPickerView optionsPickerView = new OptionsPickerView(context);
                        optionsPickerView.setPicker(mProvinceList, mCityList, true);
                        optionsPickerView.setCyclic(false);
                        optionsPickerView.setSelectOptions(DataBaseUtil.provinceIndex, DataBaseUtil.cityIndex);
                        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // Writing DataBaseUtil's static indexes means the next resume and
                                // the next picker restore this choice; options3 is ignored because
                                // only two columns are supplied.
                                DataBaseUtil.provinceIndex = options1;
                                DataBaseUtil.cityIndex = option2;
                                refreshAddress(provinceList, options1, option2);
                            }
                        });
                        optionsPickerView.show();
                    }
                });
                break;
            case R.id.tv_bought:
                // Bought goods need a signed-in user; when checkLogin returns false, this handler
                // opens nothing.
                if (context.checkLogin()) {
                    startActivity(VipBoughtActivity.class);
                }
                break;
            case R.id.tv_search:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivity(bundle, VipSearchActivity.class);
                break;

            case R.id.tv_two:
                // When isTimeStudy returns true, the handler stops before any state changes, so
                // the old tab, subject and lists stay as they were.
                if (((BaseFloatViewActivity) context).isTimeStudy("1")) {
                    return;
                }
                iv_ad_video.setImageResource(R.mipmap.icon_real_exam_main01);
                switchTab((TextView) v);
                subjectType = "1";
                tv_02.setText("科目一专项单课程");
                // subjectType is set before time is cleared and loadData runs, so the list request
                // and ad type use the new subject. For example, a tab tap 200 ms after a resume
                // load still loads, because time is 0.
                time = 0;
                loadData();
                loadAdData();

                bannerManage.setUmengClickKeyValue("vipAllClick", "vip_question_TopBanner_one");
                break;
            case R.id.tv_three:
                if (((BaseFloatViewActivity) context).isTimeStudy("4")) {
                    return;
                }
                iv_ad_video.setImageResource(R.mipmap.icon_real_exam_main04);
                switchTab((TextView) v);
                subjectType = "4";
                tv_02.setText("科目四专项单课程");
                // Same order as the tv_two branch: the new subject first, then the throttle reset,
                // then both loads.
                time = 0;
                loadData();
                loadAdData();

                bannerManage.setUmengClickKeyValue("vipAllClick", "vip_question_TopBanner_four");
                break;
        }
    }

    /**
     * options1 indexes provinceList and option2 indexes that province's city list. For example,
     * (2, 0) shows the first city of the third province and sends both ids. An index past either
     * list throws, so the stored indexes must match the list passed in.
     */
    private void refreshAddress(ArrayList<ProvinceBean> provinceList, int options1, int option2) {
        tv_address.setText(provinceList.get(options1).getList().get(option2).getName());
        setAddress(provinceList.get(options1).getId(), provinceList.get(options1).getList().get(option2).getId());
    }

    /**
     * A repeat tap on the selected tab changes nothing. Otherwise the new tab gets dark text and
     * the blue underline, and the old one gets hint color and no background.
     */
    private void switchTab(TextView textView) {
        if (!selectTv.equals(textView)) {
            textView.setTextColor(getResources().getColor(R.color.text_black));
            textView.setBackgroundResource(R.drawable.shape_underline_blue_choice);


            selectTv.setTextColor(getResources().getColor(R.color.text_hint));
            selectTv.setBackgroundResource(0);
            selectTv = textView;
        }
    }


    /**
     * Public entry that also reloads: it resets to page 1, and the subjectType check skips the
     * load when no subject has been set.
     */
    public void setAddress(String provinceId, String cityId) {
        this.provinceId = provinceId;
        this.cityId = cityId;

        page = 1;
        if (this.subjectType != null) {
            time = 0;
            loadData();
        }
    }

    private void loadData() {
        // Calls within 500 ms of the previous accepted call are dropped along with their
        // parameters. setAddress, pull-to-refresh and the subject tabs reset the timer, so their
        // loads always go through.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        time = System.currentTimeMillis();

        // Empty region ids are sent as empty strings; page is sent as text.
        Map<String, String> map = new HashMap<>();
        map.put("subject_type", subjectType);
        map.put("province_id", provinceId);
        map.put("city_id", cityId);
        map.put("page", "" + page);

        HttpUtils.post(HttpUrl.getInstance().VIP_QUESTION_HOME, "VIP题目服务包列表", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                    mRefresh.setLoadingMore(false);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject result) throws JSONException, ParseException {
                // Only a 200 code is parsed. With any other code, or an exception while parsing,
                // the lists and explain card keep their earlier contents, but the indicators and
                // loading dialog are still cleared below.
                if (result.optInt("code") == 200) {
                    try {
                        JSONObject data = result.optJSONObject("data");
                        ArrayList<VipGoodsBean> packageListData = new Gson().fromJson(data.optString("packageGoods"), new TypeToken<ArrayList<VipGoodsBean>>() {
                        }.getType());
                        ArrayList<VipGoodsBean> practiceListData = new Gson().fromJson(data.optString("questionGoods"), new TypeToken<ArrayList<VipGoodsBean>>() {
                        }.getType());
                        String imageUrl = data.optJSONObject("explainVideo").optString("imageUrl");

                        // Replaced on each parsed response, so the iv_ad_video tap follows the
                        // latest load.
                        realExamGoods = AbJsonUtil.fromJson(data.optString("realExamGoods"), VipGoodsBean.class);

                        // Page 1 replaces both lists and may update the explain card. A later page
                        // appends packages only: it advances page when any arrive and shows a
                        // no-more-data toast when none do.
                        if (page == 1) {
                            packageAdapter.notifyDataSetChanged(packageListData);
                            oneAdapter.notifyDataSetChanged(practiceListData);

                            // With an empty imageUrl, the explain card keeps its previous tag and
                            // image; the tag text is chosen from subjectType as it is when the
                            // response arrives.
                            if (!TextUtils.isEmpty(imageUrl)) {
                                String title = subjectType.equals("1") ? "科一教你如何做题" : "科四教你如何做题";
                                tv_explain_tag.setText(title);
                                Tool.getInstance().loadImage(context, imageUrl, iv_explain);
                            }
                        } else {
                            if (packageListData.size() > 0) {
                                packageAdapter.addItems(packageListData);
                                page++;
                            } else {
                                AbToastUtil.showToast(context, "没有更多数据");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Runs whether or not the code was 200, so the pull indicator stops after every
                // response; the null check lets a late response skip it when mRefresh is null.
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                    mRefresh.setLoadingMore(false);
                }

                dismissLoadingDialog();
            }
        });
    }

    private void loadAdData() {
        Map<String, String> map = new HashMap<>();
        // ad_type 21 is sent for subject one and 24 for any other subject.
        if (subjectType.equals("1")) {
            map.put("ad_type", "21");
        } else {
            map.put("ad_type", "24");
        }
        HttpUtils.post(HttpUrl.getInstance().BANNER_LIST, "banner广告", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject result) throws JSONException, ParseException {
                if (result.optInt("code") == 200) {
                    // Unlike the opt calls, getJSONObject throws when data is missing; the
                    // exception leaves onResponse before dismissLoadingDialog below runs.
                    JSONObject data = result.getJSONObject("data");
                    ArrayList<BannerBean> bannerList = AbJsonUtil.fromJson(data.optString("bannerList"), new TypeToken<ArrayList<BannerBean>>() {
                    });
                    // A non-empty list shows the banner and hands the list to BannerManage. An
                    // empty or missing list sets the banner to GONE, so it takes no space in the
                    // layout.
                    if (banner != null && ListUtils.isNotEmpty(bannerList)) {
                        banner.setVisibility(View.VISIBLE);
                        bannerManage.setData(bannerList);
                    } else if (banner != null) {
                        banner.setVisibility(View.GONE);
                    }
                }
                dismissLoadingDialog();
            }
        });
    }
}

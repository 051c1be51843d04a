/*
 * Shows a two-tab screen of VIP video goods for subject two or subject three: a banner plus two
 * horizontal lists, package goods and single videos, fetched for the chosen province, city and
 * subject. The static type holds the active subject and drives the request parameters, the banner
 * ad type, the event keys and which tab initView highlights. List loading goes through loadData,
 * guarded by a 500 ms throttle on time, and every path that must reload (pull-to-refresh, tab
 * switch, setAddress) clears time first. initOnResume runs on onResume and whenever the fragment
 * is shown again, reapplying the stored address and then reloading the list and banner.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.bean.BannerBean;
import com.brilavio.driverschool.bean.CityBean;
import com.brilavio.driverschool.bean.ProvinceBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.databaseutils.DataBaseUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.paid.VipBoughtActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipGoodsListActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipPackageInfoActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipSearchActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipVideoPackageActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipExamActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipVideoDetailsActivity;
import com.brilavio.driverschool.maininterface.adapter.VipListAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.BannerManage;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewExamFragment extends BaseFragment {
    /**
     * Read from preferences with default "1" in initView and initOnResume; setAddress only reloads
     * while it is non-null, so a call before initView just stores the ids.
     */
    private String subjectType;
    /**
     * Sent as province_id and city_id; both stay empty until refreshAddress or an outside
     * setAddress call sets them.
     */
    private String provinceId = "";
    private String cityId = "";
    /**
     * Page of the list request: 1 replaces both lists, any higher value appends package goods
     * only. Every reload path resets it to 1 except a tab switch.
     */
    private int page = 1;
    private VipListAdapter packageAdapter;
    private VipListAdapter oneAdapter;
    /**
     * Static, so the chosen subject is shared by every instance and outlives the fragment's views;
     * initView restores the highlighted tab from it.
     */
    public static int type = 2;//2 二科  3 三科
    @BindView(R.id.swipe_target)
    ScrollView swipe_target;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.rv_list2)
    RecyclerView rv_list2;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.iv_ar)
    ImageView iv_ar;
    @BindView(R.id.tv_more_01)
    TextView tv_more_01;
    @BindView(R.id.tv_02)
    TextView tv_02;
    @BindView(R.id.tv_more_02)
    TextView tv_more_02;
    @BindView(R.id.tv_address)
    TextView tv_address;
    /**
     * Not bound by annotation. initView starts it at the tab that matches type. switchTab
     * replaces it, and tv_more_02 reads its id to pick the subject.
     */
    TextView selectTv;
    @BindView(R.id.banner)
    Banner banner;


    /**
     * Built in initView around the bound banner; loadAdData feeds it the fetched list, and the tab
     * handlers change its event key.
     */
    private BannerManage bannerManage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_exam;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Must be read before setAddress can trigger a load, since setAddress skips loading while
        // it is null.
        subjectType = SharedPreferencesUtils.get("subjectType", "1");

        // The layout starts with tv_two highlighted, so only a type other than 2 needs a switch;
        // switchTab does nothing when the tab is already selected.
        selectTv = view.findViewById(R.id.tv_two);
        if (type != 2) {
            switchTab((TextView) view.findViewById(R.id.tv_three));
        }
        // Both lists scroll sideways; packageAdapter shows packageGoods and oneAdapter shows
        // videoGoods from the same response.
        packageAdapter = new VipListAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rv_list.setLayoutManager(manager);
        rv_list.setAdapter(packageAdapter);

        oneAdapter = new VipListAdapter(context);
        LinearLayoutManager manager2 = new LinearLayoutManager(context);
        manager2.setOrientation(RecyclerView.HORIZONTAL);
        rv_list2.setLayoutManager(manager2);
        rv_list2.setAdapter(oneAdapter);
        // The listeners reference both adapters, so this runs after they are created.
        initListener();
        bannerManage = new BannerManage(banner, context);
        // The banner event key follows the subject restored from type; the tab handlers in onClick
        // change it later.
        if (type == 2) {
            bannerManage.setUmengClickKeyValue("vipAllClick", "vip_video_TopBanner_two");
        } else {
            bannerManage.setUmengClickKeyValue("vipAllClick", "vip_video_TopBanner_three");
        }
        bannerManage.setImgRes(R.mipmap.icon_vip_exam_banner);
    }

    private void initListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1, so loadData replaces both lists instead of
                // appending. The throttle in loadData is cleared so the pull always reloads.
                page = 1;
                time = 0;
                loadData();
                loadAdData();
            }
        });
        // Only pull-to-refresh is enabled; no load-more callback is set here.
        mRefresh.setLoadMoreEnabled(false);

        packageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VipGoodsBean itemData = packageAdapter.getItemData(position);
                Intent intent = null;
                // A bought package (isBuy 1) opens VipPackageInfoActivity with its title and type
                // 4; any other value opens VipVideoPackageActivity with only the goods id.
                if (itemData.getIsBuy() == 1) {
                    intent = new Intent(context, VipPackageInfoActivity.class);
                    intent.putExtra("goodsID", itemData.getGoodsID());
                    intent.putExtra("title", itemData.getGoodsTitleNotAR());
                    intent.putExtra("type", 4);
                } else {
                    intent = new Intent(context, VipVideoPackageActivity.class);
                    intent.putExtra("goodsID", itemData.getGoodsID());
                }
                startActivity(intent);
                // Event keys end in _two or _three to match the current subject; the same pattern
                // repeats in the other handlers.
                if (type == 2) {
                    context.umengEvent("vipAllClick", "vip_video_package_recommendation_two");
                } else {
                    context.umengEvent("vipAllClick", "vip_video_package_recommendation_three");
                }

            }
        });
        oneAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VipGoodsBean itemData = oneAdapter.getItemData(position);
                Intent intent = new Intent(context, VipVideoDetailsActivity.class);
                intent.putExtra("goodsID", itemData.getGoodsID());
                // Single videos always open the details screen with isTryToSee set, whether bought
                // or not.
                intent.putExtra("isTryToSee", true);
                startActivity(intent);
                if (type == 2) {
                    context.umengEvent("vipAllClick", "single_video_recommend_commodity_two");
                } else {
                    context.umengEvent("vipAllClick", "single_video_recommend_commodity_three");
                }

            }
        });
        iv_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows a toast; iv_ar is also hidden whenever a tab is tapped.
                AbToastUtil.showToast(context, "正在开发，敬请期待");
            }
        });
        tv_more_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    context.umengEvent("vipAllClick", "vip_video_package_More_clicks_two");
                } else {
                    context.umengEvent("vipAllClick", "vip_video_package_More_clicks_three");
                }
                // Passes the current subject number to VipExamActivity through BaseFragment's
                // startActivity(int, Class).
                startActivity(type, VipExamActivity.class);
            }
        });
        tv_more_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    context.umengEvent("vipAllClick", "vip_single_video_More_clicks_two");
                } else {
                    context.umengEvent("vipAllClick", "vip_single_video_More_clicks_three");
                }
                Bundle bundle = new Bundle();
                // Reads the highlighted tab rather than type; both change together in onClick,
                // giving 2 for tv_two and 3 otherwise.
                bundle.putInt("reservedIndex", selectTv.getId() == R.id.tv_two ? 2 : 3);
                startActivity(bundle, VipGoodsListActivity.class);
            }
        });
    }

    /**
     * Called from both onResume and onHiddenChanged. It first reapplies the stored province and
     * city: refreshAddress calls setAddress, which clears the throttle in loadData and loads page 1
     * for them, so the loadData below is then dropped by the throttle. It also reloads the banner.
     */
    private void initOnResume() {
        subjectType = SharedPreferencesUtils.get("subjectType", "1");

        // Reset before the address callback so the reload replaces the lists instead of appending.
        page = 1;
        DataBaseUtil.getAddress(new DataBaseUtil.OnGetAddressListener() {
            @Override
            public void succeed(ArrayList<ProvinceBean> data, ArrayList<String> items, ArrayList<ArrayList<String>> items2) {
                refreshAddress(data, DataBaseUtil.provinceIndex, DataBaseUtil.cityIndex);
            }
        });
        loadData();
        loadAdData();
    }

    private void loadAdData() {
        Map<String, String> map = new HashMap<>();
        // ad_type is 22 when type is 2, otherwise 23, so subject three and any other value share
        // 23.
        if (type == 2) {
            map.put("ad_type", "22");
        } else {
            map.put("ad_type", "23");
        }

        HttpUtils.post(HttpUrl.getInstance().BANNER_LIST, "", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }


            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                // A non-200 code leaves the banner as it was; only a 200 response can show or hide
                // it.
                int code = jsonObject.optInt("code");
                if (code == 200) {
                    String re = jsonObject.getJSONObject("data").optString("bannerList");
                    ArrayList<BannerBean> list = AbJsonUtil.fromJson(re, new TypeToken<ArrayList<BannerBean>>() {
                    });
                    // banner is null once the views are unbound, so a reply arriving after the
                    // view is gone changes nothing. An empty or missing list hides the banner.
                    if (banner != null && ListUtils.isNotEmpty(list)) {
                        banner.setVisibility(View.VISIBLE);
                        bannerManage.setData(list);
                    } else if (banner != null) {
                        banner.setVisibility(View.GONE);
                    }

                }
                // The loading dialog is dismissed on every response, including non-200 codes.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Start time of the last accepted loadData call; 0 lets the next call through at once.
     * Example: calls at 1000 ms and 1300 ms send one request, and one at 1600 ms sends another,
     * since 600 is not below 500.
     */
    private long time;

    private void loadData() {
        // Skip requests fired within 500 ms of the previous one
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        // Stamped before the request is sent, so the window runs from send time, not from when the
        // reply arrives.
        time = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        map.put("province_id", provinceId);
        map.put("city_id", cityId);
        // subject_type follows the static type, not subjectType read from preferences.
        map.put("subject_type", "" + type);
        HttpUtils.post(HttpUrl.getInstance().VIP_VIDEO_GOODS_HOME, "服务包套餐数据", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                    mRefresh.setLoadingMore(false);
                }
                dismissLoadingDialog();
            }


            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                int code = jsonObject.optInt("code");
                // Any other code skips the lists but still stops the refresh indicator below.
                if (code == 200) {
                    try {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // A missing data object or malformed field throws here and is caught
                        // below, leaving the lists unchanged.
                        ArrayList<VipGoodsBean> packageGoods = new Gson().fromJson(data.optString("packageGoods"), new TypeToken<ArrayList<VipGoodsBean>>() {
                        }.getType());
                        ArrayList<VipGoodsBean> videoGoods = new Gson().fromJson(data.optString("videoGoods"), new TypeToken<ArrayList<VipGoodsBean>>() {
                        }.getType());
                        // Page 1 swaps in both lists; a later page appends package goods only and
                        // advances page only when something came back, so an empty page keeps page
                        // as it is and shows the no-more toast.
                        if (page == 1) {
                            packageAdapter.notifyDataSetChanged(packageGoods);
                            oneAdapter.notifyDataSetChanged(videoGoods);
                        } else {
                            if (packageGoods.size() > 0) {
                                packageAdapter.addItems(packageGoods);
                                page++;
                            } else {
                                AbToastUtil.showToast(context, "没有更多数据");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs for success and failure codes alike, so the pull-to-refresh indicator is
                // stopped on every response.
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                    mRefresh.setLoadingMore(false);
                }
                dismissLoadingDialog();
            }
        });
    }

    @OnClick({R.id.tv_address, R.id.tv_bought, R.id.tv_search, R.id.tv_two, R.id.tv_three})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                // The picker opens at the stored province and city indexes; picking writes them
                // back to DataBaseUtil so initOnResume reapplies them later.
                DataBaseUtil.getAddress(new DataBaseUtil.OnGetAddressListener() {
                    @Override
                    public void succeed(ArrayList<ProvinceBean> data, ArrayList<String> items, ArrayList<ArrayList<String>> items2) {
                        OptionsPickerView pickView = new OptionsPickerView(context);
                        pickView.setPicker(items, items2, true);
                        pickView.setCyclic(false);
                        pickView.setSelectOptions(DataBaseUtil.provinceIndex, DataBaseUtil.cityIndex);
                        pickView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                DataBaseUtil.provinceIndex = options1;
                                DataBaseUtil.cityIndex = option2;
                                // The third picker column is ignored; the chosen province and city
                                // go through refreshAddress, which reloads page 1.
                                refreshAddress(data, options1, option2);
                            }
                        });
                        pickView.show();
                    }
                });
                break;
            case R.id.tv_search:
                Bundle bundle0 = new Bundle();
                // VipSearchActivity receives type 1 here regardless of the selected subject.
                bundle0.putInt("type", 1);
                startActivity(bundle0, VipSearchActivity.class);
                break;
            case R.id.tv_bought:
                // checkLogin decides whether the bought list opens; when it returns false nothing
                // else happens here.
                if (context.checkLogin()) {
                    startActivity(VipBoughtActivity.class);
                }
                break;
            case R.id.tv_two:
                // Switching tab reloads both the list and the banner. page is not reset here.
                // The throttle in loadData is cleared first so the list always reloads, and
                // loadAdData has no throttle.
                switchTab((TextView) view);
                // type changes after switchTab and before loadData so the request, banner and
                // event key use the new subject.
                type = 2;
                tv_02.setText("科目二专项单课程");
                iv_ar.setVisibility(View.GONE);
                bannerManage.setUmengClickKeyValue("vipAllClick", "vip_video_TopBanner_two");
                time = 0;
                loadData();
                loadAdData();
                break;
            case R.id.tv_three:
                switchTab((TextView) view);
                type = 3;
                tv_02.setText("科目三专项单课程");
                iv_ar.setVisibility(View.GONE);
                bannerManage.setUmengClickKeyValue("vipAllClick", "vip_video_TopBanner_three");
                time = 0;
                loadData();
                loadAdData();
                break;
        }
    }

    /**
     * Looks up the city through the province's list, so both indexes must be in range. Example:
     * options1 0 and option2 2 show the third city of the first province and send both ids to
     * setAddress.
     */
    private void refreshAddress(ArrayList<ProvinceBean> data, int options1, int option2) {
        tv_address.setText(data.get(options1).getList().get(option2).getName());
        setAddress(data.get(options1).getId(), data.get(options1).getList().get(option2).getId());
    }

    /**
     * Tapping the selected tab keeps its styling; otherwise the new tab gets black text and the
     * blue underline, the old one hint colour and no background.
     */
    private void switchTab(TextView view) {
        if (!selectTv.equals(view)) {
            view.setTextColor(getResources().getColor(R.color.text_black));
            view.setBackgroundResource(R.drawable.shape_underline_blue_choice);
            selectTv.setTextColor(getResources().getColor(R.color.text_hint));
            selectTv.setBackgroundResource(0);
            selectTv = view;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not call onResume, so becoming visible again reloads here.
        if (!hidden) {
            initOnResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initView, so the screen loads here
        // rather than in initView.
        initOnResume();
    }


    /**
     * Public entry for setting the area: it resets page and clears the throttle so the list
     * reloads at once for the new ids, but skips loading while subjectType is still null, as
     * before initView.
     */
    public void setAddress(String provinceId, String cityId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        page = 1;
        if (subjectType != null) {
            time = 0;
            loadData();
        }
    }
}

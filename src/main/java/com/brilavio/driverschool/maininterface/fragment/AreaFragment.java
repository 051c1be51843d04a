/*
 * Shows one level of a province, city and district picker as a list loaded from the server, inside
 * a BindDriverSchoolActivity that stores the chosen names and IDs and manages the pages.
 * onCreateView picks the level: a divisionName of "全部" loads provinces; otherwise the number of
 * '.' in areaName picks cities (3) or districts (4). Tapping a province or city saves it at slot 0
 * or 1, asks the activity for a new page built from the row's fullPath and name, and moves to it.
 * Tapping a district saves slot 2 and ends the picker. A level that returns no data also ends the
 * picker, through finishAty, which hands the saved selection back as the activity result.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.CityBean;
import com.brilavio.driverschool.bean.ProvinceBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.mine.BindDriverSchoolActivity;
import com.brilavio.driverschool.utils.AbToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：填写地址本页面片段
 */
public class AreaFragment extends Fragment {
    /**
     * Assigned in onCreateView before any request is started, so the response callbacks can fill
     * it with an adapter and click listener.
     */
    private ListView mListView;                                     //创建一个ListView对象
    /**
     * The host activity, cast in onAttach; all selection state and page control is read from and
     * written to it.
     */
    private BindDriverSchoolActivity mActivity;
    /**
     * Parent path from the arguments; it is sent as upperPath for city and district requests, and
     * its count of '.' decides which level this page loads.
     */
    private String areaName;                                        //上级地区路径
    /**
     * Shown as the page title; the value "全部" marks the top level, which loads provinces.
     */
    private String divisionName;
    private TextView title;

    /**
     * 新建当前fragment片段对象，可传递不同的参数
     */
    public static AreaFragment newInstance(String areaName,
                                           String divisionName) {
        // Both values go into the arguments bundle and are read back in onCreate, so this page
        // must be built through newInstance or getArguments() will be null there.
        Bundle args = new Bundle();
        args.putString("areaName", areaName);
        args.putString("divisionName", divisionName);
        AreaFragment fragment = new AreaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*
     * 自定方法
     * 功能：统计字符串中某一个字符出现的次数
     */
    public int countOccNum(String str, char ch1) {
        // Linear scan over every character. For example, countOccNum("a.b.c.d", '.') returns 3. A
        // null str throws NullPointerException at str.length().
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == ch1) {
                count++;
            }
        }
        return count; // 统计ch1的字符个数
    }

    /*
     * 返回所选地区并结束当前Activity
     */
    private void finishAty() {
        // Packs the names, IDs and key the activity has collected into the result intent, sets
        // RESULT_OK, shows the loaded area name as a toast, and closes the activity. It is used
        // both after a district is tapped and when a level has no children.
        Intent intent = new Intent();
        intent.putExtra("areaNames", mActivity.getStrings());
        intent.putExtra("areaIDs", mActivity.getAreaIDs());
        intent.putExtra("key", mActivity.getKey());
        mActivity.setResult(Activity.RESULT_OK, intent);
        Toast.makeText(getActivity(), mActivity.loadAreaName(),
                Toast.LENGTH_LONG).show();
        mActivity.finish();
    }

    /*
     * 方法
     * 功能：Get方式请求，获取所有的省份
     */
    private void getAllProvinces() {
        // GET request with no parameters; the response is handled in the callback below.
        HttpUtils.get(HttpUrl.getInstance().GET_ALL_PROVINCES, "获取所有省份", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                // Any code other than 200 only shows the server message; the list and the saved
                // selection stay unchanged.
                if (json.optInt("code") == 200) {
                    String data = json.optString("data");
                    // optString gives "" for a missing key and the text "null" for a JSON null, so
                    // both count as no child divisions. The selection then ends at the level
                    // already chosen.
                    if (TextUtils.isEmpty(data) || "null".equals(data)) {
                        finishAty();
                    } else {
                        // Gson turns the data array into beans, and each bean is flattened into a
                        // map with the keys divisionName, fullPath and divisionID. The adapter
                        // reads these keys for display and the click handler reads them for the
                        // selection.
                        List<ProvinceBean> provinceBeans = new Gson().fromJson(data, new TypeToken<ArrayList<ProvinceBean>>() {
                        }.getType());
                        final List<Map<String, String>> list = new ArrayList<>();
                        for (ProvinceBean provinceBean : provinceBeans) {
                            Map<String, String> map = new HashMap<>();
                            map.put("divisionName", provinceBean.getDivisionName());
                            map.put("fullPath", provinceBean.getFullPath());
                            map.put("divisionID", provinceBean.getDivisionID());
                            list.add(map);
                        }
                        // The adapter and listener are replaced on every successful response; the
                        // listener captures the same list, so a clicked position maps to the row
                        // shown there.
                        mListView.setAdapter(new mAdapter(mActivity, list));
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            //设置ListView列表项的监听事件
                            public void onItemClick(AdapterView<?> parent,
                                                    View view, int position, long id) {
                                // Slot 0 holds the province in the activity's name and ID stores.
                                mActivity.saveAreaName(0, list.get(position).get("divisionName"));
                                mActivity.saveAreaID(0, list.get(position).get("divisionID"));
                                int fragSize = mActivity.getFrgSize();
                                // With 2 pages open, page index 1 is removed first; with 3, page
                                // index 2 is removed. Any other count removes nothing before the
                                // new page is added.
                                switch (fragSize) {
                                    case 2:
                                        mActivity.removeOldPage(1);
                                        break;
                                    case 3:
                                        mActivity.removeOldPage(2);
                                        break;
                                }
                                mActivity.createNewPage(list.get(position).get("fullPath"),
                                        list.get(position).get("divisionName"));
                                mActivity.setProvinceName(list.get(position).get("divisionName"));
                                mActivity.moveToNext();// 跳转到下一页
                            }
                        });
                    }
                } else {
                    AbToastUtil.showToast(getActivity(), json.optString("message"));
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /*
 * 方法
 * 功能：Post方式根据传参获取所有的城市
 */
    private void getCities() {
        // POSTs the parent path as upperPath; the reply is handled the same way as in
        // getAllProvinces, but for slot 1.
        Map<String, String> params = new HashMap<>();
        params.put("upperPath", areaName);
        HttpUtils.post(HttpUrl.getInstance().GET_ALL_CITIES, "请求获取某省份所有的城市", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    String data = json.optString("data");
                    if (TextUtils.isEmpty(data) || "null".equals(data)) {
                        finishAty();
                    } else {
                        List<CityBean> cityBeans = new Gson().fromJson(data, new TypeToken<ArrayList<CityBean>>() {
                        }.getType());
                        final List<Map<String, String>> cityList = new ArrayList<>();
                        for (CityBean cityBean : cityBeans) {
                            Map<String, String> map = new HashMap<>();
                            map.put("divisionName", cityBean.getDivisionName());
                            map.put("fullPath", cityBean.getFullPath());
                            map.put("divisionID", cityBean.getDivisionID());
                            cityList.add(map);
                        }
                        mListView.setAdapter(new mAdapter(mActivity, cityList));
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            //设置ListView列表项的监听事件
                            public void onItemClick(AdapterView<?> parent,
                                                    View view, int position, long id) {
                                // Slot 1 holds the city. Page index 1 is removed only when the
                                // activity reports 3 pages.
                                mActivity.saveAreaName(1, cityList.get(position).get("divisionName"));
                                mActivity.saveAreaID(1, cityList.get(position).get("divisionID"));
                                int fragSize = mActivity.getFrgSize();
                                switch (fragSize) {
                                    case 3:
                                        mActivity.removeOldPage(1);
                                        break;
                                }
                                mActivity.createNewPage(cityList.get(position).get("fullPath"),
                                        cityList.get(position).get("divisionName"));
                                mActivity.setCityName(cityList.get(position).get("divisionName"));
                                mActivity.moveToNext();
                            }
                        });
                    }
                } else {
                    AbToastUtil.showToast(getActivity(), json.optString("message"));
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /*
 * 方法
 * 功能：Post方式根据传参参数，获取所有的区县
 */
    private void getDistricts() {
        // POSTs the parent path as upperPath; districts are the last level, so a tap ends the
        // picker instead of opening another page.
        Map<String, String> params = new HashMap<>();
        params.put("upperPath", areaName);
        HttpUtils.post(HttpUrl.getInstance().GET_ALL_CITIES, "请求获取某城市下的所有区县", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                if (json.optInt("code") == 200) {
                    String data = json.optString("data");
                    if (TextUtils.isEmpty(data) || "null".equals(data)) {
                        finishAty();
                    } else {
                        List<CityBean> cityBeans = new Gson().fromJson(data, new TypeToken<ArrayList<CityBean>>() {
                        }.getType());
                        final List<Map<String, String>> districtList = new ArrayList<>();
                        for (CityBean cityBean : cityBeans) {
                            Map<String, String> map = new HashMap<>();
                            map.put("divisionName", cityBean.getDivisionName());
                            map.put("fullPath", cityBean.getFullPath());
                            map.put("divisionID", cityBean.getDivisionID());
                            districtList.add(map);
                        }
                        mListView.setAdapter(new mAdapter(mActivity, districtList));
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            //设置ListView列表项的监听事件
                            public void onItemClick(AdapterView<?> parent,
                                                    View view, int position, long id) {
                                // Slot 2 holds the district; finishAty then returns all three
                                // slots.
                                mActivity.saveAreaName(2, districtList.get(position).get("divisionName"));
                                mActivity.saveAreaID(2, districtList.get(position).get("divisionID"));
                                mActivity.getFrgSize();
                                finishAty();
                            }
                        });
                    }
                } else {
                    AbToastUtil.showToast(getActivity(), json.optString("message"));
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /*
     * 功能：绑定Activity
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BindDriverSchoolActivity, or this cast throws ClassCastException.
        mActivity = (BindDriverSchoolActivity) getActivity();
    }

    /*
     * 方法
     * 功能：初始化Fragment片段类，在进入OnCreateView()之前，Fragment会先调用OnCreate()
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the two values stored by newInstance; they are used in onCreateView and the
        // request methods.
        areaName = getArguments().getString("areaName");
        divisionName = getArguments().getString("divisionName");
    }

    /*
     * 方法
     * 功能：used to inflate the UI of the Fragment
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the list layout, sets the title, then starts exactly one request chosen by
        // level.
        View v = inflater.inflate(R.layout.fragment_prvince_list, container, false);
        mListView = (ListView) v.findViewById(android.R.id.list);//找到ListView
        title = v.findViewById(R.id.fragment_title);
        title.setText(divisionName);
        // When divisionName is not "全部" and the dot count is neither 3 nor 4, no request is made
        // and the list stays empty.
        if (divisionName.equals("全部")) {
            getAllProvinces();
        } else if (countOccNum(areaName, '.') == 3) {
            getCities(); // 获取所有市级
        } else if (countOccNum(areaName, '.') == 4){
            getDistricts(); //获取所有县级
        }
        return v;
    }

    /*
     * 自定义类
     * 功能：ListView适配器
     */
    private class mAdapter extends BaseAdapter {
        /**
         * Displays each map's divisionName. It keeps the given list by reference and does not copy
         * it.
         */
        LayoutInflater minflater;
        List<Map<String, String>> list;

        public mAdapter(Context context, List<Map<String, String>> list) {
            minflater = LayoutInflater.from(context);
            this.list = list;
        }

        /*
         * 方法
         * 功能：获取ListView数据集的数量
         */
        @Override
        public int getCount() {
            return list.size();
        }

        /*
         * 方法
         * 功能：获取ListView数据集
         */
        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        /*
         * 方法
         * 功能：获取数据项ID
         */
        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id; rows have no other stable id.
            return position;
        }

        /*
         * 方法
         * 功能：获取ListView显示界面
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            // New row views are inflated once and hold their ViewHolder in the tag. Recycled views
            // reuse that holder, which avoids repeating findViewById.
            if (convertView == null) {
                convertView = minflater.inflate(R.layout.list_item_province, null);
                mViewHolder = new ViewHolder(convertView);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            // Only the name is shown; fullPath and divisionID are used by the click handlers.
            mViewHolder.textview.setText(list.get(position).get("divisionName"));
            return convertView;
        }
    }

    //自定义类：ViewHolder
    private class ViewHolder {
        private TextView textview;

        /**
         * Caches the row's item1 TextView so getView can set its text directly.
         */
        ViewHolder(View mView) {
            textview = (TextView) mView.findViewById(R.id.item1);
        }
    }
}

/*
 * Shows a list of frequently asked questions with expandable answers. An optional KindBean passed
 * as the "data" extra chooses both the title and the request: with a kind, its id is posted to the
 * kind-specific endpoint; without one, the general list endpoint is called with no parameters. The
 * "list" array in the response becomes FAQBean items shown through CommonProblemAdapter, and
 * tapping a group expands or collapses it with animation. The title bar's right button opens the
 * phone dialer.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.FAQBean;
import com.brilavio.driverschool.bean.KindBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.adapter.CommonProblemAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.view.AnimatedExpandableListView;
import com.brilavio.driverschool.view.TitleView;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonProblemActivity extends BaseFloatViewActivity {

    @BindView(R.id.titleview)
    TitleView titleView;
    @BindView(R.id.problem_listview)
    AnimatedExpandableListView problem_listview;
    /**
     * Null when the screen is opened without a "data" extra; getData and the title both branch on
     * this.
     */
    private KindBean kindBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_problem);
        super.onCreate(savedInstanceState);
        kindBean = (KindBean) getIntent().getSerializableExtra("data");

        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without a kind the title is the generic one; with a kind it is the kind's name.
        if (kindBean == null) {
            titleView.showCenterLayout(0, "常见问题", null);
        } else {
            titleView.showCenterLayout(0, kindBean.getName(), null);
        }
        titleView.showRightLayout(true, R.mipmap.customerservice, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCall();
            }
        });

        getData();
    }

    private void getData() {
        String url;
        Map<String, String> params = new HashMap<>();
        if (kindBean != null) {
            // The id is turned into a string because the parameter map holds only strings.
            params.put("kind", "" + kindBean.getId());
            url = HttpUrl.getInstance().KIND_FAQ;
        } else {
            url = HttpUrl.getInstance().FAQ_LIST;
        }
        HttpUtils.post(url, "常见问题", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject data) throws JSONException, ParseException {
                // A 200 response with no "data" object, or with a missing or empty "list", shows
                // nothing and gives no message.
                if (data.optInt("code") == 200) {
                    JSONObject dataObject = data.optJSONObject("data");
                    if (dataObject != null) {
                        JSONArray list = dataObject.optJSONArray("list");
                        if (list != null && list.length() > 0) {
                            List<FAQBean> faqBeans = AbJsonUtil.fromJson(list.toString(), new TypeToken<List<FAQBean>>() {
                            });
                            setData(faqBeans);
                        }
                    }
                } else {
                    AbToastUtil.showToast(CommonProblemActivity.this, data.optString("message"));
                }
            }

            // Network errors are ignored, so the list simply stays empty.
            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call, so no call permission is needed.
     */
    private void toCall() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "02000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //加载数据
    public void setData(List<FAQBean> mList) {
        // Each call builds a new adapter and replaces the old one, rather than updating the old
        // list.
        CommonProblemAdapter adapter = new CommonProblemAdapter(this);
        adapter.setList(mList);
        problem_listview.setAdapter(adapter);
        problem_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (problem_listview.isGroupExpanded(groupPosition)) {
                    problem_listview.collapseGroupWithAnimation(groupPosition);
                } else {
                    problem_listview.expandGroupWithAnimation(groupPosition);
                }
                // Returning true consumes the click, so the list's own expand and collapse does
                // not run alongside the animated one.
                return true;
            }
        });
    }
}

/*
 * Shows the user's collected questions and videos in two tabs, each a fragment in the framelayout
 * container, and lets the user clear the collection of the visible tab. onCreate reads subjectType
 * from shared preferences and sets up the title bar; initActivity then opens the video tab first.
 * showFragment records the visible tab in current_page, and toClear reads it to pick which
 * collection the server clears. After a successful clear, an EventBus event tells the matching
 * fragment to empty itself, and for questions the local collect table is cleared as well.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.EB_MyCollect_toClear_ShiTi;
import com.brilavio.driverschool.bean.EB_MyCollect_toClear_Video;
import com.brilavio.driverschool.databaseutils.CollectRecordTableUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.fragment.CollectTestQuesFragment;
import com.brilavio.driverschool.maininterface.fragment.CollectVideoFragment;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.CustomDialog;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionActivity extends BaseFloatViewActivity implements View.OnClickListener {
    @BindView(R.id.tv_shiti)
    TextView tv_shiti;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.view_shiti)
    View view_shiti;
    @BindView(R.id.view_video)
    View view_video;
    @BindView(R.id.titleview)
    TitleView titleView;
    /**
     * Read once in onCreate, with "1" as the default. It decides both the fragments' type
     * arguments and the clear type.
     */
    private String subjectType;
    private CollectVideoFragment mCollectVideoFragment;
    private CollectTestQuesFragment mCollectTestQuesFragment;
    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * Holds 1 while the question tab is visible and 2 for the video tab. It starts at 1, but
     * initActivity switches to the video tab, so it is 2 once onCreate ends.
     */
    private int current_page = 1;

    //初始化化操作
    private void initActivity() {
        // fm must be set before showFragment, which begins its transaction on it.
        fm = getSupportFragmentManager();
        showFragment(1);
        tv_shiti.setOnClickListener(this);
        tv_video.setOnClickListener(this);
    }

    //设置标题
    private void setTitle() {
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.showCenterLayout(0, "视频收藏", null);
        // The clear button only asks for confirmation; toClear runs only when the right button is
        // tapped, and the dialog is then dismissed.
        titleView.showRightLayout(true, 0, "清空", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog dialog = new CustomDialog(MyCollectionActivity.this);
                dialog.setTipTitle("提示");
                dialog.setTipContent("确认清空吗？");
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
        });
    }

    private void toClear() {
        // Maps subject and tab to the server's collection type: subject "1" gives 1 for questions
        // and 3 for videos, and any other subject gives 2 and 4. For example, subject "4" on the
        // video tab sends type 4. These values match the arguments the fragments are created with.
        int type = subjectType.equals("1") ? (current_page == 1 ? 1 : 3) : (current_page == 1 ? 2 : 4);
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        HttpUtils.post(HttpUrl.getInstance().CLEAR_ALL_COLLECTION, "清除收藏", map, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                // Nothing changes locally unless the server answers with code 200.
                if (jsonObject.optInt("code") == 200) {
                    AbToastUtil.showToast(MyCollectionActivity.this, jsonObject.optString("message"));
                    // Only the question tab also clears the local collect table, keyed by the
                    // stored userID and the current subject; the video tab relies on the event
                    // alone.
                    String userID = SharedPreferencesUtils.get("userID", "");
                    if (current_page == 1) {
                        EventBus.getDefault().post(new EB_MyCollect_toClear_ShiTi());
                        CollectRecordTableUtil.getInstance(MyCollectionActivity.this).clearInteractQuestionTable(userID, subjectType);
                    } else EventBus.getDefault().post(new EB_MyCollect_toClear_Video());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching tabs swaps the highlight colour between the two labels and their underline
            // views.
            case R.id.tv_shiti:
                showFragment(0);
                tv_shiti.setTextColor(getResources().getColor(R.color.C15));
                tv_video.setTextColor(getResources().getColor(R.color.main_color_normal));
                view_shiti.setBackgroundColor(getResources().getColor(R.color.C15));
                view_video.setBackgroundColor(getResources().getColor(R.color.borderColor));
                break;
            case R.id.tv_video:
                showFragment(1);
                tv_shiti.setTextColor(getResources().getColor(R.color.main_color_normal));
                tv_video.setTextColor(getResources().getColor(R.color.C15));
                view_shiti.setBackgroundColor(getResources().getColor(R.color.borderColor));
                view_video.setBackgroundColor(getResources().getColor(R.color.C15));
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_mycollection);
        super.onCreate(savedInstanceState);
        subjectType = SharedPreferencesUtils.get("subjectType", "1");
        setTitle();
        initActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //隐藏Fragment
    public void hideFragment(FragmentTransaction ft) {
        // Hides whichever fragments exist, so only the one shown afterwards is visible.
        if (mCollectTestQuesFragment != null) ft.hide(mCollectTestQuesFragment);
        if (mCollectVideoFragment != null) ft.hide(mCollectVideoFragment);
    }

    public void showFragment(int index) {
        // Each call begins a new transaction and stores it in ft, replacing the previous one.
        ft = fm.beginTransaction();
        hideFragment(ft);
        switch (index) {
            case 0:
                // Each fragment is created and added only on first use; after that it is just
                // shown again and keeps its state between switches. Question fragments get "1" or
                // "2" and video fragments "3" or "4", depending on the subject.
                if (mCollectTestQuesFragment == null) {
                    mCollectTestQuesFragment = CollectTestQuesFragment.newInstance(subjectType.equals("1") ? "1" : "2");
                    ft.add(R.id.framelayout, mCollectTestQuesFragment);
                } else ft.show(mCollectTestQuesFragment);
                current_page = 1;
                break;
            case 1:
                if (mCollectVideoFragment == null) {
                    mCollectVideoFragment = CollectVideoFragment.newInstance(subjectType.equals("1") ? "3" : "4");
                    ft.add(R.id.framelayout, mCollectVideoFragment);
                } else ft.show(mCollectVideoFragment);
                current_page = 2;
                break;
        }
        // An index other than 0 or 1 only hides both fragments and leaves current_page unchanged.
        ft.commit();
    }
}

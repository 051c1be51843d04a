/*
 * Shows timing records for subjects one and four on two pager tabs, with one TimingDetailsFragment
 * per subject. onCreate shows a loading dialog and fetches the timing detail; the reply is split
 * between the two fragments. When the server flags unsigned records, a confirm-only dialog
 * appears. The tab listener restyles tab titles as they are selected and unselected.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseViewPagerActivity;
import com.brilavio.driverschool.bean.TimingDetailBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.fragment.TimingDetailsFragment;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.CustomDialog;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计时记录详情
 */
public class TimingDetailsActivity extends BaseViewPagerActivity {

    @BindView(R.id.titleview)
    TitleView titleView;

    /**
     * Assigned only in getFragment; the loadData callback dereferences both, so getFragment has to
     * have run before any reply arrives.
     */
    private TimingDetailsFragment oneFragment;
    private TimingDetailsFragment fourFragment;

    @Override
    protected Fragment[] getFragment() {
        oneFragment = new TimingDetailsFragment();
        oneFragment.setSubjectType("1");
        fourFragment = new TimingDetailsFragment();
        fourFragment.setSubjectType("4");
        return new Fragment[]{oneFragment, fourFragment};
    }

    @Override
    protected String[] getPageTitles() {
        return new String[]{"科目一", "科目四"};
    }

    /**
     * GETs the timing detail. On code 200 it parses TimingDetailBean and, only when subject one is
     * present, refreshes both fragments. Subject four is passed even if it is null. On other codes
     * it toasts the server message, and the loading dialog is closed on every path.
     */
    public void loadData() {
        String url = HttpUrl.getInstance().TIMING_DETAIL;
        HttpUtils.get(url, "计时详情", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) throws JSONException, ParseException {
                if (result.optInt("code") == 200) {
                    String data = result.optString("data");

                    final TimingDetailBean timingDetailBean = AbJsonUtil.fromJson(data, TimingDetailBean.class);
                    if (timingDetailBean.getSubjectOne() != null) {
                        oneFragment.refreshView(timingDetailBean.getSubjectOne());
                        fourFragment.refreshView(timingDetailBean.getSubjectFour());

                        // A flag value of 1 opens a dialog that cannot be cancelled by back press
                        // or an outside touch. It has only a confirm button, which just dismisses
                        // it.
                        if (timingDetailBean.getIsMakeUpCode() == 1) {
                            //显示补签到弹窗
                            final CustomDialog customDialog = new CustomDialog(context);
                            customDialog.setTipTitle("温馨提示");
                            customDialog.setCancelable(false);
                            customDialog.setCanceledOnTouchOutside(false);
                            customDialog.setTipContent("您有未签到的学习记录，请前往科一/科四的计时上送结果页面补签");
                            customDialog.setLeftBtn(false);
                            customDialog.setRightBtn("确认");
                            customDialog.setRightListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    customDialog.dismiss();
                                }
                            });
                            customDialog.show();
                        }
                    }
                } else {
                    AbToastUtil.showToast(TimingDetailsActivity.this.context, result.optString("message"));
                }

                dismissLoadingDialog();
            }

            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Pager index to open first. setTitle fills it from the current_tag extra, so setData only
     * sees that value if setTitle has run before it.
     */
    private int setCurrentTag = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoadingDialog();
        loadData();
    }

    @Override
    protected void setData() {
        //设置默认选中项
        viewpager.setCurrentItem(setCurrentTag);


    }

    @Override
    protected void setTitle() {
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.showCenterLayout(0, "计时详情", null);
        setCurrentTag = getIntent().getIntExtra("current_tag", 0);

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab != null && tab.getText() != null) {
                    // Building from the CharSequence keeps any existing spans. Bold and a 16sp
                    // size are then applied across the whole title.
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tab.getText());

                    stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);//加粗
                    stringBuilder.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, TimingDetailsActivity.this.getResources().getDisplayMetrics())), 0, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);//字号

                    tab.setText(stringBuilder);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                if (tab != null && tab.getText() != null) {
                    // Rebuilding from toString drops the earlier bold span. The title is then set
                    // back to normal weight, still at 16sp, so selected and unselected tabs differ
                    // only in weight.
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tab.getText().toString());

                    stringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), 0, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    stringBuilder.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, TimingDetailsActivity.this.getResources().getDisplayMetrics())), 0, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);//字号

                    tab.setText(stringBuilder);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
}

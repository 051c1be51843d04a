/*
 * Hosts two tabbed panes, a question list and a feedback pane, inside one container, and fills
 * them from a single hot-FAQ request. Both fragments are added once in onCreate and afterwards
 * only hidden or shown, so each keeps its state while the user moves between tabs. The selectView
 * field tracks which tab label is styled as active, and switchFragment updates it together with
 * the fragment visibility. The feedback tab is reachable only when userID is non-empty, and the
 * title bar's right button opens the phone dialer.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.bean.HotFAQBean;
import com.brilavio.driverschool.http.HttpDataManage;
import com.brilavio.driverschool.maininterface.fragment.IssueFragment;
import com.brilavio.driverschool.maininterface.fragment.OpinionFragment;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;

/**
 * 问题与反馈Activity
 */
public class IssueAndOpinionActivity extends BaseFloatViewActivity {

    @BindView(R.id.titleview)
    TitleView titleView;

    @BindView(R.id.fl_problem_group)
    FrameLayout fl_problem_group;

    @BindView(R.id.tv_problem_issue)
    TextView tv_problem_issue;

    @BindView(R.id.tv_problem_opinion)
    TextView tv_problem_opinion;

    @BindView(R.id.iv_opinion_hint)
    ImageView iv_opinion_hint;

    private FragmentManager fm;
    private IssueFragment issueFragment;
    private OpinionFragment opinionFragment;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the bound view fields are first used only
        // after super returns.
        setContentView(R.layout.activity_issue_and_opinion);
        super.onCreate(savedInstanceState);

        /*标题*/
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.showCenterLayout(0, "问题与反馈", null);
        titleView.showRightLayout(true, R.mipmap.customerservice, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toCall();
            }
        });

        // The feedback fragment is added and hidden in the same transaction, so only the question
        // fragment is visible at first, yet both exist and later switches need only hide and show.
        issueFragment = new IssueFragment();
        opinionFragment = new OpinionFragment();
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fl_problem_group, opinionFragment).hide(opinionFragment);
        transaction.add(R.id.fl_problem_group, issueFragment);
        transaction.commit();

        // Must match the fragment left visible above. switchFragment dereferences selectView, so
        // it cannot be null when a tab is tapped.
        selectView = tv_problem_issue;

        showLoadingDialog();
        loadData();
    }

    /**
     * On failure it shows the error text and closes the loading dialog. On success it passes the
     * whole bean to the question fragment and uses the feedback count for the hint badge: a count
     * of 0 hides the icon and turns off the fragment's hint point, and any positive count shows
     * both.
     */
    public void loadData(){
        HttpDataManage.loadHotFAQ(new HttpDataManage.OnLoadDataListener<HotFAQBean>() {
            @Override
            public void file(String errorMessage) {
                AbToastUtil.showToast(context,errorMessage);
                context.dismissLoadingDialog();
            }

            @Override
            public void succeed(HotFAQBean data) {
                issueFragment.setData(data);
                iv_opinion_hint.setVisibility(data.getFeedbackCount() == 0?View.GONE:View.VISIBLE);
                opinionFragment.showHintPoint(data.getFeedbackCount()>0);
                context.dismissLoadingDialog();
            }
        });
    }

    private TextView selectView;//记录当前选中的标签
    /**
     * Returns at once when the tapped tab is already active. For example, tapping feedback while
     * questions is active underlines tv_problem_opinion in blue, resets tv_problem_issue to black
     * with no background, hides the question fragment and shows the feedback one.
     */
    private void switchFragment(TextView tagView, BaseFragment hidFragment, BaseFragment showFragment) {
        if (selectView == tagView) return;
        tagView.setBackgroundResource(R.drawable.shape_underline_blue);
        tagView.setTextColor(getResources().getColor(R.color.text_blue));
        selectView.setBackgroundResource(0);
        selectView.setTextColor(getResources().getColor(R.color.text_black));
        selectView = tagView;

        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.hide(hidFragment);
        transaction.show(showFragment);
        transaction.commit();
    }

    @OnClick({R.id.tr_problem_issue, R.id.tr_problem_opinion})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tr_problem_issue://问题
                switchFragment(tv_problem_issue, opinionFragment, issueFragment);
                break;
            case R.id.tr_problem_opinion://反馈
                // A missing userID sends the user to login instead, and the active tab and visible
                // fragment stay as they are.
                if(Tool.getInstance().isEmpty(userID)) {
                    toLogin();
                }else{
                    switchFragment(tv_problem_opinion, issueFragment, opinionFragment);
                }
                break;
        }
    }

    private void toCall(){
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        // The new-task flag starts it in its own task.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:02000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}

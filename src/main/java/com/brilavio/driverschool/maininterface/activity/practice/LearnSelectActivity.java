/*
 * Offers three entries for timed study of the current subject: practising questions in order,
 * watching videos and viewing timing details. The title shows one subject label when subjectType
 * is "1" and the other label for any other value. The video and details entries need a logged-in
 * user and send anyone else to toLogin.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.maininterface.activity.video.VideoActivity;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;

public class LearnSelectActivity extends BaseFloatViewActivity {
    @BindView(R.id.titleview)
    TitleView titleView;
    @BindView(R.id.tv_question)
    View tv_question;
    @BindView(R.id.tv_video)
    View tv_video;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_learn_select);
        super.onCreate(savedInstanceState);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // TextUtils.equals also accepts a null subjectType, which then gets the second label.
        String string = TextUtils.equals(subjectType, "1") ? "科一" : "科四";
        titleView.showCenterLayout(0, string + "计时学习", null);
        tv_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Questions open without a login check, in sequential list mode.
                Intent intent = new Intent(context, QuestionDetailActivity.class);
                intent.putExtra("listType", QuestionDetailActivity.LIST_TYPE_INORDER);
                startActivity(intent);
            }
        });
        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty userID counts as not logged in.
                if (Tool.getInstance().isEmpty(userID)) toLogin();
                else {
                    Intent intent = new Intent(context, VideoActivity.class);
                    startActivity(intent);
                }
            }
        });
        findViewById(R.id.tv_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.getInstance().isEmpty(userID)) toLogin();
                else {
                    Intent intent = new Intent(v.getContext(), TimingDetailsActivity.class);
                    // The details page gets tab 0 for subject "1" and tab 1 otherwise; for
                    // example, subject "4" opens tab 1.
                    intent.putExtra("current_tag", subjectType.equals("1") ? 0 : 1);
                    startActivity(intent);
                }
            }
        });
    }
}

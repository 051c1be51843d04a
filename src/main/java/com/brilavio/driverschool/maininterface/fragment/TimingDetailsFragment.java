/*
 * Shows a learner's study-time summary for one subject. The host activity passes a
 * TimingDetailBean.SubjectBean to refreshView, which stores it and, once the layout exists, writes
 * practice, video and combined minutes, a percentage and the remaining time into the bound views.
 * initView runs refreshView again with the stored bean, so data delivered before the view was
 * built is still shown. Pull-to-refresh asks the host TimingDetailsActivity to reload.
 * setSubjectType should be called before initView so that the right reminder text and subject code
 * are used.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.bean.TimingDetailBean;
import com.brilavio.driverschool.maininterface.activity.practice.NotAuditTimeActivity;
import com.brilavio.driverschool.maininterface.activity.practice.TimingDetailsActivity;
import com.brilavio.driverschool.view.CircleTimingDetailView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class TimingDetailsFragment extends BaseFragment implements OnRefreshListener {

    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    @BindView(R.id.tv_finish_time)
    TextView tv_finish_time;
    @BindView(R.id.tv_finish_progress)
    TextView tv_finish_progress;
    @BindView(R.id.tv_unfinished_time)
    TextView tv_unfinished_time;
    @BindView(R.id.tv_unfinished_progress)
    TextView tv_unfinished_progress;
    @BindView(R.id.video_time)
    TextView video_time;
    @BindView(R.id.practice_time)
    TextView practice_time;
    @BindView(R.id.classroom_time)
    TextView classroom_time;
    @BindView(R.id.progress_practice)
    CircleTimingDetailView progress_practice;
    @BindView(R.id.progress_video)
    CircleTimingDetailView progress_video;
    @BindView(R.id.progress_classroom)
    CircleTimingDetailView progress_classroom;
    @BindView(R.id.tv_reminder)
    TextView tv_reminder;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.tv_online_time)
    TextView tv_online_time;
    @BindView(R.id.tv_video_time)
    TextView tv_video_time;
    @BindView(R.id.tv_offline_time)
    TextView tv_offline_time;
    @BindView(R.id.tv_not_audit)
    TextView tv_not_audit;
    @BindView(R.id.tv_valid_time)
    TextView tv_valid_time;

    /**
     * Subject code. "1" and "4" each pick a reminder in initView; any other code keeps the
     * layout's own reminder but is still passed to the not-audited screen.
     */
    private String subjectType = "1";
    private String subjectText = "";
    /**
     * Last bean given to refreshView, kept so that initView can render it when the view is created
     * after the data arrived.
     */
    private TimingDetailBean.SubjectBean subjectBean;


    @Override
    protected int getLayoutId() {
        return  R.layout.fragment_time_details;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        mRefresh.setOnRefreshListener(this);
        mRefresh.setLoadMoreEnabled(false);
        //设置提示
        if (TextUtils.equals(subjectType, "1")) {
            tv_reminder.setText(R.string.timing_detail_one);
        } else if (TextUtils.equals(subjectType, "4")) {
            tv_reminder.setText(R.string.timing_detail_four);
        }
        //设置下划线
        String str = "完成目标总时长后，省厅才会返回审核结果（仅适用于湖北学员查看）";
        SpannableString spannableString = new SpannableString(str);
        // The searched phrase is four characters long and occurs in the constant above, so start
        // is non-negative and start + 4 underlines exactly that phrase.
        int start = str.indexOf("湖北学员");
        int end = start + 4;
        spannableString.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView  tv_valid_hint = view.findViewById(R.id.tv_valid_hint);
        tv_valid_hint.setText(spannableString);
        // Renders any bean stored before the view existed; with no bean yet, refreshView returns
        // early.
        refreshView(subjectBean);

        initListener();
    }

    private void initListener() {
        tv_not_audit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NotAuditTimeActivity.class);
                intent.putExtra("subjectType", subjectType);
                context.startActivity(intent);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The host must be a TimingDetailsActivity, since the cast fails for any other context. The
     * spinner stops only when refreshView next runs with a non-null bean.
     */
    @Override
    public void onRefresh() {
       ((TimingDetailsActivity)context).loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores data first so that it survives a call made before the view exists, then returns
     * without touching views when the view or data is null.
     */
    public void refreshView(TimingDetailBean.SubjectBean data) {
        subjectBean = data;
        if (view == null || data == null) {
            return;
        }
        mRefresh.setRefreshing(false);
        try {
            float data_practice_time = data.getExerciseTime();
            int data_practice_total_time = data.getExerciseTotalTime();
            float data_video_time = data.getVideoTime();
            // The video total is truncated to whole minutes before it is added to the practice
            // total. finish_time keeps its fractions, so the division below is done in float.
            int data_video_total_time = (int) data.getVideoTotalTime();
            int total_time = data_practice_total_time + data_video_total_time;
            float finish_time = data_practice_time + data_video_time;

            if (!TextUtils.isEmpty(data.getNotice())) {
                tv_reminder.setText(Html.fromHtml(data.getNotice()));
            }
            // 练习模块
            practice_time.setText(((int) data_practice_time)+"分");

            // 视频模块
            video_time.setText(((int) data_video_time)+"分");

            // 课程模块
            classroom_time.setText((int) finish_time + "分/" + total_time + "分");

            //进度条
            int p_classroom = 0;
            // The percentage is capped at 100 and stays 0 when the total is 0, so there is no
            // division by zero. For example, 45 of 60 gives 75, 70 of 60 gives 100, and 59.9 of 60
            // truncates to 99.
            if (finish_time >= total_time && total_time != 0) {
                p_classroom = 100;
            } else if (total_time != 0) {
                p_classroom = (int) ((finish_time / total_time) * 100);
            }
            progress_classroom.setProgress(p_classroom);


            // 进度
            tv_total_time.setText(total_time + "分钟");
            tv_finish_time.setText((int) finish_time + "分钟");
            tv_finish_progress.setText(p_classroom + "%");
            // For example, 60 - 45.5 = 14.5 shows 14, and an overshoot such as 60 - 70 = -10 shows
            // 0. Values between -1 and 0 also truncate to 0.
            float unfinished = total_time-finish_time;
            tv_unfinished_time.setText(((int)((unfinished > -1) ? unfinished : 0)) + "分钟");
            // This is the complement of the capped percentage, so the two shown percentages add up
            // to 100.
            tv_unfinished_progress.setText((100-p_classroom) + "%");
            tv_valid_time.setText(data.getPlatAuditValidPeriod() + "  分钟");
            tv_online_time.setText(((int)data_practice_time) + "  分钟");
            tv_video_time.setText(((int) data_video_time) + "  分钟");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats seconds as mm:ss under one hour and as hh:mm:ss otherwise. For example, 125 gives
     * "02:05", and 3725 gives 62 minutes, which is 1 hour, 2 minutes and 3725 - 3600 - 120 = 5
     * seconds, so "01:02:05". Zero or negative input gives "00:00", and 100 hours (360000 s) or
     * more is capped at "99:59:59".
     */
    public String secToTime(int time) {
        if (time <= 0) {
            return "00:00";
        } else {
            int minute = time / 60;
            if (minute < 60) {
                int second = time % 60;
                return unitFormat(minute) + ":" + unitFormat(second);
            } else {
                int hour = minute / 60;
                if (hour > 99) {
                    return "99:59:59";
                } else {
                    minute = minute % 60;
                    int second = time - hour * 3600 - minute * 60;
                    return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
                }
            }
        }
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
        // Any code other than "1" gets the subject-four label.
        subjectText = TextUtils.equals(subjectType, "1") ? "科目一" : "科目四";
    }

    /**
     * Pads 0 to 9 with a leading zero; 10 and above, and negatives, are printed unchanged.
     */
    public String unitFormat(int i) {
        return (i >= 0 && i < 10) ? "0" + Integer.toString(i) : i + "";
    }


}

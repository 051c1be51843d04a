/*
 * Runs a timed mock exam on top of the question screen it inherits from, for subject type "1" or
 * "4" read from shared preferences. A TimeAlertTextView counts down from remainTime and calls
 * timeIsOver when it runs out. Each answer passes through setQuestionRecord, which updates the
 * inherited counters iRight and iWrong. The submit button, the back button, the back key and the
 * time-out all open the one shared customDialog, and every submit route goes through
 * SubmitListener to saveExam. saveExam posts the answer lists and, on code 200, opens
 * TestResultActivity. The timer is stopped while a dialog or the pause prompt is up, and is
 * restarted on dismissal or resume.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.FloatTimerBean;
import com.brilavio.driverschool.bean.EB_ToChangeBgBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.LightStatusBarUtils;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.StatusBarUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TimeAlertTextView;
import com.brilavio.driverschool.view.dialog.CustomDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SimulationAndTrueActivity extends QuestionDetailActivity implements TimeAlertTextView.TimeOverCallBack {

    private CustomDialog customDialog;

    private TextView submit_test;
    private LinearLayout simulation_left_ll;
    /**
     * Stays true until the first automatic wrong-answer prompt, so that prompt is shown at most
     * once per exam.
     */
    private boolean SubmitOrContinue = true;
    private ImageView simulation_backBtn;
    private TextView bt_settingstyle;
    /**
     * Maps question ID to the choice detail of every answered question, right or wrong.
     */
    private HashMap<Integer, String> testRecords = new HashMap<>();

    private static final int SUBMIT_TIME_ONE = 45 * 60;
    private static final int SUBMIT_TIME_FOUR = 45 * 60;

    /**
     * Holds the starting time budget and is never counted down itself; the time used is always
     * worked out as this value minus the timer's current remaining time.
     */
    private int remainTime = SUBMIT_TIME_ONE;

    private String subjectType;
    //允许错误的个数（科目一）
    private static final int PERMITTED_WRONG_NUM_ONE = 10;
    //允许错误的个数（科目四）
    private static final int PERMITTED_WRONG_NUM_FOUR = 5;

    private RelativeLayout simulation_top_bg;
    private TimeAlertTextView timerTextView;
    private int score;
    private int bg_model = 1;
    private String startTime;

    /**
     * Set when the top back button opens the exit dialog.
     */
    private boolean backbtn_tag = false;

    /**
     * True while the pause prompt is open, so onResume does not restart the timer behind it.
     */
    private boolean DialogPauseExamShowing = false;

    /**
     * Applies one skin bean to the title bar, status bar, timer text and both title buttons; a
     * title_text_bg of 0 turns light-status-bar mode on and any other value turns it off.
     */
    private void changSkin(EB_ToChangeBgBean muBean) {

        simulation_backBtn.setImageResource(muBean.getBack_bg());
        simulation_top_bg.setBackgroundColor(getResources().getColor(muBean.getTitle_bg()));

        StatusBarUtils.setStatusBarColor(this, muBean.getTitle_bg());
        //状态栏图标样式（黑色或白色）
        if (muBean.getTitle_text_bg() == 0) {
            LightStatusBarUtils.setLightStatusBar(this, true);
        } else {
            LightStatusBarUtils.setLightStatusBar(this, false);
        }


        bt_settingstyle.setTextColor(getResources().getColor(muBean.getSetting_text_bg()));
        top_line.setBackgroundColor(getResources().getColor(muBean.getLine_bg()));

        timerTextView.setTextColor(getResources().getColor(muBean.getSimulation_titleview_text_color()));

        submit_test.setTextColor(getResources().getColor(muBean.getSimulation_titleview_text_color()));
        submit_test.setBackground(getResources().getDrawable(muBean.getSimulation_right_drawable_bg()));
        simulation_left_ll.setBackground(getResources().getDrawable(muBean.getSimulation_left_drawable_bg()));


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_question);
        super.initActivity();
        Tool.getInstance().initStateBar(this, R.color.system_bar);
        // subjectType must be known before initTimeCount, because it picks remainTime; a value
        // other than "1" or "4" keeps the subject-one budget.
        subjectType = SharedPreferencesUtils.get("subjectType", "1");
        if (subjectType.equals("1")) {
            remainTime = SUBMIT_TIME_ONE;
        } else if (subjectType.equals("4")) {
            remainTime = SUBMIT_TIME_FOUR;
        }

        bt_settingstyle = (TextView) findViewById(R.id.bt_settingstyle);

        initTimeCount();
        customDialog = new CustomDialog(this);
        customDialog.setSubjectType(subjectType);
        customDialog.showIVCloseDialog();

        customDialog.setIV_close_dialog_Listener(null);

        // Any dismissal of the shared dialog restarts the countdown, and resumes the floating
        // timer only if it still has time left.
        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogPauseExamShowing = false;
                timerTextView.beginRun();
                if (FloatTimerBean.totalTime > 0) {
                    FloatTimerBean.isTiming = true;
                }
            }
        });

        simulation_top_bg = (RelativeLayout) findViewById(R.id.simulation_top_bg);

        simulation_left_ll = (LinearLayout) findViewById(R.id.simulation_left_ll);
        simulation_left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogPauseExam();
            }
        });

        submit_test = (TextView) findViewById(R.id.submit_test);
        submit_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Subject one scores one point per right answer and subject four two, so 40 right
                // answers score 40 or 80; for any other subject the score keeps its previous
                // value.
                if (subjectType.equals("1")) {
                    score = iRight;
                } else if (subjectType.equals("4")) {
                    score = iRight * 2;
                }

                // Stops the timer while the submit prompt is open; the dismiss listener restarts
                // it.
                customDialog.setTestHintStyle(iWrong, score, new SubmitListener());
                customDialog.show();

                timerTextView.stopRun();
            }
        });

        //返回按钮
        simulation_backBtn = (ImageView) findViewById(R.id.simulation_backBtn);
        simulation_backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (subjectType.equals("1")) {
                    score = iRight;
                } else if (subjectType.equals("4")) {
                    score = iRight * 2;
                }
                // The first button of the exit dialog clears the stored question records and
                // leaves without saving; SubmitListener saves instead.
                backbtn_tag = true;
                customDialog.setTestExitStyle(iWrong, score,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                qRecordDb.clearQuestionTable();
                                customDialog.dismiss();
                                recycleAndFinish();
                            }
                        }, new SubmitListener());
                customDialog.show();
                timerTextView.stopRun();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and closes a still-open dialog before teardown, since a dialog left
        // showing on a destroyed activity leaks its window.
        timerTextView.stopRun();
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_ToChangeBgBean muBean) {
        changSkin(muBean);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back-key event, and not its auto-repeats.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            // Unless marginTop is at the -500dp position, the back key opens the exit dialog and
            // is consumed; unlike the top back button, this route does not stop the timer.
            if (marginTop != dp2px(-500.0F)) {

                if (subjectType.equals("1")) {
                    score = iRight;
                } else if (subjectType.equals("4")) {
                    score = iRight * 2;
                }

                customDialog.setTestExitStyle(iWrong, score,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                qRecordDb.clearQuestionTable();
                                recycleAndFinish();
                            }
                        }, new SubmitListener());
                customDialog.show();
                return true;
            }
            // With marginTop at -500dp, the footer view is moved to the bottom, shadowGroup stops
            // intercepting touches, and the event is left unconsumed.
            feetViewMoveToBottom();
            shadowGroup.setIsIntercept(false);

        }
        return false;
    }

    @Override
    protected void onPause() {
        // Pausing the countdown in the background keeps hidden time out of use_time.
        timerTextView.stopRun();
        super.onPause();
    }

    //每次回到该页面 都进行皮肤的判断
    @Override
    protected void onResume() {
        super.onResume();
        //暂停计时后要手动继续计时
        if (!DialogPauseExamShowing)
            timerTextView.beginRun();

        // Reloads the skin choice each time, defaulting to "1"; a stored value that is not an
        // integer makes parseInt throw NumberFormatException.
        bg_model = Integer.parseInt(SharedPreferencesUtils.get("bg_model", "1"));
        EB_ToChangeBgBean muBean = new EB_ToChangeBgBean();
        changSkin(muBean.getBean(bg_model));

    }

    /**
     * Shared submit action for the submit, exit, time-out and wrong-limit dialogs; it recomputes
     * the score from the current counts, closes the dialog and saves.
     */
    public class SubmitListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            boolean backbtntag = backbtn_tag;

            if (subjectType.equals("1")) {
                score = iRight;
            } else if (subjectType.equals("4")) {
                score = iRight * 2;
            }

            customDialog.dismiss();
            saveExam();
        }

    }

    /**
     * Builds three lists from the answers. all joins every question ID with commas, right joins
     * the IDs with status 1, and wrong joins "id/choice" pairs from wrongChoices. For IDs 5, 7 and
     * 9 with 5 and 9 right and choice "B" on 7, these are "5,7,9", "5,9" and "7/B". An empty list
     * is sent as an empty string.
     */
    public void saveExam() {
        loadingDialog.setMessage("正在提交中...");
        StringBuffer all = new StringBuffer();
        StringBuffer wrong = new StringBuffer();
        StringBuffer right = new StringBuffer();
        for (int i = 0, len = questionRecords.size(); i < len; i++) {
            all.append(questionRecords.get(i).getQuestionID());
            if (i != len - 1) {
                all.append(",");
            }
            if (questionRecords.get(i).getStatus() == 1) {
                right.append(questionRecords.get(i).getQuestionID());
                right.append(",");
            }
        }

        String questionRight = "";
        // Drops the trailing comma that each right ID appends.
        if (right.length() > 0) {
            questionRight = right.substring(0, right.length() - 1);
        }

        for (Map.Entry<Integer, String> record : wrongChoices.entrySet()) {
            wrong.append(record.getKey());
            wrong.append("/");
            wrong.append(record.getValue());
            wrong.append(",");
        }

        String questionWrong = "";

        if (wrong.length() > 0) {
            questionWrong = wrong.substring(0, wrong.length() - 1);
        }

        Map<String, String> param = new HashMap<>();
        param.put("subject_type", subjectType);
        // The time used is the starting budget minus what the timer shows now; for example, a
        // budget of 2700 with 2400 left sends 300.
        param.put("use_time", (remainTime - timerTextView.getRemainTime()) + "");
        param.put("all_question", all.toString());
        param.put("right_question", questionRight);
        param.put("wrong_question", questionWrong);

        HttpUtils.post(HttpUrl.getInstance().SAVE_EXAM, "保存考试记录", param, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                dismissLoadingDialog();
                // Only code 200 moves on to the results; any other code shows the server message
                // and keeps the exam open, and a network error just hides the loading dialog.
                if (response.optInt("code") == 200) {
                    Intent intent = new Intent(SimulationAndTrueActivity.this, TestResultActivity.class)
                            .putExtra("testGrade", score > 100 ? "100" : score + "")
                            .putExtra("testTime", (remainTime - timerTextView.getRemainTime()) + "")
                            .putExtra("testStartTime", startTime)
                            .putExtra("listType", listType + "")
                            .putExtra("iWrong", iWrong)
                            .putExtra("iRight", iRight)
                            .putParcelableArrayListExtra("allQuestionRecords",
                                    getIntent().getParcelableArrayListExtra("allQuestionRecords"));
                    customDialog.dismiss();
                    startActivity(intent);
                    recycleAndFinish();
                } else {
                    AbToastUtil.showToast(context, response.optString("message"));
                }
            }
        });
    }

    @Override
    public void setQuestionRecord(int sequence, int questionID, int status, String choiceDetail) {
        // A status of 2 counts as wrong, and any other value counts as right. Each call adds
        // one to a counter.
        int listPosition = indexOfQuestionRecords(sequence);
        questionRecords.get(listPosition).setStatus(status);
        thisTimeRecords.set(listPosition, questionRecords.get(listPosition));
        qRecordDb.addAQuestionRecord(sequence, questionID, status, choiceDetail);

        testRecords.put(questionRecords.get(listPosition).getQuestionID(), choiceDetail);
        if (status == 2) {
            iWrong = iWrong + 1;
            wrongChoices.put(questionID, choiceDetail);
        } else {
            iRight = iRight + 1;
        }

        // Refreshes the title counts after iRight or iWrong has changed.
        setTitleNums();

        if (subjectType.equals("1")) {
            // The prompt comes once the wrong count passes the limit, which is at the 11th wrong
            // answer for subject one and the 6th for subject four. The score passed to it is
            // worked out inline and does not update the score field.
            if (iWrong > PERMITTED_WRONG_NUM_ONE && SubmitOrContinue) {
                SubmitOrContinue = false;
                customDialog.setTestHintStyle(iWrong, iRight, new SubmitListener());
                customDialog.show();
            }
        } else if (subjectType.equals("4")) {
            if (iWrong > PERMITTED_WRONG_NUM_FOUR && SubmitOrContinue) {
                SubmitOrContinue = false;
                customDialog.setTestHintStyle(iWrong, iRight * 2, new SubmitListener());
                customDialog.show();
            }
        }

    }

    @Override
    public void timeIsOver() {
        // Callback registered through setToc; it does nothing once the activity is destroyed or
        // while the shared dialog is already up, so it never replaces an open prompt.
        if (!isDestroyed() && customDialog != null && !customDialog.isShow()) {
            // The first button discards the stored records and leaves; SubmitListener saves what
            // was answered.
            customDialog.setTimeConsumeStyle(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    qRecordDb.clearQuestionTable();
                    customDialog.dismiss();
                    recycleAndFinish();
                }
            }, new SubmitListener());
            customDialog.show();
        }

    }


    private void initTimeCount() {
        // Records the wall-clock start, formatted as "yyyy-MM-dd HH:mm:ss", for the results
        // screen.
        startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        timerTextView = (TimeAlertTextView) findViewById(R.id.time_count);
        timerTextView.setTimes(remainTime);
        timerTextView.setToc(this);
    }

    /**
     * Stops both the exam timer and the floating timer, and opens a separate non-cancelable
     * dialog, so only its continue button resumes them and the shared dialog's dismiss listener is
     * not involved.
     */
    private void showDialogPauseExam() {

        timerTextView.stopRun();
        //暂停悬浮窗计时
        FloatTimerBean.isTiming = false;
        //同时防止切换后台暂停
        DialogPauseExamShowing = true;

        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTipTitle("小乔提醒");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTipContent("已暂停计时，点下面按钮继续考试 \n提醒：真实的考试无法暂停");
        dialog.setLeftBtn(false);
        dialog.setRightBtn("继续考试");
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                DialogPauseExamShowing = false;
                timerTextView.beginRun();
                if (FloatTimerBean.totalTime > 0) {
                    FloatTimerBean.isTiming = true;
                }

            }
        });
        dialog.show();

    }

}

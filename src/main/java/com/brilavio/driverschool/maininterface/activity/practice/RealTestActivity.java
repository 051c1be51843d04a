/*
 * Runs a timed mock driving-theory exam: it takes the question records from the intent, shows one
 * question at a time through refreshView, and grades answers as the user moves on. refreshView
 * loads each question from the local question database and rebuilds the option views, and option
 * taps store the current answer in sChoice and in the RecordView. Every navigation, back, submit
 * or timer-expiry action first goes through saveRecord. saveRecord grades a still-unanswered
 * current question against the stored answer, updates iRight, iWrong and the answer maps, and then
 * runs the requested action through an OnSaveRecordCallback. Submitting leads through a confirm
 * dialog to saveExam, which posts the question IDs and wrong answers to the server and shows the
 * score. refreshView, the click listeners and saveRecord all share the fields question, sequence,
 * status, type and sChoice, so refreshView must have run for the current record before that record
 * is graded.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.QuestionBean;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.databaseutils.AllQuestionDataBaseUtil;
import com.brilavio.driverschool.databaseutils.CheckWrongRecordTableUtil;
import com.brilavio.driverschool.databaseutils.QuestionRecordTableUtil;
import com.brilavio.driverschool.databaseutils.WrongQuestionRecordTableUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.ScreenInfo;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.RecordView;
import com.brilavio.driverschool.view.TimeAlertTextView;
import com.brilavio.driverschool.view.dialog.EnlargeImageDialog;
import com.brilavio.driverschool.view.dialog.RealTestHintDialog;
import com.brilavio.driverschool.view.dialog.RealTestWrongDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resource IDs are used as switch case labels in the click listeners, and this annotation silences
 * the lint warning about that.
 */
@SuppressLint("NonConstantResourceId")
public class RealTestActivity extends BaseFloatViewActivity {
    /**
     * Exam length in seconds: 45 * 60 = 2700, which is 45 minutes. Both subjects use the same
     * value.
     */
    private static final int SUBMIT_TIME_ONE = 45 * 60;
    private static final int SUBMIT_TIME_FOUR = 45 * 60;

    /**
     * Starting duration handed to the timer. saveExam subtracts the timer's remaining seconds from
     * it to get the time used.
     */
    private int remainTime = SUBMIT_TIME_ONE;

    @BindView(R.id.iv_pic)
    ImageView iv_pic;//头像
    @BindView(R.id.tv_name)
    TextView tv_name;//姓名
    @BindView(R.id.tv_sex)
    TextView tv_sex;//性别
    @BindView(R.id.tv_type)
    TextView tv_type;//车型
    @BindView(R.id.tv_subject)
    TextView tv_subject;//科目一 科目四
    @BindView(R.id.iv_back)
    ImageView iv_back;//返回

    @BindView(R.id.tv_time)
    TimeAlertTextView tv_time;//考试时间

    @BindView(R.id.tv_title)
    TextView tv_title;//试题题干
    @BindView(R.id.tv_submit)
    TextView tv_submit;//提交试卷
    @BindView(R.id.tv_next)
    TextView tv_next;//下一题
    @BindView(R.id.tv_last)
    TextView tv_last;//上一题
    @BindView(R.id.tv_content)
    TextView tv_content;//考题内容
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_wrong)
    ImageView iv_wrong;
    @BindView(R.id.tv_a)
    TextView tv_a;//A
    @BindView(R.id.tv_b)
    TextView tv_b;//B
    @BindView(R.id.tv_c)
    TextView tv_c;//C
    @BindView(R.id.tv_d)
    TextView tv_d;//D

    @BindView(R.id.tv_tag)
    TextView tv_tag;//考试提示
    @BindView(R.id.tv_select_tag)
    TextView tv_select_tag;//考试提示
    @BindView(R.id.tv_select_tag2)
    TextView tv_select_tag2;//考试提示
    @BindView(R.id.tv_select)
    TextView tv_select;//选择内容
    @BindView(R.id.tv_hint_title)
    TextView tv_hint_title;//操作提示:单选题
    @BindView(R.id.tv_hint_content)
    TextView tv_hint_content;//操作提示内容
    @BindView(R.id.ll_center)
    View ll_center;

    /**
     * Set by refreshView from the question-type text. It decides which option views and listeners
     * setChoices wires up and how setChoicesText shows the choice. If the text matches none of the
     * three types, the previous question's value stays.
     */
    private int type;//1单选 2多选 3判断

    protected QuestionRecordTableUtil qRecordDb;

    private String wrongChoice;
    private String selectAns;
    /**
     * One flag per letter, reset to all false by refreshView for every question and toggled by
     * MultipleChoiceOnClickListener.
     */
    private HashMap<String, Boolean> multiChoice;
    private RecordView recordView;
    /**
     * Copied from the displayed record. saveRecord passes it on to setQuestionRecord and to the
     * wrong-choice table.
     */
    private int sequence;
    private int status;//题目状态 3未答题 1正确 2错误
    private QuestionBean question;
    /**
     * The answer currently chosen on screen. Multi-select answers are letters joined by "|". While
     * it is empty, saveRecord grades nothing and just runs its callback.
     */
    private String sChoice = "";
    /**
     * Graded totals. The number still unanswered is questionRecords.size() - iRight - iWrong.
     */
    protected int iRight = 0, iWrong = 0;
    /**
     * Maps question ID to the answer the user chose. saveExam serialises only wrongChoices for the
     * server.
     */
    protected HashMap<Integer, String> wrongChoices = new HashMap<>();
    protected HashMap<Integer, String> rightChoices = new HashMap<>();
    protected ArrayList<QuestionRecordBean> thisTimeRecords = new ArrayList<>();
    /**
     * Replaced by the intent's list in onCreate. Its size sets the layout weight, the
     * last-question check and the unanswered counts.
     */
    protected ArrayList<QuestionRecordBean> questionRecords = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // The countdown restarts each time the screen returns to the foreground, and onPause and
        // onDestroy stop it.
        tv_time.beginRun();
    }

    boolean isFirst = true;
    /**
     * Once set, this is never cleared, so the failing dialog can appear at most once per exam.
     */
    private boolean isFlunkShow = false;//是否显示考试挂科的弹窗 因为会有重复的数据回调 所以在此处标志防止重复弹窗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_real_test);
        super.onCreate(savedInstanceState);
        if (isFirst) {
            isFirst = false;
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            // The subject comes from the intent, then from saved preferences, then defaults to
            // "1". Only "1" and "4" change the subject label, the time limit and the scoring.
            if (getIntent().hasExtra("subjectType")) {
                subjectType = getIntent().getStringExtra("subjectType");
            } else {
                subjectType = SharedPreferencesUtils.get("subjectType", "1");
            }
            qRecordDb = QuestionRecordTableUtil.getInstance(this);//初始化数据库 并传递数据
            qRecordDb.initQuestionRecord(userID, "simulation", subjectType);
            // initView reads get(0) from this list, so the intent must supply a non-empty list.
            questionRecords = getIntent().getParcelableArrayListExtra("allQuestionRecords");
            initView();
            initListener();
        }
    }

    /**
     * The default label sits with case 1, so any unknown stored model value shows the same text as
     * model 1.
     */
    private String getModelText() {
        int model = SharedPreferencesUtils.get("vehicleModel", 1);
        switch (model) {
            default:
            case 1:
                return "小车";
            case 2:
                return "货车";
            case 3:
                return "客车";
            case 4:
                return "摩托车";
        }
    }

    private void initView() {
        String photoUrl = SharedPreferencesUtils.get("portraitPhotoURL", "");
        Tool.getInstance().loadImageAsync(context, photoUrl, R.mipmap.me, iv_pic);
        tv_name.setText("姓名:" + Tool.getInstance().getUserNameOrPhone());
        tv_sex.setText("性别:" + SharedPreferencesUtils.get("sex", ""));
        tv_type.setText("类别:" + getModelText());
        if (subjectType.equals("1")) {
            remainTime = SUBMIT_TIME_ONE;
            tv_subject.setText("科目:科目一");
        } else if (subjectType.equals("4")) {
            remainTime = SUBMIT_TIME_FOUR;
            tv_subject.setText("科目:科目四");
        }
        // The timer counts down from remainTime, and timeIsOver fires when it runs out.
        tv_time.setTimes(remainTime);

        //根据100题还是50题 设置试题record的比例
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_center.getLayoutParams();
        float weight = 70;
        // Only a list of exactly 100 records lowers the centre area's weight from 70 to 53. Any
        // other size, such as 50, keeps 70.
        if (questionRecords.size() == 100) {
            weight = 53f;
        }
        params.weight = weight;
        ll_center.setLayoutParams(params);
        // The RecordView is created here and initListener attaches to it afterwards, so initView
        // must run before initListener.
        recordView = new RecordView(this);
        recordView.setQuestionRecords(questionRecords);
        // Shows the first record, which disables the previous-question button because its position
        // is 0.
        refreshView(questionRecords.get(0));

        // On tablets, fonts and view sizes are enlarged after the normal setup.
        if (ScreenInfo.isPad) setTextBig();
    }

    /**
     * 设置文字大小，适配pad
     */
    private void setTextBig() {
        tv_tag.setTextSize(22f);//考试提示
        tv_time.setTextSize(22f);
        tv_name.setTextSize(20f);//姓名
        tv_sex.setTextSize(20f);
        tv_type.setTextSize(20f);
        tv_subject.setTextSize(20f);
        tv_title.setTextSize(22f);//试题标题
        tv_content.setTextSize(22f);//试题内容
        tv_select_tag.setTextSize(20f);//考试提示
        tv_select_tag2.setTextSize(20f);//考试提示
        tv_select.setTextSize(20f);//选择内容
        tv_hint_title.setTextSize(20f);
        tv_hint_content.setTextSize(20f);

        tv_a.setTextSize(28f);
        tv_b.setTextSize(28f);
        tv_c.setTextSize(28f);
        tv_d.setTextSize(28f);

        tv_last.setTextSize(26f);
        tv_next.setTextSize(26f);
        tv_submit.setTextSize(26f);

        setViewSize(iv_pic, 76, 76);
        setViewSize(tv_a, 48, 48);
        setViewSize(tv_b, 48, 48);
        setViewSize(tv_c, 48, 48);
        setViewSize(tv_d, 48, 48);
        setViewSize(iv_right, 48, 48);
        setViewSize(iv_wrong, 48, 48);
        setViewSize(tv_last, 140, 48);
        setViewSize(tv_next, 140, 48);
        setViewSize(tv_submit, 140, 48);
        setViewSize(iv_back, 60, 60);
    }

    /**
     * Converts dp sizes to pixels with ScreenInfo.dp2px. The view must already have layout params,
     * because they are fetched and edited in place.
     */
    private void setViewSize(View view, int wDp, int hDp) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ScreenInfo.dp2px(wDp);
        layoutParams.height = ScreenInfo.dp2px(hDp);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Every action routes through saveRecord, so the answer on screen is graded before the view
     * changes. Back, previous, next and grid taps pass true and show the wrong-answer dialog.
     * Submit and timer expiry pass false, so they proceed straight away.
     */
    private void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                saveRecord(new OnSaveRecordCallback() {
                    @Override
                    public void callback() {
                        //退出考试
                        showBackDialog();
                    }
                });
            }
        });

        tv_last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                saveRecord(new OnSaveRecordCallback() {
                    @Override
                    public void callback() {
                        //上一题
                        recordView.lastQuestion();
                    }
                });
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveRecord(new OnSaveRecordCallback() {
                    @Override
                    public void callback() {
                        //下一题
                        recordView.nextQuestion();
                    }
                });
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveRecord(new OnSaveRecordCallback() {
                    @Override
                    public void callback() {
                        //交卷
                        submit();
                    }
                }, false);
            }
        });
        // When time runs out, the current answer is graded without the wrong-answer dialog. Then a
        // summary dialog appears whose button saves the exam directly, with no extra confirmation.
        tv_time.setToc(new TimeAlertTextView.TimeOverCallBack() {
            @Override
            public void timeIsOver() {
                saveRecord(new OnSaveRecordCallback() {
                    @Override
                    public void callback() {
                        //时间到了
                        RealTestHintDialog dialog = new RealTestHintDialog(context);
                        // For example, 100 records with 80 right and 5 wrong give 15 unanswered.
                        int unansweredCount = questionRecords.size() - iRight - iWrong;
                        dialog.setExamTimeEnd(iRight, iWrong, unansweredCount);
                        dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                saveExam();
                            }
                        });
                        dialog.show();
                    }
                }, false);
            }
        });
        recordView.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Taps on grid items that are not questions are ignored.
                if (recordView.getRecordItem(position).isQuestion()) {
                    saveRecord(new OnSaveRecordCallback() {
                        @Override
                        public void callback() {
                            //选择题目
                            recordView.setSelectPosition(position);
                            QuestionRecordBean questionRecordBean = recordView.getRecordItem(position);
                            refreshView(questionRecordBean);
                        }
                    });
                }
            }
        });
        //查看驾照
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLicenceImg();
            }
        });
    }

    //错题超过十题时展示考试不合格的窗口
    private void isFlunk() {
        // A failing dialog has already been shown, so no second one appears.
        if (isFlunkShow) {
            return;
        }
        int wrongCount = 0;
        // Subject four counts each wrong answer twice. So 6 wrong gives 12, which is over 10 and
        // fails, while subject one needs 11 wrong answers to fail.
        if (subjectType.equals("1")) {
            wrongCount = iWrong;
        } else if (subjectType.equals("4")) {
            wrongCount = iWrong * 2;
        }

        if (wrongCount > 10) {
            isFlunkShow = true;
            RealTestHintDialog dialog = new RealTestHintDialog(context);
            // The dialog's button grades the current answer and then opens the submit
            // confirmation.
            dialog.setExamFlunk(iRight, iWrong, questionRecords.size() - iRight - iWrong);
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveRecord(new OnSaveRecordCallback() {
                        @Override
                        public void callback() {
                            submit();
                        }
                    });
                }
            });
            dialog.show();
        }
    }

    private void showLicenceImg() {
        // Shows the current question's picture in a dialog sized to the whole display, using the
        // question loaded by the last refreshView.
        Dialog dialog = new EnlargeImageDialog(context, question.getPicURL());
        dialog.setOwnerActivity(context);
        WindowManager windowManager = context.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        //对话框铺满整个屏幕
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = display.getHeight();
        lp.width = display.getWidth();
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);//显示的位置
        dialog.show();
    }

    private void cancelSelectedStyle(TextView tv) {
        tv.setBackground(getResources().getDrawable(R.drawable.shape_real_exam_option_01));
        tv.setTextColor(0xff959796);
    }

    private void setSelectedStyle(TextView tv) {
        tv.setBackground(getResources().getDrawable(R.drawable.shape_real_exam_option_02));
        tv.setTextColor(getResources().getColor(R.color.white));
    }

    public void refreshView(QuestionRecordBean bean) {
        // Position 0 disables the previous button, the last position disables the next button, and
        // every other position enables both. Disabled buttons are greyed out.
        if (bean.getPosition() == 0) {
            tv_last.setTextColor(0xff9ea09f);
            tv_last.setEnabled(false);
            tv_next.setTextColor(0xff343434);
            tv_next.setEnabled(true);
        } else if (bean.getPosition() == questionRecords.size() - 1) {
            tv_last.setTextColor(0xff343434);
            tv_last.setEnabled(true);
            tv_next.setTextColor(0xff9ea09f);
            tv_next.setEnabled(false);
        } else {
            tv_last.setTextColor(0xff343434);
            tv_last.setEnabled(true);
            tv_next.setTextColor(0xff343434);
            tv_next.setEnabled(true);
        }
        // These three fields are copied from the record so that the click listeners and saveRecord
        // work on the question now shown.
        sequence = bean.getSequence();
        status = bean.getStatus();//错误还是正确？
        sChoice = bean.getSelectAns();//回显
        // The multi-select flags always start cleared, so MultipleChoiceOnClickListener builds a
        // fresh answer for this question.
        multiChoice = new HashMap<String, Boolean>() {
            {
                put("A", false);//用户已经选了的选项，true代表选中
                put("B", false);
                put("C", false);
                put("D", false);
            }
        };
        setChoicesText();
        AllQuestionDataBaseUtil util = AllQuestionDataBaseUtil.getInstance(this);
        // The question is looked up by its ID and the subject. If nothing is found, the title,
        // options and answer display are not updated.
        question = util.getOneQuestion(bean.getQuestionID(), subjectType);
        if (question != null) {
            if (TextUtils.isEmpty(question.getPicURL())) {
                iv_img.setVisibility(View.GONE);
            } else {
                iv_img.setVisibility(View.VISIBLE);
                Tool.getInstance().loadImage(this, question.getPicURL(), R.mipmap.glide_gray, iv_img, new CustomGlideListener());
            }
            // The title is numbered from the record's zero-based position, so position 0 shows as
            // "1.".
            tv_title.setText((bean.getPosition() + 1) + "." + question.getQuestionContent());
            tv_hint_title.setText("操作提示：" + question.getQuestionType());
            if (question.getQuestionType() != null) {
                // The type is picked by searching the type text for "单选", "多选" or "判断", in that
                // order.
                if (question.getQuestionType().contains("单选")) {
                    type = 1;
                    tv_title.setTextColor(0xff250bc2);
                    tv_content.setTextColor(0xff250bc2);
                    tv_hint_content.setText("本题为选择题，请在备选答案中选择你认为正确的答案!");
                } else if (question.getQuestionType().contains("多选")) {
                    type = 2;
                    tv_title.setTextColor(0xff250bc2);
                    tv_content.setTextColor(0xff250bc2);
                    tv_hint_content.setText("本题为多选题，请在备选答案中选择多个你认为正确的答案!");
                } else if (question.getQuestionType().contains("判断")) {
                    type = 3;
                    tv_title.setTextColor(0xff343434);
                    tv_hint_content.setText("本题为判断题，请判断对错!");
                }
            }

            bean.setType(type);
            // setChoices resets every option to its unselected style, so it has to run before the
            // earlier answer is highlighted below.
            setChoices(question.getChoice());
            // Status 3 means unanswered. For any other status, the answer the user chose is
            // highlighted again.
            if (bean.getStatus() != 3)//如果是已经做过题目的话
            {
                if (bean.getStatus() == 2)//错误
                {
                    tv_title.setTextColor(0xffd7504d);
                    tv_content.setTextColor(0xffd7504d);
                    //选择题和多选题的wrong dialog一样
                    RealTestWrongDialog dialog = new RealTestWrongDialog(context);
                    dialog.setContent(question.getQuestionContent(), tv_content.getText().toString(), question.getPicURL(), question.getAnswer(), sChoice, type);
                    dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.show();

                }
                // A stored answer such as "A|C" splits into "A" and "C". A string like "|" splits
                // into an empty array, which the length check below skips.
                String[] choices = bean.getSelectAns().split("\\|");
                if (choices.length > 0) {
                    if (type == 3)//判断题
                    {//A为正确 B为错误
                        // For true/false questions, "A" means right and any other first value
                        // shows wrong.
                        if (choices[0].equals("A")) {
                            setJudgeView(true);
                        } else {
                            setJudgeView(false);
                        }
                    } else {
                        for (String choice : choices) {
                            switch (choice) {
                                case "A":
                                    setSelectedStyle(tv_a);
                                    break;
                                case "B":
                                    setSelectedStyle(tv_b);
                                    break;
                                case "C":
                                    setSelectedStyle(tv_c);
                                    break;
                                case "D":
                                    setSelectedStyle(tv_d);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Highlights one of the two true/false icons and resets the other, so exactly one appears
     * selected.
     */
    private void setJudgeView(boolean isRight) {
        if (isRight) {
            iv_right.setBackground(getResources().getDrawable(R.drawable.shape_real_exam_option_02));
            iv_right.setImageResource(R.mipmap.icon_real_right02);

            iv_wrong.setBackground(getResources().getDrawable(R.drawable.shape_real_exam_option_01));
            iv_wrong.setImageResource(R.mipmap.icon_real_wrong01);

        } else {
            iv_wrong.setBackground(getResources().getDrawable(R.drawable.shape_real_exam_option_02));
            iv_wrong.setImageResource(R.mipmap.icon_real_wrong02);

            iv_right.setBackground(getResources().getDrawable(R.drawable.shape_real_exam_option_01));
            iv_right.setImageResource(R.mipmap.icon_real_right01);
        }
    }

    /**
     * 考试数据处理
     */
    public void saveExam() {

        loadingDialog.setMessage("正在提交中...");
        StringBuffer all_question = new StringBuffer();//所有的题目
        //错题及用户选择的答案
        StringBuffer wrong_choice = new StringBuffer();
        StringBuffer right_question = new StringBuffer(); //正确的题
        // All IDs are joined with commas and no trailing comma. Right IDs get a comma after each
        // one, and the last comma is trimmed below. For example, IDs 5, 7 and 9 with only 7 right
        // give "5,7,9" and "7".
        for (int i = 0; i < questionRecords.size(); i++) {
            all_question.append(questionRecords.get(i).getQuestionID());
            if (i != questionRecords.size() - 1) {
                all_question.append(",");
            }
            if (questionRecords.get(i).getStatus() == 1) {
                right_question.append(questionRecords.get(i).getQuestionID());
                right_question.append(",");
            }
        }
        if (right_question.length() > 0) {
            right_question = new StringBuffer(right_question.substring(0, right_question.length() - 1));
        }

        // Each wrong entry is "id/choice", for example "12/B" or "15/A|C", joined by commas in
        // HashMap iteration order.
        for (Map.Entry<Integer, String> entry : wrongChoices.entrySet()) {
            wrong_choice.append(entry.getKey());//题目ID
            wrong_choice.append("/");
            wrong_choice.append(entry.getValue());
            wrong_choice.append(",");
        }
        if (wrong_choice.length() > 0) {
            wrong_choice = new StringBuffer(wrong_choice.substring(0, wrong_choice.length() - 1));
        }
        Map<String, String> params = new HashMap<>();
        params.put("subject_type", subjectType);
        // Time used in seconds. For example, 2700 minus 600 remaining gives "2100".
        params.put("use_time", remainTime - tv_time.getRemainTime() + "");
        params.put("all_question", all_question.toString());
        params.put("right_question", right_question.toString());
        params.put("wrong_question", wrong_choice.toString());
        HttpUtils.post(HttpUrl.getInstance().SAVE_REAL_EXAM, "保存真实考试记录", params, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                dismissLoadingDialog();
                // The score is one point per right answer in subject one and two points in subject
                // four. For example, 45 right in subject four scores 90.
                if (response.optInt("code") == 200) {
                    int fenShu = 0;
                    if (subjectType.equals("1")) {
                        fenShu = iRight;
                    } else if (subjectType.equals("4")) {
                        fenShu = iRight * 2;
                    }

                    RealTestHintDialog dialog = new RealTestHintDialog(context);
                    dialog.setExamResult(fenShu);
                    dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(ExamRecordActivity.class);
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    AbToastUtil.showToast(context, response.optString("message"));
                }
            }
        });
    }

    /**
     * 设置选项内容
     */
    private void setChoices(String choice) {
        //全部恢复成未选中的样式
        cancelSelectedStyle(tv_a);
        cancelSelectedStyle(tv_b);
        cancelSelectedStyle(tv_c);
        cancelSelectedStyle(tv_d);
        iv_right.setBackground(getResources().getDrawable(R.drawable.shape_real_exam_option_01));
        iv_right.setImageResource(R.mipmap.icon_real_right01);

        iv_wrong.setBackground(getResources().getDrawable(R.drawable.shape_real_exam_option_01));
        iv_wrong.setImageResource(R.mipmap.icon_real_wrong01);

        //隐藏所有选项
        tv_a.setVisibility(View.GONE);
        tv_b.setVisibility(View.GONE);
        tv_c.setVisibility(View.GONE);
        tv_d.setVisibility(View.GONE);
        iv_right.setVisibility(View.GONE);
        iv_wrong.setVisibility(View.GONE);

        // The option string is split on "|", and each part supplies one line of option text.
        String[] choices = choice.split("\\|");
        tv_content.setText("");
        for (int i = 0; i < choices.length; i++) {
            // Option text appears in the content area only for single- and multi-select questions.
            // True/false questions show just the two icons.
            if (type != 3) {
                if (i == 0) {
                    tv_content.setText(choices[i]);
                } else {
                    tv_content.append("\n");
                    tv_content.append(choices[i]);
                }
            }

            // Empty parts are skipped before charAt(0), which would otherwise throw on them.
            if (choices[i].isEmpty()) {
                continue;
            }
            switch (choices[i].charAt(0)) {//根据选项首字母显示对应的选项
                case 'A':
                    // For true/false questions, option A maps to the right icon and option B to
                    // the wrong icon.
                    if (type == 3) {
                        iv_right.setVisibility(View.VISIBLE);
                        iv_right.setOnClickListener(new ChoiceOnClickListener());
                    } else {
                        tv_a.setVisibility(View.VISIBLE);
                        if (type == 2) {
                            tv_a.setOnClickListener(new MultipleChoiceOnClickListener());
                        } else {
                            tv_a.setOnClickListener(new ChoiceOnClickListener());
                        }
                    }
                    break;
                case 'B':
                    if (type == 3) {
                        iv_wrong.setVisibility(View.VISIBLE);
                        iv_wrong.setOnClickListener(new ChoiceOnClickListener());
                    } else {
                        tv_b.setVisibility(View.VISIBLE);
                        if (type == 2) {
                            tv_b.setOnClickListener(new MultipleChoiceOnClickListener());
                        } else {
                            tv_b.setOnClickListener(new ChoiceOnClickListener());
                        }
                    }
                    break;
                case 'C':
                    // C and D have no true/false branch and always use the lettered views.
                    tv_c.setVisibility(View.VISIBLE);
                    if (type == 2) {
                        tv_c.setOnClickListener(new MultipleChoiceOnClickListener());
                    } else {
                        tv_c.setOnClickListener(new ChoiceOnClickListener());
                    }
                    break;
                case 'D':
                    {
                        tv_d.setVisibility(View.VISIBLE);
                        if (type == 2) {
                            tv_d.setOnClickListener(new MultipleChoiceOnClickListener());
                        } else {
                            tv_d.setOnClickListener(new ChoiceOnClickListener());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 设置选择文字
     */
    private void setChoicesText() {

        // A record without a saved answer gives null here, and it is treated as an empty answer.
        if (sChoice == null) {
            sChoice = "";
        }
        // True/false answers show as an icon in place of text. "A" shows the right icon, "B" shows
        // the wrong icon, and anything else clears the image with resource 0.
        if (type == 3) {
            tv_select.setText("");
            iv_select.setVisibility(View.VISIBLE);
            if (sChoice.contains("A")) {
                iv_select.setImageResource(R.mipmap.icon_real_right_tiny04);
            } else if (sChoice.contains("B")) {
                iv_select.setImageResource(R.mipmap.icon_real_wrong_tiny04);
            } else {
                iv_select.setImageResource(0);
            }
        } else {
            tv_select.setText(sChoice);
            iv_select.setVisibility(View.GONE);
        }
    }

    /**
     * 单选或判断选择事件
     */
    private class ChoiceOnClickListener implements View.OnClickListener {
        /**
         * Handles single-select and true/false taps. Each tap replaces the whole answer with one
         * letter, highlights only that option, and stores the answer on the current record.
         */
        @Override
        public void onClick(View v) {
            // Answered records never have status 3, so taps on them are ignored and a graded
            // answer cannot change.
            if (status != 3) return;//已经做过不允许再做
            switch (v.getId()) {
                case R.id.tv_a:
                    //选择了A
                    sChoice = "A";
                    setSelectedTv(tv_a);
                    break;
                case R.id.tv_b:
                    sChoice = "B";
                    setSelectedTv(tv_b);
                    break;
                case R.id.tv_c:
                    sChoice = "C";
                    setSelectedTv(tv_c);
                    break;
                case R.id.tv_d:
                    sChoice = "D";
                    setSelectedTv(tv_d);
                    break;
                case R.id.iv_right://A正确
                    sChoice = "A";
                    setJudgeView(true);
                    break;
                case R.id.iv_wrong://B错误
                    sChoice = "B";
                    setJudgeView(false);
                    break;
                default:
                    sChoice = "";
                    break;
            }
            // This only records the choice. Grading waits until saveRecord runs on the next
            // navigation or submit.
            recordView.setChoice(sChoice);
            setChoicesText();
        }
    }

    //A、B、C、D
    private void setSelectedTv(TextView tv) {
        // Clears all four lettered options before highlighting the chosen one, so only one stays
        // selected.
        cancelSelectedStyle(tv_a);
        cancelSelectedStyle(tv_b);
        cancelSelectedStyle(tv_c);
        cancelSelectedStyle(tv_d);
        setSelectedStyle(tv);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back-key event of a press is handled, so holding the key does not open
        // repeated dialogs. Returning true keeps the activity from closing directly. Other keys
        // return false and are not handled here.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            saveRecord(new OnSaveRecordCallback() {
                @Override
                public void callback() {

                    //退出考试
                    showBackDialog();
                }
            }, false);
            return true;
        }
        return false;
    }

    private void submit() {
        // Confirmation dialog showing the right, wrong and unanswered counts. Its button calls
        // saveExam.
        RealTestHintDialog dialog = new RealTestHintDialog(context);
        int unansweredCount = questionRecords.size() - iRight - iWrong;
        dialog.setExamConfirm(iRight, iWrong, unansweredCount);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveExam();
            }
        });
        dialog.show();
    }

    private void showBackDialog() {
        // Exit dialog. Its button grades the current answer and then opens the submit
        // confirmation.
        RealTestHintDialog dialog = new RealTestHintDialog(context);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRecord(new OnSaveRecordCallback() {
                    @Override
                    public void callback() {
                        submit();
                    }
                });
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        tv_time.stopRun();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        tv_time.stopRun();

        super.onPause();
    }

    /**
     * 保存题目数据以及判断 当前状态题目是否答对
     */
    public void saveRecord(OnSaveRecordCallback callback) {
        // Shorthand for grading with the wrong-answer dialog shown.
        saveRecord(callback, true);
    }
    public void setQuestionRecord(int position, int questionID, int status, String sChoice) {
        // Writes onto the RecordView's current record, not onto a record looked up by position.
        // Any status other than 2 counts as right.
        recordView.getCurrentRecord().setSelectAns(sChoice);
        recordView.getCurrentRecord().setStatus(status);
        if (status == 2) {
            iWrong++;
            wrongChoices.put(questionID, sChoice);
        } else {
            iRight++;
            rightChoices.put(questionID, sChoice);
        }
    }

    public void saveRecord(OnSaveRecordCallback callback, boolean bShowWrongDialog) {

        // Grades only when an answer is chosen and the current record is still unanswered (status
        // 3). Grading changes that status, so calling this again on the same record skips straight
        // to the callback and never counts an answer twice.
        if (!TextUtils.isEmpty(sChoice) && recordView.getCurrentRecord().getStatus() == 3) {
            // The answer must match the stored answer string exactly. A multi-select answer
            // therefore matches only if its letters appear in the same order and with the same "|"
            // separators.
            if (sChoice.equals(question.getAnswer())) {
                setQuestionRecord(sequence, question.getQuestionID(), 1, sChoice);
                callback.callback();
            } else {
                setQuestionRecord(sequence, question.getQuestionID(), 2, sChoice);
                //保存错题列表
                WrongQuestionRecordTableUtil.getInstance(context).saveToWrongList(question.getQuestionID(), userID, subjectType, question.getVehicleModel());
                CheckWrongRecordTableUtil.getInstance(context).saveWrongChoice(sequence, question.getQuestionID(), 2, sChoice, 1, sChoice);
                // With the dialog, the callback waits until its button is pressed, and the failing
                // check runs first. Without the dialog, the callback runs at once and isFlunk is
                // not called.
                if (bShowWrongDialog) {
                    //选择题和多选题的wrong dialog一样
                    RealTestWrongDialog dialog = new RealTestWrongDialog(context);
                    dialog.setContent(question.getQuestionContent(), tv_content.getText().toString(), question.getPicURL(), question.getAnswer(), sChoice, type);
                    dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isFlunk();
                            callback.callback();
                        }
                    });
                    dialog.show();
                } else {
                    callback.callback();
                }

                // The recolouring runs right after show() or the callback, so the question turns
                // red even while the dialog is open.
                tv_title.setTextColor(0xffd7504d);
                tv_content.setTextColor(0xffd7504d);
            }
        } else {
            callback.callback();
        }
    }

    /**
     * The action to run once grading has finished. It is called exactly once on every path through
     * saveRecord.
     */
    private interface OnSaveRecordCallback {
        void callback();
    }

    /*多选题点击事件*/
    private class MultipleChoiceOnClickListener implements View.OnClickListener {

        /**
         * Toggles one letter each tap and rebuilds the whole answer from all four flags. The
         * answer is stored on the record but not graded.
         */
        @Override
        public void onClick(View v) {
            // Answered questions ignore taps, the same as in the single-select listener.
            if (status != 3) return;//已经做过不允许再做
            switch (v.getId()) {
                case R.id.tv_a:
                    if (multiChoice.get("A")) {
                        multiChoice.put("A", false);
                        cancelSelectedStyle(tv_a);
                    } else {
                        multiChoice.put("A", true);//选中
                        setSelectedStyle(tv_a);
                    }
                    break;
                case R.id.tv_b:
                    if (multiChoice.get("B")) {
                        multiChoice.put("B", false);
                        cancelSelectedStyle(tv_b);
                    } else {
                        multiChoice.put("B", true);
                        setSelectedStyle(tv_b);
                    }
                    break;
                case R.id.tv_c:
                    if (multiChoice.get("C")) {
                        multiChoice.put("C", false);
                        cancelSelectedStyle(tv_c);
                    } else {
                        multiChoice.put("C", true);
                        setSelectedStyle(tv_c);
                    }
                    break;
                case R.id.tv_d:
                    if (multiChoice.get("D")) {
                        multiChoice.put("D", false);
                        cancelSelectedStyle(tv_d);
                    } else {
                        multiChoice.put("D", true);
                        setSelectedStyle(tv_d);
                    }
                    break;
                default:
                    sChoice = "";
                    break;
            }
            // Letters marked true are joined with "|" in the map's key iteration order.
            Set<String> keys = multiChoice.keySet();
            StringBuilder sbt = new StringBuilder("");
            for (String key : keys) {
                if (multiChoice.get(key)) {
                    sbt.append(key);
                    sbt.append("|");
                }
            }
            // Removes the trailing "|" only when at least one letter was added, so clearing every
            // option leaves an empty answer.
            if (sbt.length() > 0) {
                sbt.deleteCharAt(sbt.length() - 1);//删除末尾多余的|
            }
            sChoice = sbt.toString();
            recordView.setChoice(sChoice);

        }
    }

    /**
     * When the question image fails to load, the image becomes tappable to retry with a new
     * listener. Both callbacks return false, which leaves Glide's normal placeholder and result
     * handling in place.
     */
    public class CustomGlideListener implements RequestListener {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            iv_img.setClickable(true);

            //加载失败后点击图片重新加载
            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clickability is turned off during the retry, and onLoadFailed turns it back
                    // on if that load also fails.
                    iv_img.setClickable(false);
                    Tool.getInstance().loadImage(context, question.getPicURL(), R.mipmap.glide_gray, iv_img, new CustomGlideListener());
                }
            });
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    }

}

/*
 * Shows one driving-test question as a page inside QuestionDetailActivity. It loads the question
 * from the local question database, or from the activity's copy for VIP lists, then draws the
 * stem, choices, picture and analysis. Single-choice taps, or multi-choice toggles followed by
 * submit, are graded: right and wrong options are restyled, the result goes to the host through
 * ViewPagerAty, wrong answers go into the wrong-question table, and the pager may advance. Fields
 * such as selectAns, status and list_change link the grading methods to the theme and text-size
 * handlers that EventBus delivers. Outside mock and real exams, the answer-skill panel is drawn
 * from a server response or the activity's static cache.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.EB_ToChangeBgBean;
import com.brilavio.driverschool.bean.EB_ToChangeTextSizeBean;
import com.brilavio.driverschool.bean.QuestionBean;
import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.bean.QuestionSkillBean;
import com.brilavio.driverschool.databaseutils.AllQuestionDataBaseUtil;
import com.brilavio.driverschool.databaseutils.CheckWrongRecordTableUtil;
import com.brilavio.driverschool.databaseutils.WrongQuestionRecordTableUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.paid.VipQuestionSkillActivity;
import com.brilavio.driverschool.maininterface.activity.practice.QuestionDetailActivity;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.FrostedGlassView;
import com.brilavio.driverschool.view.RecycleImageView;
import com.brilavio.driverschool.view.dialog.EnlargeImageDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一道题目
 */

public class OneQuestionFragment extends Fragment {

    /**
     * Holds the same object as viewPagerAty, because onAttach casts both to
     * QuestionDetailActivity; this reference is used for calls that are not in the ViewPagerAty
     * interface, such as mSkillBean and the loading dialog.
     */
    private QuestionDetailActivity mActivity;
    private View line;//答案和题干间分割线
    private TextView questionContent;
    private TextView choiceA, choiceB, choiceC, choiceD;
    private TextView answerChoice, userChoice;
    private TextView answerDetail;
    private LinearLayout lineA, lineB, lineC, lineD;
    private TextView signA, signB, signC, signD;
    private LinearLayout answerLine, qustion_top_ll;
    private ScrollView allscroll;
    /**
     * Set once in onCreate and never reassigned later; every drawing method below dereferences it,
     * so the view-building guard in onCreateView decides whether the option views ever get bound.
     */
    private QuestionBean question;
    /**
     * Bound in setChoice, not in onCreateView itself, so it is non-null only when the validity
     * guard in onCreateView passed.
     */
    private View fl_not_data;
    private HashMap<String, LinearLayout> choicellMap;//选项[ABCD]背景根据答题里情况显示的
    private HashMap<String, TextView> ll_questionMap;//选项[A，B，C,D]内容
    private HashMap<String, TextView> signMap;//选项选择圆形[A,B,C,D]
    /**
     * Starts with all four letters false in setChoice; MultipleChoiceOnClickListener flips entries
     * and MultipleSubmitListener reads them. The map is unboxed directly, so any letter looked up
     * must be one of A–D.
     */
    private HashMap<String, Boolean> multiChoice;//多选答案，只有答案和该题为多选才有用
    private Button multipleSubmit;

    public String TAG = "OneQuestionFragment";
    private ViewPagerAty viewPagerAty;
    /**
     * For single choice it is overwritten on each tap. For multiple choice, MultipleSubmitListener
     * appends the chosen letters to its current value, which is the initial empty string on the
     * first submit.
     */
    private String sChoice = ""; //所选的答案
    private int sequence; //题目在ViewPager中的位置
    private int questionID; //题目ID
    /**
     * Becomes true only after the views are bound. onOpModelChanged can arrive from the host
     * before that, and then it stores the mode without touching any view.
     */
    private boolean isCreatView = false; //判断View是否创建
    private int opModel; // 0==练习模式,1==做题
    private int bg_model;
    /**
     * Starts as the C17 colour from onCreateView and is replaced by each theme change in
     * setBackground. That method repaints every row in list_wrong_ll with it, so rows marked wrong
     * follow the current theme.
     */
    private int worng_check_bg; //错误选项的背景色
    private String subjectType;
    private String userID;
    /**
     * Read from the arguments and never changed here. Value 3 is the only one setUnDoneStyle acts
     * on, and value 2 makes setChoice and onOpModelChanged repaint the saved selectAns as wrong.
     */
    private int status; //题目状态，1==正确，2==错误，3==未答
    /**
     * Only used when checkwrong is 1. The string "undo" is treated by setWrongChoose as "nothing
     * to mark".
     */
    private String wrongChoice;
    private int checkwrong;//用于标记上次是否为做错的模式
    /**
     * Constant 1, passed as-is to CheckWrongRecordTableUtil.saveWrongChoice whenever a wrong
     * answer is given in a mock or real exam.
     */
    private int wrongID = 1;
    private boolean isMultiple = false; //false单选，true多选
    private int position;
    /**
     * Seeded from the arguments and replaced on every answer, so setRightAnswer and setWrongChoose
     * always see the latest choice. Multi-choice values join letters with "|", for example "A|C".
     */
    private String selectAns;//已选择的答案,格式A|B
    private RecycleImageView img;
    /**
     * Filled by setWrongChoose so that setBackground can repaint these rows with the new wrong-row
     * colour after a theme change.
     */
    private List<LinearLayout> list_wrong_ll = new ArrayList<>();//每个页面有多个区域被改变了背景
    /**
     * Receives each row styled as correct by setRightAnswer; because setRightAnswer can run
     * several times per page, the same row may appear more than once.
     */
    private List<LinearLayout> list_true_ll = new ArrayList<>();
    /**
     * Letters whose text colour was set to the right or wrong colour. CheckChoiceHad searches it
     * so setBackground leaves those colours alone; duplicates do no harm because only membership
     * is tested.
     */
    private List<String> list_change = new ArrayList<>();
    private TextView tv_ans_title;
    private View line_view_A, line_view_B, line_view_C, pic_down_line;
    private ImageView iv_immediate_promotion;

    /**
     * Callbacks that the host activity provides. onAttach obtains it by casting getActivity(), so
     * the fragment only works inside QuestionDetailActivity. Record calls take either the sequence
     * or the questionID, and moveToNextViewPagerItem_wrong is given the questionID.
     */
    public interface ViewPagerAty {
        String getGoodsID();

        String getChapterType();

        void moveToNextViewPagerItem_wrong(int position);

        int getQuestionNum();

        void setViewPagerCurrentItem(int newPosition, int position, boolean canDel);

        void addToRecycleView(RecycleImageView img);

        void setSelectAns(int position, String selectAns);

        void setQuestionRecord(int position, int questionID, int status, String choice);

        void setWrongQuestionRecord(int questionID, int status, String choice);

        int getListType();

        void moveToNextViewPagerItem(int sequence);

        boolean getIsAutoClearWrongQuestion(int questionID);

        void deleteOneQuestion(int questionID);

        int getOpModel();
    }

    /**
     * listPosition is stored as "position", the index used for the selected answer and the resume
     * position. sequence is the record's sequence, used for records.
     */
    public static OneQuestionFragment newInstance(int sequence, int questionID, int status, String wrongChoice, int checkwrong, String selectAns, int listPosition) {
        // The keys below must match the reads in onCreate exactly, including "checkWrong" with a
        // capital W.
        Bundle args = new Bundle();
        args.putInt("sequence", sequence);
        args.putInt("questionID", questionID);
        args.putInt("status", status);
        args.putString("wrongChoice", wrongChoice);
        args.putInt("checkWrong", checkwrong);
        args.putString("selectAns", selectAns);
        args.putInt("position", listPosition);
        OneQuestionFragment fragment = new OneQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs before onCreate, which needs mActivity and subjectType. A host that is not a
     * QuestionDetailActivity fails here with a ClassCastException. opModel is copied once now and
     * later changed only through onOpModelChanged.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (QuestionDetailActivity) context;
        viewPagerAty = (QuestionDetailActivity) getActivity();
        opModel = viewPagerAty.getOpModel();
        // Defaults to subject "1" when nothing is stored; the same value selects the question in
        // onCreate and is stored in wrong-list and position records.
        subjectType = SharedPreferencesUtils.get("subjectType", "1");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads arguments written by newInstance; a fragment created without them would throw on
        // getArguments() being null.
        sequence = getArguments().getInt("sequence");
        questionID = getArguments().getInt("questionID");
        // The result is dereferenced immediately below, so this lookup is expected to return a
        // bean even when the database has no content for this ID.
        question = AllQuestionDataBaseUtil.getInstance(mActivity).getOneQuestion(questionID, subjectType);//加载题目
        // An empty stem means the local database did not have the question. Only for the VIP list
        // type does the activity's in-memory bean replace it; other types keep the empty bean, and
        // onCreateView then skips drawing if its fields fail the guard.
        if (TextUtils.isEmpty(question.getQuestionContent())) {
            if (mActivity.getListType() == QuestionDetailActivity.LIST_TYPE_VIP) {
                question = mActivity.getQuestionBean(questionID);
            }
        }
        status = getArguments().getInt("status");
        wrongChoice = getArguments().getString("wrongChoice");
        checkwrong = getArguments().getInt("checkWrong");
        selectAns = getArguments().getString("selectAns");
        position = getArguments().getInt("position");
        // Registered here and unregistered in onDestroy rather than onDestroyView, so the two
        // onEvent handlers can fire for the whole fragment lifetime. Each handler re-checks the
        // question guard before touching views.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds the page. Most of the wiring only happens when the question has an answer, a
        // non-empty type and a non-empty choice string; otherwise only the promotion icon is
        // wired.
        View view = inflater.inflate(R.layout.fragment_one_question, container, false);
        questionContent = (TextView) view.findViewById(R.id.questionContent);
        qustion_top_ll = (LinearLayout) view.findViewById(R.id.qustion_top_ll);
        TextView question_tag = (TextView) view.findViewById(R.id.tv_tag_single);
        allscroll = (ScrollView) view.findViewById(R.id.allscroll);
        line = view.findViewById(R.id.line);
        pic_down_line = view.findViewById(R.id.pic_down_line);
        line_view_A = view.findViewById(R.id.line_view_A);
        line_view_B = view.findViewById(R.id.line_view_B);
        line_view_C = view.findViewById(R.id.line_view_C);
        userID = SharedPreferencesUtils.get("userID", "");
        worng_check_bg = getResources().getColor(R.color.C17);
        // The same six-part condition appears again in setBackground, setTextSize and onResume.
        // Those methods use views that are bound only inside this branch, so the checks must stay
        // identical.
        if (question != null && question.getAnswer() != null && question.getQuestionType() != null && questionContent != null &&
                question.getQuestionType().length() > 0 && question.getChoice().length() > 0) {
            questionContent.setText(question.getQuestionContent());
            // Multi-choice is detected by the exact type text "多选题"; any other type, including a
            // slight variant, is handled as single choice.
            if (question != null && question.getQuestionType() != null && question.getQuestionType().equals("多选题")) {
                isMultiple = true;
            }
            LogUtil.getInstance();
            LogUtil.i("TAG", "questionType--" + question.getQuestionType());
            // The tag shows the type text without its last character, so the three-character "多选题"
            // is shown as "多选". A type of length 1 would show as empty.
            question_tag.setText(question.getQuestionType().substring(0, question.getQuestionType().length() - 1));
            view.findViewById(R.id.tv_tag_newrule).setVisibility(question.isNewRule() ? View.VISIBLE : View.GONE);
            // setAnswer must run before setChoice, because setChoice may call setRightAnswer and
            // setWrongChoose, which use answerLine and userChoice bound in setAnswer.
            setAnswer(view);
            setChoice(view);
            setImg(view);
            isCreatView = true;
            // A value of 1 asks the page to show the correct answer plus the previously saved
            // wrong choice from the arguments, independent of status.
            if (checkwrong == 1) {
                setRightAnswer(viewPagerAty.getListType());
                setWrongChoose(wrongChoice);
            }
            // Applies the current practice/exam mode now that isCreatView is true; practice mode
            // re-marks the answer, and exam mode hides it again only for unanswered questions.
            onOpModelChanged(opModel);
            // fl_not_data is bound in setChoice, so this must come after setChoice; a non-positive
            // question ID shows the no-data cover over the page.
            if (question.getQuestionID() <= 0) {
                fl_not_data.setVisibility(View.VISIBLE);
            } else {
                fl_not_data.setVisibility(View.GONE);
            }
        }
        // Wired outside the guard, so the promotion icon works even when the question could not be
        // drawn.
        iv_immediate_promotion = view.findViewById(R.id.iv_immediate_promotion);
        iv_immediate_promotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics label depends on opModel at click time: 1 logs the answer-mode
                // event and any other value logs the explain-mode event. Both then load the same
                // promotion data.
                if (opModel == 1)
                    mActivity.umengEvent("vipQuestionCourse", "exercise_answer_instantly_improve");
                else
                    mActivity.umengEvent("vipQuestionCourse", "exercise_explain_instantly_improve");
                mActivity.loadGoUpADData();
            }
        });
        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Shows the picture area when the isContainPic flag is "1" or "2" and hides it otherwise. A
     * picture URL containing ".gif" gets a 250 dp tall view and any other picture 160 dp,
     * converted to pixels through Tool.dp2px. The image is loaded with a grey placeholder and
     * CustomGlideListener, which installs a retry click on failure. Tapping a loaded picture opens
     * it in the full-screen dialog.
     */
    @SuppressLint("WrongViewCast")
    private void setImg(View view) {
        LinearLayout qustion_iv_btmmargin = view.findViewById(R.id.ll_pic);
        LogUtil.getInstance();
        LogUtil.i("图片地址", sequence + ":" + question.getPicURL());
        if (question.getIsContainPic().equals("1") || question.getIsContainPic().equals("2")) {
            img = (RecycleImageView) view.findViewById(R.id.img);
            qustion_iv_btmmargin.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
            if (question.getPicURL().contains(".gif"))
                layoutParams.height = Tool.getInstance().dp2px(getContext(), 250); //设置当前控件布局的高度
            else
                layoutParams.height = Tool.getInstance().dp2px(getContext(), 160); //设置当前控件布局的高度
            img.setLayoutParams(layoutParams);
            Tool.getInstance().loadImage(mActivity, question.getPicURL(), R.mipmap.glide_gray, img, new CustomGlideListener());
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLicenceImg();
                }
            });
        } else {
            qustion_iv_btmmargin.setVisibility(View.GONE);
        }
    }

    /**
     * 设置选项
     */
    private void setChoice(View view) {
        // Binds the option views and builds three letter-keyed maps so the grading code can reach
        // a row, its sign circle or its text from a letter like "B". Rows are shown and given
        // click listeners only for letters present in the choice string. If status says the
        // question was answered before, the answer is marked straight away.
        lineA = (LinearLayout) view.findViewById(R.id.lineA);
        lineB = (LinearLayout) view.findViewById(R.id.lineB);
        lineC = (LinearLayout) view.findViewById(R.id.lineC);
        lineD = (LinearLayout) view.findViewById(R.id.lineD);
        signA = (TextView) view.findViewById(R.id.signA);
        signB = (TextView) view.findViewById(R.id.signB);
        signC = (TextView) view.findViewById(R.id.signC);
        signD = (TextView) view.findViewById(R.id.signD);
        choiceA = (TextView) view.findViewById(R.id.choiceA);
        choiceB = (TextView) view.findViewById(R.id.choiceB);
        choiceC = (TextView) view.findViewById(R.id.choiceC);
        choiceD = (TextView) view.findViewById(R.id.choiceD);
        fl_not_data = view.findViewById(R.id.fl_not_data);
        multipleSubmit = (Button) view.findViewById(R.id.submit_multiple_answer);
        tv_ans_title = view.findViewById(R.id.tv_ans_title);
        // The four maps hold the same A–D keys. signMap.get on any letter outside A–D returns
        // null, which is why setWrongChoose checks for null before styling.
        choicellMap = new HashMap<String, LinearLayout>() {{
            put("A", lineA);
            put("B", lineB);
            put("C", lineC);
            put("D", lineD);
        }};
        signMap = new HashMap<String, TextView>() {{
            put("A", signA);
            put("B", signB);
            put("C", signC);
            put("D", signD);
        }};
        ll_questionMap = new HashMap<String, TextView>() {{
            put("A", choiceA);
            put("B", choiceB);
            put("C", choiceC);
            put("D", choiceD);
        }};
        multiChoice = new HashMap<String, Boolean>() {{
            put("A", Boolean.FALSE);
            put("B", Boolean.FALSE);
            put("C", Boolean.FALSE);
            put("D", Boolean.FALSE);
        }};

        // The submit button appears only for multi-choice questions; setRightAnswer hides it again
        // once an answer is shown.
        if (isMultiple) {
            multipleSubmit.setVisibility(View.VISIBLE);
            multipleSubmit.setOnClickListener(new MultipleSubmitListener());
        }
        // Options are separated by "|", and each entry starts with its letter. For example
        // "A.Yes|B.No" gives two entries, shows rows A and B, and sets their text to "Yes" and
        // "No". Entries whose first character is not A–D are skipped, and only rows named here are
        // made visible.
        String cs[] = question.getChoice().split("\\|");
        for (int i = 0; i < cs.length; i++) {
            switch (cs[i].charAt(0)) {
                case 'A':
                    choiceA.setText(cutChoiceString(cs[i]));
                    lineA.setVisibility(View.VISIBLE);
                    if (isMultiple)//多选
                        lineA.setOnClickListener(new MultipleChoiceOnClickListener());
                    else
                        lineA.setOnClickListener(new ChoiceOnClickListener());
                    break;
                case 'B':
                    choiceB.setText(cutChoiceString(cs[i]));
                    lineB.setVisibility(View.VISIBLE);
                    if (isMultiple)//多选
                        lineB.setOnClickListener(new MultipleChoiceOnClickListener());
                    else
                        lineB.setOnClickListener(new ChoiceOnClickListener());
                    break;
                case 'C':
                    choiceC.setText(cutChoiceString(cs[i]));
                    lineC.setVisibility(View.VISIBLE);
                    if (isMultiple)//多选
                        lineC.setOnClickListener(new MultipleChoiceOnClickListener());
                    else
                        lineC.setOnClickListener(new ChoiceOnClickListener());
                    break;
                case 'D':
                    choiceD.setText(cutChoiceString(cs[i]));
                    lineD.setVisibility(View.VISIBLE);
                    if (isMultiple)//多选
                        lineD.setOnClickListener(new MultipleChoiceOnClickListener());
                    else
                        lineD.setOnClickListener(new ChoiceOnClickListener());
                    break;
            }
        }
        // 3 means unanswered; any other status shows the right answer at once and, for status 2,
        // also marks the stored selectAns as wrong.
        if (status != 3) {//已经作答过
            setRightAnswer(viewPagerAty.getListType());
            if (status == 2) {
                setWrongChoose(selectAns);
            }
        }
    }

    /**
     * 去掉选项中的A|字样
     */
    private String cutChoiceString(String answer) {
        // Drops the first two characters, the option letter and its separator, then any leading
        // spaces: "B. 30km" becomes " 30km" and then "30km". Input shorter than two characters
        // throws StringIndexOutOfBoundsException.
        String result = answer.substring(2, answer.length());
        while (result.length() > 0 && result.charAt(0) == ' ') {
            result = result.substring(1, result.length());
        }
        return result;
    }

    /**
     * 点击选项监听器
     */
    private class ChoiceOnClickListener implements View.OnClickListener {
        /**
         * Handles one tap on a single-choice row. It maps the row ID to a letter, stores it in the
         * host and marks the correct answer. setRightAnswer also makes all four rows unclickable,
         * so a question can only be answered once per page. Mock and real exams record the answer
         * and always advance. Other lists save the resume position and grade the answer. A correct
         * answer advances only when the "skip" preference is true, and a wrong answer never
         * advances.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lineA:
                    sChoice = "A";
                    break;
                case R.id.lineB:
                    sChoice = "B";
                    break;
                case R.id.lineC:
                    sChoice = "C";
                    break;
                case R.id.lineD:
                    sChoice = "D";
                    break;
                default:
                    sChoice = "";
                    break;
            }
            // The "skip" preference defaults to "true"; any stored text other than "true" (case
            // ignored) disables auto-advance after a correct answer.
            boolean isSkip = Boolean.parseBoolean(SharedPreferencesUtils.get("skip", "true"));
            selectAns = sChoice;
            viewPagerAty.setSelectAns(position, sChoice);
            setRightAnswer(viewPagerAty.getListType());
            // Exam lists record every answer under its sequence. A wrong answer is also written to
            // both the wrong-question table and the check-wrong table with wrongID, before the
            // pager moves on.
            if (viewPagerAty.getListType() == QuestionDetailActivity.LIST_TYPE_SIMULATION || viewPagerAty.getListType() == QuestionDetailActivity.LIST_TYPE_EXAM) {
                if (sChoice.equals(question.getAnswer())) {
                    viewPagerAty.setQuestionRecord(sequence, questionID, 1, sChoice);
                } else {
                    viewPagerAty.setQuestionRecord(sequence, questionID, 2, sChoice);
                    WrongQuestionRecordTableUtil.getInstance(mActivity).saveToWrongList(questionID, userID, subjectType, question.getVehicleModel());
                    CheckWrongRecordTableUtil.getInstance(mActivity).saveWrongChoice(sequence, questionID, 2, sChoice, wrongID, sChoice);
                    setWrongChoose(sChoice);
                }
                viewPagerAty.moveToNextViewPagerItem(sequence);
            } else {
                saveQuestionPosition();
                if (sChoice.equals(question.getAnswer())) {
                    if (isSkip) {
                        // In the wrong-question list a correct answer updates the wrong-question
                        // record instead of the sequence record. If the host reports auto-clear
                        // for this ID the question is deleted; otherwise the pager moves using the
                        // question ID rather than the sequence.
                        if (viewPagerAty.getListType() == QuestionDetailActivity.LIST_TYPE_WRONG) {
                            //错题列表
                            viewPagerAty.setWrongQuestionRecord(questionID, 1, sChoice);
                            if (viewPagerAty.getIsAutoClearWrongQuestion(questionID)) {
                                viewPagerAty.deleteOneQuestion(questionID);//删除本题
                            } else {
                                viewPagerAty.moveToNextViewPagerItem_wrong(questionID);
                            }
                        } else {
                            // In ordinary lists with skip enabled, the move is requested before
                            // the correct result is recorded.
                            viewPagerAty.moveToNextViewPagerItem(sequence);
                            viewPagerAty.setQuestionRecord(sequence, questionID, 1, sChoice);
                        }
                    } else {
                        // With skip disabled the page stays put; in the wrong list a correct
                        // answer can still delete the question if auto-clear applies.
                        if (viewPagerAty.getListType() == QuestionDetailActivity.LIST_TYPE_WRONG) {
                            viewPagerAty.setWrongQuestionRecord(questionID, 1, sChoice);
                            if (viewPagerAty.getIsAutoClearWrongQuestion(questionID)) {
                                viewPagerAty.deleteOneQuestion(questionID);//删除本题
                            }
                        } else {
                            viewPagerAty.setQuestionRecord(sequence, questionID, 1, sChoice);
                        }
                    }
                } else {
                    // A wrong answer inside the wrong list only updates its wrong record, since
                    // the question is already in the wrong table. In other lists it is recorded as
                    // 2 and added to the wrong table. Both paths mark the chosen letter wrong.
                    if (viewPagerAty.getListType() == QuestionDetailActivity.LIST_TYPE_WRONG) {
                        viewPagerAty.setWrongQuestionRecord(questionID, 2, sChoice);
                        setWrongChoose(sChoice);
                    } else {
                        viewPagerAty.setQuestionRecord(sequence, questionID, 2, sChoice);
                        WrongQuestionRecordTableUtil.getInstance(mActivity).saveToWrongList(questionID, userID, subjectType, question.getVehicleModel());
                        setWrongChoose(sChoice);
                    }
                }
            }
        }
    }

    /**
     * 多选答案选项监听器
     */
    private class MultipleChoiceOnClickListener implements View.OnClickListener {
        /**
         * Toggles one row's membership in multiChoice and switches its sign between the filled and
         * the plain style. Nothing is graded or recorded until the submit button is pressed.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lineA:
                    if (multiChoice.get("A")) {
                        multiChoice.put("A", Boolean.FALSE);
                        cancelSelectedStyle("A");
                    } else {
                        multiChoice.put("A", Boolean.TRUE);
                        setSelectedStyle("A");
                    }
                    break;
                case R.id.lineB:
                    if (multiChoice.get("B")) {
                        multiChoice.put("B", Boolean.FALSE);
                        cancelSelectedStyle("B");
                    } else {
                        multiChoice.put("B", Boolean.TRUE);
                        setSelectedStyle("B");
                    }
                    break;
                case R.id.lineC:
                    if (multiChoice.get("C")) {
                        multiChoice.put("C", Boolean.FALSE);
                        cancelSelectedStyle("C");
                    } else {
                        multiChoice.put("C", Boolean.TRUE);
                        setSelectedStyle("C");
                    }
                    break;
                case R.id.lineD:
                    if (multiChoice.get("D")) {
                        multiChoice.put("D", Boolean.FALSE);
                        cancelSelectedStyle("D");
                    } else {
                        multiChoice.put("D", Boolean.TRUE);
                        setSelectedStyle("D");
                    }
                    break;
                default:
                    // An unknown view ID only clears sChoice; multiChoice and the row styles stay
                    // as they were.
                    sChoice = "";
                    break;
            }
        }
    }

    /**
     * 多选题提交按钮
     */
    private class MultipleSubmitListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Grades a multi-choice submission. The answer is right only if every correct letter
            // is chosen and no other letter is. With answer "A|C" and picks A, B, C: A and C are
            // removed from allChoice, leaving [B, D]. B is chosen, so wrongChoice = [B] and the
            // result is false. If only A is picked, the loop stops at C with result false, and
            // nothing is marked wrong.
            String[] correctChoices = question.getAnswer().split("\\|");
            List<String> allChoice = new ArrayList<String>() {{
                add("A");
                add("B");
                add("C");
                add("D");
            }};
            List<String> wrongChoice = new ArrayList<>();
            List<String> userCorrectChoice = new ArrayList<>();
            boolean result = true;//结果

            //用户选择的选项
            for (String ss : allChoice) {
                if (multiChoice.get(ss)) {
                    userCorrectChoice.add(ss);
                }
            }
            //检查选项是否正确
            for (String s : correctChoices) {
                // Letters from the answer are unboxed from multiChoice, so the answer string must
                // only contain letters A–D.
                if (multiChoice.get(s)) {
                    allChoice.remove(s);
                } else {
                    result = false;
                    break;
                }
            }
            //选择了其他选项，则也是错误
            for (String ss : allChoice) {
                if (multiChoice.get(ss)) {
                    wrongChoice.add(ss);
                    result = false;
                }
            }
            // Joins the selected letters with "|", so picks A and C give "A|C". An empty selection
            // leaves sChoice unchanged, which is the empty string on a first submit.
            for (int i = 0; i < userCorrectChoice.size(); i++) {
                if ((i + 1) != userCorrectChoice.size()) {
                    sChoice = sChoice + userCorrectChoice.get(i) + "|";
                } else
                    sChoice = sChoice + userCorrectChoice.get(i);
            }

            selectAns = sChoice;
            viewPagerAty.setSelectAns(position, sChoice);

            // Sets the scroll area to white whatever the current theme is; onResume reapplies the
            // saved theme background later.
            allscroll.setBackgroundColor(getResources().getColor(R.color.white));

            // Outside the exam types the resume position is saved first. A correct answer in the
            // wrong list is recorded and then deleted or skipped past, without checking the skip
            // preference. Elsewhere a correct answer advances only if "skip" is true, and a wrong
            // answer never advances.
            if (viewPagerAty.getListType() != QuestionDetailActivity.LIST_TYPE_SIMULATION && viewPagerAty.getListType() != QuestionDetailActivity.LIST_TYPE_EXAM) {
                saveQuestionPosition();
                if (result) {
                    if (viewPagerAty.getListType() == QuestionDetailActivity.LIST_TYPE_WRONG) {
                        viewPagerAty.setWrongQuestionRecord(questionID, 1, sChoice);
                        setRightAnswer(viewPagerAty.getListType());
                        if (viewPagerAty.getIsAutoClearWrongQuestion(questionID)) {
                            viewPagerAty.deleteOneQuestion(questionID);//删除本题
                        } else {
                            viewPagerAty.moveToNextViewPagerItem_wrong(questionID);
                        }
                    } else {
                        if (Boolean.parseBoolean(SharedPreferencesUtils.get("skip", "true"))) {
                            viewPagerAty.moveToNextViewPagerItem(sequence);
                        }
                        viewPagerAty.setQuestionRecord(sequence, questionID, 1, sChoice);
                        setRightAnswer(viewPagerAty.getListType());
                    }
                } else if (viewPagerAty.getListType() == QuestionDetailActivity.LIST_TYPE_WRONG) {
                    for (String wrong : wrongChoice) {
                        setWrongChoose(wrong);
                    }
                    viewPagerAty.setWrongQuestionRecord(questionID, 2, sChoice);
                    setRightAnswer(viewPagerAty.getListType());
                } else {
                    viewPagerAty.setQuestionRecord(sequence, questionID, 2, sChoice);
                    WrongQuestionRecordTableUtil.getInstance(mActivity).saveToWrongList(questionID, userID, subjectType, question.getVehicleModel());
                    for (String wrong : wrongChoice) {
                        setWrongChoose(wrong);
                    }
                    setRightAnswer(viewPagerAty.getListType());
                }
            } else {
                // In mock and real exams the result is recorded, a wrong answer is written to both
                // wrong tables, and the pager always moves on; here selectAns equals sChoice
                // because it was just assigned.
                if (result) {
                    viewPagerAty.setQuestionRecord(sequence, questionID, 1, sChoice);
                    setRightAnswer(viewPagerAty.getListType());
                } else {
                    WrongQuestionRecordTableUtil.getInstance(mActivity).saveToWrongList(questionID, userID, subjectType, question.getVehicleModel());
                    for (String wrong : wrongChoice) {
                        setWrongChoose(wrong);
                    }
                    viewPagerAty.setQuestionRecord(sequence, questionID, 2, sChoice);
                    setRightAnswer(viewPagerAty.getListType());
                    CheckWrongRecordTableUtil.getInstance(mActivity).saveWrongChoice(sequence, questionID, 2, sChoice, wrongID, selectAns);
                }
                viewPagerAty.moveToNextViewPagerItem(sequence);
            }
        }
    }

    /**
     * 把选项的样式改为已选中的样式
     */
    private void setSelectedStyle(String s) {
        // Shows the letter in white on the filled selected shape; used while a multi-choice option
        // is toggled on and, indirectly, to reveal correct options the user missed.
        signMap.get(s).setText(s);
        signMap.get(s).setTextColor(getResources().getColor(R.color.white));
        signMap.get(s).setBackground(getResources().getDrawable(R.drawable.shape_question_selected));
    }

    /**
     * 把选项的样式改为未选择的样式
     */
    private void cancelSelectedStyle(String s) {
        // Puts the sign back to the grey letter on the plain choice shape; setUnDoneStyle does the
        // same for correct letters with background resources.
        signMap.get(s).setText(s);
        signMap.get(s).setTextColor(getResources().getColor(R.color.grey_text));
        signMap.get(s).setBackground(getResources().getDrawable(R.drawable.shape_question_choice));
    }

    /**
     * 把正确选项的样式改为正确的样式
     */
    private void setRightAnswer(int listType) {
        // The analysis and the skill info are shown only outside the mock and real exams.
        if (listType != QuestionDetailActivity.LIST_TYPE_SIMULATION && listType != QuestionDetailActivity.LIST_TYPE_EXAM) {
            // Shows the analysis area and asks getSkillInfo for the skill panel; a missing cache
            // entry makes it post a network request, and each call of this method repeats that
            // step.
            answerLine.setVisibility(View.VISIBLE);
            getSkillInfo(QuestionDetailActivity.cacheSkillMap.get(questionID));
        }
        multipleSubmit.setVisibility(View.GONE);
        // For multiple choice, each correct letter is checked against the current selectAns. A
        // picked correct letter gets the right icon and the right text colour. A correct letter
        // that was not picked keeps its letter on the filled shape, so missed answers stand out.
        // With selectAns null every correct letter gets the filled shape.
        if (isMultiple) {
            String answers[] = question.getAnswer().split("\\|");
            for (String answer : answers) {
                boolean isSelect = false;//是否选择该题，答案中可能有已选择，也可能未选择
                if (selectAns != null) {
                    String ss[] = selectAns.split("\\|");
                    for (String aS : ss) {//循环已选择的
                        if (aS.equals(answer)) {
                            isSelect = true;
                            break;
                        }
                    }
                }
                if (!isSelect) {//选择到没有选择的
                    signMap.get(answer).setTextColor(getResources().getColor(R.color.white));
                    signMap.get(answer).setBackground(getResources().getDrawable(R.drawable.shape_question_selected));
                } else {
                    signMap.get(answer).setText("");
                    signMap.get(answer).setBackground(getResources().getDrawable(R.mipmap.right));
                    ll_questionMap.get(answer).setTextColor(getResources().getColor(R.color.C15));
                    list_true_ll.add(choicellMap.get(answer));
                    list_change.add(answer);
                }
            }
        } else {
            // Single choice always marks the correct letter with the right icon, whatever was
            // picked; the wrong pick, if any, is marked separately by setWrongChoose.
            signMap.get(question.getAnswer()).setText("");
            signMap.get(question.getAnswer()).setBackground(getResources().getDrawable(R.mipmap.right));
            ll_questionMap.get(question.getAnswer()).setTextColor(getResources().getColor(R.color.C15));
            list_true_ll.add(choicellMap.get(question.getAnswer()));
            list_change.add(question.getAnswer());
        }
        // Locks every row so another tap cannot re-grade the question; only setUnDoneStyle makes
        // them clickable again.
        lineA.setClickable(false);
        lineB.setClickable(false);
        lineC.setClickable(false);
        lineD.setClickable(false);
    }

    /**
     * 把用户选择的错误选项的样式改为错误的样式
     */
    private void setWrongChoose(String wrongChoice) {
        // Marks each letter of the given choice that is not in the answer; "undo" and null mean
        // there is nothing to mark. For choice "A|B" with answer "A": A matches, so tag is set and
        // then reset to 0 in the else branch, and B gets the wrong icon, tinted row and red text.
        // The "your answer" line then shows the whole string "A|B". Letters outside A–D are
        // ignored because signMap returns null.
        if (wrongChoice != null && !wrongChoice.equals("undo")) {
            int tag = 0;//tag==1——本选项是正确的
            String ss[] = wrongChoice.split("\\|");//用户选择的
            String answers[] = question.getAnswer().split("\\|");//正确答案
            for (String aS : ss) {//用户选择的
                for (String answer : answers) {//正确答案
                    if (aS.equals(answer)) {
                        tag = 1;
                        break;
                    }
                }
                if (tag == 0 && signMap.get(aS) != null) {//有错误选项
                    signMap.get(aS).setText("");
                    signMap.get(aS).setBackgroundResource(R.mipmap.wrong);
                    choicellMap.get(aS).setBackgroundColor(worng_check_bg);
                    ll_questionMap.get(aS).setTextColor(getResources().getColor(R.color.C18));
                    list_wrong_ll.add(choicellMap.get(aS));
                    list_change.add(aS);
                    ((View) userChoice.getParent()).setVisibility(View.VISIBLE);
                    userChoice.setText(wrongChoice);
                } else {
                    tag = 0;
                }

            }
        }
    }

    /**
     * 设置未答
     */
    private void setUnDoneStyle() {
        // Acts only on unanswered questions: it hides the analysis, returns the correct letters'
        // signs to the plain style and unlocks the rows so the question can be answered in exam
        // mode. Answered questions keep their marks.
        if (status == 3) {
            answerLine.setVisibility(View.GONE);
            if (isMultiple) {
                String ss[] = question.getAnswer().split("\\|");
                for (String s : ss) {
                    signMap.get(s).setText(s);
                    signMap.get(s).setTextColor(getResources().getColor(R.color.grey_text));
                    signMap.get(s).setBackgroundResource(R.drawable.shape_question_choice);
                }
            } else {
                signMap.get(question.getAnswer()).setText(question.getAnswer());
                signMap.get(question.getAnswer()).setTextColor(getResources().getColor(R.color.grey_text));
                signMap.get(question.getAnswer()).setBackgroundResource(R.drawable.shape_question_choice);
            }
            lineA.setClickable(true);
            lineB.setClickable(true);
            lineC.setClickable(true);
            lineD.setClickable(true);
        }
    }

    /**
     * Opens the picture in an EnlargeImageDialog whose window is set to the full display width and
     * height and centred; Display.getWidth and getHeight return pixel sizes of the default
     * display.
     */
    private void showLicenceImg() {
        Dialog dialog = new EnlargeImageDialog(getActivity(), question.getPicURL());
        dialog.setOwnerActivity(getActivity());
        Display dis = getActivity().getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = dis.getHeight();
        lp.width = dis.getWidth();
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * 设置答题的解析
     */
    private void setAnswer(View view) {
        // Binds the analysis views and fills them once: the explanation prefixed with the spaceTwo
        // string resource, and the raw answer string, so a multi-choice answer shows as "A|C".
        answerLine = (LinearLayout) view.findViewById(R.id.answerLine);
        answerDetail = (TextView) view.findViewById(R.id.answerDetail);
        answerChoice = (TextView) view.findViewById(R.id.answerChoice);
        userChoice = (TextView) view.findViewById(R.id.userChoice);
        answerDetail.setText(getResources().getString(R.string.spaceTwo) + question.getNoteInfo());
        answerChoice.setText(question.getAnswer());
    }

    //设置背景色
    private void setBackground(EB_ToChangeBgBean bean) {
        // Applies a theme bean to backgrounds, text colours and divider lines, then stores the new
        // wrong-row colour and repaints every row already in list_wrong_ll with it. Option text is
        // recoloured only for letters not in list_change, so right and wrong text colours survive
        // a theme switch. The skill title and detail views are looked up through getView(), so a
        // view must exist when this runs.
        if (question != null && question.getAnswer() != null && question.getQuestionType() != null && questionContent != null &&
                question.getQuestionType().length() > 0 && question.getChoice().length() > 0) {
            allscroll.setBackgroundColor(getResources().getColor(bean.getBg()));
            answerDetail.setTextColor(getResources().getColor(bean.getText_color()));
            questionContent.setTextColor(getResources().getColor(bean.getText_color()));
            answerLine.setBackgroundColor(getResources().getColor(bean.getBg()));
            qustion_top_ll.setBackgroundColor(getResources().getColor(bean.getBg()));
            line_view_A.setBackgroundColor(getResources().getColor(bean.getLine_bg()));
            line_view_B.setBackgroundColor(getResources().getColor(bean.getLine_bg()));
            line_view_C.setBackgroundColor(getResources().getColor(bean.getLine_bg()));
            pic_down_line.setBackgroundColor(getResources().getColor(bean.getLine_bg()));
            TextView tv_skill_title = getView().findViewById(R.id.tv_skill_title);
            tv_skill_title.setTextColor(getResources().getColor(bean.getText_color()));
            TextView iv_title_detail = getView().findViewById(R.id.iv_title_detail);
            iv_title_detail.setTextColor(getResources().getColor(bean.getText_color()));
            worng_check_bg = getResources().getColor(bean.getWorng_check_bg());

            if (list_wrong_ll != null && list_wrong_ll.size() > 0) {
                for (int i = 0; i < list_wrong_ll.size(); i++) {
                    list_wrong_ll.get(i).setBackgroundColor(worng_check_bg);
                }
            }
            if (ll_questionMap != null && ll_questionMap.size() > 0) {
                for (Map.Entry<String, TextView> entry : ll_questionMap.entrySet()) {
                    if (!CheckChoiceHad(entry.getKey())) {
                        entry.getValue().setTextColor(getResources().getColor(bean.getText_color()));
                    }
                }
            }
        }
    }

    //设置字体大小
    private void setTextSize(int dp) {
        // Sets one size on the options, answer, answer title, analysis and stem;
        // TextView.setTextSize(float) interprets the value in scaled pixels (sp).
        if (question != null && question.getAnswer() != null && question.getQuestionType() != null && questionContent != null &&
                question.getQuestionType().length() > 0 && question.getChoice().length() > 0) {
            choiceA.setTextSize(dp);
            choiceB.setTextSize(dp);
            choiceC.setTextSize(dp);
            choiceD.setTextSize(dp);
            answerChoice.setTextSize(dp);
            tv_ans_title.setTextSize(dp);
            answerDetail.setTextSize(dp);
            questionContent.setTextSize(dp);
        }
    }

    /**
     * Theme changes are posted on EventBus; the main thread mode makes the view updates in
     * setBackground run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EB_ToChangeBgBean bean) {
        setBackground(bean);
    }

    /**
     * Text-size changes arrive the same way and are applied to all this page's text views through
     * setTextSize.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EB_ToChangeTextSizeBean bean) {
        setTextSize(bean.getTextsize());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (question != null && question.getAnswer() != null && question.getQuestionType() != null && questionContent != null &&
                question.getQuestionType().length() > 0 && question.getChoice().length() > 0) {
            // Reapplies the stored theme on each resume, defaulting to model "1", which also
            // undoes the white background set by a multi-choice submit.
            bg_model = Integer.parseInt(SharedPreferencesUtils.get("bg_model", "1"));
            setBackground(new EB_ToChangeBgBean().getBean(bg_model));
            //修改字体大小
            int size = Integer.parseInt(SharedPreferencesUtils.get("", "-1"));
            // A stored size of -1 or less leaves the layout's own sizes; any other value is
            // converted by Tool.getTextSize before being applied.
            if (size > -1) {
                size = Tool.getInstance().getTextSize(mActivity, size);
                setTextSize(size);
            }
        }
    }


    /**
     * Handles picture load results. On failure it replaces the enlarge click from setImg with a
     * retry click. That click turns clickability off and reloads the same URL with a new listener,
     * so a second failure installs the retry again. Both callbacks return false, which lets Glide
     * go on with its normal handling of the target.
     */
    public class CustomGlideListener implements RequestListener {

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            img.setClickable(true);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img.setClickable(false);
                    Tool.getInstance().loadImage(mActivity, question.getPicURL(), R.mipmap.glide_gray, img, new CustomGlideListener());
                }
            });
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    }

    /**
     * Only calls the superclass; EventBus stays registered until onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; leaving it out would keep this fragment
        // referenced by EventBus after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    //保存做题的位置
    private void saveQuestionPosition() {
        // Stores where to resume this list, only for a logged-in user. The key is built from the
        // user, subject, list type, chapter, goods ID and vehicle model. The stored index is the
        // next question unless this is the last one: position 4 of 10 questions stores 5, position
        // 9 stores 9.
        int position = this.position;
        if (!TextUtils.isEmpty(userID)) {
            int ve = SharedPreferencesUtils.get("vehicleModel", 1);
            SharedPreferencesUtils.put(userID + subjectType + "_position_" + viewPagerAty.getListType() + viewPagerAty.getChapterType() + viewPagerAty.getGoodsID() + ve, position < (viewPagerAty.getQuestionNum() - 1) ? (position + 1) : position);
        }
    }

    /**
     * 切换练习或做题模式
     *
     * @param opModel 练习或做题
     */
    public void onOpModelChanged(int opModel) {
        // Called by the host to switch between practice (0) and answering (1). Before the view
        // exists only the mode is kept. In practice mode a wrongly answered question is re-marked
        // with its wrong choice, and any other question shows the correct answer. In answering
        // mode setUnDoneStyle hides the answer again only for unanswered questions.
        this.opModel = opModel;
        if (isCreatView) {
            if (opModel == 0) {//练习模式
                if (status == 2) {//之前错了，则显示错的
                    setWrongChoose(selectAns);
                } else {//其他情况，显示正确的
                    setRightAnswer(viewPagerAty.getListType());
                }
            } else {//做题
                setUnDoneStyle();
            }
        }
    }

    /**
     * Fetches the IDs of questions similar to this one and opens them as a new skill-type
     * QuestionDetailActivity. Each record's sequence is its index in the returned list. A non-200
     * code shows the server message as a toast. The loading dialog shown first is dismissed on
     * error and on a response received while the view still exists.
     */
    private void getSkillQuestionList() {
        mActivity.showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("question_id", String.valueOf(questionID));
        HttpUtils.post(HttpUrl.getInstance().QUESTION_SKILL_SIMILAR, "获取技巧题目列表", params, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                mActivity.dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (getView() == null) {
                    return;
                }
                mActivity.dismissLoadingDialog();
                if (response.optInt("code") == 200) {
                    JSONObject ob = response.optJSONObject("data");
                    ArrayList<QuestionRecordBean> allQuestionRecords = new ArrayList<>();
                    // data.questionIds is parsed as a JSON array of integers through Gson; a
                    // missing data object would make ob null here.
                    ArrayList<Integer> questionIds = AbJsonUtil.fromJson(ob.optString("questionIds"), new TypeToken<ArrayList<Integer>>() {
                    });
                    for (int i = 0; i < questionIds.size(); i++) {
                        QuestionRecordBean bean = new QuestionRecordBean();
                        bean.setSequence(i);
                        bean.setQuestionID(questionIds.get(i));
                        allQuestionRecords.add(bean);
                    }
                    Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
                    intent.putExtra("listType", QuestionDetailActivity.LIST_TYPE_SKILL);
                    intent.putExtra("chapterType", "type_skill");
                    intent.putExtra("questionType", "special_skill");
                    intent.putParcelableArrayListExtra("allQuestionRecords", allQuestionRecords);
                    startActivity(intent);
                } else {
                    AbToastUtil.showToast(getActivity(), response.optString("message"));
                }
            }
        });
    }


    /**
     * Stays -1 until a skill response arrives while the activity already holds a skill bean. It
     * then keeps that older bean's remaining free count, and a value of 0 makes initSkillInfo
     * switch the free-view labels.
     */
    private int cacheFreeCount = -1;

    /**
     * Gets the skill panel data for this question. With a bean from the static cache it waits for
     * the next layout pass of the scroll view, removing its listener at once so it runs only once,
     * and then draws. Without one it posts the question ID and a free_view flag. free_view is 1
     * unless the activity's current bean says the skill package was bought (isBuy not 0).
     */
    public void getSkillInfo(final QuestionSkillBean skillBean) {
        if (skillBean == null) {
            String questionID = String.valueOf(OneQuestionFragment.this.questionID);
            Map<String, String> params = new HashMap<>();
            int isFree = 1;
            if (mActivity.mSkillBean != null && mActivity.mSkillBean.getIsBuy() != 0) {
                isFree = 0;
            }
            params.put("free_view", String.valueOf(isFree));
            params.put("question_id", questionID);
            HttpUtils.post(HttpUrl.getInstance().QUESTION_SKILL, "获取答题技巧，" + questionID, params, new HttpCallBack() {
                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onResponse(JSONObject response) throws JSONException, ParseException {
                    if (getView() == null) {
                        return;
                    }
                    if (response.optInt("code") == 200) {
                        JSONObject ob = response.optJSONObject("data");
                        // The parsed bean replaces the activity's shared mSkillBean before any
                        // validity check, so purchase and free-count state is updated even when
                        // this question has no skill text. Only beans with non-empty type text are
                        // cached and drawn.
                        QuestionSkillBean skillBean = AbJsonUtil.fromJson(ob.toString(), QuestionSkillBean.class);
                        if (mActivity.mSkillBean != null) {
                            cacheFreeCount = mActivity.mSkillBean.getRemainFreeCount();
                        }
                        mActivity.mSkillBean = skillBean;
                        if (skillBean == null) {
                            return;
                        }
                        if (skillBean.getSkillInfo() == null || skillBean.getSkillInfo().getSkillTypeText().isEmpty()) {
                            return;
                        }
                        QuestionDetailActivity.cacheSkillMap.put(OneQuestionFragment.this.questionID, skillBean);
                        initSkillInfo(skillBean);
                    } else {
                        AbToastUtil.showToast(getActivity(), response.optString("message"));
                    }
                }
            });
        } else {
            allscroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    allscroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // A cached bean becomes the shared bean only when the activity has none yet,
                    // so purchase state from a newer response is kept.
                    if (mActivity.mSkillBean == null) {
                        mActivity.mSkillBean = skillBean;
                    }
                    initSkillInfo(skillBean);
                }
            });
        }
    }

    /**
     * Draws the skill panel. Text and similar-question count come from the given bean, while
     * purchase state and free counts come from the activity's shared bean, which may be a
     * different object. The frosted overlay covers the analysis until the user is allowed to see
     * it. It is tapped automatically when the package is bought, or when free views remain (count
     * ≥ 0) and the skill text is not cut off with "...".
     */
    public void initSkillInfo(final QuestionSkillBean skillBean) {
        if (getView() == null || !isAdded()) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        // The click listeners below read this captured bean. onActivityResult changes
        // mActivity.mSkillBean in place, so its later performClick sees isBuy 1 only while that is
        // still this same object.
        final QuestionSkillBean mSkillBean = mActivity.mSkillBean;
        getView().findViewById(R.id.tv_ans_mnemonic).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.ll_mnemonic).setVisibility(View.VISIBLE);
        TextView iv_skill_title = getView().findViewById(R.id.tv_skill_title);
        iv_skill_title.setText(skillBean.getSkillInfo().getSkillTypeText() + "：" + skillBean.getSkillInfo().getSkillContent());
        // The overlay is hidden for buyers; the similar-question count row needs at least 2
        // similar questions, so a count of 1 hides it.
        getView().findViewById(R.id.ll_skill_more).setVisibility(mSkillBean.getIsBuy() == 1 ? View.GONE : View.VISIBLE);
        getView().findViewById(R.id.ll_info_count).setVisibility(skillBean.getSimilarCount() < 2 ? View.GONE : View.VISIBLE);
        getView().findViewById(R.id.ll_info).setBackgroundResource(mSkillBean.getIsBuy() == 1 ? R.drawable.shape_question_info_circular : R.drawable.shape_question_info_top);
        final int freeCount = mSkillBean.getRemainFreeCount();
        ((TextView) getView().findViewById(R.id.tv_info_count)).setText(String.valueOf(skillBean.getSimilarCount()));
        ((TextView) getView().findViewById(R.id.tv_info_free_times)).setText(String.valueOf(mSkillBean.getAllFreeCount()));
        ((TextView) getView().findViewById(R.id.tv_info_remain_times)).setText(String.valueOf(freeCount));
        ((FrostedGlassView) getView().findViewById(R.id.ll_skill_more)).reBlur();
        // When the free count seen before the latest response was 0, the labels are rewritten so
        // only the remaining-times line is shown.
        if (cacheFreeCount == 0) {
            ((TextView) getView().findViewById(R.id.tv_info_free_title1)).setText("");
            ((TextView) getView().findViewById(R.id.tv_info_free_times)).setText("");
            ((TextView) getView().findViewById(R.id.tv_info_free_title2)).setText("免费试看次数剩余：");
        }
        getView().findViewById(R.id.ll_skill_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a user ID the overlay sends the user to log in. A non-buyer with no free
                // views left whose skill text is cut off with "..." is sent to the purchase page
                // with request code 11. Every other case reveals the analysis.
                if (Tool.getInstance().isEmpty(userID) && OneQuestionFragment.this.mActivity != null) {
                    OneQuestionFragment.this.mActivity.toLogin();
                    return;
                }
                if (mSkillBean.getIsBuy() == 0 && freeCount == 0 && skillBean.getSkillInfo().getSkillContent().endsWith("...")) {
                    startActivityForResult(new Intent(getActivity(), VipQuestionSkillActivity.class), 11);
                    return;
                }
                getView().findViewById(R.id.ll_skill_more).setVisibility(View.GONE);
                getView().findViewById(R.id.ll_info).setBackgroundResource(R.drawable.shape_question_info_circular);
                getView().findViewById(R.id.tv_skill_des).setVisibility(skillBean.getSkillInfo().getSkillAnalyse().isEmpty() ? View.GONE : View.VISIBLE);
                // The similar-questions block is hidden for buyers with fewer than 2 similar
                // questions, and always inside a skill list. For example, 1 similar question and
                // bought hides it; 3 similar questions, not bought, in a normal list shows it.
                getView().findViewById(R.id.ll_info).setVisibility((skillBean.getSimilarCount() < 2 && mSkillBean.getIsBuy() == 1) || mActivity.getListType() == QuestionDetailActivity.LIST_TYPE_SKILL ? View.GONE : View.VISIBLE);
                getView().findViewById(R.id.ll_info_all).setVisibility(mSkillBean.getIsBuy() == 1 ? View.GONE : View.VISIBLE);
                // The "all" link is shown to non-buyers, and to buyers only when there are at
                // least 2 similar questions.
                getView().findViewById(R.id.tv_info_all).setVisibility(mSkillBean.getIsBuy() != 1 || skillBean.getSimilarCount() >= 2 ? View.VISIBLE : View.GONE);
                ((TextView) getView().findViewById(R.id.tv_skill_des)).setText(Html.fromHtml(skillBean.getSkillInfo().getSkillAnalyse()));
            }
        });
        if (mSkillBean.getIsBuy() == 1 || (mSkillBean.getRemainFreeCount() >= 0 && !skillBean.getSkillInfo().getSkillContent().endsWith("..."))) {
            getView().findViewById(R.id.ll_skill_more).performClick();
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shared by the "all" link and the info row: without a login it opens login,
                // non-buyers go to the purchase page, and buyers with at least 2 similar questions
                // open the similar-question list.
                if (Tool.getInstance().isEmpty(userID) && OneQuestionFragment.this.mActivity != null) {
                    OneQuestionFragment.this.mActivity.toLogin();
                    return;
                }
                if (mSkillBean.getIsBuy() == 0) {
                    startActivityForResult(new Intent(getActivity(), VipQuestionSkillActivity.class), 11);
                } else {
                    if (skillBean.getSimilarCount() < 2) return;
                    getSkillQuestionList();
                }
            }
        };
        getView().findViewById(R.id.tv_info_all).setOnClickListener(listener);
        getView().findViewById(R.id.ll_info).setOnClickListener(listener);

        getView().findViewById(R.id.tv_ans_mnemonic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the purchase page unless the package is bought and the activity's
                // super-VIP flag is set; for such users the tap does nothing.
                if (mSkillBean.getIsBuy() == 0 || !OneQuestionFragment.this.mActivity.isSkillSuperVip) {
                    startActivityForResult(new Intent(getActivity(), VipQuestionSkillActivity.class), 11);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a successful return from the purchase page opened with request code 11. The
        // super-VIP flag is taken from the result, keeping the old value when the extra is absent.
        // The shared bean is marked as bought, and the overlay click is replayed so the analysis
        // opens at once. Without a view, a shared bean or result data nothing changes.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            if (getView() == null || mActivity.mSkillBean == null) {
                return;
            }
            if (data == null) {
                return;
            }
            mActivity.isSkillSuperVip = data.getBooleanExtra("SUPER_VIP", mActivity.isSkillSuperVip);
            mActivity.mSkillBean.setIsBuy(1);
            getView().findViewById(R.id.ll_skill_more).performClick();
        }
    }

    /**
     * Linear membership test on list_change; setBackground uses it to skip recolouring option text
     * already painted as right or wrong.
     */
    public boolean CheckChoiceHad(String choice) {
        if (list_change != null && list_change.size() > 0) {
            for (int i = 0; i < list_change.size(); i++) {
                if (choice.equals(list_change.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

}

/*
 * Builds a fixed-width exam popup whose text is filled in after construction by one of four
 * setters: a submit prompt, a time-up notice, a fail notice, or a final score with an automatic
 * countdown. initView looks up the views that the setters write to, so a setter works only after
 * initView has run. Ending the exam always goes through the confirm handler, which calls the
 * listener given to setOnClickListener and then dismisses. The countdown in setExamResult reaches
 * the same listener when it runs out.
 */
package com.brilavio.driverschool.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.BaseDialog;
import com.brilavio.driverschool.utils.ScreenInfo;
import com.brilavio.driverschool.utils.Tool;

public class RealTestHintDialog extends BaseDialog {
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_confirm;
    private TextView tv_continue;
    private TextView tv_time;
    /**
     * Countdown seconds used by setExamResult. Only the countdown thread reads and decrements it.
     * It is never reset, so a dialog counts down only once.
     */
    int time = 8;
    /**
     * Cleared by the confirm click. The countdown loop and its final posted task both check it, so
     * a click stops the loop and keeps the final task from calling the listener a second time.
     */
    boolean isTiming = true;
    private View.OnClickListener onClickListener;

    public RealTestHintDialog(@NonNull Context context) {
        super(context);
        // -2 is the value of WRAP_CONTENT in Android layout params.
        setWindowSize(0.6f, -2);
    }

    /**
     * Converts both dp sizes with ScreenInfo.dp2px and writes them back through setLayoutParams so
     * the new size takes effect. The view must already have layout params from the inflated
     * layout.
     */
    private void setViewSize(View view, int w, int h) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ScreenInfo.dp2px(w);
        params.height = ScreenInfo.dp2px(h);
        view.setLayoutParams(params);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before the listener runs so that a countdown started by setExamResult
                // stops and its final task skips the automatic confirm.
                isTiming = false;
                // There is no null check here, so setOnClickListener must be called before the
                // button can be tapped.
                onClickListener.onClick(v);
                dismiss();
            }
        });
        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue only closes the dialog. It neither calls the listener nor clears
                // isTiming.
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_real_test_back, null);
        setContentView(view);
        // 0xffffff has a zero alpha byte, so the window background is fully transparent and only
        // the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0xffffff));

        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_continue = view.findViewById(R.id.tv_continue);
        tv_time = view.findViewById(R.id.tv_time);

        // On tablets all five labels get larger text and both buttons become 160 by 64 dp.
        if (ScreenInfo.isPad) {
            tv_title.setTextSize(28);
            tv_content.setTextSize(24);
            tv_confirm.setTextSize(28);
            tv_continue.setTextSize(28);
            tv_time.setTextSize(24);

            setViewSize(tv_confirm, 160, 64);
            setViewSize(tv_continue, 160, 64);
        }
    }

    /**
     * Leaves the title as the layout has it. setText replaces any earlier content and each append
     * adds to it, so the counts appear in the order right, wrong, unanswered, followed by two
     * numbered instructions.
     */
    public void setExamConfirm(int right, int wrong, int unanswered) {
        tv_content.setText("操作提示：");
        tv_content.append("\n");
        tv_content.append("你当前考试答对");
        tv_content.append(Integer.toString(right));
        tv_content.append("题，答错");
        tv_content.append(Integer.toString(wrong));
        tv_content.append("题，未答");
        tv_content.append(Integer.toString(unanswered));
        tv_content.append("题");
        tv_content.append("\n");
        tv_content.append("1.点击[确认交卷],将提交考试成绩，考试结束!");
        tv_content.append("\n");
        tv_content.append("2.点击[继续考试],将关闭本窗口，继续考试!");
        tv_confirm.setText("确认交卷");
    }

    /**
     * Offers only the submit path. The second instruction is left out and the continue button is
     * hidden, so confirm is the only button left.
     */
    public void setExamTimeEnd(int right, int wrong, int unanswered) {
        tv_title.setText("考试时间到");
        tv_content.setText("操作提示：");
        tv_content.append("\n");
        tv_content.append("你当前考试答对");
        tv_content.append(Integer.toString(right));
        tv_content.append("题，答错");
        tv_content.append(Integer.toString(wrong));
        tv_content.append("题，未答");
        tv_content.append(Integer.toString(unanswered));
        tv_content.append("题");
        tv_content.append("\n");
        tv_content.append("1.点击[确认交卷],将提交考试成绩，考试结束!");
        tv_confirm.setText("确认交卷");
        tv_continue.setVisibility(View.GONE);
    }

    /**
     * Same content as setExamConfirm; only the title is changed.
     */
    public void setExamFlunk(int right, int wrong, int unanswered) {
        tv_title.setText("考试不合格提示");
        tv_content.setText("操作提示：");
        tv_content.append("\n");
        tv_content.append("你当前考试答对");
        tv_content.append(Integer.toString(right));
        tv_content.append("题，答错");
        tv_content.append(Integer.toString(wrong));
        tv_content.append("题，未答");
        tv_content.append(Integer.toString(unanswered));
        tv_content.append("题");
        tv_content.append("\n");
        tv_content.append("1.点击[确认交卷],将提交考试成绩，考试结束!");
        tv_content.append("\n");
        tv_content.append("2.点击[继续考试],将关闭本窗口，继续考试!");
        tv_confirm.setText("确认交卷");
    }

    /**
     * For example, a score of 90 takes the pass branch and 89 takes the fail branch. Both branches
     * put the user name or phone from Tool after a fixed prefix, then the score.
     */
    public void setExamResult(int score) {
        if (score >= 90) {
            tv_title.setText("考试及格");
            tv_content.setText("[星途学员]");
            tv_content.append(Tool.getInstance().getUserNameOrPhone());
            tv_content.append("\n");
            tv_content.append("您本次考试得分");
            tv_content.append(Integer.toString(score));
            tv_content.append("分，恭喜你!考试通过");
        } else {
            tv_title.setText("考试不及格");
            tv_content.setText("[星途学员]");
            tv_content.append(Tool.getInstance().getUserNameOrPhone());
            tv_content.append("\n");
            tv_content.append("您本次考试得分");
            tv_content.append(Integer.toString(score));
            tv_content.append("分，不及格!祝你下次考试成功。");
        }
        // The countdown label is made visible only here; the other setters never touch tv_time.
        tv_time.setVisibility(View.VISIBLE);
        // Counts down once per second; when it runs out without a click, acts as if confirm was pressed.
        new Thread() {
            @Override
            public void run() {
                // With time at 8 this shows 8 down to 1, one per second. The decrement happens on
                // this thread before posting, so the loop condition sees it at once.
                while (time > 0 && isTiming) {
                    final int seconds = time--;
                    ((BaseActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_time.setText("页面将在" + seconds + "秒钟后自动关闭，进入成绩单页面");
                        }
                    });
                    try {
                        sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ((BaseActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread because a confirm click may land during
                        // the last sleep. In that case the listener has already run and the dialog
                        // is dismissed.
                        if (isTiming) {
                            tv_time.setText("页面将在0秒钟后自动关闭，进入成绩单页面");
                            // Passing tv_confirm gives the listener the same view that a real
                            // click would.
                            onClickListener.onClick(tv_confirm);
                            dismiss();
                        }
                    }
                });
            }
        }.start();

        // These run right after the thread starts, so the first countdown update is posted after
        // them.
        tv_continue.setVisibility(View.GONE);
        tv_confirm.setText("关闭");
        tv_confirm.setBackgroundResource(R.drawable.selector_button_white_tiny);
    }


    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }
}

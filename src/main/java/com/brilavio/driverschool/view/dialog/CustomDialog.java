/*
 * A reusable two-button prompt with a title, message, optional text field, close icon and ad
 * banner. The constructor builds it once from one layout, and the set...Style methods then reshape
 * it, each overwriting texts and button listeners on the same views. Callers pick a style, adjust
 * extras such as showEditText or setLeftBtn(false), then call show() or showAd(). showAd holds off
 * showing until an ad request finishes, and it keeps per-ad display counts in SharedPreferences.
 * The context must be a BaseActivity, since the constructor and showAd cast it.
 */
package com.brilavio.driverschool.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.bean.BannerBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.BannerManage;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用对话框
 */
public class CustomDialog extends Dialog {

    /**
     * Kept because showAd casts it to BaseActivity to drive the loading indicator.
     */
    private Context context;
    private TextView tipTitle, tv_ad_close, tipContent;
    private Button leftBtn, rightBtn;
    /**
     * Read only by setTestExitStyle to pick the unanswered-count formula, so it must be set before
     * that method runs.
     */
    private String subjectType;
    /**
     * Tracks visibility through the overridden show and dismiss; it starts false.
     */
    private boolean isShow;

    private EditText dialog_edittext;
    private View fengexian, view_center_line;
    private ImageView iv_close_dialog;
    private View rl_ad_group;
    private Banner banner;
    private BannerManage bannerManage;

    public CustomDialog(Context context) {
        super(context, R.style.theme_dialog);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_custom, null, false);

        leftBtn = (Button) view.findViewById(R.id.leftBtn);
        rightBtn = (Button) view.findViewById(R.id.rightBtn);
        tipTitle = (TextView) view.findViewById(R.id.tipTitle);
        tv_ad_close = (TextView) view.findViewById(R.id.tv_ad_close);
        tipContent = (TextView) view.findViewById(R.id.tipContent);
        dialog_edittext = (EditText) view.findViewById(R.id.dialog_edittext);
        fengexian = view.findViewById(R.id.custom_line);
        view_center_line = view.findViewById(R.id.view_center_line);
        iv_close_dialog = (ImageView) view.findViewById(R.id.iv_close_dialog);
        rl_ad_group = view.findViewById(R.id.rl_ad_group);
        banner = (Banner) view.findViewById(R.id.banner);
        tipTitle.setTextSize(Tool.getInstance().px2dip(context, Tool.getInstance().dp2px(context, 14)));
        tipContent.setTextSize(Tool.getInstance().px2dip(context, Tool.getInstance().dp2px(context, 14)));
        // The banner manager gets its banner data only from showAd; until then the ad area carries
        // just the bundled mipmap given here.
        bannerManage = new BannerManage(banner, ((BaseActivity) context));
        bannerManage.setImgRes(R.mipmap.icon_vip_ad_bottom);
        // Tapping the ad close label stores isShowDialogAd=false, so every later showAd skips the
        // ad request and hides the ad area; in the current showing only the label itself is
        // hidden.
        tv_ad_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击关闭广告
                SharedPreferencesUtils.put("isShowDialogAd", false);
                tv_ad_close.setVisibility(View.GONE);
            }
        });

        // The default left listener does nothing, so the left button stays inert until a style
        // method or setLeftListener replaces it.
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // By default the right button only dismisses; the style methods replace this.
        rightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomDialog.this.dismiss();
            }
        });

        setContentView(view);
        // A ColorDrawable of 0xffffff has alpha 0, so the window background is fully transparent
        // and only the layout's own shapes show.
        getWindow().setBackgroundDrawable(new ColorDrawable(0xffffff));
    }

    public void clearEditTextValue() {
        dialog_edittext.setText("");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isShow = false;
        // Logs the current call stack on each dismissal, so the caller that closed the dialog can
        // be traced in logcat.
        Log.d("CustomDialog", Log.getStackTraceString(new Throwable()));
    }

    public String getEditTextValue() {
        // Trimmed, so input made only of spaces returns an empty string.
        return dialog_edittext.getText().toString().trim();
    }

    public void hideFengexian() {
        fengexian.setVisibility(View.GONE);
    }

    public void hideTipTitle() {
        tipTitle.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * 设置提醒窗口的状态操作
     */
    public CustomDialog setCustomInformStyle(String title, String content, View.OnClickListener trueListener) {
        // The right button is labelled 确定 and runs trueListener through the wrapper; it does not
        // dismiss unless trueListener does. The left button, 取消, only dismisses.
        this.setTipTitle(title);
        this.setTipContent(content);
        rightBtn.setText("确定");
        this.setRightListener(trueListener);
        leftBtn.setText("取消");
        this.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.this.dismiss();
            }
        });
        return this;
    }

    /**
     * 设置带标题的样式
     */
    public CustomDialog setCustomStyle(String title, String content, String leftBtnText, String rightBtnText, View.OnClickListener rightListener) {
        this.setTipTitle(title);
        this.setTipContent(content);
        this.setLeftBtn(leftBtnText);
        this.setRightBtn(rightBtnText);
        // In this style the left button always just dismisses; only the right action comes from
        // the caller.
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog.this.dismiss();
            }
        });
        this.setRightListener(rightListener);
        return this;
    }

    /**
     * 设置关闭窗口的X监听
     */
    public void setIV_close_dialog_Listener(View.OnClickListener clickListener) {
        // The passed listener runs first, then the dialog always dismisses, so callers need not
        // dismiss themselves; with null, a tap just closes it.
        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                CustomDialog.this.dismiss();
            }
        });
    }

    public void setLeftBtn(String leftText) {
        leftBtn.setText(leftText);
    }

    public void setLeftListener(View.OnClickListener leftListener) {
        leftBtn.setOnClickListener(leftListener);
    }

    public CustomDialog setNotitleStyle(String content, String leftBtnText, String rightBtnText, View.OnClickListener rightListener) {
        this.hideTipTitle();
        this.hideFengexian();
        this.setTipContent(content);
        this.setLeftBtn(leftBtnText);
        this.setRightBtn(rightBtnText);
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog.this.dismiss();
            }
        });
        // Unlike setCustomStyle, the listener is set directly rather than through
        // setRightListener's wrapper, so null leaves the right button with no action.
        rightBtn.setOnClickListener(rightListener);
        return this;
    }

    public void setRightBtn(String rightText) {
        rightBtn.setText(rightText);
    }

    public void setRightListener(final View.OnClickListener rightListener) {
        // The wrapper forwards each click to rightListener and adds nothing, so rightListener must
        // be non-null because it is called unconditionally.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightListener.onClick(view);
            }
        });
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    /**
     * 设置退出考试页面窗口的状态操作
     *
     * @param wrongCount  错题数量
     * @param totalScore  考试得分
     */
    public void setTestExitStyle(int wrongCount, int totalScore, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        tipTitle.setText("考试提醒");
        // Counts as a pass only with at most 10 wrong and a score of at least 90.
        if (wrongCount <= 10 && totalScore >= 90) {// 考试及格
            tipContent.setText("您考试得分为" + totalScore + "分," + "答错"
                    + wrongCount + "题,是否确认交卷？");
        } else {// 考试不及格
            // The title set above is replaced only on the failing branch.
            tipTitle.setText("不合格");
            //未做多少道题
            int muchNotToDo = 0;
            // subjectType must be non-null here. For subject "1", 12 wrong and 80 points give 100
            // − 12 − 80 = 8 unanswered. Otherwise the score is halved: 5 wrong and 60 points give
            // 50 − 5 − 30 = 15.
            if (subjectType.equals("1")) {
                muchNotToDo = 100 - wrongCount - totalScore;
            } else {
                muchNotToDo = 50 - wrongCount - totalScore / 2;
            }
            // Clamped so inputs that don't add up never show a negative count.
            if (muchNotToDo < 0) {
                muchNotToDo = 0;
            }
            tipContent.setText("您还剩" + muchNotToDo + "道题未做，" + "答错"
                    + wrongCount + "道题，考试得分" + totalScore + "分");
        }
        leftBtn.setText("确认退出");
        // Neither button dismisses here; closing is left to the passed listeners.
        leftBtn.setOnClickListener(leftListener);
        rightBtn.setText("交卷");
        rightBtn.setOnClickListener(rightListener);
    }

    /**
     * 设置是否进行交卷操作的状态
     *
     * @param wrongCount  错题数量
     * @param totalScore  考试得分
     */
    public void setTestHintStyle(int wrongCount, int totalScore, View.OnClickListener rightListener) {
        tipTitle.setText("确认交卷");
        if (wrongCount <= 10 && totalScore >= 90) {// 考试及格
            tipContent.setText("您考试得分为" + totalScore + "分," + "答错"
                    + wrongCount + "题,是否确认交卷？");
        } else {// 考试不及格
            tipContent.setText("您已答错" + wrongCount + "题," + "考试得分"
                    + totalScore + "分，成绩不合格，是否继续答题？");
        }
        leftBtn.setText("继续答题");

        // The left button only closes the dialog so answering can go on; submitting goes through
        // rightListener.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dialog dismiss
                CustomDialog.this.dismiss();
            }
        });
        rightBtn.setOnClickListener(rightListener);
        rightBtn.setText("交卷");
    }

    /**
     * 设置考试时间结束提示的状态
     */
    public void setTimeConsumeStyle(View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // Not cancelable, so back presses and outside taps cannot close it once time is up; the
        // caller's button listeners must handle closing.
        this.setCancelable(false);
        tipTitle.setVisibility(View.GONE);
        tipContent.setText("考试时间已结束");
        leftBtn.setText("返回");
        rightBtn.setText("交卷");
        //返回
        leftBtn.setOnClickListener(leftListener);
        //交卷
        rightBtn.setOnClickListener(rightListener);
    }

    public void setTipContent(String tipContent) {
        this.tipContent.setText(tipContent);
    }

    public void setTipContentColor(int color) {
        tipContent.setTextColor(color);
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle.setText(tipTitle);
    }

    /**
     * 设置wifi网络提醒的状态
     */
    public CustomDialog setWifiInformStyle(String title, String content, View.OnClickListener backListener) {
        // The roles are the reverse of setCustomInformStyle: the left 取消 button runs backListener,
        // and the right 继续 button only dismisses.
        this.setTipTitle(title);
        this.setTipContent(content);
        rightBtn.setText("继续");
        this.setLeftListener(backListener);
        leftBtn.setText("取消");
        this.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.this.dismiss();
            }
        });

        return this;
    }

    @Override
    public void show() {
        super.show();
        isShow = true;
    }

    public void showAd() {
        // Defaults to true, so the ad is requested until the user taps the ad close label.
        if (SharedPreferencesUtils.get("isShowDialogAd", true)) {
            ((BaseActivity) context).showLoadingDialog();
            Map<String, String> map = new HashMap<>();
            // The ad type comes from a stored preference and falls back to "14" when none is
            // stored.
            map.put("ad_type", SharedPreferencesUtils.get("adType", "14"));
            // The dialog is not shown until this request finishes. Both callbacks hide the loading
            // indicator and then call show, so the dialog appears whether or not the ad loads.
            HttpUtils.post(HttpUrl.getInstance().BANNER_LIST, "广告列表", map, new HttpCallBack() {
                @Override
                public void onError(Exception exception) {
                    rl_ad_group.setVisibility(View.GONE);
                    ((BaseActivity) context).dismissLoadingDialog();
                    CustomDialog.this.show();
                }

                @Override
                public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                    // On a failed response or an empty list, the ad area is hidden but the dialog
                    // still shows.
                    if (isSucceed(jsonObject)) {
                        ArrayList<BannerBean> arrayList = AbJsonUtil.fromJson(jsonObject.optJSONObject("data").optString("bannerList"), new TypeToken<ArrayList<BannerBean>>() {
                        });
                        if (arrayList != null && arrayList.size() > 0) {
                            rl_ad_group.setVisibility(View.VISIBLE);
                            // Only the first banner of the returned list is used.
                            BannerBean bannerBean = arrayList.get(0);
                            // Starts at 0, so a newly seen ad id counts from zero showings.
                            int limitDialogTimes = 0;
                            // 同一广告累计展示次数，换广告时重新计数
                            if (bannerBean.getAdId().equals(SharedPreferencesUtils.get("dialogADIDSign", ""))) {
                                limitDialogTimes = SharedPreferencesUtils.get("limitDialogTimes", 0);
                            } else {
                                SharedPreferencesUtils.put("dialogADIDSign", bannerBean.getAdId());
                                SharedPreferencesUtils.put("limitDialogTimes", 0);
                            }
                            // A limit of -1 means no cap. With a limit of 3, stored counts 0, 1
                            // and 2 each pass and become 1, 2 and 3; at 3 the check fails and the
                            // ad area stays hidden until the ad id changes.
                            if (bannerBean.getLimitDialogTimes() == -1 || limitDialogTimes < bannerBean.getLimitDialogTimes()) {
                                // The list is cut to that single banner before it goes to the
                                // banner manager.
                                arrayList.clear();
                                arrayList.add(bannerBean);
                                bannerManage.setData(arrayList);
                                limitDialogTimes++;
                                SharedPreferencesUtils.put("limitDialogTimes", limitDialogTimes);
                            } else {
                                rl_ad_group.setVisibility(View.GONE);
                            }
                        } else {
                            rl_ad_group.setVisibility(View.GONE);
                        }
                    } else {
                        rl_ad_group.setVisibility(View.GONE);
                    }
                    ((BaseActivity) context).dismissLoadingDialog();
                    CustomDialog.this.show();
                }
            });
        } else {
            // With ads turned off, the dialog shows at once without any request.
            rl_ad_group.setVisibility(View.GONE);
            show();
        }
    }

    public void showEditText() {
        dialog_edittext.setVisibility(View.VISIBLE);
    }

    public void showIVCloseDialog() {
        iv_close_dialog.setVisibility(View.VISIBLE);
    }

    /**
     * Passing false also hides the center divider and gives the right button the
     * shape_cancel_dialog_bg2 background; passing true does not restore either.
     */
    public void setLeftBtn(boolean isShow) {
        if (isShow) {
            leftBtn.setVisibility(View.VISIBLE);
        } else {
            leftBtn.setVisibility(View.GONE);
            view_center_line.setVisibility(View.GONE);
            rightBtn.setBackgroundResource(R.drawable.shape_cancel_dialog_bg2);
        }
    }

    public void setRightBtn(String rightText, int boldOrNot) {
        rightBtn.setText(rightText);
        // Only the value 1 changes the background; any other value just sets the text.
        if (boldOrNot == 1) {
            rightBtn.setBackgroundResource(R.drawable.shape_cancel_dialog_bg2);
        }
    }
}

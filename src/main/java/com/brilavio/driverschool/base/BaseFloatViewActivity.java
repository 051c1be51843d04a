/*
 * Base activity that puts every screen's layout inside a floating timer view and runs the sign-in
 * and sign-out prompts for timed study. In onCreate, a user with a userID, authStatus "2" and no
 * accrued time is first checked for earlier study that was never signed out (loadTimeData).
 * Otherwise the IS_LEARN request decides which sign-in dialog showFirstDialog builds. onResume and
 * onPause keep the static FloatTimerBean flags toShow and isTiming in step with whether this
 * screen shows the timer, and refresh the dragger. isTimeStudy gates subject switches while time
 * is running. The static hasGet flag lets only one achievement dialog from an EB_BaseShowTime
 * event be open across all instances.
 */
package com.brilavio.driverschool.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.brilavio.driverschool.bean.EB_BaseShowTime;
import com.brilavio.driverschool.bean.NotAuditBean;
import com.brilavio.driverschool.bean.NotAuditDataBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.mine.GraduationCertificationActivity;
import com.brilavio.driverschool.maininterface.activity.mine.RegisterExamAuthResultActivity;
import com.brilavio.driverschool.maininterface.activity.other.VideoAwardDetailActivity;
import com.brilavio.driverschool.maininterface.activity.practice.TimingDetailsActivity;
import com.brilavio.driverschool.service.FloatTimerService;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.BroadcastManager;
import com.brilavio.driverschool.utils.JumpMiniUtils;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.dialog.CommonDialog;
import com.brilavio.driverschool.view.dialog.CustomDialog;
import com.brilavio.driverschool.view.dialog.SignInDialog;
import com.brilavio.driverschool.view.floatwindow.FloatingDragger;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseFloatViewActivity extends BaseActivity {

    /**
     * Created in setContentView, so it stays null until a subclass sets a layout resource; every
     * refresh call checks for that.
     */
    FloatingDragger dragger = null;
    /**
     * Read only in onCreate, so a subclass must set it before then, for example in a field
     * initializer, to skip the automatic IS_LEARN check.
     */
    protected boolean isToSignIn = true;
    /**
     * Target screen chosen by showAchieveTimeDialog from the event tag and read when that dialog's
     * confirm button is tapped.
     */
    private Class ac_class;
    /**
     * Static, so it is shared by every instance: true while an achievement dialog is open, so
     * later events are dropped until a button resets it.
     */
    public static boolean hasGet;
    private CustomDialog customDialog;
    private SignInDialog signInDialog;

    /**
     * Registered only on screens that show the timer; each "com.android.mini.msg" broadcast starts
     * the photo step with needEndExercise true.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            takePhoto(true);
        }
    };


    /**
     * Asks the server whether study is allowed for the stored subject, default "1". Any data
     * object is saved before the code is checked. Codes 200, 1401 and 1402 go to the no-argument
     * showFirstDialog, which checks cached local time first. 1212 passes "未缴费", so the sign-in
     * button opens the pay dialog. Any other code passes the server message, which is then
     * toasted. Errors are ignored, so no dialog appears.
     */
    private void doDetailConnect() {
        Map<String, String> params = new HashMap<>();
        params.put("subject_type", SharedPreferencesUtils.get("subjectType", "1"));
        HttpUtils.post(HttpUrl.getInstance().IS_LEARN, "是否允许学习", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) throws JSONException, ParseException {
                JSONObject dataObj = result.optJSONObject("data");
                if (dataObj != null) {
                    // optInt gives 0 for a missing key, so only an explicit 1 stores true.
                    SharedPreferencesUtils.put("isPlatMiniSign", dataObj.optInt("isPlatMiniSign") == 1);
                    FloatTimerBean.timing_PreDay_Period = dataObj.optInt("timingPreDayPeriod");
                }
                if (result.optInt("code") == 200) {
                    showFirstDialog();
                } else if (result.optInt("code") == 1401) {
                    showFirstDialog();
                } else if (result.optInt("code") == 1402) {
                    showFirstDialog();
                }else if (result.optInt("code") == 1212) {
                    showFirstDialog("未缴费");
                } else {
                    showFirstDialog(result.optString("message"));
                }
            }

            @Override
            public void onError(Exception e) {

            }

        });

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.getInstance();
        LogUtil.i("BaseFloatViewActivity", "onCreate");
        // A saved sign-out time takes precedence over offering a new sign-in, and either prompt
        // appears only on a timer screen with no accrued time.
        if (!TextUtils.isEmpty(userID) && "2".equals(authStatus)) {
            if (FloatTimerBean.totalTime <= 0 && FloatTimerBean.isShowInActivity(BaseFloatViewActivity.this)) {
                if (Tool.isHaveNotSignOutTime(BaseFloatViewActivity.this)) {
                    showSignOutDialog();
                } else {
                    if (isToSignIn && !FloatTimerBean.isTiming) {
                        //是否允许学习接口
                        doDetailConnect();
                    }
                }
            }
        }

        if (FloatTimerBean.isShowInActivity(this)) {
            BroadcastManager.registerReceiver(broadcastReceiver, "com.android.mini.msg");
        }
    }


    /**
     *  加载未审核时长，有未签退学时则弹窗提示签退
     */
    public void showSignOutDialog() {
        loadTimeData();
    }

    /**
     * 提示用户是否拍照
     */
    public void takePhoto(boolean needEndExercise) {
        toPhoto(false,needEndExercise,null);
    }

    /**
     * Fetches last month's timing records for the subject. If any record's exercise and video
     * periods both equal this user's cached practiceTime and videoTime, the local study already
     * reached the server and the cache is cleared. If none match, or the list is empty, sign-out
     * is demanded. Example: cache 900/0 with a record 900/0 clears the cache; cache 900/0 with
     * only 600/0 shows the dialog. A non-200 code or null bean does nothing.
     */
    public void loadTimeData() {
        Map<String, String> params = new HashMap<>();
        params.put("subject_type", subjectType);
        HttpUtils.post(HttpUrl.getInstance().LAST_MONTH_TIMING, "未审核时长", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) throws JSONException, ParseException {
                if (result.optInt("code") == 200) {
                    NotAuditDataBean dataBean = AbJsonUtil.fromJson(result.optString("data"), NotAuditDataBean.class);
                    if (dataBean != null) {
                        if (dataBean.getTimingList() != null && dataBean.getTimingList().size() > 0) {
                            boolean isNoAudit = false;
                            for (NotAuditBean notAuditBean : dataBean.getTimingList()) {
                                // The loop does not break, so the result only says whether at
                                // least one record matched.
                                int practicePeriod = SharedPreferencesUtils.get("practiceTime" + userID, 0);
                                int videoTime = SharedPreferencesUtils.get("videoTime" + userID, 0);
                                if (notAuditBean.getExercisePeriod() == practicePeriod && notAuditBean.getVideoPeriod() == videoTime) {
                                    isNoAudit = true;
                                }
                            }
                            if (!isNoAudit) {
                                showMustSignOutDialog();
                            } else {
                                // 清除缓存
                                SharedPreferencesUtils.put("recordTime" + userID, 0L);
                                SharedPreferencesUtils.put("practiceTime" + userID, 0);
                                SharedPreferencesUtils.put("videoTime" + userID, 0);
                            }
                        } else {
                            showMustSignOutDialog();
                        }
                    }
                }


            }

            @Override
            public void onError(Exception e) {

            }

        });

    }

    /**
     * Not cancellable and with no left button, so the only way out is to go and sign out. It is
     * kept in the field so onDestroy can dismiss it.
     */
    public void showMustSignOutDialog() {
        customDialog = new CustomDialog(BaseFloatViewActivity.this);
        customDialog.setTipTitle("温馨提示");
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setTipContent("您有未签退学时，请先签退。");
        customDialog.setLeftBtn(false);
        customDialog.setRightBtn("去签退");
        customDialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                takePhoto(false);
            }
        });
        customDialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.getInstance();
        LogUtil.i("BaseFloatViewActivity", "onResume");
        // Checked on every resume, so the timer service is restarted whenever it has stopped.
        if (!FloatTimerService.isRuning) {
            DriverApplication.initService();
        }
        if (FloatTimerBean.isShowInActivity(BaseFloatViewActivity.this)) {
            LogUtil.getInstance();
            LogUtil.i("签到后回来", "isTiming = " + FloatTimerBean.isTiming + "; pageTag = " + FloatTimerBean.pageTag);
            FloatTimerBean.toShow = true;
            // Timing restarts on a timer screen if time has already accrued and the pause dialog
            // was dismissed, or if timing was already on.
            FloatTimerBean.isTiming = (FloatTimerBean.totalTime > 0 && DriverApplication.isShowPauseDialogDismiss) || FloatTimerBean.isTiming;
            // A non-empty miniMsg after a jump starts the photo step once; clearing isJump stops
            // the next resume from repeating it.
            if (!TextUtils.isEmpty(SharedPreferencesUtils.get("miniMsg", "")) && JumpMiniUtils.isJump) {
                takePhoto(true);
                JumpMiniUtils.isJump = false;
            }
            if (FloatTimerBean.isTiming) {

                // Once timing runs, an open sign-in dialog is no longer needed.
                if (signInDialog != null && signInDialog.isShowing()) {
                    signInDialog.dismiss();
                }
            }
        } else {
            // Away from timer screens the float stays visible only while time has accrued, and
            // counting is paused.
            FloatTimerBean.toShow = FloatTimerBean.totalTime > 0;
            FloatTimerBean.isTiming = false;
        }
        // Applied after both branches, so this screen never shows the float.
        if (BaseFloatViewActivity.this instanceof VideoAwardDetailActivity) {
            FloatTimerBean.toShow = false;
        }
        if (dragger!=null){
            dragger.refresh();
        }
    }

    /**
     * Checks the cached study before offering sign-in. If the last sign-in is older than HOURS_24
     * and any practice or video time was cached, the time is cleared and the user is told, then
     * sign-in follows. Within the window, a combined total of 600 or more demands sign-out first.
     * Otherwise sign-in is offered directly. Example: sign-in two hours ago with 400 + 250 = 650
     * goes to showSignOutDialog. A recordTime of 0 always goes straight to sign-in.
     */
    public void showFirstDialog() {
        long recordTime = SharedPreferencesUtils.get("recordTime" + userID, 0L);//上次签到时间
        int practiceTime = SharedPreferencesUtils.get("practiceTime" + userID, 0);
        int videoTime = SharedPreferencesUtils.get("videoTime" + userID, 0);
        if (recordTime > 0 && (System.currentTimeMillis() - recordTime > HOURS_24)) {
            if (practiceTime > 0 || videoTime > 0) {
                FloatTimerBean.clearTime();
                CustomDialog dialog = new CustomDialog(context);
                dialog.setTipTitle("温馨提示");
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTipContent("您的学习内容由于24小时内未及时签退，已做清空处理。");
                dialog.setLeftBtn(false);
                dialog.setRightBtn("确认");
                dialog.setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showFirstDialog(null);
                    }
                });
                dialog.show();
            } else {
                showFirstDialog(null);
            }
        } else {
            if (recordTime > 0 && (practiceTime + videoTime) >= 600) {
                showSignOutDialog();
            } else {
                showFirstDialog(null);
            }
        }
    }

    /**
     * Reached from the sign-in button when IS_LEARN returned 1212; confirm opens
     * RegisterExamAuthResultActivity.
     */
    public void showPayFeesDialog() {
        CommonDialog dialog = new CommonDialog(context, "您还未开通计时服务，请联系驾校开通或者点击“开通计时”按钮开通");
        dialog.showCancelIcon();
        dialog.setConfirmText("开通计时");
        dialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                startActivity(RegisterExamAuthResultActivity.class);
            }
        });
    }

    /**
     * A null msg means sign-in is allowed. The button then either asks before JumpMiniUtils.jump,
     * when isPlatMiniSign is true or never stored, or goes straight to the photo step. "未缴费" opens
     * the pay dialog; any other msg is only toasted, so the dialog shows but sign-in is blocked.
     * isLearn comes from BaseActivity, and exceptions are caught and printed.
     */
    public void showFirstDialog(String msg) {
        try {
            if (!isLearn()) {
                return;
            }
            LogUtil.getInstance();
            LogUtil.i("BaseFloatViewActivity", "showFirstDialog");
            signInDialog = new SignInDialog(BaseFloatViewActivity.this);
            signInDialog.setCancelable(false);
            signInDialog.setCanceledOnTouchOutside(false);
            signInDialog.setTipContent("为保证您的学时有效性，系统采取了人脸识别签到签退功能，请在“24小时内完成签退”，否则此次计时无效。");
            signInDialog.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.getInstance();
                    LogUtil.i("操作步骤", "去签到");
                    if (msg == null) {
                        if (SharedPreferencesUtils.get("isPlatMiniSign", true)) {
                            // This local shadows the field, so onDestroy does not dismiss this
                            // dialog.
                            CustomDialog customDialog = new CustomDialog(context);
                            customDialog.setTipTitle("小乔提醒");
                            customDialog.setCancelable(false);
                            customDialog.setCanceledOnTouchOutside(false);
                            customDialog.setTipContent("即将跳转到微信小程序进行身份识别，请勿使用微信分身。");
                            customDialog.setLeftBtn(false);
                            customDialog.setRightBtn("确定");
                            customDialog.showIVCloseDialog();
                            customDialog.setIV_close_dialog_Listener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            customDialog.setRightListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JumpMiniUtils.jump(context);
                                    customDialog.dismiss();
                                }
                            });
                            customDialog.show();
                        } else {
                            takePhoto(true);
                        }
                    } else if (TextUtils.equals(msg, "未缴费")) {
                        showPayFeesDialog();
                    } else {
                        AbToastUtil.showToast(context, msg);
                    }
                }
            });
            signInDialog.showAd();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Only the layout-resource overload is overridden. The layout is inflated inside
     * FloatingDragger, and the dragger's root becomes the content, so the timer overlays the
     * screen; setting content through another overload leaves dragger null.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        dragger = new FloatingDragger(this, layoutResID);
        final View view = dragger.getView();
        super.setContentView(view);
    }


    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.getInstance();
        LogUtil.i("BaseFloatViewActivity", "onStart");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.getInstance();
        LogUtil.i("BaseFloatViewActivity", "onRestart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.getInstance();
        LogUtil.i("BaseFloatViewActivity", "onPause");
        // Timing stops whenever the screen leaves the foreground; onResume decides whether it
        // restarts.
        FloatTimerBean.isTiming = false;
        // Above 600, the same threshold isTimeStudy uses, a sign-out time is saved through Tool.
        if (FloatTimerBean.totalTime > 600) {
            Tool.saveSignOutTime();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.getInstance();
        LogUtil.i("BaseFloatViewActivity", "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed so their windows do not outlive the destroyed activity.
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
        if (signInDialog != null && signInDialog.isShowing()) {
            signInDialog.dismiss();
        }
        BroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * POSTING runs the handler on the posting thread, whatever the method name says. An event with
     * a null message or a tag of 0 or less is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EB_BaseShowTime bean) {
        if (bean.getMessage() != null && bean.getTag() > 0) {
            showAchieveTimeDialog(bean.getMessage(), bean.getTag());
        }
    }

    /**
     * Unlike getDraggerKeepingToShow, this also recomputes toShow for this activity before
     * returning the dragger.
     */
    public FloatingDragger getDragger() {
        FloatTimerBean.toShow = FloatTimerBean.isShowInActivity(BaseFloatViewActivity.this);
        return dragger;
    }

    /**
     * Leaves toShow as the caller set it, as showLessThanTenMinutesDialog needs after setting it
     * false.
     */
    public FloatingDragger getDraggerKeepingToShow() {
        return dragger;
    }

    // 根据tag显示学时提醒弹窗，确定后跳转到对应页面
    private void showAchieveTimeDialog(String message, int tag) {
        // Guarded by the static flag. With tag 1 only the confirm button resets it; with tag 2
        // either button does.
        if (!hasGet) {
            hasGet = true;
            BaseActivity topActivity = DriverApplication.getTopActivity();
            // The camera screen posts this as it closes after a sign-out: the dialog goes on the
            // screen under it, or it would close with the camera.
            if (topActivity != null && topActivity.isFinishing()) {
                topActivity = DriverApplication.getSecondActivity();
            }
            if (topActivity != null) {
                CustomDialog dialog = new CustomDialog(topActivity);
                dialog.setTipTitle("小乔提醒");
                dialog.setTipContent(message);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // Defaults are "确定" and TimingDetailsActivity. Tag 1 drops the cancel button and
                // leads to GraduationCertificationActivity; tag 2 adds "取消". Any other positive
                // tag keeps the defaults.
                String rightText = "确定";
                ac_class = TimingDetailsActivity.class;
                if (tag == 1) {
                    dialog.setLeftBtn(false);
                    rightText = "申请结业";
                    ac_class = GraduationCertificationActivity.class;
                } else if (tag == 2) {
                    dialog.setLeftBtn(true);
                    dialog.setLeftBtn("取消");
                    ac_class = TimingDetailsActivity.class;
                    dialog.setLeftListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            hasGet = false;
                        }
                    });
                }
                dialog.setRightBtn(rightText);
                dialog.setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hasGet = false;
                        dialog.dismiss();
                        // The intent is started from this activity, even though the dialog may sit
                        // on another one.
                        Intent intent = new Intent(context, ac_class);
                        // Subject "1" maps to tab 0 and any other subject to 1; for example, "4"
                        // sends 1.
                        intent.putExtra("current_tag", subjectType.equals("1")?0:1);
                        startActivity(intent);
                    }
                });
                dialog.show();
            }
        }


    }


    /**
     * Confirm discards the running time, hides the float and switches both the stored and the
     * in-memory subject; cancel leaves everything as it was.
     */
    private void showLessThanTenMinutesDialog(String subjectType) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setCancelable(false);
        dialog.setTipTitle("温馨提示");
        dialog.setTipContent("您正准备切换科目，需结束当前计时，但您本次学习时长未满10分钟，若现在签退则此次计时无效，是否继续签退?");
        dialog.setLeftBtn("取消");
        dialog.setRightBtn("确定");
        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                FloatTimerBean.clearTime();
                FloatTimerBean.toShow = false;
                getDraggerKeepingToShow().refresh();
                SharedPreferencesUtils.put("subjectType", subjectType);
                BaseFloatViewActivity.this.subjectType = subjectType;
            }
        });
        dialog.show();
    }

    /**
     * Returns true when a switch to another subject was stopped by a dialog, and false when the
     * caller may go on. The same subject returns false at once, and no accrued time switches
     * immediately. Below 600 the user is asked whether to discard the time; at 600 or more,
     * sign-out is required. Example: current "1", request "4", totalTime 300 shows the discard
     * dialog and returns true, and confirming then sets the subject to "4".
     */
    public boolean isTimeStudy(String subjectType) {
        if (!BaseFloatViewActivity.this.subjectType.equals(subjectType)) {
            if (FloatTimerBean.totalTime <= 0 ) {
                SharedPreferencesUtils.put("subjectType", subjectType);
                BaseFloatViewActivity.this.subjectType = subjectType;
                return false;
            } else {
                if (FloatTimerBean.totalTime < 600) {
                    showLessThanTenMinutesDialog(subjectType);
                } else {
                    CustomDialog dialog = new CustomDialog(context);
                    dialog.setTipTitle("温馨提示");
                    // A request for "1" names 科目四 as the subject being studied, and any other
                    // request names 科目一.
                    dialog.setTipContent("当前学习" + (subjectType.equals("1") ? "科目四" : "科目一") + "的内容未签退成功，签退后才可以学习其他科目");
                    dialog.setLeftBtn("取消");
                    dialog.setLeftListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setRightBtn("去签退");
                    dialog.setRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toPhoto(true,false,subjectType);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                return true;
            }
        }
        return false;
    }

}

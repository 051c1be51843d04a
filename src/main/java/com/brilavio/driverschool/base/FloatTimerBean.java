/*
 * Holds process-wide static state for the study-time counter used on practice and video screens,
 * plus helpers that reset it, classify the current screen and show a daily-limit dialog. Every
 * field is a mutable static, so all callers read and write one shared copy with no locking.
 * clearTime zeroes the in-memory counters and also the persisted copies, which are stored per
 * user. initPageTag and isShowInActivity test the given Context against the same four activity
 * classes, so a screen counts as timed exactly when it gets a non-zero page tag.
 */
package com.brilavio.driverschool.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.brilavio.driverschool.maininterface.activity.practice.QuestionDetailActivity;
import com.brilavio.driverschool.maininterface.activity.practice.RealTestActivity;
import com.brilavio.driverschool.maininterface.activity.video.CCVideoDetailActivity;
import com.brilavio.driverschool.maininterface.activity.video.VideoDetailActivity;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.dialog.CustomDialog;

public class FloatTimerBean {
    public static int practiceTime;
    public static int videoTime;//其他页面计时
    public static int totalTime;//总计时
    public static boolean isTiming;
    public static Dialog interactDialog;
    public static boolean toShow;
    public static boolean toDefault;//恢复正常状态
    public static int signOutChance = 3;//签退剩余次数(默认3次)
    public static int frequency = 3;//新点题_每日点题次数
    /**
     * Value is in seconds: 6 * 60 * 60 = 21600.
     */
    public static int timing_PreDay_Period = 6 * 60 * 60;//默认6小时
    public static int todayRemainTime = 6 * 60 * 60;//默认6小时
    public static int pageTag;//计时页面总标记。(0默认，1点题，2视频)
    //练习强制签退总时间(10800秒)
    public static int THREE_CLASS_HOUR = 3 * 60 * 60;
    /**
     * 10 * 60 = 600 seconds.
     */
    public static final int INTERACT_TIME = 10 * 60;
    /**
     * 15 * 60 = 900 seconds.
     */
    public static final int RANDOM_TAKE_TIME = 15 * 60;
    public static boolean isInteractTime;
    public static int IS_RANDOM_TAKE_PHOTO;

    /**
     * Stops timing, sets toDefault and zeroes all three counters. The persisted keys are the key
     * name followed by the stored user id, so only the current user's records are reset.
     * recordTime is written as a long 0L, while the other two are written as ints.
     */
    public static void clearTime() {
        isTiming = false;
        toDefault = true;
        totalTime = 0;
        videoTime = 0;
        practiceTime = 0;
        String userId = SharedPreferencesUtils.get("userID", "");
        SharedPreferencesUtils.put("recordTime" + userId, 0L);
        SharedPreferencesUtils.put("practiceTime" + userId, 0);
        SharedPreferencesUtils.put("videoTime" + userId, 0);
    }

    /**
     * instanceof is false for null, so a null context falls through to tag 0. Question detail and
     * real test map to 1, and either video detail activity maps to 2.
     */
    public static void initPageTag(Context context) {
        if (context instanceof QuestionDetailActivity || context instanceof RealTestActivity) {//指新点题入口计时
            pageTag = 1;
        } else if (context instanceof CCVideoDetailActivity || context instanceof VideoDetailActivity) {//指视频入口计时
            pageTag = 2;
        } else {
            pageTag = 0;
        }
    }

    /**
     * Returns true for the same four activities that initPageTag gives a non-zero tag.
     */
    public static boolean isShowInActivity(Context context) {
        return context instanceof QuestionDetailActivity || context instanceof CCVideoDetailActivity || context instanceof VideoDetailActivity || context instanceof RealTestActivity;
    }

    /**
     * todayRemainTime is zeroed before the type check, so a type other than 1 or 2 still clears
     * it, even though it returns without showing anything. For type 2 the minutes shown come from
     * THREE_CLASS_HOUR / 60, which is 10800 / 60 = 180 with the default value.
     */
    public static void showTimeLimitedDialog(BaseActivity activity, int type, final View.OnClickListener suerListener) {
        todayRemainTime = 0;
        String content;
        String rightContent;
        if (type == 1) {
            content = "您今日的培训时长已达上限，请明日再学。";
            rightContent = "知道了";
        } else if (type == 2) {
            content = "您今日的培训时长已满 " + FloatTimerBean.THREE_CLASS_HOUR / 60 + " 分钟，已达培训上限，请明日再学。";
            rightContent = "签退";
        } else {
            return;
        }
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setTipTitle("小乔提醒");
        dialog.setTipContent(content);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setLeftBtn(false);
        dialog.setRightBtn(rightContent);
        // Dismisses first and then forwards the click to the caller's listener if one was given.
        // The dialog cannot be cancelled or closed by an outside touch, so this button is the only
        // way out.
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (suerListener != null) {
                    suerListener.onClick(view);
                }
            }
        });
        // Any dismissal, including the one from the right button, sets the application-wide flag.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                DriverApplication.isShowPauseDialogDismiss = true;
            }
        });
        dialog.show();
    }
}

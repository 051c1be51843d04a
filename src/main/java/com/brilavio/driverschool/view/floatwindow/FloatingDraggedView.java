/*
 * Hosts a draggable floating button that starts, shows and stops a study timer kept in the shared
 * FloatTimerBean state. On attach, initView finds the button, sizes it and registers a local
 * broadcast receiver. Each tick of that receiver refreshes the elapsed-time label and, at limits,
 * pauses the video through EventBus and shows sign-out or face-confirm dialogs; detach saves the
 * position and unregisters the receiver. ViewDragHelper moves the button inside this layout, every
 * move is saved to SharedPreferences, and each layout pass puts it back at the saved spot. A click
 * runs login, authorization and server checks before how_to picks a sign-in, pause or sign-out
 * dialog.
 */
package com.brilavio.driverschool.view.floatwindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.base.FloatTimerBean;
import com.brilavio.driverschool.bean.EB_CloseFullScreen;
import com.brilavio.driverschool.bean.EB_PlayVideo;
import com.brilavio.driverschool.bean.InteractQuestionBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.mine.RegisterExamAuthActivity;
import com.brilavio.driverschool.maininterface.activity.video.CCVideoDetailActivity;
import com.brilavio.driverschool.maininterface.activity.video.VideoDetailActivity;
import com.brilavio.driverschool.service.FloatTimerReceiverFilter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.JumpMiniUtils;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.LoadingDialog;
import com.brilavio.driverschool.view.dialog.BackToLoginAtyDialog;
import com.brilavio.driverschool.view.dialog.CustomDialog;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 悬浮拖拽按钮
 * </p>
 */

public class FloatingDraggedView extends FrameLayout {

    /**
     * Context passed to the constructor; later cast to BaseActivity or BaseFloatViewActivity, so
     * the view must be created by an activity of that type or those casts throw
     * ClassCastException.
     */
    Context mContext;
    /**
     * Created once in init; every touch, intercept and settle step goes through it.
     */
    ViewDragHelper dragHelper;
    /**
     * Read fresh from SharedPreferences on each click; only "2" lets the click proceed past the
     * authorization dialog.
     */
    private String authStatus;
    /**
     * The only child the drag helper captures: the whole block that is moved, positioned from
     * saved coordinates and saved again.
     */
    LinearLayout floatingView;
    /**
     * Looked up only on first attach; the receiver returns early while it is null, so ticks
     * arriving before attach are ignored.
     */
    LinearLayout floatingBtn;
    /**
     * The title switches between the idle label and the sign-out label; the time text holds the
     * HH:mm:ss string from getTimeText.
     */
    TextView float_button_title, float_button_time;
    private String userID;
    /**
     * Created on each click only when a top activity exists; loadingDialogDismiss tolerates it
     * being null or not showing.
     */
    private LoadingDialog loadingDialog;
    /**
     * 当前的广播接收器
     */
    BroadcastReceiver timerReceiver;

    public FloatingDraggedView(@NonNull Context context) {
        this(context, null);
    }

    public FloatingDraggedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors funnel here, so init and the drag helper exist before any touch or
     * layout call reaches them; view lookups wait for onAttachedToWindow.
     */
    public FloatingDraggedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Drives the settle animation: while continueSettling reports the child still moving,
     * invalidate schedules another frame and another call here.
     */
    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    /**
     * dp 转px
     */
    public int dp2px(Context context, float dpVal) {
        // Adds 0.5 before truncating to round to the nearest pixel; at density 2.0, 80 dp gives
        // 160.5, cast to 160.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Gatekeeper for every click, checked in order: no stored user id sends the user to login, an
     * authStatus other than "2" opens the exam authorization dialog, a cached islearn of "1" skips
     * the network and goes straight to how_to, and otherwise doDetailConnect asks the server
     * first. Each local exit dismisses the loading dialog because no request will do it.
     */
    public void floatingBtnSwitch(){
        authStatus = SharedPreferencesUtils.get("authStatus", "");
        userID = SharedPreferencesUtils.get("userID", "");
        String islearn = SharedPreferencesUtils.get("islearn", "0");
        if (TextUtils.isEmpty(userID)) {
            loadingDialogDismiss();
            ((BaseActivity)getContext()).toLogin();
        } else if (!"2".equals(authStatus)) {
            loadingDialogDismiss();
            jumpToRegisterExamAuth();
        } else {
            if ("1".equals(islearn)) {
                loadingDialogDismiss();
                how_to();
            } else {
                doDetailConnect();
            }
        }
    }

    /**
     * Builds a fresh receiver on each call; initView stores it in timerReceiver so
     * onDetachedFromWindow can unregister the same instance. Each broadcast acts as one timer tick
     * and reads the shared counters, not the intent.
     */
    public BroadcastReceiver getTimerReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if (floatingBtn == null) {
                        return;
                    }
                    // Every branch below that opens a dialog first sets isTiming to false, so
                    // later ticks stop here and the dialog is not opened again.
                    if (!FloatTimerBean.isTiming) {
                        return;
                    }

                    // Positive elapsed time shows the running clock and the sign-out label; zero
                    // or less hides the button and resets its labels.
                    if (FloatTimerBean.totalTime > 0) {
                        floatingBtn.setVisibility(VISIBLE);
                        float_button_title.setText("点击签退");
                        float_button_time.setText(getTimeText());
                        float_button_time.setVisibility(VISIBLE);
                    } else {
                        floatingBtn.setVisibility(GONE);
                        toDefault();
                    }
                    Log.i("FloatingDraggedView", FloatTimerBean.THREE_CLASS_HOUR + "--totalTime=" + FloatTimerBean.totalTime);
                    // The limits are checked in order, so when totalTime passes both
                    // THREE_CLASS_HOUR and todayRemainTime only this first dialog appears. Each
                    // limit branch stops timing, clears isShowPauseDialogDismiss, posts
                    // EB_PlayVideo and leaves full screen before showing its dialog.
                    if (FloatTimerBean.totalTime >= FloatTimerBean.THREE_CLASS_HOUR) {
                        FloatTimerBean.isTiming = false;
                        DriverApplication.isShowPauseDialogDismiss = false;
                        EventBus.getDefault().post(new EB_PlayVideo());
                        outFullScreen();
                        // 弹框提示用户
                        BaseActivity topActivity = DriverApplication.getTopActivity();
                        // Without a top BaseActivity no dialog is shown, but timing has already
                        // been stopped above.
                        if (topActivity == null) {
                            return;
                        }
                        CustomDialog dialog = new CustomDialog(topActivity);
                        dialog.setTipTitle("小乔提醒");
                        // THREE_CLASS_HOUR is counted in seconds like totalTime, so dividing by 60
                        // gives the minutes shown.
                        dialog.setTipContent("您的学习时间已达 " + FloatTimerBean.THREE_CLASS_HOUR / 60 + " 分钟，为了保证学时有效,请及时签退");
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setLeftBtn(false);
                        dialog.setRightBtn("签退");
                        // The single button signs out through the photo flow with isMiniSign
                        // false; back and outside touches do not cancel this dialog.
                        dialog.setRightListener((View.OnClickListener) v -> {
                            takePhoto(false);
                            dialog.dismiss();
                        });
                        // Restores isShowPauseDialogDismiss on any dismissal; initView checks this
                        // flag before re-showing the face-confirm dialog.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                DriverApplication.isShowPauseDialogDismiss = true;
                            }
                        });
                        dialog.show();
                    } else if (FloatTimerBean.totalTime >= FloatTimerBean.todayRemainTime) {
                        FloatTimerBean.isTiming = false;
                        DriverApplication.isShowPauseDialogDismiss = false;
                        EventBus.getDefault().post(new EB_PlayVideo());
                        outFullScreen();
                        FloatTimerBean.showTimeLimitedDialog(DriverApplication.getTopActivity(), 2,
                                v -> takePhoto(false));
                    } else {
                        // 是否要随机拍照
                        if (FloatTimerBean.IS_RANDOM_TAKE_PHOTO == 1) {
                            // totalTime counts seconds (getTimeText divides by 3600 for hours), so
                            // a multiple of 900 comes every 15 minutes, as the dialog text states:
                            // at 900, 1800 or 2700 timing pauses, isInteractTime is set and the
                            // face-confirm dialog opens.
                            if (FloatTimerBean.totalTime % 900 == 0) {
                                float_button_time.post(() -> {
                                });

                                FloatTimerBean.isTiming = false;
                                DriverApplication.isShowPauseDialogDismiss = false;
                                FloatTimerBean.isInteractTime = true;
                                EventBus.getDefault().post(new EB_PlayVideo());
                                outFullScreen();
                                interactTime();

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * 初始化状态
     */
    void init(Context context) {
        // Only sets up dragging; view lookups and receiver registration happen in initView on
        // attach.
        this.mContext = context;
        // A sensitivity of 1f keeps the helper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            // Only floatingView can be dragged; touches on any other child are not captured.
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child == floatingView;
            }

            // Keeps the child fully inside horizontally: with a 1080 px wide parent and a 160 px
            // child, a requested left of 1000 becomes 920 and a left of -20 becomes 0.
            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                if (left > getWidth() - child.getMeasuredWidth()) {//右侧边
                    left = getWidth() - child.getMeasuredWidth();
                } else if (left < 0) {//左侧边
                    left = 0;
                }
                return left;
            }

            // Same clamp vertically, against the bottom edge and the top.
            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                if (top > getHeight() - child.getMeasuredHeight()) {//底部
                    top = getHeight() - child.getMeasuredHeight();
                } else if (top < 0) {//顶部
                    top = 0;
                }
                return top;
            }

            // A positive range lets the helper capture a drag even when the press lands on the
            // clickable button; it equals the free horizontal space.
            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }

            // Saves again when a released drag starts settling.
            @Override
            public void onViewDragStateChanged(int state) {
                super.onViewDragStateChanged(state);
                if (state == ViewDragHelper.STATE_SETTLING) {
                    savePosition();
                }
            }

            // Saves on every move because onLayout calls refreshPosition, which reads the stored
            // coordinates; without this, any layout pass during a drag, such as one after a label
            // change, would snap the button back to the old spot.
            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                savePosition();
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        // floatingView is looked up on every attach, while the button and its labels are found
        // only the first time.
        floatingView = findViewById(R.id.float_view_ll);
        if (floatingBtn == null) {
            floatingBtn = findViewById(R.id.float_view);
            float_button_title = findViewById(R.id.float_button_title);
            float_button_time = findViewById(R.id.float_button_time);
        }

        // Fixes the button at 80 x 80 dp and its parent at 80 dp wide by 120 dp tall, whatever the
        // layout set.
        ViewGroup.LayoutParams params = floatingBtn.getLayoutParams();
        params.height = dp2px(getContext(), 80);
        params.width = dp2px(getContext(), 80);
        floatingBtn.setLayoutParams(params);


        ViewGroup.LayoutParams floatingViewLayoutParams = ((ViewGroup) floatingBtn.getParent()).getLayoutParams();
        floatingViewLayoutParams.height = dp2px(getContext(), 120);
        floatingViewLayoutParams.width = dp2px(getContext(), 80);
        ((ViewGroup) floatingBtn.getParent()).setLayoutParams(floatingViewLayoutParams);

        // A new receiver is registered on each attach and unregistered on detach, so one is live
        // while the view is attached.
        timerReceiver = getTimerReceiver();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(timerReceiver, FloatTimerReceiverFilter.getInstance());
        // Sets the labels at once from the shared state, since the receiver only updates them on
        // the next tick.
        if (FloatTimerBean.totalTime > 0) {
            float_button_title.setText("点击签退");
            float_button_time.setText(getTimeText());
            float_button_time.setVisibility(VISIBLE);
        } else {
            toDefault();
        }
        // 单击事件
        floatingBtn.setOnClickListener((View.OnClickListener) v -> {
            BaseActivity topActivity = DriverApplication.getTopActivity();

            Log.i("当前视图", "; getContext() = " + getContext().getClass().getSimpleName());
            if (topActivity != null) {
                loadingDialog = new LoadingDialog(topActivity);
                loadingDialog.setMessage("请稍后...");
            }else if (FloatTimerBean.totalTime > 0){
                Tool.postCatchException("签退失败", "当前所在视图为 = " + getContext().getClass().getSimpleName());
            }
            floatingBtnSwitch();
        });
        // 计时中且确认框未关闭时，重新弹出人脸确认
        if (FloatTimerBean.IS_RANDOM_TAKE_PHOTO == 1) {
            if (!DriverApplication.isShowPauseDialogDismiss && FloatTimerBean.totalTime > 0 && !Tool.getInstance().isEmpty(SharedPreferencesUtils.get("InteractQuestion", ""))) {
                FloatTimerBean.isTiming = false;
                EventBus.getDefault().post(new EB_PlayVideo());
                outFullScreen();
                DriverApplication.isShowPauseDialogDismiss = false;
                FloatTimerBean.isInteractTime = true;
                interactTime();
            }
        }
    }

    /**
     * 退出全屏
     */
    private void outFullScreen() {
        // CC_VIDEO selects which player's isFullScreen flag is checked; EB_CloseFullScreen is
        // posted only when that player is full screen.
        if (DriverApplication.CC_VIDEO) {
            if (CCVideoDetailActivity.isFullScreen) {
                EventBus.getDefault().post(new EB_CloseFullScreen());
            }
        } else {
            if (VideoDetailActivity.isFullScreen) {
                EventBus.getDefault().post(new EB_CloseFullScreen());
            }
        }
    }

    /**
     * 弹出人脸确认框
     */
    public void interactTime() {
        // The tick and reattach paths both call this; it shows the face-confirm dialog.
        showLearningCertDialog();
    }

    /**
     * 初始化View的位置
     */
    public void refreshPosition() {
        // Returns early until initView has looked up floatingView.
        if (floatingView == null) {
            return;
        }
        // Coordinates are stored as strings by savePosition and parsed back here; "-1" is the
        // default when nothing is saved.
        float x = Float.valueOf(SharedPreferencesUtils.get("KEY_FLOATING_X", "-1"));
        float y = Float.valueOf(SharedPreferencesUtils.get("KEY_FLOATING_Y", "-1"));
        // 如果没保存过位置，则初始在右下角
        if (x == -1 && y == -1) {
            x = getMeasuredWidth() - floatingView.getMeasuredWidth();    //距离右侧
            y = getMeasuredHeight() - floatingView.getMeasuredHeight() - 150;
        }
        // Clamps the saved point to the current size, so a position stored under larger dimensions
        // still lands fully visible.
        if (floatingView.getMeasuredWidth() + x > getMeasuredWidth()) {
            x = getMeasuredWidth() - floatingView.getMeasuredWidth();
        } else if (x < 0) {
            x = 0;
        }
        if (floatingView.getMeasuredHeight() + y > getMeasuredHeight()) {
            y = getMeasuredHeight() - floatingView.getMeasuredHeight();
        } else if (y < 0) {
            y = 0;
        }
        // Runs after super.onLayout, so this saved position replaces the FrameLayout placement of
        // floatingView.
        floatingView.layout((int) x, (int) y, (int) x + floatingView.getMeasuredWidth(), (int) y + floatingView.getMeasuredHeight());
    }

    /**
     * Stores getX and getY, which include translation, as strings; called on every drag move, on
     * settling and on detach, and expects initView to have set floatingView.
     */
    void savePosition() {
        float x = floatingView.getX();           //离 parent 的距离
        float y = floatingView.getY();
        SharedPreferencesUtils.put("KEY_FLOATING_X", String.valueOf(x));
        SharedPreferencesUtils.put("KEY_FLOATING_Y", String.valueOf(y));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true so this layout keeps receiving the rest of the gesture after intercepting
        // it.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // refreshPosition runs after every layout so the button keeps its saved spot.
        super.onLayout(changed, left, top, right, bottom);
        refreshPosition();
    }

    @Override
    protected void onAttachedToWindow() {
        // initView registers the receiver and wires the click here, matching the unregister in
        // onDetachedFromWindow.
        super.onAttachedToWindow();
        initView();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Saves before unregistering, so the next attach restores this position.
        savePosition();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(timerReceiver);
        super.onDetachedFromWindow();
    }

    /**
     * Hands off to BaseActivity.toPhoto; the sign-in path passes isMiniSign true, the sign-out
     * paths pass false.
     */
    public void takePhoto(boolean isMiniSign) {
        ((BaseActivity) mContext).toPhoto(false, isMiniSign, null);
    }

    public void toDefault() {
        // Does nothing until initView has found both labels.
        if (float_button_title == null || float_button_time == null) return;
        float_button_title.setText("点击计时");
        float_button_time.setVisibility(GONE);
        float_button_time.setText(" 00:00:00 ");
    }

    /**
     * Splits totalTime seconds into zero-padded fields: 3725 gives 3725/3600 = 1 hour "01", and
     * the remainder 125 gives 2 minutes "02" and 5 seconds "05", so "01:02:05". Hours above 99
     * print with more digits.
     */
    private String getTimeText() {

        String hour = FloatTimerBean.totalTime / 3600 < 10 ? "0" + FloatTimerBean.totalTime / 3600 : FloatTimerBean.totalTime / 3600 + "";

        int i = FloatTimerBean.totalTime % 3600;

        String min = i / 60 < 10 ? "0" + i / 60 : i / 60 + "";
        String second = i % 60 < 10 ? "0" + i % 60 : i % 60 + "";
        return hour + ":" + min + ":" + second;
    }

    /**
     * 计时签到或签退
     */
    private void how_to() {
        // A previous session still needing sign-out, per Tool.isHaveNotSignOutTime, with no
        // running time hands control to the activity's sign-out dialog before anything else.
        if (Tool.isHaveNotSignOutTime(mContext) && FloatTimerBean.totalTime == 0) {
            ((BaseFloatViewActivity) mContext).showSignOutDialog();
            return;
        }
        // Not timing yet: sign-in goes through the mini program notice dialog when isPlatMiniSign
        // is true (also the default when never stored), otherwise straight to the photo flow.
        if (FloatTimerBean.totalTime <= 0) {
            if (SharedPreferencesUtils.get("isPlatMiniSign", true)) {
                CustomDialog customDialog = new CustomDialog(mContext);
                customDialog.setTipTitle("小乔提醒");
                customDialog.setCancelable(false);
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.setTipContent("即将跳转到微信小程序进行身份识别，请勿使用微信分身。");
                customDialog.setLeftBtn(false);
                customDialog.setRightBtn("确定");
                customDialog.showIVCloseDialog();
                customDialog.setIV_close_dialog_Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                customDialog.setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpMiniUtils.jump(mContext);
                        customDialog.dismiss();
                    }
                });
                customDialog.show();
            } else {
                takePhoto(true);
            }
        } else if (FloatTimerBean.totalTime > 10 * 60) {
            FloatTimerBean.isTiming = false;
            DriverApplication.isShowPauseDialogDismiss = false;
            EventBus.getDefault().post(new EB_PlayVideo(false));
            Context topActivity = DriverApplication.getTopActivity();
            if (topActivity == null) topActivity = getContext();

            CustomDialog customDialog = new CustomDialog(topActivity);
            customDialog.setCancelable(false);
            customDialog.setTipTitle("小乔提醒");
            View.OnClickListener continueListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FloatTimerBean.isTiming = true;
                    DriverApplication.isShowPauseDialogDismiss = true;
                    EventBus.getDefault().post(new EB_PlayVideo(true));
                    customDialog.dismiss();
                }
            };

            View.OnClickListener stopListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    takePhoto(false);
                    customDialog.dismiss();
                    DriverApplication.isShowPauseDialogDismiss = true;
                }
            };
            // With under 10 minutes of today's allowance left after this session, the warning
            // variant puts sign-out on the left; for example todayRemainTime 1200 and totalTime
            // 700 leave 500, under 600. Otherwise the plain confirm puts stop on the right. Either
            // continue button resumes timing and video.
            if (FloatTimerBean.todayRemainTime - FloatTimerBean.totalTime < 10 * 60) {
                customDialog.setTipContent("您今日累计学时未满 " + FloatTimerBean.THREE_CLASS_HOUR / 60 + " 分钟，请继续计时;如需签退，今日无法再次计时。");
                customDialog.setLeftBtn("签退");
                customDialog.setRightBtn("继续学习");
                customDialog.setLeftListener(stopListener);
                customDialog.setRightListener(continueListener);
            } else {
                customDialog.setTipContent("确定要停止计时吗？");
                customDialog.setLeftBtn("取消");
                customDialog.setRightBtn("确定");
                customDialog.setLeftListener(continueListener);
                customDialog.setRightListener(stopListener);
            }
            customDialog.show();
        } else {
            FloatTimerBean.isTiming = false;
            DriverApplication.isShowPauseDialogDismiss = false;
            EventBus.getDefault().post(new EB_PlayVideo(false));
            Context topActivity = DriverApplication.getTopActivity();
            if (topActivity == null) topActivity = getContext();
            CustomDialog customDialog = new CustomDialog(topActivity);
            customDialog.setCancelable(false);
            customDialog.setTipTitle("小乔提醒");
            customDialog.setTipContent("本次学习时长未满10分钟，若现在签退则此次计时无效，是否继续签退？");
            customDialog.setLeftBtn("取消");
            customDialog.setRightBtn("确定");
            customDialog.setLeftListener(v -> {
                        customDialog.dismiss();
                        FloatTimerBean.isTiming = true;
                        DriverApplication.isShowPauseDialogDismiss = true;
                        EventBus.getDefault().post(new EB_PlayVideo(true));
                    }
            );
            customDialog.setRightListener(v -> {
                        customDialog.dismiss();
                        DriverApplication.isShowPauseDialogDismiss = true;
                        EventBus.getDefault().post(new EB_PlayVideo(true));
                        FloatTimerBean.clearTime();
                        AbToastUtil.showToast(mContext, "签退成功");
                        ((BaseFloatViewActivity) mContext).getDragger().refresh();
                    }
            );
            customDialog.show();
        }
    }

    /**
     * Stores the dialog in FloatTimerBean.interactDialog so other code can reach it while open;
     * its only button calls toPhoto(4) on mContext and does not dismiss it here.
     */
    public void showLearningCertDialog() {
        Context topActivity = DriverApplication.getTopActivity();
        if (topActivity == null) topActivity = getContext();
        CustomDialog dialog = new CustomDialog(topActivity);
        FloatTimerBean.interactDialog = dialog;
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTipTitle("小乔提醒");
        dialog.setTipContent("您已学习15分钟，需要进一步进行人脸确认");
        dialog.setLeftBtn(false);
        dialog.setRightBtn("确定");
        dialog.setRightListener((View.OnClickListener) v -> {
            ((BaseActivity) mContext).toPhoto(4);
        });
        dialog.show();
    }


    /**
     * Posts the subject type (default "1") and stores isPlatMiniSign and timing_PreDay_Period from
     * the data object before the code is checked. Codes 200, 1401 and 1402 all cache islearn as
     * "1", so later clicks skip this request, then continue to how_to; 1212 opens the fee dialog
     * and other codes toast the server message.
     */
    private void doDetailConnect() {
        Map<String, String> params = new HashMap<>();
        params.put("subject_type", SharedPreferencesUtils.get("subjectType", "1"));
        HttpUtils.post(HttpUrl.getInstance().IS_LEARN, "判断是否允许学习", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                JSONObject jsonObject = response.optJSONObject("data");
                if (jsonObject != null) {
                    SharedPreferencesUtils.put("isPlatMiniSign", jsonObject.optInt("isPlatMiniSign") == 1);
                    FloatTimerBean.timing_PreDay_Period = jsonObject.optInt("timingPreDayPeriod");
                }
                // Dismissed before branching so the loading dialog does not stay over the dialogs
                // how_to opens.
                loadingDialogDismiss();
                if (response.optInt("code") == 200) {
                    SharedPreferencesUtils.put("islearn", "1");
                    how_to();
                } else if (response.optInt("code") == 1401) {
                    SharedPreferencesUtils.put("islearn", "1");
                    how_to();
                } else if (response.optInt("code") == 1402) {
                    SharedPreferencesUtils.put("islearn", "1");
                    how_to();
                } else if (response.optInt("code") == 1212) {
                    ((BaseFloatViewActivity) getContext()).showPayFeesDialog();
                } else {
                    AbToastUtil.showToast(getContext(), response.optString("message"));
                }
            }

            @Override
            public void onError(Exception error) {
                loadingDialogDismiss();
            }
        });
    }

    /**
     * The question currently shown; replaced after each wrong answer and read by the confirm
     * listener to check the next answer.
     */
    InteractQuestionBean bean;

    /**
     * 获取计时互动题目并弹框
     */
    private void getInteractQuestion() {

        // On success, caches the raw question array under InteractQuestion, which initView checks
        // on reattach, then parses it and shows a random question.
        HttpUtils.get(HttpUrl.getInstance().INTERACT_QUESTION, "计时互动题目", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                if (response.optInt("code") == 200) {
                    SharedPreferencesUtils.put("InteractQuestion", response.optJSONArray("data").toString());
                    List<InteractQuestionBean> dataArray = AbJsonUtil.fromJson(response.optJSONArray("data").toString(), new TypeToken<List<InteractQuestionBean>>() {
                    });
                    showQuestionDialog(dataArray);
                } else {
                    AbToastUtil.showToast(mContext, response.optString("message"));
                }
            }

            @Override
            public void onError(Exception error) {

            }
        });
    }

    /**
     * Picks a random question; an empty list makes nextInt throw IllegalArgumentException. Answers
     * are compared with the stored one ignoring case. FloatTimerBean.frequency counts tries left:
     * from 3, the first two wrong answers report the mistake and show a new random question, which
     * may repeat; the third clears the time, resets the count to 3 and resumes the video. A
     * correct answer resets it to 3 and resumes timing.
     */
    private void showQuestionDialog(List<InteractQuestionBean> dataArray) {
        int index = new Random().nextInt(dataArray.size());
        bean = dataArray.get(index);
        BaseActivity topActivity = DriverApplication.getTopActivity();
        if (topActivity != null) {
            CustomDialog dialog = new CustomDialog(topActivity);
            dialog.setTipTitle(bean.getQuestion());
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setTipContent("为了保证您的有效学时，请认真回答问题");
            dialog.setTipContentColor(getResources().getColor(R.color.C20));
            dialog.showEditText();
            dialog.setLeftBtn(false);
            dialog.setRightBtn("确定");
            dialog.setRightListener((View.OnClickListener) v -> {
                String editTextValue = dialog.getEditTextValue();
                // Empty input only shows a toast and keeps the dialog open without using up a try.
                if (TextUtils.isEmpty(editTextValue)) {
                    AbToastUtil.showToast(mContext, "答案不能为空!");
                    return;
                }
                if (!editTextValue.equalsIgnoreCase(bean.getAnswer())) {
                    FloatTimerBean.frequency--;
                    if (FloatTimerBean.frequency > 0) {
                        Map<String, String> dd = new HashMap<>();
                        dd.put("题目", bean.getQuestion());
                        dd.put("正确答案", bean.getAnswer());
                        dd.put("用户答案", editTextValue);
                        Tool.getInstance().sendFeedBackToBugTags("计时互动答案错误", dd, null);
                        dialog.clearEditTextValue();
                        AbToastUtil.showToast(mContext, "答案错误，您还剩" + FloatTimerBean.frequency + "次机会,三次答错，本次计时将清空");
                        int index1 = new Random().nextInt(dataArray.size());
                        bean = dataArray.get(index1);
                        dialog.setTipTitle(bean.getQuestion());
                    } else {
                        FloatTimerBean.frequency = 3;
                        AbToastUtil.showToast(mContext, "您三次答题机会已用完，本次答题计时被清空");
                        SharedPreferencesUtils.put("LearnRandomNum", "");
                        FloatTimerBean.clearTime();
                        ((BaseFloatViewActivity) DriverApplication.getTopActivity()).getDragger().refresh();
                        DriverApplication.isShowPauseDialogDismiss = true;
                        EventBus.getDefault().post(new EB_PlayVideo(true));
                        dialog.dismiss();
                    }
                    return;
                }
                FloatTimerBean.isTiming = true;
                FloatTimerBean.frequency = 3;
                AbToastUtil.showToast(mContext, "回答正确!");
                DriverApplication.isShowPauseDialogDismiss = true;
                dialog.dismiss();
                EventBus.getDefault().post(new EB_PlayVideo(true));

            });
            dialog.show();
        }
    }

    /**
     * Dismisses only when created and showing, so calling it twice or before any click does
     * nothing.
     */
    public void loadingDialogDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The first button only closes the dialog; the second closes it and opens
     * RegisterExamAuthActivity from this view's context.
     */
    public void jumpToRegisterExamAuth() {
        Context topActivity = DriverApplication.getTopActivity();
        if (topActivity == null) topActivity = getContext();
        BackToLoginAtyDialog mpassDialog = new BackToLoginAtyDialog(topActivity);
        mpassDialog.setCountTimeUnPassStyle(v -> {
            mpassDialog.dismiss();
        }, v -> {
            mpassDialog.dismiss();
            getContext().startActivity(new Intent(getContext(), RegisterExamAuthActivity.class));
        });

        mpassDialog.show();
    }
}

/*
 * A shared base for the app's screens. On creation it binds views, registers with EventBus, caches
 * values from shared preferences, sets up the database helper and the loading dialog, and records
 * the screen size; it refreshes the cached values on each resume and tears everything down on
 * destroy. Ad taps are routed to a target screen either directly or after a network lookup of
 * goods or package details. Face capture is a two-step hand-off: a toPhoto overload stores an
 * action mode and its extras in fields, the permission check runs, and startPhoto reads those
 * fields to build the CameraActivity intent. EventBus handlers react to session expiry, network
 * changes and missing-photo notices through one static dialog shown on the top activity.
 */
package com.brilavio.driverschool.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.brilavio.driverschool.bean.AdBean;
import com.brilavio.driverschool.bean.BannerBean;
import com.brilavio.driverschool.bean.EB_HttpNotPhoto;
import com.brilavio.driverschool.bean.EB_NetChange;
import com.brilavio.driverschool.bean.EB_PauseTime;
import com.brilavio.driverschool.bean.EB_PlayVideo;
import com.brilavio.driverschool.bean.EB_ShowOutOfDataDialog;
import com.brilavio.driverschool.bean.InteractQuestionBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.bean.VipPackageDetailsBean;
import com.brilavio.driverschool.bean.VipQuestionsDetailBean;
import com.brilavio.driverschool.databaseutils.DataBaseUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.login.LoginActivity;
import com.brilavio.driverschool.maininterface.activity.mine.GetCouponActivity;
import com.brilavio.driverschool.maininterface.activity.mine.RegisterExamAuthResultActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipGoodsDetailsActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipGoodsListActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipPackageDetailsActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipPackageInfoActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipQuestionSkillActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipQuestionsStartActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipVideoPackageActivity;
import com.brilavio.driverschool.maininterface.activity.practice.CameraActivity;
import com.brilavio.driverschool.maininterface.activity.practice.StartRealTestActivity;
import com.brilavio.driverschool.maininterface.activity.practice.WebViewActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipExamActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipQuestionsActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipVideoDetailsActivity;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.PermissionUtils;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.LoadingDialog;
import com.brilavio.driverschool.view.dialog.CustomDialog;
import com.brilavio.driverschool.view.dialog.PrivacyApplyDialog;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends FragmentActivity {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder mUnbinder;
    /**
     * Always this activity, set in onCreate. Dialogs and HTTP callbacks use it as their context,
     * and the instanceof check in questionADStart depends on it being the concrete subclass.
     */
    protected BaseActivity context;
    /**
     * Becomes true only after super.onDestroy has run; subclasses read it through isDestroy().
     */
    private boolean isDestroy = false;
    /**
     * True between onResume and onPause. The expiry handler forwards to the top activity only
     * while this is true for it.
     */
    protected boolean isShow = false;

    public LoadingDialog loadingDialog;
    /**
     * subjectType (default "1"), userID and authStatus are snapshots of shared preferences. They
     * are read in onCreate and read again on every onResume, so a change made on another screen
     * appears when this one resumes.
     */
    public String subjectType;
    public String userID;
    public String authStatus;
    public DataBaseUtil mDataBaseUtil;
    /**
     * Screen size in pixels, taken from the display metrics once in onCreate.
     */
    public int screenWidth;
    public int screenHeight;

    public InteractQuestionBean bean;    //当前宫格题

    public static String VIDEO_PLAY_PLATFORM = "aliPlayer";

    /**
     * 定义跳去答题界面的code，用于回传
     */
    protected static final int FOR_FACE_CHECK = 10;         //去刷脸、免费模拟考试
    /**
     * Used as the request code when the expiry dialog opens the login screen, so onActivityResult
     * in a subclass can tell that result apart.
     */
    protected static final int REQUEST_LOGIN = 11;          //去登录

    /**
     * Static, so every BaseActivity shares one dialog reference. Both the expiry path and the
     * missing-photo handler replace it with a new dialog built on the current top activity. The
     * missing-photo handler also checks isShowing on it, so a second copy is not stacked.
     */
    @SuppressLint("StaticFieldLeak")
    public static CustomDialog outOfDataDialog;
    private BaseActivity lastActivity;          //用多个activity同时请求接口，toke失效时可能会同时弹出多个弹框，所以记录弹出对话框的activity，只在没弹框的时候执行请求
    /**
     * The value is in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    public static int HOURS_24 = 86400000;      //24小时

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mUnbinder = ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        subjectType = SharedPreferencesUtils.get("subjectType", "1");
        userID = SharedPreferencesUtils.get("userID", "");
        authStatus = SharedPreferencesUtils.get("authStatus","");
        mDataBaseUtil = DataBaseUtil.getInstance(this);
        // Adds the activity to the application-wide list that getTopActivity and isEmpty read;
        // onDestroy removes it again.
        DriverApplication.addActivity(this);
        // One loading dialog per activity; showLoadingDialog and dismissLoadingDialog reuse it.
        loadingDialog = new LoadingDialog(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * Writes nothing to outState and skips the superclass call, so no view or fragment state is
     * saved from here. A subclass that needs state across recreation must do that itself.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
        // Reloaded on every resume so that a login, logout or subject change made on another
        // screen is picked up.
        subjectType = SharedPreferencesUtils.get("subjectType", "1");
        userID = SharedPreferencesUtils.get("userID", "");
        authStatus = SharedPreferencesUtils.get("authStatus","");
        FloatTimerBean.initPageTag(this);
        // onCreate adds the activity only once. If the application list has been emptied since,
        // the activity is put back here, so the list is not empty while this screen is visible.
        if (DriverApplication.isEmpty()) {
            Log.i("当前视图", "DriverApplication.isEmpty()");
            DriverApplication.addActivity(this);
        }
        //友盟统计开始
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        // Cleared before the superclass pause, so expiry events that arrive while paused are not
        // forwarded to this activity.
        isShow = false;
        super.onPause();
        //友盟统计结束
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    protected String getTag(){
        // The same simple class name that the Umeng page tracking uses.
        return getClass().getSimpleName();
    }

    @Override
    protected void onDestroy() {
        // ButterKnife's unbind throws IllegalStateException once the bindings are already cleared.
        // The exception is caught so the rest of the teardown still runs.
        try {
            mUnbinder.unbind();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Unregistering stops the bus from delivering events to an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        DriverApplication.removeActivity(this);
        // Dismissing a dialog that is still showing before the window goes away avoids leaking its
        // window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        isDestroy = true;
    }

    /**
     * 判断两个Activity是否相同
     *
     * @param activity
     * @return
     */
    public boolean equals(Activity activity) {
        // Compares class names only, so any two instances of the same class count as equal. This
        // overloads equals rather than overriding equals(Object), and a null argument throws
        // NullPointerException.
        return getClass().getName().equals(activity.getClass().getName());
    }

    @Override
    public void finish() {
        super.finish();
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    public int getType() {
        // Reads the int extra "type" and returns 0 when it is absent. Launchers in this class set
        // it to 1 for the web view, 4 for a bought video package and 5 for some video details.
        return getIntent().getIntExtra("type", 0);
    }

    /**
     * 设置沉浸式状态栏
     */
    protected void setStatusBarTransparent() {
        int version = android.os.Build.VERSION.SDK_INT;
        // On API 21 and later, the layout extends under the status bar, which is drawn
        // transparent. On API 19–20 only the translucent flag is set, and below 19 nothing
        // changes.
        if (version >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (version >= 19) { //19 为4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down finishes the screen. Every other key returns false without calling
        // super.onKeyDown, so the default Activity handling in that method does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * Each launcher wraps the target class in an explicit Intent. The Bundle variants copy the
     * bundle's extras into it, and the ForResult variants pass the request code on so the result
     * comes back to onActivityResult.
     */
    public void startActivity(Class cl2) {
        Intent intent = new Intent(this, cl2);
        startActivity(intent);
    }

    public void startActivity(Bundle bundle, Class cl2) {
        Intent intent = new Intent(this, cl2);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityForResult(Class cl2, int requestCode) {
        Intent intent = new Intent(this, cl2);
        startActivityForResult(intent, requestCode);
    }

    public void startActivityForResult(Bundle bundle, Class cl2, int requestCode) {
        Intent intent = new Intent(this, cl2);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void showLoadingDialog() {
        // The message is reset to the same text on every call; nothing happens if the dialog is
        // null.
        if (loadingDialog != null) {
            loadingDialog.setMessage("加载中...");
            loadingDialog.show();
        }
    }

    private int action;//执行方式  0不签退放水回拍 1不签退放水不回拍  2签退放水  3签退不放水
    /**
     * These fields carry data from a toPhoto overload to startPhoto, which reads them only after
     * the permission check passes. They are never cleared, so values from an earlier call stay
     * until another call overwrites them.
     */
    private boolean isSwitching;
    private boolean isStart;
    private String platform_stu_id;  //钛度平台学生ID
    private String subType;   //练习方式ID

    public void toPhoto() {
        // Mode 0 with no extra fields. isFace is true, so startPhoto runs once permissions are
        // granted; when the check returns false, this call opens no camera screen.
        this.action = 0;
        checkCameraAndRWPermission(true);
    }

    /**
     * 去刷脸
     *
     * @param action 执行方式
     */
    public void toPhoto(int action) {
        // Stores the caller's mode as given. startPhoto passes any value other than 1 and 2
        // straight through as the "action" extra.
        this.action = action;
        checkCameraAndRWPermission(true);
    }

    /**
     * 去刷脸
     *
     * @param isSwitching     答题页是否正在切题
     * @param isStart         答题页是否刚开始
     * @param sub_type_number 答题方式
     */
    public void toPhoto(boolean isSwitching, boolean isStart, String sub_type_number) {
        // Mode 1 makes startPhoto send isSwitching, isStart and sub_type instead of an "action"
        // extra.
        this.action = 1;
        this.isStart = isStart;
        this.isSwitching = isSwitching;
        this.subType = sub_type_number;
        checkCameraAndRWPermission(true);
    }

    public void toPhoto(String platform_stu_id) {
        // Mode 2 makes startPhoto send the action together with this student id.
        this.action = 2;
        this.platform_stu_id = platform_stu_id;
        checkCameraAndRWPermission(true);
    }


    /**
     * 判断用户是否已经登录
     *
     * @return true登录了, false未登录
     */
    public boolean isLogin() {
        // Reads the preference directly rather than the cached userID field, so a login since the
        // last resume is seen. Any non-empty id counts as logged in.
        if (TextUtils.isEmpty(SharedPreferencesUtils.get("userID", ""))) {
            return false;
        } else {
            return true;
        }
    }

    public boolean checkLogin() {
        // When logged out, this opens the login screen and returns false, so the caller should
        // stop its action.
        if (isLogin()) {
            return true;
        } else {
            startActivity(LoginActivity.class);
        }
        return false;
    }

    /**
     * 跳转登录页面
     */
    public void toLogin() {
        // Logs the calling screen's class name before opening the login screen.
        Log.i("谁调用了", getClass().getSimpleName());
        startActivity(LoginActivity.class);

    }

    public boolean isLearn() {
        boolean isUserLearnState = SharedPreferencesUtils.get("is_learn", false);
        // True when the application-wide CC_VIDEO flag is set or the "is_learn" preference is
        // true; the preference defaults to false.
        return DriverApplication.CC_VIDEO || isUserLearnState;
    }

    public void loadGoUpADData() {
        // Only starts VipQuestionsActivity; no request is made here.
        Intent intent1 = new Intent(this, VipQuestionsActivity.class);
        startActivity(intent1);

    }

    /**
     * 过期提示
     *
     * @param message
     */
    public void showOutOfDataDialog(final EB_ShowOutOfDataDialog message) {
        //token失效时，多个线程请求接口，避免同时出现多个弹框
        if ((lastActivity == null || !lastActivity.equals(DriverApplication.getTopActivity())) && message.getCode() == -1) {
            // Acts only when the code is -1 and no dialog is recorded for the current top
            // activity. The check uses the class-name equals overload. For example, two expiry
            // events while the same screen is on top: the first records lastActivity and shows the
            // dialog, and the second finds lastActivity equal to the top activity and does
            // nothing.
            lastActivity = DriverApplication.getTopActivity();
            dismissLoadingDialog();
            // The dialog is built on the top activity, not necessarily on this one, and is not
            // cancelable by back press or an outside touch.
            outOfDataDialog = new CustomDialog(lastActivity);
            outOfDataDialog.setTipTitle("小乔提醒");
            outOfDataDialog.setTipContent(message.getMessage());
            outOfDataDialog.setLeftBtn(false);
            outOfDataDialog.setCancelable(false);
            outOfDataDialog.setCanceledOnTouchOutside(false);
            outOfDataDialog.setRightBtn("确定");
            outOfDataDialog.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    outOfDataDialog.dismiss();
                    // Clearing lastActivity lets a later expiry event show a new dialog.
                    lastActivity = null;
                    Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                    // Login opens for REQUEST_LOGIN with the tokenAbnormality flag. Every screen
                    // except MainTabActivity then closes itself.
                    intent.putExtra("tokenAbnormality", true);
                    startActivityForResult(intent, REQUEST_LOGIN);
                    if (!(BaseActivity.this instanceof MainTabActivity)) {
                        finish();
                    }
                }
            });
            // Shown only while some activity is on top and the dialog is not already visible.
            if (DriverApplication.getTopActivity() != null && !outOfDataDialog.isShowing()) {
                outOfDataDialog.show();
            }
        }
    }

    /**
     * Every registered BaseActivity receives this event on the main thread. Each one clears the
     * timer and the session, posts a pause, and forwards to the top activity if it is visible.
     * With three live screens, showOutOfDataDialog is called on the top one up to three times, and
     * the lastActivity check inside lets only the first call show the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_ShowOutOfDataDialog message) {
        try {
            FloatTimerBean.clearTime();
            DriverApplication.showOutOfDataDialog = false;
            DriverApplication.clearSession();
            EventBus.getDefault().post(new EB_PauseTime(true));
            BaseActivity topActivity = DriverApplication.getTopActivity();
            if (topActivity != null) {
                if(topActivity.isShow)
                    topActivity.showOutOfDataDialog(message);
            }
        }catch (Exception e){
            // Any exception from these steps is printed and swallowed, so the handler returns
            // normally.
            e.printStackTrace();
        }

    }

    public boolean checkCameraAndRWPermission(boolean isFace) {
        // Fills in the default title and explanation text for camera and storage access.
        return checkCameraAndRWPermission(isFace, "拍照和文件存储权限", "用于在拍照、添加、制作、上传、发布、分享、下载、搜索、识别图片和视频等场景中读取和写入相册和文件内容");
    }

    public boolean checkCameraAndRWPermission(boolean isFace, String title, String content) {
        // The first call in a session flips the session flag. If permissions are missing, an
        // explanation dialog whose confirm button starts the system request is shown, and the call
        // returns false. Example: the first call without permission shows the dialog; a second
        // call still without permission goes to the app settings screen instead.
        if (DriverApplication.getSession().getBoolean("IS_CAMERA_PERMISSION", true)) {
            DriverApplication.getSession().putBoolean("IS_CAMERA_PERMISSION", false);
            if (!PermissionUtils.checkReadWriteAndCamera(this)) {
                showPermissionDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionUtils.requestReadWriteAndCamera(BaseActivity.this);
                    }
                }, title, content);
                return false;
            }
        }

        String[] permissionsRequestCamera = {Tool.CAMERA_PERMISSION, Tool.WRITE_PERMISSION, Tool.READ_PERMISSION};
        // This is reached on later calls, or on the first call when all three permissions are
        // already granted. If they are granted, a face request goes straight to the camera screen.
        boolean hasPermission = Tool.getInstance().selfPermissionGranted(this, permissionsRequestCamera);
        if (hasPermission) {
            if (isFace) {
                startPhoto();
            }
            return true;
        } else {
            // 跳转到权限设置界面
            Tool.getInstance().getAppDetailSettingIntent(this, title, content);
            return false;
        }
    }

    public boolean checkRWPermission() {
        // The same once-per-session pattern as the camera check, with its own session flag and
        // only the two storage permissions; it never starts the camera.
        if (DriverApplication.getSession().getBoolean("IS_RW_PERMISSION", true)) {
            DriverApplication.getSession().putBoolean("IS_RW_PERMISSION", false);
            if (!PermissionUtils.checkReadWrite(this)) {
                showPermissionDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionUtils.requestReadWrite(BaseActivity.this);
                    }
                }, "文件存储权限", "用于APP新版本自测更新等场景中读取和写入文件内容");
                return false;
            }
        }
        String[] permissionsRequestCamera = {Tool.WRITE_PERMISSION, Tool.READ_PERMISSION};
        boolean hasPermission = Tool.getInstance().selfPermissionGranted(this, permissionsRequestCamera);
        if (hasPermission) {
            return true;
        } else {
            // 跳转到权限设置界面
            Tool.getInstance().getAppDetailSettingIntent(this, "文件存储权限", "用于APP新版本自测更新等场景中读取和写入文件内容");
            return false;
        }
    }

    private void showPermissionDialog(final View.OnClickListener onClickListener, String title, String message) {
        PrivacyApplyDialog privacyApplyDialog = new PrivacyApplyDialog(context, title, message);
        privacyApplyDialog.show(new PrivacyApplyDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The confirm action calls the listener with a null view; the listeners passed in
                // from this class do not read the view.
                onClickListener.onClick(null);
            }
        });
    }


    /**
     * 开启拍照识别
     */
    private void startPhoto() {
        Intent intent = new Intent(this, CameraActivity.class);
        // Mode 2 sends action and platform_stu_id. Mode 1 sends isSwitching, isStart and sub_type
        // (when non-null) but no "action" extra. Any other mode sends only the action. For
        // example, toPhoto(true, false, null) gives isSwitching=true and isStart=false with no
        // sub_type. Every mode uses FOR_FACE_CHECK.
        if (action == 2) {
            intent.putExtra("action", 2);
            intent.putExtra("platform_stu_id", platform_stu_id);
            startActivityForResult(intent, FOR_FACE_CHECK);
        } else {
            if (action == 1) {
                intent.putExtra("isSwitching", isSwitching);
                intent.putExtra("isStart", isStart);
                if (subType != null) {
                    intent.putExtra("sub_type", subType);
                }
                startActivityForResult(intent, FOR_FACE_CHECK);
            } else {
                intent.putExtra("action", action);
                startActivityForResult(intent, FOR_FACE_CHECK);
            }
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 开启广告跳转
     *
     * @param adBean
     */
    public void startAdActivity(AdBean adBean) {
        // A null bean or an empty link opens nothing.
        if (adBean == null) return;
        if (TextUtils.isEmpty(adBean.getLinkUrl())) return;
        // The link route is taken when jumpType is not 1 and there is no goods type. Otherwise the
        // goods route below runs. For example, jumpType 3 with link "12" and no goods type opens
        // VipExamActivity, while jumpType 1 with goods type "4" runs videoPackageAdStart.
        if (adBean.getJumpType() != 1 && TextUtils.isEmpty(adBean.getGoodsType())) {//跳转网页
            if (adBean.getJumpType() == 2) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("webviewURL", adBean.getLinkUrl());
                startActivity(intent);
                //跳转指定页面
            } else if (adBean.getJumpType() == 3) {
                // The link code is matched as a string. A code not listed here, or a jumpType
                // other than 2 or 3, opens nothing.
                switch (adBean.getLinkUrl()) {
                    //普通会员页
                    case "1":
                    case "7":
                        // Inside MainTabActivity the request is handled in place. From any other
                        // screen it is left in MainTabActivity's static isSkipVip and linkUrl
                        // fields before that screen is started.
                        if (this instanceof MainTabActivity) {
                            ((MainTabActivity) this).skipVip(adBean.getLinkUrl());
                        } else {
                            MainTabActivity.isSkipVip = true;
                            MainTabActivity.linkUrl = adBean.getLinkUrl();
                            startActivity(MainTabActivity.class);
                        }
                        break;
                    case "9":
                        Intent intent1 = new Intent(context, VipQuestionsActivity.class);
                        startActivity(intent1);
                        break;
                    case "13":
                        Bundle bundle = new Bundle();
                        bundle.putInt("reservedIndex", 2);
                        startActivity(bundle, VipGoodsListActivity.class);
                        break;
                    case "11":
                        Bundle bundle11 = new Bundle();
                        bundle11.putInt("reservedIndex", 4);
                        startActivity(bundle11, VipGoodsListActivity.class);
                        break;
                    case "12":
                        startActivity(VipExamActivity.class);
                        break;
                    case "14":
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("reservedIndex", 3);
                        startActivity(bundle1, VipGoodsListActivity.class);
                        break;
                    case "22"://vip专享课
                        Bundle bundle2 = new Bundle();
                        subjectType = SharedPreferencesUtils.get("subjectType", "1");
                        // Rereads subjectType and parses it as the index. A stored "4" gives
                        // reservedIndex 4, and a non-numeric value throws NumberFormatException.
                        bundle2.putInt("reservedIndex", Integer.parseInt(subjectType));
                        startActivity(bundle2, VipGoodsListActivity.class);
                        break;
                    case "10":
                        Bundle bundle3 = new Bundle();
                        bundle3.putInt("reservedIndex", 1);
                        startActivity(bundle3, VipGoodsListActivity.class);
                        break;
                    //跳转视频详情（试看）
                    case "15":
                        Intent intent15 = new Intent(context, VipVideoDetailsActivity.class);
                        intent15.putExtra("goodsID", adBean.getJumpKey());
                        intent15.putExtra("isTryToSee", true);
                        startActivity(intent15);
                        break;
                    case "16":
                        Bundle bundle16 = new Bundle();
                        bundle16.putString("goodsID", adBean.getJumpKey());
                        startActivity(bundle16, VipGoodsDetailsActivity.class);
                        break;
                    case "23":
                        Bundle bundle23 = new Bundle();
                        bundle23.putString("goodsID", adBean.getJumpKey());
                        startActivity(bundle23, VipQuestionSkillActivity.class);
                        break;
                    case "3":
                        startActivity(GetCouponActivity.class);
                        break;
                    case "4":
                        questionPackageAdStart(adBean.getJumpKey());
                        break;
                    case "5":
                        videoPackageAdStart(adBean.getJumpKey());
                        break;
                }
            }

        } else {//跳转商品详情
            Intent intent;
            // The goods type is matched as a string; a type matching none of the cases opens
            // nothing.
            switch (String.valueOf(adBean.getGoodsType())) {
                case "4":
                    videoPackageAdStart(adBean.getJumpKey());
                    break;
                case "19":
                    questionPackageAdStart(adBean.getJumpKey());
                    break;
                case "14":
                case "11":
                    questionADStart(adBean.getJumpKey());
                    break;
                case "1":
                case "5":
                    intent = new Intent(context, VipVideoDetailsActivity.class);
                    intent.putExtra("goodsID", adBean.getJumpKey());
                    startActivity(intent);
                    break;
                case "31":
                case "34":
                    intent = new Intent(context, VipVideoDetailsActivity.class);
                    intent.putExtra("type", 5);
                    intent.putExtra("goodsID", adBean.getJumpKey());
                    startActivity(intent);
                    break;
            }
        }
    }

    public void startAdActivity(BannerBean bannerBean) {
    }

    protected void questionADStart(String goodsId) {
        // The loading dialog is shown before the request and is dismissed both on error and after
        // a response has been handled.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        String url = HttpUrl.getInstance().GOODS_QUESTION_INFO;
        params.put("goods_id", goodsId);
        HttpUtils.post(url, "VIP精选题库详情", params, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject j) throws JSONException, ParseException {
                // Any code other than 200 shows the server's message as a toast.
                if (j.optInt("code") == 200) {
                    VipQuestionsDetailBean detailBean = AbJsonUtil.fromJson(j.optJSONObject("data").toString(), VipQuestionsDetailBean.class);
                    if (detailBean != null && detailBean.getGoodsInfo() != null) {
                        VipGoodsBean vipGoodsBean = detailBean.getGoodsInfo();
                        Bundle bundle = new Bundle();
                        // When bought (isBuy 1), a VipQuestionsStartActivity refreshes itself in
                        // place; other screens open the real-test screen for goods type "24" or
                        // "21", or otherwise the question start screen. When not bought, the goods
                        // details screen opens.
                        if (vipGoodsBean.getIsBuy() == 1) {
                            if (context instanceof VipQuestionsStartActivity) {
                                ((VipQuestionsStartActivity) context).refreshView(vipGoodsBean.getGoodsTitle(),
                                        vipGoodsBean.getGoodsID(), vipGoodsBean.getOrderQuestionID());
                            } else {
                                if (TextUtils.equals(vipGoodsBean.getGoodsType(), "24") || TextUtils.equals(vipGoodsBean.getGoodsType(), "21")) {
                                    startActivity(StartRealTestActivity.class);
                                } else {
                                    bundle.putString("order_question_id", vipGoodsBean.getOrderQuestionID());
                                    bundle.putString("title", vipGoodsBean.getGoodsTitle());
                                    bundle.putString("goods_id", vipGoodsBean.getGoodsID());
                                    startActivity(bundle, VipQuestionsStartActivity.class);
                                }

                            }
                        } else {
                            bundle.putString("goodsID", vipGoodsBean.getGoodsID());
                            startActivity(bundle, VipGoodsDetailsActivity.class);
                        }
                    }
                } else {
                    AbToastUtil.showToast(context, j.optString("message"));
                }
                dismissLoadingDialog();
            }
        });
    }

    protected void questionPackageAdStart(String packageId) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        String url = HttpUrl.getInstance().GOODS_PACKAGE_INFO;
        params.put("goods_id", packageId);
        HttpUtils.post(url, "VIP题目服务包详情", params, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject j) throws JSONException, ParseException {
                if (j.optInt("code") == 200) {
                    // Opens the package details screen with the package's goods id without
                    // checking whether it was bought. A missing bean or package info opens
                    // nothing.
                    VipPackageDetailsBean packageBean = AbJsonUtil.fromJson(j.optJSONObject("data").toString(), VipPackageDetailsBean.class);
                    if (packageBean != null && packageBean.getPackageInfo() != null) {
                        Intent intent = new Intent(context, VipPackageDetailsActivity.class);
                        intent.putExtra("goodsID", packageBean.getPackageInfo().getGoodsID());
                        startActivity(intent);
                    }
                } else {
                    AbToastUtil.showToast(context, j.optString("message"));
                }
                dismissLoadingDialog();
            }
        });
    }

    protected void videoPackageAdStart(String packageId) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        String url = HttpUrl.getInstance().VIP_GOODS_PACKAGE_INFO;
        // Unlike the other two lookups, this request sends "package_id", and the bean is parsed
        // from the "packageInfo" string inside data.
        params.put("package_id", packageId);
        HttpUtils.post(url, "VIP视频服务包详情", params, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject j) throws JSONException, ParseException {
                if (j.optInt("code") == 200) {
                    VipGoodsBean packageBean = AbJsonUtil.fromJson(j.optJSONObject("data").optString("packageInfo"), VipGoodsBean.class);
                    if (packageBean != null) {
                        Intent intent;
                        // A bought package (isBuy 1) opens the info screen with its title and type
                        // 4; otherwise the purchase screen opens.
                        if (packageBean.getIsBuy() == 1) {
                            intent = new Intent(context, VipPackageInfoActivity.class);
                            intent.putExtra("goodsID", packageBean.getGoodsID());
                            intent.putExtra("title", packageBean.getGoodsTitleNotAR());
                            intent.putExtra("type", 4);
                        } else {
                            intent = new Intent(context, VipVideoPackageActivity.class);
                            intent.putExtra("goodsID", packageBean.getGoodsID());
                        }
                        startActivity(intent);
                    }
                } else {
                    AbToastUtil.showToast(context, j.optString("message"));
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Sends the fixed event id vipAllClick with name under "name"; eventId is not used.
     */
    public void umengEvent(String eventId, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        MobclickAgent.onEventObject(context, "vipAllClick", map);
    }

    public void isNetConnect(int netWorkState) {
        // 自定义方法，判断网络是否连接成功
        if (netWorkState != -1) {
            if (netWorkState == 1) {
                EventBus.getDefault().post(new EB_PlayVideo(true, false));
            } else if (netWorkState == 0) {
                EventBus.getDefault().post(new EB_PlayVideo(false, false, true));
            }
        } else {
            AbToastUtil.showToast(this, "连接服务器失败，请稍后重试");
            EventBus.getDefault().post(new EB_PlayVideo(false, true));
        }
    }


    /**
     * Runs on the thread that posted EB_NetChange. Each registered BaseActivity receives it, so
     * one network change produces one EB_PlayVideo post per live activity.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EB_NetChange message) {
        isNetConnect(message.getNetWorkState());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EB_HttpNotPhoto message) {
        //多个线程请求接口，避免同时出现多个弹框
        if ((lastActivity == null || !lastActivity.equals(DriverApplication.getTopActivity()))
                && (outOfDataDialog == null || !outOfDataDialog.isShowing())) {
            lastActivity = DriverApplication.getTopActivity();
            dismissLoadingDialog();
            outOfDataDialog = new CustomDialog(lastActivity);
            outOfDataDialog.setTipTitle("小乔提醒");
            outOfDataDialog.setTipContent(message.getMessage());
            outOfDataDialog.setLeftBtn(false);
            outOfDataDialog.setCancelable(false);
            outOfDataDialog.setCanceledOnTouchOutside(false);
            // The confirm button opens the upload screen and then finishes the activity whose
            // handler built the dialog, unless that activity is MainTabActivity.
            outOfDataDialog.setRightBtn("去上传");
            outOfDataDialog.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    outOfDataDialog.dismiss();
                    lastActivity = null;
                    Intent intent = new Intent(BaseActivity.this, RegisterExamAuthResultActivity.class);
                    startActivity(intent);
                    if (!(BaseActivity.this instanceof MainTabActivity)) {
                        finish();
                    }
                }
            });
            if (DriverApplication.getTopActivity() != null && !outOfDataDialog.isShowing()) {
                outOfDataDialog.show();
            }
        }
    }

    public void startFlashAnimation(final View button) {
        // Fades the view out over 200 ms and, when that ends, back in over 200 ms, for a single
        // 400 ms blink. No repeat count is set, so the repeat callback does not fire by default,
        // and a null view throws at the first startAnimation call.
        final Animation show = new AlphaAnimation(0f, 1f);
        show.setDuration(200);
        final Animation hide = new AlphaAnimation(1f, 0f);
        hide.setDuration(200);
        hide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (button != null) {
                    button.startAnimation(show);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (button != null) {
                    button.startAnimation(hide);
                }
            }
        });
        button.startAnimation(hide);
    }

}

package com.brilavio.driverschool.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.drm.DRMServer;
import com.brilavio.driverschool.bean.HomeFragmentDataBean;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.service.FloatTimerService;
import com.brilavio.driverschool.utils.ADManage;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.BroadcastManager;
import com.brilavio.driverschool.utils.ScreenInfo;
import com.brilavio.driverschool.utils.SharedPreferencesSession;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.common.info.DeviceInfo;

/**
 * The application: app-wide flags, the stack of open activities, the preferences session and
 * the CC player's local DRM server.
 */
public class DriverApplication extends Application {

    /**
     * The application context, set in onCreate.
     */
    public static Context mContext;

    /**
     * Picks the CC (bokecc) player over the Aliyun one; BaseActivity.isLearn also counts every
     * user as learning when it is set.
     */
    public static boolean CC_VIDEO = false;
    /**
     * Turns on the VIP question bank: NewHomeFragment, NewQuestionsFragment and ExamRecordActivity
     * in place of HomeFragment, NewExamFragment and TestRecordActivity. MainTabActivity relies on
     * NewHomeFragment being there.
     */
    public static boolean isShowVipTiKu = true;
    /**
     * Set from the home data of the signed-in student.
     */
    public static boolean isBigCarStudent;
    public static boolean isMakeUpStudent;
    /**
     * False while a timer pause dialog is open.
     */
    public static boolean isShowPauseDialogDismiss = true;
    /**
     * Test switches of SystemSetActivity; they last while the process lives.
     */
    public static boolean isSpeedUp;
    public static boolean isShowUmeng;
    public static boolean IS_SHOW_HOME_AD = true;
    public static boolean showOutOfDataDialog = true;

    /**
     * Open activities, the newest last.
     */
    private static final List<BaseActivity> activityList = new ArrayList<>();

    private static SharedPreferencesSession session;

    private DRMServer drmServer;
    private int drmServerPort;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        ScreenInfo.init(this);
        BroadcastManager.init(this);
        // The test server chosen in SystemSetActivity is used again from the start.
        String testUrl = SharedPreferencesUtils.get(Constants.TEST_URL, "");
        if (!TextUtils.isEmpty(testUrl)) {
            HttpUrl.setIP(testUrl);
        }
    }

    public static SharedPreferencesSession getSession() {
        if (session == null) {
            session = new SharedPreferencesSession(mContext, "driverschool");
        }
        return session;
    }

    /**
     * Clears everything stored in the session, as on logout.
     */
    public static void clearSession() {
        getSession().clearAll();
    }

    /**
     * Called once, when the user accepts the privacy policy, for the SDKs other than ads. The
     * UMeng and JPush classes this build links are stand-ins that need no start-up call, and Bugly
     * is left unstarted here, as it would send its reports to its own servers.
     */
    public static void initOther() {
    }

    /**
     * Called on each start once the privacy policy is accepted: the device ids the ad requests
     * and ad logs carry are read only from then on.
     */
    public static void initAD() {
        ADManage.AndroidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        ADManage.OAID = DeviceInfo.getInstance(mContext).getOaid();
        // The ad channels the last home data switched on (saved by the home tab as "thirdAdSwitch").
        ADManage.setTypes(AbJsonUtil.fromJson(SharedPreferencesUtils.get("thirdAdSwitch", ""), HomeFragmentDataBean.ThirdAdSwitch.class));
    }

    /**
     * Starts the float timer service, which counts the study time.
     */
    public static void initService() {
        mContext.startService(new Intent(mContext, FloatTimerService.class));
    }

    public static void addActivity(BaseActivity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public static void removeActivity(BaseActivity activity) {
        activityList.remove(activity);
    }

    public static boolean isEmpty() {
        return activityList.isEmpty();
    }

    /**
     * The newest open activity, or null when none is open.
     */
    public static BaseActivity getTopActivity() {
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    /**
     * The activity below the top one, or null when fewer than two are open.
     */
    public static BaseActivity getSecondActivity() {
        return activityList.size() < 2 ? null : activityList.get(activityList.size() - 2);
    }

    public static boolean containsActivity(Class<?> cls) {
        return findActivity(cls) != null;
    }

    /**
     * The newest open activity of exactly class cls, or null.
     */
    public static Activity findActivity(Class<?> cls) {
        for (int i = activityList.size() - 1; i >= 0; i--) {
            if (activityList.get(i).getClass() == cls) {
                return activityList.get(i);
            }
        }
        return null;
    }

    public static void finishAllActivity() {
        for (BaseActivity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }

    /**
     * Starts the local DRM server the CC player reads its streams through, and keeps its port.
     */
    public void startDRMServer() {
        if (drmServer == null) {
            drmServer = new DRMServer();
        }
        drmServer.start();
        drmServerPort = drmServer.getPort();
    }

    public void stopDRMServer() {
        if (drmServer != null) {
            drmServer.stop();
        }
    }

    public DRMServer getDRMServer() {
        return drmServer;
    }

    public int getDrmServerPort() {
        return drmServerPort;
    }
}

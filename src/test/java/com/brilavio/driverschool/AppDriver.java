package com.brilavio.driverschool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.service.GetQuestionCabService;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app under Robolectric the way Android would: points it at the backend replacement
 * through its own test-server setting, starts the activities it starts, and lets the main looper
 * run while answers come back from the network.
 */
public final class AppDriver {
    public static BackendServer backend;

    private AppDriver() {
    }

    /**
     * Starts a fresh backend replacement and saves it as the app's test server, as SystemSetActivity
     * does. Each test is a new start of the app: activities left open by an earlier test are closed.
     */
    public static BackendServer useBackend() {
        DriverApplication.finishAllActivity();
        // the practice screen caches skill tips in a static map that only its onDestroy empties
        com.brilavio.driverschool.maininterface.activity.practice.QuestionDetailActivity.cacheSkillMap.clear();
        // ButterKnife's click debounce is one static flag that a message on the main looper sets again: a test that ended
        // before that message ran would leave every bound click of the next test ignored
        try {
            Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        newSession();
        newDatabase();
        if (backend != null) {
            backend.stop();
        }
        backend = BackendServer.start();
        SharedPreferencesUtils.put("test_url", backend.baseUrl());
        HttpUrl.setIP(backend.baseUrl());
        newProcessLifecycle();
        newLocalBroadcasts();
        newEventBus();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".lifecycle-process");
        return backend;
    }

    /**
     * Each test has a new application with empty preferences, but DriverApplication keeps its
     * session in a static field: the one of an earlier test's application is dropped here.
     */
    public static void newSession() {
        try {
            Field session = DriverApplication.class.getDeclaredField("session");
            session.setAccessible(true);
            session.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The database helpers (databaseutils) keep their open database in static singletons, and
     * DataBaseUtil its cached areas: those of an earlier test's application are dropped, so each test
     * starts with the new, empty database.
     */
    private static void newDatabase() {
        try {
            for (String name : new String[]{"DataBaseUtil", "AllQuestionDataBaseUtil", "QuestionRecordTableUtil",
                    "WrongQuestionRecordTableUtil", "CollectRecordTableUtil", "CheckWrongRecordTableUtil"}) {
                Class<?> c = Class.forName("com.brilavio.driverschool.databaseutils." + name);
                for (Field f : c.getDeclaredFields()) {
                    if (f.getType() == c || f.getName().equals("provinceList")) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * ProcessLifecycleOwner is one static object for all tests: it still counts the activities an
     * earlier test started, so the new application's first activity would not move it to STARTED
     * (AppForegroundHelper then takes the app for one in the background). Its counts start again.
     */
    private static void newProcessLifecycle() {
        try {
            Object owner = androidx.lifecycle.ProcessLifecycleOwner.get();
            for (String name : new String[]{"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
                Field f = owner.getClass().getDeclaredField(name);
                f.setAccessible(true);
                f.set(owner, name.endsWith("Sent") ? (Object) true : (Object) 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * LocalBroadcastManager is one static object for all tests: the receivers that screens of earlier tests
     * registered (float timers, mini-program listeners) would get this test's broadcasts. The new application
     * gets a new one.
     */
    private static void newLocalBroadcasts() {
        try {
            Field instance = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        com.brilavio.driverschool.utils.BroadcastManager.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The default EventBus is one static object for all tests: the screens of earlier tests, which finish() leaves
     * registered, would take this test's events (and open their dialogs and screens). The new application gets a new one.
     */
    private static void newEventBus() {
        try {
            Field instance = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until cond holds, for at most 10 s; the app's clock moves with the real one. */
    public static void waitUntil(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            run(20);
        }
    }

    /** Lets the app run for ms milliseconds. */
    public static void run(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks each text view under v that shows text, as a tap on it would. */
    public static void clickText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) v.performClick();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) clickText(((android.view.ViewGroup) v).getChildAt(i), text);
        }
    }

    /** Waits for the next activity the app starts and brings it up. */
    public static <T extends Activity> T next() {
        return AppDriver.<T>nextController().get();
    }

    /** Brings up GetQuestionCabService with the intent the app started it with, as Android would. */
    public static Intent startQuestionService() {
        Intent[] started = new Intent[1];
        AppDriver.waitUntil("the question service to start", () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                        && started[0].getComponent().getClassName().equals(GetQuestionCabService.class.getName()));
        Robolectric.buildService(GetQuestionCabService.class, started[0]).create().startCommand(0, 1);
        return started[0];
    }

    /**
     * Drags the piece of the slide captcha on screen by the gap's x in the image the backend drew (plus miss pixels),
     * as a user would; the answer then comes back while the caller waits. Returns the captcha dialog.
     */
    public static android.app.Dialog dragCaptcha(int miss) {
        android.app.Dialog captcha = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof com.brilavio.driverschool.view.dialog.ImageVerifyDialog && d.isShowing())
                .reduce((a, b) -> b).orElseThrow(() -> new AssertionError("no captcha on screen"));
        com.google.gson.JsonObject[] gap = new com.google.gson.JsonObject[1];
        waitUntil("the captcha image", () -> (gap[0] = captchaShown(captcha)) != null);
        android.view.View move = captcha.findViewById(R.id.iv_move);
        int x = gap[0].get("x").getAsInt() + miss;
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 0}, {android.view.MotionEvent.ACTION_MOVE, x},
                {android.view.MotionEvent.ACTION_UP, x}}) {
            move.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, e[0], e[1], 0, 0));
        }
        return captcha;
    }

    /** The backend's captcha whose key the dialog holds (null before the image came). */
    private static com.google.gson.JsonObject captchaShown(android.app.Dialog captcha) {
        try {
            Field key = captcha.getClass().getDeclaredField("key");
            key.setAccessible(true);
            synchronized (backend) {
                if (!backend.state().has("captchas")) return null;
                for (com.google.gson.JsonElement c : backend.state().getAsJsonArray("captchas")) {
                    if (c.getAsJsonObject().get("key").getAsString().equals(key.get(captcha))) {
                        return c.getAsJsonObject();
                    }
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the user with this phone number in and keeps what LoginActivity keeps of a login with "remember password". */
    public static void logIn(String phone) {
        com.google.gson.JsonObject u = backend.logIn(phone);
        for (String k : new String[]{"userID", "cellphoneNumber", "nickName", "isCertification", "sex", "token", "trueName",
                "portraitPhotoURL", "certifyCityID"}) {
            SharedPreferencesUtils.put(k, u.get(k).getAsString());
        }
        SharedPreferencesUtils.put("iDNum", u.get("IDNum").getAsString());
        SharedPreferencesUtils.put("loginAccount", phone);
        synchronized (backend) {
            for (com.google.gson.JsonElement x : backend.state().getAsJsonArray("users")) {
                if (x.getAsJsonObject().get("cellphoneNumber").getAsString().equals(phone)) {
                    SharedPreferencesUtils.put("passwd", x.getAsJsonObject().get("passwd").getAsString());
                }
            }
        }
        SharedPreferencesUtils.put("RemPwd_check", true);
        SharedPreferencesUtils.put("authStatus", "1".equals(u.get("isCertification").getAsString()) ? "2" : "");
    }

    /** The last SMS code the backend sent to the phone, read as the user reads the SMS. */
    public static String smsCode(String phone) {
        synchronized (backend) {
            String code = null;
            if (!backend.state().has("sms_codes")) return null;
            for (com.google.gson.JsonElement c : backend.state().getAsJsonArray("sms_codes")) {
                if (c.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                    code = c.getAsJsonObject().get("code").getAsString();
                }
            }
            return code;
        }
    }

    /**
     * Starts the app from the launcher as the seed user who logged in before with "remember password"
     * (Splash creates the user's tables and goes on to the tabs), and lets the question bank load.
     */
    public static com.brilavio.driverschool.maininterface.activity.MainTabActivity startLoggedIn() {
        logIn("13800138000");
        SharedPreferencesUtils.put("isConsent", true);
        android.content.Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(com.brilavio.driverschool.maininterface.activity.login.SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        com.brilavio.driverschool.maininterface.activity.MainTabActivity main = next();
        startQuestionService();
        waitUntil("the bank to load", () -> "1".equals(SharedPreferencesUtils.get("initQuestion", "")));
        return main;
    }

    /** As next(), keeping the activity's controller to move it through its lifecycle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> org.robolectric.android.controller.ActivityController<T> nextController() {
        Intent[] started = new Intent[1];
        waitUntil("an activity to start", () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(started[0].getComponent().getClassName()), started[0]).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The device has a front camera, and the user allowed the camera and storage permissions the photo screens ask for. */
    public static void frontCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
    }

    /**
     * The camera screen caller started for a result comes up over it: its preview surface is created, the user takes a
     * picture and taps 上传, and once the screen has its answer and closes, its result goes back to the resumed caller.
     */
    public static com.brilavio.driverschool.maininterface.activity.practice.CameraActivity takePhoto(
            org.robolectric.android.controller.ActivityController<? extends Activity> caller) {
        org.robolectric.shadows.ShadowActivity.IntentForResult[] started = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        waitUntil("the camera to start", () -> (started[0] = shadowOf(caller.get()).peekNextStartedActivityForResult()) != null
                && started[0].intent.getComponent().getClassName().endsWith(".CameraActivity"));
        shadowOf(caller.get()).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        caller.pause();
        org.robolectric.android.controller.ActivityController<com.brilavio.driverschool.maininterface.activity.practice.CameraActivity> camera =
                Robolectric.buildActivity(com.brilavio.driverschool.maininterface.activity.practice.CameraActivity.class, started[0].intent).setup();
        com.brilavio.driverschool.maininterface.activity.practice.CameraActivity cam = camera.get();
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) cam.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        for (android.view.SurfaceHolder.Callback c : new java.util.ArrayList<>(holder.getCallbacks())) {
            c.surfaceCreated(holder);
            c.surfaceChanged(holder, android.graphics.PixelFormat.RGBA_8888, 720, 1280);
        }
        run(1100); // taps within a second of the last one are ignored
        cam.findViewById(R.id.take_pic_button).performClick();
        run(1100);
        cam.findViewById(R.id.upload_pic_button).performClick();
        waitUntil("the photo to be checked", cam::isFinishing);
        camera.pause().stop().destroy();
        shadowOf(caller.get()).callOnActivityResult(started[0].requestCode, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
        caller.resume();
        return cam;
    }

    /** The seed user bought the goods: an order of it that the payment provider's notice (BackendServer.markPaid) made paid. */
    public static String bought(String goodsID) {
        String orderID;
        synchronized (backend) {
            com.google.gson.JsonArray orders = backend.state().getAsJsonArray("orders");
            orderID = String.valueOf(8100 + orders.size());
            orders.add(com.google.gson.JsonParser.parseString("{orderID: '" + orderID + "', userID: '10001', goodsID: '" + goodsID
                    + "', orderStatus: '1', activityType: '1', created: " + System.currentTimeMillis() / 1000 + "}"));
        }
        backend.markPaid(orderID);
        return orderID;
    }
}

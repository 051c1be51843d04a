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
        newSession();
        newDatabase();
        if (backend != null) {
            backend.stop();
        }
        backend = BackendServer.start();
        SharedPreferencesUtils.put("test_url", backend.baseUrl());
        HttpUrl.setIP(backend.baseUrl());
        newProcessLifecycle();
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

    /** Waits for the next activity the app starts and brings it up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        Intent[] started = new Intent[1];
        waitUntil("an activity to start", () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            Class<T> cls = (Class<T>) Class.forName(started[0].getComponent().getClassName());
            return Robolectric.buildActivity(cls, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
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
}

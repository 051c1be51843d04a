package com.brilavio.driverschool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    /** Starts the backend replacement once and saves it as the app's test server, as SystemSetActivity does. */
    public static BackendServer useBackend() {
        if (backend == null) {
            backend = BackendServer.start();
        }
        SharedPreferencesUtils.put("test_url", backend.baseUrl());
        HttpUrl.setIP(backend.baseUrl());
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".lifecycle-process");
        return backend;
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
}

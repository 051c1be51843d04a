/*
 * Blocks selected activity launches app-wide by swapping the process's Instrumentation for a proxy
 * that consults a callback before each execStartActivity call. A caller first calls enable(),
 * because registerQuickAppCallback and addScheme return silently until then, then adds schemes to
 * the ad SDK and registers a callback. Registration reaches into ActivityThread by reflection,
 * wraps the current Instrumentation in InstrumentationProxy and writes the proxy back. The
 * callback is wrapped so that its lifecycle hooks cannot break registration. On each launch the
 * proxy asks the callback, then drops the launch, throws, or forwards it to the original
 * Instrumentation by reflection; isQuickApp gives callbacks the SDK's quick-app check as a
 * boolean.
 */
package com.brilavio.driverschool.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.UserHandle;
import android.util.Log;

import com.windmill.sdk.WindMillAd;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 通过替换 ActivityThread 的 Instrumentation 拦截快应用跳转。
 */
public final class QuickAppManager {

    private static final String TAG = "QuickAppManager";

    private static final String ACTIVITY_THREAD_CLASS_NAME = "android.app.ActivityThread";
    private static final String INSTRUMENTATION = "mInstrumentation";
    private static final String EXEC_START_ACTIVITY_METHOD_NAME = "execStartActivity";
    private static final String CURRENT_ACTIVITY_THREAD_FIELD_NAME = "sCurrentActivityThread";

    /**
     * This flag gates the public entry points and is set only by enable(), never reset; unlike the
     * flag below it is not volatile, so a write on one thread is not guaranteed to be visible on
     * another.
     */
    private static boolean isEnable = false;

    /**
     * When true, an intercepted launch throws ActivityNotFoundException instead of quietly
     * returning null; it can be switched on but never back off.
     */
    private static volatile boolean throwExceptionWhenIntercept = false;

    public static void enable() {
        isEnable = true;
    }

    @SuppressLint("PrivateApi")
    public static void registerQuickAppCallback(QuickAppCallback quickAppCallback) {
        // Without enable() nothing is hooked and no callback, not even onRegisterStart, is
        // invoked.
        if (!isEnable) {
            return;
        }
        // With the wrapper, a null callback falls back to the no-op base hooks, and exceptions
        // from the caller's onRegister hooks stay out of the catch blocks below.
        QuickAppCallbackWrapper wrapper = new QuickAppCallbackWrapper(quickAppCallback);
        Log.d(TAG, "registerQuickAppCallback start");
        try {
            wrapper.onRegisterStart();
            Class<?> activityThreadClass = Class.forName(ACTIVITY_THREAD_CLASS_NAME);

            // sCurrentActivityThread is static, so get(null) reads it without an instance; it
            // holds the process's ActivityThread, whose mInstrumentation field is swapped below.
            Field currentActivityThreadField = activityThreadClass.getDeclaredField(CURRENT_ACTIVITY_THREAD_FIELD_NAME);
            currentActivityThreadField.setAccessible(true);
            Object activityThread = currentActivityThreadField.get(null);

            Field instrumentationField = activityThreadClass.getDeclaredField(INSTRUMENTATION);
            instrumentationField.setAccessible(true);
            Instrumentation instrumentation = (Instrumentation) instrumentationField.get(activityThread);
            // The proxy keeps the original instance so it can forward starts that are not
            // intercepted; calling this method again would read the proxy back and wrap it in a
            // second one, so each launch would be checked once per layer.
            Instrumentation instrumentationProxy = createInstrumentation(instrumentation, wrapper);
            // Until this set succeeds the process keeps its original Instrumentation, so any
            // failure above leaves launching unchanged.
            instrumentationField.set(activityThread, instrumentationProxy);
            wrapper.onRegisterSuccess();
            Log.d(TAG, "registerQuickAppCallback finish");
        } catch (ClassNotFoundException e) {
            wrapper.onRegisterFailed(e);
            Log.e(TAG, "registerQuickAppCallback ClassNotFoundException: " + e.getMessage());
        } catch (NoSuchFieldException e) {
            wrapper.onRegisterFailed(e);
            Log.e(TAG, "registerQuickAppCallback NoSuchFieldException: " + e.getMessage());
        } catch (IllegalAccessException e) {
            wrapper.onRegisterFailed(e);
            Log.e(TAG, "registerQuickAppCallback IllegalAccessException: " + e.getMessage());
        } catch (Exception e) {
            wrapper.onRegisterFailed(e);
            Log.e(TAG, "registerQuickAppCallback Exception: " + e.getMessage());
        }
    }

    public static void addScheme(String scheme) {
        if (!isEnable) {
            return;
        }
        // Registers the scheme with the WindMill ad SDK; nothing is stored in this class.
        WindMillAd.sharedAds().addQuickAppScheme(scheme);
    }

    public static void throwExceptionWhenIntercept() {
        throwExceptionWhenIntercept = true;
    }

    /**
     * Subclasses override only the hooks they need; the defaults intercept nothing and ignore
     * registration events. isIntercept may throw, and the proxy then treats the launch as not
     * intercepted.
     */
    public static abstract class QuickAppCallback {

        protected boolean isIntercept(Context who, IBinder contextThread, IBinder token, Activity target,
                                      Intent intent, int requestCode, Bundle options) throws Exception {
            return false;
        }

        protected void onRegisterStart() {
        }

        protected void onRegisterSuccess() {
        }

        protected void onRegisterFailed(Exception e) {
        }
    }

    private static Instrumentation createInstrumentation(Instrumentation parent, QuickAppCallback quickAppCallback) {
        return new InstrumentationProxy(parent, quickAppCallback);
    }

    /**
     * Maps the SDK's int check to a boolean: only code 0 counts as a quick app, so 1 and every
     * negative error code give false, as does a null intent, which never reaches the SDK.
     */
    public static boolean isQuickApp(final Intent intent) {
        if (intent == null) {
            return false;
        }
        int result = WindMillAd.sharedAds().isQuickApp(intent);
        Log.d(TAG, "check is quick app result = " + result);
        return result == ResultCode.CHECK_RESULT_QUICK_APP;
    }

    /**
     * Codes returned by the SDK's isQuickApp. All are private and only CHECK_RESULT_QUICK_APP is
     * compared; the rest just name the other outcomes.
     */
    public static class ResultCode {

        private static final int CHECK_RESULT_QUICK_APP = 0;

        private static final int CHECK_RESULT_NOT_QUICK_APP = 1;

        private static final int CHECK_ERROR_SWITCH_DISABLE = -1;

        private static final int CHECK_ERROR_SDK_INIT = -2;

        private static final int CHECK_ERROR_CONFIG_SWITCH_DISABLE = -3;

        private static final int CHECK_ERROR_PARAMS_ERROR = -4;

        private static final int CHECK_ERROR_EXCEPTION = -5;

    }

    /**
     * Null-tolerant adapter around the caller's callback that isolates exceptions from the three
     * registration hooks. isIntercept is the one hook whose exceptions pass through, and
     * checkCanInterceptCurrentIntent absorbs them.
     */
    private static final class QuickAppCallbackWrapper extends QuickAppCallback {

        private final QuickAppCallback callback;

        public QuickAppCallbackWrapper(QuickAppCallback callback) {
            this.callback = callback;
        }

        @Override
        protected boolean isIntercept(Context who, IBinder contextThread, IBinder token, Activity target,
                                      Intent intent, int requestCode, Bundle options) throws Exception {
            return callback != null ? callback.isIntercept(who, contextThread, token, target, intent, requestCode, options)
                    : super.isIntercept(who, contextThread, token, target, intent, requestCode, options);
        }

        @Override
        protected void onRegisterStart() {
            if (callback != null) {
                try {
                    callback.onRegisterStart();
                } catch (Exception e) {
                    Log.d(TAG, "onRegisterStart", e);
                }
            } else {
                super.onRegisterStart();
            }
        }

        @Override
        protected void onRegisterSuccess() {
            if (callback != null) {
                try {
                    callback.onRegisterSuccess();
                } catch (Exception e) {
                    Log.d(TAG, "onRegisterSuccess", e);
                }
            } else {
                super.onRegisterSuccess();
            }
        }

        @Override
        protected void onRegisterFailed(Exception e) {
            if (callback != null) {
                try {
                    callback.onRegisterFailed(e);
                } catch (Exception ex) {
                    Log.d(TAG, "onRegisterFailed", ex);
                }
            } else {
                super.onRegisterFailed(e);
            }
        }
    }

    private static class InstrumentationProxy extends Instrumentation {

        /**
         * The Instrumentation installed before the swap; each start that is not intercepted is
         * forwarded to it.
         */
        private final Instrumentation mInstrumentation;
        private final QuickAppCallback quickAppCallback;

        public InstrumentationProxy(Instrumentation Instrumentation,
                                    QuickAppCallback quickAppCallback) {
            this.mInstrumentation = Instrumentation;
            this.quickAppCallback = quickAppCallback;
        }

        /**
         * Overload with a String target: there is no Activity to pass, so the callback receives
         * null as target.
         */
        @SuppressLint("PrivateApi")
        public ActivityResult execStartActivity(
                Context who, IBinder contextThread, IBinder token, String target,
                Intent intent, int requestCode, Bundle options) {
            ActivityResult result = null;
            Log.d(TAG, "execStartActivity() >>>>>>>>>>>>>>>>>>>>>>>>");
            Log.i(TAG, "execStartActivity() " + ">>> who: " + who
                    + " target: " + target
                    + " scheme: " + intent.getScheme()
                    + " data: " + intent.getData()
                    + " action: " + intent.getAction()
                    + " component: " + intent.getComponent());
            if (quickAppCallback != null) {
                // If the launch is intercepted and the flag is off, null is returned: the caller
                // gets no ActivityResult and the start never reaches the original Instrumentation.
                if (checkCanInterceptCurrentIntent(who, contextThread, token, null, intent, requestCode, options)) {
                    if (throwExceptionWhenIntercept) {
                        throw new ActivityNotFoundException();
                    }
                    return null;
                }
            }
            try {
                // The method is looked up by exact parameter types on Instrumentation and invoked
                // on the original object. If the lookup or the access fails, the error is only
                // logged and null is returned, so the start is not performed.
                Method execStartActivity = Instrumentation.class.getDeclaredMethod(EXEC_START_ACTIVITY_METHOD_NAME,
                        Context.class, IBinder.class, IBinder.class, String.class,
                        Intent.class, int.class, Bundle.class);
                result = (ActivityResult) execStartActivity.invoke(mInstrumentation,
                        who, contextThread, token, target, intent, requestCode, options);
            } catch (NoSuchMethodException e) {
                Log.e(TAG, "execStartActivity() >>> NoSuchMethodException: " + e.getMessage());
            } catch (InvocationTargetException e) {
                Log.e(TAG, "execStartActivity() >>> InvocationTargetException: " + e.getMessage());
                // Unwraps the original's unchecked exception, so callers see, for example, its
                // ActivityNotFoundException as if no proxy were present; a checked cause is
                // dropped and null is returned.
                rethrowUnchecked(e);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "execStartActivity() >>> IllegalAccessException: " + e.getMessage());
            }
            return result;
        }

        @SuppressLint("PrivateApi")
        public ActivityResult execStartActivity(
                Context who, IBinder contextThread, IBinder token, Activity target,
                Intent intent, int requestCode, Bundle options) {
            ActivityResult result = null;
            if (quickAppCallback != null) {
                if (checkCanInterceptCurrentIntent(who, contextThread, token, target, intent, requestCode, options)) {
                    if (throwExceptionWhenIntercept) {
                        throw new ActivityNotFoundException();
                    }
                    return null;
                }
            }
            try {
                Method execStartActivity = Instrumentation.class.getDeclaredMethod(EXEC_START_ACTIVITY_METHOD_NAME,
                        Context.class, IBinder.class, IBinder.class, Activity.class,
                        Intent.class, int.class, Bundle.class);
                result = (ActivityResult) execStartActivity.invoke(mInstrumentation,
                        who, contextThread, token, target, intent, requestCode, options);
            } catch (NoSuchMethodException e) {
                Log.e(TAG, "execStartActivity() >>> NoSuchMethodException: " + e.getMessage());
            } catch (InvocationTargetException e) {
                Log.e(TAG, "execStartActivity() >>> InvocationTargetException: " + e.getMessage());
                rethrowUnchecked(e);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "execStartActivity() >>> IllegalAccessException: " + e.getMessage());
            }
            return result;
        }

        /**
         * Rethrows the cause only when it is a RuntimeException or an Error; any other cause makes
         * this method simply return.
         */
        private static void rethrowUnchecked(InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
        }

        /**
         * Same flow as the String-target overload, for the variant that also carries a UserHandle,
         * which is passed through unchanged.
         */
        @SuppressLint("PrivateApi")
        public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target,
                                                Intent intent, int requestCode, Bundle options, UserHandle user) {
            ActivityResult result = null;
            Log.d(TAG, "execStartActivity() >>>>>>>>>>>>");
            Log.i(TAG, "execStartActivity() " + ">>> who: " + who
                    + " resultWho: " + target
                    + " scheme: " + intent.getScheme()
                    + " data: " + intent.getData()
                    + " action: " + intent.getAction()
                    + " component: " + intent.getComponent());
            if (quickAppCallback != null) {
                if (checkCanInterceptCurrentIntent(who, contextThread, token, null, intent, requestCode, options)) {
                    if (throwExceptionWhenIntercept) {
                        throw new ActivityNotFoundException();
                    }
                    return null;
                }
            }
            try {
                Method execStartActivity = Instrumentation.class.getDeclaredMethod(EXEC_START_ACTIVITY_METHOD_NAME,
                        Context.class, IBinder.class, IBinder.class, String.class,
                        Intent.class, int.class, Bundle.class, UserHandle.class);
                result = (ActivityResult) execStartActivity.invoke(mInstrumentation,
                        who, contextThread, token, target, intent, requestCode, options, user);
            } catch (NoSuchMethodException e) {
                Log.e(TAG, "execStartActivity() >>> NoSuchMethodException: " + e.getMessage());
            } catch (InvocationTargetException e) {
                Log.e(TAG, "execStartActivity() >>> InvocationTargetException: " + e.getMessage());
                rethrowUnchecked(e);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "execStartActivity() >>> IllegalAccessException: " + e.getMessage());
            }

            return result;
        }

        /**
         * Any exception from the callback's isIntercept is swallowed and counts as false, so a
         * failing callback lets the launch go ahead.
         */
        private boolean checkCanInterceptCurrentIntent(
                Context who, IBinder contextThread, IBinder token, Activity target,
                Intent intent, int requestCode, Bundle options) {
            boolean isIntercept = false;
            try {
                isIntercept = quickAppCallback.isIntercept(who, contextThread, token, target,
                        intent, requestCode, options);
            } catch (Exception e) {
                //ignore
            }

            return isIntercept;
        }
    }
}

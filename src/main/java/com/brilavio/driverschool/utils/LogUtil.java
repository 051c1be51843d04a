/*
 * Thin wrapper over android.util.Log. d splits long messages into pieces, and i logs a null
 * message as the text "null".
 */
package com.brilavio.driverschool.utils;

import android.util.Log;

/**
 * 描述:日志打印
 */
public class LogUtil {
    private static LogUtil mLogUtil;

    private LogUtil() {

    }

    public static void d(String tag, String msg) {
        int p = 4000;
        int length = msg.length();
        if (length <= p) {
            Log.d(tag, msg);
            return;
        }
        // 超长日志分段打印
        int end;
        // A 9000-character message prints as three pieces: 0 to 4000, 4000 to 8000, and 8000 to
        // 9000. Math.min keeps the last end inside the string.
        for (int start = 0; start < length; start = end) {
            end = start + p;
            Log.d(tag, msg.substring(start, Math.min(end, length)));
        }
    }

    public static LogUtil getInstance() {
        if (mLogUtil == null) {
            synchronized (LogUtil.class) {
                if (mLogUtil == null) {
                    mLogUtil = new LogUtil();
                }
            }
        }
        return mLogUtil;
    }

    public static void i(String tag, String msg) {
        Log.i(tag, "" + msg);
    }
}

/*
 * Handles JPush events that arrive as broadcast Intents. onReceive switches on the intent action
 * and passes the extras Bundle to CheckReceiver for received custom messages and opened
 * notifications. CheckReceiver reads only the cn.jpush.android.EXTRA string and flattens its JSON
 * object into a map. It then applies the login gate and weburl-or-message-list routing also used
 * by checkReceiver in JComMessageReceiver. printBundle formats every extra into a log string and
 * also starts a screen when it meets the EXTRA key.
 */
package com.brilavio.driverschool.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brilavio.driverschool.maininterface.activity.login.LoginActivity;
import com.brilavio.driverschool.maininterface.activity.mine.MyMessageActivity;
import com.brilavio.driverschool.maininterface.activity.practice.WebViewActivity;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Used only by printBundle's log call; the other logs here pass the literal "TAG".
     */
    private static final String TAG = "jpush";
    /**
     * bundle must be non-null because keySet() is called on it directly; a null bundle throws
     * NullPointerException, which onReceive's catch absorbs.
     */
    public static void CheckReceiver(Context context,Bundle bundle) {
        //消息的附加字段内容
        Map<String, String> extra = new HashMap<>();
        // Only the cn.jpush.android.EXTRA entry adds anything to extra; other extras, such as the
        // notification ID, are passed over.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.EXTRA")) {
                // An absent or empty EXTRA string is skipped, leaving extra empty so routing goes
                // to login or MyMessageActivity.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    continue;
                }
                try {
                    // The JSON is fully parsed here before any put, so a JSONException leaves
                    // extra empty rather than half-filled.
                    JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = jsonObject.keys();
                    while (it.hasNext()) {
                        String json_key = it.next();
                        //将JSON字符串中的每一个元素加入Map<String, String>对象中
                        extra.put(json_key, jsonObject.optString(json_key));
                    }
                } catch (JSONException e) {
                    LogUtil.getInstance();
                    LogUtil.i("TAG", "Get message extra JSON error!");
                }
            }
        }

        // With no saved userID the user always lands on LoginActivity and nothing else happens,
        // even when the payload carries weburl.
        if (Tool.getInstance().isEmpty(SharedPreferencesUtils.get("userID",""))) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            return;
        }

        String userID = SharedPreferencesUtils.get("userID", "");

        //网址推送
        if (extra.containsKey("weburl")) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("webviewURL", extra.get("weburl"));
            intent.putExtra("title", extra.get("weburl"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } else {
            if (TextUtils.isEmpty(userID) || "".equals(userID)) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);

            } else {
                // Every payload without weburl, including an empty one, opens the message list in
                // a new task.
                Intent intent = new Intent(context, MyMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Context context,Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per extra. NOTIFICATION_ID is read as int and
        // CONNECTION_CHANGE as boolean, since getString on those types returns null. EXTRA is
        // expanded into one line per JSON key.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtil.getInstance();
                    LogUtil.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    //消息的附加字段内容
                    Map<String, String> extra = new HashMap<>();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                        //将JSON字符串中的每一个元素加入Map<String, String>对象中
                        extra.put(myKey, json.optString(myKey));
                    }
                    // Besides formatting, every EXTRA it reads also starts WebViewActivity or
                    // MyMessageActivity, without the userID check or intent flags that
                    // CheckReceiver applies.
                    if (extra.containsKey("weburl")) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("webviewURL", extra.get("weburl"));
                        intent.putExtra("title", extra.get("weburl"));
                        context.startActivity(intent);

                    } else {

                        Intent intent = new Intent(context, MyMessageActivity.class);
                        context.startActivity(intent);
                    }

                } catch (JSONException e) {
                    LogUtil.getInstance();
                    LogUtil.i("TAG", "Get message extra JSON error!");
                }
            } else {
                // Any other key is read as a string, so a non-string value prints as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The catch around the whole dispatch turns any failure, such as a null extras Bundle
        // reaching CheckReceiver, into a printed stack trace instead of an exception escaping
        // onReceive.
        try {
            Bundle bundle = intent.getExtras();

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // 注册回调无需处理
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                // A custom message opens a screen as soon as it is delivered, not on a user tap.
                CheckReceiver(context,bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // 收到通知时无需处理
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.getInstance();
                LogUtil.i("TAG", "[MyReceiver] 用户点击打开了通知");
                // Only this action and MESSAGE_RECEIVED lead to navigation; the other actions just
                // log or do nothing.
                CheckReceiver(context,bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtil.getInstance();
                LogUtil.i("TAG", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            }
        } catch (Exception e){
            e.printStackTrace();
        }


    }
}

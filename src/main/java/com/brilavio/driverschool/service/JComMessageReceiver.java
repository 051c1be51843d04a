/*
 * Routes JPush push events to app screens. Custom messages and tapped notifications both pass
 * their JSON payload to checkReceiver, which flattens it into a string map and applies a login
 * gate. Users without a saved userID go to login; otherwise a weburl key opens a web page and any
 * other payload opens the message list. The other callbacks only call the SDK base method and log.
 * Routing reads userID from SharedPreferences at delivery time, so the login state at that moment
 * decides the screen.
 */
package com.brilavio.driverschool.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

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

public class JComMessageReceiver extends JPushMessageReceiver {

    /**
     * Static, so both callbacks share it. context is the receiver's context, not an Activity,
     * which is why most starts here add FLAG_ACTIVITY_NEW_TASK.
     */
    public static void checkReceiver(Context context,String message){
        String json = message;
        Map<String, String> extra = new HashMap<>();
        try {
            // Parsing happens entirely in the constructor, so on malformed JSON nothing is put and
            // extra stays empty. Routing then falls through to login or MyMessageActivity.
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                // 将JSON字符串中的每一个元素加入Map<String, String>对象中
                extra.put(key, jsonObject.optString(key));
            }
        } catch (JSONException e) {
            LogUtil.getInstance();
            LogUtil.i("TAG", "Get message extra JSON error!");
        }
        // The login gate runs before any payload routing, so with no stored userID even a weburl
        // push opens LoginActivity and returns.
        if (Tool.getInstance().isEmpty(SharedPreferencesUtils.get("userID",""))) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        String userID = SharedPreferencesUtils.get("userID", "");

        // 网址推送
        if (extra.containsKey("weburl")) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("webviewURL", extra.get("weburl"));
            intent.putExtra("title", extra.get("weburl"));
            // CLEAR_TOP removes activities above an existing WebViewActivity in the task rather
            // than stacking another page on them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (TextUtils.isEmpty(userID) || "".equals(userID)) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else {
                // Any payload without weburl, including an empty or unparsable one, opens the
                // message list.
                Intent intent = new Intent(context, MyMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void onInAppMessageClick(Context context, NotificationMessage notificationMessage) {
        super.onInAppMessageClick(context, notificationMessage);
        //应用内消息点击后会走这里
        Log.d("TAG", "onInAppMessageClick: " + notificationMessage.toString());
    }

    @Override
    public void onInAppMessageShow(Context context, NotificationMessage notificationMessage) {
        super.onInAppMessageShow(context, notificationMessage);
        //应用内消息展示后会走这里
        Log.d("TAG", "onInAppMessageShow: " + notificationMessage.toString());
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        //自定义消息会走这里
        Log.d("TAG", "customMessage: " + customMessage.toString());
        super.onMessage(context, customMessage);
        // Custom messages route as soon as they arrive, so a screen opens on delivery without any
        // user tap.
        checkReceiver(context, customMessage.message);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        // Arrival, dismissal and not-shown events are only logged; no screen opens until the
        // notification is tapped.
        Log.d("TAG", "onNotifyMessageArrived: " + notificationMessage.toString());
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
        Log.d("TAG", "onNotifyMessageDismiss: " + notificationMessage.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        //通知点击后会走这里
        super.onNotifyMessageOpened(context, notificationMessage);
        Log.d("TAG", "onNotifyMessageOpened: " + notificationMessage.toString());
        // For opened notifications, the routing payload is notificationExtras, not the message body.
        checkReceiver(context, notificationMessage.notificationExtras);
    }

    @Override
    public void onNotifyMessageUnShow(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageUnShow(context, notificationMessage);
        Log.d("TAG", "onNotifyMessageUnShow: " + notificationMessage.toString());
    }
}

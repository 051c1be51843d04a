/*
 * Each start command caches guide-page ads and then checks the question-bank data versions against
 * those stored in shared preferences. When the base data version differs or the stored VersionCode
 * is below FORCED_UPDATING, it downloads base data and then usually the whole question bank. When
 * only the question version differs and local questions exist, it either downloads at once
 * (to_update extra) or asks the user through a dialog on MainTabActivity. Outcomes are reported as
 * broadcasts on "com.android.sync.question", and the handler closes the activity's dialog once
 * work ends.
 */
package com.brilavio.driverschool.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.bean.AdBean;
import com.brilavio.driverschool.bean.QuestionBean;
import com.brilavio.driverschool.bean.QuestionUpdateTipsBean;
import com.brilavio.driverschool.databaseutils.AllQuestionDataBaseUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.BroadcastManager;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.dialog.QuestionUpdateDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetQuestionCabService extends Service {
    /**
     * Read in updateData; doBaseDataUpdate compares against it, so it relies on updateData having
     * run first.
     */
    private String local_question_ver;
    private String local_base_data_ver;
    private String updateTime;
    /**
     * Taken from the start intent; true skips the confirmation dialog and downloads straight away.
     */
    private boolean to_update = false;

    /**
     * Created on the thread that builds the service, so messages sent from the worker thread run
     * the dialog close there; the message content is ignored.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MainTabActivity activity = (MainTabActivity) DriverApplication
                    .findActivity(MainTabActivity.class);
            if (activity != null) {
                activity.closeDialog();
            }
        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent keeps whatever to_update value was set before.
        if (intent != null) {
            to_update = intent.getBooleanExtra("to_update", false);
        }
        // Both the ad fetch and the version check run on every start command.
        doConnect();
        return super.onStartCommand(intent, flags, startId);
    }

    private void doConnect() {
        HttpUtils.get(HttpUrl.getInstance().GUIDE_AD, "引导页广告",
                new HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject object) throws JSONException, ParseException {
                        if (object.optInt("code") == 200) {
                            // Unlike optJSONObject, getJSONObject throws JSONException when data
                            // is absent, which ends this callback.
                            JSONObject jsonObject = object.getJSONObject("data");
                            AdBean adBean = AbJsonUtil.fromJson(jsonObject.optString("guideAd"), AdBean.class);
                            ArrayList<AdBean> adBeans = AbJsonUtil.fromJson(jsonObject.optString("guideAdAll"), new TypeToken<ArrayList<AdBean>>() {});
                            // The single guide ad's image is preloaded and its raw JSON cached
                            // as-is.
                            if (adBean != null){
                                Glide.with(DriverApplication.mContext).load(adBean.getImageUrl()).preload();
                                SharedPreferencesUtils.put("guideAd", jsonObject.optString("guideAd"));
                            }
                            if (ListUtils.isNotEmpty(adBeans)){
                                ArrayList<AdBean> oldAdList = AbJsonUtil.fromJson(SharedPreferencesUtils.get("guideAdAll", ""), new TypeToken<ArrayList<AdBean>>() {});
                                // No cached list, or a list of a different length, is simply
                                // overwritten with the new one.
                                if (ListUtils.isEmpty(oldAdList) || oldAdList.size() != adBeans.size()){
                                    SharedPreferencesUtils.put("guideAdAll", AbJsonUtil.toJson(adBeans));
                                }else {
                                    // Same length: the cache is rewritten only if some new image
                                    // URL is absent from the old list. Example: old [a,b] and new
                                    // [a,c] finds c missing, saves and preloads a and c; new [b,a]
                                    // changes nothing.
                                    for (AdBean bean : adBeans){
                                        boolean hadCache = false;
                                        for (AdBean bean1 : oldAdList){
                                            if (TextUtils.equals(bean.getImageUrl(), bean1.getImageUrl())){
                                                hadCache = true;
                                                break;
                                            }
                                        }
                                        if (!hadCache){
                                            SharedPreferencesUtils.put("guideAdAll", AbJsonUtil.toJson(adBeans));
                                            for (AdBean bean2 : adBeans){
                                                Glide.with(DriverApplication.mContext).load(bean2.getImageUrl()).preload();
                                            }
                                            break;
                                        }
                                    }
                                }
                            }else {
                                // An empty or missing list from the server clears the cached list.
                                SharedPreferencesUtils.put("guideAdAll", "");
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
        // Started right after the ad request is sent, without waiting for its response.
        updateData();
    }

    private void updateData(){
        HttpUtils.get(HttpUrl.getInstance().DATA_VERSION, "获取数据版本号", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                if (object.optInt("code") == 200) {
                    JSONObject jsonObject = object.optJSONObject("data");
                    local_question_ver = SharedPreferencesUtils.get("question_ver", "");
                    local_base_data_ver = SharedPreferencesUtils.get("base_data_ver", "");
                    // The default 1 is below FORCED_UPDATING, so a device with no stored value
                    // takes the base-data path.
                    int localVersionCode = SharedPreferencesUtils.get("VersionCode", 1);
                    Log.i("GetQuestionCabService", "当前数据版本question_ver：" + local_question_ver + " - base_data_ver：" + local_base_data_ver);
                    Log.i("GetQuestionCabService", "最新数据版本question_ver：" + jsonObject.optString("question_ver") +
                            " - base_data_ver：" + jsonObject.optString("base_data_ver"));
                    Log.i("GetQuestionCabService", "isHaveData：" + AllQuestionDataBaseUtil.getInstance(GetQuestionCabService.this).isHaveData());
                    // Example: same base version with VersionCode 63 goes on to the question
                    // check; a changed base version or VersionCode 1 goes to doBaseDataUpdate.
                    if (local_base_data_ver.equals(jsonObject.optString("base_data_ver")) && localVersionCode >= FORCED_UPDATING){
                        // A question download is offered only when the versions differ and the
                        // local database already has data; otherwise "latest" is broadcast.
                        if (!local_question_ver.equals(jsonObject.optString("question_ver")) && AllQuestionDataBaseUtil.getInstance(GetQuestionCabService.this).isHaveData()){//版本号不一致
                            if (to_update){
                                doUpdate(jsonObject.optString("question_ver"));
                            }else {
                                // The tips JSON from the same response fills the dialog text.
                                QuestionUpdateTipsBean questionUpdateTipsBean = AbJsonUtil.fromJson(jsonObject.optString("questionUpdateTips"), QuestionUpdateTipsBean.class);
                                showQuestionUpdateDialog(questionUpdateTipsBean, jsonObject.optString("question_ver"));
                            }
                        }else {
                            BroadcastManager.sendBroadcast("com.android.sync.question", "题库已是最新版本");
                        }
                    }else {
                        // Passes both server versions on so the question download can follow the
                        // base data.
                        doBaseDataUpdate(jsonObject.optString("base_data_ver"), jsonObject.optString("question_ver"));
                    }
                } else {
                    BroadcastManager.sendBroadcast("com.android.sync.question", "加载题库版本失败");
                }
            }

            @Override
            public void onError(Exception e) {
                BroadcastManager.sendBroadcast("com.android.sync.question", "加载数据失败");
            }
        });
    }

    private void doBaseDataUpdate(final String base_data_ver, final String question_ver){
        HttpUtils.get(HttpUrl.getInstance().BASE_DATA, "基础数据", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                if (object.optInt("code") == 200) {
                    Map<String, String> map = new HashMap<String, String>();
                    // The new base version and its data are written together in one put.
                    map.put("base_data_ver", base_data_ver);
                    map.put("base_data", object.optJSONObject("data").toString());
                    SharedPreferencesUtils.put(map);
                    int localVersionCode = SharedPreferencesUtils.get("VersionCode", 1);
                    // After storing base data, the question download is skipped only when the
                    // local question version matches, VersionCode is at least 63, and the database
                    // has data.
                    if (local_question_ver.equals(question_ver) && localVersionCode >= FORCED_UPDATING && AllQuestionDataBaseUtil.getInstance(GetQuestionCabService.this).isHaveData()) {//版本号一致
                        handler.sendEmptyMessage(0);
                        BroadcastManager.sendBroadcast("com.android.sync.question", "题库已是最新版本");
                    } else {
                        // Stored before the download, so on later checks the stored code alone no
                        // longer forces the base-data path.
                        SharedPreferencesUtils.put("VersionCode", FORCED_UPDATING);
                        doUpdate(question_ver);
                    }
                } else {
                    BroadcastManager.sendBroadcast("com.android.sync.question", "加载数据版本失败");
                }
            }

            @Override
            public void onError(Exception e) {
                BroadcastManager.sendBroadcast("com.android.sync.question", "加载数据失败");
            }
        });
    }

    /**
     * A stored VersionCode below this value forces the base-data and full question download;
     * doBaseDataUpdate writes this value back.
     */
    private static final int FORCED_UPDATING = 63;

    private void showQuestionUpdateDialog(QuestionUpdateTipsBean bean, final String question_ver){
        MainTabActivity activity = (MainTabActivity) DriverApplication.findActivity(MainTabActivity.class);
        // Without a live MainTabActivity no dialog appears and nothing is broadcast.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()){
            QuestionUpdateDialog dialog = new QuestionUpdateDialog(activity, bean);
            // Cancelling does nothing, and question_ver stays old, so the next check offers the
            // update again.
            dialog.setOnCancelListener(new QuestionUpdateDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                }
            });
            dialog.setOnConfirmListener(new QuestionUpdateDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Confirming starts the same download used by the to_update path.
                    doUpdate(question_ver);
                }
            });
            activity.showQuestionUpdateDialog(dialog);
        }
    }

    public void doUpdate(final String question_ver) {
        // Shows progress if the activity exists; the handler closes it when the worker finishes.
        MainTabActivity activity = (MainTabActivity) DriverApplication.findActivity(MainTabActivity.class);
        if (activity != null){
            activity.initProgressDialog();
        }
        HttpUtils.get(HttpUrl.getInstance().NEW_ALL_QUESTION, "获取题库所有题目",
                new HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject object) throws JSONException, ParseException {
                        if (object.optInt("code") == 200) {
                            // Parsing and database writes run on a new thread, off the callback
                            // thread.
                            final String result = object.optString("data");
                            final Gson gson = new Gson();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Data must be a list of at least two lists: index 0 is
                                        // stored under "1" and index 1 under "4"; fewer lists
                                        // throw and take the failure path.
                                        List<ArrayList<QuestionBean>> allQuestionDatas = gson.fromJson(result, new TypeToken<List<ArrayList<QuestionBean>>>() {
                                        }.getType());
                                        AllQuestionDataBaseUtil.getInstance(GetQuestionCabService.this).updateAllQuestion(allQuestionDatas.get(0), "1");
                                        AllQuestionDataBaseUtil.getInstance(GetQuestionCabService.this).updateAllQuestion(allQuestionDatas.get(1), "4");
                                        Map<String, String> map = new HashMap<String, String>();
                                        map.put("question_ver", question_ver);
                                        // The question version is saved only after both writes
                                        // succeed, so a failed sync is retried on the next check.
                                        SharedPreferencesUtils.put(map);
                                        handler.sendEmptyMessage(0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // The dialog is closed on failure as well as on success.
                                        handler.sendEmptyMessage(0);
                                        BroadcastManager.sendBroadcast("com.android.sync.question", "题库同步失败");
                                        return;
                                    }
                                    BroadcastManager.sendBroadcast("com.android.sync.question", "题库同步成功");
                                }
                            }).start();
                            // stopSelf is requested as soon as the worker thread starts, not after
                            // it finishes.
                            stopSelf();
                        }else {
                            // A non-200 response broadcasts failure and leaves the stored version
                            // unchanged.
                            BroadcastManager.sendBroadcast("com.android.sync.question", "题库同步失败");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        BroadcastManager.sendBroadcast("com.android.sync.question", "加载题库数据失败");
                    }
                });

    }

    /**
     * Returns 0 when the package lookup throws.
     */
    public int getVersionCode(Context context) {// 获取版本号
        int mVersion_code = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            mVersion_code = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mVersion_code;
    }

}

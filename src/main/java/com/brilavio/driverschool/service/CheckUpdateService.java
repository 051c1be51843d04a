/*
 * Checks the server for a newer app build and, when one is found, shows an update notice through
 * DownloadFileUtil, or else reports back that the check is over. The constructor sets defaults
 * (auto prompt on, ignored version 1), and getUpdateSetting replaces them with stored preferences,
 * so it must run before startCheckUpdate for those preferences to apply. The request is
 * asynchronous and all decisions happen in its callback. Each branch that shows no dialog ends by
 * calling checkUpdateFinish when a listener is set, so a caller waiting on the listener is always
 * released on those branches.
 */
package com.brilavio.driverschool.service;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.bean.UpdateInfoBean;
import com.brilavio.driverschool.http.DownloadFileUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdateService {

    private Context mContext;
    /**
     * Version code the user chose to skip; a normal update whose code equals this value is not
     * shown, but a forced one still is.
     */
    private int ignoreUpdateVersion;// 忽略更新版本号
    /**
     * When false, normal updates are silently skipped; forced updates (upgradeType 2) bypass this
     * flag.
     */
    private boolean isAutoUpdate;// 是否自动提示更新
    /**
     * Built anew each time a newer version needs a notice, and holds the target URL and file name
     * for that version.
     */
    private DownloadFileUtil downloadFileUtil;

    private OnUpdateListener onUpdateListener;

    /**
     * The listener may be null; then the "already newest" case shows a toast instead of calling
     * back.
     */
    public CheckUpdateService(Context context, OnUpdateListener onUpdateListener) {
        super();
        this.mContext = context;
        this.ignoreUpdateVersion = 1;
        this.isAutoUpdate = true;
        this.onUpdateListener = onUpdateListener;
    }

    /**
     * Fetches the latest version record and picks one outcome: forced dialog, normal dialog, skip,
     * or "newest" handling.
     */
    private void doConnect() {
        HttpUtils.get(HttpUrl.getInstance().LATES_VERSION, "版本信息，更新版本", new HttpCallBack() {
            @Override
            public void onResponse(final JSONObject object) throws JSONException, ParseException {
                // Any code other than 200 falls to the branch that toasts the server's message.
                if (object.optInt("code") == 200) {
                    UpdateInfoBean latesVersionBean = new Gson().fromJson(object.optString("data"),
                            new TypeToken<UpdateInfoBean>() {
                            }.getType());
                    // A missing or empty data field parses to null and is treated the same as
                    // being up to date.
                    if (latesVersionBean == null) {
                        newestVersionAction();
                    } else {
                        int version = Tool.getInstance().getVersion(mContext);
                        // Example: installed code 40 and server code 41 takes the update branch;
                        // installed 41 or higher goes to newestVersionAction.
                        if (version < latesVersionBean.getVersionCode()) {
                            if (isAutoUpdate
                                    || latesVersionBean.getUpgradeType() == 2) {// 自动提示更新|强制更新
                                // The APK file name is built from the server's version name, so
                                // each version downloads to its own file.
                                downloadFileUtil = new DownloadFileUtil(mContext, latesVersionBean.getApkUrl(),
                                        "DriverSchool" + latesVersionBean.getVersionName() + ".apk",
                                        onUpdateListener);
                                // A forced update shows a dialog flagged true and never consults
                                // ignoreUpdateVersion.
                                if (latesVersionBean.getUpgradeType() == 2) {// 强制更新
                                    downloadFileUtil.showNoticeDialog("新版本" + latesVersionBean.getVersionName(),
                                                    latesVersionBean.getUpgradePoint(),
                                            latesVersionBean.getVersionCode(), true);
                                } else {// 普通更新
                                    // 是否是要忽略更新的版本
                                    if (ignoreUpdateVersion == latesVersionBean.getVersionCode()) {
                                        // Skipped version: finish the check without a dialog and
                                        // return before the normal dialog below.
                                        if (onUpdateListener != null){
                                            onUpdateListener.checkUpdateFinish();
                                        }
                                        return;
                                    }
                                    // Reached only when the server code differs from the ignored
                                    // one, e.g. ignored 41 and server 42 shows the dialog flagged
                                    // false.
                                    downloadFileUtil.showNoticeDialog("新版本" + latesVersionBean.getVersionName(),
                                    latesVersionBean.getUpgradePoint(),
                                            latesVersionBean.getVersionCode(), false);
                                }
                            }else if (onUpdateListener != null){
                                // Auto prompt is off and the update is not forced, so the check
                                // ends quietly.
                                onUpdateListener.checkUpdateFinish();
                            }
                        } else {
                            newestVersionAction();
                        }
                    }
                } else {
                    // Shows the server's own message text before releasing the listener.
                    Toast.makeText(mContext, object.optString("message"),
                            Toast.LENGTH_SHORT).show();
                    if (onUpdateListener != null){
                        onUpdateListener.checkUpdateFinish();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // Network or parse failures end the check without any message to the user.
                if (onUpdateListener != null){
                    onUpdateListener.checkUpdateFinish();
                }
            }
        });
    }

    /**
     * The listener takes priority; the toast appears only when no listener was given.
     */
    private void newestVersionAction() {
        if (onUpdateListener != null){
            onUpdateListener.checkUpdateFinish();
        }else {
            AbToastUtil.showToast(mContext, "已是最新版本╮(╯▽╰)╭");
        }
    }

    /**
     * Any stored value other than "0" enables auto prompting; a missing key defaults to "1". A
     * non-numeric ignored-version value makes Integer.parseInt throw NumberFormatException.
     */
    public void getUpdateSetting() {
        String strAutoUpload = SharedPreferencesUtils.get("isAutoUpdate", "1");
        // 判断是否自动提示更新（无提醒）
        if (strAutoUpload.equals("0"))
            isAutoUpdate = false;
        else
            isAutoUpdate = true;
        String strIgnoreVersion = SharedPreferencesUtils.get("IgnoreUpdateVersion", "1");
        // 忽略更新的版本
        ignoreUpdateVersion = Integer.parseInt(strIgnoreVersion);
    }


    /**
     * Returns at once; the outcome arrives later through the HTTP callback.
     */
    public void startCheckUpdate() {
        doConnect();
    }

    /**
     * Called once per check on the paths that end without showing a dialog.
     */
    public interface OnUpdateListener {
        void checkUpdateFinish();
    }
}

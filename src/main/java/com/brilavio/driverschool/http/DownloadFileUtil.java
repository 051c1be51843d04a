/*
 * Runs an in-app update: showNoticeDialog shows the update prompt, and confirming it (once the
 * hosting BaseActivity has read/write permission) opens a progress dialog through
 * showDownloadDialog, which starts a worker thread that streams the file at url into
 * mSavePath/fileName. The worker shares progress and cancelUpdate with the UI thread and posts
 * message codes to mHandler. The handler updates the progress bar, clears the background-download
 * notification, launches the package installer, shows a failure toast, or tells onUpdateListener
 * the check is over. isForceUpdate is set only in showNoticeDialog, so the prompt must come first
 * for forced-update rules to apply. mContext must be an Activity, because the dialog and download
 * paths cast it.
 */
package com.brilavio.driverschool.http;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.service.CheckUpdateService;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Describe:更新版本，下载APK类
 */
public class DownloadFileUtil {
    /**
     * Message codes posted to mHandler by the worker thread and the dialog buttons; each must stay
     * distinct so handleMessage can tell them apart.
     */
    private static final int DOWNLOADING = 1; // 正在下载
    private static final int DOWNLOAD_FINISH = 2; // 下载结束
    /**
     * Notification id, used to post the background-download notice and to cancel it on finish or
     * failure; it shares the value 1 with DOWNLOADING, but the two are separate namespaces.
     */
    private static final int NOTIFICATION_FLAG = 1;//消息id
    private static final int UPDATE_CANCEL = 3;//取消更新
    private static final int UPDATE_FINISH = 4;//完成更新，结束服务
    private static final int DOWNLOAD_FAIL = 5;//下载失败


    /**
     * Host screen; it is cast to Activity and BaseActivity, so any other Context fails at the
     * dialog, download and permission steps.
     */
    private Context mContext;
    // 保存新版本的URL
    private String url;
    /**
     * Besides naming the output file, it decides isAPK in the constructor.
     */
    private String fileName;
    /**
     * Read by the worker when it runs and again by the install step, so change it only before a
     * download starts.
     */
    private String mSavePath;       //文件默认保存到APP私有的外部存储目录
    /**
     * Written by the worker thread and read by mHandler on its own thread; a percentage of
     * fileSize.
     */
    private int progress;           //下载进度
    /**
     * Set on the UI thread by the cancel button and read by the worker after each chunk; volatile
     * makes the write visible to the worker, and nothing resets it.
     */
    private volatile boolean cancelUpdate = false;
    /**
     * Stays null until showDownloadDialog inflates the layout, which is why the DOWNLOADING case
     * checks it.
     */
    private ProgressBar mProgress;
    private Dialog noticeDialog;    //通知下载的文件版本对话框
    private Dialog mDownloadDialog; //显示文件下载进度对话框
    private boolean isAPK = true;
    private CheckUpdateService.OnUpdateListener onUpdateListener;
    /**
     * Copied from showNoticeDialog; when true, the handler never reports to onUpdateListener and
     * the download dialog's buttons are disabled.
     */
    private boolean isForceUpdate;
    WeakReference<Context> contextWeakReference = null;
    NotificationManager manager;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so the
     * object must be created on a thread with a Looper, normally the main thread, for these UI
     * calls to be valid.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING: // 正在下载
                    // The bar is absent when downloadApk is called without showDownloadDialog.
                    if (mProgress != null) {
                        mProgress.setProgress(progress);
                    }
                    break;
                case DOWNLOAD_FINISH: // 下载完成
                    // Cancelling is harmless if the background notice was never posted.
                    manager.cancel(NOTIFICATION_FLAG);
                    if (isAPK) {
                        installApk(mSavePath, fileName);//安装
                    }
                    break;
                case UPDATE_CANCEL: // 取消更新
                    // Under a forced update the listener is not told.
                    if (onUpdateListener != null && !isForceUpdate) {
                        onUpdateListener.checkUpdateFinish();
                    }
                    break;
                case UPDATE_FINISH: // 结束服务
                    if (onUpdateListener != null && !isForceUpdate) {
                        onUpdateListener.checkUpdateFinish();
                    }
                    break;
                case DOWNLOAD_FAIL: // 下载失败
                    // The notice is cleared here as well so it does not outlive a failed download.
                    manager.cancel(NOTIFICATION_FLAG);
                    AbToastUtil.showToast(mContext, "下载失败，请稍后重试");
                    // A download sent to the background has told the listener already.
                    if (onUpdateListener != null && !isForceUpdate && mDownloadDialog.isShowing()) {
                        onUpdateListener.checkUpdateFinish();
                    }
                    break;
            }
        }
    };

    /**
     * 下载文件构造器
     */
    public DownloadFileUtil(Context context, String url, String fileName, CheckUpdateService.OnUpdateListener onUpdateListener) {
        contextWeakReference = new WeakReference<Context>(context);
        this.mContext = context;
        this.url = url;
        this.fileName = fileName;
        this.onUpdateListener = onUpdateListener;
        // The default target is the app-specific external files directory under a DriverSchool
        // folder; setSavePath can replace it.
        mSavePath = mContext.getExternalFilesDir("/DriverSchool").getAbsolutePath();

        // A case-sensitive substring test anywhere in the name: "update.apk" and "apkinfo.txt"
        // both count as APKs, while "app.APK" does not.
        if (fileName.contains("apk")) {
            isAPK = true;
        } else {
            isAPK = false;
        }
        //获取通知管理器
        manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 安装APK文件
     */
    private void installApk(String path, String name) {
        // A missing file returns silently, with no toast.
        File apkFile = new File(path, name);
        if (!apkFile.exists()) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // 适配
            if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                Uri apkUri = FileProvider.getUriForFile(mContext, "com.brilavio.driverschool" + ".FileProvider", apkFile);
                // setFlags replaces all flags, so it must come before addFlags, or the read grant
                // that lets the installer open the content URI would be lost.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                // Below API 24 a plain file URI is accepted, and no permission grant is needed.
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        } catch (Exception e) {
            AbToastUtil.showToast(mContext, "安装APP失败，请到应用商店更新");
            Tool.postCatchException("安装APP失败", e);
        }
    }

    /**
     * Describe:下载新版本APK的线程.
     */
    private class DownloadApkThread extends Thread {
        private URL url;
        private String fileName;

        // 构造函数
        public DownloadApkThread(String strUrl, String fileName) {
            try {
                this.url = new URL(strUrl);
                this.fileName = fileName;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        // 执行线程
        @Override
        public void run() {
            try {
                // Runs entirely off the UI thread; results reach the UI only through mHandler
                // messages and the dialog dismissal at the end.
                URLConnection conn = url.openConnection();
                conn.connect();
                // 获取文件大小
                int fileSize = conn.getContentLength();

                // 输入流
                InputStream inputStream = conn.getInputStream();

                // 输出流
                File file = new File(mSavePath, fileName);
                // Creating the File objects does not touch the disk; mkdirs must run before
                // FileOutputStream opens the file, which needs its parent directory to exist.
                File dir = new File(mSavePath);
                dir.mkdirs();

                // An existing file with the same name is overwritten from the start.
                FileOutputStream outputStream = new FileOutputStream(file);
                // 已记录下载数
                int downloadCount = 0;
                // Data is read in 10 KB chunks.
                byte[] buffer = new byte[1024 * 10];
                int readSize; // 每次读取字节数
                // Because this is a do-while, the first read happens even if cancelUpdate is
                // already set; after that, a cancel stops the loop within one chunk.
                do {
                    readSize = inputStream.read(buffer);
                    // read returns -1 at end of stream; the readSize check below catches that
                    // before anything is written.
                    downloadCount += readSize;
                    // 下载进度
                    progress = (int) (((double) downloadCount / fileSize) * 100);
                    // 更新ProgressBar进度
                    mHandler.sendEmptyMessage(DOWNLOADING);

                    // End of stream: only this path posts DOWNLOAD_FINISH, so a cancelled download
                    // never reaches the install step.
                    if (readSize <= 0) {
                        // 下载完成，通知安装
                        mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                        break;
                    }

                    // 写入文件
                    outputStream.write(buffer, 0, readSize);
                } while (!cancelUpdate);
                inputStream.close();
                outputStream.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
            }
            // Reached after completion, cancel or an IOException; the dialog is left alone when
            // the Activity is finishing.
            if (!((Activity) mContext).isFinishing()) {
                if (mDownloadDialog != null) {
                    // 关闭下载进度对话框
                    mDownloadDialog.dismiss();
                }
            }
        }
    }

    /**
     * 下载文件
     */
    public void downloadApk() {
        // Each call starts a separate thread writing the same file, so call it once per download.
        new DownloadApkThread(url, fileName).start();
    }

    /**
     * 设置文件在本地的保存路径
     *
     * @param path 指定文件路径
     */
    public void setSavePath(String path) {
        // Must be set before downloadApk runs; the worker creates the directory if needed.
        mSavePath = path;
    }

    /**
     * 显示正在下载的对话框
     */
    public void showDownloadDialog() {
        // When the Activity is finishing, neither the dialog nor the download starts.
        if (!((Activity) mContext).isFinishing()) {
            // 构造软件下载对话框
            Dialog builder = new Dialog(mContext, R.style.theme_dialog);
            // 给下载对话框增加进度条
            View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_progress, null);
            // The bar is captured before the download begins, so the first DOWNLOADING message
            // already has a target.
            mProgress = v.findViewById(R.id.progressBar);
            Button backgroundButton = v.findViewById(R.id.backgroundButton);
            Button cancelButton = v.findViewById(R.id.cancelButton);
            // Disabled buttons and the non-cancelable dialog below mean a forced update can only
            // end when the download finishes or fails.
            if (isForceUpdate) {
                backgroundButton.setEnabled(false);
                cancelButton.setEnabled(false);
            }
            backgroundButton.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {
                    // Going to the background hides the dialog but leaves the worker running; the
                    // posted notice is cleared by the handler on finish or failure.
                    mDownloadDialog.dismiss();
                    if (onUpdateListener != null && !isForceUpdate) {
                        onUpdateListener.checkUpdateFinish();
                    }
                    Notification notification = new Notification.Builder(mContext)
                            .setTicker("新版小乔初驾后台下载中")
                            .setSmallIcon(R.mipmap.logo)
                            .setContentTitle("小乔初驾")
                            .setContentText("新版小乔初驾后台下载中")
                            .build();
                    manager.notify(NOTIFICATION_FLAG, notification);//定义通知的ID
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Sets the flag that the worker checks after each chunk, then reports the
                    // cancel through the handler.
                    mDownloadDialog.dismiss();
                    cancelUpdate = true;
                    mHandler.sendEmptyMessage(UPDATE_CANCEL);
                }
            });

            builder.setContentView(v);
            // The dialog is stored before it is shown and before downloadApk starts, so the
            // worker's dismissal and the fail case can find it.
            mDownloadDialog = builder;
            // 设置属性
            mDownloadDialog.setCancelable(false);
            mDownloadDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_custom_bg);
            // The download starts only after the dialog is on screen.
            mDownloadDialog.show();

            // 下载文件
            downloadApk();
        }
    }

    /**
     * 提示下载新版本通知对话框
     */
    public void showNoticeDialog(String title, String info, final int version, boolean isForceUpdate) {
        // The application-wide ad flag is cleared even when the Activity is finishing and no
        // dialog appears.
        DriverApplication.IS_SHOW_HOME_AD = false;
        if (!((Activity) mContext).isFinishing()) {
            // 构造对话框
            Dialog builder = new Dialog(mContext, R.style.theme_dialog);
            View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_alert, null);
            ((TextView) v.findViewById(R.id.updateTitle)).setText(title);
            ((TextView) v.findViewById(R.id.updateInfo)).setText(info);
            final CheckBox toIgnoreUpdate = v.findViewById(R.id.toIgnoreUpdate);
            Button confirmButton = v.findViewById(R.id.confirmButton);
            confirmButton.setText("立即更新");
            Button cancelButton = v.findViewById(R.id.cancelButton);
            cancelButton.setText("取消");

            // Stored for mHandler and showDownloadDialog; showing the download dialog without this
            // call leaves it false.
            this.isForceUpdate = isForceUpdate;
            // A forced prompt hides the cancel button, makes the ignore checkbox invisible while
            // keeping its space, and gives confirm the single-button background.
            if (isForceUpdate) {
                cancelButton.setText("稍后更新");
                cancelButton.setVisibility(View.GONE);
                toIgnoreUpdate.setVisibility(View.INVISIBLE);
                confirmButton.setBackgroundResource(R.drawable.shape_confirm_dialog_bg_only);
            }
            // 更新
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If permission is not yet granted, the prompt stays open and the user can tap
                    // again.
                    if (((BaseActivity) mContext).checkRWPermission()) {
                        // 显示下载对话框
                        noticeDialog.dismiss();
                        showDownloadDialog();
                    }
                }
            });

            // 稍后更新
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers the skipped version as a string; for example, version 25 is stored
                    // as "25" under IgnoreUpdateVersion.
                    if (toIgnoreUpdate.isChecked()) {
                        SharedPreferencesUtils.put("IgnoreUpdateVersion", version + "");
                    }
                    noticeDialog.dismiss();
                    // Routes the decline through the same UPDATE_CANCEL case as the download
                    // dialog's cancel button.
                    mHandler.sendEmptyMessage(UPDATE_CANCEL);
                }
            });

            // Neither the back key nor an outside tap closes it, so the user must choose a button.
            builder.setCancelable(false);
            builder.setContentView(v);
            noticeDialog = builder;
            noticeDialog.setCanceledOnTouchOutside(false);
            noticeDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_custom_bg);
            noticeDialog.show();
        }
    }
}

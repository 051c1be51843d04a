/*
 * Shows a fixed policy web page in a dialog with cancel and confirm buttons. initView inflates the
 * layout, binds the views, and configures and loads the web view in one pass. Cancel runs its
 * listener and dismisses. Confirm is wired only when setOnConfirmListener is called and never
 * dismisses, so closing after confirm is left to the caller.
 */
package com.brilavio.driverschool.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.barteksc.pdfviewer.PDFView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseDialog;
import com.brilavio.driverschool.view.ProgressWebView;

public class PrivacyDialog extends BaseDialog {
    private OnCancelListener onCancelListener;
    private OnConfirmListener onConfirmListener;
    private TextView tv_common_cancel, tv_common_confirm;
    private PDFView pdfView;
    private View rootView;
    private ProgressWebView webView;

    public PrivacyDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Turns on JavaScript, DOM storage, databases and an app cache capped at 8 MiB under the app's
     * cache directory before loading the page.
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // 支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置缩放
        webSettings.setBuiltInZoomControls(false);
        // 支持多窗口
        webSettings.setSupportMultipleWindows(true);
        // 设置可以使用localStorage
        webSettings.setDomStorageEnabled(true);
        // 应用可以有数据缓存
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);  // 8M
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 启用数据库
        webSettings.setDatabaseEnabled(true);
        // 设置缓存路径
        webSettings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        // 启用应用缓存
        webSettings.setAppCacheEnabled(true);

        // 允许访问内容
        webSettings.setAllowContentAccess(true);

        // Wide viewport plus overview mode lays the page out at its own viewport width, then
        // scales it down to fit the dialog's width.
        webSettings.setUseWideViewPort(true); // 设定支持viewport
        webSettings.setLoadWithOverviewMode(true); // 缩小内容以适应屏幕
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.loadUrl("https://www.privacy-site.example/newWap/index/iOSPrivacyPolicy");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true swallows each navigation the page asks for, such as a link tap.
                // The policy page stays put, and this code opens nothing elsewhere.
                return true;
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tv_common_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_policy, null);
        setContentView(rootView);
        setWindowSize(0.8f, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
        tv_common_cancel = rootView.findViewById(R.id.tv_common_cancel);
        tv_common_confirm = rootView.findViewById(R.id.tv_common_confirm);
        webView = rootView.findViewById(R.id.webView);
        // Must follow the findViewById calls because it reads webView.
        initWebView();
    }

    /**
     * Like Dialog's setOnCancelListener but takes the nested type, and it fires only from the
     * cancel button.
     */
    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * Needs initView to have bound tv_common_confirm. The click handler reads the field at click
     * time, so a later call that replaces the listener takes effect; the dialog stays open after
     * confirm.
     */
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        tv_common_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrivacyDialog.this.onConfirmListener != null) {
                    PrivacyDialog.this.onConfirmListener.onConfirm();
                }
            }
        });
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}

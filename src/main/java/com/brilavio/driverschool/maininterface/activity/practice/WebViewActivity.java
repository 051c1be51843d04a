/*
 * Shows one web page under a title bar. onCreate binds the views, sets the title from
 * getPageTitle, turns on script, DOM storage and file access, and loads the URL from the intent.
 * Subclasses change only the title, by overriding getPageTitle. The back key walks back through
 * page history before leaving, and onDestroy tears the web view down before the activity ends.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.view.ProgressWebView;
import com.brilavio.driverschool.view.TitleView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页容器：extra "webviewURL" 为地址（http(s) 或 file:///android_asset/），"title" 为标题
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.titleview)
    TitleView titleView;
    @BindView(R.id.webView)
    ProgressWebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the binding finds the views.
        setContentView(R.layout.activity_webview);
        super.onCreate(savedInstanceState);
        // The left button closes the screen at once, unlike the back key, which goes back a page
        // first.
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.showCenterLayout(0, getPageTitle(), null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // A wide viewport with overview mode zooms pages out to fit the screen width instead of
        // showing them at desktop width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Links open inside this page.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("webviewURL"));
    }

    protected String getPageTitle() {
        String title = getIntent().getStringExtra("title");
        // A missing extra gives an empty title rather than null.
        return title == null ? "" : title;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history before closing.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}

/*
 * Shows a PDF bundled with the app under a title bar whose left button closes the screen.
 */
package com.brilavio.driverschool.utils;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.view.TitleView;

public class PDFViewActivity extends BaseActivity {

    @BindView(R.id.pdfView)
    PDFView pdfView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate and before any lookup below, since findViewById
        // for the title bar reads from this layout.
        setContentView(R.layout.activity_pdf_view);
        super.onCreate(savedInstanceState);
        TitleView titleView = findViewById(R.id.titleview);
        titleView.showCenterLayout(0,"隐私政策",null);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
        // fromAsset reads the file by name from the APK's assets folder, and load() starts
        // rendering it into the bound PDFView.
        pdfView.fromAsset("小乔初驾隐私政策.pdf").load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

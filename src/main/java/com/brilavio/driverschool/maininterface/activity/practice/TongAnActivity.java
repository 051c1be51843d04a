/*
 * Same web page screen as its parent, but with a fixed title instead of the "title" extra.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

/**
 * 货运从业学习网页（首页下发的 tonganStudyUrl），由 WebViewActivity 承载
 */
public class TongAnActivity extends WebViewActivity {

    @Override
    protected String getPageTitle() {
        return "货运从业";
    }
}

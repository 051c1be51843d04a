/*
 * Adapts the Tencent IUiListener callbacks: a completed result goes to the overridable doComplete,
 * cancel is ignored, and errors show a toast through the application context.
 */
package com.brilavio.driverschool.base;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.brilavio.driverschool.utils.AbToastUtil;

import org.json.JSONObject;

public class BaseUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        // A response that is not a JSONObject throws ClassCastException here.
        doComplete((JSONObject) response);
    }

    protected void doComplete(JSONObject values) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(UiError e) {
        AbToastUtil.showToast(DriverApplication.mContext, "分享失败");
    }
}

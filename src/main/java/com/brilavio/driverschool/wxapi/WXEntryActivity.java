/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent pass the intent to an IWXAPI, which
 * calls back onReq or onResp. A response from a launched mini program stores its extMsg in
 * preferences under "miniMsg" and sends a local broadcast, so that screens listening for it can
 * read the stored value. After any response, the activity closes itself.
 */
package com.brilavio.driverschool.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brilavio.driverschool.base.Constants;
import com.brilavio.driverschool.utils.BroadcastManager;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调：分享结果，以及从小程序返回时带回的 extMsg（签到/补录用）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest callback intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // Readers parse miniMsg as JSON and, when it holds "user_id", read the nested "extMsg"
            SharedPreferencesUtils.put("miniMsg", ((WXLaunchMiniProgram.Resp) resp).extMsg);
            BroadcastManager.sendBroadcast(Constants.BROADCAST_MINI_MSG);
        }
        // Closes for every response type, including those not handled above.
        finish();
    }
}

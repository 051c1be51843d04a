package com.brilavio.driverschool.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brilavio.driverschool.base.Constants;
import com.brilavio.driverschool.utils.BroadcastManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调，结果通过本地广播交给订单确认页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is paid; -1 (error) and -2 (cancelled) count as failed
            BroadcastManager.sendBroadcast(resp.errCode == BaseResp.ErrCode.ERR_OK
                    ? Constants.BROADCAST_WECHAT_PAY_SUCCEED : Constants.BROADCAST_WECHAT_PAY_FAIL);
        }
        finish();
    }
}

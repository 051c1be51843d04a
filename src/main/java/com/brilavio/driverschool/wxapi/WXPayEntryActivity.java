/*
 * Adds payment results to the WeChat callback activity: a pay response becomes a success or a fail
 * broadcast, and then the parent's handling runs.
 */
package com.brilavio.driverschool.wxapi;

import com.brilavio.driverschool.base.Constants;
import com.brilavio.driverschool.utils.BroadcastManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付结果回调，结果通过本地广播交给订单确认页
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is paid; -1 (error) and -2 (cancelled) count as failed
            BroadcastManager.sendBroadcast(resp.errCode == BaseResp.ErrCode.ERR_OK
                    ? Constants.BROADCAST_WECHAT_PAY_SUCCEED : Constants.BROADCAST_WECHAT_PAY_FAIL);
        }
        // Calling super keeps the parent's mini-program handling and its finish().
        super.onResp(resp);
    }
}

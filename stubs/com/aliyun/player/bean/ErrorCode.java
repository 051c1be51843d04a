// Stand-in for the Aliyun player error codes (not served): the codes the app compares with.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_LOADING_TIMEOUT,
    ERROR_PLAYAUTH_WRONG,
    ERROR_REQUEST_FAIL,
    ERROR_SERVER_NO_RESPONSE,
    ERROR_SERVER_POP_INVALID_PARAMETER,
    ERROR_SERVER_WRONG_JSON,
    ERROR_SERVER_MPS_SIGNATURE_CHECK_EXPIREDTIME_FAILED
}

/*
 * Opens a mini program through the WeChat open SDK. jump opens a fixed sign-in page, and
 * jumpFuRiMal opens one chosen by the caller. Both set isJump after sending the request, whatever
 * sendReq returns. Nothing here ever clears the flag, so reading and resetting it is left to
 * callers.
 */
package com.brilavio.driverschool.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class JumpMiniUtils {

    public static boolean isJump;
    public static boolean isXiaoQiao;


    /**
     * 拉起固定的小程序登录页
     *
     * @param context
     */
    public static void jump(Context context) {

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        req.path = "pages/soild/soild-sign-in?from=app&appName=示例应用&responseType=code";  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"

        req.miniprogramType = 0;// 0：正式版的小程序本次启动，1：测试版的小程序本次启动，2：体验版的小程序本次启动
        // A new API object is made on each call, from a fixed app id.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        //步骤3：调用sendReq方法向微信拉起小程序
        api.sendReq(req);
        isJump = true;
    }

    /**
     * 拉起指定的小程序页面
     */
    public static void jumpFuRiMal(Context context, String userName, String path) {

        // userName and path are passed through to the request without any check.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //步骤2：设置请求参数，req.userName请参考下面，req.path请传正确的拉起小程序页面的路径（p开头），否则将拉起小程序首页
        req.userName = userName; // 填小游戏原始id
        req.path = path;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        req.miniprogramType = 0;// 0：正式版的小程序本次启动，1：测试版的小程序本次启动，2：体验版的小程序本次启动

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        //步骤3：调用sendReq方法向微信拉起小程序
        api.sendReq(req);
        isJump = true;
    }

}

/*
 * Builds web-page share requests from the instance's url plus a title, description and thumbnail,
 * and hands them to the WeChat or QQ SDK. On the WeChat path, creatWeChat lazily creates the
 * shared api, checks that WeChat is installed, then sends either a session or a timeline request.
 * On the QQ path, creatQQ and creatQzone lazily create the shared tencent handle, check the
 * installed packages for QQ, and pass a parameter Bundle. Call setImg or setImgUrl before the
 * create methods for the chosen image to be used.
 */
package com.brilavio.driverschool.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseUiListener;
import com.brilavio.driverschool.http.HttpUrl;

import java.util.ArrayList;
import java.util.List;

public class ShareFactory {
    /**
     * Shared by every instance and created once, with the context of the first creatWeChat call;
     * later instances reuse it.
     */
    private static IWXAPI api;
    private Context context;

    String url;
    /**
     * Also static and lazily created, by creatQQ or creatQzone; shareToQq and sharetoQzone use it
     * directly, so one of those must have run first.
     */
    private static Tencent tencent;
    private static String WEIXIN_ID="YOUR_WECHAT_APP_ID";
    private static String QQ_ID ="YOUR_QQ_APP_ID";
    private String imgUrl;
    private Bitmap img;

    /**
     * The timestamp suffix is fixed when the object is built, so every QQ or Qzone share from one
     * instance sends the same fallback image URL.
     */
    String logoUrl = HttpUrl.getInstance().SHARE_LOGO+System.currentTimeMillis();

    public ShareFactory(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /**
     * 判断QQ客户端是否可用
     */
    public boolean isQQClientAvailable(Context context) {
        // Scans every installed package for the exact name com.tencent.mobileqq; a null list or no
        // match yields false.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                // 判断QQ非平板版
                if (pinfo.get(i).packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void creatWeChat(String type, String title, String description) {
        Log.i("叮咚", "urls = "+url);
        // The handle is created and registered only on first use, since api persists across calls
        // and instances.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, WEIXIN_ID, false);
            api.registerApp(WEIXIN_ID);
        }
        if (api.isWXAppInstalled()) {
            // type picks the scene: "penyouquan" goes to the timeline request, "haoyou" to the
            // session request, and anything else only shows a toast.
            if (type.equals("penyouquan")) {
                sharetoPenyou(title, description);
            } else if (type.equals("haoyou")) {
                shareToFriend(title, description);
            } else {
                Toast.makeText(context, "字符参数错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "您还未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareToFriend(String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;//链接的地址
        WXMediaMessage msg = new WXMediaMessage(webpage);
         msg.title = title;//链接的标题
        msg.description =  description;//链接的描述
        // A bitmap set through setImg takes priority; otherwise the bundled logo_ra resource is
        // decoded as the thumbnail.
        if (img != null) {
            msg.setThumbImage(img);
        } else {
            msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_ra));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // The send time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.scene = SendMessageToWX.Req.WXSceneSession;//朋友列表
        api.sendReq(req);
    }

    private void sharetoPenyou(String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;//链接的地址
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // Unlike shareToFriend, a null title is skipped here rather than assigned.
        if (title != null) {
            msg.title = title;//链接的标题
        }
        msg.description =  description;//链接的描述
        if (img != null) {
            msg.setThumbImage(img);
        } else {
            msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_ra));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.scene = SendMessageToWX.Req.WXSceneTimeline;//朋友圈
        api.sendReq(req);
    }

    public void creatQQ(Activity activity, String title, String description) {
        if (tencent == null) {
            tencent = Tencent.createInstance(QQ_ID, context);
        }
        shareToQq(activity, title, description);
    }

    public void creatQzone(Activity activity, String title, String description) {
        if (tencent == null) {
            tencent = Tencent.createInstance(QQ_ID, context);
        }
        sharetoQzone(activity, title, description);
    }

    public void shareToQq(Activity activity, String title, String description) {
        boolean isAvilible = isQQClientAvailable(activity);//是否安装了QQ
        if (isAvilible) {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            if (title != null) {
                params.putString("title", title);
            }
            params.putString("summary", description );
            params.putString("targetUrl", url);//分享地址
            // The value from setImgUrl is preferred; without it, this instance's logoUrl is sent.
            if (imgUrl != null){
                params.putString("imageUrl",  imgUrl);
            }else {
                params.putString("imageUrl", logoUrl);
            }
            tencent.shareToQQ(activity, params, new BaseUiListener());
        }
        else {
            Toast.makeText(context, "您还未安装QQ", Toast.LENGTH_SHORT).show();
        }
    }

    public void sharetoQzone(Activity activity, String title, String description) {
        boolean isAvilible = isQQClientAvailable(activity);//是否安装了QQ
        if (isAvilible) {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            if (title != null) {
                params.putString("title",  title);
            }
            params.putString("summary",  description);
            params.putString("targetUrl",  url);
            // Qzone takes imageUrl as a string list rather than a single string, and here the list
            // always holds exactly one entry.
            ArrayList<String> list =new ArrayList<>();

            if (imgUrl != null){
                list.add(imgUrl);
            }else {
                list.add(logoUrl);
            }

            params.putStringArrayList("imageUrl",  list);
            params.putInt("cflag",  1);
            tencent.shareToQzone(activity, params, new BaseUiListener());
        }
    }



    /**
     * Only affects WeChat thumbnails, and only for shares sent after it is set.
     */
    public void setImg(Bitmap img) {
        this.img = img;
    }

    /**
     * Only affects the QQ and Qzone image parameter.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


}

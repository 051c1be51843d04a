/*
 * Shows a two-button prompt dialog that can also carry an image ad fetched from the server. The
 * constructor inflates and wires all views; callers set text and listeners through the setters,
 * then call show() directly or showAd(). showAd requests banners, takes the first one, and
 * enforces a per-ad display limit kept in SharedPreferences. Both the error path and the end of
 * onResponse close the loading dialog and call show(). isShow mirrors show() and dismiss() for
 * callers.
 */
package com.brilavio.driverschool.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.bean.AdBean;
import com.brilavio.driverschool.bean.BannerBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.video.VideoDetailActivity;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 广告弹框
 */
public class SignInDialog extends Dialog {

    private String subjectType;
    private Context context;
    private boolean isShow=false;
    private TextView tipContent;
    private View fengexian;
    private TextView leftBtn;
    private Button rightBtn;
    private View iv_ad_close;
    private View rl_ad_group;
    private ImageView iv_content;

    public SignInDialog(Context context) {
        super(context, R.style.theme_dialog);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_in, null, false);
        leftBtn = view.findViewById(R.id.leftBtn);
        rightBtn = view.findViewById(R.id.rightBtn);
        iv_ad_close = view.findViewById(R.id.iv_ad_close);
        tipContent = view.findViewById(R.id.tipContent);
        fengexian = view.findViewById(R.id.custom_line);
        rl_ad_group = view.findViewById(R.id.rl_ad_group);
        iv_content = view.findViewById(R.id.iv_content);


        // The size passed to setTextSize is 14 run through dp2px and then px2dip.
        tipContent.setTextSize(Tool.getInstance().px2dip(context,Tool.getInstance().dp2px(context,14)));

        iv_ad_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores isShowDialogAd as false, so later showAd calls skip the request and hide
                // the ad area. In the current dialog this hides only the close control.
                SharedPreferencesUtils.put("isShowDialogAd",false);
                iv_ad_close.setVisibility(View.GONE);
            }
        });

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // This is the default left action: closing the dialog also finishes the host when
                // it is a VideoDetailActivity. setCustomStyle and setLeftListener replace this
                // listener.
                if (context instanceof VideoDetailActivity) {
                    ((Activity) context).finish();
                }
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void dismiss() {
        // isShow is cleared after super.dismiss(), and every dismiss logs the calling stack under
        // the tag CustomDialog.
        super.dismiss();
        isShow=false;
        Log.d("CustomDialog",Log.getStackTraceString(new Throwable()));
    }

    public void hideFengexian(){
        fengexian.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return isShow;
    }

    // 按钮
    public SignInDialog setCustomStyle(String title, String content,
                                       String left, String right, View.OnClickListener listener) {
        setTipContent(content);
        setLeftBtn(left);
        setRightBtn(right);
        // This replaces the constructor's left listener, so afterwards the left button only
        // dismisses, even inside VideoDetailActivity. The method returns this for chaining.
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setRightListener(listener);
        return this;
    }

    // 左按钮
    public void setLeftBtn(boolean isShow) {
        // Hiding the left button also gives the right button the shape_cancel_dialog_bg2
        // background. Passing true later shows the left button again but does not restore that
        // background.
        if (isShow) {
            leftBtn.setVisibility(View.VISIBLE);
        } else {
            leftBtn.setVisibility(View.GONE);
            rightBtn.setBackgroundResource(R.drawable.shape_cancel_dialog_bg2);
        }
    }

    public void setLeftBtn(String left) {
        leftBtn.setText(left);
    }

    // 右按钮
    public void setRightBtn(String right) {
        rightBtn.setText(right);
    }

    public void setRightBtn(String right,int id) {
        rightBtn.setText(right);
        // Only id 1 changes the background; any other id just sets the text.
        if (id == 1) {
            rightBtn.setBackgroundResource(R.drawable.shape_cancel_dialog_bg2);
        }
    }

    // 内容描述
    public void setTipContent(String tips) {
        tipContent.setText(tips);
    }

    public void setTipContentColor(int color) {
        tipContent.setTextColor(color);
    }

    // 左按钮监听事件
    public void setLeftListener(View.OnClickListener leftListener) {
        leftBtn.setOnClickListener(leftListener);
    }

    // 右按钮监听事件
    public void setRightListener(View.OnClickListener rightListener) {
        // This replaces the constructor's dismiss-only listener, so the dialog stays open unless
        // rightListener dismisses it. rightListener is captured here and called on each click, so
        // it must be non-null.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightListener.onClick(v);
            }

        });
    }

    public void setSubjectType(String subjectType){
        this.subjectType = subjectType;
    }


    @Override
    public void show() {
        // Exceptions from super.show() are printed and swallowed, and isShow is still set to true
        // afterwards.
        try{
            super.show();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        isShow=true;
    }

    public void showAd(){
        // The default is true, so the ad is requested until the close control stores false.
        // context must be a BaseActivity here and in the callbacks, both for the loading dialog
        // and for startAdActivity.
        if (SharedPreferencesUtils.get("isShowDialogAd",true)) {
            ((BaseActivity)context).showLoadingDialog();
            Map<String,String> params = new HashMap<>();
            // ad_type comes from adType in preferences and defaults to "14".
            params.put("ad_type", SharedPreferencesUtils.get("adType","14"));
            HttpUtils.post(HttpUrl.getInstance().BANNER_LIST, "广告列表", params, new HttpCallBack() {
                @Override
                public void onError(Exception ex) {
                    // A failed request still shows the dialog, just without the ad area.
                    rl_ad_group.setVisibility(View.GONE);
                    ((BaseActivity)context).dismissLoadingDialog();
                    show();
                }

                @Override
                public void onResponse(JSONObject object) throws JSONException, ParseException {
                    if (isSucceed(object)) {
                        JSONObject data = object.optJSONObject("data");
                        String bannerListStr = data.optString("bannerList");
                        ArrayList<BannerBean> bannerList = AbJsonUtil.fromJson(bannerListStr, new TypeToken<ArrayList<BannerBean>>(){});
                        // Only the first banner in the list is used.
                        if (bannerList != null && bannerList.size() > 0) {
                            rl_ad_group.setVisibility(View.VISIBLE);
                            int times = 0;
                            BannerBean bannerBean = bannerList.get(0);
                            String id = SharedPreferencesUtils.get("dialogADIDSign","");
                            // The display counter belongs to a single ad id. The same id continues
                            // from the stored limitDialogTimes, while a new id is stored and its
                            // count restarts at 0.
                            if(bannerBean.getAdId().equals(id)){
                                times = SharedPreferencesUtils.get("limitDialogTimes",0);
                            }else {
                                SharedPreferencesUtils.put("dialogADIDSign",bannerBean.getAdId());
                                SharedPreferencesUtils.put("limitDialogTimes",0);
                            }
                            // A limit of -1 means unlimited. For example, a limit of 3 with a
                            // stored count of 3 hides the ad, while a new ad with a limit of 2
                            // starts at 0, is shown, and stores 1.
                            if(bannerBean.getLimitDialogTimes() != -1 && times >= bannerBean.getLimitDialogTimes()){
                                rl_ad_group.setVisibility(View.GONE);
                            }else {
                                Tool.getInstance().loadImage(context,bannerBean.getImg_url(),iv_content);
                                View.OnClickListener onClickListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AdBean adBean = new AdBean();
                                        adBean.setLinkUrl(bannerBean.getJump_url());
                                        adBean.setJumpType(bannerBean.getJumpType());
                                        adBean.setJumpKey(bannerBean.getJump_key());
                                        adBean.setGoodsType(bannerBean.getGoodsType());
                                        ((BaseActivity)context).startAdActivity(adBean);
                                    }
                                };
                                // Tapping the image opens the ad target built from the banner's
                                // jump fields.
                                iv_content.setOnClickListener(onClickListener);
                                // The count grows only on the branch that loads the image.
                                times++;
                                SharedPreferencesUtils.put("limitDialogTimes",times);
                            }
                        } else {
                            rl_ad_group.setVisibility(View.GONE);
                        }
                    }else {
                        rl_ad_group.setVisibility(View.GONE);
                    }
                    ((BaseActivity)context).dismissLoadingDialog();
                    // Success, an empty list and a server-side failure all end here, closing the
                    // loading dialog before show().
                    show();
                }
            });
        } else {
            // With ads turned off, the dialog shows at once, with no request and no loading
            // dialog.
            rl_ad_group.setVisibility(View.GONE);
            show();
        }
    }
}

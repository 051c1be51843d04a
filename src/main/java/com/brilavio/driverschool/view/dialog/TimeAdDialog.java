/*
 * Shows an ad popup whose image comes either from an AdBean set in advance or from the first
 * banner the server returns. show() branches on adBean. With a bean, it loads the image, wires a
 * click that opens the ad and closes the dialog, and shows at once. Without one, it shows a
 * loading dialog, posts a banner-list request, and shows or dismisses from the callback. The
 * isShow flag is set in that callback and cleared in dismiss(). Every cast of context to
 * BaseActivity requires the dialog to be created from a BaseActivity.
 */
package com.brilavio.driverschool.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.Tool;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeAdDialog extends Dialog {
    private Context context;
    private ImageView iv_close_dialog;
    private ImageView iv_content;
    private TextView tv_buy;
    /**
     * When this is set before show(), the network request is skipped.
     */
    private AdBean adBean;
    /**
     * Set to true only in the request callback's show paths, and set back to false by dismiss().
     */
    private boolean isShow;


    public TimeAdDialog(Context context) {
        super(context, R.style.theme_dialog);
        this.context = context;
        // Passing false for attachToRoot returns the inflated root itself, which is then set as
        // the content view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_time_ad, null, false);
        iv_close_dialog = inflate.findViewById(R.id.iv_close_dialog);
        iv_content = inflate.findViewById(R.id.iv_content);
        tv_buy = inflate.findViewById(R.id.tv_buy);
        setContentView(inflate);
        // A transparent window background leaves only the layout's own drawing visible around the
        // ad image.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Clears the flag after the window is closed, then logs the current call stack at debug level,
     * which records which path triggered each dismissal.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        isShow = false;
        Log.d("CustomDialog", Log.getStackTraceString(new Throwable()));
    }

    /**
     * Returns the flag kept by show() and dismiss(), not the window's own showing state.
     */
    public boolean isShow() {
        return isShow;
    }

    /**
     * Must be called before show() for the bean branch to be taken.
     */
    public void setAdBean(AdBean adBean) {
        this.adBean = adBean;

    }


    @Override
    public void show() {
        if (adBean != null) {
            Tool.getInstance().loadImage(context, adBean.getImageUrl(), iv_content);
            // In this branch, a tap opens the ad through the activity and then closes the popup.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) context).startAdActivity(adBean);
                    dismiss();
                }
            };

            iv_content.setOnClickListener(onClickListener);
            super.show();

        } else {
            ((BaseActivity) context).showLoadingDialog();
            // Requests ad type "13" from the banner list endpoint.
            Map<String, String> map = new HashMap<>();
            map.put("ad_type", "13");
            HttpUtils.post(HttpUrl.getInstance().BANNER_LIST, "广告列表", map, new HttpCallBack() {
                @Override
                public void onResponse(JSONObject mJSONObject) throws JSONException, ParseException {
                    if (isSucceed(mJSONObject)) {
                        JSONObject jsonData = mJSONObject.optJSONObject("data");
                        // The TypeToken keeps the generic element type, so the JSON array string
                        // under "bannerList" is parsed as a list of BannerBean.
                        ArrayList<BannerBean> list = (ArrayList<BannerBean>) AbJsonUtil.fromJson(jsonData.optString("bannerList"), new TypeToken<ArrayList<BannerBean>>() {
                        });

                        // A null or empty list dismisses the dialog without ever showing it.
                        if (list != null && list.size() > 0) {
                            // Only the first banner is used; any others are ignored.
                            BannerBean bannerBean = list.get(0);
                            Tool.getInstance().loadImage(context, bannerBean.getImg_url(), iv_content);
                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Copies the banner's jump fields into a new AdBean, so
                                    // startAdActivity gets the same type as in the preset branch.
                                    // This tap leaves the dialog open.
                                    AdBean bean = new AdBean();
                                    bean.setLinkUrl(bannerBean.getJump_url());
                                    bean.setJumpType(bannerBean.getJumpType());
                                    bean.setJumpKey(bannerBean.getJump_key());
                                    bean.setGoodsType(bannerBean.getGoodsType());
                                    ((BaseActivity) context).startAdActivity(bean);
                                }
                            };
                            iv_content.setOnClickListener(onClickListener);
                            // Inside the anonymous callback, TimeAdDialog.super targets
                            // Dialog.show(). Calling show() here would re-enter this override,
                            // find adBean still null, and send the request again.
                            TimeAdDialog.super.show();
                            isShow = true;
                        } else {
                            // A failed or unsuccessful response also dismisses; the loading dialog
                            // is closed after either branch.
                            dismiss();
                        }
                    } else {
                        dismiss();
                    }
                    ((BaseActivity) context).dismissLoadingDialog();
                }

                @Override
                public void onError(Exception e) {
                    ((BaseActivity) context).dismissLoadingDialog();
                    // When the request fails, the dialog is still shown, but this call has loaded
                    // no image and attached no click listener.
                    TimeAdDialog.super.show();
                    isShow = true;
                }
            });

        }
    }
}

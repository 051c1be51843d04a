/*
 * Shows one ad image with a close button and a link to the VIP service screen. setAd stores the
 * ad, reports it through HttpDataManage.adStatistical and loads its image. initView also loads the
 * image if an ad was set before the view existed. Tapping the image reports it again, opens the ad
 * through the host context and asks the owner to close the fragment.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.bean.AdBean;
import com.brilavio.driverschool.http.HttpDataManage;
import com.brilavio.driverschool.maininterface.activity.vip.VipServiceActivity;
import com.brilavio.driverschool.utils.Tool;

public class QuestionAdFragment extends BaseFragment {

    private ImageView iv_content, iv_close;
    private TextView tv_vip_not_ad;
    private AdBean ad;
    /**
     * Set by the owner. The image and close handlers call it without a null check.
     */
    private OnCloseListener onCloseListener;


    public interface OnCloseListener{
        void onClose();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_ad;
    }

    @Override
    protected void initView(View v, final Bundle savedInstanceState) {
        iv_content = v.findViewById(R.id.iv_content);
        iv_close = v.findViewById(R.id.iv_close);
        tv_vip_not_ad = v.findViewById(R.id.tv_vip_not_ad);
        iv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored when no ad is set or the ad has no id.
                if(ad!=null&&ad.getAdID()!=null){
                    HttpDataManage.adStatistical(ad.getAdID(), true);
                    context.startAdActivity(ad);
                    onCloseListener.onClose();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseListener.onClose();
            }
        });
        tv_vip_not_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, VipServiceActivity.class));
            }
        });
        if (ad != null)
            Tool.getInstance().loadImage(context, ad.getImageUrl(), iv_content);
    }

    /**
     * Each call sends a statistics report at once, so calling setAd twice with the same ad reports
     * it twice.
     */
    public void setAd(AdBean ad) {
        this.ad = ad;
        HttpDataManage.adStatistical(ad.getAdID(), true);
        Tool.getInstance().loadImage(context, ad.getImageUrl(), iv_content);
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }
}

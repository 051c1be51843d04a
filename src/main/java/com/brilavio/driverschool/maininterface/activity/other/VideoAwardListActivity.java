/*
 * Shows a list of reward videos under a rule banner, loads both from the server, and puts locked
 * items behind a rewarded ad. onResume and pull-to-refresh call loadData, which replaces bean,
 * gives its list to the adapter and refills the banner images. Tapping an item does one of three
 * things: it opens the detail screen, shows a notice, or stores the item's id in videoID and
 * starts an ad load. The ad callbacks then call grantSign, which reads that videoID, once when the
 * ad arrives and once when it finishes playing. The banner's click handler reads bean to show its
 * rule text.
 */
package com.brilavio.driverschool.maininterface.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.admobiletop.adsuyi.ad.ADSuyiRewardVodAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiRewardExtra;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.BannerBean;
import com.brilavio.driverschool.bean.VideoAwardDataBean;
import com.brilavio.driverschool.bean.VideoAwardItemBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.adapter.VideoAwardListAdapter;
import com.brilavio.driverschool.utils.ADSuyiDemoConstant;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.ScreenInfo;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.CommonDialog;
import com.brilavio.driverschool.view.swipetoloadlayout.base.OnRefreshListener;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激励视频列表
 */
public class VideoAwardListActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.titleview)
    TitleView titleView;
    @BindView(R.id.mRefresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    private VideoAwardListAdapter videoListAdapter;

    /**
     * The banner's image URLs. initBanner seeds it with one empty entry, and loadData clears and
     * refills the same list object on each successful load.
     */
    private ArrayList<String> carouselPicUrl = new ArrayList<>();
    /**
     * The latest parsed server data. It stays null until the first successful load, which the
     * banner click checks for.
     */
    private VideoAwardDataBean bean;
    private ArrayList<BannerBean> bannerBeans;
    /**
     * Id of the item whose ad is in progress. The item click sets it before loadAiDiAD so that
     * grantSign can send it from the ad callbacks.
     */
    private String videoID;
    /**
     * Holds the ad info last passed to onAdReceive.
     */
    ADSuyiRewardVodAdInfo rewardVodAdInfo;

    /**
     * 上传激励视频发放
     */
    private void grantSign(String flag, String type) {
        // Posts the video id, the stage ("sign-in" or "sign-out") and the ad platform's position
        // id as ad_flag. Network errors are ignored, and only a non-success reply shows the
        // server's message.
        Map<String, String> map = new HashMap<>();
        map.put("video_id", videoID);
        map.put("type", type);
        map.put("ad_flag", flag);
        HttpUtils.post(HttpUrl.getInstance().VIDEO_AWARD_GRANT, "激励视频发放", map, new HttpCallBack() {

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                // Success needs no action here; only failures are shown to the user.
                if (isSucceed(jsonObject)) {

                } else {
                    AbToastUtil.showToast(context, jsonObject.optString("message"));
                }
            }
        });
    }

    private void initBanner() {
        // Does nothing if the banner view was not bound.
        if (banner != null) {
            int[] screenDisplay = Tool.getInstance().getScreenDisplay(this);

            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.width = screenDisplay[0];//banner宽度
            // Width is the full screen width and height is a third of ScreenInfo.WIDTH; for
            // example, 1080 px wide gives 360 px tall.
            layoutParams.height = (int) ((ScreenInfo.WIDTH / 3F));//banner长度
            banner.setLayoutParams(layoutParams);

            banner.setBannerStyle(1);//设置样式
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // The path is cast to String because carouselPicUrl holds strings. The same
                    // mipmap serves as placeholder and error image, so an empty or failing URL
                    // still shows it.
                    Tool.getInstance().loadImageWithErrorAndPlaceholder(VideoAwardListActivity.this,
                            (String) path, R.mipmap.banner1, R.mipmap.banner1, imageView);
                }
            });//设置图片加载器

            // A single empty entry gives the banner one page showing the fallback image until
            // loadData supplies real URLs.
            carouselPicUrl.add("");
            banner.setImages(carouselPicUrl);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // 数据未加载完成时没有规则可显示
                    if (bean == null) {
                        return;
                    }
                    // Every page shows the same rule text from bean, whatever position was tapped.
                    final CommonDialog dialog = new CommonDialog(context, bean.getRule());
                    dialog.setTitle("温馨提示");
                    dialog.show(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                        }
                    });
                }
            });
            banner.setBannerAnimation(Transformer.Default);//动画
            banner.isAutoPlay(true);
            // Pages advance every 5000 ms, that is, every 5 seconds.
            banner.setDelayTime(5000);
            banner.setIndicatorGravity(6);

            banner.start();
        }
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // The only request parameter is the current subject type.
        map.put("subject_type", subjectType);

        HttpUtils.post(HttpUrl.getInstance().VIDEO_AWARD_LIST, "激励视频列表",
                map, new HttpCallBack() {
                    @Override
                    public void onError(Exception e) {
                        // Both callbacks hide the loading dialog and stop the refresh spinner, so
                        // the screen does not stay busy after either a failed or a finished
                        // request.
                        dismissLoadingDialog();
                        if (mRefresh != null) {
                            mRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                        dismissLoadingDialog();
                        if (mRefresh != null) {
                            mRefresh.setRefreshing(false);
                        }
                        // Only code 200 is parsed. Any other code shows the server message and
                        // keeps the previous bean and list.
                        if (jsonObject.optInt("code") == 200) {
                            // With code 200 the reply must carry a data object, since its toString
                            // is called directly.
                            bean = AbJsonUtil.fromJson(jsonObject.optJSONObject("data").toString(), VideoAwardDataBean.class);
                            videoListAdapter.notifyDataSetChanged(bean.getList());

                            // Cleared before refilling so that repeated loads replace the images
                            // instead of appending duplicates.
                            carouselPicUrl.clear();

                            bannerBeans = bean.getBanner();

                            // Banners whose adId equals "10" are skipped; for example, ad ids "3",
                            // "10", "5" yield two image URLs. When the banner list is empty or
                            // null, the banner is left with its current pages.
                            if (ListUtils.isNotEmpty(bannerBeans)) {
                                for (int i = 0; i < bannerBeans.size(); i++) {
                                    if (!TextUtils.equals(bannerBeans.get(i).getAdId(), "10")) {
                                        carouselPicUrl.add(bannerBeans.get(i).getImg_url());
                                    }
                                }

                                // Restarting the banner makes it pick up the new image list.
                                banner.setImages(carouselPicUrl);
                                banner.start();
                            }
                        } else {
                            AbToastUtil.showToast(context, jsonObject.optString("message"));
                        }
                    }
                });
    }

    public void initListener() {
        // Must run after videoListAdapter is created, because the item listener is registered on
        // it.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        videoListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VideoAwardItemBean itemData = videoListAdapter.getItemData(position);
                if (itemData.getUnlockStatus() == -1) {//值-1，先播放激励广告
                    // videoID is set before the ad loads because grantSign reads it when the ad
                    // callbacks fire.
                    videoID = itemData.getVipVideoID();
                    loadAiDiAD();
                } else if (itemData.getUnlockStatus() == 0) {
                    final CommonDialog dialog = new CommonDialog(context, "您一飞冲天的梦想很快能实现,但是我们提倡请先脚踏实地");
                    dialog.setTitle("温馨提示");
                    dialog.show(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Any other status opens the detail screen, passing the item's id as the
                    // video_id extra.
                    Intent intent = new Intent(context, VideoAwardDetailActivity.class);
                    intent.putExtra("video_id", itemData.getVipVideoID());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and titleView is used right after it, so the
        // bound fields must be filled by the time super.onCreate returns.
        setContentView(R.layout.activity_video_award_list);
        super.onCreate(savedInstanceState);

        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.showCenterLayout(0, "福利专区", null);

        // The adapter is created here, ahead of initListener, which needs it.
        videoListAdapter = new VideoAwardListAdapter(this);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        swipe_target.setAdapter(videoListAdapter);

        initBanner();

        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes to the foreground, including the first start and
        // returning from the ad or detail screen.
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    //激励视频
    private void loadAiDiAD() {
        // A new ad object is built on each tap. Its reward extra has an amount of 1, and the video
        // plays with sound.
        ADSuyiRewardVodAd rewardVodAd = new ADSuyiRewardVodAd(this);
        ADSuyiRewardExtra rewardExtra = new ADSuyiRewardExtra("用户id");
        rewardExtra.setCustomData("设置激励视频服务端验证的自定义信息");
        rewardExtra.setRewardName("激励名称");
        rewardExtra.setRewardAmount(1);
        ADSuyiExtraParams params = new ADSuyiExtraParams.Builder()
                .rewardExtra(rewardExtra)
                .setVideoWithMute(false)
                .build();
        rewardVodAd.setLocalExtraParams(params);
        rewardVodAd.setListener(new ADSuyiRewardVodAdListener() {

            @Override
            public void onAdReceive(ADSuyiRewardVodAdInfo rewardVodAdInfo) {
                LogUtil.getInstance().i("ADSuyiDemoLog", "广告获取成功回调... ");
                // The ad is stored and then shown at once, without waiting for onVideoCache.
                VideoAwardListActivity.this.rewardVodAdInfo = rewardVodAdInfo;
                ADSuyiAdUtil.showRewardVodAdConvenient(VideoAwardListActivity.this, rewardVodAdInfo);

                // Reports "sign-in" for the current videoID as soon as the ad is received, before
                // it has played.
                grantSign(rewardVodAdInfo.getPlatformPosId(), "sign-in");
                LogUtil.getInstance().i("ADSuyiDemoLog", "onAdReceive----->" + rewardVodAdInfo.getPlatformPosId());
            }

            @Override
            public void onVideoCache(ADSuyiRewardVodAdInfo rewardVodAdInfo) {
                LogUtil.getInstance().i("ADSuyiDemoLog", "onVideoCache----->");
                LogUtil.getInstance().i("ADSuyiDemoLog", "广告视频缓存成功回调... ");

            }

            @Override
            public void onReward(ADSuyiRewardVodAdInfo rewardVodAdInfo) {
                LogUtil.getInstance().i("ADSuyiDemoLog", "onReward----->");
                LogUtil.getInstance().i("ADSuyiDemoLog", "广告激励发放回调... ");
            }

            @Override
            public void onVideoError(ADSuyiRewardVodAdInfo rewardVodAdInfo, ADSuyiError error) {
                LogUtil.getInstance().i("ADSuyiDemoLog", "onVideoError----->");
                LogUtil.getInstance().i("ADSuyiDemoLog", "广告播放错误回调... ");
            }

            @Override
            public void onVideoComplete(ADSuyiRewardVodAdInfo rewardVodAdInfo) {
                // "sign-out" is reported only when the video plays to the end. Closing early or a
                // play error just logs.
                grantSign(rewardVodAdInfo.getPlatformPosId(), "sign-out");
                LogUtil.getInstance().i("ADSuyiDemoLog", "onVideoComplete----->" + rewardVodAdInfo.getPlatformPosId());
                LogUtil.getInstance().i("ADSuyiDemoLog", "广告观看完成回调... ");
            }

            @Override
            public void onAdExpose(ADSuyiRewardVodAdInfo rewardVodAdInfo) {
                LogUtil.getInstance().i("ADSuyiDemoLog", "onAdExpose----->");
                LogUtil.getInstance().i("ADSuyiDemoLog", "广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");
            }

            @Override
            public void onAdClick(ADSuyiRewardVodAdInfo rewardVodAdInfo) {
                LogUtil.getInstance().i("ADSuyiDemoLog", "onAdClick----->");
                LogUtil.getInstance().i("ADSuyiDemoLog", "广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");
            }

            @Override
            public void onAdClose(ADSuyiRewardVodAdInfo rewardVodAdInfo) {
                LogUtil.getInstance().i("ADSuyiDemoLog", "onAdClose----->");
                LogUtil.getInstance().i("ADSuyiDemoLog", "广告关闭回调");
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                // Failures are only logged: the user sees no message, and videoID keeps its value.
                if (adSuyiError != null) {
                    String str = adSuyiError.toString();
                    LogUtil.getInstance().i("ADSuyiDemoLog", "onAdFailed----->" + str);
                }

            }
        });
        // The load runs asynchronously, and its outcome reaches the listener set above.
        rewardVodAd.loadAd(ADSuyiDemoConstant.REWARD_VOD_AD_POS_ID);

    }
}

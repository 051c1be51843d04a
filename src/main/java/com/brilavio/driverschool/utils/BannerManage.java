/*
 * Wraps a carousel view. It sets the view up once, fills it with image URLs from a list of banner
 * records, and turns a tap on a page into an in-app jump plus a click report. setData builds both
 * the image list and showIndexes, which maps a carousel page to a record index, and OnBannerClick
 * relies on that map before it calls click, so the two must be rebuilt together. The
 * three-argument setData also narrows the goods list that click picks from when a record's jump
 * type is 1.
 */
package com.brilavio.driverschool.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.bean.AdBean;
import com.brilavio.driverschool.bean.BannerBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.http.HttpDataManage;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 描述:banner图逻辑封装
 */
public class BannerManage {

    private BaseActivity context;
    private Banner banner;
    private List<BannerBean> bannerBeans;
    private View.OnClickListener clickListener;
    /**
     * Serves as both the placeholder and the error image for every page. It is read when each
     * image loads, so setImgRes changes only pages loaded after the call.
     */
    private int imgRes;
    private ArrayList<String> carouselPicUrl = new ArrayList<>();
    //展示的图片对应的bannerBeans下标
    private ArrayList<Integer> showIndexes = new ArrayList<>();
    /**
     * Key and value passed to the activity's analytics event after each jump. Both stay null until
     * setUmengClickKeyValue is called.
     */
    private String clickKey, clickValue;
    //存放的全部的对应的 应该展示的商品列表
    private ArrayList<VipGoodsBean> goodsBeans;

    public BannerManage(Banner banner, BaseActivity context) {
        this(banner, context, R.mipmap.icon_vip_banner);
    }

    public BannerManage(Banner banner, BaseActivity context, int res) {
        this.context = context;
        this.banner = banner;
        this.imgRes = res;
        initBanner();
    }

    private void initBanner() {
        if (banner != null) {
            // 设置banner样式
            banner.setBannerStyle(1);
            // 设置加载图片的classs（imageLoader中可以加载各种类型，如url，本地或资源文件等等）
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Each path is cast to String, so every entry put into carouselPicUrl must be
                    // a String, including the empty first entry.
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Tool.getInstance().loadImageWithErrorAndPlaceholder(context, (String) path,
                            imgRes, imgRes, imageView);
                }
            });
            //展示之前，先设置一个空数据
            carouselPicUrl.add("");
            //设置图片集合
            banner.setImages(carouselPicUrl);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The bound is checked against showIndexes, not bannerBeans, because page
                    // positions count only the records that are shown.
                    if (bannerBeans == null || position < 0 || position >= showIndexes.size()) {
                        return;
                    }
                    // Turns a page position into a record index. With adIds "1", "10" and "3",
                    // only records 0 and 2 get pages, so page 1 becomes index 2.
                    position = showIndexes.get(position);
                    click(position);
                    if (clickListener != null) {
                        // The clicked record is stored as a tag keyed by the view's own id, so the
                        // listener can read it back from the view it receives.
                        banner.setTag(banner.getId(), bannerBeans.get(position));
                        clickListener.onClick(banner);
                    }
                }
            });

            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Default);
            //设置自动轮播，默认为true
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(5000);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(6);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        }
    }

    /**
     * Takes a record index, not a page position. For jump type 1 it jumps only when goodsBeans is
     * non-empty, and records of every other type always jump. The statistics request is sent for
     * any non-null record, even when no jump takes place.
     */
    public void click(int position) {
        if (ListUtils.isNotEmpty(bannerBeans) && null != bannerBeans.get(position)) {
            BannerBean bean = bannerBeans.get(position);
            //跳转商品详情页面，但是商品列表未获取到时，不跳转
            if (bean.getJumpType() != 1 || ListUtils.isNotEmpty(goodsBeans)) {
                AdBean adBean = new AdBean();
                if (ListUtils.isNotEmpty(goodsBeans) && bean.getJumpType() == 1) {
                    //跳转到商品详情，做一个赋值即可
                    VipGoodsBean vipGoodsBean = null;
                    //筛选数据
                    //未购买
                    ArrayList<VipGoodsBean> currs = new ArrayList<>();
                    for (VipGoodsBean vipGoodsBean1 : goodsBeans) {
                        if (vipGoodsBean1.getIsBuy() == 0) {
                            currs.add(vipGoodsBean1);
                        }
                    }
                    if (ListUtils.isNotEmpty(currs)) {
                        // Picks a random item the user has not bought (isBuy 0). If every item has
                        // been bought, it picks a random item from the whole list instead.
                        vipGoodsBean = currs.get(new Random().nextInt(currs.size()));
                    } else {
                        //找全部的
                        vipGoodsBean = goodsBeans.get(new Random().nextInt(goodsBeans.size()));
                    }

                    adBean.setLinkUrl("99");
                    adBean.setJumpType(bean.getJumpType());
                    adBean.setJumpKey(vipGoodsBean.getGoodsID());
                    adBean.setGoodsType(vipGoodsBean.getGoodsType());
                } else {
                    adBean.setLinkUrl(bean.getJump_url());
                    adBean.setJumpType(bean.getJumpType());
                    adBean.setJumpKey(bean.getJump_key());
                    adBean.setGoodsType(bean.getGoodsType());
                }
                // The jump starts first, and then the analytics event is sent with a key and value
                // that may still be null.
                context.startAdActivity(adBean);
                context.umengEvent(clickKey, clickValue);
            }
            HttpDataManage.adStatistical(bean.getAdId(),false);
        }
    }

    public List<BannerBean> getBannerBeans() {
        return bannerBeans;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(List<BannerBean> bannerBeans) {
        this.bannerBeans = bannerBeans;
        // The map is cleared before the empty check. A null or empty list therefore leaves the old
        // images on screen, but every later click returns early.
        showIndexes.clear();
        if (bannerBeans == null || bannerBeans.size() <= 0) {
            return;
        }
        carouselPicUrl.clear();
        if (ListUtils.isNotEmpty(bannerBeans)) {
            for (int i = 0; i < bannerBeans.size(); i++) {
                // Records whose adId equals "10" get no page and no index, so they can never be
                // reached through the carousel.
                if (TextUtils.equals(bannerBeans.get(i).getAdId(), "10")) {
                    continue;
                }
                carouselPicUrl.add(bannerBeans.get(i).getImg_url());
                showIndexes.add(i);
            }
            banner.setImages(carouselPicUrl);
            // The carousel is restarted after setImages so the view shows the new list.
            banner.start();
        } else {
            if (carouselPicUrl != null && carouselPicUrl.size() == 0 && banner != null) {
                carouselPicUrl.add("");
                banner.setImages(carouselPicUrl);
                banner.start();
            }
        }
    }

    /**
     * Narrows goodsList by sizeType. A sizeType of "1" keeps goodsType "11", and any other value
     * keeps "14". If nothing matches, the whole list is used instead. When bannerBeans is null,
     * goodsBeans keeps its old value and the one-argument setData only clears the map.
     */
    public void setData(ArrayList<BannerBean> bannerBeans, ArrayList<VipGoodsBean> goodsList, String sizeType) {
        if (bannerBeans != null) {
            ArrayList<VipGoodsBean> currs = new ArrayList<>();
            for (VipGoodsBean vipGoodsBean : goodsList) {
                if (TextUtils.equals(sizeType, "1")) {
                    if (TextUtils.equals(vipGoodsBean.getGoodsType(), "11")) {
                        currs.add(vipGoodsBean);
                    }
                } else {
                    if (TextUtils.equals(vipGoodsBean.getGoodsType(), "14")) {
                        currs.add(vipGoodsBean);
                    }
                }
            }
            // 没有匹配类型的商品时使用全部商品
            if (currs.size() == 0) {
                currs.addAll(goodsList);
            }
            goodsBeans = currs;
        }
        setData(bannerBeans);
    }

    public void setImgRes(int res) {
        this.imgRes = res;
    }

    public void setUmengClickKeyValue(String key, String value) {
        clickKey = key;
        clickValue = value;
    }
}

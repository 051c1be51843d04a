/*
 * Binds one VIP goods entry to a given item view, using the bean's title, purchase state and list
 * of videos. Video tiles are inflated one per video and split across two columns. Past the first
 * two tiles, they are shown or hidden by a see-more toggle whose state is stored on the bean's
 * isMore flag. A SharedPreferences key per goods id, "vip_video_remind-" plus the id, records
 * whether the unwatched reminder has been dismissed. Clicks go out through two listener
 * interfaces: one for watching a video, with a trial flag, and one for buying.
 */
package com.brilavio.driverschool.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.VideoListBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.maininterface.activity.vip.VipMyVideoActivity;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class VipExamRoomItemView implements View.OnClickListener {
    private Context context;
    /**
     * The tiles follow the order of videoListBeans, and showMore uses these indices to decide
     * which tiles to hide.
     */
    private ArrayList<View> itemViews;    // item中的View
    private List<VideoListBean> videoListBeans;    // item中的数据
    private VipGoodsBean videoGoodsBean;    // 当前价格标签的数据

    // item中控件
    private TextView tv_video_title;    // 价格标签标题
    private TextView bt_video_see;    // 提醒观看
    private TextView tv_video_remind;    // 有未观看课程
    private TextView bt_video_buy;    // 去购买
    private TextView bt_video_buy_over;    // 已购买
    private RelativeLayout rl_video_see;    // 有未观看/去购买
    private LinearLayout ll_video_left;    // 左侧内容区域
    private LinearLayout ll_video_right;    // 右侧内容区域
    private TextView tv_video_seemore;    // 查看更多

    public interface OnVideoItemClickListener {
        void onClick(VipGoodsBean videoGoodsBean, VideoListBean videoListBean, boolean isTrial); // isTrial : true:试看、提醒/false:正常观看
    }
    public interface OnBuyClickListener {
        void onClick(VipGoodsBean videoGoodsBean);
    }
    private OnVideoItemClickListener onVideoItemClickListener;
    private OnBuyClickListener onBuyClickListener;

    public void setOnBuyClickListener(OnBuyClickListener onBuyClickListener) {
        this.onBuyClickListener = onBuyClickListener;
    }

    public void setOnVideoItemClickListener(OnVideoItemClickListener onVideoItemClickListener) {
        this.onVideoItemClickListener = onVideoItemClickListener;
    }

    /**
     * The order matters: initView fills the widget fields that initData and initListener then use.
     * videoGoodsBean must not be null, because its video list is read here.
     */
    public VipExamRoomItemView(Context context, View view, VipGoodsBean videoGoodsBean) {
        this.context = context;
        this.videoGoodsBean = videoGoodsBean;
        this.videoListBeans = videoGoodsBean.getVideoList();

        initView(view);
        initData();
        initListener();
    }

    /**
     * Inflated without a parent, so the tile only gets LinearLayout params once initData adds it
     * to a column. A tap on a tile always reports isTrial as false.
     */
    private View getVideoItemView(final VideoListBean videoListBean) {
        View videoItemView = View.inflate(context, R.layout.item_vip_video_view, null);
        LinearLayout ll_item_parent = (LinearLayout) videoItemView.findViewById(R.id.ll_item_parent);
        ImageView iv_thumbnail = (ImageView) videoItemView.findViewById(R.id.iv_thumbnail);
        TextView tv_title = (TextView) videoItemView.findViewById(R.id.tv_title);

        ll_item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onVideoItemClickListener!=null){
                    onVideoItemClickListener.onClick(videoGoodsBean, videoListBean, false);
                }
            }
        });

        Tool.getInstance().loadImage(context, videoListBean.getVideoImage(), iv_thumbnail);
        tv_title.setText(videoListBean.getVideoTitle());
        return videoItemView;
    }

    private void initData() {
        tv_video_title.setText(videoGoodsBean.getGoodsTitle());
        // 购买状态 --> 1：已购买
        if(videoGoodsBean.getIsBuy() == 1 || context instanceof VipMyVideoActivity) {
            // Goods that were bought, or any goods shown inside VipMyVideoActivity, mark the
            // reminder as seen for this goods id, so a later bind keeps the hint hidden.
            SharedPreferencesUtils.put("vip_video_remind-" + videoGoodsBean.getGoodsID(), "1");
            rl_video_see.setVisibility(View.GONE);
            bt_video_buy.setVisibility(View.GONE);
            // In VipMyVideoActivity neither the buy button nor the bought button is shown.
            if(!(context instanceof VipMyVideoActivity)){
                bt_video_buy_over.setVisibility(View.VISIBLE);
            }
        } else {
            rl_video_see.setVisibility(View.VISIBLE);
            // A missing key reads as "0", meaning not dismissed. In that case the unwatched hint
            // is shown.
            if(TextUtils.equals("0", SharedPreferencesUtils.get("vip_video_remind-" + videoGoodsBean.getGoodsID(), "0"))){
                tv_video_remind.setVisibility(View.VISIBLE);
            }else{
                tv_video_remind.setVisibility(View.GONE);
            }
            bt_video_buy.setVisibility(View.VISIBLE);
            bt_video_buy_over.setVisibility(View.GONE);
        }
        // The columns are cleared first so that binding the same view again does not add the tiles
        // twice.
        ll_video_left.removeAllViews();
        ll_video_right.removeAllViews();
        if(videoListBeans != null) {
            // With fewer than three videos, no tile lies beyond the first two, so the see-more
            // toggle has nothing to show and is hidden.
            if(videoListBeans.size()<3){
                tv_video_seemore.setVisibility(View.GONE);
            }else{
                tv_video_seemore.setVisibility(View.VISIBLE);
            }
            itemViews = new ArrayList<>();
            for (int i = 0; i < videoListBeans.size(); i++) {
                View videoItemView = getVideoItemView(videoListBeans.get(i));
                itemViews.add(videoItemView);

                // 把itemView添加到左右区域
                if (i%2 == 0) {
                    // Tiles alternate between columns by index: with five videos, indices 0, 2 and
                    // 4 go left and 1 and 3 go right.
                    ll_video_left.addView(videoItemView);
                } else {
                    ll_video_right.addView(videoItemView);
                }
                // These params exist only after addView, because the tile was inflated with no
                // parent. Setting them earlier would not work.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoItemView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, Tool.getInstance().dp2px(context,10));
                videoItemView.setLayoutParams(layoutParams);
            }
            // When isMore is false, only the first two tiles stay visible, one in each column.
            // When it is true, all tiles keep the default visibility.
            if(!videoGoodsBean.isMore()){   // 默认不显示更多视频
                showMore(false);
            }
        }
    }

    private void initListener() {
        bt_video_see.setOnClickListener(this);
        bt_video_buy.setOnClickListener(this);
        tv_video_seemore.setOnClickListener(this);
    }

    private void initView(View view) {
        tv_video_title = (TextView) view.findViewById(R.id.tv_video_title);
        bt_video_see = (TextView) view.findViewById(R.id.bt_video_see);
        tv_video_remind = (TextView) view.findViewById(R.id.tv_video_remind);
        bt_video_buy = (TextView) view.findViewById(R.id.bt_video_buy);
        bt_video_buy_over = (TextView) view.findViewById(R.id.bt_video_buy_over);
        rl_video_see = (RelativeLayout) view.findViewById(R.id.rl_video_see);
        ll_video_left = (LinearLayout) view.findViewById(R.id.ll_video_left);
        ll_video_right = (LinearLayout) view.findViewById(R.id.ll_video_right);
        tv_video_seemore = (TextView) view.findViewById(R.id.tv_video_seemore);
    }

    // 查看更多
    private void showMore(boolean isShow) {
        // Indices start at 2: with five videos, tiles 2, 3 and 4 are toggled while 0 (left) and 1
        // (right) always stay visible.
        for(int i=2;i<itemViews.size();i++){
            itemViews.get(i).setVisibility(isShow?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_video_see:     // 提醒观看 完成按钮
                tv_video_remind.setVisibility(View.GONE);
                SharedPreferencesUtils.put("vip_video_remind-" + videoGoodsBean.getGoodsID(), "1");
                if (onVideoItemClickListener != null) {
                    // Dismisses the hint, saves that choice, and opens the first video as a trial.
                    // This needs videoListBeans to hold at least one item.
                    onVideoItemClickListener.onClick(videoGoodsBean, videoListBeans.get(0), true);
                }
                break;
            case R.id.bt_video_buy:     // 购买标签
                if(onBuyClickListener != null) {
                    onBuyClickListener.onClick(videoGoodsBean);
                }
                break;
            case R.id.tv_video_seemore:
                // The toggle is stored on the bean, so rebuilding a view with the same bean keeps
                // its expanded or collapsed state.
                videoGoodsBean.setMore(!videoGoodsBean.isMore());
                if(videoGoodsBean.isMore()){
                    tv_video_seemore.setText("收起");
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.more_up);
                    // setCompoundDrawables draws nothing without bounds, so the drawable is sized
                    // to its intrinsic minimum first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_video_seemore.setCompoundDrawables(null, null, drawable, null);
                    showMore(true);
                }else{
                    tv_video_seemore.setText("展开");
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.more_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_video_seemore.setCompoundDrawables(null, null, drawable, null);
                    showMore(false);
                }
                break;
        }
    }
}

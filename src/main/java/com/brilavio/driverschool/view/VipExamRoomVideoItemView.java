/*
 * Binds one VIP goods entry to a card view showing its cover, description, video count, viewer
 * count and prices. The bean's isBuy value picks between the bought state and the state with the
 * buy button and reminder. The reminder uses the same "vip_video_remind-" plus goods id
 * SharedPreferences key as the list-style item. Clicks on the see button, the buy button and the
 * cover are handled in one switch on the view id. Results go out through the watch listener, which
 * carries a trial flag, or the buy listener.
 */
package com.brilavio.driverschool.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.VideoListBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;

import java.util.List;

public class VipExamRoomVideoItemView implements View.OnClickListener {
    private Context context;
    private List<VideoListBean> videoListBeans;    // item中的数据
    private VipGoodsBean videoGoodsBean;    // 当前价格标签的数据

    // item中控件
    private TextView tv_video_title;    // 价格标签标题
    private TextView bt_video_see;    // 提醒观看
    private TextView tv_video_remind;    // 有未观看课程
    private TextView bt_video_buy;    // 去购买
    private TextView bt_video_buy_over;    // 已购买
    private RelativeLayout rl_original;    // 原价
    private RelativeLayout rl_video_see;    // 有未观看/去购买
    private ImageView iv_preview;    // 封面
    private TextView tv_desc;    // 描述
    private TextView tv_video_num;    // 视频门数
    private TextView tv_sub_num;    // 学员人数
    private TextView tv_original;    // 原价金额
    private TextView tv_amount;    // 现价金额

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
     * initView must run before initData and initListener, since both use its fields. The bean must
     * not be null, and its video list is read once here.
     */
    public VipExamRoomVideoItemView(Context context, View view, VipGoodsBean videoGoodsBean) {
        this.context = context;
        this.videoGoodsBean = videoGoodsBean;
        this.videoListBeans = videoGoodsBean.getVideoList();

        initView(view);
        initData();
        initListener();
    }

    private void initData() {
        tv_video_title.setText(videoGoodsBean.getGoodsTitle());
        // 购买状态 --> 1：已购买
        if(videoGoodsBean.getIsBuy() == 1) {
            // A purchase counts as seeing the reminder, so the hint stays off for this goods id
            // afterward.
            SharedPreferencesUtils.put("vip_video_remind-" + videoGoodsBean.getGoodsID(), "1");
            rl_video_see.setVisibility(View.GONE);
            bt_video_buy.setVisibility(View.GONE);
            bt_video_buy_over.setVisibility(View.VISIBLE);
        } else {
            // A missing key reads as "0", so the hint shows until the see button stores "1".
            if(TextUtils.equals("0", SharedPreferencesUtils.get("vip_video_remind-" + videoGoodsBean.getGoodsID(), "0"))){
                tv_video_remind.setVisibility(View.VISIBLE);
            }else{
                tv_video_remind.setVisibility(View.GONE);
            }
            bt_video_buy.setVisibility(View.VISIBLE);
            bt_video_buy_over.setVisibility(View.GONE);
        }

        Tool.getInstance().loadImage(context, videoGoodsBean.getGoodsCoverImg(), iv_preview);
        tv_desc.setText(videoGoodsBean.getCityName()+" | "+videoGoodsBean.getGoodsDesc());
        // Shows the number of videos in the list. This requires getVideoList to have returned a
        // non-null list.
        tv_video_num.setText(videoListBeans.size()+"");
        tv_sub_num.setText(videoGoodsBean.getGoodsView());
        // The struck original price appears only when it is present and differs from the current
        // price. For example, "99" against "49" shows it, while "49" against "49" or an empty
        // original hides it.
        if (!TextUtils.isEmpty(videoGoodsBean.getGoodsOriginalAmount()) && !TextUtils.equals(videoGoodsBean.getGoodsOriginalAmount(), videoGoodsBean.getGoodsAmount())) {
            rl_original.setVisibility(View.VISIBLE);
            tv_original.setText(videoGoodsBean.getGoodsOriginalAmount());
        } else {
            rl_original.setVisibility(View.GONE);
        }
        tv_amount.setText(videoGoodsBean.getGoodsAmount());
    }

    private void initListener() {
        bt_video_see.setOnClickListener(this);
        bt_video_buy.setOnClickListener(this);
        iv_preview.setOnClickListener(this);
    }

    private void initView(View view) {
        tv_video_title = (TextView) view.findViewById(R.id.tv_video_title);
        bt_video_see = (TextView) view.findViewById(R.id.bt_video_see);
        tv_video_remind = (TextView) view.findViewById(R.id.tv_video_remind);
        bt_video_buy = (TextView) view.findViewById(R.id.bt_video_buy);
        bt_video_buy_over = (TextView) view.findViewById(R.id.bt_video_buy_over);
        rl_original = (RelativeLayout) view.findViewById(R.id.rl_original);
        rl_video_see = (RelativeLayout) view.findViewById(R.id.rl_video_see);
        iv_preview = (ImageView) view.findViewById(R.id.iv_preview);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        tv_video_num = (TextView) view.findViewById(R.id.tv_video_num);
        tv_sub_num = (TextView) view.findViewById(R.id.tv_sub_num);
        tv_original = (TextView) view.findViewById(R.id.tv_original);
        tv_amount = (TextView) view.findViewById(R.id.tv_amount);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_video_see:     // 提醒观看 完成按钮
                tv_video_remind.setVisibility(View.GONE);
                // Saving "1" makes the next bind of this goods entry read the reminder as
                // dismissed.
                SharedPreferencesUtils.put("vip_video_remind-" + videoGoodsBean.getGoodsID(), "1");
                if (onVideoItemClickListener != null) {
                    onVideoItemClickListener.onClick(videoGoodsBean, videoListBeans.get(0), true);
                }
                break;
            case R.id.bt_video_buy:     // 购买标签
                if(onBuyClickListener != null) {
                    onBuyClickListener.onClick(videoGoodsBean);
                }
                break;
            case R.id.iv_preview:     // 封面
                if (onVideoItemClickListener != null) {
                    // Tapping the cover opens the first video: as normal viewing when the goods
                    // was bought, otherwise as a trial. It needs at least one video in the list.
                    if (videoGoodsBean.getIsBuy()==1) {
                        onVideoItemClickListener.onClick(videoGoodsBean, videoListBeans.get(0), false);
                    } else {
                        onVideoItemClickListener.onClick(videoGoodsBean, videoListBeans.get(0), true);
                    }
                }
                break;
        }
    }
}

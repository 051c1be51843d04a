/*
 * Shows one paid VIP video course, plays its lessons with the Aliyun VOD player and drives the
 * purchase flow around it. onCreate reads the goods, video and package IDs from the intent, builds
 * the views and player in initView, then calls loadData, whose response refreshView turns into an
 * STS data source, price and purchase state, a lesson list and recommendations. Preparing that
 * source fires MyPrepareListener, which starts playback and builds the quality list. The inner
 * listeners update shared fields (playerState, currentPosition, playPosition, isTryToSee) that
 * MyController reads back through the MediaControl methods. Completion either advances to the next
 * lesson or, in trial mode, detaches the controller until the trial button reattaches it.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidSts;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.bean.EB_paySuccess;
import com.brilavio.driverschool.bean.VideoListBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.bean.VipVideoDetailBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.video.MediaControllerInterface;
import com.brilavio.driverschool.maininterface.activity.video.MyController;
import com.brilavio.driverschool.maininterface.adapter.ImageListAdapter;
import com.brilavio.driverschool.maininterface.adapter.RecommendAdapter;
import com.brilavio.driverschool.maininterface.adapter.VipVideoDescAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.CommonDialog;
import com.brilavio.driverschool.view.dialog.CustomDialog;
import com.brilavio.driverschool.view.dialog.SelectListDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现阿里云播放和控制
 */
public class VipVideoDetailsActivity extends BaseActivity implements MediaControllerInterface.MediaControl{
    /**
     * goods_id is sent with every detail request, and loadData does nothing while it is null. A
     * non-empty packageID switches loadData to the package endpoint and makes refreshView and
     * isBought read the purchase flag from the video info instead of the goods info.
     */
    private String goods_id,videoID,packageID;
    /**
     * Latest parsed detail response. The lesson click, completion and isBought handlers index into
     * it, so they expect loadData to have succeeded at least once.
     */
    private VipVideoDetailBean data;
    private AliPlayer aliyunVodPlayer;
    @BindView(R.id.rv_desc_img)
    RecyclerView rv_desc_img;
    private ImageListAdapter descImageAdapter;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    private RecommendAdapter recommendAdapter;
    @BindView(R.id.titleview)
    TitleView titleView;
    @BindView(R.id.bt_trytosee)
    Button bt_trytosee;
    @BindView(R.id.bt_tobuy)
    Button bt_tobuy;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.tv_video_money)
    TextView tv_video_money;
    @BindView(R.id.tv_original_price)
    TextView tv_original_price;
    @BindView(R.id.tv_video_title)
    TextView tv_video_title;
    @BindView(R.id.tv_video_content)
    TextView tv_video_content;
    @BindView(R.id.rv_purchase)
    RecyclerView rv_purchase;
    private VipVideoDescAdapter vipVideoDescAdapter;
    @BindView(R.id.iv_preview)
    ImageView iv_preview;
    @BindView(R.id.tr_01)
    View tr_01;
    @BindView(R.id.tr_bottom)
    View tr_bottom;
    @BindView(R.id.ll_02)
    View ll_02;
    @BindView(R.id.sv_01)
    View sv_01;
    @BindView(R.id.tv_purchase)
    TextView tv_purchase;
    @BindView(R.id.ll_recommend)
    View ll_recommend;
    @BindView(R.id.ll_notbuy)
    LinearLayout ll_notbuy;
    @BindView(R.id.tv_validity)
    TextView tv_validity;
    @BindView(R.id.fl_video_parent)
    FrameLayout fl_video_parent;
    @BindView(R.id.tv_pay_fees)
    TextView tv_pay_fees;
    @BindView(R.id.fl_desc_img)
    FrameLayout fl_desc_img;
    @BindView(R.id.iv_desc_switch)
    ImageView iv_desc_switch;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_service)
    TextView tv_service;
    private CustomDialog dialog;

    private MyController controller;

    //视频签名信息
    private String aliyunVideoID;  //视频ID
    private String accessKeyId;   //AccessKey_ID
    private String accessKeySecret;   //AccessKey_Secret
    private String securityToken;   //您的STS临时密钥
    private VidSts vidSts;

    /**
     * Goods info from the latest non-package response. The pay-fees click and isBought read it
     * without a null check, so they rely on refreshView having filled it.
     */
    private VipGoodsBean goodsBean;
    /**
     * Parallel lists built in the same order by MyPrepareListener: tracks holds the labels shown
     * in the quality dialog, and trackIndexes holds the player track index at the same position.
     */
    private ArrayList<String> tracks = new ArrayList<>();
    private ArrayList<Integer> trackIndexes = new ArrayList<>();
    private String selectTrack;
    /**
     * Set from the intent at first and then overwritten by every refreshView from the server's
     * purchase flag. While true, lesson switching is refused and completion shows the buy panel
     * instead of advancing.
     */
    private boolean isTryToSee;//是否属于试看状态
    private int type;
    private boolean isFullScreen=false;//是否全屏
    /**
     * Height of the video frame measured once after the first layout. exitFullScreen restores the
     * frame and surface to this height.
     */
    private int sv_height;
    /**
     * Last state reported by the player's state listener. onPause, isPlaying and toPlay compare it
     * with IPlayer.started.
     */
    private int playerState;//播放器状态
    /**
     * Updated only from CurrentPosition info events, so getCurrentPosition returns the last
     * reported position rather than querying the player.
     */
    private long currentPosition;
    /**
     * Index into data's video list of the lesson now loaded. Completion advances it, and
     * refreshView resets it to the entry that matches videoID.
     */
    private int playPosition=0;//当前播放的是第几个视频
    private int type2;//科目二科目三
    /**
     * After a successful payment, hides the cover image and the not-bought panel and reloads the
     * current lesson, so refreshView re-reads the purchase flag and the trial restrictions are
     * lifted.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EB_paySuccess eb) {
        //支付成功刷新页面
        iv_preview.setVisibility(View.GONE);
        ll_notbuy.setVisibility(View.GONE);
        loadData(videoID);
    }
    /**
     * The layout is set before super.onCreate, so the content view is already in place when the
     * base class's onCreate runs. Intent extras must be read before initView, because the lesson
     * adapter is given videoID there and the type decides the endpoint and the pay-fees branch.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_video_details);
        super.onCreate(savedInstanceState);
        goods_id = getIntent().getStringExtra("goodsID");
        videoID = getIntent().getStringExtra("videoID");
        packageID = getIntent().getStringExtra("packageID");
        type = getIntent().getIntExtra("type",0);
        isTryToSee = getIntent().getBooleanExtra("isTryToSee", false);
        initView();
        loadData(videoID);
    }

    /**
     * Opens the order confirmation screen for the current goods and closes this screen.
     * activityType is sent as an extra, and groupID is added only when activityType is 2; the
     * callers here pass 1 (normal purchase) or 3 (activity purchase).
     */
    private void createOrder(int activityType,String groupID) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("goodsID",goods_id);
        intent.putExtra("activityType",activityType);
        if (activityType == 2) {
            intent.putExtra("groupID", groupID);
        }
        // Request code 11 is the one onActivityResult checks before finishing on RESULT_OK.
        startActivityForResult(intent,11);
        finish();
    }

    /**
     * Sets up both adapters, the title bar, the click handlers, the player, the controller and the
     * surface callbacks. The one-time layout listener attaches the controller to the video frame
     * only after the first layout has measured it.
     */
    private void initView() {
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        //锁定图文详情
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        rv_desc_img.setLayoutManager(linearLayoutManager2);
        descImageAdapter = new ImageListAdapter(context,0.95f);
        rv_desc_img.setAdapter(descImageAdapter);
        //猜你想考
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_recommend.setLayoutManager(linearLayoutManager);
        recommendAdapter = new RecommendAdapter(context);
        rv_recommend.setAdapter(recommendAdapter);
        titleView.showCenterLayout(0, "考场详情", null);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
        bt_trytosee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap until a detail response has supplied the video ID and all three
                // STS values, because the data source cannot be built without them.
                if (data == null || TextUtils.isEmpty(aliyunVideoID)
                        || TextUtils.isEmpty(accessKeyId)
                        || TextUtils.isEmpty(accessKeySecret)
                        || TextUtils.isEmpty(securityToken)) return;
                iv_preview.setVisibility(View.GONE);
                ll_notbuy.setVisibility(View.GONE);
                //sts形式
                vidSts = new VidSts();
                vidSts.setVid(aliyunVideoID);
                vidSts.setAccessKeyId(accessKeyId);
                vidSts.setAccessKeySecret(accessKeySecret);
                vidSts.setSecurityToken(securityToken);
                aliyunVodPlayer.setDataSource(vidSts);
                aliyunVodPlayer.prepare();
                // A finished preview detached the controller.
                controller.setAnchorView(fl_video_parent);
            }
        });
        // A user ID that Tool reports as empty sends the user to login. Otherwise a refund-notice
        // dialog is shown, and only its confirm button creates a normal order (activityType 1).
        bt_tobuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.getInstance().isEmpty(userID)) {
                    toLogin();
                    return;
                }
                CommonDialog commonDialog = new CommonDialog(context, "您好,因VIP课程属于虚拟商品,一经开通,不支持退款。");
                commonDialog.setTitle("温馨提示");
                commonDialog.setConfirmText("去购买");
                commonDialog.showCancelText();
                commonDialog.show(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        createOrder(1,"");
                    }
                });
            }
        });
        // For type 2 the goods' activity status decides the outcome: status 1 only shows a "not
        // started" toast, and any other status offers an activity order (activityType 3). Every
        // other type goes straight to a normal order (activityType 1).
        tv_pay_fees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.getInstance().isEmpty(userID)) {
                    toLogin();
                    return;
                }
                if (type == 2) {
                    if (goodsBean.getActivityStatus() == 1) {//活动未开始
                        AbToastUtil.showToast(context, "活动还未开始");
                    } else {
                        CommonDialog commonDialog = new CommonDialog(context, "您好,因VIP课程属于虚拟商品,一经开通,不支持退款。");
                        commonDialog.setTitle("温馨提示");
                        commonDialog.setConfirmText("去购买");
                        commonDialog.showCancelText();
                        commonDialog.show(new CommonDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                createOrder(3,"");
                            }
                        });
                    }
                } else {
                    CommonDialog commonDialog = new CommonDialog(context, "您好,因VIP课程属于虚拟商品,一经开通,不支持退款。");
                    commonDialog.setTitle("温馨提示");
                    commonDialog.setConfirmText("去购买");
                    commonDialog.showCancelText();
                    commonDialog.show(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            createOrder(1,"");
                        }
                    });
                }
            }
        });
        // Toggles the description between collapsed and expanded, using a max line count of 3 as
        // the collapsed marker. Expanding lifts the line limit to 999 and, only if there are
        // description images, lets the image frame wrap its content. Collapsing sets the frame
        // height to 0, which hides the images without removing them.
        iv_desc_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_desc.getMaxLines() == 3) {
                    tv_desc.setMaxLines(999);
                    iv_desc_switch.setImageResource(R.mipmap.icon_paid_desc_close);
                    if (descImageAdapter.getItemCount()>0) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_desc_img.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        fl_desc_img.setLayoutParams(layoutParams);
                    }
                } else {
                    tv_desc.setMaxLines(3);
                    iv_desc_switch.setImageResource(R.mipmap.icon_paid_desc_open);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_desc_img.getLayoutParams();
                    layoutParams.height = 0;
                    fl_desc_img.setLayoutParams(layoutParams);
                }
            }
        });
        tv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallDialog();
            }
        });
        // Switching to a recommended goods clears packageID and videoID and loads by goods ID with
        // no video ID, so the server picks the lesson. refreshView then selects the first lesson,
        // because videoID is empty.
        recommendAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VipGoodsBean vipGoodsBean = (VipGoodsBean) recommendAdapter.getItemData(position);
                packageID = "";
                videoID = "";
                goods_id = vipGoodsBean.getGoodsID();
                loadData(null);
            }
        });

        // Lesson list for the current goods. The adapter highlights the entry whose ID matches
        // videoID, so setSelectId is called again on every selection and refresh.
        rv_purchase.setLayoutManager(new LinearLayoutManager(this));
        vipVideoDescAdapter = new VipVideoDescAdapter(context);
        vipVideoDescAdapter.setSelectId(videoID);
        vipVideoDescAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The user ID is re-read from preferences here, so a login made elsewhere after
                // the screen opened is seen.
                userID = (String) SharedPreferencesUtils.get("userID", "");
                if (TextUtils.isEmpty(userID)) {
                    toLogin();
                    return;
                }
                // In trial mode only the loaded lesson may play, so the user is told to buy
                // instead.
                if (isTryToSee) {
                    AbToastUtil.showToast(context, getString(R.string.tips_tobuyserver));
                    return;
                }
                // The current playback is stopped before the next lesson's detail request.
                // playPosition and videoID are set first so that refreshView and completion agree
                // on which lesson is active.
                aliyunVodPlayer.stop();
                playPosition = position;
                videoID = data.getVideoList().get(position).getVideoID();
                vipVideoDescAdapter.setSelectId(videoID);
                loadData(videoID);
            }
        });
        rv_purchase.setAdapter(vipVideoDescAdapter);

        initVodPlayer();

        // The controller is created here but attached to the video frame only in the layout
        // listener below. Taps on the surface show it and forward the touch to it.
        controller = new MyController(this);
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.actionToControllerOnTouch();
                controller.show();
            }
        });
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // Binds the player to the surface each time the surface is created and redraws on size
        // changes, so the frame reappears after the surface is recreated. Nothing is done when the
        // surface is destroyed.
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogUtil.getInstance();
                LogUtil.i("TAG", "surfaceCreated");
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.setDisplay(holder);
                    aliyunVodPlayer.redraw();
                }
            }
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                LogUtil.getInstance();
                LogUtil.i("TAG", "surfaceChanged");
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                LogUtil.getInstance();
                LogUtil.i("TAG", "surfaceDestroyed");
            }
        });

        // Runs once, because the listener removes itself at the start. The frame's natural height
        // is saved in sv_height and written back as a fixed height on both the frame and the
        // surface, so exitFullScreen can return them to the same size. The controller gets this
        // activity as its control target and the frame as its anchor only at this point.
        fl_video_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fl_video_parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                sv_height = fl_video_parent.getHeight();
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, sv_height);
                fl_video_parent.setLayoutParams(params2);
                FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, sv_height);
                surfaceView.setLayoutParams(params3);
                LogUtil.getInstance();
                LogUtil.i("TAG", "计算高度回调监听");
                controller.setControl(VipVideoDetailsActivity.this);
                controller.setAnchorView(fl_video_parent);
            }
        });
    }

    //初始化播放器
    private void initVodPlayer() {
        // The player is built on the application context and given one listener for each event
        // this screen uses. The state listener only stores the new state in playerState, which the
        // playing checks read.
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);//自适应模式
        aliyunVodPlayer.setOnPreparedListener(new MyPrepareListener());
        aliyunVodPlayer.setOnTrackChangedListener(new MyTrackChangedListener());
        aliyunVodPlayer.setOnInfoListener(new MyOnInfoListener());
        aliyunVodPlayer.setOnErrorListener(new MyErrorListener());
        aliyunVodPlayer.setOnCompletionListener(new MyCompletionListener());
        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                playerState = newState;
            }
        });
    }

    /**
     * 视频播放准备完成时触发
     */
    private class MyPrepareListener implements IPlayer.OnPreparedListener {
        @Override
        public void onPrepared() {
            // Playback starts as soon as the source is prepared. The track labels are rebuilt on
            // every preparation. Their order follows the VOD tracks in the media info, and
            // trackIndexes keeps each one's track index for selectTrack.
            onClickPlay();
            tracks.clear();
            trackIndexes.clear();
            List<TrackInfo> infoList = aliyunVodPlayer.getMediaInfo().getTrackInfos();
            for (TrackInfo info : infoList) {
                // Only VOD tracks are listed. Known definition codes become Chinese labels and any
                // other code is shown as is, so for example the codes FD and HD give the labels 流畅
                // and 超清, with the two track indexes stored at positions 0 and 1.
                if (info.getType() == TrackInfo.Type.TYPE_VOD) {
                    trackIndexes.add(info.getIndex());
                    switch (info.getVodDefinition()) {
                        case "FD":
                            tracks.add("流畅");
                            break;
                        case "LD":
                            tracks.add("标清");
                            break;
                        case "SD":
                            tracks.add("高清");
                            break;
                        case "HD":
                            tracks.add("超清");
                            break;
                        case "OD":
                            tracks.add("原画");
                            break;

                        default:
                            tracks.add(info.getVodDefinition());
                    }
                }
            }
            // The quality switch appears on the controller only when there are at least two
            // choices, and it starts labelled with the first track. With a single track the
            // controller gets no track label.
            if (tracks.size() > 1) {
                selectTrack = tracks.get(0);
                controller.showTrack(selectTrack);
            }
        }
    }

    /**
     * 切换码率的回调
     */
    private class MyTrackChangedListener implements IPlayer.OnTrackChangedListener {
        /**
         * Track-switch results are ignored. The controller's label is already changed in
         * selectTrack before the switch finishes, whether or not it succeeds.
         */
        @Override
        public void onChangedSuccess(TrackInfo trackInfo) {

        }

        @Override
        public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {

        }
    }

    /**
     * 视频信息的回调
     */
    private class MyOnInfoListener implements IPlayer.OnInfoListener {
        /**
         * Among info events, only position updates are used; they feed getCurrentPosition for the
         * controller's progress display.
         */
        @Override
        public void onInfo(InfoBean infoBean) {
            if (infoBean.getCode() == InfoCode.CurrentPosition){
                currentPosition = infoBean.getExtraValue();
            }
        }
    }

    /**
     * 播放失败的回调
     */
    private class MyErrorListener implements IPlayer.OnErrorListener {
        /**
         * Stops the player on any error, then tells a loading timeout apart from other failures.
         * Only the other failures are sent to Tool.postCatchException with the player's message.
         */
        @Override
        public void onError(ErrorInfo errorInfo) {
            if (aliyunVodPlayer != null) {
                aliyunVodPlayer.stop();
            }
            if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                AbToastUtil.showToast(context, "网络异常，请检查网络后刷新重试~");
                LogUtil.getInstance();
                LogUtil.i("TAG", "网络异常");
            } else {
                AbToastUtil.showToast(context, "播放异常，请刷新页面后重试~");
                LogUtil.getInstance();
                LogUtil.i("TAG", "unknown error !");
                Tool.postCatchException("播放异常", errorInfo.getMsg());
            }
        }
    }

    /**
     * 播放完成回调
     */
    private class MyCompletionListener implements IPlayer.OnCompletionListener {
        /**
         * Marks the controller as completed and leaves full screen first, so the panels below are
         * laid out in portrait.
         */
        @Override
        public void onCompletion() {
            try {
                LogUtil.getInstance();
                LogUtil.i("TAG", "Play Completed !");
                controller.isCompleted();
                if (isFullScreen) {
                    exitFullScreen();
                }
                // A finished trial shows the cover image and purchase panel, disables seeking and
                // detaches the controller. The trial button reattaches the controller when it
                // restarts playback.
                if (isTryToSee) {
                    if (iv_preview != null) {
                        iv_preview.setVisibility(View.VISIBLE);
                    }
                    if (ll_notbuy != null) {
                        ll_notbuy.setVisibility(View.VISIBLE);
                    }
                    if (controller != null) {
                        controller.setSeekBarEnabled(false);
                        controller.removeAnchorView();
                    }
                    return;
                }
                // Advances to the next lesson and wraps to the first after the last one. For
                // example, with 3 lessons and playPosition 2, the condition 2 > 2 fails and
                // playback returns to lesson 0.
                if (data.getVideoList().size() - 1 > playPosition) {
                    playPosition++;
                } else {
                    playPosition = 0;
                }
                videoID = data.getVideoList().get(playPosition).getVideoID();
                loadData(videoID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts playback and hides the controller's centre play button. It returns without starting
     * when isShow is false, so a source prepared while isShow is false is left unstarted.
     */
    public void onClickPlay() {
        if (aliyunVodPlayer == null || !isShow) return;
        aliyunVodPlayer.start();
        controller.showCenter(false);
    }

    /**
     * Pauses and shows the centre play button again. onPause and toPlay both route through here,
     * so the controller stays in step with the player.
     */
    public void onClickPause() {
        if (aliyunVodPlayer == null) return;
        aliyunVodPlayer.pause();
        controller.showCenter(true);
    }

    /**
     * 加载视频数据
     */
    private void loadData(String videoID) {
        // Chooses the endpoint by priority: a non-empty packageID uses the package endpoint and
        // also sends package_id; otherwise type 5 uses the explanation-video endpoint; anything
        // else uses the regular VIP endpoint. goods_id is always sent, and video_id only when the
        // argument is not null.
        if (goods_id != null) {
            showLoadingDialog();
            Map<String, String> map = new HashMap<>();
            String url;
            if (!TextUtils.isEmpty(packageID)) {
                url = HttpUrl.getInstance().VIP_PACKAGE_VIDEO_INFO;
                map.put("package_id", packageID);
            } else if (type == 5) {//解说视频
                url = HttpUrl.getInstance().VIP_EXPLAIN_VIDEO_INFO;
            } else {
                url = HttpUrl.getInstance().VIP_VIDEO_INFO;
            }
            map.put("goods_id", goods_id);
            if (videoID != null) {
                map.put("video_id", videoID);
            }
            HttpUtils.post(url, "VIP视频详情", map, new HttpCallBack() {
                @Override
                public void onError(Exception e) {
                    dismissLoadingDialog();
                }

                @Override
                public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                    // Only code 200 replaces data and refreshes the view. Any other code shows the
                    // server message and leaves the previous data and player source in place.
                    if (jsonObject.optInt("code") == 200) {
                        data = (VipVideoDetailBean) AbJsonUtil.fromJson(jsonObject.optJSONObject("data").toString(), VipVideoDetailBean.class);
                        refreshView();
                    } else {
                        AbToastUtil.showToast(context, jsonObject.optString("message"));
                    }
                    // The loading dialog is dismissed after both outcomes, and onError dismisses
                    // it as well.
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Applies the latest detail response. When video info is present, it stores the STS values,
     * prepares the new source (playback then starts from MyPrepareListener) and sets the purchase
     * state from the goods info or, for packages, from the video info. Recommendations and the
     * lesson list are refreshed even when video info is absent.
     */
    private void refreshView() {
        if (data != null) {
            VipVideoDetailBean.VideoInfoBean videoInfo = data.getVideoInfo();
            if (null != videoInfo) {
                aliyunVideoID = videoInfo.getAliyunVideoID();
                accessKeyId = videoInfo.getAccessKeyId();
                accessKeySecret = videoInfo.getAccessKeySecret();
                securityToken = videoInfo.getSecurityToken();
                //sts形式
                vidSts = new VidSts();
                vidSts.setVid(aliyunVideoID);
                vidSts.setAccessKeyId(accessKeyId);
                vidSts.setAccessKeySecret(accessKeySecret);
                vidSts.setSecurityToken(securityToken);
                aliyunVodPlayer.setDataSource(vidSts);
                aliyunVodPlayer.prepare();

                if (TextUtils.isEmpty(packageID)) {
                    goodsBean = data.getGoodsInfo();
                    // type2 is 2 when the goods title contains either of the two substrings
                    // checked here, and 3 otherwise.
                    if (goodsBean.getGoodsTitle().contains("科二") ||
                            goodsBean.getGoodsTitle().contains("科目二")) {
                        type2 = 2;
                    } else {
                        type2 = 3;
                    }
                    tv_video_title.setText(goodsBean.getGoodsTitle());
                    tv_video_content.setText(goodsBean.getGoodsBrief());
                    if (TextUtils.isEmpty(goodsBean.getGoodsValidity())) {
                        tv_validity.setVisibility(View.GONE);
                    } else {
                        tv_validity.setVisibility(View.VISIBLE);
                        tv_validity.setText("有效期：" + goodsBean.getGoodsValidity());
                    }
                    tv_desc.setText(goodsBean.getGoodsDesc());
                    Tool.getInstance().loadImage(this, data.getGoodsInfo().getGoodsCoverImg(), iv_preview);
                    // An empty list is passed when there are no description images, so images from
                    // a previously shown goods are cleared.
                    if (goodsBean.getDescImageList() != null && goodsBean.getDescImageList().size() > 0) {
                        descImageAdapter.setData(goodsBean.getDescImageList());
                    } else {
                        descImageAdapter.setData(new ArrayList<>());
                    }
                    // A purchase flag of 1 lifts the trial: seeking is enabled and both price
                    // panels are hidden. Any other value switches to trial mode, shows the price
                    // and original price, disables seeking and removes the controller's views.
                    if (goodsBean.getIsBuy() == 1) {//已购买完整视频课程
                        isTryToSee = false;
                        controller.setSeekBarEnabled(true);
                        tr_01.setVisibility(View.GONE);
                        tr_bottom.setVisibility(View.GONE);
                        ll_02.setBackgroundResource(R.drawable.shape_gray_round);
                    } else {
                        //显示收费
                        isTryToSee = true;
                        tv_video_money.setText(goodsBean.getGoodsAmount());
                        tv_original_price.setText("原价：￥" + goodsBean.getGoodsOriginalAmount());
                        tr_01.setVisibility(View.VISIBLE);
                        tr_bottom.setVisibility(View.VISIBLE);
                        ll_02.setBackgroundResource(R.drawable.shape_gray_round_bottom);
                        if (controller != null) {
                            controller.setSeekBarEnabled(false);
                            controller.removeAllViews();
                        }
                    }
                } else {
                    // For packages, only the panels and controller change; the price texts and
                    // description are not filled from goods info.
                    if (videoInfo.getIsBuy() == 1) {//已购买完整视频课程
                        isTryToSee = false;
                        controller.setSeekBarEnabled(true);
                        tr_01.setVisibility(View.GONE);
                        tr_bottom.setVisibility(View.GONE);
                    } else {
                        //显示收费
                        isTryToSee = true;
                        tr_01.setVisibility(View.VISIBLE);
                        tr_bottom.setVisibility(View.VISIBLE);
                        if (controller != null) {
                            controller.setSeekBarEnabled(false);
                            controller.removeAllViews();
                        }
                    }
                }


            }
            if (data.getGoodsRecommend() != null && data.getGoodsRecommend().size() > 0) {
                ll_recommend.setVisibility(View.VISIBLE);
                recommendAdapter.notifyDataSetChanged(data.getGoodsRecommend());
            } else {
                ll_recommend.setVisibility(View.GONE);
            }

            if (data.getVideoList() != null && data.getVideoList().size() > 0) {
                // An empty videoID, as after a recommendation click, selects the first lesson. The
                // loop then sets playPosition to the index of the matching lesson. It keeps the
                // last match if IDs repeat, and it leaves playPosition unchanged if nothing
                // matches.
                if (TextUtils.isEmpty(videoID)) {
                    videoID = data.getVideoList().get(0).getVideoID();
                }
                vipVideoDescAdapter.setSelectId(videoID);
                for (int i = 0; i < data.getVideoList().size(); i++) {
                    if (TextUtils.equals(videoID, data.getVideoList().get(i).getVideoID())) {
                        playPosition = i;
                    }
                }
                tv_purchase.setVisibility(View.VISIBLE);
                // The lesson list is copied into a new list before it is handed to the adapter.
                ArrayList<VideoListBean> beans = new ArrayList<>();
                beans.addAll(data.getVideoList());
                vipVideoDescAdapter.notifyDataSetChanged(beans);
            } else {
                tv_purchase.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 拨打客服电话
     */
    private void showCallDialog() {
        // The dialog is built on first use and reused afterwards, so its listeners are attached
        // only once.
        if (dialog == null) {
            dialog = new CustomDialog(this);
            dialog.setTipTitle("拨打客服电话");
            dialog.setTipContent("020-12345678");
            dialog.setLeftBtn("取消");
            dialog.setRightBtn("确定");
            dialog.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //url:統一資源定位符
                    //uri:統一資源標示符（更廣
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "02012345678"));
                    // The dial intent only opens the dialer with the number filled in; the user
                    // still places the call.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });

        }
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Pauses only when the player is actually playing. onResume only calls super, so playback
     * stays paused after the user returns until it is restarted from the controller.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (aliyunVodPlayer == null) return;
        if (playerState == IPlayer.started) {//播放中
            onClickPause();
        }
    }

    /**
     * The player is stopped and released before super.onDestroy, and it is not used after this
     * point.
     */
    @Override
    protected void onDestroy() {
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
        super.onDestroy();
    }

    /**
     * Called by the controller's full-screen button; toggles between the two layouts based on
     * isFullScreen.
     */
    @Override
    public void actionForFullScreen() {
        if (isFullScreen) {
            exitFullScreen();
        } else {
            toFullScreen();
        }
    }

    /**
     * Forwards the controller's seek position to the player after narrowing it to an int.
     */
    @Override
    public void seekTo(long time) {
        aliyunVodPlayer.seekTo((int) time);
    }

    /**
     * Returns the position cached from the last CurrentPosition info event, not a fresh value from
     * the player.
     */
    @Override
    public long getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public long getDuration() {
        return aliyunVodPlayer.getDuration();
    }

    @Override
    public boolean isFullScreen() {
        return isFullScreen;
    }

    @Override
    public boolean isPlaying() {
        // Only the started state counts as playing.
        return playerState == IPlayer.started;
    }

    /**
     * Constant answers to the controller: ID verification always passes, and the collect button is
     * never shown. The matching action methods do nothing.
     */
    @Override
    public boolean isIdVerify() {
        return true;
    }

    @Override
    public void toIdVerify() {

    }

    @Override
    public boolean isShowCollectButton() {
        return false;
    }

    @Override
    public void toCollectVideo() {

    }

    /**
     * Reads the purchase flag from goods info when there is no packageID, and from the loaded
     * video info otherwise. Only 0 counts as not bought, so for example a flag of 2 returns true.
     */
    @Override
    public boolean isBought() {
        if (TextUtils.isEmpty(packageID)) {
            if (goodsBean.getIsBuy() == 0) {
                return false;
            } else {
                return true;
            }
        }else {
            if (data.getVideoInfo().getIsBuy() == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Restores the portrait layout: the frame and surface go back to the saved sv_height, the
     * system UI flags and full-screen window flag are cleared, and the controller is resized to
     * match before it is hidden.
     */
    public void exitFullScreen() {
        isFullScreen = false;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fl_video_parent.getLayoutParams();
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, sv_height);
        fl_video_parent.setLayoutParams(params2);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, sv_height);
        surfaceView.setLayoutParams(params3);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setSystemUiVisibility(0);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The price panels return only in trial mode, matching what refreshView showed before full
        // screen.
        tr_01.setVisibility(isTryToSee?View.VISIBLE:View.GONE);
        sv_01.setVisibility(View.VISIBLE);
        tr_bottom.setVisibility(isTryToSee?View.VISIBLE:View.GONE);
        controller.To_change_screen(ViewGroup.LayoutParams.MATCH_PARENT, sv_height);
        controller.hideAll();
    }

    /**
     * Expands the frame and surface to fill the window (-1 is MATCH_PARENT), forces landscape,
     * hides the system UI and every panel below the video, and resizes the controller to full
     * size.
     */
    public void toFullScreen() {
        isFullScreen = true;
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-1, -1);
        fl_video_parent.setLayoutParams(params2);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(-1, -1);
        surfaceView.setLayoutParams(params3);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);//全屏播放
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tr_01.setVisibility(View.GONE);
        sv_01.setVisibility(View.GONE);
        tr_bottom.setVisibility(View.GONE);
        controller.To_change_screen(-1, -1);
        controller.hideAll();
    }

    /**
     * Play/pause toggle for the controller: pauses when the state is started, and calls
     * onClickPlay in every other state, including paused, prepared and stopped.
     */
    @Override
    public void toPlay() {
        if (aliyunVodPlayer != null && playerState == IPlayer.started) {
            onClickPause();
        } else if (aliyunVodPlayer != null) {
            onClickPlay();
        }
    }

    /**
     * Back leaves full screen first and closes the screen only from portrait. Both cases consume
     * the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullScreen) {
                exitFullScreen();
            }else{
                context.finish();
            }
            return true;
        }
        // Every other key returns false.
        return false;
    }

    /**
     * Offers the labels built by MyPrepareListener with the current one preselected. Because
     * tracks and trackIndexes share order, the picked position finds the player's track index
     * directly, and the controller label is updated immediately.
     */
    @Override
    public void selectTrack() {
        SelectListDialog dialog = new SelectListDialog(context, tracks, selectTrack);
        dialog.show(new SelectListDialog.OnSelectListener() {
            @Override
            public void onSelect(int position, String item) {
                selectTrack = item;
                aliyunVodPlayer.selectTrack(trackIndexes.get(position));
                controller.setTrackText(item);
            }
        });
    }
    /**
     * Shows or hides the controller's progress bar, and does nothing while the controller is null.
     */
    public void setProgressBarVisible(boolean visible) {
        if (controller != null) {
            controller.showProgressBar(visible);
        }
    }

    /**
     * Request code 11 is the order screen started by createOrder; a successful result also closes
     * this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == RESULT_OK) {
            finish();
        }
    }
}

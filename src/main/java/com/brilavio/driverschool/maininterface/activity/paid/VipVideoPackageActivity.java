/*
 * Shows one VIP video package: it fetches the package details by goods ID, fills in the price,
 * title, description, bundled goods lists and recommendations, and plays a preview video through
 * an AliPlayer drawn on a SurfaceView using STS credentials from the response. MyController drives
 * playback through the MediaControl callbacks implemented here. The player listeners write shared
 * fields (playerState, currentPosition and the track lists) that those callbacks read. The setup
 * order is: initView binds the adapters, initListener creates the player and the controller, and
 * onResume calls loadData, which then calls refreshView. The controller is attached only after the
 * first layout has measured the video frame, and a successful order result closes the screen.
 */
package com.brilavio.driverschool.maininterface.activity.paid;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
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
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.bean.VideoInfoBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.bean.VipPackageDetailsBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.video.MediaControllerInterface;
import com.brilavio.driverschool.maininterface.activity.video.MyController;
import com.brilavio.driverschool.maininterface.activity.vip.OrderConfirmActivity;
import com.brilavio.driverschool.maininterface.activity.vip.VipVideoDetailsActivity;
import com.brilavio.driverschool.maininterface.adapter.ImageListAdapter;
import com.brilavio.driverschool.maininterface.adapter.RecommendAdapter;
import com.brilavio.driverschool.maininterface.adapter.VipPackageDescAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.dialog.CommonDialog;
import com.brilavio.driverschool.view.dialog.CustomDialog;
import com.brilavio.driverschool.view.dialog.SelectListDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MediaControl so that MyController can call back into this screen for play, pause,
 * seek, track choice, full screen and purchase state.
 */
public class VipVideoPackageActivity extends BaseFloatViewActivity implements MediaControllerInterface.MediaControl {

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.fl_video_parent)
    FrameLayout fl_video_parent;
    @BindView(R.id.iv_preview)
    ImageView iv_preview;
    @BindView(R.id.tv_original_price)
    TextView tv_original_price;
    @BindView(R.id.tv_real_price)
    TextView tv_real_price;
    @BindView(R.id.tv_collar_roll)
    TextView tv_collar_roll;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_desc)
    TextView tv_title_desc;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.iv_desc_switch)
    ImageView iv_desc_switch;
    @BindView(R.id.fl_desc_img)
    FrameLayout fl_desc_img;
    @BindView(R.id.rv_desc_img)
    RecyclerView rv_desc_img;
    @BindView(R.id.rv_desc)
    RecyclerView rv_desc;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    @BindView(R.id.tr_01)
    View tr_01;
    @BindView(R.id.sv_01)
    View sv_01;
    @BindView(R.id.ll_recommend)
    View ll_recommend;
    @BindView(R.id.tr_bottom)
    View tr_bottom;
    @BindView(R.id.bt_tobuy)
    Button bt_tobuy;
    @BindView(R.id.bt_trytosee)
    Button bt_trytosee;
    @BindView(R.id.ll_notbuy)
    LinearLayout ll_notbuy;
    @BindView(R.id.tv_validity)
    TextView tv_validity;

    /**
     * Set by toFullScreen and cleared by exitFullScreen; actionForFullScreen and the controller
     * read it to choose which way to switch.
     */
    private boolean isFullScreen = false;
    /**
     * Cached from the player's CurrentPosition info events; getCurrentPosition returns this value
     * rather than asking the player.
     */
    private long currentPosition;
    /**
     * Height of the video frame, measured once on the first global layout and reapplied whenever
     * full screen ends.
     */
    private int sv_height;
    /**
     * Latest state from OnStateChangedListener; only IPlayer.started is treated as playing by
     * toPlay, onPause and isPlaying.
     */
    private int playerState;
    /**
     * Pending resume position saved by onPause and applied in onPrepared; zero means no seek is
     * pending.
     */
    private int playPosition = 0;
    private AliPlayer aliyunVodPlayer;
    private String goodsId;
    /**
     * Copied from the video info in refreshView; the try-to-see button acts only when these and
     * the three credential fields are all non-empty.
     */
    private String videoID,aliyunVideoID;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private VidSts vidSts;
    private MyController controller;
    private VipGoodsBean packageInfo;
    private VideoInfoBean videoInfoBean;
    private CustomDialog dialog;

    private VipPackageDescAdapter vipPackageDescAdapter;
    private ImageListAdapter descImageAdapter;
    private RecommendAdapter recommendAdapter;
    /**
     * Display labels kept parallel to trackIndexes: entry i of tracks names the player track at
     * trackIndexes.get(i). Both lists are rebuilt on every prepare.
     */
    private ArrayList<String> tracks = new ArrayList<>();
    private String selectTrack;
    private VipPackageDetailsBean bean;
    private ArrayList<Integer> trackIndexes = new ArrayList<>();
    /**
     * Set when playback completes and the controller is detached; the try-to-see button reattaches
     * the controller once and clears this flag.
     */
    private boolean isAnchorRemoved = false;
    /**
     * The original text, background, colors and listener of tv_buy, captured so refreshView can
     * restore them when a package that has not been bought replaces one that has.
     */
    private CharSequence buyText;
    private Drawable buyBackground;
    private ColorStateList buyTextColors;
    private View.OnClickListener buyListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the view tree already exists when the base
        // onCreate runs; initView relies on the bound views right after.
        setContentView(R.layout.activity_vip_video_package);
        super.onCreate(savedInstanceState);
        // When the "goodsID" extra is absent, goodsId stays null and loadData sends no request.
        goodsId = getIntent().getStringExtra("goodsID");

        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the order screen. Because refreshView
        // re-prepares the video, this is also where the position saved in onPause is restored.
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a playing video saves its position. For example, pausing the screen at 42000 sets
        // playPosition to 42000; on resume, onPrepared seeks there and resets it to 0.
        if (aliyunVodPlayer != null && playerState == IPlayer.started){
            playPosition = (int)currentPosition;
            onClickPause();
        }
    }

    private void initView() {
        // setFlags replaces the paint flags with the strike-through flag, so the original price is
        // shown crossed out.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Captured before refreshView ever changes the button, so these are its initial values.
        buyText = tv_buy.getText();
        buyBackground = tv_buy.getBackground();
        buyTextColors = tv_buy.getTextColors();

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rv_desc.setLayoutManager(manager);
        rv_desc.setHasFixedSize(true);
        // With nested scrolling off, this list does not take part in nested scrolling and its
        // content moves with the enclosing scroll container.
        rv_desc.setNestedScrollingEnabled(false);
        vipPackageDescAdapter = new VipPackageDescAdapter(context);
        rv_desc.setAdapter(vipPackageDescAdapter);

        LinearLayoutManager imageManager = new LinearLayoutManager(this);
        rv_desc_img.setLayoutManager(imageManager);
        descImageAdapter = new ImageListAdapter(context,0.95f);
        rv_desc_img.setAdapter(descImageAdapter);

        LinearLayoutManager recommendManager = new LinearLayoutManager(context);
        recommendManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_recommend.setLayoutManager(recommendManager);
        recommendAdapter = new RecommendAdapter(context);
        rv_recommend.setAdapter(recommendAdapter);
    }

    private void initListener() {
        bt_trytosee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs all four STS values. The preview image and the not-bought overlay are
                // hidden, a fresh VidSts is set and the video is prepared; playback itself starts
                // in onPrepared.
                if (!TextUtils.isEmpty(aliyunVideoID) && !TextUtils.isEmpty(accessKeyId) && !TextUtils.isEmpty(accessKeySecret) && !TextUtils.isEmpty(securityToken)) {
                    iv_preview.setVisibility(View.GONE);
                    ll_notbuy.setVisibility(View.GONE);

                    vidSts = new VidSts();
                    vidSts.setVid(aliyunVideoID);
                    vidSts.setAccessKeyId(accessKeyId);
                    vidSts.setAccessKeySecret(accessKeySecret);
                    vidSts.setSecurityToken(securityToken);
                    aliyunVodPlayer.setDataSource(vidSts);
                    aliyunVodPlayer.prepare();
                    // After a completed playback the controller was detached and its seek bar
                    // disabled, so both are restored before playing again.
                    if (isAnchorRemoved) {
                        controller.setAnchorView(fl_video_parent);
                        controller.setSeekBarEnabled(true);
                        isAnchorRemoved = false;
                    }
                }
            }
        });
        bt_tobuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user sees the no-refund confirmation; confirming it opens the
                // order screen.
                if (context.checkLogin()) {
                    CommonDialog commonDialog = new CommonDialog(context, "您好,因VIP课程属于虚拟商品,一经开通,不支持退款。");
                    commonDialog.setTitle("温馨提示");
                    commonDialog.setConfirmText("去购买");
                    commonDialog.showCancelText();
                    commonDialog.show(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            createOrder();
                        }
                    });
                }
            }
        });
        tv_collar_roll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallDialog();
            }
        });
        // Kept in a field because refreshView removes this listener from tv_buy for a bought
        // package and has to put it back later.
        buyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context.checkLogin()) {
                    CommonDialog commonDialog = new CommonDialog(context, "您好,因VIP课程属于虚拟商品,一经开通,不支持退款。");
                    commonDialog.setTitle("温馨提示");
                    commonDialog.setConfirmText("去购买");
                    commonDialog.showCancelText();
                    commonDialog.show(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            createOrder();
                        }
                    });
                }
            }
        };
        tv_buy.setOnClickListener(buyListener);
        iv_desc_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A max of 3 lines marks the collapsed state. Expanding lifts the line limit and
                // lets the image frame wrap its content; collapsing sets the frame height to 0,
                // which hides the images.
                if (tv_desc.getMaxLines() == 3) {
                    tv_desc.setMaxLines(999);
                    iv_desc_switch.setImageResource(R.mipmap.icon_paid_desc_close);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fl_desc_img.getLayoutParams();
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    fl_desc_img.setLayoutParams(params);
                } else {
                    tv_desc.setMaxLines(3);
                    iv_desc_switch.setImageResource(R.mipmap.icon_paid_desc_open);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fl_desc_img.getLayoutParams();
                    params.height = 0;
                    fl_desc_img.setLayoutParams(params);
                }
            }
        });
        vipPackageDescAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VipGoodsBean bean = vipPackageDescAdapter.getItemData(position);
                // Only items that are bought or have goodsStatus 1 open the details screen; taps
                // on other items are ignored.
                if (bean.getIsBuy() == 1 || bean.getGoodsStatus() == 1) {
                    Intent intent = new Intent(context, VipVideoDetailsActivity.class);
                    intent.putExtra("goodsID",bean.getGoodsID());
                    startActivity(intent);
                }
            }
        });
        recommendAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VipGoodsBean bean = recommendAdapter.getItemData(position);
                // Switches this screen to the recommended package in place: loadData fetches it
                // and refreshView gives the player the new video.
                goodsId = bean.getGoodsID();
                loadData();
            }
        });
        // The player is created before the surface callback and the controller are set up, so that
        // their handlers can reach it.
        initVodPlayer();

        controller = new MyController(this);
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.actionToControllerOnTouch();
                controller.show();
            }
        });
        // When the surface is created, the player is given its holder as the display; on any size
        // change it redraws to fit.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback(){
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                       int height) {
                LogUtil.getInstance();
                LogUtil.i("TAG","surfaceChanged");
                if (aliyunVodPlayer != null){
                    aliyunVodPlayer.redraw();
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogUtil.getInstance();
                LogUtil.i("TAG","surfaceCreated");
                if (aliyunVodPlayer != null){
                    aliyunVodPlayer.setDisplay(holder);
                    aliyunVodPlayer.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                LogUtil.getInstance();
                LogUtil.i("TAG","surfaceDestroyed");
            }
        });
        //动态获取播放窗口的行高
        ViewTreeObserver observer = fl_video_parent.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the measuring runs only once. The measured
                // height is then fixed as an explicit size, and exitFullScreen can restore it.
                VipVideoPackageActivity.this.fl_video_parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                sv_height = fl_video_parent.getHeight();
                fl_video_parent.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sv_height));
                surfaceView.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sv_height));
                LogUtil.getInstance();
                LogUtil.i("TAG","计算高度回调监听");

                // The controller is attached only once the video frame has a real height, since it
                // is anchored to that frame.
                controller.setControl(VipVideoPackageActivity.this);
                controller.setAnchorView(fl_video_parent);
            }
        });
    }


    private void initVodPlayer() {
        // The application context is used, so the player is not bound to this activity's context.
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        aliyunVodPlayer.setOnPreparedListener(new MyPrepareListener());
        aliyunVodPlayer.setOnTrackChangedListener(new MyTrackChangedListener());
        aliyunVodPlayer.setOnInfoListener(new MyOnInfoListener());
        aliyunVodPlayer.setOnErrorListener(new MyErrorListener());
        aliyunVodPlayer.setOnCompletionListener(new MyCompletionListener());
        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                playerState = i;
            }
        });
    }

    private void loadData() {
        // With no goods ID, nothing is requested and no loading dialog is shown.
        if (goodsId != null) {
            loadingDialog.setMessage("加载中...");
            Map<String, String> map = new HashMap<>();
            String url = HttpUrl.getInstance().VIP_GOODS_PACKAGE_INFO;
            map.put("package_id", goodsId);
            HttpUtils.post(url, "VIP题目服务包详情", map, new HttpCallBack() {
                @Override
                public void onResponse(JSONObject response) throws JSONException, ParseException {
                    // Only code 200 parses the data and refreshes the views; any other code shows
                    // the server message. In both cases, and on error, the loading dialog is
                    // dismissed.
                    if (response.optInt("code") == 200) {
                        bean = AbJsonUtil.fromJson(response.optJSONObject("data").toString(), VipPackageDetailsBean.class);
                        refreshView();
                    } else {
                        AbToastUtil.showToast(context, response.optString("message"));
                    }
                    dismissLoadingDialog();
                }

                @Override
                public void onError(Exception error) {
                    dismissLoadingDialog();
                }

            });
        }
    }

    private void refreshView() {
        if (bean != null) {
            packageInfo = bean.getPackageInfo();
            videoInfoBean = bean.getVideoInfo();
            ArrayList<VipGoodsBean> twoList = bean.getTwoGoods();
            ArrayList<VipGoodsBean> threeList = bean.getThreeGoods();
            ArrayList<VipGoodsBean> recommendList = bean.getGoodsRecommend();

            // Each refresh that has video info replaces the data source and prepares the video,
            // and onPrepared then starts playback, so each load or reload begins playing on its
            // own.
            if (videoInfoBean != null) {
                aliyunVideoID = videoInfoBean.getAliyunVideoID();
                accessKeyId = videoInfoBean.getAccessKeyId();
                accessKeySecret = videoInfoBean.getAccessKeySecret();
                securityToken = videoInfoBean.getSecurityToken();

                vidSts = new VidSts();
                vidSts.setVid(aliyunVideoID);
                vidSts.setAccessKeyId(accessKeyId);
                vidSts.setAccessKeySecret(accessKeySecret);
                vidSts.setSecurityToken(securityToken);
                aliyunVodPlayer.setDataSource(vidSts);

                aliyunVodPlayer.prepare();
            }
            if (packageInfo != null) {
                tv_original_price.setText("原价："+packageInfo.getGoodsOriginalAmount());
                tv_real_price.setText("￥"+packageInfo.getGoodsAmount());
                tv_title.setText(packageInfo.getGoodsTitleNotAR());
                tv_title_desc.setText(packageInfo.getGoodsBrief());
                tv_desc.setText(packageInfo.getGoodsDesc());
                tv_validity.setVisibility(View.GONE);

                // Once the package is bought, the top buy button turns gray and loses its click
                // listener; otherwise its first text, look and listener are restored.
                if (packageInfo.getIsBuy() == 1) {
                    tv_buy.setText("已购买");
                    tv_buy.setBackgroundResource(R.drawable.shape_vipar_buy_over_button);
                    tv_buy.setTextColor(getResources().getColor(R.color.text_gray));
                    tv_buy.setOnClickListener(null);
                } else {
                    tv_buy.setText(buyText);
                    tv_buy.setBackground(buyBackground);
                    tv_buy.setTextColor(buyTextColors);
                    tv_buy.setOnClickListener(buyListener);
                }
                // The description image list is shown only when it has at least one image.
                if (packageInfo.getDescImageList() != null && packageInfo.getDescImageList().size() > 0) {
                    rv_desc_img.setVisibility(View.VISIBLE);
                    descImageAdapter.setData(packageInfo.getDescImageList());
                } else {
                    rv_desc_img.setVisibility(View.GONE);
                }
            }
            // The adapter is called with null first, then given the two-goods list, and then the
            // three-goods list is added, so two-goods items come before three-goods items.
            vipPackageDescAdapter.notifyDataSetChanged(null);
            if (twoList != null && twoList.size() > 0) {
                vipPackageDescAdapter.notifyDataSetChanged(twoList);
            }
            if (threeList != null && threeList.size() > 0) {
                vipPackageDescAdapter.addItems(threeList);
            }
            // The recommendation section is shown only when the list is non-empty.
            if (recommendList != null && recommendList.size() > 0) {
                ll_recommend.setVisibility(View.VISIBLE);
                recommendAdapter.notifyDataSetChanged(recommendList);
            } else {
                ll_recommend.setVisibility(View.GONE);
            }
        }
    }

    private void showCallDialog() {
        // The dialog is built once and reused on later taps.
        if (dialog == null) {
            dialog = new CustomDialog(VipVideoPackageActivity.this);
            dialog.setTipTitle("拨打客服电话");
            dialog.setTipContent("020-55501234");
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
                    // ACTION_DIAL only fills in the number in the dialer; the user still places
                    // the call.
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "02055501234"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    public void onClickPlay() {
        // Playback starts only when the inherited isShow flag is set. Starting hides the
        // controller's center control, and pausing shows it again.
        if (aliyunVodPlayer != null && isShow){
            aliyunVodPlayer.start();
            controller.showCenter(false);
        }
    }

    public void onClickPause() {
        if (aliyunVodPlayer != null){
            aliyunVodPlayer.pause();
            controller.showCenter(true);
        }
    }

    @Override
    public void selectTrack() {
        // The dialog marks the current selection, and the index it returns is mapped to the
        // player track index.
        SelectListDialog trackDialog = new SelectListDialog(context, tracks, selectTrack);
        // The dialog returns a position in tracks, which is mapped through trackIndexes to the
        // player's own track index.
        trackDialog.show(new SelectListDialog.OnSelectListener() {
            @Override
            public void onSelect(int index, String track) {
                selectTrack = track;
                aliyunVodPlayer.selectTrack(trackIndexes.get(index));
                controller.setTrackText(track);
            }
        });
    }

    @Override
    public void toPlay() {
        // If the video is playing it pauses; otherwise it plays. With no player this does nothing.
        if (aliyunVodPlayer != null && playerState == IPlayer.started){
            onClickPause();
        }else if (aliyunVodPlayer != null){
            onClickPlay();
        }
    }

    @Override
    public void actionForFullScreen() {
        if (isFullScreen){
            exitFullScreen();
        }else{
            toFullScreen();
        }
    }

    @Override
    public void seekTo(long position) {
        // The position is narrowed to int before it is passed to the player.
        aliyunVodPlayer.seekTo((int)position);
    }

    @Override
    public long getDuration() {
        return aliyunVodPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public boolean isFullScreen() {
        return isFullScreen;
    }

    @Override
    public boolean isPlaying() {
        // Only the started state counts as playing.
        if (playerState == IPlayer.started) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isBought() {
        // Any non-zero isBuy counts as bought here, while refreshView grays out the buy button
        // only when isBuy equals 1.
        return packageInfo.getIsBuy() != 0;
    }

    @Override
    public boolean isShowCollectButton() {
        // The controller is told to hide its collect button and to treat the user as already
        // verified, so the two action callbacks below are left empty.
        return false;
    }

    @Override
    public boolean isIdVerify() {
        return true;
    }

    @Override
    public void toIdVerify() {

    }

    @Override
    public void toCollectVideo() {

    }

    public void toFullScreen() {
        isFullScreen = true;
        // -1 is MATCH_PARENT, so the video fills the window. The screen turns to landscape, the
        // system bars are hidden, and the other page sections are hidden as well.
        fl_video_parent.setLayoutParams(new RelativeLayout.LayoutParams(-1,-1));
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tr_01.setVisibility(View.GONE);
        sv_01.setVisibility(View.GONE);
        tr_bottom.setVisibility(View.GONE);
        controller.To_change_screen(-1,-1);
        controller.hideAll();
    }

    public void exitFullScreen(){
        isFullScreen = false;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fl_video_parent.getLayoutParams();
        // Restores the portrait layout using the height measured on the first layout.
        fl_video_parent.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sv_height));
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sv_height));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tr_01.setVisibility(View.VISIBLE);
        sv_01.setVisibility(View.VISIBLE);
        tr_bottom.setVisibility(View.VISIBLE);
        controller.To_change_screen(-1,sv_height);
        controller.hideAll();
    }

    private class MyCompletionListener implements IPlayer.OnCompletionListener {
        @Override
        public void onCompletion() {
            try {
                LogUtil.getInstance();
                LogUtil.i("TAG","Play Completed !");
                // Playback ends by leaving full screen and showing the preview image and the buy
                // overlay again. It also disables the seek bar and detaches the controller until
                // the try-to-see button is used. Any exception here is only printed.
                controller.isCompleted();
                if (isFullScreen){
                    exitFullScreen();
                }
                if (iv_preview != null) {
                    iv_preview.setVisibility(View.VISIBLE);
                }
                if (ll_notbuy != null) {
                    ll_notbuy.setVisibility(View.VISIBLE);
                }
                if (controller != null) {
                    controller.setSeekBarEnabled(false);
                    controller.removeAnchorView();
                    isAnchorRemoved = true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private class MyErrorListener implements IPlayer.OnErrorListener {
        @Override
        public void onError(ErrorInfo errorInfo) {
            // The player is stopped on every error. A loading timeout gets the network message;
            // any other error gets the playback message and is also reported through
            // Tool.postCatchException.
            if (aliyunVodPlayer != null){
                aliyunVodPlayer.stop();
            }
            if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT){
                AbToastUtil.showToast(context, "网络异常，请检查网络后刷新重试~");
                LogUtil.getInstance();
                LogUtil.i("TAG","网络异常");
            }else{
                AbToastUtil.showToast(context, "播放异常，请刷新页面后重试~");
                LogUtil.getInstance();
                LogUtil.i("TAG","unknown error !");
                Tool.postCatchException("播放异常", errorInfo.getMsg());
            }
        }
    }

    private class MyOnInfoListener implements IPlayer.OnInfoListener {
        @Override
        public void onInfo(InfoBean infoBean) {
            // Only position events are handled; other info codes are ignored.
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                //当前进度回调
                currentPosition = infoBean.getExtraValue();
            }
        }
    }

    private class MyTrackChangedListener implements IPlayer.OnTrackChangedListener {
        @Override
        public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
            //切换失败
        }

        @Override
        public void onChangedSuccess(TrackInfo trackInfo) {
            //切换成功
        }
    }

    private class MyPrepareListener implements IPlayer.OnPreparedListener {
        @Override
        public void onPrepared() {
            // The position saved in onPause is applied before playback starts, and then cleared so
            // later prepares start from the beginning.
            if (playPosition > 0) {
                aliyunVodPlayer.seekTo(playPosition);
                playPosition = 0;
            }
            onClickPlay();
            tracks.clear();
            trackIndexes.clear();
            List<TrackInfo> trackInfos = aliyunVodPlayer.getMediaInfo().getTrackInfos();
            // Only VOD tracks are listed. Known definition codes map to fixed labels, and unknown
            // codes are shown as they are. For example, FD at player index 0 and HD at index 2
            // give labels for FD and HD with trackIndexes [0, 2], so choosing the second label
            // selects player track 2.
            for (TrackInfo trackInfo : trackInfos) {
                if (trackInfo.getType() == TrackInfo.Type.TYPE_VOD) {
                    trackIndexes.add(trackInfo.getIndex());
                    switch (trackInfo.getVodDefinition()){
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
                        default:tracks.add(trackInfo.getVodDefinition());
                        break;
                    }
                }
            }
            // The track selector is shown only when there is more than one track, with the first
            // listed track as the default.
            if (tracks.size() > 1) {
                //设置默认清晰度为第一档清晰度
                selectTrack = tracks.get(0);
                controller.showTrack(selectTrack);
            }
        }
    }

    private void createOrder() {
        // Request code 11 is matched in onActivityResult.
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("goodsID", goodsId);
        startActivityForResult(intent, 11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the order screen closes this screen; cancelling returns here, and
        // onResume reloads the details.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and released before the base teardown runs.
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
        super.onDestroy();
    }
}

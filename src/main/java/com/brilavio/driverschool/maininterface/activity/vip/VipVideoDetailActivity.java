/*
 * Shows one paid video in a driving-school app, plays it with the Aliyun AliPlayer, and offers
 * purchase, group-buy or flash-sale actions depending on the goods data. onCreate reads the intent
 * extras, then initView builds the list adapter, the player and the MyController, and only after
 * that does loadData post the request whose response refreshView applies. That order matters
 * because refreshView feeds STS credentials into aliyunVodPlayer, changes the controller and fills
 * the adapter. The controller drives playback back through the MediaControl methods at the bottom,
 * while player listeners update playerState, currentPosition and the definition lists. data,
 * goodsBean, isTryToSee and playPosition are shared by the click handlers, the completion listener
 * and the countdown timer.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.brilavio.driverschool.bean.EB_paySuccess;
import com.brilavio.driverschool.bean.GroupBean;
import com.brilavio.driverschool.bean.VideoListBean;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.bean.VipVideoDetailBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.video.MediaControllerInterface;
import com.brilavio.driverschool.maininterface.activity.video.MyController;
import com.brilavio.driverschool.maininterface.adapter.VipRecommendVideoListViewAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.ListUtils;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.TimeUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.CollapsibleTextView;
import com.brilavio.driverschool.view.DividerListItemDecoration;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.SelectListDialog;
import com.brilavio.driverschool.view.dialog.UnityInfoDialog;

import java.io.Serializable;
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
 * VIP视频详情页
 */
public class VipVideoDetailActivity extends BaseActivity implements MediaControllerInterface.MediaControl {
    /**
     * Title of the current video, refreshed from the video info on every successful load.
     */
    @BindView(R.id.tv_video_title)
    TextView tv_video_title;
    /**
     * Watch count, set from the video info's view value as a string.
     */
    @BindView(R.id.tv_video_watchnum)
    TextView tv_video_watchnum;
    /**
     * Description shown through CollapsibleTextView.setDesc with a NORMAL buffer type.
     */
    @BindView(R.id.ctv_video_content)
    CollapsibleTextView ctv_video_content;
    /**
     * Heading for the video list; shown only when the response carries at least one video, hidden
     * otherwise.
     */
    @BindView(R.id.tv_purchasevideo)
    TextView tv_purchasevideo;

    /**
     * Panel for the first open group: leader phone, remaining members and countdown.
     * initActionView shows it only for a group-buy that has groups and whose start time has
     * passed.
     */
    @BindView(R.id.rl_unity)
    View rl_unity;
    /**
     * Banner holding activity price, original price, hint and date; reused for warm-up, running
     * flash sale and ended states.
     */
    @BindView(R.id.rl_unity_hint)
    View rl_unity_hint;
    /**
     * Row holding the buy-alone and start-group buttons; made visible only for activity type 2 and
     * hidden again once the goods is bought.
     */
    @BindView(R.id.tr_unity_button)
    View tr_unity_button;
    /**
     * Buy-alone button for a group-buy; its label carries the normal goods amount.
     */
    @BindView(R.id.tv_unity_buy)
    TextView tv_unity_buy;
    /**
     * Start-group button; when the user already has an initiate group ID it is relabelled and
     * opens the group details instead.
     */
    @BindView(R.id.tv_unity_open)
    TextView tv_unity_open;
    /**
     * Depending on the state this shows the start time, the flash-sale "days plus time" countdown,
     * or an empty string once the activity has ended.
     */
    @BindView(R.id.tv_unity_date)
    TextView tv_unity_date;
    @BindView(R.id.tv_unity_price)
    TextView tv_unity_price;
    @BindView(R.id.tv_unity_original)
    TextView tv_unity_original;
    /**
     * Short status hint that the activity branches overwrite (coming soon, flash sale, ended).
     */
    @BindView(R.id.tv_action_hint)
    TextView tv_action_hint;
    /**
     * Phone of the first group's leader, taken from getGroupList().get(0).
     */
    @BindView(R.id.tv_unity_phone)
    TextView tv_unity_phone;
    /**
     * Remaining member count of the first group with a suffix appended.
     */
    @BindView(R.id.tv_unity_num)
    TextView tv_unity_num;
    /**
     * Group countdown text; each timer tick rewrites it and mirrors it into unityInfoDialog while
     * that dialog is showing.
     */
    @BindView(R.id.tv_unity_time)
    TextView tv_unity_time;
    /**
     * Opens UnityListActivity with the whole group list.
     */
    @BindView(R.id.tv_unity_more)
    TextView tv_unity_more;
    /**
     * Opens the join dialog for the first group through showUnityDialog.
     */
    @BindView(R.id.tv_unity_join)
    TextView tv_unity_join;

    /**
     * Restarts the preview after it has ended: hides the cover and buy bar, re-prepares the player
     * and re-anchors the controller.
     */
    @BindView(R.id.bt_trytosee)
    Button bt_trytosee;
    /**
     * Buy button in the not-bought bar; always a single purchase (order type 1) when it is
     * allowed.
     */
    @BindView(R.id.bt_tobuy)
    Button bt_tobuy;
    /**
     * Price next to the buy button, filled from the goods amount only in the non-package,
     * not-bought path.
     */
    @BindView(R.id.tv_video_money)
    TextView tv_video_money;
    /**
     * Main purchase button. Its click listener is attached in initView only when the intent's
     * isTryToSee was true.
     */
    @BindView(R.id.tv_pay_fees)
    TextView tv_pay_fees;
    //底部购买按钮区域
    @BindView(R.id.ll_notbuy)
    LinearLayout ll_notbuy;
    //视频预览图
    @BindView(R.id.iv_preview)
    ImageView iv_preview;

    /**
     * Player container. Its laid-out height is read once into sv_height, and the controller is
     * anchored to it.
     */
    @BindView(R.id.fl_videoview_parent)
    FrameLayout fl_videoview_parent;
    /**
     * The player draws here once the surface callback in initView hands the holder to
     * aliyunVodPlayer.setDisplay.
     */
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;  //播放视频画布

    /**
     * Title bar with a centre text and a back action that finishes the activity.
     */
    @BindView(R.id.titleview)
    TitleView titleView;

    /**
     * List of the response's videos; a tap switches playback only for users who have bought.
     */
    @BindView(R.id.lv_purchasevideo)
    RecyclerView lv_purchasevideo;
    /**
     * Holds the selected video ID and a copy of data.getVideoList(); refreshView replaces both
     * after each load.
     */
    private VipRecommendVideoListViewAdapter adapter;

    /**
     * Last parsed response. Each successful loadData replaces it, and the completion listener and
     * list clicks index into its video list.
     */
    private VipVideoDetailBean data;
    /**
     * Goods info, assigned only in refreshView's non-package branch; the package path leaves
     * whatever value it already had.
     */
    private VipGoodsBean goodsBean;

    /**
     * From the "goodsID" extra; loadData sends no request while it is null.
     */
    private String goods_id;
    /**
     * Current video. It may start as null, in which case refreshView fills it with the first
     * listed video's ID; list clicks and auto-advance overwrite it.
     */
    private String videoID;
    /**
     * A non-empty value switches loadData to the package endpoint and lets the buy buttons order
     * without the group check.
     */
    private String packageID;  //视频套餐ID
    /**
     * "type" extra, default 0. In the flash-sale case 0 shows only the plain button, and 2 makes
     * tv_pay_fees order with activity type 3.
     */
    private int type;

    //阿里云播放SDK
    private AliPlayer aliyunVodPlayer;
    /**
     * Created in initView right after initVodPlayer. It gets its MediaControl and anchor only on
     * the first global layout of the container.
     */
    private MyController controller;
    /**
     * Display names passed to SelectListDialog; a position chosen there indexes both this list and
     * trackIndexes.
     */
    private ArrayList<String> tracks = new ArrayList<>();
    private ArrayList<Integer> trackIndexes = new ArrayList<>();
    /**
     * Set to the first name when prepare reports more than one VOD track, then to whatever the
     * user picks.
     */
    private String selectTrack;  //选择的播放流
    private boolean isFullScreen = false;    //是否全屏
    /**
     * Playback position in milliseconds from InfoCode.CurrentPosition events; getCurrentPosition
     * returns this cached value rather than querying the player.
     */
    private long currentPosition;//当前播放时长
    /**
     * Measured portrait height of the player area; exitFullScreen and the controller resize use it
     * to restore the small layout.
     */
    private int sv_height;  // surfaceview 高度
    /**
     * Latest state code from OnStateChangedListener; pause, toggle and isPlaying compare it only
     * with IPlayer.started.
     */
    private int playerState;

    //视频播放内容
    private VidSts vidSts;
    /**
     * The four STS values below are copied from each response so bt_trytosee can rebuild a VidSts
     * without another request.
     */
    private String aliyunVideoID;
    private String securityToken;
    private String accessKeySecret;
    private String accessKeyId;
    /**
     * Starts from the intent, then refreshView sets it from the purchase flag. It gates list
     * clicks, the completion behaviour and the seek bar.
     */
    private boolean isTryToSee;  // 是否为试看（未购买）

    /**
     * At most one countdown runs: toCountDownTime cancels the previous timer before creating a new
     * one, and onDestroy cancels the last.
     */
    private CountDownTimer timer;

    /**
     * Whole days of a flash sale beyond the first countdown. onFinish shows it, then decrements it
     * and restarts a one-day countdown while it is above zero.
     */
    private int flashDay;  //限时回购活动剩余天数
    /**
     * Index into data.getVideoList() for the current video, used by the completion listener to
     * pick the next one.
     */
    private int playPosition=0;  //当前播放位置，播放完毕切换下一个使用
    /**
     * Last dialog opened by showUnityDialog; the timer pushes countdown text into it while
     * isShow() is true.
     */
    UnityInfoDialog unityInfoDialog;  //拼团详情弹窗

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView comes before super.onCreate so the layout already exists while the base
        // class's onCreate runs.
        setContentView(R.layout.activity_vip_video_detail);
        super.onCreate(savedInstanceState);
        // Extras are read before initView because initView branches on isTryToSee and hands
        // videoID to the adapter.
        goods_id = getIntent().getStringExtra("goodsID");
        videoID = getIntent().getStringExtra("videoID");
        packageID = getIntent().getStringExtra("packageID");
        type = getIntent().getIntExtra("type", 0);
        isTryToSee = getIntent().getBooleanExtra("isTryToSee", false);
        // initView must run first: it creates the adapter, the player and the controller that
        // refreshView uses once the response arrives.
        initView();
        loadData(videoID);
    }

    /**
     * 初始化购买按钮
     */
    private void initActionView() {
        // Called from refreshView only for non-package goods that are not bought. Branches on the
        // activity type: 2 is group-buy, 3 is flash sale, and anything else shows just the plain
        // pay button.
        switch (goodsBean.getActivityType()) {
            case 2:  //拼团
                tr_unity_button.setVisibility(View.VISIBLE);
                tv_unity_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // userID comes from the base class; an empty value sends the user to login
                        // instead of ordering.
                        if (Tool.getInstance().isEmpty(userID)) {
                            toLogin();
                        } else {
                            // An initiate group ID of "0" is the only value that allows a new
                            // order here; any other value shows a toast instead.
                            if (TextUtils.equals(goodsBean.getInitiateGroupID(), "0")) {
                                // Order type 1 is a single purchase; createOrder ignores the group
                                // ID for any type other than 2.
                                createOrder(1, "");
                            } else {
                                AbToastUtil.showToast(context, "正在拼团中");
                            }
                        }

                    }
                });
                tv_unity_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tool.getInstance().isEmpty(userID)) {
                            toLogin();
                        } else {
                            // Status 1 is the warm-up state, where opening a group is refused with
                            // a toast.
                            if (goodsBean.getActivityStatus() == 1) {
                                AbToastUtil.showToast(context, "活动还未开始");
                            } else {
                                if (TextUtils.equals(goodsBean.getInitiateGroupID(), "0")) {
                                    // Order type 2 with group ID "0" starts a new group rather
                                    // than joining an existing one.
                                    createOrder(2, "0");
                                } else {
                                    // If the user already has a group, this opens its details page
                                    // with that ID instead of ordering.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("data", goodsBean.getInitiateGroupID());
                                    startActivity(bundle, UnityDetailsActivity.class);
                                }
                            }
                        }

                    }
                });
                // Labels are written after the listeners: a single price on the buy button, and on
                // the open button either the activity price or a details label.
                tv_unity_buy.setText("￥" + goodsBean.getGoodsAmount() + " 单独购买");
                if (TextUtils.equals(goodsBean.getInitiateGroupID(), "0")) {
                    tv_unity_open.setText("￥" + goodsBean.getActivityAmount() + " 我要开团");
                } else {
                    tv_unity_open.setText("参团详情");
                }
                // Warm-up: only the hint banner with prices and start time is shown, and no
                // countdown is started.
                if (goodsBean.getActivityStatus() == 1) { //预热中
                    rl_unity_hint.setVisibility(View.VISIBLE);
                    tv_unity_price.setText(goodsBean.getActivityAmount());
                    tv_unity_original.setText(goodsBean.getGoodsOriginalAmount());
                    tv_action_hint.setText("即将开团");
                    tv_unity_date.setText(goodsBean.getActivityStartTime());
                } else if (goodsBean.getActivityStatus() == 3) {  //已结束
                    tv_unity_open.setEnabled(false);
                    tv_unity_open.setBackgroundResource(R.drawable.shape_button_unity_right_unusable);
                    showActionEndView();
                } else {
                    // Running but with no groups listed: both group panels are hidden, leaving
                    // only the button row.
                    if (!ListUtils.isNotEmpty(goodsBean.getGroupList())) {
                        rl_unity_hint.setVisibility(View.GONE);
                        rl_unity.setVisibility(View.GONE);
                    } else {
                        for (GroupBean groupBean : goodsBean.getGroupList()) {
                            // Stores an absolute end time per group: now plus remainTime seconds
                            // times 1000. For example, remainTime 90 gives now + 90000 ms.
                            groupBean.setResidueTime(System.currentTimeMillis() + (groupBean.getRemainTime())*1000);
                        }
                        // The start time string is parsed to milliseconds; a start still in the
                        // future shows the banner instead of the group panel.
                        long stimeStamp = TimeUtils.getToLong(goodsBean.getActivityStartTime());
                        if (stimeStamp > System.currentTimeMillis()) {
                            rl_unity_hint.setVisibility(View.VISIBLE);
                            tv_unity_price.setText(goodsBean.getActivityAmount());
                            tv_unity_original.setText(goodsBean.getGoodsOriginalAmount());
                            tv_unity_date.setText(goodsBean.getActivityStartTime());
                        } else {
                            rl_unity.setVisibility(View.VISIBLE);
                            // Only the first group is shown in the panel; its remaining seconds,
                            // times 1000, feed the countdown.
                            final GroupBean groupBean = goodsBean.getGroupList().get(0);
                            tv_unity_phone.setText(groupBean.getPhone());
                            tv_unity_num.setText(groupBean.getRemainNum() + "人");
                            toCountDownTime(groupBean.getRemainTime() * 1000);
                            tv_unity_more.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", (Serializable) goodsBean.getGroupList());
                                    bundle.putString("activityAmount", goodsBean.getActivityAmount());
                                    bundle.putString("goods_id", goods_id);
                                    // isBuy tells the list page whether the user already has a
                                    // group, which is true when the initiate group ID is anything
                                    // but "0".
                                    bundle.putBoolean("isBuy", !TextUtils.equals(goodsBean.getInitiateGroupID(), "0"));
                                    startActivity(bundle, UnityListActivity.class);
                                }
                            });
                            tv_unity_join.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showUnityDialog();
                                }
                            });
                        }

                    }
                }
                break;
            case 3:  //限时回购
                // With type 0 a flash-sale goods is shown like a plain item: the pay button keeps
                // its label and both banners are hidden.
                if (type == 0) {
                    tv_pay_fees.setVisibility(View.VISIBLE);
                    rl_unity.setVisibility(View.GONE);
                    rl_unity_hint.setVisibility(View.GONE);
                } else {
                    tv_pay_fees.setVisibility(View.VISIBLE);
                    tv_pay_fees.setText("马上抢购");
                    rl_unity_hint.setVisibility(View.VISIBLE);
                    tv_unity_price.setText(goodsBean.getActivityAmount());
                    tv_unity_original.setText(goodsBean.getGoodsOriginalAmount());
                    // Warm-up keeps the button enabled and shows the start date, with no
                    // countdown.
                    if (goodsBean.getActivityStatus() == 1) { //预热中
                        rl_unity_hint.setVisibility(View.VISIBLE);
                        tv_pay_fees.setEnabled(true);
                        tv_pay_fees.setBackgroundResource(R.drawable.selector_blue_click);
                        tv_action_hint.setText("即将开抢");
                        tv_unity_date.setText(goodsBean.getActivityStartTime());
                    } else {
                        // Counts down only when time remains and the status is 2; any other
                        // combination falls through to the ended layout.
                        if (goodsBean.getFlashRemainTime() > 0 && (goodsBean.getActivityStatus() == 2)) {
                            tv_pay_fees.setEnabled(true);
                            tv_pay_fees.setBackgroundResource(R.drawable.selector_blue_click);
                            int sec;
                            // Days are split off only above one day. For example, 200000 s gives
                            // flashDay 2 and sec 200000 − 172800 = 27200. Exactly 86400 or less
                            // takes the else branch, where 3600 gives 3599 and flashDay keeps its
                            // current value (0 unless set earlier).
                            if (goodsBean.getFlashRemainTime() > 86400) {
                                flashDay = goodsBean.getFlashRemainTime() / 86400;
                                sec = goodsBean.getFlashRemainTime() % 86400;
                            } else {
                                sec = goodsBean.getFlashRemainTime() - 1;
                            }
                            tv_action_hint.setText("限时抢购");
                            // The remainder is converted to milliseconds; onFinish then restarts
                            // one-day countdowns while flashDay is above zero.
                            toCountDownTime(sec * 1000);
                        } else {
                            // Disabled and greyed, then the banner switches to the ended layout.
                            tv_pay_fees.setEnabled(false);
                            tv_pay_fees.setBackgroundResource(R.color.C4);
                            showActionEndView();
                        }
                    }
                }
                break;
            // Any other activity type shows only the pay button and hides both activity banners.
            default:
                tv_pay_fees.setVisibility(View.VISIBLE);
                rl_unity.setVisibility(View.GONE);
                rl_unity_hint.setVisibility(View.GONE);
                break;
        }


    }

    /**
     * 初始化视频播放器
     */
    private void initVodPlayer() {
        // Built with the application context. The listeners below are all set before any data
        // source is given, so the first prepare already reports to them.
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        //窗口比例（宽高比
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

        //设置一些回调
        aliyunVodPlayer.setOnPreparedListener(new MyPrepareListener());  //准备就绪
        aliyunVodPlayer.setOnTrackChangedListener(new MyTrackChangedListener());  //清晰度切换
        aliyunVodPlayer.setOnInfoListener(new MyOnInfoListener());  //获取当前播放进度
        aliyunVodPlayer.setOnErrorListener(new MyErrorListener());  //错误
        aliyunVodPlayer.setOnCompletionListener(new MyCompletionListener());  //播放完毕
        // Records every state change so the pause, toggle and isPlaying checks can test for
        // IPlayer.started.
        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                playerState = i;
            }
        });
    }

    /**
     * 加载界面数据
     */
    private void loadData(String videoID) {
        // Does nothing while goods_id is null. Otherwise the endpoint depends on packageID,
        // goods_id is always sent, and video_id is sent only when known.
        if (goods_id != null) {
            loadingDialog.setMessage("加载中...");
            Map<String, String> params = new HashMap<>();
            String url;
            if (!TextUtils.isEmpty(packageID)) {
                url = HttpUrl.getInstance().VIP_PACKAGE_VIDEO_INFO;
                params.put("package_id", packageID);
            } else {
                url = HttpUrl.getInstance().VIP_VIDEO_INFO;
            }
            params.put("goods_id", goods_id);
            if (videoID != null) {
                params.put("video_id", videoID);
            }
            // The loading dialog is dismissed on network error, on a non-200 code and after a
            // successful refresh.
            HttpUtils.post(url, "VIP视频详情", params, new HttpCallBack() {
                @Override
                public void onError(Exception e) {
                    dismissLoadingDialog();
                }

                @Override
                public void onResponse(JSONObject response) throws JSONException, ParseException {
                    // Only code 200 is treated as success: the "data" object is parsed into a new
                    // VipVideoDetailBean that replaces data. Other codes show the server's message
                    // and keep the old data.
                    int code = response.optInt("code");
                    if (code == 200) {
                        data = (VipVideoDetailBean) AbJsonUtil.fromJson(response.optJSONObject("data").toString(), VipVideoDetailBean.class);
                        refreshView();
                    } else {
                        AbToastUtil.showToast(context, response.optString("message"));
                    }
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        // Applies data to the screen. A response without video info skips playback and purchase
        // setup but still updates the video list.
        if (data != null) {
            if (data.getVideoInfo() != null) {
                tv_video_title.setText(data.getVideoInfo().getVideoTitle());
                tv_video_watchnum.setText(data.getVideoInfo().getVideoView());
                ctv_video_content.setDesc(data.getVideoInfo().getVideoDesc(), TextView.BufferType.NORMAL);
                // Credentials are kept in fields so bt_trytosee can rebuild the source later
                // without reloading.
                aliyunVideoID = data.getVideoInfo().getAliyunVideoID();
                accessKeyId = data.getVideoInfo().getAccessKeyId();
                accessKeySecret = data.getVideoInfo().getAccessKeySecret();
                securityToken = data.getVideoInfo().getSecurityToken();
                //设置当前播放对象
                vidSts = new VidSts();
                vidSts.setVid(aliyunVideoID);
                vidSts.setAccessKeyId(accessKeyId);
                vidSts.setAccessKeySecret(accessKeySecret);
                vidSts.setSecurityToken(securityToken);
                // Every refresh resets the source and prepares; MyPrepareListener then starts
                // playback, so a new load auto-plays.
                aliyunVodPlayer.setDataSource(vidSts);
                aliyunVodPlayer.prepare();//准备播放

                // Without a package the purchase flag and cover come from the goods info; with a
                // package they come from the video info, and initActionView is not used.
                if (TextUtils.isEmpty(packageID)) {    //非套餐视频
                    goodsBean = data.getGoodsInfo();
                    Tool.getInstance().loadImage(this, data.getGoodsInfo().getGoodsCoverImg(), iv_preview); //视频预览图
                    // A purchase flag of 1 unlocks seeking and hides every purchase control.
                    if (goodsBean.getIsBuy() == 1) {
                        isTryToSee = false;
                        controller.setSeekBarEnabled(true);
                        rl_unity_hint.setVisibility(View.GONE);
                        rl_unity.setVisibility(View.GONE);
                        tv_pay_fees.setVisibility(View.GONE);
                        tr_unity_button.setVisibility(View.GONE);
                    } else {
                        // Not bought: seeking is disabled, the controller's child views are
                        // removed, and the activity controls are configured.
                        isTryToSee = true;
                        tv_video_money.setText(goodsBean.getGoodsAmount());  //设置底部购买按钮处的价格
                        if (controller != null) {
                            controller.setSeekBarEnabled(false);
                            controller.removeAllViews();
                        }
                        initActionView();
                    }
                } else {
                    if (data.getVideoInfo().getIsBuy() == 1) {
                        isTryToSee = false;
                        controller.setSeekBarEnabled(true);
                        rl_unity_hint.setVisibility(View.GONE);
                        rl_unity.setVisibility(View.GONE);
                        tv_pay_fees.setVisibility(View.GONE);
                        tr_unity_button.setVisibility(View.GONE);
                    } else {
                        isTryToSee = true;
                        if (controller != null) {
                            controller.setSeekBarEnabled(false);
                            controller.removeAllViews();
                        }
                    }
                }
            }
            // An empty videoID falls back to the first video. playPosition becomes the index of
            // the last entry matching videoID and stays unchanged if none match.
            if (data.getVideoList() != null && data.getVideoList().size() > 0) {
                if (TextUtils.isEmpty(videoID)) {
                    videoID = data.getVideoList().get(0).getVideoID();
                }
                adapter.setSelectId(videoID);
                for (int i=0;i<data.getVideoList().size();i++){
                    if (TextUtils.equals(videoID, data.getVideoList().get(i).getVideoID())){
                        playPosition=i;
                    }
                }
                tv_purchasevideo.setVisibility(View.VISIBLE);
                // The adapter receives a fresh list holding the same items, so later changes to
                // data's list don't alter what the adapter holds.
                List<VideoListBean> videoListBeans = new ArrayList<>();
                videoListBeans.addAll(data.getVideoList());
                adapter.setList(videoListBeans);
                adapter.notifyDataSetChanged();
            } else {
                tv_purchasevideo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wires clicks, the list, the player, the controller and the surface in an order the rest
     * relies on: the player exists before the controller, and the controller is anchored only
     * after the first layout.
     */
    private void initView() {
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
                // Playback restarts only when a response has been loaded and all four STS strings
                // are non-empty; otherwise the tap does nothing.
                if (data != null && !TextUtils.isEmpty(aliyunVideoID) && !TextUtils.isEmpty(accessKeyId)
                        && !TextUtils.isEmpty(accessKeySecret) && !TextUtils.isEmpty(securityToken)) {
                    iv_preview.setVisibility(View.GONE);
                    ll_notbuy.setVisibility(View.GONE);
                    //设置当前播放对象
                    vidSts = new VidSts();
                    vidSts.setVid(aliyunVideoID);
                    vidSts.setAccessKeyId(accessKeyId);
                    vidSts.setAccessKeySecret(accessKeySecret);
                    vidSts.setSecurityToken(securityToken);
                    aliyunVodPlayer.setDataSource(vidSts);
                    aliyunVodPlayer.prepare();//准备播放
                    // A finished preview detached the controller.
                    controller.setAnchorView(fl_videoview_parent);
                }
            }
        });
        bt_tobuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a package the buy button always orders; for single goods it orders only
                // when the initiate group ID is "0".
                if (Tool.getInstance().isEmpty(userID)) {
                    toLogin();
                } else {
                    if (!TextUtils.isEmpty(packageID) || TextUtils.equals(goodsBean.getInitiateGroupID(), "0")) {
                        createOrder(1, "");
                    } else {
                        AbToastUtil.showToast(context, "正在拼团中");
                    }
                }
            }
        });
        // Registered once from the intent's value; refreshView changing isTryToSee later does not
        // add or remove this listener.
        if (isTryToSee) {
            tv_pay_fees.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Tool.getInstance().isEmpty(userID)) {
                        toLogin();
                    } else {
                        // With type 2 the order uses activity type 3 unless the activity is still
                        // in warm-up (status 1).
                        if (type == 2) {
                            if (goodsBean.getActivityStatus() == 1) {
                                AbToastUtil.showToast(context, "活动还未开始");
                            } else {
                                createOrder(3, "");
                            }
                        } else {
                            if (!TextUtils.isEmpty(packageID) || TextUtils.equals(goodsBean.getInitiateGroupID(), "0")) {
                                createOrder(1, "");
                            } else {
                                AbToastUtil.showToast(context, "正在拼团中");
                            }
                        }
                    }
                }
            });
        }
        lv_purchasevideo.setLayoutManager(new LinearLayoutManager(this));
        lv_purchasevideo.addItemDecoration(new DividerListItemDecoration(this,
                LinearLayoutManager.VERTICAL,
                R.drawable.drawable_vip_video_recycler_decoration,0));
        lv_purchasevideo.setNestedScrollingEnabled(false);
        adapter = new VipRecommendVideoListViewAdapter(context);
        adapter.setSelectId(videoID);
        adapter.setItemInterface(new VipRecommendVideoListViewAdapter.VipPurchaseVideoItemInterface() {
            @Override
            public void onItemClick(int position) {
                // userID is re-read from SharedPreferences so a login completed after this screen
                // opened is seen.
                userID = SharedPreferencesUtils.get("userID", "");
                if (TextUtils.isEmpty(userID)) {
                    toLogin();
                } else {
                    // Only buyers can switch videos: playback stops, the selection moves, and a
                    // reload prepares the new video.
                    if (!isTryToSee) {
                        aliyunVodPlayer.stop();
                        playPosition=position;
                        videoID = data.getVideoList().get(position).getVideoID();
                        adapter.setSelectId(videoID);
                        loadData(videoID);
                    } else {
                        AbToastUtil.showToast(context, getString(R.string.tips_tobuyserver));
                    }
                }
            }
        });
        lv_purchasevideo.setAdapter(adapter);

        //视频播放初始化
        initVodPlayer();
        //控制视图
        controller = new MyController(this);
        // A tap on the surface lets the controller react to the touch, then shows it.
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.actionToControllerOnTouch();
                controller.show();
            }
        });

        //窗口大小修改监听
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            // Each new surface is handed to the player and redrawn; surfaceChanged only redraws,
            // and destruction is just logged.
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
            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                       int height) {
                LogUtil.getInstance();
                LogUtil.i("TAG", "surfaceChanged");
                if (aliyunVodPlayer != null)
                    aliyunVodPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                LogUtil.getInstance();
                LogUtil.i("TAG", "surfaceDestroyed");
            }
        });

        // Runs once, because the listener removes itself. It fixes the measured height as an
        // explicit layout height, which exitFullScreen later restores, then links and anchors the
        // controller.
        final ViewTreeObserver observer = fl_videoview_parent.getViewTreeObserver();   //获取setContentView之后的控件实际宽高
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fl_videoview_parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //获取播放器实际高度
                sv_height = fl_videoview_parent.getHeight();
                fl_videoview_parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sv_height));
                surfaceView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, sv_height));
                LogUtil.getInstance();
                LogUtil.i("TAG", "计算高度回调监听");
                controller.setControl(VipVideoDetailActivity.this);
                controller.setAnchorView(fl_videoview_parent);
            }
        });
    }

    /**
     * 创建订单
     *
     * @param type
     * @param groupID
     */
    private void createOrder(int type, String groupID) {
        // The type parameter shadows the field: it is the order type (1 single, 2 group, 3 from
        // the flash-sale button), and groupID is passed on only for type 2.
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("goodsID", goods_id);
        intent.putExtra("activityType", type);
        if (type == 2) {
            intent.putExtra("groupID", groupID);
        }
        startActivity(intent);
    }

    /**
     * After a payment-success event the cover and buy bar are hidden and the same video is
     * reloaded, so refreshView reads the new purchase flag.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EB_paySuccess paySuccess) {
        iv_preview.setVisibility(View.GONE);
        ll_notbuy.setVisibility(View.GONE);
        loadData(videoID);
    }

    /**
     * 活动结束布局
     */
    private void showActionEndView() {
        // Shared ended layout: the banner shows the prices and an end hint, and the date text is
        // cleared.
        rl_unity_hint.setVisibility(View.VISIBLE);
        tv_unity_date.setText("");
        tv_unity_price.setText(goodsBean.getActivityAmount());
        tv_unity_original.setText(goodsBean.getGoodsOriginalAmount());
        tv_action_hint.setText("活动已经结束");
    }

    /**
     * The countdown is cancelled first so no tick touches views after teardown, then the player is
     * stopped and released.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pausing goes through onClickPause so the controller's centre button is shown as well.
        super.onPause();
        // Pauses only if the player is started.
        if ((aliyunVodPlayer != null) && (playerState == IPlayer.started)) {
            onClickPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 暂停
     */
    public void onClickPause() {
        // Pauses and shows the controller's centre button; it does not change playerState
        // directly, which the state listener updates.
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.pause();
            controller.showCenter(true);
        }
    }

    /**
     * 播放
     */
    public void onClickPlay() {
        // Starts only while the base class's isShow is true, so a prepare that completes while
        // this is false does not start playback.
        if (aliyunVodPlayer != null && isShow) {
            aliyunVodPlayer.start();
            controller.showCenter(false);
        }
    }

    //清晰度切换
    private class MyTrackChangedListener implements IPlayer.OnTrackChangedListener {
        /**
         * Definition switch results are ignored; the controller label was already updated in
         * selectTrack.
         */
        @Override
        public void onChangedSuccess(TrackInfo trackInfo) {
            //切换成功
        }

        @Override
        public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
            //切换失败
        }
    }

    /**
     * 获取当前播放进度
     */
    private class MyOnInfoListener implements IPlayer.OnInfoListener {
        @Override
        public void onInfo(InfoBean infoBean) {
            // Only the CurrentPosition info code is used; other info codes are ignored.
            if (infoBean.getCode() == InfoCode.CurrentPosition) {  //已经播放的进度
                currentPosition = infoBean.getExtraValue();
            }

        }
    }

    /**
     * 加载完毕responsebean数据之后，直接播放
     */
    private class MyPrepareListener implements IPlayer.OnPreparedListener {
        @Override
        public void onPrepared() {
            // Playback starts first; the definition list is rebuilt from the prepared media info
            // afterwards.
            onClickPlay();
            // Rebuilt on every prepare, in the player's track order, from VOD tracks only. Known
            // definition codes are mapped to display names, and unknown codes are shown as they
            // are. trackIndexes keeps each entry's track index for aliyunVodPlayer.selectTrack.
            tracks.clear();
            // Both lists are cleared together so positions in tracks keep lining up with
            // trackIndexes.
            trackIndexes.clear();
            List<TrackInfo> trackInfoList = aliyunVodPlayer.getMediaInfo().getTrackInfos();
            for (TrackInfo trackInfo : trackInfoList) {
                if (trackInfo.getType() == TrackInfo.Type.TYPE_VOD) {
                    trackIndexes.add(trackInfo.getIndex());
                    switch (trackInfo.getVodDefinition()) {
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
                            tracks.add(trackInfo.getVodDefinition());
                            break;
                    }
                }
            }
            // The picker is offered only with two or more VOD tracks, and the first in player
            // order is labelled as current. With one or none, selectTrack keeps its previous
            // value.
            if (tracks.size() > 1) {
                selectTrack = tracks.get(0);
                controller.showTrack(selectTrack);
            }

        }
    }

    /**
     * 视频播放完毕结束
     */
    private class MyCompletionListener implements IPlayer.OnCompletionListener {
        @Override
        public void onCompletion() {
            // Everything here sits in a try block; any exception is printed and otherwise ignored.
            try {
                LogUtil.getInstance();
                LogUtil.i("TAG", "Play Completed !");
                // The controller is told playback completed, and fullscreen is left before the
                // cover or the next video is shown.
                controller.isCompleted();
                if (isFullScreen) {
                    exitFullScreen();
                }
                // End of a preview: the cover and buy bar return and the controller is detached;
                // bt_trytosee re-anchors it.
                if (isTryToSee) {  //未购买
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
                } else {  //已购买 自动继续播放
                    // Advances with wrap-around. For example, with 3 videos position 1 becomes 2,
                    // and position 2 becomes 0.
                    if (data.getVideoList().size()>playPosition+1){
                        playPosition++;
                    }else {
                        playPosition=0;
                    }
                    videoID=data.getVideoList().get(playPosition).getVideoID();
                    loadData(videoID);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放错误
     */
    private class MyErrorListener implements IPlayer.OnErrorListener {
        @Override
        public void onError(ErrorInfo errorInfo) {
            // Playback is stopped on any error. A loading timeout gets a network toast; every
            // other code gets a generic toast and is reported with the player's message.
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

    @Override
    public long getDuration() {
        // Duration is read from the player on each call, while the position comes from the cached
        // currentPosition.
        return aliyunVodPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void seekTo(long position) {
        // The long is cast to int, so only values up to Integer.MAX_VALUE milliseconds pass
        // unchanged.
        aliyunVodPlayer.seekTo((int) position);
    }

    @Override
    public boolean isPlaying() {
        // Only the started state counts as playing.
        return playerState == IPlayer.started;
    }

    @Override
    public boolean isBought() {
        // Without a package the goods flag decides, otherwise the video flag; any nonzero value
        // counts as bought here.
        if (TextUtils.isEmpty(packageID)) {
            return goodsBean.getIsBuy() != 0;
        }
        return data.getVideoInfo().getIsBuy() != 0;
    }

    @Override
    public boolean isIdVerify() {
        // ID verification is always reported as done, so toIdVerify has nothing to do.
        return true;
    }

    @Override
    public void toIdVerify() {

    }

    @Override
    public boolean isFullScreen() {
        // Kept in step by toFullScreen and exitFullScreen, which the controller, back key and
        // completion listener use.
        return isFullScreen;
    }

    @Override
    public void toPlay() {
        // Toggles playback: pause while started, otherwise start.
        if ((aliyunVodPlayer != null) && (playerState == IPlayer.started)) {
            // Both branches need a non-null player; a null player makes the toggle do nothing.
            onClickPause();
        } else if (aliyunVodPlayer != null) {
            onClickPlay();
        }
    }

    @Override
    public void selectTrack() {
        // Opens the picker with the current names and marks the current selection.
        SelectListDialog selectListDialog = new SelectListDialog(context, tracks, selectTrack);
        selectListDialog.show(new SelectListDialog.OnSelectListener() {
            @Override
            public void onSelect(int position, String value) {
                selectTrack = value;
                // position indexes tracks; trackIndexes maps it to the player's track index.
                aliyunVodPlayer.selectTrack(trackIndexes.get(position));
                // The controller label shows the chosen display name.
                controller.setTrackText(value);
            }
        });
    }

    @Override
    public void actionForFullScreen() {
        // Toggles on the stored flag instead of the screen orientation.
        if (isFullScreen) {
            exitFullScreen();
        } else {
            toFullScreen();
        }
    }

    @Override
    public void toCollectVideo() {

    }

    @Override
    public boolean isShowCollectButton() {
        return false;
    }

    /**
     * 全屏
     */
    public void toFullScreen() {
        // Both the container and the surface fill the parent, the activity is forced to landscape,
        // the status bar is hidden, and the controller is resized to match.
        isFullScreen = true;
        fl_videoview_parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);//隐藏状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        controller.To_change_screen(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        controller.hideAll();
    }

    /**
     * 退出全屏
     */
    public void exitFullScreen() {
        // Restores the measured sv_height on the container, the surface and the controller, forces
        // portrait and shows the status bar again.
        isFullScreen = false;
        fl_videoview_parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sv_height));
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, sv_height));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //退出全屏显示状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//清除全屏
        controller.To_change_screen(LinearLayout.LayoutParams.MATCH_PARENT, sv_height);
        controller.hideAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves fullscreen first; otherwise it finishes. Other keys return false without
        // calling super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullScreen) {
                exitFullScreen();
                return true;
            }
            context.finish();
            return true;
        }
        return false;
    }

    /**
     * 设置进度条转圈显示
     *
     * @param isShow
     */
    public void setProgressBarVisible(boolean isShow) {
        // Passes the loading spinner state to the controller when one exists.
        if (controller != null) {
            controller.showProgressBar(isShow);
        }
    }

    /**
     * 拼团、限时回购倒计时
     *
     * @param millisInFuture
     */
    private void toCountDownTime(long millisInFuture) {
        // The old timer is cancelled so two countdowns never write to the same views.
        if (timer != null) {
            timer.cancel();
        }
        // The timer runs one extra second and each tick shows l − 1000. For example, 5000 ms
        // requested runs 6000 ms, and the first tick shows about 5000 ms.
        timer = new CountDownTimer(millisInFuture + 1000, 1000) {
            @Override
            public void onTick(long l) {
                String time = Tool.getInstance().formatTime(l - 1000);
                // The activity type is re-read on every tick: group-buy updates the group
                // countdown and the dialog, and flash sale writes the days plus time into the date
                // text.
                if (goodsBean.getActivityType() == 2) {//拼团
                    if (tv_unity_time != null) {
                        tv_unity_time.setText(time);
                        if (unityInfoDialog != null) {
                            if (unityInfoDialog.isShow()) {
                                unityInfoDialog.setEndTime(time);
                            }
                        }
                    }
                } else if (goodsBean.getActivityType() == 3) {//限时回购
                    if (tv_unity_date != null) {
                        tv_unity_date.setText("距结束" + flashDay + "天  " + time);
                    }
                }

            }

            @Override
            public void onFinish() {
                // When a flash sale day ends, a remaining day count restarts a full day. For
                // example, flashDay 2 shows 2, becomes 1, and starts 86,400,000 ms; at 0 the ended
                // layout is shown.
                if (goodsBean.getActivityType() == 2) {//拼团
                    if (tv_unity_time != null) {
                        tv_unity_time.setText("00:00:00");
                        if (unityInfoDialog != null) {
                            if (unityInfoDialog.isShow()) {
                                unityInfoDialog.setEndTime("00:00:00");
                            }
                        }
                    }
                } else if (goodsBean.getActivityType() == 3) {//限时回购
                    if (tv_unity_date != null) {
                        tv_unity_date.setText("距结束" + flashDay + "天  00:00:00");
                        if (flashDay > 0) {
                            flashDay = flashDay - 1;
                            // 24 × 60 × 60 × 1000 = 86,400,000, which fits in an int before
                            // widening to long.
                            toCountDownTime(24 * 60 * 60 * 1000);
                        } else {
                            showActionEndView();
                        }
                    }
                }
            }
        };
        timer.start();
    }

    /**
     * 显示拼团信息
     */
    private void showUnityDialog() {
        // The dialog shows the first group. Confirming joins that group with order type 2 only
        // when the user has no initiate group; the dialog closes either way.
        unityInfoDialog = new UnityInfoDialog(this, goodsBean.getGroupList().get(0));
        unityInfoDialog.show(new UnityInfoDialog.OnConfirmClickListener() {
            @Override
            public void onClick() {
                if (TextUtils.equals(goodsBean.getInitiateGroupID(), "0")) {
                    createOrder(2, goodsBean.getGroupList().get(0).getGroupID());
                } else {
                    AbToastUtil.showToast(context, "正在拼团中");
                }
                unityInfoDialog.dismiss();
            }
        });

    }
}

/*
 * Plays one award video: the id from the launching intent is posted to a server endpoint, the STS
 * fields in the response are loaded into an AliPlayer, and playback starts once the player reports
 * it is prepared. Player listeners feed shared state back into the activity: the state listener
 * sets playerState, the info listener caches currentPosition, and some error codes trigger a
 * single credential refresh that resumes at the cached position. MyController drives playback
 * through the MediaControl methods implemented here. onPause, onResume and EventBus events pause
 * or resume through onClickPause and onClickPlay, which also switch the shared FloatTimerBean
 * timing flag. toFullScreen and exitFullScreen switch the video area between its first measured
 * height and the whole window.
 */
package com.brilavio.driverschool.maininterface.activity.other;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.VidSts;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.base.FloatTimerBean;
import com.brilavio.driverschool.bean.EB_CloseFullScreen;
import com.brilavio.driverschool.bean.EB_HttpSaveVideoRecord;
import com.brilavio.driverschool.bean.EB_PlayVideo;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.video.MediaControllerInterface;
import com.brilavio.driverschool.maininterface.activity.video.MyController;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.NetUtil;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.MultipleStatusView;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.CustomDialog;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 视频播放类型的页面
 */

public class VideoAwardDetailActivity extends BaseFloatViewActivity implements MediaControllerInterface.MediaControl {
    public boolean EB_HttpSaveVideoRecord = true;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Static, so every instance of this activity reads and writes the same flag; onCompletion,
     * onKeyDown and actionForFullScreen branch on it.
     */
    public static boolean isFullScreen = false;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    private TitleView titleview;
    private FrameLayout fl_videoview_parent;
    private SurfaceView surfaceView;
    private AliPlayer aliyunVodPlayer;
    private boolean NetWork_Fail = false;    //进入activity网络请求失败弹开启网络toast
    private String video_id;
    private VidSts vidSts;
    // 播放状态
    private int playerState;
    private MyController controller;
    private int ControllerHeight;//控制条的高度
    /**
     * Pixel height of the video area from the first layout pass; exitFullScreen restores the
     * container and surface to this height.
     */
    private int sv_height;//最后保存surfview的高度
    private CustomDialog flowNetdialog;

    private String videoTitle = "视频详情";
    /**
     * Guards NetThread.start(): a Java Thread can be started only once, so a second prepare after
     * a reload or credential refresh would otherwise throw IllegalThreadStateException.
     */
    private boolean netThreadFrist = true;
    /**
     * Set on completion only for a non-empty userID with authStatus "2"; toPlay then fetches the
     * video again instead of resuming, and clears the flag.
     */
    private boolean onComplete = false;// 是否播放完成
    /**
     * Milliseconds; onResume seeks here before playing. Written by onClickPause, onPause,
     * refreshView, and by onPrepared when isShow is false.
     */
    private int playPosition = 0;       // 恢复视频播放位置
    //Url过期,记录当前位置信息
    private long urlExpiredPosition = 0;
    // 已重新获取过播放信息且尚未准备成功
    private boolean urlRefreshRetried = false;
    /**
     * Retry handler for the no-network view: hides every status layout and repeats the info
     * request for the current video_id.
     */
    public class CustomOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            multiple_status_view.hintAllLayout();
            loadVideoData(video_id);
        }
    }

    /**
     * Last position in milliseconds reported through the player's CurrentPosition info;
     * getCurrentPosition, onClickPause, onPause and onUrlTimeExpired all read this cached value.
     */
    private long currentPosition;
    /**
     * Whole seconds at which the next prepare resumes; it stays 0 unless a credential refresh
     * saved a position.
     */
    private int playTimeSecond;

    /**
     * Empty callbacks required by the controller interface; this screen does nothing on track
     * selection, collecting or identity verification.
     */
    @Override
    public void selectTrack() {

    }

    @Override
    public void toCollectVideo() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_award_detail);
        super.onCreate(savedInstanceState);
        video_id = getIntent().getStringExtra("video_id");
        init();
    }

    /**
     * Order matters: the player must exist before the surface callback can attach a holder to it,
     * and the controller gets its MediaControl and anchor only after the layout pass has supplied
     * a height. The info request is sent last.
     */
    private void init() {
        setProgressBarVisible(true);
        titleview = (TitleView) findViewById(R.id.titleview);
        titleview.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
        titleview.showCenterLayout(0, "视频详情", null);

        fl_videoview_parent = (FrameLayout) findViewById(R.id.fl_videoview_parent);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        //视频播放初始化
        initVodPlayer();

        //播放控制条
        controller = new MyController(VideoAwardDetailActivity.this);
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.actionToControllerOnTouch();//dimiss 否则只显示
                controller.show();
            }
        });
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // A SurfaceView's surface can be destroyed and recreated, for example after
                // returning from the background, so the player is pointed at each new holder and
                // asked to redraw.
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.setDisplay(holder);
                    aliyunVodPlayer.redraw();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                       int height) {
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });

        //获取播放区域高度
        fl_videoview_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the measurement runs a single time; later full-screen layouts
                // would otherwise overwrite sv_height with the full-window height.
                fl_videoview_parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                sv_height = fl_videoview_parent.getHeight();
                //初始化
                ControllerHeight = sv_height;
                // Pinning the container and surface to the measured pixel height fixes the
                // portrait size that exitFullScreen later restores.
                fl_videoview_parent.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, sv_height));
                surfaceView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, sv_height));
                LogUtil.getInstance();
                LogUtil.i("TAG", "计算高度回调监听");
                controller.setControl(VideoAwardDetailActivity.this);
                controller.setAnchorView(fl_videoview_parent);
            }
        });
        loadVideoData(video_id);
    }

    /**
     * 视频播放器初始化
     */
    private void initVodPlayer() {
        //创建播放器对象
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        // Aspect-fit scales the whole frame into the area, leaving empty bands when the aspect
        // ratios differ.
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        //设置播放器事件监听
        aliyunVodPlayer.setOnPreparedListener(new MyPrepareListener());
        aliyunVodPlayer.setOnInfoListener(new MyOnInfoListener());
        aliyunVodPlayer.setOnErrorListener(new MyErrorListener());

        //播放完成监听
        aliyunVodPlayer.setOnCompletionListener(new MyCompletionListener());

        //设置加载回调监听
        aliyunVodPlayer.setOnLoadingStatusListener(new MyLoadingListener());


        //状态监听
        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                // Every state change reported by the player lands here; isPlaying, toPlay, onPause
                // and savePlayerState read it, and onClickPlay and onClickPause also set it
                // directly.
                playerState = newState;
            }
        });
    }

    /**
     * Posts subject_type and video_id to the info endpoint. A 200 response with a data object goes
     * to refreshView, which prepares the player; any other code hides the progress bar and toasts
     * the server message; a request failure hides the content and shows the no-network view with a
     * retry listener.
     */
    private void loadVideoData(String video_id) {
        setProgressBarVisible(true);
        Map<String, String> params = new HashMap<>();
        params.put("subject_type", subjectType);
        params.put("video_id", video_id);
        HttpUtils.post(HttpUrl.getInstance().VIDEO_AWARD_INFO, "视频播放详情", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                dismissLoadingDialog();
                if (ll_content!=null) {
                    ll_content.setVisibility(View.VISIBLE);
                }
                int code = json.optInt("code");
                if (code == 200) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        refreshView(data);
                    } else {
                        AbToastUtil.showToast(context, "获取数据失败");
                    }
                } else {
                    setProgressBarVisible(false);
                    AbToastUtil.showToast(context, json.optString("message"));

                }
            }

            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
                setProgressBarVisible(false);
                if (ll_content!=null) {
                    ll_content.setVisibility(View.GONE);
                }
                if (multiple_status_view != null) {
                    multiple_status_view.setOnRetryClickListener(new CustomOnClickListener());
                    multiple_status_view.showNoNetwork();
                }
            }
        });
    }

    /**
     * 根据接口返回的视频信息设置播放源并准备播放
     */
    private void refreshView(JSONObject data) {
        JSONObject videoInfo = data.optJSONObject("videoInfo");
        // When videoInfo is absent nothing changes and the player keeps its current source.
        if (videoInfo != null) {
            // video_id is replaced by the server's videoID, so every later reload (retry, replay
            // after completion, credential refresh) uses that value.
            video_id = videoInfo.optString("videoID");
            // Carries over the resume second from the last prepare; on the first load
            // playTimeSecond is 0, so this becomes 0.
            playPosition = playTimeSecond * 1000;
            videoTitle = videoInfo.optString("videoTitle");
            // The current source is stopped before a new VidSts is set and prepared;
            // MyPrepareListener then seeks and starts.
            aliyunVodPlayer.stop();
            String aliyunVideoID = videoInfo.optString("aliyunVideoID");
            String accessKeyId = videoInfo.optString("accessKeyId");
            String accessKeySecret = videoInfo.optString("accessKeySecret");
            String securityToken = videoInfo.optString("securityToken");
            // Each load builds a new VidSts from the response's video id and STS fields rather
            // than changing the old one.
            vidSts = new VidSts();
            vidSts.setVid(aliyunVideoID);
            vidSts.setAccessKeyId(accessKeyId);
            vidSts.setAccessKeySecret(accessKeySecret);
            vidSts.setSecurityToken(securityToken);
            aliyunVodPlayer.setDataSource(vidSts);
            aliyunVodPlayer.prepare();
            //标题最多显示12个字
            controller.setVideoTitle(videoTitle.length() > 12 ? videoTitle.substring(0, 12) : videoTitle);
            controller.setSeekBarEnabled(true);
            // The title bar gets the same cut as the controller: a 15-character title shows its
            // first 12 characters, while shorter titles pass unchanged.
            titleview.setCenter_tv(videoTitle.length() > 12 ? videoTitle.substring(0, 12) : videoTitle);
        }
    }

    /**
     * Buffering shows the progress bar and, through setProgressBarVisible, stops the float timer
     * until buffering ends.
     */
    private class MyLoadingListener implements IPlayer.OnLoadingStatusListener {

        @Override
        public void onLoadingBegin() {
            setProgressBarVisible(true);
        }

        @Override
        public void onLoadingEnd() {
            setProgressBarVisible(false);
        }

        @Override
        public void onLoadingProgress(int i, float v) {
        }
    }

    /**
     * Url 过期，重新赋值信息
     */
    private void onUrlTimeExpired() {
        // A refresh happens once per failed prepare: urlRefreshRetried stays true until onPrepared
        // clears it, so a second matching error before a successful prepare only shows a toast
        // instead of repeating requests.
        if (urlRefreshRetried) {
            AbToastUtil.showToast(context, "播放异常，请刷新页面后重试~");
            return;
        }
        urlRefreshRetried = true;
        //记录当前的播放位置
        urlExpiredPosition = currentPosition;
        //重新请求接口,刷新数据
        aliyunVodPlayer.stop();
        // The reload ends in refreshView and prepare, after which onPrepared resumes from
        // urlExpiredPosition.
        loadVideoData(video_id);
    }

    /**
     * 播放完成监听
     */
    private class MyCompletionListener implements IPlayer.OnCompletionListener {
        @Override
        public void onCompletion() {
            LogUtil.getInstance();
            LogUtil.i("TAG", "Play Completed !");
            // The controller shows its completed state, and full screen is left so the portrait
            // layout returns.
            controller.isCompleted();
            if (isFullScreen) {
                exitFullScreen();
            }
            if (!TextUtils.isEmpty(userID) && "2".equals(authStatus)) {
                onComplete = true;
            }
        }
    }

    /**
     * 错误返回的错误信息为ErrorInfo,错误码在ErrorCode中
     */
    private class MyErrorListener implements IPlayer.OnErrorListener {
        @Override
        public void onError(ErrorInfo errorInfo) {

            // The player is stopped for every error code before the code is examined.
            if (aliyunVodPlayer != null) {
                aliyunVodPlayer.stop();
            }

            // Timeout only shows a toast. Signature expiry, invalid parameter and the request,
            // server and auth codes below fetch fresh credentials once (until the next successful
            // prepare) and resume at the current position. Any other code is reported through
            // Tool.postCatchException.
            if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                AbToastUtil.showToast(context, "网络异常，请检查网络后刷新重试~");
                LogUtil.getInstance();
                LogUtil.i("TAG", "网络异常");
            } else if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_MPS_SIGNATURE_CHECK_EXPIREDTIME_FAILED) {
                //签名过期重新获取签名
                onUrlTimeExpired();
            } else if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_POP_INVALID_PARAMETER) {
                //参数无效，重新获取
                onUrlTimeExpired();
            } else if (errorInfo.getCode() == ErrorCode.ERROR_REQUEST_FAIL || errorInfo.getCode() == ErrorCode.ERROR_SERVER_NO_RESPONSE
                    || errorInfo.getCode() == ErrorCode.ERROR_PLAYAUTH_WRONG || errorInfo.getCode() == ErrorCode.ERROR_SERVER_WRONG_JSON) {
                onUrlTimeExpired();
            } else {
                AbToastUtil.showToast(context, "播放异常，请刷新页面后重试~");
                LogUtil.getInstance();
                LogUtil.i("TAG", "unknown error !");
                Tool.postCatchException("播放异常",errorInfo.getMsg());
            }
        }
    }

    @Override
    public long getCurrentPosition() {
        // Returns the value cached by the info listener rather than asking the player; it does not
        // change while isShow is false.
        return currentPosition;
    }

    @Override
    public long getDuration() {
        // Unlike the position, the duration is asked of the player on each call.
        return aliyunVodPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        LogUtil.getInstance();
        LogUtil.i("TAG", "isPlaying--" + (playerState == IPlayer.started));
        // IPlayer.started is the value onClickPlay assigns and IPlayer.paused the value
        // onClickPause assigns. Only the started state counts as playing.
        return playerState == IPlayer.started;
    }

    /**
     * Fixed answers for the controller: collect button shown, content not bought, and identity
     * treated as verified.
     */
    @Override
    public boolean isShowCollectButton() {
        return true;
    }

    @Override
    public boolean isBought() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return isFullScreen;
    }

    @Override
    public void actionForFullScreen() {
        if (isFullScreen) {
            exitFullScreen();
        } else {
            toFullScreen();
        }
    }

    @Override
    public void toPlay() {
        // Works as a toggle: a started player pauses; otherwise a finished video is fetched again
        // and restarts from onPrepared, and anything else resumes.
        if (aliyunVodPlayer != null && playerState == IPlayer.started) {
            onClickPause();
        } else if (aliyunVodPlayer != null) {
            if (onComplete) {//播放完成，需要重新播放
                loadVideoData(video_id);
                onComplete = false;
            } else {
                onClickPlay();
            }
        }
    }

    @Override
    public void seekTo(long pos) {
        // pos is in milliseconds, the same unit as getCurrentPosition and the positions seeked to
        // elsewhere here.
        aliyunVodPlayer.seekTo((int) pos);
    }

    @Override
    public void toIdVerify() {

    }

    @Override
    public boolean isIdVerify() {
        return true;
    }


    private class MyPrepareListener implements IPlayer.OnPreparedListener {

        @Override
        public void onPrepared() {
            setProgressBarVisible(false);
            // A saved refresh position is converted to whole seconds, dropping the remainder:
            // 65432 ms gives playTimeSecond 65, so playback resumes at 65000 ms.
            if (urlExpiredPosition > 0) {
                playTimeSecond = (int) (urlExpiredPosition / 1000);
            } else {
                playTimeSecond = 0;
            }
            // Clearing both fields ends the refresh cycle, so a later expiry error may refresh
            // again.
            urlExpiredPosition = 0;
            urlRefreshRetried = false;
            // When isShow is false nothing starts; the position is kept for onResume to seek to.
            if (!isShow) {
                //播放器未显示，记录位置信息
                playPosition = playTimeSecond * 1000;
                return;
            }
            // On a fresh load playTimeSecond is 0, so playback starts from the beginning.
            aliyunVodPlayer.seekTo(playTimeSecond * 1000);
            onClickPlay();
            // The network check runs only after the first successful prepare that reaches this
            // point.
            if (netThreadFrist) {
                NetThread.start();
                netThreadFrist = false;
            }
        }
    }


    private class MyOnInfoListener implements IPlayer.OnInfoListener {

        @Override
        public void onInfo(InfoBean infoBean) {
            // Position reports are ignored while isShow is false, so currentPosition keeps its
            // earlier value.
            if (!isShow) {
                return;
            }
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                currentPosition = infoBean.getExtraValue();
            }
        }
    }

    /**
     * Runs on the main thread because exitFullScreen changes layout and window flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_CloseFullScreen event) {
        exitFullScreen();
    }

    /**
     * Runs on the poster's thread and only copies the flag into the public field.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EB_HttpSaveVideoRecord event) {
        EB_HttpSaveVideoRecord = event.isHttpSaveVideoRecord();
    }

    /**
     * Sets playerState directly so isPlaying reports the pause at once, saves currentPosition as
     * the resume point for onResume, shows the controller's center control, and stops the float
     * timer when a total time is set.
     */
    public void onClickPause() {
        if (aliyunVodPlayer != null) {
            playerState = IPlayer.paused;
            playPosition = (int) currentPosition;
            aliyunVodPlayer.pause();
            //暂停播放的时候，UI做出响应
            controller.showCenter(true);
            if (FloatTimerBean.totalTime > 0) {
                //浮窗计时停止
                FloatTimerBean.isTiming = false;
            }
        }
    }

    /**
     * Does nothing while isShow is false, so onResume, onPrepared and event-driven calls cannot
     * start the player then; otherwise it starts playback, hides the center control and restarts
     * the float timer when a total time is set.
     */
    public void onClickPlay() {
        if (aliyunVodPlayer != null && isShow) {
            playerState = IPlayer.started;
            aliyunVodPlayer.start();
            //开始播放的时候，UI做出响应
            controller.showCenter(false);

            if (FloatTimerBean.totalTime > 0) {
                //浮窗计时开启
                FloatTimerBean.isTiming = true;
            }
        }
    }

    /**
     * Runs on the posting thread: records the failure flag that onResume checks, then plays or
     * pauses, then shows the mobile-data dialog if the event asks for it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EB_PlayVideo event) {
        NetWork_Fail = event.isNetWork_Fail();
        if (event.isToplay()) {
            onClickPlay();
        } else {
            onClickPause();
        }
        if (event.isShowFlowRateDialog()) {
            showFlowRateDialog();
        }
    }

    // 创建线程检测网络
    private Thread NetThread = new Thread() {
        @Override
        public void run() {
            // The network state is read off the main thread; only a state of 0 is forwarded to
            // netHandler, which handles it on the main thread where the activity and this Handler
            // are created.
            int netWorkState = NetUtil.getNetWorkState(context);
            if (0 == netWorkState) {
                netHandler.sendEmptyMessage(0);
            }
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler netHandler = new Handler() {
        // Every message pauses and shows the dialog; the message contents are not read.
        public void handleMessage(Message msg) {
            //移动网络提示用户播放期间将产生流量消费
            onClickPause();
            showFlowRateDialog();
        }
    };

    /**
     * Expands the container and surface to fill the window, forces landscape, hides the status bar
     * and title, and resizes the controller to full size before hiding it. FloatTimerBean.toShow
     * is cleared and the floating view refreshed so it stays hidden in full screen.
     */
    public void toFullScreen() {
        isFullScreen = true;
        ControllerHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        fl_videoview_parent.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        titleview.setVisibility(View.GONE);
        controller.To_change_screen(ViewGroup.LayoutParams.MATCH_PARENT, ControllerHeight);
        controller.hideAll();
        FloatTimerBean.toShow = false;
        getDraggerKeepingToShow().refresh();

    }

    /**
     * Delegates unchanged to the superclass.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Reverses toFullScreen using the height captured in the first layout pass, returns to
     * portrait and lets the floating view show again.
     */
    public void exitFullScreen() {
        isFullScreen = false;
        ControllerHeight = sv_height;
        fl_videoview_parent.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, sv_height));
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, sv_height));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Setting the system UI flags to 0 undoes SYSTEM_UI_FLAG_FULLSCREEN set in toFullScreen.
        getWindow().getDecorView().setSystemUiVisibility(0);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//显示状态栏
        titleview.setVisibility(View.VISIBLE);
        controller.To_change_screen(ViewGroup.LayoutParams.MATCH_PARENT,
                ControllerHeight);
        controller.hideAll();
        FloatTimerBean.toShow = true;
        getDraggerKeepingToShow().refresh();

    }

    /**
     * 使用手机流量播放提示
     */
    public void showFlowRateDialog() {
        // Built once and reused; it ignores Back and outside touches, so the user must choose
        // between pausing and continuing.
        if (flowNetdialog == null) {
            flowNetdialog = new CustomDialog(this);
            flowNetdialog.setTipTitle("小助手提醒");
            flowNetdialog.setTipContent("正在使用手机流量，是否继续播放？");
            flowNetdialog.setCanceledOnTouchOutside(false);
            flowNetdialog.setCancelable(false);
            flowNetdialog.setLeftBtn("取消");
            flowNetdialog.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickPause();
                    flowNetdialog.dismiss();
                }
            });
            flowNetdialog.setRightBtn("继续播放");
            flowNetdialog.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickPlay();
                    flowNetdialog.dismiss();
                }
            });

        }
        // The isShowing check keeps the handler and an EB_PlayVideo event from showing the same
        // dialog twice.
        if (!flowNetdialog.isShowing()) {
            flowNetdialog.show();
        }
    }

    /**
     * 当结束Activity时，内存中保持着这个播放器的各种信息，必须要释放掉。
     */
    @Override
    protected void onDestroy() {
        // The player is stopped, then released; the dialog is dismissed before super.onDestroy so
        // its window does not outlive the activity.
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
        controller.release();
        if (FloatTimerBean.totalTime > 0) {
            //浮窗计时停止
            FloatTimerBean.isTiming = false;
        }
        if (flowNetdialog != null && flowNetdialog.isShowing()) {
            flowNetdialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves full screen first; a second Back pauses and finishes. Other keys return
        // false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullScreen) {
                exitFullScreen();
                return true;
            } else {
                onClickPause();//停止播放
                context.finish();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While playing, the position is saved and playback paused. If prepare finished but no
        // position report has arrived yet (currentPosition 0), the prepared resume second is kept
        // instead: playTimeSecond 65 gives playPosition 65000.
        if (aliyunVodPlayer != null) {
            // 在播放状态时，记录播放位置并暂停
            if (playerState == IPlayer.started) {
                playPosition = (int) currentPosition;
                onClickPause();
            } else if (currentPosition == 0 && playTimeSecond > 0) {
                playPosition = playTimeSecond * 1000;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A network failure reported through EB_PlayVideo blocks the automatic resume and only
        // shows a toast.
        if (NetWork_Fail) {
            AbToastUtil.showToast(context, "连接服务器失败，请稍后重试");
        } else {
            // Resumes at playPosition only when DriverApplication.isShowPauseDialogDismiss is set;
            // onClickPlay still requires isShow.
            if (aliyunVodPlayer != null && DriverApplication.isShowPauseDialogDismiss) {
                    aliyunVodPlayer.seekTo(playPosition);
                    onClickPlay();
            }
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        savePlayerState();
    }
    private void savePlayerState() {
        // Pauses the player directly, unlike onClickPause: playerState, playPosition, the
        // controller and the float timer are left as they were.
        if (playerState == IPlayer.started) {
            aliyunVodPlayer.pause();
        }
    }

    /**
     * 显示或隐藏加载进度条，并相应暂停或开启浮窗计时
     */
    public void setProgressBarVisible(boolean fullScreen) {
        // The parameter is the progress bar's visibility. When true the controller shows its
        // progress bar and the float timer stops; when false the bar hides and the timer resumes.
        // The timer is touched only when FloatTimerBean.totalTime > 0.
        if (controller != null) {
            controller.showProgressBar(fullScreen);
        }
        if (fullScreen && FloatTimerBean.totalTime > 0) {
            //浮窗计时暂停
            FloatTimerBean.isTiming = false;
        } else if (FloatTimerBean.totalTime > 0) {
            //浮窗计时开启
            FloatTimerBean.isTiming = true;
        }
    }
}

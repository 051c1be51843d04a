/*
 * Plays one course video with DWMediaPlayer into a TextureView, under a custom controller and
 * above a list of sibling videos. onCreate starts the DRM server, reads the video_id extra,
 * registers TimeHandler callbacks and calls init. init builds the views and the player, then calls
 * loadData, which posts to one of two endpoints chosen by DriverApplication.isBigCarStudent. The
 * response flows through refreshView and playVideoContent into playVideo, which resets the player
 * and prepares it; onPrepared and the first-frame onInfo then start playback and seek to the saved
 * progress. Progress is posted by saveVideoRecord on pause, switching, completion and timer ticks,
 * and a successful save after completion loads the next list item.
 */
package com.brilavio.driverschool.maininterface.activity.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.base.FloatTimerBean;
import com.brilavio.driverschool.bean.AdBean;
import com.brilavio.driverschool.bean.DCVideoBean;
import com.brilavio.driverschool.bean.DCVideoInfoBean;
import com.brilavio.driverschool.bean.DCVideoItemBean;
import com.brilavio.driverschool.bean.EB_CloseFullScreen;
import com.brilavio.driverschool.bean.EB_HttpSaveVideoRecord;
import com.brilavio.driverschool.bean.EB_PlayVideo;
import com.brilavio.driverschool.bean.VideoInfoBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpDataManage;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.adapter.DCVideoDetailAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.JumpMiniUtils;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.NetUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.TimeHandler;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.MultipleStatusView;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.CommonDialog;
import com.brilavio.driverschool.view.dialog.CustomDialog;

import java.lang.ref.WeakReference;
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
 * 功能描述：视频播放
 */
public class CCVideoDetailActivity extends BaseFloatViewActivity implements
        MediaControllerInterface.MediaControl, TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener {
    /**
     * Gate for saveVideoRecord: while false, no save request is posted. It is set from the
     * EB_HttpSaveVideoRecord event handler.
     */
    public boolean EB_HttpSaveVideoRecord = true;
    /**
     * Static, so every instance of this activity reads and writes one value. It is set only by
     * toFullScreen and exitFullScreen, and read by the back key, onCompletion and
     * actionForFullScreen.
     */
    public static boolean isFullScreen;
    /**
     * Sent as video_id in detail and save requests. It starts as the intent extra and is replaced
     * by a list click or by the auto-advance in saveVideoRecord.
     */
    private String videoId;
    private DCVideoDetailAdapter adapter;
    /**
     * Sibling videos from the last response. A click maps its position here, and the auto-advance
     * looks up the current videoId here to find the next entry.
     */
    private List<DCVideoItemBean> allVideoList = new ArrayList<>();
    /**
     * Assigned only in refreshView(DCVideoBean). onCompletion and the TimeHandler callbacks read
     * its isOver flag.
     */
    private DCVideoInfoBean dcInfo;

    private TitleView titleView;
    private FrameLayout fl_video_parent;//视频页面整个大布局控件
    private TextureView tv_play_video;
    private ProgressBar pb_loading;//缓冲时的转圈圈
    private MyController controller;//自定义控制器
    private View ll_save;//签退布局

    private DWMediaPlayer player;
    private Surface surface;
    private SurfaceTexture mTexture;

    /**
     * Read once in the first global layout pass. exitFullScreen restores the video area to this
     * height.
     */
    private int svHeight;//视频区域默认高度
    /**
     * Either svHeight or MATCH_PARENT, passed to controller.To_change_screen whenever the screen
     * mode changes.
     */
    private int ControllerHeight;//视频区域缩放高度
    private int ControllerWidth;//视频区域缩放宽度

    private DriverApplication application;
    /**
     * Chooses between cancelling and creating a collection in toCollectVideo. It flips only after
     * the server answers with code 200.
     */
    private boolean isCollected = false;
    /**
     * The collectID returned by the create request, parsed as an int and sent back as a string
     * when cancelling.
     */
    private int isCollect;
    private boolean isOver = false;//视频是否已经播放完成
    /**
     * Playback position in milliseconds, as returned by getCurrentPosition. onResume seeks to it
     * when it is positive.
     */
    private int playPosition = 0;//要播放的视频位置
    /**
     * Watched time in whole seconds, posted as play_time. Callers divide milliseconds by 1000;
     * onCompletion sets it to totalTime.
     */
    private int playTime = 0;//视频播放时长
    private int totalTime = 0;//视频总时长
    /**
     * Server-reported resume point in seconds. onInfo multiplies it by 1000 before seeking.
     */
    private int playTimeSecond;//播放进度
    private VideoInfoBean info;
    /**
     * The id last handed to playVideo. onResume restarts from it, and a successful first
     * face-check save plays it.
     */
    private String currentVideoId;//当前播放的视频
    /**
     * Set when the user picks sign-out. onActivityResult then finishes the activity instead of
     * saving the face-check image.
     */
    private boolean isFakeSignOut;
    /**
     * Becomes true in playVideo, whether or not the id is null. The timer save and isIdVerify()
     * read it.
     */
    private boolean isIdVerify = false;
    /**
     * False after each reset and true after the first rendered frame. It limits the resume seek to
     * once per load, and it tells onResume whether rendering ever began.
     */
    private boolean isInfo = false;
    /**
     * Ad position in milliseconds, stored by the restart callback and applied by onInfo at the
     * ad's first frame.
     */
    private int adPlayTime = 0;//ad广告播放的时间
    private AdBean ad;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    /**
     * Copied from EB_PlayVideo events. While true, list clicks and onResume only show a toast.
     */
    private boolean NetWork_Fail = false;
    /**
     * A Thread can be started only once, and a second start throws IllegalThreadStateException.
     * This flag keeps netThread.start to a single call.
     */
    private boolean netThreadFirst = true;
    private CustomDialog flowNetDialog;//流量播放的提示框
    /**
     * Marks a completion whose save should trigger the auto-advance. It is cleared when that save
     * succeeds, fails or errors, and while it is set onPause and the timer skip their own saves.
     */
    private boolean onComplete = false;
    /**
     * False from reset until onPrepared. onClickPlay refuses to start while it is false, and
     * onResume does nothing while it is false.
     */
    private boolean isPrepared = false;

    //用来开辟一条线程检查网络状态
    private Thread netThread = new Thread() {
        @Override
        public void run() {
            if (NetUtil.getNetWorkState(context) == 0) {
                netHandler.sendEmptyMessage(0);
            }
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler netHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onClickPause();
            showFlowRateDialog();
        }
    };


    /**
     * Builds the screen in a fixed order. The player comes before the controller, and the
     * controller gets its control target only after the first layout. loadData is requested before
     * the list adapter is created.
     */
    private void init() {
        // controller is still null here, so this call only pauses the floating timer when one is
        // running.
        setProgressBarVisible(true);
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        titleView = (TitleView) findViewById(R.id.titleview);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.showCenterLayout(0, "视频详情", null);
        // The collect button is added only for students who are not big-car students; big-car
        // students get no right-hand title action.
        if (!DriverApplication.isBigCarStudent) {
            titleView.showRightLayout(true, R.mipmap.video_detail_collected, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toCollectVideo();//收藏
                }
            });
        }
        ListView lv_video_list = (ListView) findViewById(R.id.lv_video_list);
        fl_video_parent = (FrameLayout) findViewById(R.id.fl_videoview_parent);
        tv_play_video = (TextureView) findViewById(R.id.tv_play_video);

        tv_play_video.setSurfaceTextureListener(this);

        initPlayer();

        controller = new MyController(this);

        // A tap on the video forwards the touch to the controller and then shows its bars.
        tv_play_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.actionToControllerOnTouch();
                controller.show();
            }
        });

        // Three ad callbacks. A click records the ad statistic and opens the ad page, the end of
        // the ad starts the course content, and a restart stores the current ad position and
        // reloads the ad.
        controller.setOnAdPlayListener(new MyController.OnAdPlayListener() {
            //跳转到广告页面
            @Override
            public void onClick() {
                HttpDataManage.adStatistical(ad.getAdID(), false);
                startAdActivity(ad);
            }

            //广告播放完毕
            @Override
            public void onEndPlay() {
                playVideoContent();
            }

            //重新播放
            @Override
            public void onRestart() {
                // Stored in milliseconds, for example 7,300, so that onInfo can seek back to it
                // when the reloaded ad renders its first frame.
                adPlayTime = player.getCurrentPosition();
                playVideoAd();
            }
        });

        //设置视频控制器
        fl_video_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fl_video_parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                svHeight = fl_video_parent.getHeight();
                ControllerWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                ControllerHeight = svHeight;

                fl_video_parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, svHeight));
                tv_play_video.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, svHeight));
                LogUtil.getInstance().i("TAG", "计算高度回调监听");
                controller.setControl(CCVideoDetailActivity.this);
                controller.setAnchorView(fl_video_parent);//视频父布局，用来计算从而设置控制条的大小
            }
        });

        loadData();
        adapter = new DCVideoDetailAdapter(this);
        lv_video_list.setAdapter(adapter);

        // A click on a sibling video stops the floating timer and is debounced by isFastClick. For
        // a logged-in user it saves the old video's progress, stops the player and reloads with
        // the new id. The save fills its params before videoId is replaced, so the record goes to
        // the old video.
        lv_video_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (NetWork_Fail) {
                    AbToastUtil.showToast(context, "连接服务器失败，请稍后重试");
                } else {
                    //先停止计时
                    if (FloatTimerBean.totalTime > 0)
                        FloatTimerBean.isTiming = false;
                    if (!Tool.getInstance().isFastClick()) {
                        if (!TextUtils.isEmpty(userID)) {//判断用户是否登录
                            // Converts milliseconds to whole seconds: 95,400 ms gives 95.
                            playTime = player.getCurrentPosition() / 1000;
                            saveVideoRecord(null);
                            player.stop();
                            videoId = allVideoList.get(position).videoID;
                            playPosition = 0;
                            loadData();
                        } else {
                            AbToastUtil.showToast(context, "您还未登录，只能试看第一章第一小节的视频");
                        }
                    }
                }
            }
        });

        //签退
        ll_save = findViewById(R.id.ll_save);
        showSignOut(false);
        ll_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFakeSignOutDialog();
            }
        });
    }


    /**
     * 初始化播放器
     */
    private void initPlayer() {
        //设置解码方式：硬件、软件
        player = new DWMediaPlayer(true);
        // Configures the player with autoplay and routes prepared, error, completion and info
        // callbacks back into this activity. It also points the player at the application's DRM
        // server port; onCreate starts that server before init runs. The Surface itself is
        // attached later, in onSurfaceTextureAvailable.
        player.setAutoPlay(true);
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {

            }
        });
        //设置准备完毕监听
        player.setOnPreparedListener(this);
        //设置错误监听
        player.setOnErrorListener(new MyErrorListener(this));
        //设置完成监听
        player.setOnCompletionListener(new MyCompletionListener(this));

        //设置视频信息监听
        player.setOnInfoListener(new MyOnInfoListener(this));

        player.setCustomId("YOUR_CUSTOM_ID");
        player.setDRMServerPort(application.getDrmServerPort());
        application.getDRMServer().reset();

        mTexture = tv_play_video.getSurfaceTexture();
    }

    /**
     * 加载视频详情
     */
    private void loadData() {
        // Fetches the detail for videoId and clears isOver. Both branches send the same
        // subject_type and video_id; big-car students parse the data into DCVideoBean, and other
        // users pass the raw JSON. On a network error the content is hidden and a no-network view
        // is shown, whose retry calls loadData again.
        loadingDialog.setMessage("加载中...");
        setProgressBarVisible(true);
        isOver = false;

        //大车学员课程
        if (DriverApplication.isBigCarStudent) {
            Map<String, String> params = new HashMap<>();
            params.put("subject_type", subjectType);
            params.put("video_id", videoId);
            HttpUtils.post(HttpUrl.getInstance().XUN_MEI_VIDEO_INFO, "视频播放详情", params, new HttpCallBack() {
                @Override
                public void onError(Exception e) {
                    dismissLoadingDialog();
                    if (ll_content != null)
                        ll_content.setVisibility(View.GONE);
                    if (multiple_status_view != null) {
                        multiple_status_view.setOnRetryClickListener(new CustomOnClickListener());
                        multiple_status_view.showNoNetwork();
                    }
                }

                @Override
                public void onResponse(JSONObject obj) throws JSONException, ParseException {
                    if (ll_content != null)
                        ll_content.setVisibility(View.VISIBLE);
                    if (obj.optInt("code") == 200) {
                        DCVideoBean dcVideoBean = AbJsonUtil.fromJson(obj.optJSONObject("data").toString(), DCVideoBean.class);
                        if (dcVideoBean != null) {
                            refreshView(dcVideoBean);
                        } else {
                            dismissLoadingDialog();
                            AbToastUtil.showToast(context, "数据异常");
                        }
                    } else
                        AbToastUtil.showToast(context, obj.optString("message"));
                    dismissLoadingDialog();
                }
            });
        }
        //汽车驾校1对1课程
        else {
            Map<String, String> params = new HashMap<>();
            params.put("subject_type", subjectType);
            params.put("video_id", videoId);
            HttpUtils.post(HttpUrl.getInstance().VIDEO_DETAIL, "视频播放详情", params, new HttpCallBack() {
                @Override
                public void onError(Exception e) {
                    dismissLoadingDialog();
                    if (ll_content != null)
                        ll_content.setVisibility(View.GONE);
                    if (multiple_status_view != null) {
                        multiple_status_view.setOnRetryClickListener(new CustomOnClickListener());
                        multiple_status_view.showNoNetwork();
                    }
                }

                @Override
                public void onResponse(JSONObject obj) throws JSONException, ParseException {
                    if (ll_content != null)
                        ll_content.setVisibility(View.VISIBLE);
                    if (obj.optInt("code") == 200) {
                        JSONObject data = obj.optJSONObject("data");
                        if (data != null) {
                            refreshView(data);
                        } else {
                            dismissLoadingDialog();
                            AbToastUtil.showToast(context, "数据异常");
                        }
                    } else
                        AbToastUtil.showToast(context, obj.optString("message"));
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * 完成的时候调用
     */
    private void onCompletion() {
        // Handles the end of the video. For a logged-in user with authStatus "2" it records full
        // progress and sets onComplete. If the server had not yet counted the video as finished, a
        // face check must come first; cancelling saves and closes, while confirming opens the
        // photo flow. Otherwise the save runs at once, and its success handler moves to the next
        // video. Any other user is paused and the save is attempted.
        LogUtil.getInstance().i("TAG", "Play Completed !");
        controller.isCompleted();
        if (isFullScreen) {
            exitFullScreen();
        }
        if (!TextUtils.isEmpty(userID) && "2".equals(authStatus)) {
            isOver = true;
            playTime = totalTime;
            onComplete = true;
            if (dcInfo.getIsOver() == 0) {
                CommonDialog dialog = new CommonDialog(context, "视频播放完成，请进行身份识别");
                dialog.showCancelIcon();
                dialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        saveVideoRecord(null);
                        finish();
                    }
                });
                dialog.show(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        toPhoto();
                    }
                });
            } else {
                saveVideoRecord(null);
            }
        } else {
            onClickPause();
            saveVideoRecord(null);
        }
    }

    /**
     * 播放发生错误时调用
     *
     * @param what
     * @param extra
     */
    private void onError(int what, int extra) {
        // Error code -15 restarts the DRM server. Any other code shows a toast only when extra is
        // -110 and is otherwise ignored. The toast goes through runOnUiThread.
        switch (what) {
            case -15:
                application.stopDRMServer();
                application.startDRMServer();
                break;
            default:
                if (extra == -110) {
                    showUiThreadToast("网络异常，请检查网络后刷新重试~");
                }
                break;
        }
    }

    /**
     * Only the first-rendered-frame code is handled. An ad seeks to adPlayTime when it is
     * non-zero. Content seeks once per load, and only when 0 < playTimeSecond < totalTime: with
     * 600 and 120 it seeks to 120,000 ms, and with 600 and 600 it stays at 0.
     */
    private void onInfo(int what, int extra) {
        switch (what) {
            case 3://视频首帧开始播放
                LogUtil.getInstance().i("CC视频播放", "onInfo视频首帧开始播放");
                setProgressBarVisible(false);//首帧显示后，隐藏转圈圈
                if (controller.isAdVideo()) {
                    if (adPlayTime != 0) player.seekTo(adPlayTime);
                } else {
                    if (!isInfo && totalTime > playTimeSecond && playTimeSecond > 0) {
                        player.seekTo(playTimeSecond * 1000);
                    }
                }
                // Makes sure playback runs; onClickPlay still checks isPrepared and isShow.
                if (!isPlaying()) {
                    onClickPlay();
                }

                // The network check runs only after the first frame of the first video.
                if (netThreadFirst) {
                    netThread.start();
                    netThreadFirst = false;
                }

                isInfo = true;
                pb_loading.setVisibility(View.GONE);
                dismissLoadingDialog();
                break;

            default:
                break;
        }
    }

    /**
     * 播放CC视频
     *
     * @param ccVideoId
     */
    private void playVideo(String ccVideoId) {
        // Returns the player to idle so that a new video id and the current surface can be set,
        // then prepares asynchronously. Clearing isPrepared and isInfo makes onClickPlay wait for
        // onPrepared and lets onInfo apply the resume seek again.
        isPrepared = false;
        isInfo = false;
        if (ccVideoId != null) {
            player.pause();
            player.stop();
            player.reset();
            player.setVideoPlayInfo(ccVideoId, "YOUR_CC_USER_ID", "YOUR_CC_API_KEY",
                    null, this);
            player.setSurface(surface);
            application.getDRMServer().reset();
            player.prepareAsync();
        }
        isIdVerify = true;
    }

    private void playVideoAd() {
        // Loads the ad clip with the same idle, prepare and flag reset as playVideo. The first
        // rendered frame then reaches onInfo's ad branch.
        try {
            //改变MediaPlayer播放状态回到空闲状态
            isPrepared = false;
            isInfo = false;
            player.pause();
            player.stop();
            player.reset();
            // The ad's video address is read from getImageUrl. Any failure is printed and shown
            // to the user, and the player stays reset.
            player.setDataSource(context, Uri.parse(ad.getImageUrl()));//设置视频路径
            player.prepareAsync();//准备播放视频
        } catch (Exception e) {
            e.printStackTrace();
            setProgressBarVisible(false);
            pb_loading.setVisibility(View.GONE);
            showUiThreadToast("广告加载失败");
        }
    }

    /**
     * 播放视频内容
     */
    private void playVideoContent() {
        // Copies id, finished flag, total seconds and resume seconds from the current detail, then
        // starts playback. When the video is finished and the resume point equals the total, for
        // example 600 and 600, the resume point is zeroed so that playback starts at the
        // beginning.
        if (DriverApplication.isBigCarStudent) {
            currentVideoId = dcInfo.getVideoCcid();
            isOver = dcInfo.getIsOver() == 1;
            totalTime = dcInfo.getVideoTime();
            playTimeSecond = dcInfo.getPlayTimeSecond();
            playVideo(dcInfo.getVideoCcid());
            if (isOver && (totalTime == playTimeSecond)) {
                playTimeSecond = 0;
            }

        } else {
            playVideo(info.getCheVideoID());
            currentVideoId = info.getCheVideoID();
            isOver = info.getIsOver() == 1;
            totalTime = info.getVideoTime();
            playTimeSecond = info.getPlayTimeSecond();
            if (isOver && (totalTime == playTimeSecond)) {
                playTimeSecond = 0;
            }
        }
        controller.hideAdView();
        // The seek bar is enabled only for videos already watched to the end.
        controller.setSeekBarEnabled(isOver);
    }

    /**
     * 刷新视频界面ui
     *
     * @param bean
     */
    private void refreshView(DCVideoBean bean) {
        // Stores the detail and starts playback. A title longer than 12 characters is cut to its
        // first 12 for both controller and title bar, while a 12-character title stays whole. The
        // list is replaced only when the response carries at least one item, so an empty list
        // keeps the previous items.
        if (bean != null) {
            dcInfo = bean.getInfo();
            playVideoContent();
            String videoTitle = dcInfo.getVideoTitle();
            //标题最多显示12个字
            controller.setVideoTitle(videoTitle.length() > 12 ? videoTitle.substring(0, 12) : videoTitle);
            titleView.setCenter_tv(videoTitle.length() > 12 ? videoTitle.substring(0, 12) : videoTitle);
            if (bean.getVideoList() != null && bean.getVideoList().size() > 0) {
                allVideoList.clear();
                allVideoList.addAll(bean.getVideoList());
                adapter.setVideo_id(videoId);
                adapter.setList(allVideoList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void showSignOut(boolean show) {

    }

    /**
     * 刷新视频界面ui
     *
     * @param data
     */
    private void refreshView(JSONObject data) {

    }

    /**
     * 切换播放和暂停
     */
    @Override
    public void toPlay() {
        // Toggles between pause and play, and does nothing while player is null.
        if (player != null && player.isPlaying()) {
            onClickPause();
        } else if (player != null) {
            onClickPlay();
        }
    }

    /**
     * Stretches the video area to the whole screen in landscape, hides the system bar and the
     * title bar, and resizes the controller to match. Setting FloatTimerBean.toShow to false and
     * refreshing hides the floating timer view.
     */
    public void toFullScreen() {
        isFullScreen = true;

        ControllerHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        fl_video_parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv_play_video.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //设置为横屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        titleView.setVisibility(View.GONE);

        controller.To_change_screen(ViewGroup.LayoutParams.MATCH_PARENT, ControllerHeight);
        controller.hideAll();

        FloatTimerBean.toShow = false;
        getDraggerKeepingToShow().refresh();
        showSignOut(false);
    }


    /**
     * Reverses toFullScreen. The height goes back to svHeight from the first layout pass, the
     * screen returns to portrait, the title bar comes back and the floating timer view is shown
     * again.
     */
    public void exitFullScreen() {
        isFullScreen = false;

        ControllerHeight = svHeight;

        fl_video_parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, svHeight));
        tv_play_video.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, svHeight));

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        titleView.setVisibility(View.VISIBLE);
        controller.To_change_screen(ViewGroup.LayoutParams.MATCH_PARENT, ControllerHeight);
        controller.hideAll();

        FloatTimerBean.toShow = true;
        getDraggerKeepingToShow().refresh();
        showSignOut(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * 选择视频清晰度
     */
    @Override
    public void selectTrack() {

    }

    @Override
    public boolean isShowCollectButton() {
        return true;
    }

    @Override
    public boolean isBought() {
        return false;
    }

    /**
     * Requires a logged-in user. When the video is already collected it cancels by collectID,
     * otherwise it creates a collection for videoId.
     */
    @Override
    public void toCollectVideo() {
        if (TextUtils.isEmpty(userID)) {
            AbToastUtil.showToast(context, "您还未登录，无法进行收藏");
            return;
        }
        if (isCollected) {
            toCancelCollect(isCollect + "");
        } else
            toCollect(videoId);
    }

    /**
     * 收藏视频
     */
    private void toCollect(String id) {
        // On code 200 it swaps the icon, updates controller and flag and stores the new collectID.
        // Network errors are ignored without feedback.
        Map<String, String> params = new HashMap<>();
        // 2:视频
        params.put("type", "2");
        params.put("subID", id);
        HttpUtils.post(HttpUrl.getInstance().CREATCOLLECT, "添加收藏", params, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(JSONObject obj) throws JSONException, ParseException {
                if (obj.optInt("code") == 200) {
                    AbToastUtil.showToast(context, "收藏成功");
                    titleView.setRight_iv(R.mipmap.video_detail_collect);
                    controller.setCollected(true);
                    isCollected = true;
                    isCollect = Integer.parseInt(obj.optJSONObject("data").optString("collectID"));
                } else
                    AbToastUtil.showToast(context, obj.optString("message"));
            }
        });
    }

    /**
     * 取消收藏视频
     */
    private void toCancelCollect(String id) {
        // On code 200 it restores the uncollected icon and clears the flag. isCollect keeps its
        // old value.
        Map<String, String> params = new HashMap<>();
        params.put("collectID", id);
        HttpUtils.post(HttpUrl.getInstance().CANCELCOLLECT, "取消收藏", params, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(JSONObject obj) throws JSONException, ParseException {
                if (obj.optInt("code") == 200) {
                    AbToastUtil.showToast(context, "取消收藏成功");
                    titleView.setRight_iv(R.mipmap.video_detail_collected);
                    controller.setCollected(false);
                    isCollected = false;
                } else
                    AbToastUtil.showToast(context, obj.optString("message"));
            }
        });
    }

    /**
     * The isPlatMiniSign preference, true by default, chooses between JumpMiniUtils.jump and the
     * in-app photo check.
     */
    @Override
    public void toIdVerify() {

        if (SharedPreferencesUtils.get("isPlatMiniSign", true)) {
            JumpMiniUtils.jump(context);
        } else {
            toPhoto();
        }
    }

    //切换全屏
    @Override
    public void actionForFullScreen() {
        if (isFullScreen) {
            exitFullScreen();
        } else {
            toFullScreen();
        }
    }

    /**
     * The player is detached before the Surface is released so that it stops drawing into it.
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture arg0) {
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    /**
     * A new Surface is made every time the texture becomes available, for example after returning
     * to the screen. playVideo reuses this field after each reset.
     */
    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface_texture, int arg1, int arg2) {
        surface = new Surface(surface_texture);
        player.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture arg0, int arg1, int arg2) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture arg0) {

    }

    /**
     * The parameter shadows the player field, so the null check applies to the callback's
     * MediaPlayer. It starts playback directly and shows the spinner until onInfo hides it at the
     * first frame. isPrepared is set before onClickPlay so that the controller and timer follow.
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        if (player != null) {
            player.start();

        }
        pb_loading.setVisibility(View.VISIBLE);
        LogUtil.getInstance().i("CC视频播放", "onPrepared");
        showSignOut(true);
        isPrepared = true;
        onClickPlay();
    }

    /**
     * Forwards info codes to the activity's onInfo through a WeakReference, and does nothing once
     * that reference is cleared. Returning false reports the info as not handled.
     */
    private class MyOnInfoListener implements MediaPlayer.OnInfoListener {
        private WeakReference<CCVideoDetailActivity> activityWeakReference;

        MyOnInfoListener(CCVideoDetailActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int info, int arg) {
            CCVideoDetailActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onInfo(info, arg);
            }
            return false;
        }

    }

    /**
     * Logs both codes and forwards them to the activity's onError. Returning true tells
     * MediaPlayer that the error was handled, so its completion listener is not triggered for this
     * error.
     */
    private class MyErrorListener implements MediaPlayer.OnErrorListener {
        private WeakReference<CCVideoDetailActivity> activityWeakReference;

        MyErrorListener(CCVideoDetailActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            LogUtil.getInstance().i("CC视频播放", "错误码1：" + what + "；错误码2：" + extra);
            CCVideoDetailActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onError(what, extra);
            }
            return true;
        }

    }

    /**
     * Records playTime in seconds from the player field, then forwards at most one completion per
     * second. lastTime starts at 0, so the first completion always passes.
     */
    private class MyCompletionListener implements MediaPlayer.OnCompletionListener {
        private WeakReference<CCVideoDetailActivity> activityWeakReference;

        //上一次完成的时间，用于过滤频繁的完成回调
        private long lastTime;

        MyCompletionListener(CCVideoDetailActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion(MediaPlayer arg0) {
            CCVideoDetailActivity activity = activityWeakReference.get();
            if (activity != null) {
                if (player != null) {
                    playTime = player.getCurrentPosition() / 1000;
                }
                // For example, completions at t and t+400 ms deliver only the first; one at
                // t+1,200 ms is delivered.
                if ((System.currentTimeMillis() - lastTime) > 1000) {
                    lastTime = System.currentTimeMillis();
                    activity.onCompletion();
                }
            }
        }

    }

    /**
     * 设置计时回调
     **/
    public void timeHandlerStart() {
        // Installs the TimeHandler singleton's callbacks and starts it; onPause and onResume stop
        // and restart it. The periodic save runs only after playVideo, while the server has not
        // marked the video finished, and outside the completion flow.
        TimeHandler.getInstance().setTimeHandlerInterface(new TimeHandler.TimeHandlerInterface() {
            @Override
            public void onSavePlayTime() {
                if (isIdVerify && dcInfo.getIsOver() == 0 && !onComplete) {
                    saveVideoRecord(null);
                }
            }

            @Override
            public long getVideoCurrentTime() {
                return player.getCurrentPosition();
            }

            @Override
            public long getVideoDuration() {
                return player.getDuration();
            }

            @Override
            public boolean getVideoIsOver() {
                return dcInfo.getIsOver() == 1;
            }

        });
        TimeHandler.getInstance().startTime();
    }


    /**
     * 暂停视频播放
     */
    public void onClickPause() {
        // Keeps the position in milliseconds for onResume, shows the center play icon and stops
        // the floating timer when one is running.
        if (player != null) {
            playPosition = player.getCurrentPosition();
            player.pause();
            controller.showCenter(true);
            //停止计时
            if (FloatTimerBean.totalTime > 0) {
                FloatTimerBean.isTiming = false;
            }
        }
    }

    /**
     * 播放视频
     */
    public void onClickPlay() {
        // Starts only when the player is prepared and isShow is true; otherwise the call does
        // nothing. The floating timer resumes only when its total is positive.
        if (player != null && isPrepared && isShow) {
            LogUtil.getInstance().i("CC视频播放", "player.start()");
            player.start();
            controller.showCenter(false);
            //开始计时
            if (FloatTimerBean.totalTime > 0)
                FloatTimerBean.isTiming = true;
        }
    }

    /**
     * @param current 设置播放进度
     */
    @Override
    public void seekTo(long current) {
        // The long position is narrowed to int, the type the player's seekTo takes.
        player.seekTo((int) current);

    }

    /**
     * 获取总时长
     *
     * @return
     */
    @Override
    public long getDuration() {
        return player.getDuration();
    }

    /**
     * 获取当前播放时长
     *
     * @return
     */
    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }


    /**
     * 获取当前播放状态
     *
     * @return
     */
    @Override
    public boolean isPlaying() {
        LogUtil.getInstance().i("TAG", "isPlaying--" + player.isPlaying());
        return player.isPlaying();
    }

    @Override
    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * 保存视频播放记录
     */
    public void saveVideoRecord(final String image) {
        // Posts progress only for a logged-in user while EB_HttpSaveVideoRecord is true, reading
        // videoId and playTime when the request is built. A successful response with playTime 0
        // and a face-check image hides the verify prompt and plays currentVideoId. A failure or
        // error clears onComplete.
        if (!TextUtils.isEmpty(userID) && EB_HttpSaveVideoRecord) {
            if (DriverApplication.isBigCarStudent) {
                Map<String, String> params = new HashMap<>();
                if (image != null)
                    params.put("image", image);
                params.put("video_id", videoId);
                params.put("play_time", playTime + "");
                params.put("video_play_platform", BaseActivity.VIDEO_PLAY_PLATFORM);
                HttpUtils.post(HttpUrl.getInstance().XUN_MEI_VIDEO_SAVE, "保存视频播放记录", params, new HttpCallBack() {
                    @Override
                    public void onError(Exception e) {
                        onComplete = false;
                    }

                    @Override
                    public void onResponse(JSONObject obj) throws JSONException, ParseException {
                        if (obj.optInt("code") == 200) {
                            //没有保存过就播放
                            if (playTime == 0 && image != null) {
                                // Only the big-car branch sends the image, so only this branch can
                                // unlock playback after a face check.
                                controller.hideIdVerify();
                                playVideo(currentVideoId);//保存成功——播放视频
                            }
                            String userID = SharedPreferencesUtils.get("userID", "");
                            if (onComplete && !TextUtils.isEmpty(userID)) {
                                onComplete = false;
                                playPosition = 0;
                                FloatTimerBean.isTiming = false;
                                // The request is matched by id: with list [A, B, C] and videoId B,
                                // it loads C; with C, nothing more loads. The userID in this
                                // callback is read from SharedPreferences and shadows the field.
                                for (int i = 0; i < allVideoList.size(); i++) {
                                    if (videoId.equals(allVideoList.get(i).videoID)) {
                                        if ((i + 1) < allVideoList.size()) {
                                            videoId = allVideoList.get(i + 1).videoID;
                                            //播放下一个视频
                                            playPosition = 0;
                                            loadData();
                                        }
                                        break;
                                    }
                                }
                            }
                        } else {
                            onComplete = false;
                        }
                    }
                });
            } else {
                // Same endpoint contract without an image parameter; a successful save after
                // completion advances through allVideoList the same way.
                Map<String, String> params = new HashMap<>();
                params.put("video_id", videoId);
                params.put("play_time", playTime + "");
                params.put("video_play_platform", BaseActivity.VIDEO_PLAY_PLATFORM);
                HttpUtils.post(HttpUrl.getInstance().SAVE_VIDEO_RECORD, "保存视频播放记录", params, new HttpCallBack() {
                    @Override
                    public void onError(Exception e) {
                        onComplete = false;
                    }

                    @Override
                    public void onResponse(JSONObject obj) throws JSONException, ParseException {
                        if (obj.optInt("code") == 200) {
                            String userID = SharedPreferencesUtils.get("userID", "");
                            if (onComplete && !TextUtils.isEmpty(userID)) {
                                onComplete = false;
                                playPosition = 0;
                                FloatTimerBean.isTiming = false;
                                for (int i = 0; i < allVideoList.size(); i++) {
                                    if (videoId.equals(allVideoList.get(i).videoID)) {
                                        if ((i + 1) < allVideoList.size()) {
                                            videoId = allVideoList.get(i + 1).videoID;
                                            //播放下一个视频
                                            playPosition = 0;
                                            loadData();
                                        }
                                        break;
                                    }
                                }
                            }
                        } else {
                            onComplete = false;
                        }
                    }
                });
            }
        }
    }

    /**
     * 签退
     */
    public void showFakeSignOutDialog() {
        // Cannot be cancelled by back or an outside touch. The close icon and left button only
        // dismiss it. The right button sets isFakeSignOut before the photo check, so
        // onActivityResult finishes instead of saving.
        final CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTipTitle("温馨提示");
        customDialog.showIVCloseDialog();
        customDialog.setIV_close_dialog_Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setTipContent("您可以现在签退，也可以待看完整个视频再签退，我们都会自动为您保存观看记录，并累计学时。");
        customDialog.setRightBtn("去签退");
        customDialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFakeSignOut = true;
                customDialog.dismiss();
                toPhoto();
            }
        });
        customDialog.show();
    }

    /**
     * Built once and reused. It is shown only when not already visible, so repeated calls from
     * netHandler and EB_PlayVideo do not stack. Cancel pauses, while continue calls onClickPlay,
     * which still needs isPrepared and isShow.
     */
    public void showFlowRateDialog() {
        if (flowNetDialog == null) {
            flowNetDialog = new CustomDialog(CCVideoDetailActivity.this);
            flowNetDialog.setTipTitle("小乔提醒");
            flowNetDialog.setTipContent("正在使用手机流量，是否继续播放？");
            flowNetDialog.setCanceledOnTouchOutside(false);
            flowNetDialog.setCancelable(false);
            flowNetDialog.setLeftBtn("取消");
            flowNetDialog.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickPause();
                    flowNetDialog.dismiss();
                }
            });
            flowNetDialog.setRightBtn("继续播放");
            flowNetDialog.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickPlay();
                    flowNetDialog.dismiss();
                }
            });
        }
        if (!flowNetDialog.isShowing())
            flowNetDialog.show();
    }

    @Override
    public boolean isIdVerify() {
        return isIdVerify;
    }

    /**
     * Stops and releases the player, then nulls it so the null-checked methods skip it. It also
     * releases the controller, stops the floating timer and dismisses the dialog, so that no
     * window stays attached after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        controller.release();

        //停止计时
        if (FloatTimerBean.totalTime > 0) {
            FloatTimerBean.isTiming = false;
        }
        if (flowNetDialog != null && flowNetDialog.isShowing()) {
            flowNetDialog.dismiss();
        }

        super.onDestroy();
    }

    /**
     * Runs on the main thread, since exitFullScreen changes views and the window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_CloseFullScreen eb) {
        exitFullScreen();
    }

    /**
     * POSTING mode runs on whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EB_HttpSaveVideoRecord boo) {
        EB_HttpSaveVideoRecord = boo.isHttpSaveVideoRecord();
    }

    /**
     * 网络改变
     *
     * @param eb
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EB_PlayVideo eb) {
        // POSTING mode, so this runs on the poster's thread. A play request calls onClickPlay.
        // Otherwise the last stored playTime, which this handler does not refresh, is saved before
        // pausing. The data dialog is shown when the event asks for it.
        NetWork_Fail = eb.isNetWork_Fail();
        if (eb.isToplay()) {
            onClickPlay();
        } else {
            saveVideoRecord(null);
            onClickPause();
        }

        if (eb.isShowFlowRateDialog()) {
            showFlowRateDialog();
        }
    }

    /**
     * The DRM server starts before init, so initPlayer can read its port. videoId is read before
     * init because init's loadData sends it. The timer callbacks are installed before the player
     * exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        application = (DriverApplication) getApplication();
        application.startDRMServer();
        setContentView(R.layout.activity_dc_video_detail);
        super.onCreate(savedInstanceState);
        videoId = getIntent().getStringExtra("video_id");
        timeHandlerStart();
        init();
    }


    /**
     * Back consumes the key. In fullscreen it only leaves fullscreen; otherwise it pauses and
     * closes. Other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (isFullScreen) {
                exitFullScreen();
            } else {
                onClickPause();
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Stops the timer, marks the controller hidden and pauses if playing. It then saves the
     * current seconds unless they are 0, an ad is showing or a completion save is pending. The
     * completion check keeps this save from replacing the playTime of totalTime set by
     * onCompletion.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TimeHandler.getInstance().stopTime();
        controller.setIsShow(false);
        if (player != null) {
            if (player.isPlaying()) {
                playPosition = player.getCurrentPosition();
                //暂停视频
                onClickPause();
            }
            playTime = player.getCurrentPosition() / 1000;
            if (playTime != 0 && !controller.isAdVideo() && !onComplete) {
                saveVideoRecord(null);
            }
        }
    }

    /**
     * 停止Activity时暂停播放
     */
    @Override
    protected void onStop() {
        // Pauses through savePlayerState, which skips onClickPause, so playPosition and the timer
        // flag stay as onPause left them.
        super.onStop();
        //记录现场
        savePlayerState();

    }


    /**
     * Restarts the timer and does nothing more until the player is prepared. If no frame has
     * rendered yet, the ad or video is reloaded from scratch. Otherwise, with a saved position and
     * the DriverApplication.isShowPauseDialogDismiss flag set, content seeks back and playback
     * resumes. With no saved position, playback stays paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TimeHandler.getInstance().startTime();
        controller.setIsShow(true);
        if (NetWork_Fail) {
            AbToastUtil.showToast(context, "连接服务器失败，请稍后重试");
        } else {
            if (isPrepared) {
                if (!isInfo && currentVideoId != null && !player.isPlaying()) {
                    if (controller.isAdVideo()) {
                        playVideoAd();
                    } else
                        playVideo(currentVideoId);
                } else if (playPosition > 0) {
                    if (player != null) {
                        if (DriverApplication.isShowPauseDialogDismiss) {
                            if (!controller.isAdVideo()) {
                                player.seekTo(playPosition);
                            }
                            onClickPlay();
                        }
                    }
                } else {
                    onClickPause();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only FOR_FACE_CHECK with an imgPath extra counts as a successful face check.
        if (resultCode == RESULT_OK) {
            if (requestCode == FOR_FACE_CHECK) {
                if (data != null) {
                    String imgStr = data.getStringExtra("imgPath");
                    if (imgStr != null) {
                        AbToastUtil.showToast(context, "人脸识别成功");
                        // A sign-out result closes the screen; otherwise the image path goes to
                        // saveVideoRecord, whose success can start playback.
                        if (!isFakeSignOut) {
                            saveVideoRecord(imgStr);
                        } else {
                            finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * 保存播放状态：正在播放则暂停
     */
    private void savePlayerState() {
        // Pauses directly without recording position or changing the timer flag.
        if (player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * The floating timer pauses while the buffering spinner shows and resumes when it hides, but
     * only when its total is positive. controller is null during the start of init, so only the
     * timer is touched then.
     */
    public void setProgressBarVisible(boolean visible) {
        if (controller != null)
            controller.showProgressBar(visible);
        if (visible && FloatTimerBean.totalTime > 0) {
            FloatTimerBean.isTiming = false;
        } else if (FloatTimerBean.totalTime > 0) {
            FloatTimerBean.isTiming = true;
        }
    }

    /**
     * Toasts may be requested from player callbacks, so dismissing the loading dialog and showing
     * the toast are posted to the UI thread.
     */
    private void showUiThreadToast(final String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                AbToastUtil.showToast(context, str);
            }
        });
    }

    /**
     * Retry handler for the no-network view: it hides all status layouts and requests the detail
     * again.
     */
    public class CustomOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            multiple_status_view.hintAllLayout();
            loadData();
        }
    }

}

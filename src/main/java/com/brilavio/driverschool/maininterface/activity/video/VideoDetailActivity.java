/*
 * Runs the video detail screen: it fetches one video's details and its sibling list from the
 * server, plays the video in an AliPlayer bound to a SurfaceView, and reports watch progress back
 * to the server. loadVideoData posts the request, and refreshView feeds the returned STS
 * credentials to the player and calls prepare; the player listeners then drive the rest (seek to
 * the resume point, buffering spinner, errors, completion). currentPosition comes only from the
 * info listener and playerState from the state listener, and both are read by pause, save and
 * resume. Play and pause also switch the shared FloatTimerBean.isTiming flag, and saving a
 * finished video's record can load the next video in the list.
 */
package com.brilavio.driverschool.maininterface.activity.video;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.base.FloatTimerBean;
import com.brilavio.driverschool.bean.EB_CloseFullScreen;
import com.brilavio.driverschool.bean.EB_HttpSaveVideoRecord;
import com.brilavio.driverschool.bean.EB_PlayVideo;
import com.brilavio.driverschool.bean.VideoItemBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.adapter.VideoDetailsAdapter;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.NetUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.MultipleStatusView;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.CustomDialog;
import com.brilavio.driverschool.view.dialog.SelectListDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the controller's MediaControl callbacks, so MyController asks this activity for
 * duration and position and sends play, seek, full-screen, collect and track-selection actions
 * back to it.
 */
public class VideoDetailActivity extends BaseFloatViewActivity implements MediaControllerInterface.MediaControl{

    @BindView(R.id.ll_content)
    LinearLayout ll_content;


    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;

    /**
     * Switched by an EventBus event; while false, saveVideoRecord sends nothing.
     */
    public boolean EB_HttpSaveVideoRecord = true;
    /**
     * Starts as the intent extra and is then replaced by the server's videoID in refreshView;
     * saving, collecting and reloading all use this value.
     */
    private String video_id;
    private VideoDetailsAdapter adapter;
    private List<VideoItemBean> allVideoList = new ArrayList<>();

    private boolean isCollected = false;
    /**
     * Non-zero when collected, and then holds the collect id that toCancelCollect sends.
     */
    private int isCollect;

    /**
     * Set to 1 once the video is finished; 1 enables the seek bar and lets toPlay start playback
     * even when the floating timer is not running.
     */
    private int isOver = 0;
    private int playPosition = 0;                  //播放的位置
    private String play_time = "0";                //上传的播放进度，单位秒
    private String videoTime = "0";                  //视频时间长度
    /**
     * Copied from EB_PlayVideo events; while true, list clicks and onResume only show a toast.
     */
    private boolean NetWork_Fail = false;

    /**
     * Comes from the server response and decides whether tapping another list item may switch
     * videos.
     */
    private boolean isWatchMore;                                //是否重复观看
    private AliPlayer aliyunVodPlayer;
    private SurfaceView surfaceView;

    private MyController controller;

    private int ControllerHeight;//播放器高度
    private int ControllerWidth;//播放器宽度
    /**
     * Height of the player area, measured once in the first layout pass and restored by
     * exitFullScreen.
     */
    private int sv_height;
    /**
     * Static, so the flag is shared by every instance of this activity.
     */
    public static boolean isFullScreen = false;

    private FrameLayout fl_videoview_parent;

    private CustomDialog flowNetdialog;
    /**
     * Built in the instance initializer below and started at most once, on the first prepare that
     * happens while the screen is shown.
     */
    private Thread NetThread;
    private boolean netThreadFrist = true;
    /**
     * Set on completion and consumed either by the save callback (auto-advance) or by toPlay
     * (reload the same video).
     */
    private boolean onComplete = false; //播放完成
    /**
     * Resume point in seconds, taken from the server or from urlExpiredPosition after a reload;
     * onPrepared seeks to it.
     */
    private int playTimeSecond;
    private String selectTrack;
    private ListView lv_video_list;
    /**
     * Parallel lists: tracks.get(i) is the label shown for player track index trackIndexes.get(i).
     */
    private ArrayList<String> tracks = new ArrayList<>();
    private ArrayList<Integer> trackIndexes = new ArrayList<>();

    /**
     * Milliseconds, written only by MyOnInfoListener while isShow is true and reset to 0 for each
     * new video.
     */
    private long currentPosition;

    /**
     * Mirrors the player's state listener, but onClickPlay and onClickPause also write it directly
     * so isPlaying changes at once.
     */
    private int playerState;

    /**
     * Position saved when the play URL expired; onPrepared resumes from it. reloadTried allows one
     * reload until a prepare succeeds.
     */
    private long urlExpiredPosition = 0;
    private boolean reloadTried = false;
    private VidSts vidSts;
    private String videoTitle = "视频详情";
    private TitleView titleview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_detail);
        super.onCreate(savedInstanceState);
        // The id may be null if the extra is missing; it is sent to the server unchanged.
        video_id = getIntent().getStringExtra("video_id");
        init();
    }


    private void init() {
        // controller is still null at this point, so this only pauses the floating timer when one
        // is configured.
        setProgressBarVisible(true);
        titleview = findViewById(R.id.titleview);
        titleview.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
        titleview.showCenterLayout(0, videoTitle,null);
        titleview.showRightLayout(true, R.mipmap.video_detail_collected, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCollectVideo();
            }
        });

        lv_video_list = findViewById(R.id.lv_video_list);
        fl_videoview_parent = findViewById(R.id.fl_videoview_parent);
        surfaceView = findViewById(R.id.surfaceView);
        // The player is created before the controller and the surface callback so both find it
        // non-null.
        initVodPlayer();
        controller = new MyController(this);
        // 设置播放触摸事件
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.actionToControllerOnTouch();
                controller.show();
            }
        });
        // The player draws only after setDisplay receives a live holder; size changes just trigger
        // a redraw.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    if (aliyunVodPlayer != null) {
                        aliyunVodPlayer.setDisplay(holder);
                        aliyunVodPlayer.redraw();
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    if (aliyunVodPlayer != null) {
                        aliyunVodPlayer.redraw();
                    }
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {}
            });


        // One-shot listener that removes itself and pins the measured height as an explicit height
        // so exitFullScreen can restore it. The controller gets its control and anchor only here,
        // after the first layout pass.
        fl_videoview_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fl_videoview_parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                sv_height = fl_videoview_parent.getHeight();
                ControllerWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                ControllerHeight = sv_height;
                fl_videoview_parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sv_height)); // 设置播放器高度根据屏幕调整
                surfaceView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sv_height));
                LogUtil.getInstance().i("TAG","计算高度回调监听");
                controller.setControl(VideoDetailActivity.this);
                controller.setAnchorView(fl_videoview_parent);
            }
        });

        adapter = new VideoDetailsAdapter(this);
        lv_video_list.setAdapter(adapter);
        lv_video_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (NetWork_Fail){
                    AbToastUtil.showToast(context, "连接服务器失败，请稍后重试");
                    return;
                }
                // Debounce, so a double tap cannot start two loads.
                if (Tool.getInstance().isFastClick()) {
                    return;
                }
                // Before switching, the current video's progress is saved in whole seconds, so
                // 125900 ms becomes "125", once some position has been reported. playPosition is
                // reset so the new video starts from its own server progress.
                if (!TextUtils.isEmpty(userID) && isWatchMore) {//解锁
                    if (currentPosition > 0) {
                        play_time = String.valueOf(currentPosition/1000);
                        saveVideoRecord();
                    }
                    playPosition = 0;
                    loadVideoData(allVideoList.get(position).getVideoID());
                    // The floating timer stays paused while the next video loads.
                    if (FloatTimerBean.totalTime > 0) {
                        FloatTimerBean.isTiming = false;
                    }
                } else {//被锁定
                    if (DriverApplication.CC_VIDEO) {
                        AbToastUtil.showToast(VideoDetailActivity.this.context, "请按顺序观看");//没有登陆也提示 请按顺序观看
                    } else {
                        if (TextUtils.isEmpty(userID)) {
                            toLogin();
                        } else {             //登陆了
                            AbToastUtil.showToast(VideoDetailActivity.this.context, "请按顺序观看");
                        }
                    }
                }
            }
        });
        loadVideoData(video_id);
    }


    /**
     * Collects only VOD tracks and maps their definition codes to display labels, using the raw
     * code when it is unknown. Example: LD at index 0 and HD at index 2 give tracks ["标清","超清"]
     * and trackIndexes [0,2], so picking position 1 selects track 2.
     */
    private void initTrack() {
        tracks.clear();
        trackIndexes.clear();
        List<TrackInfo> trackInfos = aliyunVodPlayer.getMediaInfo().getTrackInfos();
        // 清晰度转换为显示名称
        for (TrackInfo trackInfo : trackInfos) {
            if (trackInfo.getType() == TrackInfo.Type.TYPE_VOD) {
                trackIndexes.add(trackInfo.getIndex());
                switch (trackInfo.getVodDefinition()) {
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
                    case "FD":
                        tracks.add("流畅");
                        break;
                    default:
                        tracks.add(trackInfo.getVodDefinition());
                        break;
                }
            }
        }
        // With zero or one quality, the controller is not told about tracks and selectTrack keeps
        // its old value.
        if (tracks.size() > 1){
            selectTrack = tracks.get(0);
            controller.showTrack(selectTrack);
        }
    }


    /**
     * Showing the spinner pauses the floating timer and hiding it resumes the timer, but only when
     * a total time is set; the controller is updated only if it exists.
     */
    public void setProgressBarVisible(boolean b) {
        if (controller != null) {
            controller.showProgressBar(b);
        }
        if (b && FloatTimerBean.totalTime > 0) {
            FloatTimerBean.isTiming = false;
        } else if (FloatTimerBean.totalTime > 0) {
            FloatTimerBean.isTiming = true;
        }
    }

    /**
     * @param videoId 视频ID
     */
    private void loadVideoData(String videoId) {
        setProgressBarVisible(true);
        // isOver is cleared before the request so toPlay cannot treat the old video as finished
        // while the new one loads.
        isOver = 0;
        Map<String, String> params = new HashMap<>();
        params.put("subject_type", subjectType);
        params.put("video_id", videoId);
        HttpUtils.post(HttpUrl.getInstance().VIDEO_DETAIL_ALI, "视频播放详情",params, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                // A failed request hides the content and shows the no-network view, whose retry
                // calls loadVideoData with the current video_id.
                dismissLoadingDialog();
                if (ll_content != null) {
                    ll_content.setVisibility(View.GONE);
                }
                if (multiple_status_view != null) {
                    multiple_status_view.setOnRetryClickListener(new VideoDetailActivity.CustomOnClickListener());
                    multiple_status_view.showNoNetwork();
                }
            }

            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                dismissLoadingDialog();
                if (ll_content != null) {
                    ll_content.setVisibility(View.VISIBLE);
                }
                // Code 200 with a data object refreshes the screen. Code 200 without data shows a
                // generic toast, and any other code shows the server's message.
                if (200 == json.optInt("code")) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        refreshView(data);
                    } else {
                        AbToastUtil.showToast(context, "获取数据失败");
                    }
                } else {
                    AbToastUtil.showToast(context, json.optString("message"));
                }

            }
        });
    }
    /**
     * After prepare: if a reload followed an expired URL, the resume point becomes the saved
     * position (95400 ms gives 95 s, then a seek to 95000). When isShow is false it only records
     * playPosition for onResume. Otherwise it seeks now, starts if the timer is running, starts
     * the network check once and builds the track list.
     */
    private class MyPrepareListener implements IPlayer.OnPreparedListener {

        @Override
        public void onPrepared() {
            setProgressBarVisible(false);
            if (urlExpiredPosition > 0){
                playTimeSecond = (int) (urlExpiredPosition / 1000);
            }
            // Clearing both after a successful prepare gives a later expiry its own fresh retry.
            urlExpiredPosition = 0;
            reloadTried = false;
            if (!isShow) {
                playPosition = playTimeSecond * 1000;
            } else {
                aliyunVodPlayer.seekTo(playTimeSecond * 1000);
                if (FloatTimerBean.isTiming) {
                    onClickPlay();
                }
                //只能获取链接后调用一次
                if (netThreadFrist) {
                    NetThread.start();         //检测网络连接状况
                    netThreadFrist = false;
                }
                initTrack();
            }
        }

    }

    /**
     * Applies a detail response. It resets per-video state, stops the player, loads new VidSts
     * credentials and calls prepare, then updates the controller, title bar and list. The player
     * reports readiness through MyPrepareListener, which reads playTimeSecond, so the adjustment
     * made after prepare here still counts.
     */
    private void refreshView(JSONObject data) {
        isWatchMore = data.optBoolean("isWatchMore");
        JSONObject videoInfo = data.optJSONObject("videoInfo");
        if (videoInfo != null) {
            video_id = videoInfo.optString("videoID");                               //视频ID
            // Cleared so the previous video's position is never saved under the new id.
            currentPosition = 0;
            isOver = videoInfo.optInt("isOver",0);                                   //isOver 0 未播放完成，1播放完成
            videoTime = videoInfo.optString("videoTime");                            //视频总时长
            playTimeSecond =  videoInfo.optInt("playTimeSecond",0);
            playPosition =playTimeSecond*1000;                              //播放时间
            isCollected = videoInfo.optInt("isCollect") == 0 ? false : true;         //是否收藏
            isCollect = videoInfo.optInt("isCollect");                               //不为0 收藏的id
            String videoTitle = videoInfo.optString("videoTitle");
            this.videoTitle = videoTitle;                                            //视频名称
            controller.showCenter(true);
            aliyunVodPlayer.stop();
            String aliyunVideoID = videoInfo.optString("aliyunVideoID");
            String accessKeyId = videoInfo.optString("accessKeyId");
            String accessKeySecret = videoInfo.optString("accessKeySecret");
            String securityToken = videoInfo.optString("securityToken");
            vidSts = new VidSts();
            vidSts.setVid(aliyunVideoID); // 视频id
            vidSts.setAccessKeyId(accessKeyId);
            vidSts.setAccessKeySecret(accessKeySecret);
            vidSts.setSecurityToken(securityToken);
            aliyunVodPlayer.setDataSource(vidSts);
            aliyunVodPlayer.prepare();

            // A finished video whose saved point falls in its last 6 s restarts from 0. With
            // videoTime "300", 297 ≥ 294 gives 0, while 200 is kept. playPosition was already set
            // from the unadjusted value.
            if (isOver == 1){
                //已经播放完成
                int videoTimeSecond = Integer.parseInt(videoTime);
                if (playTimeSecond >= videoTimeSecond - 6){
                    playTimeSecond = 0;
                }
            }
            controller.setCollected(isCollected);
            // Titles longer than 12 characters are cut to their first 12.
            controller.setVideoTitle(videoTitle.length() > 12 ? videoTitle.substring(0,12):videoTitle);
            // Only finished videos can be scrubbed.
            controller.setSeekBarEnabled(isOver != 0);
            titleview.setRight_iv(isCollected ? R.mipmap.video_detail_collect : R.mipmap.video_detail_collected);
            titleview.setCenter_tv(videoTitle.length() > 12 ? videoTitle.substring(0,12):videoTitle);
        }

        // The list is replaced only when the array is non-empty and parses to a non-empty list;
        // otherwise the previous list stays.
        JSONArray jsonArray = data.optJSONArray("videoList");
        if (jsonArray != null && jsonArray.length() > 0) {
            List<VideoItemBean> list = AbJsonUtil.fromJson(jsonArray.toString(), new TypeToken<List<VideoItemBean>>() {
            });
            if (list != null && list.size() > 0) {
                allVideoList.clear();
                allVideoList.addAll(list);
            }
        }

        // The adapter receives the current id so it can mark the playing item.
        adapter.setVideo_id(video_id);
        adapter.setList(allVideoList);
        adapter.notifyDataSetChanged();

    }

    /**
     * 正在播放时暂停播放器*
     */
    private void savePlayerState() {
        // Called from onStop; playerState is left to the state listener here.
        if (playerState == IPlayer.started){ // 播放中
            aliyunVodPlayer.pause();
        }
    }

    /**
     * 取消收藏
     *
     * @param collectID
     */
    private void toCancelCollect(String collectID) {
        // On success the icon, controller and flag switch to uncollected; isCollect keeps the old
        // id until the next collect overwrites it. Errors are ignored.
        Map<String, String> params = new HashMap<>();
        params.put("collectID", collectID);
        HttpUtils.post(HttpUrl.getInstance().CANCELCOLLECT, "取消收藏", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                int code = json.optInt("code");
                if (code == 200) {
                    AbToastUtil.showToast(VideoDetailActivity.this.context, "取消收藏成功");
                    titleview.setRight_iv(R.mipmap.video_detail_collected);
                    controller.setCollected(false);
                    isCollected = false;
                } else {
                    AbToastUtil.showToast(VideoDetailActivity.this.context, json.optString("message"));
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 收藏
     *
     * @param subID
     */
    private void toCollect(String subID) {
        // Type "2" with the video id as subID; the returned collectID is kept in isCollect so it
        // can be cancelled later.
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("subID", subID);
        HttpUtils.post(HttpUrl.getInstance().CREATCOLLECT, "添加收藏", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) throws JSONException, ParseException {
                int code = json.optInt("code");
                if (code == 200) {
                    AbToastUtil.showToast(VideoDetailActivity.this.context, "收藏成功");
                    titleview.setRight_iv(R.mipmap.video_detail_collect);
                    controller.setCollected(true);
                    isCollected = true;
                    JSONObject data = json.optJSONObject("data");
                    isCollect = Integer.parseInt(data.optString("collectID"));
                } else {
                    AbToastUtil.showToast(VideoDetailActivity.this.context, json.optString("message"));
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (aliyunVodPlayer != null) {
            if (playerState == IPlayer.started){ // 播放中
                playPosition = (int)currentPosition;
                onClickPause();
            }else if (currentPosition == 0 && playTimeSecond > 0){
                playPosition = playTimeSecond * 1000;
            }
            if (currentPosition > 0) {
                play_time = String.valueOf(currentPosition / 1000);
                saveVideoRecord();
            }
        }
    }




    @Override
    protected void onResume() {
        super.onResume();
        if (NetWork_Fail){
            AbToastUtil.showToast(context, "连接服务器失败，请稍后重试");
            return;
        }
        if (aliyunVodPlayer != null && DriverApplication.isShowPauseDialogDismiss) {        //保证弹窗退下去之后
            aliyunVodPlayer.seekTo(playPosition);
            if (FloatTimerBean.isTiming) {
                onClickPlay();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        savePlayerState();
    }

    @Override
    protected void onDestroy() {
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
        controller.release();
        if (FloatTimerBean.totalTime > 0) {
            FloatTimerBean.isTiming = false;
        }
        if (flowNetdialog != null && flowNetdialog.isShowing()) {
            flowNetdialog.dismiss();
        }
        super.onDestroy();
    }



    /**
     * 开关全屏
     */
    @Override
    public void actionForFullScreen() {
        if(isFullScreen){
            exitFullScreen();
        }else{
            toFullScreen();
        }
    }
    /**
     * 设置全屏
     */
    public void toFullScreen() {
        isFullScreen = true;
        ControllerHeight = -1;
        fl_videoview_parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)); // 设置播放器高度根据屏幕调整
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setRequestedOrientation(0);//强制横屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        titleview.setVisibility(View.GONE);
        controller.To_change_screen(-1, ControllerHeight);

        controller.hideAll();
        FloatTimerBean.toShow = false;
        getDraggerKeepingToShow().refresh();
    }
    /**
     * 退出全屏
     */
    public void exitFullScreen() {
        isFullScreen = false;
        ControllerHeight = sv_height;
        fl_videoview_parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sv_height)); // 设置播放器高度根据屏幕调整
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sv_height));

        setRequestedOrientation(1);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        titleview.setVisibility(View.VISIBLE);
        controller.To_change_screen(-1, ControllerHeight);

        controller.hideAll();
        FloatTimerBean.toShow = true;
        getDraggerKeepingToShow().refresh();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EB_HttpSaveVideoRecord event) {
        EB_HttpSaveVideoRecord = event.isHttpSaveVideoRecord();
    }


    /**
     * Sends the progress only for a logged-in user while saving is enabled. After a successful
     * save that follows completion, it finds the current video in the list and loads the next one.
     * With [A,B,C] and B current it loads C; with C current, index 3 is not below 3, so onComplete
     * is set back to true and toPlay reloads C instead. A non-200 reply clears onComplete.
     */
    public void saveVideoRecord() {
        if (!TextUtils.isEmpty(userID) && EB_HttpSaveVideoRecord) {
            Map<String, String> params = new HashMap<>();
            params.put("video_id", video_id);
            params.put("play_time", play_time);
            params.put("video_play_platform", BaseActivity.VIDEO_PLAY_PLATFORM);
            HttpUtils.post(HttpUrl.getInstance().SAVE_VIDEO_RECORD, "保存视频播放记录", params, new HttpCallBack() {
                @Override
                public void onResponse(JSONObject json) throws JSONException, ParseException {
                    if (200 == json.optInt("code")) {
                        String userId = SharedPreferencesUtils.get("userID", "");
                        if (onComplete && !TextUtils.isEmpty(userId)) {
                            onComplete = false;
                            playPosition = 0;
                            FloatTimerBean.isTiming = false;
                            for (int i = 0; i < allVideoList.size(); i++) {
                                if (video_id.equals(allVideoList.get(i).getVideoID())) {
                                    int index = i + 1;
                                    if (index < allVideoList.size()) {
                                        playPosition = 0;
                                        showLoadingDialog();
                                        loadVideoData(allVideoList.get(index).getVideoID());
                                        return;
                                    } else {
                                        onComplete = true;
                                        return;
                                    }
                                }
                            }
                        }
                    } else {
                        onComplete = false;
                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
    }

    @Override
    public void toCollectVideo() {
        if (TextUtils.isEmpty(userID)) {
            AbToastUtil.showToast(context, "您还未登录，无法进行收藏");
            return;
        }
        if (isCollected) {
            toCancelCollect(isCollect + "");
        } else {
            toCollect(video_id);
        }
    }

    /**
     * 播放地址失效后重新获取并续播*
     */
    private void onUrlTimeExpired() {
        // A second failure before any prepare succeeds only shows a toast. The first failure
        // remembers the position and fetches fresh credentials through loadVideoData.
        if (reloadTried) {
            AbToastUtil.showToast(context, "播放异常，请刷新页面后重试~");
            return;
        }
        reloadTried = true;
        urlExpiredPosition = currentPosition;
        aliyunVodPlayer.stop();
        loadVideoData(video_id);
    }

    /**
     * Credential, request and parameter errors are all treated like expired credentials: fetch the
     * video again once (until a prepare succeeds) and resume from the current position. A loading
     * timeout only shows a toast. Any other code is reported through Tool.postCatchException.
     */
    private class MyErrorListener implements IPlayer.OnErrorListener {

        @Override
        public void onError(ErrorInfo errorInfo) {
            if (aliyunVodPlayer != null){
                // The player is stopped first, whatever the error.
                aliyunVodPlayer.stop();
            }
            if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                AbToastUtil.showToast(context, "网络异常，请检查网络后刷新重试~");
                LogUtil.getInstance().i("TAG","网络异常");
            }else if(errorInfo.getCode() == ErrorCode.ERROR_SERVER_MPS_SIGNATURE_CHECK_EXPIREDTIME_FAILED){
                onUrlTimeExpired();
            }else if(errorInfo.getCode() == ErrorCode.ERROR_SERVER_POP_INVALID_PARAMETER){
                onUrlTimeExpired();
            } else if (errorInfo.getCode() == ErrorCode.ERROR_REQUEST_FAIL
                    || errorInfo.getCode() == ErrorCode.ERROR_SERVER_NO_RESPONSE
                    || errorInfo.getCode() == ErrorCode.ERROR_PLAYAUTH_WRONG
                    || errorInfo.getCode() == ErrorCode.ERROR_SERVER_WRONG_JSON) {
                onUrlTimeExpired();
            } else {
                AbToastUtil.showToast(context, "播放异常，请刷新页面后重试~");
                LogUtil.getInstance().i("TAG", "unknown error !");
                Tool.postCatchException("播放异常","errorInfo.getCode() = "+errorInfo.getCode()+"；" + " errorInfo.getMsg() = "+errorInfo.getMsg());
            }
        }
    }

    private class MyCompletionListener implements IPlayer.OnCompletionListener {

        @Override
        public void onCompletion() {
            // The controller shows its completed state and full screen is left. Progress counts as
            // finished only for a logged-in user with authStatus "2": play_time becomes the full
            // length and the save then auto-advances.
            LogUtil.getInstance().i("TAG", "Play Completed !");
            controller.isCompleted();
            if(isFullScreen){
                exitFullScreen();
            }
            //播放结束时，一定要登录且实名认证通过后才进入观看记录的上传环节
            if (!TextUtils.isEmpty(userID) && "2".equals(authStatus)) {
                isOver = 1;
                play_time = videoTime;
                onComplete = true;
                saveVideoRecord();
            }
        }
    }

    /**
     * Created once and reused. It cannot be dismissed by tapping outside or by back, so the user
     * must choose pause or continue.
     */
    public void showFlowRateDialog() {
        if (flowNetdialog == null) {
            flowNetdialog = new CustomDialog(this);
            flowNetdialog.setTipTitle("小乔提醒");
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
        if (!flowNetdialog.isShowing()) {
            flowNetdialog.show();
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler netHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onClickPause();
            showFlowRateDialog();
        }
    };

    /**检测网络连接状况线程*/
    {
        // Checks the network once per start, off the main thread, and reports through netHandler
        // when NetUtil returns state 0.
        NetThread = new Thread() {
            @Override
            public void run() {
                if (NetUtil.getNetWorkState(context) == 0) {
                    netHandler.sendEmptyMessage(0);
                }
            }
        };
    }



    private void initVodPlayer() {
        // Uses the application context. The state listener is what keeps playerState current
        // between the direct writes in play and pause.
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        aliyunVodPlayer.setOnPreparedListener(new MyPrepareListener());
        aliyunVodPlayer.setOnInfoListener(new MyOnInfoListener());
        aliyunVodPlayer.setOnErrorListener(new MyErrorListener());
        aliyunVodPlayer.setOnCompletionListener(new MyCompletionListener());
        aliyunVodPlayer.setOnLoadingStatusListener(new MyLoadingListener());
        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                playerState = newState;
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return isFullScreen;
    }

    @Override
    public long getDuration() {
        return aliyunVodPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return  currentPosition;
    }

    @Override
    public void seekTo(long pos) {
        aliyunVodPlayer.seekTo((int) pos);
    }

    @Override
    public boolean isPlaying() {
        LogUtil.getInstance().i("TAG", "isPlaying--"+ (playerState == IPlayer.started));
        return playerState == IPlayer.started; // 播放中
    }

    /**
     * These controller queries return fixed answers: verification passes, nothing counts as
     * bought, and the collect button is shown; toIdVerify does nothing.
     */
    @Override
    public boolean isIdVerify() {
        return true;
    }

    @Override
    public boolean isBought() {
        return false;
    }

    @Override
    public void toIdVerify() {

    }

    @Override
    public boolean isShowCollectButton() {
        return true;
    }

    @Override
    public void selectTrack() {
        // The dialog's position indexes trackIndexes, which was built in the same order as tracks.
        SelectListDialog selectListDialog = new SelectListDialog(context, tracks, selectTrack);
        selectListDialog.show(new SelectListDialog.OnSelectListener() {
            @Override
            public void onSelect(int position, String dataSelectTrack) {
                selectTrack = dataSelectTrack;
                aliyunVodPlayer.selectTrack(trackIndexes.get(position));
                controller.setTrackText(dataSelectTrack);
            }
        });
    }

    @Override
    public void toPlay() {
        if (aliyunVodPlayer != null && playerState == IPlayer.started){ // 播放中
            onClickPause();
        }else if (aliyunVodPlayer != null){
            if (onComplete){
                //播放完成了
                loadVideoData(video_id);
                onComplete = false;
            }else if(FloatTimerBean.isTiming || isOver == 1){
                onClickPlay();
            }
        }
    }

    public void onClickPause() {

        if (aliyunVodPlayer != null) {
            // playerState is set before pausing so isPlaying turns false at once; playPosition
            // keeps the spot for onResume.
            playerState = IPlayer.paused; // 已暂停
            playPosition = (int)currentPosition;
            aliyunVodPlayer.pause();
            controller.showCenter(true);
            if (FloatTimerBean.totalTime > 0) {
                FloatTimerBean.isTiming = false;
            }
        }
    }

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_CloseFullScreen event) {
        exitFullScreen();
    }
    @SuppressLint("MissingSuperCall")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                //切换为竖屏
                if(isFullScreen){
                    exitFullScreen();
                    return true;
                }else {
                    onClickPause();
                    this.context.finish();
                }
                return true;
        }
        return false;
    }


    public void onClickPlay() {
        // Does nothing when isShow is false, so background events cannot start playback.
        if (aliyunVodPlayer != null && isShow) {
            playerState = IPlayer.started; // 播放中
            aliyunVodPlayer.start();
            controller.showCenter(false);
            if (FloatTimerBean.totalTime > 0) {
                FloatTimerBean.isTiming = true;
            }
        }
    }



    /**
     * Retry from the no-network view: clears the status layouts and requests the current video
     * again.
     */
    public class CustomOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            multiple_status_view.hintAllLayout();
            loadVideoData(video_id);
        }
    }

    /**
     * Ties the player's buffering to the spinner, which also pauses and resumes the floating
     * timer.
     */
    private class MyLoadingListener implements IPlayer.OnLoadingStatusListener {


        @Override
        public void onLoadingBegin() {
            setProgressBarVisible(true);
        }

        @Override
        public void onLoadingProgress(int i, float v) {

        }

        @Override
        public void onLoadingEnd() {
            setProgressBarVisible(false);
        }
    }

    private class MyOnInfoListener implements IPlayer.OnInfoListener {


        @Override
        public void onInfo(InfoBean infoBean) {
            // Positions are ignored while isShow is false, so currentPosition freezes in the
            // background.
            if (!isShow) {
                return;
            }
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                currentPosition = infoBean.getExtraValue();
            }
        }
    }
}

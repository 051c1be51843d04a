/*
 * Captures a portrait photo with the legacy Camera API, or takes one from the gallery, compresses
 * it and either returns the file to the caller or uploads it, choosing the endpoint and form
 * fields from the "action" extra. The surface callbacks open a front camera and start the preview.
 * The shutter, retake and upload buttons then move the screen between a shooting state and a
 * review state. A successful upload for actions 1 and 4 goes on to uploadUserInfo, which records a
 * study-time sign-in, sign-out or random photo and, on sign-out, ends in signOutAction. Timer
 * counts and the sign-in token live in static FloatTimerBean fields and SharedPreferences.
 */
package com.brilavio.driverschool.maininterface.activity.practice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.base.FloatTimerBean;
import com.brilavio.driverschool.bean.EB_BaseShowTime;
import com.brilavio.driverschool.bean.EB_ChangeSubject;
import com.brilavio.driverschool.bean.EB_ContinueTime;
import com.brilavio.driverschool.bean.EB_PauseTime;
import com.brilavio.driverschool.bean.EB_PlayVideo;
import com.brilavio.driverschool.bean.UploadPic;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpDataManage;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.mine.IssueAndOpinionActivity;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.ImageUtils;
import com.brilavio.driverschool.utils.JumpMiniUtils;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.ScreenInfo;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.dialog.CommonDialog;
import com.brilavio.driverschool.view.dialog.CustomDialog;

import java.io.File;
import java.io.FileInputStream;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as its own SurfaceHolder.Callback in initView, so the camera is opened and released
 * by surface events and onDestroy, not by onResume.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {

    private View ll_preview_tip;
    /**
     * True once surfaceCreated has opened a front camera for the current surface; it stops a
     * repeated surfaceCreated from opening another one, surfaceDestroyed clears it, and onPause
     * only detaches the callback while it is false.
     */
    private boolean hasSurface;
    /**
     * Gates the shutter: takePicture runs only while this is true. surfaceCreated starts the
     * preview without setting it, so the shutter works only after surfaceChanged, a retake or a
     * rejected sign-out sets it.
     */
    private boolean previewing;
    /**
     * From the intent's "isStart" extra; true sends signType 1 and takes the sign-in path, false
     * sends signType 2 and takes the sign-out path, and the back key posts EB_ContinueTime only
     * when it is false.
     */
    private boolean isStart = true;
    private Button takePicButton;
    private Camera camera;
    /**
     * Compressed image produced by ImageUtils from the camera bytes or the gallery file; it is the
     * file uploaded or returned as the "imgFile" extra, and it is deleted once a response arrives
     * on most paths.
     */
    private File imgFile;
    private SurfaceView surfaceView;
    private Button retakePicButton;
    private Button upLoadPicButton;
    private SurfaceHolder surfaceHolder;
    /**
     * Form fields of the last photo upload, kept in a field so the rejection report can copy them.
     */
    private Map<String,String> params;
    private RelativeLayout rl_two_button;
    private RelativeLayout rl_two_button02;
    private ImageView iv_preview;
    private TextView tv_select_image;
    private View v_camera_center;
    /**
     * When true, a successful sign-out toggles the stored subject type between 1 and 4.
     */
    private boolean isSwitching=false;
    /**
     * Reassigned per action in uploadPicture; actions other than 1, 2 and 4 keep the value it
     * already had, which starts as the sign endpoint.
     */
    private String urlForUploadPic = HttpUrl.getInstance().UPLOAD_PHOTO_TOSIGN;
    /**
     * Default 1. 0 hands the file back to the caller with no upload unless
     * DriverApplication.isMakeUpStudent is set, 1 uploads for sign-in or sign-out, 2 uploads a
     * certification image, and 4 is a random photo sent with signType 3.
     */
    private int action = 1;
    private ImageView iv_switch;

    /**
     * Request code for the gallery picker, matched again in onActivityResult.
     */
    private int PHOTO_FROM_LOCAL=11;
    /**
     * 0 after a front camera is opened, 1 after a back camera; the switch button searches for the
     * opposite facing and setStartPreview picks the focus mode from it.
     */
    private int cameraFacing=0;
    /**
     * Index of the camera in use, passed with the JPEG bytes to both ImageUtils compressions.
     */
    private int cameraId=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_camera);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Tool.getInstance().initStateBar(this, R.color.system_bar);
        action = getIntent().getIntExtra("action", 1);
        // These two lookups go through getExtras(), so the launching intent must carry a bundle; a
        // missing key reads as false.
        isStart = getIntent().getExtras().getBoolean("isStart");
        isSwitching=getIntent().getExtras().getBoolean("isSwitching");
        // The stored subject type, "1" when unset, is sent with every upload and may be flipped by
        // signOutAction.
        subjectType =  SharedPreferencesUtils.get("subjectType", "1");
        // initView leaves the screen in the shooting state; the camera itself opens later in
        // surfaceCreated.
        initView();
    }

    /**
     * Switches to the review state once a photo file is ready. Upload errors call it too, so the
     * same file can be sent again with the upload button.
     */
    private void hideShutterAndCloud() {
        // 拍照按钮不可再点击
        takePicButton.setEnabled(false);
        // 重拍与上传的按钮变为可点击
        retakePicButton.setEnabled(true);
        upLoadPicButton.setEnabled(true);
        rl_two_button.setVisibility(View.VISIBLE);
        rl_two_button02.setVisibility(View.GONE);
        iv_preview.setVisibility(View.VISIBLE);
        ll_preview_tip.setVisibility(View.GONE);
    }

    /**
     * Returns to the shooting state and drops the preview bitmap, so the next capture starts from
     * an empty image view; used at startup, on retake and after a rejected photo.
     */
    private void hideUpload_RetakeAndProgressBar() {
        dismissLoadingDialog();
        // 拍照按钮变为可点击
        takePicButton.setEnabled(true);
        // 重拍与上传的按钮不可点击
        retakePicButton.setEnabled(false);
        upLoadPicButton.setEnabled(false);

        rl_two_button.setVisibility(View.GONE);
        rl_two_button02.setVisibility(View.VISIBLE);
        iv_preview.setVisibility(View.GONE);
        iv_preview.setImageBitmap(null);

        ll_preview_tip.setVisibility(View.VISIBLE);

    }

    /**
     * 获取预览尺寸
     */
    private Camera.Size getCameraPreviewSize(Camera mCamera) {
        //获得手机支持的分辨率：width.height（如:1920*1080）
        List<Camera.Size> mSupportedPreviewSizes = mCamera.getParameters()
                .getSupportedPreviewSizes();
        // Needs surfaceHolder, which initView sets and the surface callbacks refresh.
        Rect surfaceFrame = surfaceHolder.getSurfaceFrame();
        int mSurfaceWidth = surfaceFrame.width();
        int mSurfaceHeight = surfaceFrame.height();
        // A size is skipped only when both sides are smaller than the surface. Example: surface
        // 1080x1920 with sizes 640x480 then 1920x1080 skips 640x480 and returns 1920x1080, since
        // 1920 is not below 1080. If every size is smaller, the first listed one is returned.
        for (Camera.Size size : mSupportedPreviewSizes) {
            //宽高都比surface小的分辨率跳过，否则用该分辨率
            if (size.width < mSurfaceWidth && size.height < mSurfaceHeight) {
                continue;
            }
            return size;
        }
        return mSupportedPreviewSizes.get(0);
    }

    /**
     * Detaches the preview callback before stopping and releasing, then nulls the field so every
     * later null check treats the camera as gone; a second call does nothing.
     */
    private void releaseCamera() {
        if (null != camera) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 初始化View
     */
    void initView() {
        surfaceView = findViewById(R.id.surfaceView);
        surfaceView.setFocusable(true);
        iv_preview = findViewById(R.id.iv_preview);
        tv_select_image = findViewById(R.id.tv_select_image);
        takePicButton = findViewById(R.id.take_pic_button);
        iv_switch = findViewById(R.id.iv_switch);
        retakePicButton = findViewById(R.id.retake_pic_button);
        upLoadPicButton = findViewById(R.id.upload_pic_button);

        rl_two_button = findViewById(R.id.rl_two_button);
        rl_two_button02 = findViewById(R.id.rl_two_button02);
        ll_preview_tip = findViewById(R.id.ll_preview_tip);
        tv_select_image.setVisibility(View.GONE);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Raises the shutter and the review row above their siblings so the SurfaceView does not
        // cover them.
        takePicButton.bringToFront();
        rl_two_button.bringToFront();
        // Start in the shooting state: only the shutter is enabled.
        hideUpload_RetakeAndProgressBar();
        tv_select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked image comes back through onActivityResult under PHOTO_FROM_LOCAL.
                Intent intent =new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent,  PHOTO_FROM_LOCAL);
            }
        });
        iv_switch.setOnClickListener(new View.OnClickListener() {
            // On failure a toast is shown and the activity finishes; camera stays null because
            // releaseCamera cleared it before the open.
            private void safeOpenCamera(int id) {
                try {
                    camera = Camera.open(id);
                } catch (RuntimeException e) {
                    AbToastUtil.showToast(getApplicationContext(), "无法打开相机，请检查权限");
                    finish();
                }
            }

            @Override
            public void onClick(View v) {
                // Example with a back camera at index 0 and a front one at index 1: from
                // cameraFacing 0 the loop matches the back camera at i=0, so cameraFacing becomes
                // 1 and cameraId 0; the next press skips i=0 and matches the front camera at i=1,
                // giving cameraFacing 0 and cameraId 1. If no camera has the wanted facing, the
                // current camera is kept and cameraId ends at the last index.
                Camera.CameraInfo info = new Camera.CameraInfo();
                int numCameras = Camera.getNumberOfCameras();
                Log.i("摄像头信息", "摄像头个数 = " + numCameras);
                for (int i = 0; i < numCameras; i++) {
                    Camera.getCameraInfo(i, info);
                    // Written for every index visited, before the facing check.
                    cameraId = i;
                    if (cameraFacing == 1) {
                        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            // cameraFacing changes before the open, so setStartPreview chooses the
                            // focus mode for the new camera; the same holds in the back-camera
                            // branch.
                            cameraFacing = 0;
                            //释放上一个相机
                            releaseCamera();
                            //重新设置当前相机
                            safeOpenCamera(i);
                            setStartPreview(surfaceHolder);
                            break;
                        }
                    } else {
                        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            cameraFacing = 1;
                            //释放上一个相机
                            releaseCamera();
                            //重新设置当前相机
                            safeOpenCamera(i);
                            setStartPreview(surfaceHolder);

                            break;
                        }
                    }
                }
            }
        });
        takePicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that Tool.isFastClick reports as too quick are ignored.
                if (Tool.getInstance().isFastClick()) {
                    return;
                }
                try {
                    if (previewing && (camera != null)) {
                        // Only the JPEG callback is given. takePicture stops the preview, which is
                        // why retake restarts it.
                        camera.takePicture(null, null, new Camera.PictureCallback() {
                            @Override
                            public void onPictureTaken(byte[] imageData, Camera camera) {
                                //展示图片
                                ImageUtils.compressionShowImage(720,imageData,cameraId,new ImageUtils.CompressionShowCallback() {
                                    @Override
                                    public void callback(Bitmap bitmap) {
                                        iv_preview.setImageBitmap(bitmap);
                                    }
                                });
                                //压缩图片，用于上传
                                ImageUtils.compressionImage(context,imageData,cameraId,new ImageUtils.CompressionCallback() {
                                    @Override
                                    public void callback(File imgFile) {
                                        CameraActivity.this.imgFile = imgFile;
                                        hideShutterAndCloud();
                                    }
                                });
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception from takePicture is shown with its message and the screen
                    // stays in the shooting state.
                    e.printStackTrace();
                    AbToastUtil.showToast(context,e.getMessage());
                }

            }
        });
        retakePicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tool.getInstance().isFastClick()) {
                    return;
                }
                // With no open camera the tap does nothing and the review state stays.
                if (null != camera) {
                    camera.startPreview();
                    previewing = true;
                    dismissLoadingDialog();
                    hideUpload_RetakeAndProgressBar();
                }
            }
        });
        upLoadPicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tool.getInstance().isFastClick()) {
                    return;
                }

                // Action 0 for a regular student ends here: the compressed File goes back as the
                // serializable "imgFile" extra and nothing is uploaded.
                if(action==0 &&!DriverApplication.isMakeUpStudent){
                    Intent intent=new Intent();
                    intent.putExtra("imgFile",imgFile);
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    uploadImage();
                }
            }
        });

        // Once the surface exists, surfaceCreated opens the camera through this registration.
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick under this request code is handled; data must then carry the
        // picked URI, which is turned into a file path before compression.
        if(resultCode==RESULT_OK&&requestCode==PHOTO_FROM_LOCAL){
            String imgPath = ImageUtils.getRealPathFromUri(this, data.getData());
            File imgFile1=new File(imgPath);
            // Same branch as the upload button, except that a pick which is not returned uploads
            // at once after switching to the review state, with no preview bitmap set.
            ImageUtils.compressionImage(context,imgFile1,new ImageUtils.CompressionCallback() {
                @Override
                public void callback(File imgFile) {
                    CameraActivity.this.imgFile = imgFile;
                    if(action==0 &&!DriverApplication.isMakeUpStudent){
                        Intent intent=new Intent();
                        intent.putExtra("imgFile",CameraActivity.this.imgFile);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else{
                        hideShutterAndCloud();
                        uploadImage();
                    }
                }
            });

        }
    }

    /**
     * 相机预览之前设置相机参数
     */
    private Camera.Parameters setCameraPara() {
        //设置相机参数
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);
        parameters.set("jpeg-quality", 100);
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        // Width is paired with HEIGHT_RATIO and height with WIDTH_RATIO because the display is
        // turned 90 degrees for portrait before this runs. The first match wins; if none matches,
        // the preview size the camera already had is kept.
        for (Camera.Size size : previewSizes) {
            if (size.width / ScreenInfo.HEIGHT_RATIO == size.height / ScreenInfo.WIDTH_RATIO && size.width >= ScreenInfo.WIDTH){
                parameters.setPreviewSize(size.width, size.height);
                break;
            }
        }
        List<Camera.Size> pictureSizes =  parameters.getSupportedPictureSizes();
        for (Camera.Size size : pictureSizes) {
            Log.d("PictureSizes","width:" + size.width + " height " + size.height);
        }
        // Records the chosen width; it stays 0 when no picture size has the screen ratio and a
        // width of at least 720, which triggers the fallback below.
        int width=0;
        for (Camera.Size size : pictureSizes) {
            if (size.width / ScreenInfo.HEIGHT_RATIO == size.height / ScreenInfo.WIDTH_RATIO&&size.width>=720) {
                width=size.width;
                parameters.setPictureSize(size.width, size.height);
                break;
            }
        }
        // Fallback takes the first size wider than 720 whatever its ratio. Example: sizes 640x480
        // and 1280x960 with no ratio match give 1280x960. If none is wider, the camera's default
        // picture size stays.
        if(width<720){
            for (Camera.Size size : pictureSizes) {
                if (size.width>720) {
                    parameters.setPictureSize(size.width, size.height);
                    break;
                }
            }
        }
        return parameters;
    }

    /**
     * Used by the switch button for a newly opened camera; any failure here, including a null
     * camera, is only logged and leaves no preview running.
     */
    private void setStartPreview(SurfaceHolder mHolder) {
        try {
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = setCameraPara();
            // A front camera (cameraFacing 0) gets the first focus mode it lists; a back camera
            // gets continuous picture focus.
            if(cameraFacing==0){
                parameters.setFocusMode(parameters.getSupportedFocusModes().get(0));
            }else{
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            camera.setPreviewDisplay(mHolder);
            camera.startPreview();
            camera.cancelAutoFocus();
        } catch (Exception e) {
            Log.d("A", "Error starting camera preview: " + e.getMessage());
        }
    }
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        LogUtil.getInstance().i("TAG", "camera_surfaceDestroyed");
        if (previewing) {
            if (camera != null)
                camera.startPreview();
            previewing = false;
        }
        previewing = true;
        this.surfaceHolder=surfaceHolder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        LogUtil.getInstance().i("TAG", "camera_surfaceCreated");
        try {
            if(!hasSurface) {
                // Only front-facing cameras are opened here; on a device without one, camera stays
                // null and the shutter does nothing until the switch button opens a back camera.
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        camera = Camera.open(i);
                        camera.setDisplayOrientation(90);
                        Camera.Parameters parameters = setCameraPara();
                        // A rejected parameter set is only printed; the finally block still
                        // attaches the surface and starts the preview with the camera's own
                        // settings.
                        try {
                            parameters.setFocusMode(parameters.getSupportedFocusModes().get(0));
                            camera.setParameters(parameters);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // 参数设置失败也开启预览
                            camera.setPreviewDisplay(surfaceHolder);
                            camera.startPreview();
                            camera.cancelAutoFocus();
                        }
                        hasSurface = true;
                        cameraFacing=0;
                        cameraId=i;
                    }
                }
            }
        } catch (Exception e) {
            // Errors from opening or starting the camera land here; the holder is stored
            // afterwards either way.
            AbToastUtil.showToast(context,"初始化相机失败，请检查应用是否有拍照权限");
            e.printStackTrace();
        }
        this.surfaceHolder=surfaceHolder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        LogUtil.getInstance().i("TAG", "camera_surfaceDestroyed");
        // Cleared so the next surfaceCreated opens a camera again.
        hasSurface=false;
        // Released here while the surface is gone; onDestroy then finds null and skips its own
        // release.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
    @Override
    protected void onDestroy() {
        // Covers destruction while the camera is still held.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is acted on; repeats of a held key and all other keys
        // return false without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if(!isStart){
                //继续计时
                EventBus.getDefault().post(new EB_ContinueTime());
                finish();
            }else{
                finish();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With hasSurface true the callback stays registered, so surfaceDestroyed still runs and
        // releases the camera.
        if (!hasSurface) {
            //移除回调监听
            if(null!=surfaceHolder){
                surfaceHolder.removeCallback(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.getInstance().i("TAG", "camera_onResume");
    }
    /**
     * 上传图片
     */
    private void uploadImage() {
        // -1 means no usable network here; the buttons are left as they are so upload can be
        // pressed again.
        if(getNetType(context)== -1){
            AbToastUtil.showToast(context,"无法连接到网络,请确保网络良好后重试");
            return;
        }
        loadingDialog.setMessage("检测中...");
        // All three buttons stay disabled until a response or error handler enables them again or
        // the activity finishes.
        takePicButton.setEnabled(false);
        retakePicButton.setEnabled(false);
        upLoadPicButton.setEnabled(false);
        // The student id is only put into the form for action 2.
        uploadPicture(getIntent().getStringExtra("platform_stu_id"));
    }

    // =======================================上传图片=========================================== //

    /**
     * 上传图片信息
     *
     * @param platform_stu_id 学员在平台上的id
     */
    private void uploadPicture(String platform_stu_id) {
        params = new HashMap<>();
        params.put("subjectType", subjectType);
        String uploadFileName = "file";
        // Example: action 1 with isStart false posts subjectType, signType 2 and the file under
        // field "file" to the sign endpoint; action 2 posts subjectType and platform_stu_id with
        // the file under "image" to the certification endpoint.
        if (action == 1) {
            if(isStart){
                params.put("signType", "1");
            }else{
                params.put("signType", "2");
            }
            urlForUploadPic = HttpUrl.getInstance().UPLOAD_PHOTO_TOSIGN;
        } else if (action == 2) {
            urlForUploadPic = HttpUrl.getInstance().UPLOAD_CERTICATION_IMAGE;
            params.put("platform_stu_id", platform_stu_id);
            uploadFileName = "image";
        }else if (action == 4) {
            params.put("signType", "3");
            urlForUploadPic = HttpUrl.getInstance().UPLOAD_PHOTO_TOSIGN;
        }
        HttpUtils.postFile(urlForUploadPic,
                params, uploadFileName, imgFile, new HttpCallBack() {
                    @Override
                    public void onError(Exception e) {
                        // On a network error the file is kept and the review state returns, so
                        // upload can be pressed again; the exception goes to
                        // Tool.postCatchException.
                        if (null != loadingDialog && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        dismissLoadingDialog();
                        hideShutterAndCloud();
                        Tool.postCatchException("人脸识别",e);
                    }
                    @Override
                    public void onResponse(JSONObject result) throws JSONException, ParseException {
                        if (null != loadingDialog && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        dismissLoadingDialog();
                        try {
                            // On 200, data holds an UploadPic JSON; actions 1 and 4 continue to
                            // uploadUserInfo with its water image, while action 2 and any other
                            // action finish with its absolute URL as "imgPath".
                            if (result.optInt("code") == 200) {
                                String data = result.optString("data");
                                Gson gson = new Gson();
                                UploadPic uploadPic = gson.fromJson(data, UploadPic.class);
                                if(action==1||action==4){
                                    uploadUserInfo(uploadPic.getWaterImage());
                                }else if (action == 2) {
                                    hideUpload_RetakeAndProgressBar();
                                    //上传清晰照片成功，返回的Result_OK
                                    Intent intent=new Intent();
                                    intent.putExtra("isPass",true);
                                    intent.putExtra("message",result.optString("message"));
                                    intent.putExtra("imgPath",uploadPic.getAbsURL());
                                    setResult(RESULT_OK,intent);
                                    finish();
                                }else {
                                    Intent intent=new Intent();
                                    intent.putExtra("imgPath",uploadPic.getAbsURL());
                                    setResult(RESULT_OK,intent);
                                    finish();
                                }
                            } else {
                                // Code 1430 is special-cased only for action 1; for other actions
                                // it falls into the general rejection handling below.
                                if(result.optInt("code")==1430&&action==1){
                                    //当日学时到上线
                                    FloatTimerBean.showTimeLimitedDialog(context, 1, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            finish();
                                        }
                                    });
                                }else{
                                    // Rejection report: a copy of the form plus URL, action,
                                    // isStart and the raw response, sent with a stream of the
                                    // image file; if the file cannot be opened, the outer catch
                                    // shows the error and finishes.
                                    Map<String, String> params01 = new HashMap<>();
                                    params01.putAll(params);
                                    params01.put("url",urlForUploadPic);
                                    params01.put("action",""+action);
                                    params01.put("isStart",""+isStart);
                                    params01.put("resultJson",result.toString());
                                    Tool.getInstance().sendFeedBackToBugTags("人脸识别不通过",params01,new FileInputStream(imgFile));
                                    if (action == 2) {
                                        hideUpload_RetakeAndProgressBar();
                                        Intent intent=new Intent();
                                        intent.putExtra("isPass",false);
                                        intent.putExtra("message",result.optString("message"));
                                        setResult(RESULT_OK,intent);
                                        finish();
                                    } else if (action == 1||action==4) {
                                        //不通过
                                        if (isStart) {
                                            //开启学时
                                                AbToastUtil.showLongDialog(DriverApplication.getSecondActivity(), result.optString("message"), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        startActivity(new Intent(v.getContext(), IssueAndOpinionActivity.class));
                                                    }
                                                });
                                                // A rejected sign-in photo ends the attempt: the
                                                // dialog is shown on DriverApplication's second
                                                // activity because this one finishes right after,
                                                // and EB_PauseTime(true) is posted.
                                                EventBus.getDefault().post(new EB_PauseTime(true));
                                                finish();

                                        } else {
                                            //学时签退
                                            if (camera != null) {
                                                camera.startPreview();
                                            }
                                            // A rejected sign-out photo keeps the screen open for
                                            // another try.
                                            previewing = true;
                                            hideUpload_RetakeAndProgressBar();
                                            // signOutChance is static, shared with
                                            // uploadUserInfo's rejections, and decremented before
                                            // the test. From 3: the first rejection leaves 2 and
                                            // the second 1, both only showing the message; the
                                            // third reaches 0 and shows the contact dialog, whose
                                            // confirm resets it to 3.
                                            if ((--FloatTimerBean.signOutChance) > 0) {
                                                AbToastUtil.showLong(context, result.optString("message"));
                                            } else {
                                                final CommonDialog dialog = new CommonDialog(context, "为避免学时无效，请尽快联系客服处理");
                                                dialog.setTitle("温馨提示");
                                                dialog.setProMptText("注意:24小时内签退有效");
                                                dialog.setConfirmText("联系客服");

                                                dialog.show(new CommonDialog.OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        Uri uri = Uri.parse("tel:02000000000");
                                                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        startActivity(intent);
                                                        dialog.dismiss();
                                                        FloatTimerBean.signOutChance = 3;
                                                        finish();
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        // Any other action, such as 0 for a make-up student, only
                                        // shows the message, and only for make-up students; the
                                        // activity stays open.
                                        if(DriverApplication.isMakeUpStudent){
                                            AbToastUtil.showToast(context, result.optString("message"));
                                        }
                                    }
                                }
                            }
                            // The compressed file is removed after any response, including
                            // branches that already called finish(), except a successful upload
                            // for actions 1 and 4, whose study-time response removes it instead.
                            // onError does not reach here, so a retry can reuse the file.
                            if (!(result.optInt("code") == 200 && (action == 1 || action == 4))) {
                                imgFile.delete();
                            }
                        } catch (Exception e) {
                            // Any exception while handling the response, including JSON mapping,
                            // shows its message and closes the screen.
                            AbToastUtil.showToast(context, e.getMessage());
                            finish();
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * The int parameter is the server's tag, not the boolean isStart field it shadows.
     */
    private void signOutAction(String message, int isStart) {
        // Clearing LearnRandomNum lets the next isStart upload take the sign-in path. The toast's
        // minutes use integer division of the summed counts, read before clearTime resets them:
        // 1530 + 0 gives 25. The toast goes to the second activity because this one finishes next.
        SharedPreferencesUtils.put("LearnRandomNum","");

        //签退成功
        AbToastUtil.showLonger(DriverApplication.getSecondActivity(),"签退成功，本次总学习时长为" + (FloatTimerBean.videoTime + FloatTimerBean.practiceTime) / 60 + "分钟");
        FloatTimerBean.clearTime();
        finish();
        EventBus.getDefault().post(new EB_BaseShowTime(message, isStart));
        // Only subject types 1 and 4 are swapped, in preferences and through EB_ChangeSubject; any
        // other value is left alone.
        if(isSwitching){
            //假如当前是科一专项
            if(!TextUtils.isEmpty(subjectType)&&"1".equals(subjectType)){
                SharedPreferencesUtils.put("subjectType","4");
                EventBus.getDefault().post(new EB_ChangeSubject("4"));
            }else if(!TextUtils.isEmpty(subjectType)&&"4".equals(subjectType)){
                SharedPreferencesUtils.put("subjectType","1");

                EventBus.getDefault().post(new EB_ChangeSubject("1"));
            }
        }
    }

    // =======================================开启和关闭学时=========================================== //


    /**
     * 上传用户的数据
     */
    private void uploadUserInfo(String waterImage) {
        // Second request of a sign-in, sign-out or random photo, run only after the photo upload
        // succeeds, carrying the water image from that response.
        Map<String, String> params = new HashMap<>();
        params.put("subjectType", subjectType);
        params.put("waterImage", waterImage);
        // recordTime is the per-user sign-in moment, 0 when none. If the in-memory total is 0 and
        // sign-in was under HOURS_24 ago, the per-user counts are restored and the stored time is
        // zeroed so this happens once; the local recordTime keeps the old value for the tests
        // below.
        long recordTime = SharedPreferencesUtils.get("recordTime"+userID, 0L);
        if(FloatTimerBean.totalTime==0&&System.currentTimeMillis()-recordTime<HOURS_24){
            FloatTimerBean.practiceTime = SharedPreferencesUtils.get("practiceTime"+userID, 0);
            FloatTimerBean.videoTime = SharedPreferencesUtils.get("videoTime"+userID, 0);
            FloatTimerBean.totalTime = FloatTimerBean.practiceTime+FloatTimerBean.videoTime;
            SharedPreferencesUtils.put("recordTime"+userID,0L);
        }

        // Totals under 600 are discarded. Example: 300 practice + 150 video = 450 resets all three
        // to 0, while 700 is kept. Afterwards the total is either 0 or at least 600, so the 5*60
        // test below holds only for 0.
        if(FloatTimerBean.totalTime<600){
            FloatTimerBean.totalTime = 0;
            FloatTimerBean.practiceTime=0;
            FloatTimerBean.videoTime=0;
        }
        // Sign-in path: isStart with no stored LearnRandomNum or a zero total. isStart with a
        // token and at least 600 counted falls through to the later branches and sends sign-out
        // fields.
        if (isStart &&
                (TextUtils.isEmpty(SharedPreferencesUtils.get("LearnRandomNum", ""))
                || FloatTimerBean.totalTime <= 5 * 60)) {
            //为开启
            //不存在 LearnRandomNum 或不足5分钟时，检测来源用于省厅小程序签到
            if(SharedPreferencesUtils.get("isPlatMiniSign",true)){
                String miniMsg = SharedPreferencesUtils.get("miniMsg", "");
                JSONObject json = null;
                try {
                    json = new JSONObject(miniMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (json != null && !TextUtils.isEmpty(miniMsg)) {
                    // A message containing "user_id" holds its fields inside the extMsg string; if
                    // extMsg does not parse, the outer object is used.
                    if (miniMsg.contains("user_id")) {
                        try {
                            json = new JSONObject(json.optString("extMsg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    //表示从省厅小程序中过来的数据
                    params.put("code", json.optString("code"));
                    params.put("expirationtime", json.optString("expirationtime"));
                    params.put("stunum", json.optString("stunum"));
                } else {
                    AbToastUtil.showToast(context,"省厅小程序返回code为空，请重新尝试签到");
                    finish();
                    return;
                }
            }
        }else if(recordTime!=0&&System.currentTimeMillis()-recordTime>HOURS_24){
            SharedPreferencesUtils.put("LearnRandomNum", "");
            FloatTimerBean.clearTime();
            final CustomDialog customDialog =new CustomDialog(context);
            customDialog.setTipTitle("温馨提示");
            customDialog.setCancelable(false);
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.setTipContent("您的学习内容由于24小时内未及时签退，已做清空处理。");
            customDialog.setLeftBtn(false);
            customDialog.setRightBtn("确认");
            customDialog.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customDialog.dismiss();
                    finish();
                }
            });
            customDialog.show();
            return;
        }else{
            //为结束
            if(action==4){//随机拍照
                params.put("isRandomPhoto", "1");
            }
            // Sign-out and random-photo fields: the whole counted time goes in exerciseDuration,
            // videoDuration is sent as 0, and the token comes from sign-in.
            params.put("exerciseDuration", "" + (FloatTimerBean.practiceTime + FloatTimerBean.videoTime));
            params.put("videoDuration", "" + 0);
            params.put("learnRandomNum", SharedPreferencesUtils.get("LearnRandomNum", ""));
        }
        HttpUtils.post(HttpUrl.getInstance().ADD_TIME_DETAIL, "上传用户信息", params, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
                takePicButton.setEnabled(true);
                retakePicButton.setEnabled(true);
                upLoadPicButton.setEnabled(true);
                hideShutterAndCloud();
            }

            @Override
            public void onResponse(JSONObject result) throws JSONException, ParseException {
                // Deleted on any response; onError leaves it for a retry.
                imgFile.delete();
                if (result.optInt("code") == 200) {
                    JSONObject data = result.optJSONObject("data");
                    // On sign-in, todayRemainTime from the server decides whether timing may
                    // start: under 600 shows the limit dialog and closes without storing the
                    // token.
                    if(isStart){
                        FloatTimerBean.todayRemainTime = data.optInt("todayRemainTime");
                        BaseActivity secondActivity = DriverApplication.getSecondActivity();
                        if(FloatTimerBean.todayRemainTime<10*60){
                            FloatTimerBean.showTimeLimitedDialog(secondActivity, 2, null);
                            finish();
                            return;
                        }else{
                            // Stores the token and the sign-in time per user; that time lets a
                            // later uploadUserInfo restore counts within HOURS_24 or discard them
                            // after it.
                            SharedPreferencesUtils.put("LearnRandomNum", data.optString("learnRandomNum"));
                            SharedPreferencesUtils.put("recordTime"+userID, System.currentTimeMillis());
                            HttpDataManage.loadIsLearn();
                            //签到成功
                            AbToastUtil.showToast(context, "签到成功");
                            // miniMsg is cleared so the next sign-in needs a fresh one, and the
                            // sign-out tries go back to 3.
                            SharedPreferencesUtils.put("miniMsg", "");
                            FloatTimerBean.signOutChance = 3;
                            FloatTimerBean.isTiming = true;
                            FloatTimerBean.toDefault = false;
                            Intent intent=new Intent();
                            intent.putExtra("isStart",true);
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    }else if(action == 4){
                        //随机拍照
                        FloatTimerBean.isTiming=true;
                        // Random photo accepted: timing resumes, playback resumes through
                        // EB_PlayVideo and the shared interaction dialog is closed and dropped.
                        DriverApplication.isShowPauseDialogDismiss = true;
                        EventBus.getDefault().post(new EB_PlayVideo(true));
                        if(null!=FloatTimerBean.interactDialog){
                            FloatTimerBean.interactDialog.dismiss();
                            FloatTimerBean.interactDialog =null;
                        }
                        finish();
                    }else{
                        // Any remaining success is a sign-out; its tag (1 once the hours are
                        // complete) goes on to the achieved-hours dialog.
                        signOutAction(result.optString("message"),data.optInt("tag"));
                    }
                } else {
                    // These two codes clear the local token and counts and close the screen.
                    if(result.optInt("code") == 1214||result.optInt("code") == 100){
                        SharedPreferencesUtils.put("LearnRandomNum","");
                        AbToastUtil.showLong(context, "签到记录不存在，请检查是否已经签退成功");
                        FloatTimerBean.clearTime();
                        finish();
                        return;
                    }else if (result.optInt("code") == 1420) { // 来自省厅小程序的签到，但是出错
                        // The saved miniMsg is dropped so it is not sent again; the right button
                        // calls JumpMiniUtils.jump and the close icon just finishes.
                        SharedPreferencesUtils.put("miniMsg", "");
                        final CustomDialog customDialog = new CustomDialog(context);
                        customDialog.setTipTitle("小乔提醒");
                        customDialog.setCancelable(false);
                        customDialog.setCanceledOnTouchOutside(false);
                        customDialog.setTipContent(result.optString("message"));
                        customDialog.setLeftBtn(false);
                        customDialog.setRightBtn("去签到");

                        customDialog.showIVCloseDialog();
                        customDialog.setIV_close_dialog_Listener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                        customDialog.setRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpMiniUtils.jump(context);
                                customDialog.dismiss();
                                finish();
                            }
                        });
                        customDialog.show();
                    } else if (result.optInt("code") == 1430) {
                        //当日学时到上线
                        FloatTimerBean.showTimeLimitedDialog(context, 1, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                    }
                    else{
                        // Other rejections are reported without the image; a sign-in closes, and a
                        // sign-out restarts the preview and spends one of the shared signOutChance
                        // tries, counted as in uploadPicture.
                        Map<String, String> params01 = new HashMap<>(params);
                        params01.put("url",HttpUrl.getInstance().ADD_TIME_DETAIL);
                        params01.put("action",action+"");
                        params01.put("isStart",isStart+"");
                        params01.put("resultJson",result.toString());
                        Tool.getInstance().sendFeedBackToBugTags("人脸识别不通过-上传用户数据，",params01,null);
                        if(isStart){
                            AbToastUtil.showToast(context, result.optString("message"));
                            finish();
                        }else{
                            if (camera != null) {
                                camera.startPreview();
                            }
                            previewing = true;
                            dismissLoadingDialog();
                            hideUpload_RetakeAndProgressBar();
                            if ((--FloatTimerBean.signOutChance) > 0) {
                                AbToastUtil.showToast(context, result.optString("message"));
                            } else {
                                final CommonDialog dialog = new CommonDialog(context, "为避免学时无效，请尽快联系客服处理");
                                dialog.setTitle("温馨提示");
                                dialog.setProMptText("注意:24小时内签退有效");
                                dialog.setConfirmText("联系客服");

                                dialog.show(new CommonDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        Uri uri = Uri.parse("tel:02000000000");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        dialog.dismiss();
                                        FloatTimerBean.signOutChance = 3;
                                        finish();
                                    }
                                });
                            }
                        }
                    }
                }
                // Reached by every branch that does not return, including those that already
                // called finish, so the dialog closes and the buttons are enabled again.
                dismissLoadingDialog();
                takePicButton.setEnabled(true);
                retakePicButton.setEnabled(true);
                upLoadPicButton.setEnabled(true);
            }
        });
    }

    /**
     * 获取当前网络接入方式
     * Return Value:
     * -1: 无法连接到网络
     * 1 : WIFI
     * 2 : 移动网络
     * 3 : 移动网络（cmnet）
     */
    public int getNetType(Context mContext) {
        // getActiveNetworkInfo gives null when no network is active. Only Wi-Fi and mobile are
        // recognised; any other active type, such as Ethernet, keeps -1, so uploadImage refuses to
        // send over it.
        int ret_net_type = -1;
        ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null) {
            //如果是WIFI
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                ret_net_type = 1;
                //如果是3G或者4G
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (networkInfo.getExtraInfo() != null && "cmnet".equals(networkInfo.getExtraInfo().toLowerCase())) {
                    ret_net_type = 3;
                } else {
                    ret_net_type = 2;
                }
            }
        }
        return ret_net_type;
    }


}

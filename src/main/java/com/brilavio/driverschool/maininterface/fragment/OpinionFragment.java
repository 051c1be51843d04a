/*
 * Lets the user submit feedback text and a contact, with an optional picture. The word counter
 * updates as the description changes. The add-image button opens a chooser that either picks from
 * the gallery or launches the camera, and onActivityResult turns either result into imageFile,
 * which is then compressed and previewed. commit checks both text fields and posts them, sending
 * imageFile as a file part when one is set. httpCallBack closes the loading dialog, clears the
 * form on success, and resets imageFile after any response. Returning from the feedback screen
 * with RESULT_OK casts the host to IssueAndOpinionActivity to reload its data.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFragment;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.mine.FeedbackActivity;
import com.brilavio.driverschool.maininterface.activity.mine.IssueAndOpinionActivity;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.EditInputListener;
import com.brilavio.driverschool.utils.ImageUtils;
import com.brilavio.driverschool.utils.PermissionUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.dialog.CommonDialog;
import com.brilavio.driverschool.view.dialog.PrivacyApplyDialog;

import java.io.File;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OpinionFragment extends BaseFragment {

    /**
     * Request codes for startActivityForResult, matched in onActivityResult. They must stay
     * distinct from each other.
     */
    private static final int PHOTO_FROM_LOCAL = 11;
    private static final int PHOTO_FROM_CAMERA = 12;
    private static final int MY_OPINION = 13;


    /**
     * These fields are filled by the matching view binding class, so they are null before binding
     * and after unbind.
     */
    @BindView(R.id.tv_opinion_word_num)
    TextView tv_opinion_word_num;
    @BindView(R.id.iv_opinion_hint)
    ImageView iv_opinion_hint;

    @BindView(R.id.et_opinion_contact)
    EditText et_opinion_contact;
    @BindView(R.id.tv_opinion_describe)
    EditText tv_opinion_describe;
    @BindView(R.id.tv_opinion_add_image)
    TextView tv_opinion_add_image;
    @BindView(R.id.iv_opinion_image)
    ImageView iv_opinion_image;

    /**
     * The picture to send with the feedback; null means a text-only post. After compression it
     * holds the compressed file. It is reset to null after any server response but kept on
     * onError.
     */
    private File imageFile;
    /**
     * Target of the camera capture. It becomes imageFile only when the camera returns RESULT_OK.
     */
    private File cameraFile;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_opinion;
    }

    @Override
    protected void initView(View v, final Bundle savedInstanceState) {
        tv_opinion_describe.addTextChangedListener(new EditInputListener() {
            @Override
            public void input(String text) {
                // The counter shows characters typed out of 200, so "hello" gives 5/200. The 200
                // is only displayed here and is not enforced.
                tv_opinion_word_num.setText(Integer.toString(text.length())+"/200");
            }
        });
    }
    /**
     * The callback replaces imageFile with the file it receives and previews it. commit uploads
     * whatever imageFile holds at that moment.
     */
    private void compressionImage(){
        ImageUtils.compressionImage(context,imageFile, new ImageUtils.CompressionCallback() {
            @Override
            public void callback(File file) {
                imageFile = file;
                iv_opinion_image.setImageURI(Uri.fromFile(imageFile));
            }
        });
    }

    @OnClick({R.id.tv_opinion_add_image,R.id.tv_opinion_commit,R.id.tv_opinion_feedback})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_opinion_add_image:
                openPictureSelectDialog();
                break;
            case R.id.tv_opinion_commit:
                commit();
                break;
            case R.id.tv_opinion_feedback:
                // The result is handled under MY_OPINION in onActivityResult.
                startActivityForResult(FeedbackActivity.class,MY_OPINION);
                break;
        }

    }

    private void openPictureSelectDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("选择图片");
        String[] types = {"本地相册","相机拍照"};
        dialog.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Item 0 is the gallery and item 1 the camera, matching the order of types.
                switch (i){
                    case 0:
                        // Without read/write permission, an explanation dialog is shown first and
                        // the permission is requested only when the user confirms. The picker does
                        // not open in that pass.
                        if(PermissionUtils.checkReadWrite(context)) {
                            Intent localIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(localIntent, PHOTO_FROM_LOCAL);
                        }else {
                            new PrivacyApplyDialog(context,"文件存储权限","用于在添加、制作、上传、发布、分享、下载、搜索、识别选择图片和视频等场景中读取和写入相册和文件内容")
                                    .show(new PrivacyApplyDialog.OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            PermissionUtils.requestReadWrite(context);
                                        }
                                    });
                        }
                        break;
                    case 1:
                        // When camera permission is missing, a usage dialog is shown and
                        // startToCameraAcy runs on confirm. That method proceeds only if
                        // PermissionUtils.checkCamera passes.
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            CommonDialog cameraDialog = new CommonDialog(context,"需要申请相机拍照权限，用于记录所需反馈图片");
                            cameraDialog.setTitle("权限使用说明");
                            cameraDialog.setConfirmText("确定");
                            cameraDialog.showCancelText();
                            cameraDialog.show(new CommonDialog.OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            startToCameraAcy();
                                        }
                                    });
                        }else {
                            startToCameraAcy();
                        }
                        break;
                }
            }
        });
        dialog.show();
    }

    private void startToCameraAcy(){
        if(PermissionUtils.checkCamera(this)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //指定存储路径，这样就可以保存原图了
            File file = context.getExternalFilesDir("/driverschool/images_cache/");
            file = file.getAbsoluteFile();
            // The file name comes from Tool. Missing parent directories are created so the camera
            // has somewhere to write.
            String fileName = Tool.getInstance().getPicName();
            cameraFile = new File(file,fileName);
            if (!cameraFile.getParentFile().exists())
                cameraFile.getParentFile().mkdirs();

            // The authority must match the FileProvider declared in the manifest, or getUriForFile
            // throws. With EXTRA_OUTPUT, the camera writes to cameraFile, and the result intent is
            // not needed.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context,"com.brilavio.driverschool.FileProvider",cameraFile));
            startActivityForResult(intent, PHOTO_FROM_CAMERA);
        }
    }

    private void commit(){
        String contact = et_opinion_contact.getText().toString();
        String describe = tv_opinion_describe.getText().toString();

        // Both fields are required. An empty one shows a toast and returns before the loading
        // dialog appears.
        if(TextUtils.isEmpty(contact)){
            AbToastUtil.showToast(getContext(),"请输入联系方式");
            return;
        }
        if(TextUtils.isEmpty(describe)){
            AbToastUtil.showToast(getContext(),"请输入反馈内容");
            return;
        }

        Map<String, String> params = new HashMap<>();
        if(!Tool.getInstance().isEmpty(contact))
            params.put("mobilePhoneNum", contact);
        params.put("content", describe);
        // The loading dialog is dismissed in both httpCallBack paths.
        context.showLoadingDialog();
        // With a picture, the request is a file upload whose part is named "image". Otherwise it
        // is a plain post with the same params.
        if(imageFile!=null) {
            HttpUtils.postFile(HttpUrl.getInstance().USER_FRREBACK, params,"image", imageFile,httpCallBack);
        }else {
            HttpUtils.post(HttpUrl.getInstance().USER_FRREBACK, "用户反馈", params,httpCallBack);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Only a granted first result acts: request code 1 retries commit and code 2 reopens the
        // picture chooser. Other codes and denials do nothing.
        if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 1:
                    commit();
                    break;
                case 2:
                    openPictureSelectDialog();
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results are ignored, and imageFile stays as it was.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case MY_OPINION:
                    ((IssueAndOpinionActivity)context).loadData();
                    break;
                case PHOTO_FROM_CAMERA:
                    // The camera already wrote to cameraFile via EXTRA_OUTPUT, so data is not read
                    // here.
                    imageFile = cameraFile;
                    compressionImage();
                    break;
                case PHOTO_FROM_LOCAL:
                    // The gallery Uri is resolved to a file path through the DATA column. The
                    // cursor is closed in finally even if reading throws.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(data.getData(), proj, null, null, null);
                    String absolutePath = null;
                    if (cursor != null) {
                        try {
                            int index = cursor.getColumnIndex("_data");
                            if (cursor.moveToFirst() && index >= 0)
                                absolutePath = cursor.getString(index);
                        } finally {
                            cursor.close();
                        }
                    }
                    // A null cursor, an empty cursor or a missing column each leave absolutePath
                    // null. That ends with a failure toast and no change to the image.
                    if (absolutePath == null) {
                        AbToastUtil.showToast(getContext(),"图片读取失败");
                        break;
                    }
                    imageFile = new File(absolutePath);
                    compressionImage();
                    break;
            }
        }
    }

    /**
     * Shows or hides the hint dot. It is called from outside the fragment and needs the view to be
     * bound first.
     */
    public void  showHintPoint(boolean show){
        iv_opinion_hint.setVisibility(show?View.VISIBLE:View.GONE);
    }

    /**
     * Shared by both upload variants in commit.
     */
    private HttpCallBack httpCallBack = new HttpCallBack() {
        @Override
        public void onError(Exception e) {
            context.dismissLoadingDialog();
            AbToastUtil.showToast(getContext(),"发送失败");
        }

        @Override
        public void onResponse(JSONObject response) throws JSONException, ParseException {
            context.dismissLoadingDialog();
            // Success means code 200 in the response body. Any other code shows the server's
            // message and keeps the typed text.
            if (response.optInt("code") == 200) {
                AbToastUtil.showToast(getContext(),"发送成功");
                et_opinion_contact.setText("");
                tv_opinion_describe.setText("");
                tv_opinion_add_image.setVisibility(View.VISIBLE);
                iv_opinion_image.setImageBitmap(null);
            } else  {
                AbToastUtil.showToast(getContext(), response.optString("message"));
            }
            // The picture is dropped after any response, so a rejected submission needs the image
            // added again.
            imageFile = null;
        }
    };

}

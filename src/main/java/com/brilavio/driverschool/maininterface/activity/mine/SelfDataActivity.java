/*
 * Shows and edits the signed-in user's profile. On create it fills the screen from cached
 * preferences, and for certified users it also loads the profile from the server. A tap on the
 * portrait row goes album or camera, then compression, then upload, which caches the returned
 * image URL. The area row opens a picker and posts the chosen ids. All picker, camera and crop
 * results come back through onActivityResult, keyed by the request-code constants. The file name
 * built in the picture dialog and the area names kept in areaInfo are shared between the dialog,
 * onActivityResult and the network callbacks.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.ImageUtils;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.PermissionUtils;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.utils.image.ParseFilePath;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.BackToLoginAtyDialog;
import com.brilavio.driverschool.view.dialog.PrivacyApplyDialog;

import java.io.File;
import java.text.ParseException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfDataActivity extends BaseFloatViewActivity implements View.OnClickListener{
	LinearLayout selfPortrait;
	private LinearLayout ll_name_idcard;
	ImageView selfPortraitId;
	TextView selfPhoneId, selfAreaDetail, realNameId, selfIdNumber;
	/**
	 * onActivityResult tells results apart by these request codes. SELF_AREA is set by the area
	 * row, PHOTO_FROM_LOCAL and PHOTO_FROM_CAMERA by the picture dialog, and PHOTO_CROP by
	 * startPhotoZoom.
	 */
	private static final int SELF_AREA = 14;
	private static final int PHOTO_FROM_LOCAL = 11;
	private static final int PHOTO_FROM_CAMERA = 12;
	private static final int PHOTO_CROP = 13;
	private static final int SELFDATA_GET = 21;
	private static final int SELFDATA_UPDATE = 22;
    boolean changeFlag = false;
    /**
     * Holds the province, city and district names from the last area pick. The updateInfo callback
     * reads them later to cache the names once the server answers 200.
     */
    private String[] areaInfo;

    @BindView(R.id.bt_logout)
    RelativeLayout bt_logout;

    @BindView(R.id.ll_setpassword)
    LinearLayout ll_setpassword;
    @BindView(R.id.titleview)
    TitleView titleview;
    @BindView(R.id.selfPhoneIdLine)
    LinearLayout selfPhoneIdLine;

    @BindView(R.id.ll_area)
    LinearLayout ll_area;

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		
	}
	/**
	 * Set each time a picture-dialog item is chosen, from the cached userID plus the current
	 * millis. The camera capture and the saved crop both use it as their file name.
	 */
	private String filename;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views already exist when the base class
        // runs. The bound fields such as titleview are used right after it.
        setContentView(R.layout.activity_self_data);
        super.onCreate(savedInstanceState);
        selfPortrait = (LinearLayout)this.findViewById(R.id.selfPortrait);
		ll_name_idcard = (LinearLayout) this.findViewById(R.id.ll_name_idcard);
        selfPortraitId = (ImageView)this.findViewById(R.id.selfPortraitId);
        selfPhoneId = (TextView)this.findViewById(R.id.selfPhoneId);
        selfAreaDetail = (TextView)this.findViewById(R.id.selfAreaDetail);
        realNameId = (TextView)this.findViewById(R.id.realNameId);
        selfIdNumber = (TextView)this.findViewById(R.id.selfIdNumber);

        // Shows the cached portrait first, falling back to R.mipmap.me. uploadPortrait writes this
        // key, and loadData may later replace the image.
        String portraitURL = SharedPreferencesUtils.get("portraitPhotoURL", "");

        Tool.getInstance().loadImageAsync(context, portraitURL, R.mipmap.me, selfPortraitId);

        selfPortrait.setOnClickListener(this);
        ll_name_idcard.setOnClickListener(this);
        bt_logout.setOnClickListener(this);
        ll_setpassword.setOnClickListener(this);
        ll_area.setOnClickListener(this);
        selfPhoneIdLine.setOnClickListener(this);

        titleview.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SelfDataActivity.this.finish();
            }
        });
        titleview.showCenterLayout(0, "我的资料", null);

        // Only a certified user ("1") gets a server fetch. Everyone else sees cached data only.
        if ("1".equals(SharedPreferencesUtils.get("isCertification", "0"))) {
            loadData();
        }

        // setMessage runs synchronously, so cached values appear at once. Any loadData response
        // that arrives later overwrites them.
        setMessage();
    }
	/**
	 * Fetches the user detail and refreshes the portrait, name, ID number and formatted phone.
	 * This happens only on code 200 with a non-null data object; any other code toasts the server
	 * message.
	 */
	private void loadData() {
		showLoadingDialog();
		HttpUtils.get(HttpUrl.getInstance().USER_DETAIL,
				"用户详情",
				new HttpCallBack() {

					@Override
					public void onError(Exception error) {
						// On a request error the loading dialog is hidden and the cached values
						// stay on screen.
						dismissLoadingDialog();
					}

					@Override
					public void onResponse(JSONObject response) throws JSONException, ParseException {

						if (response.optInt("code") == 200) {
							JSONObject resultObj = response.optJSONObject("data");
							if (resultObj != null){
								String portraitPhotoURL  = resultObj.optString("portraitPhotoURL");
								String trueName  = resultObj.optString("trueName");
								String IDNum  = resultObj.optString("IDNum");
								String cellphoneNumber  = resultObj.optString("cellphoneNumber");

                                Tool.getInstance().loadImageAsync(context, portraitPhotoURL, R.mipmap.me, selfPortraitId);
								realNameId.setText(trueName);
								selfIdNumber.setText(IDNum);
								selfPhoneId.setText(Tool.formatPhoneNumber(cellphoneNumber));
							}
						} else {
							AbToastUtil.showToast(context, response.optString("message"));
						}
						// Runs after both the 200 branch and the toast branch, so the dialog is
						// hidden whatever code the server returns.
						dismissLoadingDialog();
					}
				}
		);
	}
	/**
	 * The phone is always filled from preferences. The real name and ID number are filled only
	 * when isCertification is "1", so other users keep the layout's own text.
	 */
	private void setMessage() {
		if ("1".equals(SharedPreferencesUtils.get("isCertification", "0"))){
			realNameId.setText(SharedPreferencesUtils.get("trueName", ""));
			selfIdNumber.setText(SharedPreferencesUtils.get("iDNum", ""));
		}
		selfPhoneId.setText(Tool.formatPhoneNumber(SharedPreferencesUtils.get("cellphoneNumber", "")));
    }
    private void openPictureSelectDialog() {

		new AlertDialog.Builder(this).setTitle("选择图片").setItems(new String[]{"本地相册","相机拍照"}, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The name is rebuilt on every selection, so each capture gets a new time-based
				// file name.
				filename = "photo_"+SharedPreferencesUtils.get("userID", "")+System.currentTimeMillis()+".jpg";
				switch(which){
					case 0:
						// Without read/write permission the album is not opened. An explanation
						// dialog is shown instead, and the permission is requested only when the
						// user confirms, so they must tap the item again after granting it.
						if (PermissionUtils.checkReadWrite(context)) {
							Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(intent, PHOTO_FROM_LOCAL);
						} else {
							new PrivacyApplyDialog(context, "文件存储权限", "用于在添加、制作、上传、发布、分享、下载、搜索、识别选择图片和视频等场景中读取和写入相册和文件内容").show(new PrivacyApplyDialog.OnConfirmListener() {
								@Override
								public void onConfirm() {
									PermissionUtils.requestReadWrite(context);
								}
							});
						}
						break;
					case 1:
						// The camera opens only when the check passes. Tool.photoGraph keeps the
						// file it writes, and the PHOTO_FROM_CAMERA result reads it back through
						// getImgFile.
						if (context.checkCameraAndRWPermission(false)) {
							Tool.getInstance().photoGraph(SelfDataActivity.this, filename, PHOTO_FROM_CAMERA);
						}
						break;
				}
				
			}
		}).show();
	}
    /**
     * 根据图片文件获得其在ContentProvider里的内容Uri，如"content://media/external/images/media/25886"；
     * 未登记但文件存在时插入媒体库，文件不存在时返回null
     */
    public Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks the file up in the external images table, matching the DATA column against its
        // absolute path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            // The first matching row's _ID is appended to the base media Uri. An id of 25886 gives
            // the Uri shown in the doc comment.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // A file that is not yet in the table is inserted with only its path, and the Uri from
            // the insert is returned.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Uploading happens only inside the compression callback, so the server always gets the
     * compressed file, not the original.
     */
    private void compressionImage(File file) {
        ImageUtils.compressionImage(context, file, new ImageUtils.CompressionCallback() {
            @Override
            public void callback(File targetFile) {

                uploadPortrait(targetFile);
            }
        });
    }

	
	@SuppressLint("MissingSuperCall") @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case PHOTO_FROM_CAMERA: {
					// The file comes from Tool's record of the last capture, set when photoGraph
					// ran.
					File imgFile = Tool.getInstance().getImgFile();
					if (imgFile != null ) {
                        compressionImage(imgFile);
					} else {
                        AbToastUtil.showToast(this,"图片获取异常，请重新拍照");
                    }
					break;
				}
				case PHOTO_FROM_LOCAL: {
					// Turns the picked content Uri back into a filesystem path by reading its DATA
					// column. The finally block closes the cursor even if the read throws.
					Uri uri = data.getData();
					ContentResolver cr = getContentResolver();
					Cursor cursor = cr.query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
					String path = null;
					if (cursor != null) {
						try {
							if (cursor.moveToFirst()) {
								path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
							}
						} finally {
							cursor.close();
						}
					}
					// A null or empty path shows a toast asking the user to pick again, and
					// nothing is uploaded.
					if (path != null && path.length() > 0) {
						compressionImage(new File(path));
					} else {
						AbToastUtil.showToast(this,"图片获取异常，请重新选择");
					}
					break;
				}
				case PHOTO_CROP:
					if (data != null) {
						Bundle extras = data.getExtras();
						if (extras != null) {
							// The bitmap arrives in the extras because startPhotoZoom sets
							// return-data to true. It is shown at once and saved under the app's
							// external files dir, using the filename from the picture dialog.
							Bitmap photo = extras.getParcelable("data");// 获取Intent中剪裁的图片
							selfPortraitId.setImageBitmap(photo);
							String path = context.getExternalFilesDir("/driverschool/images_cache/" + "/photo").getAbsolutePath();
			                Tool.getInstance().saveImageToGallery(this, path, filename, photo);
						}
					}
					break;
				case SELF_AREA: {
					areaInfo = data.getStringArrayExtra("areaNames");
                    String[] idsInfo = data.getStringArrayExtra("areaIDs");
					// The three names are joined with no separator, so "A", "B", "C" display as
					// "ABC". The label changes before the server confirms, and updateInfo restores
					// the cached names only if the request fails.
					selfAreaDetail.setText(areaInfo[0] + areaInfo[1] + areaInfo[2]);
                    updateInfo(idsInfo);
					break;
				}
			}
		}
	}

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.selfPortrait:
                openPictureSelectDialog();

                break;
            case R.id.ll_name_idcard:
                // Status "2" opens the auth result page. Any other value, including the empty
                // default, opens the auth form with mineCome set.
                String authStatus = SharedPreferencesUtils.get("authStatus", "");
                if (!"2".equals(authStatus)){
                    Intent intent = new Intent(this, RegisterExamAuthActivity.class);
                    intent.putExtra("mineCome", true);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(this, RegisterExamAuthResultActivity.class));
                }

                break;

            case R.id.bt_logout:
                // When Tool.isHaveNotSignOutTime is true the base class's sign-out dialog is
                // shown. Otherwise the back-to-login dialog is shown in its log-out style.
                if (Tool.isHaveNotSignOutTime(context)) {
                    showSignOutDialog();
                } else {
                    BackToLoginAtyDialog backToLoginAtyDialog = new BackToLoginAtyDialog(this);
                    backToLoginAtyDialog.setLogOutStyle();
                    backToLoginAtyDialog.show();
                }

                break;

            case R.id.ll_setpassword:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;

            case R.id.ll_area:
                Intent intent = new Intent(SelfDataActivity.this, BindDriverSchoolActivity.class);
                // Launched for a result, so the chosen names and ids come back under SELF_AREA.
                startActivityForResult(intent, SELF_AREA);
                break;

            case R.id.selfPhoneIdLine:
                Intent intent1 = new Intent(this, BindPhoneNumActivity.class);
                startActivity(intent1);
                break;

            default:
                break;
        }

    }

    /**
     * Asks a crop activity for a 1:1, 300×300 crop of the image. The cropped bitmap is returned in
     * the result extras and handled under PHOTO_CROP. A null Uri does nothing.
     */
    public void startPhotoZoom(Uri uri) {

        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        uri = ParseFilePath.getUri(this, uri);

        intent.setDataAndType(uri, "image/*");
        // From API 24 on, the crop activity needs a read grant on the Uri to open it.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // 开启裁剪：打开的intent所显示的View可裁剪
        intent.putExtra("crop", "true");
        // 裁剪宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪输出大小
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_CROP);
    }

    /**
     * ids[0], ids[1], ids[2] map to province, city, district. The preferences keep only the names,
     * and only after a 200; on a request error the cached area is shown again.
     */
    public void updateInfo(String[] ids) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("provinceID", ids[0]);
        hashMap.put("cityID", ids[1]);
        hashMap.put("districtID", ids[2]);

        // The request body carries only the three ids. The names are kept locally in areaInfo.
        HttpUtils.post(HttpUrl.getInstance().UPDATE_USER_INFO, "请求更新用户-地区信息",
                hashMap,
                new HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject response) throws JSONException, ParseException {
                        int code = response.optInt("code");
                        if (code == 200) {
                            SharedPreferencesUtils.put("provinceName", areaInfo[0]);
                            SharedPreferencesUtils.put("cityName", areaInfo[1]);
                            SharedPreferencesUtils.put("districtName", areaInfo[2]);
                        } else {
                            // On a non-200 code only the server message is toasted. The label
                            // keeps the newly picked names, and the preferences are left
                            // unchanged.
                            AbToastUtil.showToast(SelfDataActivity.this, response.optString("message"));

                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        selfAreaDetail.setText(SharedPreferencesUtils.get("provinceName", "")
                                + SharedPreferencesUtils.get("cityName", "")
                                + SharedPreferencesUtils.get("districtName", ""));
                    }
                });
    }
    /**
     * Posts the file as the multipart field headThumbImg. On code 200 it shows data.relURL and
     * caches it under portraitPhotoURL, which onCreate loads on the next visit. Other codes are
     * only logged, and a request error does nothing.
     */
    public void uploadPortrait(File file) {
        /* http post 上传文件*/

        HttpUtils.postFile(HttpUrl.getInstance().UPLOAD_HEAD_IMG, "headThumbImg", file, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                int code = response.optInt("code");

                if (code == 200) {
                    JSONObject resultObj = response.optJSONObject("data");
                    String relURL = resultObj.optString("relURL");

                    Tool.getInstance().loadImage(context, relURL, selfPortraitId);
                    SharedPreferencesUtils.put("portraitPhotoURL", relURL);
                } else {
                    LogUtil.getInstance().i("TAG", "头像上传失败");
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }
}

/*
 * Shows a student's exam-registration certification result and lets them pay for or open study
 * timing, sync their record with the provincial platform, and upload a photo. Each return to the
 * screen calls doDetailedConnect, which fetches the student detail into bean and payInfo, and
 * refreshView then draws every field and button state from them. Payment, opening timing, sync,
 * refresh and photo upload each end by calling doDetailedConnect again, so the screen always
 * redraws from fresh server data. The isPay flag carries state across the payment web page:
 * startPay sets it and the next refreshView uses it once.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.bean.PayInfoBean;
import com.brilavio.driverschool.bean.StudentExamInfoBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpDataManage;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.practice.WebViewActivity;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.ImageUtils;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.CommonDialog;
import com.brilavio.driverschool.view.dialog.EnlargeImageDialog;
import com.brilavio.driverschool.view.dialog.TimeAdDialog;

import java.io.File;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报考认证后的结果详情
 */

public class RegisterExamAuthResultActivity extends BaseFloatViewActivity {
	/**
	 * Request codes passed to startActivityForResult and to Tool.photoGraph, and matched again in
	 * onActivityResult to route the returned image.
	 */
	private static final int PHOTO_FROM_LOCAL = 18;                    //本地相册
	private static final int PHOTO_FROM_CAMERA = 19;                //相机拍照
	@BindView(R.id.tv_sync_data)
	TextView tv_sync_data;                            //数据同步
	@BindView(R.id.tr_pay_fees)
	View tr_pay_fees;                            //支付计时TR
	@BindView(R.id.ll_make_up)
	View ll_make_up;                            //货运从业资格证TR
	@BindView(R.id.v_make_up_line)
	View v_make_up_line;                        //货运从业资格证下方分割线
	@BindView(R.id.tv_pay_fees)
	TextView tv_pay_fees;                        //支付计时
	@BindView(R.id.tv_is_make_up)
	TextView tv_is_make_up;                        //是否是货运从业资格证
	@BindView(R.id.titleview)
	TitleView titleview;
	@BindView(R.id.status)
	TextView status;
	@BindView(R.id.status_tag)
	TextView status_tag;
	@BindView(R.id.status_parentheses)
	TextView status_parentheses;
	@BindView(R.id.realname)
	TextView realname;
	@BindView(R.id.tv_card_type)
	TextView tv_card_type;            //证件类型
	@BindView(R.id.id_number)
	TextView id_number;
	@BindView(R.id.carmodel)
	TextView carmodel;
	@BindView(R.id.schooldetailname)
	TextView schooldetailname;
	@BindView(R.id.schooldetailaddress)
	TextView schooldetailaddress;
	@BindView(R.id.schooldetailtel)
	TextView schooldetailtel;
	@BindView(R.id.schooldetailpost)
	TextView schooldetailpost;
	@BindView(R.id.iv_photo)
	ImageView iv_photo;
	@BindView(R.id.tv_error_message)
	TextView tv_error_message;
	@BindView(R.id.ll_photo)
	LinearLayout ll_photo;
	/**
	 * Filled by doDetailedConnect and read by refreshView and the pay button; it stays null until
	 * the first successful load, which is why the pay button checks it.
	 */
	private StudentExamInfoBean bean;//学员详情信息
	/**
	 * Parsed from the nested "payInfo" object of the same response and passed whole to
	 * TimeServerDetailsActivity when the status tag is tapped.
	 */
	private PayInfoBean payInfo;//计时费用详情

	/**
	 * Set by startPay and cleared by refreshView the first time it sees allowToLearn equal to "1",
	 * so the success dialog appears once per payment.
	 */
	private boolean isPay = false; //计时缴费后刷新界面时弹出开通成功的对话框

	private boolean loginAtyCome;//判断是否是登录界面跳转过来的

	private String imageUrl;

	/**
	 * Shared by the title back button and the hardware back key, so leaving this screen never ends
	 * up with no main screen behind it.
	 */
	private void backAction() {
		if (!DriverApplication.containsActivity(MainTabActivity.class)) {
			Intent intent = new Intent(RegisterExamAuthResultActivity.this,
					MainTabActivity.class);
			startActivity(intent);//主界面不在栈中时需要先打开主界面
		}
		this.finish();
	}

	/**
	 * Compresses the chosen or captured image first and only passes the compressed file to
	 * uploadPhoto, from its callback.
	 */
	private void compressionImage(File file) {
		ImageUtils.compressionImage(context, file, new ImageUtils.CompressionCallback() {
			@Override
			public void callback(File imgeFile) {
				uploadPhoto(imgeFile);
			}
		});
	}

	/**
	 * desc:进入此界面时进行的详情连接，返回data数据；基本为界面所有的数据；
	 *
	 */
	private void doDetailedConnect() {
		// Only the message text is set here; the request callbacks below dismiss the dialog on
		// both success and error.
		loadingDialog.setMessage("正在加载...");
		HttpUtils.get(HttpUrl.getInstance().CERTIFITION_INFO, "报考认证后的学员信息", new HttpCallBack() {
			@Override
			public void onResponse(JSONObject response) throws JSONException, ParseException {
				if (response.optInt("code") == 200) {
					JSONObject data = response.getJSONObject("data");
					// The whole "data" object becomes the student bean, while payInfo comes from a
					// field nested inside it, so both are parsed from the same response.
					bean = AbJsonUtil.fromJson(response.getString("data"), StudentExamInfoBean.class);
					payInfo = AbJsonUtil.fromJson(data.getString("payInfo"), PayInfoBean.class);
					if (null != bean)
						refreshView();
					else
						AbToastUtil.showToast(context, "加载数据失败");
				} else
					AbToastUtil.showToast(context, response.optString("message"));
				dismissLoadingDialog();
			}

			@Override
			public void onError(Exception e) {
				dismissLoadingDialog();
			}
		});
	}

	private void openPictureSelectDialog() {
		// Item index 0 picks from the gallery and index 1 takes a photo; the camera file is named
		// from the stored userID so each user gets their own file.
		new AlertDialog.Builder(this)
				.setTitle("选择图片")
				.setItems(new String[]{"本地相册", "相机拍照"},
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								String filename = "photo_"
										+ SharedPreferencesUtils.get(
										"userID", "") + ".jpg";
								switch (which) {
									case 0:
										Intent intent = new Intent(
												Intent.ACTION_PICK,
												MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
										startActivityForResult(intent,
												PHOTO_FROM_LOCAL);// 本地相册
										break;
									case 1:
										Tool.getInstance().photoGraph(context,
												filename, PHOTO_FROM_CAMERA);// 拍照
										break;
									default:
										break;
								}
							}
						}).show();
	}

	/**
	 * Asks the server to open timing through the school; on success it shows the timing dialog and
	 * reloads the detail so the pay button is hidden.
	 */
	private void openTiming() {
		HttpUtils.get(HttpUrl.getInstance().USE_AMOUNT_OPEN_TIMING, "报考认证后的学员信息", new HttpCallBack() {
			@Override
			public void onResponse(JSONObject response) throws JSONException, ParseException {
				if (response.optInt("code") == 200) {
					new TimeAdDialog(context).show();
					doDetailedConnect();
				} else
					AbToastUtil.showToast(context, response.optString("message"));
			}

			@Override
			public void onError(Exception e) {

			}
		});
	}

	/**
	 * Every view is set on both branches of each check, so calling it again after a reload fully
	 * replaces the previous state.
	 */
	private void refreshView() {
		//------------------ 学时缴费动态显示 ------------------
		if ("1".equals(bean.getAllowToLearn()))
			if (isPay) {
				isPay = false;
				new TimeAdDialog(context).show();
			}

		// Example: allowToLearn "0" with openTimingType 2 shows the button as "开通计时", type 3 shows
		// "计时缴费", and type 1 hides it; allowToLearn "1" hides both the button and the title's
		// right action.
		if ("1".equals(bean.getAllowToLearn())) {//1、已开通
			titleview.getRight_ll().setVisibility(View.GONE);
			tr_pay_fees.setVisibility(View.GONE);
		} else {
			if (bean.getOpenTimingType() == 1) {//计时开通方式
				tr_pay_fees.setVisibility(View.GONE);
			} else {
				titleview.getRight_ll().setVisibility(View.VISIBLE);
				tr_pay_fees.setVisibility(View.VISIBLE);
				if (bean.getOpenTimingType() == 2)
					tv_pay_fees.setText("开通计时");
				else
					tv_pay_fees.setText("计时缴费");
			}
		}

		//是否开通（开通方式如果是1显示自主缴费和查看详情按钮，2显示驾校开通）
		if ("1".equals(bean.getAllowToLearn()))
			if (bean.getOpenType() == 1) {
				status.setText("已开通（自主缴费，");
				status_tag.setVisibility(View.VISIBLE);
				status_parentheses.setVisibility(View.VISIBLE);
				status_parentheses.setText("）");
				status_tag.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", payInfo);
						startActivity(bundle, TimeServerDetailsActivity.class);
					}
				});
			} else if (bean.getOpenType() == 2) {
				status.setText("已开通（驾校开通）");
				status_tag.setVisibility(View.GONE);
				status_parentheses.setVisibility(View.GONE);
			} else {
				status.setText("已开通（未开计时）");
				status_tag.setVisibility(View.GONE);
				status_parentheses.setVisibility(View.GONE);
			}
		else {
			status.setText("未开通");
			status_tag.setVisibility(View.GONE);
			status_parentheses.setVisibility(View.GONE);
		}
		realname.setText(bean.getTrueName());//姓名
		tv_card_type.setText(bean.getCardType());//证件类型
		id_number.setText(bean.getIdNum());//身份证号
		carmodel.setText(bean.getTrainType());//准驾车型
		schooldetailname.setText(bean.getChildSchoolName());
		schooldetailaddress.setText(bean.getSchoolAdress());
		schooldetailtel.setText(bean.getOfficePhone());
		schooldetailpost.setText(bean.getPostCode());
		// Once a photo URL exists the image is disabled, so an uploaded photo cannot be replaced
		// from this screen.
		if (!TextUtils.isEmpty(bean.getStuPhotoUrl())) {
			Tool.getInstance().loadImage(context, bean.getStuPhotoUrl(), iv_photo);
			iv_photo.setEnabled(false);
		}

		// The make-up row and its divider appear only for big-car students, and then the text
		// depends on isMakeUpStudent being 1.
		if (bean.getIsBigCarStudent() == 1) {//是否是大车学员
			ll_make_up.setVisibility(View.VISIBLE);
			v_make_up_line.setVisibility(View.VISIBLE);
			tv_is_make_up.setText((bean.getIsMakeUpStudent() == 1) ? "货运从业资格证" : "驾驶证");//是否是补录学员
		} else {
			ll_make_up.setVisibility(View.GONE);
			v_make_up_line.setVisibility(View.GONE);
		}
		// Runs after every successful redraw so the learning-permission state held elsewhere is
		// refreshed too.
		HttpDataManage.loadIsLearn();
	}

	private void showLicenceImg() {
		EnlargeImageDialog imageDialog = new EnlargeImageDialog(RegisterExamAuthResultActivity.this, imageUrl);
		imageDialog.setOwnerActivity(RegisterExamAuthResultActivity.this);
		Display display = getWindowManager().getDefaultDisplay();
		Window dialogWindow = imageDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The enlarged image dialog is sized to 70% of the display width and 50% of its height; on
		// a 1080x1920 display that is 756x960 pixels.
		lp.height = (int) (display.getHeight() * 0.5);
		lp.width = (int) (display.getWidth() * 0.7);
		dialogWindow.setAttributes(lp);
		dialogWindow.setGravity(Gravity.CENTER);
		imageDialog.show();
	}

	/**
	 * Opens the payment page in a WebView; after the user comes back, onResume reloads the detail
	 * and refreshView shows the success dialog if timing is now allowed.
	 */
	private void startPay() {
		isPay = true;
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("webviewURL", HttpUrl.getInstance().PAYMENT_TIMING);
		intent.putExtra("title", "学习计时缴费");
		startActivity(intent);

	}

	private void syncData() {
		HttpUtils.post(HttpUrl.getInstance().UPDATE_PLAT_STUDENT_INFO, new HttpCallBack() {

			@Override
			public void onResponse(JSONObject response) throws JSONException, ParseException {
				// The server message is shown and the detail reloaded whatever the code is; only
				// code 200 marks the result RESULT_OK for the calling screen.
				AbToastUtil.showToast(context, response.optString("message"));
				doDetailedConnect();
				if (response.optInt("code") == 200)
					setResult(RESULT_OK);

				dismissLoadingDialog();
			}

			@Override
			public void onError(Exception e) {
				AbToastUtil.showToast(context, "数据同步失败");
				dismissLoadingDialog();
			}
		});
	}

	/**
	 * First asks the server to re-pull data from the provincial platform and only then reloads the
	 * detail; on success the loading dialog is dismissed by doDetailedConnect's callback.
	 */
	private void toRefresh() {
		loadingDialog.setMessage("正在刷新...");
		HttpUtils.get(HttpUrl.getInstance().UPDATE_STUDENT_PROVINCE, "刷新报考认证后的学员信息，重新请求省平台", new HttpCallBack() {
			@Override
			public void onResponse(JSONObject response) throws JSONException, ParseException {
				if (response.optInt("code") == 200) {
					doDetailedConnect();
				} else {
					dismissLoadingDialog();
					AbToastUtil.showToast(context, response.optString("msg"));
				}
			}

			@Override
			public void onError(Exception e) {
				dismissLoadingDialog();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 11 is handled before the result-code check: if no userID is stored
		// afterwards the screen closes, whatever the result was.
		if (requestCode == 11) {
			userID = SharedPreferencesUtils.get("userID", "");
			if (TextUtils.isEmpty(userID)) {
				finish();
			}
			return;
		}

		// A cancelled gallery pick or camera capture stops here, so data is only read for
		// successful results.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
			case PHOTO_FROM_LOCAL:
				ContentResolver resolver = getContentResolver();
				Uri originalUri = data.getData(); // 获得图片的uri
				// Resolves the picked content URI to a file path through the MediaStore DATA
				// column; an empty cursor or a null path gives a toast instead of an upload.
				String[] proj = {MediaStore.Images.Media.DATA};
				Cursor cursor = resolver.query(originalUri, proj, null, null,
						null);
				String filePath = null;
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						filePath = cursor.getString(cursor
								.getColumnIndex(MediaStore.Images.Media.DATA));
					}
					cursor.close();
				}
				if (TextUtils.isEmpty(filePath)) {
					AbToastUtil.showToast(context, "图片获取异常，请重新选择");
					break;
				}
				File file = new File(filePath);
				compressionImage(file);
				break;

			case PHOTO_FROM_CAMERA:
				// The camera result carries no data, so the file that Tool created for the capture
				// is read back from Tool.
				File cameraFile = Tool.getInstance().getImgFile();
				if (cameraFile != null)
					compressionImage(cameraFile);
				else {
					AbToastUtil.showToast(context, "图片获取异常，请重新拍照");
				}
				break;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and the @BindView fields are used straight
		// after it.
		setContentView(R.layout.activity_register_exam_result);
		super.onCreate(savedInstanceState);
		loginAtyCome = getIntent().getBooleanExtra("loginAtyCome", false);
		titleview.showLeftLayout(true, 1, null, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				backAction();
			}
		});
		titleview.showCenterLayout(0, "认证结果", null);
		// Re-registration opens the certification form flagged as coming from login and closes
		// this screen, so it is not left on the back stack.
		titleview.showRightLayout(true, 0, "重新报考认证", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, RegisterExamAuthActivity.class);
				intent.putExtra("loginAtyCome", true);
				startActivity(intent);
				finish();
			}
		});
		tv_pay_fees.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != bean) {
					// Checks run in this order: school-opened type goes straight to openTiming;
					// otherwise a missing operator (ID 0), timing already allowed, and an earlier
					// successful payment each stop with a toast before the no-refund confirmation
					// leads to startPay.
					if (bean.getOpenTimingType() == 2) {//驾校开通
						openTiming();
					} else {
						if (bean.getOperatorSchoolID() == 0) {
							AbToastUtil.showToast(context, "您还未绑定运营商，请先联系驾校绑定好运营商后进行操作~");
						} else {
							if ("1".equals(bean.getAllowToLearn())) {//已开通学习计时
								AbToastUtil.showToast(context, "您已经开通学习计时，无需再次开通~");
							} else {
								if (bean.getPaySuccess() == 1)//已支付成功
									AbToastUtil.showToast(context, "请联系驾校重新开通学习计时服务");
								else {

									final CommonDialog dialog = new CommonDialog(context, "您好,因计时课程属于虚拟商品,一经开通,不支持退款。");
									dialog.setTitle("温馨提示");
									dialog.setConfirmText("去缴费");
									dialog.showCancelText();
									dialog.show(new CommonDialog.OnConfirmListener() {
										@Override
										public void onConfirm() {
											//跳转计时缴费
											startPay();
										}
									});
								}
							}
						}
					}
				} else {
					AbToastUtil.showToast(context, "页面异常，请刷新页面后重试~");
				}
			}
		});
		tv_sync_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The loading dialog is shown only after confirmation, before the sync request
				// starts, and the sync callbacks dismiss it.
				final CommonDialog dialog = new CommonDialog(context, "您确定要同步省平台学员备案信息吗？");
				dialog.showCancelIcon();
				dialog.showCancelText();
				dialog.show(new CommonDialog.OnConfirmListener() {
					@Override
					public void onConfirm() {
						showLoadingDialog();
						syncData();
						dialog.dismiss();
					}
				});
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, not key repeats, runs backAction, and false is returned for
		// every key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			backAction();
		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume is what updates the screen after returning from payment,
		// re-registration or the image picker.
		doDetailedConnect();
	}

	public void uploadPhoto(File imgeFile) {
		// Sends the compressed image as the "cer_image" file field; on code 200 the detail reload
		// brings back the new photo URL, which refreshView then shows and locks.
		HttpUtils.postFile(HttpUrl.getInstance().UPDATE_STUDENT_STUDY_IMAGE, "cer_image", imgeFile, new HttpCallBack() {
			@Override
			public void onResponse(JSONObject response) throws JSONException, ParseException {
				if (response.optInt("code") == 200) {
					doDetailedConnect();
				} else {
					AbToastUtil.showToast(context, response.optString("message"));
					LogUtil.getInstance();
					LogUtil.i("TAG", "上传照片失败，请稍后再试");
				}
			}

			@Override
			public void onError(Exception error) {
			}
		});
	}
}

/*
 * Collects app-wide helpers: phone masking and validation, per-user sign-out time checks stored
 * through SharedPreferencesUtils, crash reports sent to Bugly, Glide image loading, camera capture
 * and gallery saving, permission checks and status bar tinting. Static methods need no instance,
 * and the rest run on one lazily created Tool returned by getInstance. That instance holds state
 * shared by all callers: the capture file set by photoGraph and read by getImgFile, the file set
 * by saveImageToGallery and read by getCrop_file, and the last accepted click time used by
 * isFastClick. Sign-out times pass through preference keys suffixed with the stored userID;
 * saveSignOutTime writes them and isHaveNotSignOutTime reads them.
 */
package com.brilavio.driverschool.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.base.FloatTimerBean;
import com.brilavio.driverschool.view.dialog.CustomDialog;
import com.brilavio.driverschool.view.dialog.PrivacyApplyDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Tool {
	public static String CAMERA_PERMISSION = "android.permission.CAMERA";
	public static String READ_PERMISSION = "android.permission.READ_EXTERNAL_STORAGE";
	public static String WRITE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
	/** 防止快速点击的间隔（毫秒） */
	private static final int DELAY = 1000;
	/**
	 * 手机拍照后输出的文件路径
	 */
	private File imgFile;
	/**
	 * Time in ms of the last click isFastClick accepted; starting at 0 means the first call always
	 * counts as a real click.
	 */
	private long lastClickTime = 0;
	/**
	 * Single shared instance, created on the first getInstance call, so every caller shares the
	 * instance fields here.
	 */
	private static Tool mTool;
	/**
	 * File last written by saveImageToGallery; null until that method runs.
	 */
	private File crop_file;

	/**
	 * Private so that instances come only from getInstance.
	 */
	private Tool() {
	}

	/**
	 * 屏蔽手机号
	 *
	 * @param phoneNumber
	 */
	public static String formatPhoneNumber(String phoneNumber) {

		// Masks any 11-character string, digits or not: 12345678901 becomes 123****8901; null or
		// any other length comes back unchanged.
		if (phoneNumber != null && phoneNumber.length() == 11) {
			String f = phoneNumber.substring(0, 3);
			String l = phoneNumber.substring(7);
			return f + "****" + l;
		} else {
			return phoneNumber;
		}
	}

	/**
	 * Double-checked lazy creation: the unlocked test skips the lock once the instance exists, and
	 * the second test inside the lock stops two threads that both saw null from each creating one.
	 */
	public static Tool getInstance() {
		if (mTool == null) {
			synchronized (Tool.class) {
				if (mTool == null) {
					mTool = new Tool();
				}
			}
		}
		return mTool;
	}

	/**
	 * 检查是否有相机使用权限（在请不到系统权限时候，依然弹出对话框解决），可能存在一直不返回系统权限时候弹框阻碍用户操作的问题
	 *
	 * @return
	 */
	private boolean isHaveCameraPermission() {
		boolean result = true;
		Camera mCamera = null;
		// Probes access by opening the camera and writing its own parameters back; any exception
		// counts as no permission.
		try {
			mCamera = Camera.open();
			Camera.Parameters mParameters = mCamera.getParameters();
			mCamera.setParameters(mParameters);
		} catch (Exception e) {
			result = false;
		} finally {
			// Released in finally so that a successful probe does not leave the camera held.
			if (mCamera != null) {
				mCamera.release();
			}
		}
		return result;
	}

	public static boolean isHaveNotSignOutTime(final Context cotext) {
		// Keys are suffixed with the stored userID and match those saveSignOutTime writes, so each
		// user's times are kept apart; missing values read as 0.
		String userID = SharedPreferencesUtils.get("userID", "");
		String keyTime = "recordTime" + userID;
		long recordTime = SharedPreferencesUtils.get(keyTime, 0L);
		String keyPracticeTime = "practiceTime" + userID;
		String keyVideoTime = "videoTime" + userID;

		int practiceTime = SharedPreferencesUtils.get(keyPracticeTime, 0);
		int videoTime = SharedPreferencesUtils.get(keyVideoTime, 0);
		// A recordTime of 0 means nothing was recorded, so the expiry check is skipped and the
		// stored times are judged as they are.
		if (recordTime > 0) {
			long inter = System.currentTimeMillis() - recordTime;
			if (inter > BaseActivity.HOURS_24) {
				if (practiceTime > 0 || videoTime > 0) {//如果存在未签退的时间才去提示
					// Clears the in-memory timers and shows a dialog that has only a confirm
					// button and cannot be dismissed by back or by an outside touch.
					FloatTimerBean.clearTime();
					final CustomDialog customDialog = new CustomDialog(cotext);
					customDialog.setTipTitle("温馨提示");
					customDialog.setCancelable(false);
					customDialog.setCanceledOnTouchOutside(false);
					customDialog.setTipContent("您的学习内容由于24小时内未及时签退，已做清空处理。");
					customDialog.setLeftBtn(false);
					customDialog.setRightBtn("确认");
					customDialog.setRightListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							customDialog.dismiss();
						}
					});
					customDialog.show();
				}
				// Only the local copies are zeroed, so an expired record makes this call return
				// false; this method leaves the preference values untouched.
				practiceTime = 0;
				videoTime = 0;

			}
		}

		// Example: practiceTime 400 plus videoTime 250 is 650, which is at least 600, so the
		// result is true; 300 plus 250 is 550, so the result is false.
		if (practiceTime + videoTime >= (60 * 10)) {//累计时长大于10分钟应礼签退
			return true;
		} else {
			return false;
		}
	}

	public static boolean isServiceWorked(Context context, String serviceName_class) {
		// Walks every running service the system reports and returns true on the first exact match
		// of the component class name.
		ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(Integer.MAX_VALUE);
		for (int i = 0; i < runningService.size(); i++) {
			if (runningService.get(i).service.getClassName().equals(serviceName_class)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * 将报错日志上报到bugly后台
	 *
	 */

	public static void postCatchException(String logTitle,Exception e) {
		// Delegates with a fixed placeholder text as the log content.
		postCatchException(logTitle, "暂无", e);
	}

	public static void postCatchException(String logTitle, String log, Exception e) {
		// Renders the caught stack trace into text, because only the message of the new exception
		// carries it; the posted exception's own trace points at this method.
		StringWriter w = new StringWriter();
		e.printStackTrace(new PrintWriter(w));
		Exception sendException = new Exception(logTitle + "：userID:" + SharedPreferencesUtils.get("userID", "") + "；" + "相关内容：" + log + "；"+"具体异常："+w.toString());
		CrashReport.postCatchedException(sendException);
	}
	/**
	 * 退出登录备份时长
	 */
	public static void saveSignOutTime() {
		// Writes the current in-memory timer values under the same per-user keys that
		// isHaveNotSignOutTime reads.
		String userID = SharedPreferencesUtils.get("userID", "");
		String keyPracticeTime = "practiceTime" + userID;
		String keyVideoTime = "videoTime" + userID;
		SharedPreferencesUtils.put(keyPracticeTime, FloatTimerBean.practiceTime);
		SharedPreferencesUtils.put(keyVideoTime, FloatTimerBean.videoTime);

	}

	/**
	 * 设置或取消透明状态栏
	 */
	@TargetApi(19)
	private void setTranslucentStatus(Activity activity, boolean on) {
		Window win = activity.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Sets or clears only the translucent status bit and leaves the other window flags as they
		// were; setAttributes is the call that applies the change.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/** 密码长度为6~8位 */
	public boolean CheckFormatPassword(String password) {
		// Accepts lengths 6 to 8 inclusive with no rules on the characters; a null password throws
		// NullPointerException.
		return password.length() >= 6 && password.length() <= 8;
	}

	/* 保留index位小数，如1.12345》1.123 */
	public String NumberFormat(float number, int index) {
		// Uses the default locale, so the decimal separator may be a comma; 1.12345 with index 3
		// gives 1.123.
		String str = "%." + index + "f";
		str = String.format(str, number);
		return str;
	}

	/* 转化为float类型 */
	public float NumberFormatFloat(float number, int index) {
		// Locale.US keeps a dot separator so that parseFloat can read the text back: 2.71828 with
		// index 2 becomes "2.72", then 2.72f.
		return Float.parseFloat(String.format(Locale.US, "%." + index + "f", number));
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public int dp2px(Context context, float dpValue) {
		// Multiplies by density and adds 0.5 before truncating, which rounds positive results to
		// the nearest pixel: 5 dp at density 1.5 is 7.5 + 0.5 = 8 px.
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 毫秒转化时分秒形式
	 */
	public String formatTime(long ms) {
		// GMT+0 stops the time zone from shifting the hours, so ms reads as a duration: 3,723,000
		// ms gives 01:02:03. Durations of 24 hours or more wrap, so 90,000,000 ms gives 01:00:00.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
		Date time = new Date(ms);
		return formatter.format(time);
	}

	/**
	 * 毫秒转化分秒形式
	 */
	public String formattime_mmss(long ms) {
		// Uses the default time zone and shows only the minute and second fields, so an hour or
		// more wraps: in a whole-hour zone, 3,665,000 ms gives 01:05.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ms);
		SimpleDateFormat format = new SimpleDateFormat("mm:ss");
		return format.format(c.getTime());
	}

	/**
	 * 跳转到权限设置界面
	 */
	public void getAppDetailSettingIntent(final Context context, String title, String content) {
		final PrivacyApplyDialog privacyApplyDialog = new PrivacyApplyDialog(context, title, content);
		// Nothing is launched until the user confirms the dialog.
		privacyApplyDialog.show(new PrivacyApplyDialog.OnConfirmListener() {
			@Override
			public void onConfirm() {
				privacyApplyDialog.dismiss();
				// Two vendor security-manager packages are tried in order; the first that has a
				// launch intent is opened, and the method returns without reaching system
				// settings.
				PackageManager packageManager = context.getPackageManager();
				Intent appStartIntent = packageManager.getLaunchIntentForPackage("com.iqoo.secure");//尝试用vivo的安全管家，
				if (null != appStartIntent) {
					context.startActivity(appStartIntent);
					return;
				}

				appStartIntent = packageManager.getLaunchIntentForPackage("com.oppo.safe");//尝试用oppo的安全管家，
				if (null != appStartIntent) {
					context.startActivity(appStartIntent);
					return;
				}

				Intent intent = new Intent();
				// NEW_TASK lets the settings screen start even when context is not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// API 9 and up opens this app's details page through a package URI; the other
				// branch uses the older explicit settings component and passes the package name as
				// an extra.
				if (Build.VERSION.SDK_INT >= 9) {
					intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
					intent.setData(Uri.fromParts("package", context.getPackageName(), null));
				} else if (Build.VERSION.SDK_INT <= 8) {
					intent.setAction(Intent.ACTION_VIEW);
					intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
					intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
				}
				context.startActivity(intent);
			}
		});
	}

	public File getCrop_file() {
		return crop_file;
	}

	public Map<String, String> getHttpHeader() {
		// Built fresh on each call from the stored token and userID, so a login change shows up in
		// the next request; missing values become empty strings.
		Map<String, String> headMap = new HashMap<>();
		headMap.put("token", SharedPreferencesUtils.get("token", ""));
		headMap.put("userid", SharedPreferencesUtils.get("userID", ""));
		headMap.put("source", "android");
		headMap.put("version", getInstance().getVersionName(DriverApplication.mContext));
		headMap.put("phonetype", android.os.Build.MODEL + " system:" + android.os.Build.VERSION.RELEASE);

		LogUtil.getInstance();
		LogUtil.i("系统版本", headMap.get("phonetype"));
		return headMap;
	}

	/**
	 * 获取到该图片的文件
	 */
	public File getImgFile() {
		return imgFile;
	}

	/**
	 * 以时间作为uuid
	 *
	 * @return
	 */
	public String getOnlyCode() {
		// Millisecond time as text, so two calls within the same millisecond return the same
		// value.
		return "" + System.currentTimeMillis();
	}

	/**
	 * 以拍照的时间作为图片的命名
	 */
	public String getPicName() {
		Date date = new Date();
		// Second precision: two captures within one second get the same name.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return "photo_" + sdf.format(date) + "_origin.jpg";
	}

	/**
	 * 获取手机分辨率
	 *
	 * @return int[0]为宽度，int[1]为高度
	 */
	public int[] getScreenDisplay(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width = windowManager.getDefaultDisplay().getWidth();// 手机屏幕的宽度
		int height = windowManager.getDefaultDisplay().getHeight();// 手机屏幕的高度
		return new int[]{ width, height };
	}

	/** 将时间毫秒转化成日期 */
	public String getSimpleDFDate(long mss) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return simpleDateFormat.format(new Date(mss));
	}

	/**
	 * 按档位获取字号增量
	 * 
	 * @return 转换为px后的大小
	 */
	public int getTextSize(Context context, int diff) {
		// Levels 0 to 5 map to diff + 5 dp, and any other level leaves 0, which converts to 0 px.
		// Example: level 2 at density 2 is 7 dp, and 14.5 truncates to 14 px.
		int size = 0;
		switch (diff) {
			case 0:
				size = 5;
				break;
			case 1:
				size = 6;
				break;
			case 2:
				size = 7;
				break;
			case 3:
				size = 8;
				break;
			case 4:
				size = 9;
				break;
			case 5:
				size = 10;
				break;
		}
		size = dp2px(context, size);
		return size;
	}

	/**
	 * 获取Uri
	 *
	 * @param file
	 *            请求的文件
	 * @return Uri
	 */
	public Uri getUriFromFile(File file) {
		return Uri.fromFile(file);
	}

	public String getUserNameOrPhone() {
		String trueName = SharedPreferencesUtils.get("trueName", "");
		// A stored real name wins; otherwise the stored phone number is returned masked by
		// hidePhone.
		if (!TextUtils.isEmpty(trueName)) {
			return trueName;
		} else {
			return hidePhone(SharedPreferencesUtils.get("cellphoneNumber", ""));
		}
	}

	/**
	 * 获取apk 的版本号 currentVersionCode
	 */
	public int getVersion(Context context) {
		int versionCode = 0;
		try {
			// Returns 0 if this package's info cannot be found.
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 获取apk 的版本号 currentVersionName
	 */
	public String getVersionName(Context context) {
		// Stays "0" when the package lookup fails.
		String versionName = "0";
		try {
			// 获取packagemanager的实例
			PackageManager packageManager = context.getPackageManager();
			// getPackageName()是你当前类的包名，0代表是获取版本信息
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public String hidePhone(String phone) {
		if (phone != null && phone.length() == 11) {
			// Rewrites only when all 11 characters are digits: 12345678901 becomes 123 **** 8901,
			// with spaces around the stars. Eleven characters that include a non-digit come back
			// unchanged.
			return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1 **** $2");
		} else {
			return phone;
		}
	}

/**
	 * 状态栏设置
	 *
	 * @param context       上下文
	 * @param statusBarRes  状态栏颜色id
	 */
	public void initStateBar(Context context, int statusBarRes) {

		// The context is cast to Activity here and below, so a non-Activity context throws
		// ClassCastException; below API 19 only the tint manager steps run.
		if (Build.VERSION.SDK_INT >= 19) {
			// 设置透明状态栏
			setTranslucentStatus((Activity) context, true);
		}
		// 创建状态栏的管理实例
		SystemBarTintManager tintManager = new SystemBarTintManager((Activity) context);
		// 激活状态栏设置
		tintManager.setStatusBarTintEnabled(true);
		// 激活导航栏设置，底部菜单是否可见
		tintManager.setNavigationBarTintEnabled(false);
		// 设置状态栏颜色
		tintManager.setStatusBarTintResource(statusBarRes);

	}

	/**
	 * 判断所传的内容是否为null/null/入参为空
	 * 
	 * @return true 表示以上条件满足其一
	 */
	public boolean isBlank(String str) {

		// Also treats the literal text "null" as blank; whitespace such as " " does not count as
		// blank.
		return str == null || TextUtils.isEmpty(str) || "null".equals(str);

	}

	/**
	 * 判断所传的内容是否为空/入参为空
	 * 
	 * @return true 表示以上条件满足其一
	 */
	public boolean isEmpty(String str) {
		// Unlike isBlank, this treats the text "null" as non-empty.
		return str == null || str.equals("");
	}

	/**
	 * 是否为快速点击，在短时间内按钮只执行一次点击事件，防止快速点击<br/>
	 * 将此方法插入到onClick方法中，判断为true直接return
	 * 
	 */
	public boolean isFastClick() {
		// One window is shared by every caller of the singleton, and lastClickTime moves only on
		// accepted clicks. After a click accepted at time t, taps at t+500 and t+1000 are rejected
		// (exactly 1000 is not more than DELAY), and a tap at t+1500 is accepted.
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (timeD > DELAY) {
			lastClickTime = time;
			return false;
		}
		return true;
	}

	/**
	 * 验证手机号
	 * 
	 * @param mobiles
	 * @return
	 */
	public boolean isMobileNO(String mobiles) {
		// Needs 11 digits, starting with 1 and then 3 to 9: 13912345678 passes and 12912345678
		// fails; null or empty returns false.
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches("[1][3456789]\\d{9}");
	}

	/**
	 * 判断当前网络是否存在
	 * 
	 * @return
	 */
	public boolean isNetworkAvailable(Context context) {
		// Any exception while querying connectivity is printed and reported as no network.
		try {
			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connMgr != null) {
				NetworkInfo info = connMgr.getActiveNetworkInfo();
				// Needs an active network that is both connected and in the CONNECTED state; with
				// no active network the result is false.
				if (info != null && info.isConnected()) {
					if (info.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}

	/**
	 * 加载图片
	 * 
	 * @param context
	 * @param url
	 * @param view
	 */

	public void loadImage(Context context, String url, ImageView view) {
		// A null context skips loading. The application context keeps the request from following
		// any Activity's lifecycle, and exceptions are only printed.
		if (context != null) {
			try {
				Glide.with(context.getApplicationContext()).load(url).into(view);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public void loadImageAsync(Context context, String url, final int placeholderResId, final ImageView view) {
		if (context != null) {
			try {
				RequestBuilder<Drawable> requestBuilder = Glide.with(context.getApplicationContext())
						.load(url)
						.placeholder(placeholderResId);
				// With a custom target, only these callbacks change the view: the loaded drawable
				// on success and the placeholder resource on failure.
				requestBuilder.into(new CustomTarget<Drawable>() {
					@Override
					public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
						view.setImageDrawable(resource);

					}

					// Nothing is done when the load is cleared, so the view keeps whatever it last
					// showed.
					@Override
					public void onLoadCleared(@Nullable Drawable placeholder) {

					}

					@Override
					public void onLoadFailed(@Nullable Drawable errorDrawable) {
						super.onLoadFailed(errorDrawable);
						view.setImageResource(placeholderResId);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void loadImage(Context context, String url, int placeholderResId, ImageView view) {
		if (context != null) {
			try {
				// Unlike loadImageAsync, Glide drives the view directly and shows the placeholder
				// while loading.
				RequestBuilder<Drawable> requestBuilder =  Glide.with(context.getApplicationContext()).load(url).placeholder(placeholderResId);
				requestBuilder.into(view);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 加载图片，gif使用磁盘缓存，其他图片不使用缓存
	 */
	public void loadImage(Context context, String url, int errorResId, ImageView view, RequestListener listener) {
		if (context != null) {
			// Only the case-sensitive suffix "gif" is checked, and a null url throws here. GIFs
			// cache their source data on disk; all other images bypass both memory and disk
			// caches, so each load fetches again.
			if (url.endsWith("gif")) {
				Glide.with(context.getApplicationContext()).asGif().load(url).error(errorResId)
						.diskCacheStrategy(DiskCacheStrategy.DATA).listener(listener).into(view);
			} else {
				Glide.with(context.getApplicationContext()).load(url).skipMemoryCache(true)
						.diskCacheStrategy(DiskCacheStrategy.NONE).error(errorResId)
						.listener(listener).into(view);
			}
		}
	}

	public void loadImageWithError(Context context, String url, int errorResId, ImageView view) {
		if (context != null) {
			// There is no try/catch here, so Glide errors reach the caller; the error image shows
			// when the load fails.
			RequestBuilder<Drawable> requestBuilder =  Glide.with(context.getApplicationContext()).load(url).error(errorResId);
			requestBuilder.into(view);
		}
	}
	public void loadImageWithErrorAndPlaceholder(Context context, String url, int placeholderResId, int errorResId, ImageView view) {
		if (context != null) {
			// Shows the placeholder during the load and the error image if the load fails.
			RequestBuilder<Drawable> requestBuilder =  Glide.with(context.getApplicationContext()).load(url).placeholder(placeholderResId).error(errorResId);
			requestBuilder.into(view);
		}
	}

	/**
	 * 拍照
	 * 
	 * @param activity
	 * @param picName
	 *            图片的路径
	 */
	public void photoGraph(Activity activity, String picName, int requestcode) {
		// "mounted" is the state string for usable external storage; in any other state a toast is
		// shown and no camera is started.
		if (Environment.getExternalStorageState().equals("mounted")) {

			// Photos go under driverschool/images_cache/photo on external storage, and the folders
			// are created if missing.
			String path = Environment.getExternalStorageDirectory() + "/driverschool/images_cache/";
			File file = new File(path, "/photo");
			if (!file.exists()) {
				file.mkdirs();
			}
			// Stored before the camera starts so that getImgFile returns the output file when the
			// result for requestcode arrives.
			imgFile = new File(file, picName);
			Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
			// Requests camera facing 1 through an extra that the camera app may honour; the file
			// Uri tells the camera app where to write the full image.
			i.putExtra("android.intent.extras.CAMERA_FACING", 1);
			i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));

			activity.startActivityForResult(i, requestcode);
		} else {
			AbToastUtil.showToast(activity, "没有内存卡");
		}

	}

	/**
	 * 根据手机分辨率从px(像素)转成为dp
	 */
	public int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Inverse of dp2px with the same rounding: 8 px at density 1.5 is 5.33 + 0.5, which
		// truncates to 5 dp.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 旋转拍摄的图片
	 *
	 * @param cameraID
	 *            摄像头ID，为0时水平镜像
	 * @param orientation
	 *            纠正方向（90的倍数）
	 * @param bitmap
	 *            待处理的图片
	 *
	 */
	public Bitmap rotateImageView(int cameraID, int orientation, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		// Rotates by the negative angle, then mirrors horizontally for camera 0; because the scale
		// comes after the rotation, the flip applies to the rotated image.
		matrix.postRotate(-orientation);
		if (cameraID == 0) {
			matrix.postScale(-1, 1);
		}
		LogUtil.getInstance();
		if (bitmap != null) {
			LogUtil.i("拍照用时", "width = " + bitmap.getWidth() + ";height = " + bitmap.getHeight());
		}
		Bitmap mBitmap = null;
		if (bitmap != null) {
			try {
				mBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// When the input is null or createBitmap fails, the original bitmap is returned, null
		// included.
		if (mBitmap == null) {
			mBitmap = bitmap;
		}
		// The source is recycled only when a new bitmap replaced it, so in that case callers must
		// not use the bitmap they passed in.
		if (bitmap != mBitmap) {
			bitmap.recycle();
		}
		return mBitmap;
	}

	/**
	 * 将剪切好的图片存入相册
	 * 
	 */
	public void saveImageToGallery(Context context, String path, String name, Bitmap bitmap) {

		File appDir = new File(path);
		if (!appDir.exists()) {
			appDir.mkdirs();
		}
		// Set before writing, so getCrop_file returns this path even if the write below fails.
		this.crop_file = new File(path, name);
		try {
			FileOutputStream fout = new FileOutputStream(crop_file);
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
			fout.flush();
			fout.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			// Copies the written file into the media store under the given name; a missing file
			// only prints the error.
			MediaStore.Images.Media.insertImage(context.getContentResolver(), crop_file.getAbsolutePath(), name, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// -- 广播更新图片 --//
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.parse("file://" + path));
		// Asks the media scanner to rescan the folder path so that the new file becomes visible to
		// other apps.
		context.sendBroadcast(intent);

	}

	/**
	 * 检查权限，包含安卓7.0的检测处理，对于未授予的权限，需要在清单文件里申请，对于禁止的权限，需要引导用户进入系统设置界面
	 *
	 * @return true 所有权限都申请了，false，有未申请的权限
	 */
	public boolean selfPermissionGranted(Context context, String[] strPermissions) {

		boolean result = true;
		// 21 is the fallback target SDK when this package's info cannot be read.
		int targetSdkVersion = 21;
		try {
			final PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			targetSdkVersion = info.applicationInfo.targetSdkVersion;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// On API 23 and up, each permission is checked in order and the first denial returns
		// false; an empty array returns true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (int i = 0; i < strPermissions.length; i++) {
				if (targetSdkVersion >= Build.VERSION_CODES.M) {
					result = context.checkSelfPermission(strPermissions[i]) == PackageManager.PERMISSION_GRANTED;
					if (!result) {
						return false;
					}
				} else {
					// Apps targeting below 23 use PermissionChecker, which also consults the
					// app-op state that the user can revoke for such apps.
					result = PermissionChecker.checkSelfPermission(context, strPermissions[i]) == PermissionChecker.PERMISSION_GRANTED;
					if (!result) {
						return false;
					}
				}
			}
		} else {
			// Below API 23 the passed permissions are not checked, and only the camera probe
			// decides the result.
			if (!isHaveCameraPermission()) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * @param stream 如果上传日志中附带日志文件，可以传入输入流，不需要可以传null
	 */

	public void sendFeedBackToBugTags(String logTitle, Map<String, String> logs,
									  InputStream stream) {
		try {
			// Message layout: the title and a timestamp, then the userID, then one key:value##
			// line per map entry, all posted as the text of a new exception; failures are only
			// printed.
			StringBuilder sb = new StringBuilder();
			sb.append(logTitle);
			sb.append(Tool.getInstance().getSimpleDFDate(System.currentTimeMillis()));
			sb.append("\n");
			sb.append("userID:");
			sb.append(SharedPreferencesUtils.get("userID", ""));
			sb.append("\n");
			if (logs != null && logs.size() > 0) {
				Iterator<String> iterator = logs.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					sb.append(key);
					sb.append(":");
					sb.append(logs.get(key));
					sb.append("##");
					sb.append("\n");
				}
			}
			Exception exception = new Exception(sb.toString());
			CrashReport.postCatchedException(exception);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * 将报错日志上报到bugly后台
	 *
	 */

	public static void postCatchException(String logTitle,String log) {
		// Unlike the other overloads, this joins userID and log with no separator and adds no
		// stack trace.
		Exception sendException = new Exception(logTitle + "：userID:" + SharedPreferencesUtils.get("userID", "") + log);
		CrashReport.postCatchedException(sendException);
	}

}

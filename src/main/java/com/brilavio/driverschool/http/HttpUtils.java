/*
 * Wraps OkHttpUtils for the app's GET, form POST, file upload and download requests. Every request
 * method except downloadFile first passes its URL to checkRepeat. Each then attaches the stored
 * user_id and token (POST also adds vehicle_model), sends the shared headers from Tool, and hands
 * the library a StringCallback built by getCallback. That callback parses the body as JSON and
 * turns codes 1230, -1 and -2 into EventBus events. It forwards other results to the caller's
 * HttpCallBack, and on failure it shows a toast and reports the exception. lastUrl and lastTime
 * are static, so the repeat check compares each request with the previous one from anywhere in the
 * app.
 */
package com.brilavio.driverschool.http;

import android.text.TextUtils;
import android.util.Log;

import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.bean.EB_HttpNotPhoto;
import com.brilavio.driverschool.bean.EB_HttpSaveVideoRecord;
import com.brilavio.driverschool.bean.EB_ShowOutOfDataDialog;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
	private static String lastUrl="";
	private static long lastTime;
	private static int repeatUrlCount=1;

	/**
	 * A call counts as repeated when it has the same URL as the previous call and comes less than
	 * 100 ms after it. lastTime moves on every call, so a burst spaced 50 ms apart stays repeated
	 * throughout. Other URLs are reported on their first repeat, but QUESTION_SKILL is tolerated.
	 * After a reset to 0, rapid calls two to four raise the count to 1, 2 and 3, and the fifth
	 * call (count 4) is the first one reported.
	 */
	private static void checkRepeat(String url) {
		if(System.currentTimeMillis()-lastTime<100 && TextUtils.equals(lastUrl,url)){
			//两次请求url相同
			if(url.equals(HttpUrl.getInstance().QUESTION_SKILL)){
				repeatUrlCount++;
				if(repeatUrlCount > 3){
					//3次以上重复，统计异常
					Tool.postCatchException("重复调用（超过3次）",url);
				}
			}else {
				//有重复调用（非查看知识点）
				Tool.postCatchException("重复调用",url);
			}
		}else {
			repeatUrlCount = 0;
		}
		lastTime = System.currentTimeMillis();
		lastUrl = url;
	}

	/**
	 * Sends only the shared headers: no repeat check, no user_id or token. The caller's
	 * FileCallBack handles the body and errors directly, without getCallback's JSON handling.
	 */
	public static void downloadFile(String url,FileCallBack httpCallBack) {
		OkHttpUtils
				.get()
				.url(url)
				.headers(Tool.getInstance().getHttpHeader())
				.build()
				.execute(httpCallBack);
	}

	/**
	 * user_id and token go in the query string, so url must not already contain a query. tag is
	 * both the cancel key for tagCancelRequest and the label on reported exceptions.
	 */
	public static void get(final String url,String tag,final HttpCallBack httpCallBack) {
		checkRepeat(url);
		final String newUrl=url+"?user_id="+SharedPreferencesUtils.get( "userID","")
				+"&token="+SharedPreferencesUtils.get("token","");
		OkHttpUtils.get().url(newUrl).tag(tag)
				.headers(Tool.getInstance().getHttpHeader())
				.build()
				.execute(getCallback(newUrl,tag,null,httpCallBack));
	}

	/**
	 * Builds the response handler shared by get, post and both postFile methods. tag labels the
	 * exceptions it reports, and http receives the outcome followed by onEnd.
	 */
	private static StringCallback getCallback(final String url,
											  final String tag,
											  final Map<String,String>map,
											  final HttpCallBack http) {
		return new StringCallback() {
			@Override
			public void onAfter(int id) {
				super.onAfter(id);
				// Runs after the success or error handling has finished, so onEnd is where callers
				// end loading state in both cases.
				http.onEnd();
			}

			@Override
			public void onError(Call call,final Exception e, int id) {
				if(call!=null){
					Log.e("call",""+call.isCanceled());
				}
				// The caller hears of the error before the toast is chosen; the branches below
				// only pick the user message and whether to report.
				http.onError(e);
				if(!Tool.getInstance().isNetworkAvailable(DriverApplication.mContext)){
					AbToastUtil.showToast(DriverApplication.mContext,"网络连接不可用，请稍后再试");
				}else {
					if (e!=null){
						if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
							AbToastUtil.showToast(DriverApplication.mContext, "连接网络超时，请稍后再试");
							Tool.postCatchException(tag, e);
						} else {
							Tool.postCatchException(tag, e);
							// A null message, or the message Canceled or Socket closed, falls to
							// the general load-failed toast. Any other message gets the
							// server-connection toast.
							if (e.getMessage() != null
									&& !e.getMessage().equals("Canceled")
									&& !e.getMessage().equals("Socket closed")) {
								AbToastUtil.showToast(DriverApplication.mContext,"连接服务器失败，请稍后重试");
							} else {
								AbToastUtil.showToast(DriverApplication.mContext,"加载网络失败，请稍后重试");
							}
						}
					}
				}
			}


			@Override
			public void onResponse(String response, int id) {
				// The try also covers http.onResponse, so an exception thrown by the caller's
				// handler lands in these catches and triggers onError after onResponse has already
				// run.
				try {
					// An empty body calls neither onResponse nor onError; only onEnd follows.
					if (!TextUtils.isEmpty(response)) {
						final JSONObject jsonObject = new JSONObject(response);
						// A missing or non-numeric code reads as 0 and goes to the caller like any
						// other code.
						int code = jsonObject.optInt("code");
						// Code 1230 is only broadcast; the caller gets neither onResponse nor
						// onError.
						if(code==1230){
							EventBus.getDefault().post(new EB_HttpNotPhoto(jsonObject.optString("message")));
							return;
						}else if(code == -1 || code == -2){
							// 不保存录播课
							EventBus.getDefault().post(new EB_HttpSaveVideoRecord(false));
							// 显示提示对话框
							EventBus.getDefault().post(new EB_ShowOutOfDataDialog(jsonObject.optString("message"), code));
							// After the two events the caller sees onError with a null exception,
							// so onError implementations must accept null.
							http.onError(null);
						}else {
							//其它code交给回调处理
							http.onResponse(jsonObject);
						}
					}
				} catch (NullPointerException e) {
					// Each exception kind maps to its own toast text, which printError also uses
					// as the report label.
					printError(e, response, "加载数据失败", http);
				} catch (JSONException e) {
					printError(e, response, "连接服务器失败", http);
				} catch (Exception e){
					printError(e, response, "获取数据失败", http);
				}
			}

			@Override
			public String parseNetworkResponse(Response response, int id) throws IOException {
				return super.parseNetworkResponse(response, id);
			}
		};
	}

	/**
	 * Posts with an empty tag and a fresh map, so the request carries only the credential and
	 * vehicle parameters.
	 */
	public static void post(String url, HttpCallBack httpCallBack) {
		HttpUtils.post(url,"",new HashMap<String, String>(),httpCallBack);
	}

	/**
	 * Puts user_id and token into the caller's map, so that map is changed after the call. The
	 * file part is named fileName and uploaded as fileName plus .jpeg. The fixed label only tags
	 * reports, not the request.
	 */
	public static void postFile(String url, Map<String,String> map, String fileName,
			File file, final HttpCallBack httpCallBack) {
		checkRepeat(url);
		map.put("user_id", SharedPreferencesUtils.get("userID","") );
		map.put("token", SharedPreferencesUtils.get("token","") );
		OkHttpUtils.post().url(url).params(map)
				.addFile(fileName, fileName+".jpeg", file).headers(Tool.getInstance().getHttpHeader()).build()
				.execute(getCallback(url,"上传文件-带参数",null,httpCallBack));
	}

	/**
	 * Failure path for onResponse: toasts msg, then logs and reports it with the raw response
	 * body, then passes the exception to the caller's onError.
	 */
	private static void printError(Exception e, String response,
								   String msg, HttpCallBack httpCallBack) {
		AbToastUtil.showToast(DriverApplication.mContext, msg);
		Log.e(msg, "HttpUtils", e);
		Tool.postCatchException(msg,response,e);
		e.printStackTrace();
		httpCallBack.onError(e);
	}

	public static void tagCancelRequest(Object tag) {
		OkHttpUtils.getInstance().cancelTag(tag);
	}

	/**
	 * Uses the URL itself as the tag, so only requests tagged with exactly that string are
	 * cancelled.
	 */
	public static void urlCancelRequest(String url) {
		OkHttpUtils.getInstance().cancelTag(url);
	}

	/**
	 * Changes the caller's map. user_id, token and vehicle_model overwrite any existing values
	 * under those keys, and vehicle_model is 1 when nothing is stored. Null-valued entries are
	 * then removed.
	 */
	public static void post(final String url, final String tag, final Map<String, String> map, final HttpCallBack httpCallBack) {
		checkRepeat(url);
		map.put("user_id", SharedPreferencesUtils.get("userID", ""));
		map.put("token", SharedPreferencesUtils.get("token", ""));
		int vehicle = SharedPreferencesUtils.get("vehicleModel", 1);
		map.put("vehicle_model", Integer.toString(vehicle));

		// 去掉值为null的参数
		Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
		// Removal goes through the iterator; removing through the map during iteration would throw
		// ConcurrentModificationException.
		while (it.hasNext()){
			Map.Entry<String, String> entry = it.next();
			if (entry.getValue() == null){
				it.remove();
			}
		}
		
		OkHttpUtils.post().url(url).params(map).tag(tag).headers(Tool.getInstance().getHttpHeader()).build()
				.execute(getCallback(url,tag,map,httpCallBack));
	}

	/**
	 * Same as the map-taking postFile, but with a new map holding only user_id and token.
	 */
	public static void postFile(String url, String fileName,
			File file, final HttpCallBack httpCallBack) {
		checkRepeat(url);
		String tag="上传文件";
		Map<String, String> map=new HashMap<String, String>();
		map.put("user_id", SharedPreferencesUtils.get("userID","") );
		map.put("token", SharedPreferencesUtils.get("token","") );
		OkHttpUtils.post().url(url).params(map)
				.addFile(fileName, fileName+".jpeg", file).headers(Tool.getInstance().getHttpHeader()).build()
				.execute(getCallback(url,tag,null,httpCallBack));
		
	}

}

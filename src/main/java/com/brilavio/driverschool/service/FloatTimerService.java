/*
 * Runs a background thread that, once a second, adds a second to the practice or video counter in
 * FloatTimerBean according to pageTag, recomputes the total and sends a local broadcast with
 * TICK_TAG. The static isRuning flag lets other code see whether the service is running, and
 * isTime keeps the loop alive until onDestroy or a failure clears it.
 */
package com.brilavio.driverschool.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brilavio.driverschool.base.FloatTimerBean;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.Tool;

public class FloatTimerService extends Service {

	static public final String TICK_TAG = "driving.school.action.TICK_TAG";

	/**
	 * Set in onCreate and cleared in onDestroy or when the loop throws.
	 */
	public static boolean isRuning = false;

	/**
	 * Volatile so a change made on the main thread in onDestroy is seen by the loop thread.
	 */
	private volatile boolean isTime = false;

	/**
	 * One Intent is reused for every tick broadcast.
	 */
	final Intent tick = new Intent();

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public void onCreate() {

		super.onCreate();

		tick.setAction(TICK_TAG);

		LogUtil.getInstance();
		LogUtil.i("FloatTimerService", "开启服务");

		isRuning = true;
		isTime = true;

		// 开启线程循环
		new Thread(new Runnable() {

			@Override
			public void run() {
				try{
					while (isTime) {
						Thread.sleep(1000);
						// Counts only while timing is on and pageTag is nonzero; a pageTag other
						// than 1 or 2 adds to neither counter but still broadcasts.
						if ( FloatTimerBean.isTiming && FloatTimerBean.pageTag != 0){
							if ( FloatTimerBean.pageTag == 1){
								FloatTimerBean.practiceTime++;
							}else if ( FloatTimerBean.pageTag == 2){
								FloatTimerBean.videoTime++;
							}
							FloatTimerBean.totalTime = FloatTimerBean.practiceTime + FloatTimerBean.videoTime;
							int totalTime = FloatTimerBean.totalTime;
							// Example: the sign-out time is saved at 600, 900, 1200 seconds and so
							// on, and never before 600.
							if (totalTime >= 10 * 60) {
								if (totalTime % 300 == 0){// 5分钟保存一次耗时
									Tool.saveSignOutTime();
								}
							}
							LogUtil.getInstance();
							LogUtil.i("FloatTimerService", "发送计时广播"
									+ FloatTimerBean.practiceTime
									+ " - " + FloatTimerBean.videoTime
									+ " - " + FloatTimerBean.totalTime);
							// 发送计时广播
							LocalBroadcastManager.getInstance(FloatTimerService.this).sendBroadcast(tick);
						}
					}
				}catch (Exception e){
					// Any exception, including an interrupted sleep, ends the loop and clears both
					// flags.
					isTime = false;
					isRuning = false;
					Tool.postCatchException("计时服务异常停止", e);
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isRuning = false;
		// The loop sees this at its next check, so one more tick may still be counted after the
		// service stops.
		isTime = false;
		LogUtil.getInstance();
		LogUtil.i("TAG","关闭服务");
	}

	@Override
	@SuppressLint("WrongConstant")
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, Service.START_REDELIVER_INTENT, startId);
	}

}

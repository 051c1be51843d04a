/*
 * Countdown that drives a retry button: on each tick it disables the button and shows the seconds
 * left, and on finish it re-enables the button and restores its text and color. The short
 * constructor uses 60000 ms in total with 1000 ms ticks.
 */
package com.brilavio.driverschool.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.brilavio.driverschool.R;

public class TimeCountUtil extends CountDownTimer {
	
	private TextView btn;      		//按钮
	private Activity mActivity;   //上下文对象 

	public TimeCountUtil(Activity activity , TextView btn){
		this(activity, 60000, 1000, btn);
	}
	
	public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView btn) {
		super(millisInFuture, countDownInterval);
		this.mActivity = activity;
		this.btn = btn;
	}

	/**倒计时结束*/
	@Override
	public void onFinish() {
		btn.setText("重新获取");
		btn.setEnabled(true);
		btn.setTextColor(mActivity.getResources().getColorStateList(R.color.C15));
	}
	/**倒计时中*/
	@Override
	public void onTick(long millisUntilFinished) {
		btn.setEnabled(false);
		// Integer division truncates, so for example 59400 ms remaining shows as 59.
		btn.setText(millisUntilFinished / 1000 + "秒后重试");
		btn.setTextColor(mActivity.getResources().getColor(R.color.C20));
	}
}

/*
 * Static helpers for a video player screen. They format byte counts, dp values, numeric strings
 * and millisecond durations for display, and size the player view from the screen and video
 * dimensions. getScreenSizeParams builds on getInt and isPortrait; the other helpers stand alone.
 */
package com.brilavio.driverschool.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.WindowManager;
import android.widget.RelativeLayout.LayoutParams;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;

public class ParamsUtil {
	public static final int INVALID = -1;

	private static final String[] screenSizeArray = {
		"满屏", "100%", "75%", "50%"
	};

	/**
	 * Divides by 1024*1024 and keeps two decimals, e.g. 1572864 gives "1.50". The format uses the
	 * default locale, so the decimal mark may be a comma.
	 */
	public static String byteToM(long size) {
		double M = 1024 * 1024;
		double d = size / M;

		return String.format("%.2f", d);
	}

	public static int dpToPx(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.625 is 26.25
		// + 0.5 = 26.75, which becomes 26.
		return (int) (dp * density + 0.5f);
	}

	/**
	 * Integer.parseInt throws NumberFormatException for null as well as bad text, so both return
	 * INVALID (-1).
	 */
	public static int getInt(String str) {
		int ret = INVALID;

		try {
			ret = Integer.parseInt(str);
		} catch (NumberFormatException e) {
		}
		return ret;
	}

	/**
	 * On null or bad text this returns 0, which is the same value as a parsed "0".
	 */
	public static long getLong(String str) {
		long ret = 0;

		try {
			ret = Long.parseLong(str);
		} catch (NumberFormatException e) {
		}
		return ret;
	}

	public static LayoutParams getScreenSizeParams(DWMediaPlayer mp, Context context) {
		int screenWidth = INVALID;
		int screenHeight = INVALID;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		if (isPortrait(context)) {
			screenWidth = windowManager.getDefaultDisplay().getWidth();
			// In portrait the player gets the full width and two fifths of the height, e.g.
			// 1080x2340 gives 1080x936.
			screenHeight = windowManager.getDefaultDisplay().getHeight() * 2 / 5;
		} else {
			screenWidth = windowManager.getDefaultDisplay().getWidth();
			screenHeight = windowManager.getDefaultDisplay().getHeight();
		}
		// This picks "100%", so the percentage branch runs with a factor of 100.
		String size = screenSizeArray[1];
		if (size.indexOf("%") > 0) {
			int videoWidth = mp.getVideoWidth();
			// A zero size from the player falls back to 600x400, which also keeps the divisions
			// below away from zero.
			if (videoWidth == 0)
				videoWidth = 600;
			int videoHeight = mp.getVideoHeight();
			if (videoHeight == 0)
				videoHeight = 400;
			int tempWidth;
			int tempHeight;
			// Scale the video to fit the screen while keeping its aspect ratio
			if (videoWidth > screenWidth || videoHeight > screenHeight) {
				// Shrink case: the larger overflow ratio sets the scale. A 1920x1080 video in
				// 1080x936 has ratios of about 1.78 and 1.15, so it becomes about 1080 by 608.
				float dimensionRatio = Math.max(videoWidth / (float) screenWidth, videoHeight / (float) screenHeight);
				tempWidth = (int) Math.ceil(videoWidth / dimensionRatio);
				tempHeight = (int) Math.ceil(videoHeight / dimensionRatio);
			} else {
				// Grow case: the smaller ratio sets the scale, so one side fills while the other
				// fits. For 600x400 in 1080x936, min(1.8, 2.34) = 1.8 gives 1080x720.
				float dimensionRatio = Math.min(screenWidth / (float) videoWidth, screenHeight / (float) videoHeight);
				tempWidth = (int) Math.ceil(videoWidth * dimensionRatio);
				tempHeight = (int) Math.ceil(videoHeight * dimensionRatio);
			}

			// The digits before "%" are the percentage. Integer arithmetic truncates the scaled
			// size.
			int result = getInt(size.substring(0, size.indexOf("%")));
			return new LayoutParams(tempWidth * result / 100,
					tempHeight * result / 100);
		}
		return new LayoutParams(screenWidth, screenHeight);
	}

	private static boolean isPortrait(Context context) {
		return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
	}

	public static String millsecondsToStr(int msec) {
		StringBuffer sb = new StringBuffer();
		// Hours are not capped at 24. For example, 3725000 ms is 3725 s, which prints as
		// "01:02:05". Hours of 100 or more print with three digits.
		int totalSeconds = msec / 1000;
		int hour = totalSeconds / 3600;
		int minute = (totalSeconds - hour * 3600) / 60;
		int second = totalSeconds - hour * 3600 - minute * 60;

		if (hour < 10)
			sb.append("0" + hour + ":");
		else
			sb.append(hour + ":");
		if (minute < 10)
			sb.append("0" + minute + ":");
		else
			sb.append(minute + ":");
		if (second < 10)
			sb.append("0" + second);
		else
			sb.append(second);
		return sb.toString();
	}
}

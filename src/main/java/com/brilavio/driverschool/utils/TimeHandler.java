/*
 * Process-wide Handler singleton that polls a TimeHandlerInterface every DELYED ms (1000) between
 * startTime and stopTime. Each poll reads the video position in whole seconds and calls
 * onSavePlayTime at multiples of SAVE_TIME. setTimeHandlerInterface must be called before
 * startTime: an exception in a poll is caught and the runnable does not repost, which ends the
 * loop.
 */
package com.brilavio.driverschool.utils;

import android.os.Handler;

public class TimeHandler extends  Handler{
	private static TimeHandler handler =null;

	private TimeHandlerInterface timeHandlerInterface;
	int timing = 0;
	int DELYED = 1000;
	boolean isPause = false;

	private long lastMillis;
	private static long lastCurrent;
	private int SAVE_TIME=300;
	private int GATHER_TIME=1800;

	private boolean checkPause(){
		long videoDuration = timeHandlerInterface.getVideoDuration()/1000 ;
		long videoCurrentTime = timeHandlerInterface.getVideoCurrentTime()/1000;
		LogUtil.getInstance();
		LogUtil.i("CJICJICJCI","JIJIJI+"+videoCurrentTime+"'jijijiji="+SAVE_TIME);

		  // Example: at 600 s with lastCurrent 599, a save fires. A second poll still at 600 s
		  // sees lastCurrent 600 and skips it. Positions below 300 s never save.
		  if(videoCurrentTime>=(long)SAVE_TIME){
			  if(videoCurrentTime%(long)SAVE_TIME==0 && videoCurrentTime!=lastCurrent){
				  timeHandlerInterface.onSavePlayTime();
			  }
		  }
		  lastCurrent = videoCurrentTime;

		return false;
	}
	Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			try{
				// checkPause returns false, so the runnable reposts itself until stopTime removes
				// it.
				if(checkPause())
				{
					stopTime();
				}else
				{
					handler.postDelayed(this, DELYED);
				}
			}catch(Exception e){
				e.printStackTrace();
			}

		}
	};
	
	public static TimeHandler  getInstance(){
		if (handler == null) {
			synchronized (TimeHandler.class){
				handler=new TimeHandler();
			}

		}
			return handler;
	}
	
	public interface TimeHandlerInterface{
		long getVideoCurrentTime();
		long getVideoDuration();
		boolean getVideoIsOver();
		void  onSavePlayTime();
	}
	
	public void setGATHER_TIME(int GATHER_TIMES){
		// Clearing lastCurrent lets the current second trigger a save again.
		lastCurrent = 0;
		GATHER_TIME=GATHER_TIMES;
	}
	
	public void setTimeHandlerInterface(TimeHandlerInterface timeInterface)
	{
		timeHandlerInterface = timeInterface;
	}
	
	public void startTime()
	{
		  timing = 0;
		  // Removing the pending callback first keeps repeated starts from running two polling
		  // loops.
		  handler.removeCallbacks(runnable);
		  handler.postDelayed(runnable, DELYED);
	}
	
	public void stopTime()
	{
		 if (handler!=null){
			 handler.removeCallbacks(runnable);
		 }

	}

}

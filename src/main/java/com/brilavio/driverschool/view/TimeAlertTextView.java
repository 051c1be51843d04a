/*
 * Counts down from a time given in seconds and shows the remaining time as minutes and seconds.
 * The view is its own Runnable: beginRun starts the loop, and each run step decrements one second,
 * sets the text and reposts itself one second later for as long as the run flag is set. When the
 * minutes drop below zero, the countdown stops, shows zero and fires the TimeOverCallBack.
 */
package com.brilavio.driverschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * desc:计时器
 */
public class TimeAlertTextView extends TextView implements Runnable {

    private int mmin;
    private int msecond;
    private boolean run=false;
    private TimeOverCallBack toc;

    public TimeAlertTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 时间交互
     */
    private void ComputeTime() {
        msecond--;
        if(msecond<0){
            mmin--;
            msecond=59;
            if(mmin<0){
                stopRun();
                mmin=0;
                msecond=0;
                // setToc must have been called before the countdown passes zero, because this call
                // is made without a null check.
                toc.timeIsOver();
            }
        }
    }

    public void beginRun(){
        // Dropping any pending post first keeps a second beginRun from running two loops at once.
        // The first tick runs at once, so setTimes(90) shows 1:29 straight away.
        removeCallbacks(this);
        run=true;
        run();
    }

    public int getRemainTime(){
        return mmin*60+msecond;
    }

    public boolean isRun(){
        return run;
    }

    public void resumeRun(){
        run=true;
    }

    public void run() { //重写Runnable中的run函数
        if(run){
            ComputeTime();
            String  showTime=mmin+":"+msecond;
            if(msecond<10){
                showTime=mmin+":0"+msecond;
            }
            setText(showTime);
            postDelayed(this,1000);
        }else{
            removeCallbacks(this);
        }
    }

    public void setTimes(int times){
        mmin=times/60;
        msecond=times%60;
    }

    public void setToc(TimeOverCallBack toc) {
        this.toc = toc;
    }

    /***
     * 停止
     */
    public void stopRun(){
        run=false;
    }

    /***
     * 接口api
     */
    public interface TimeOverCallBack{
        /***
         * 倒计时结束回调
         */
        void timeIsOver();
    }

}

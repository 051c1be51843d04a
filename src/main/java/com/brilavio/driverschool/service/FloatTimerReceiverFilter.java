/*
 * Lazily builds one shared IntentFilter that matches FloatTimerService's tick action, so receivers
 * of the timer broadcast can register with it.
 */
package com.brilavio.driverschool.service;

import android.content.IntentFilter;

public class FloatTimerReceiverFilter extends IntentFilter {

    private static FloatTimerReceiverFilter mFloatReceiverFilter;

    /**
     * 私有构造函数.
     */
    private FloatTimerReceiverFilter(){

    }

    /**
     * Double-checked creation under the class lock; the tick action is added once, when the
     * instance is first built.
     */
    public static FloatTimerReceiverFilter getInstance(){
        if (mFloatReceiverFilter == null){
            synchronized (FloatTimerReceiverFilter.class){
                if (mFloatReceiverFilter == null){
                    mFloatReceiverFilter = new FloatTimerReceiverFilter();
                    mFloatReceiverFilter.addAction(FloatTimerService.TICK_TAG);
                }
            }
        }

        return mFloatReceiverFilter;
    }

}

/*
 * Holds no state: the constructor ignores its context wrapper and kill does nothing.
 */
package com.brilavio.driverschool.maininterface.activity.vip.ar;

import android.content.ContextWrapper;

public class MyUnityPlayer{
	public MyUnityPlayer(ContextWrapper contextwrapper){
	}
	
    protected void kill()
    {
    }
}

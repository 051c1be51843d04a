/*
 * Runs on top of UnityPlayerActivity. In onCreate it lets the parent set up first, then replaces
 * the default scene name and scene object name with the values passed in the launching intent. It
 * then calls method, whose body is empty.
 */
package com.brilavio.driverschool.maininterface.activity.vip.ar;

import android.os.Bundle;
import android.view.KeyEvent;

public class SecondActivity extends UnityPlayerActivity {
	private String sence = "sceneOne"; //场景名称
	private String senceObjName ="Main Camera"; //场景内的物体名称

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both defaults are overwritten every time; if the intent lacks an extra, getStringExtra
		// returns null and the field becomes null.
		sence = getIntent().getStringExtra("sence");
		senceObjName = getIntent().getStringExtra("senceObjName");
		method();
	}

	public void method(){
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}

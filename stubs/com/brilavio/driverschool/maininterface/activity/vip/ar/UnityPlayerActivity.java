// Stand-in for the Unity game engine's player activity (not served): a plain activity with no game view.
package com.brilavio.driverschool.maininterface.activity.vip.ar;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}

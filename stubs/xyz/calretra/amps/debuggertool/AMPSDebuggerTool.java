// Stand-in for the AMPS ad SDK's debugger tool (not served): its entry point, which opens the debugger's main screen.
package xyz.calretra.amps.debuggertool;

import android.content.Context;
import android.content.Intent;

import xyz.calretra.amps.debuggertool.view.activity.MainActivity;

public class AMPSDebuggerTool {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }
}

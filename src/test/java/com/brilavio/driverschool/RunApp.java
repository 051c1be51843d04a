/*
 * Drives the app inside Robolectric from the launcher intent to the main tab screen, then records
 * what that screen shows. main runs the launch test through JUnitCore so it can be started as a
 * plain program, printing each failure's trace and exiting with 0 or 1. launch looks up the
 * launcher activity by class name, sets it up and accepts the consent dialog if one is showing. It
 * then keeps taking activities from AppDriver.next, clicking past the login screen, until a
 * MainTabActivity comes back. After pumping AppDriver.run, it prints the decor view tree
 * recursively with dump and draws it into a bitmap saved as PNG.
 */
package com.brilavio.driverschool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.login.LoginActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app the way the launcher does (Application, then the MAIN/LAUNCHER activity of the
 * manifest) inside Robolectric, prints the view tree and renders the window to a PNG.
 * Not picked up by "mvn test" (name does not match *Test); run with
 *   mvn -B test-compile exec:exec@run-app        or   mvn -B test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class RunApp {

    public static void main(String[] args) {
        // runClasses collects failures into the Result instead of throwing, so the exit status
        // below is the only signal a calling script gets.
        Result result = JUnitCore.runClasses(RunApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println(result.getRunCount() + " run, " + result.getFailureCount() + " failed");
        // Exits with 1 on any failure, including an assertion thrown inside launch.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // useBackend is called before the first activity is built, and its base URL is printed so
        // the log shows which server the launch talks to.
        System.out.println("Backend replacement: " + AppDriver.useBackend().baseUrl());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getLaunchIntentForPackage returns null when the manifest declares no MAIN/LAUNCHER
        // activity; failing here gives a clearer message than the NullPointerException
        // getComponent would throw next.
        if (launch == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        System.out.println("Launcher: " + launch.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, and passing the launch intent
        // gives the activity the same intent a launcher would.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // first start: accept the privacy consent once, as a user would
        Dialog consent = ShadowDialog.getLatestDialog();
        // On a start where no consent dialog was shown, or where it is already closed, both checks
        // skip the click.
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.tv_common_confirm).performClick();
        }
        // on to the screens the app opens, until the main screen
        while (!(activity instanceof MainTabActivity)) {
            // There is no step limit: the loop ends only when the activity returned is a
            // MainTabActivity.
            activity = AppDriver.next();
            System.out.println("Started: " + activity.getClass().getName());
            if (activity instanceof LoginActivity) {
                // On the login screen it clicks tv_come_to_main instead of filling in the login
                // form.
                activity.findViewById(R.id.tv_come_to_main).performClick();
            }
        }
        // let the home screen's requests come back
        for (int i = 0; i < 100; i++) {
            AppDriver.run(30);
        }

        View root = activity.getWindow().getDecorView();
        // At mdpi one dp is one pixel, so the qualifiers on the class bound the decor view at 360
        // by 640 pixels.
        System.out.println("View tree (" + root.getWidth() + "x" + root.getHeight() + "):");
        dump(root, "  ");

        // Passing -Dscreenshot=path overrides the output, and a relative path resolves against the
        // working directory.
        String out = System.getProperty("screenshot", "target/screenshot.png");
        // createBitmap throws for a zero width or height, so a window that was never laid out
        // fails here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(out).getAbsoluteFile();
        // mkdirs creates the folder if it is missing; its false result when the folder already
        // exists is ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so compress ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        // The pixel is printed as hex ARGB, e.g. ffffffff for opaque white, as a quick sign that
        // something was drawn.
        System.out.println("Screenshot: " + file + " (" + file.length() + " bytes), pixel(20,20)=#"
                + Integer.toHexString(bitmap.getPixel(20, 20)));
    }

    /**
     * Prints one line per view, depth first in child order, each child indented two spaces more
     * than its parent, e.g. "  FrameLayout [0,0 360x640]". Left and top are relative to the
     * parent, not to the screen.
     */
    private static void dump(View v, String indent) {
        String extra = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Views without an id have View.NO_ID (-1), so no name is added for them.
        String id = v.getId() > 0 ? safeName(v) : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + " [" + v.getLeft() + "," + v.getTop()
                + " " + v.getWidth() + "x" + v.getHeight() + "]" + extra);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    /**
     * Ids that are not in the resources make getResourceEntryName throw, and the id is then shown
     * in hex instead, e.g. " #0x1".
     */
    private static String safeName(View v) {
        try {
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return " #0x" + Integer.toHexString(v.getId());
        }
    }
}

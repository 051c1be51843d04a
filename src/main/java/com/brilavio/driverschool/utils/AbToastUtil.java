package com.brilavio.driverschool.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

/**
 * Toasts, plus one toast-like dialog for a message that needs a button.
 */
public class AbToastUtil {

    /**
     * How long a long toast stays on screen; showLonger shows a second one after it.
     */
    private static final long LONG_TOAST_MILLIS = 3500;

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showToaster(Context context, String text) {
        showToast(context, text);
    }

    public static void showLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Twice as long as showLong: the same text is shown again when the first toast ends.
     */
    public static void showLonger(final Context context, final String text) {
        showLong(context, text);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showLong(context, text);
            }
        }, LONG_TOAST_MILLIS);
    }

    /**
     * Shows the text in a dialog that stays until its button is pressed. The button closes the
     * dialog and then calls listener with the button view.
     */
    public static void showLongDialog(Context context, String text, final View.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(text)
                .setPositiveButton("确定", null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
    }
}

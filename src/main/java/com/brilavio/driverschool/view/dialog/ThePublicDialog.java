/*
 * Shows a dialog with a code image, a copy button and a close button. A long press on the image
 * copies what the view has drawn into a bitmap, writes it as a JPEG in the app's external files,
 * and registers it with the media store. Tapping the button puts a fixed text on the clipboard,
 * opens a follow-up CommonDialog and dismisses this dialog. Confirming the follow-up tries to
 * start another app's launcher activity directly. All steps use the context held by BaseDialog.
 */
package com.brilavio.driverschool.view.dialog;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseDialog;
import com.brilavio.driverschool.utils.AbToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ThePublicDialog extends BaseDialog {

    private ImageView iv_the_public_code;
    private ImageView iv_the_public_button;
    private ImageView iv_the_public_close;

    public ThePublicDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // The layout is inflated with no parent, so its root layout size is not used; the window
        // is sized to wrap its content just below instead.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_the_public, null);
        setContentView(inflate);
        iv_the_public_code = inflate.findViewById(R.id.iv_the_public_code);
        iv_the_public_button = inflate.findViewById(R.id.iv_the_public_button);
        iv_the_public_close = inflate.findViewById(R.id.iv_the_public_close);
        setWindowSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A null background removes the default window frame, so only the inflated layout is
        // visible.
        getWindow().setBackgroundDrawable(null);

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        iv_the_public_code.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The drawing cache must be on for getDrawingCache to return the rendered view.
                // createBitmap copies it, so the bitmap still exists after the cache is turned off
                // on the next line.
                iv_the_public_code.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(iv_the_public_code.getDrawingCache());
                iv_the_public_code.setDrawingCacheEnabled(false);
                savePic2Phone(context, bitmap);
                // Returning false means the long press is not reported as consumed.
                return false;
            }
        });
        iv_the_public_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText("示例公众号");
                AbToastUtil.showToast(context, "复制成功");
                // The follow-up dialog is built on the same context, so it stays open after this
                // dialog is dismissed on the next line.
                showFocusDialog();
                dismiss();
            }
        });
        iv_the_public_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Builds an explicit launcher intent for the hardcoded package and activity. NEW_TASK is added
     * because the context may not be an Activity. If that app is not installed, startActivity
     * throws ActivityNotFoundException, and a toast is shown instead.
     */
    private void getWechatApi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AbToastUtil.showToast(context, "检查到您手机没有安装微信，请安装后使用该功能");

        }
    }

    //保存图片到手机
    private void savePic2Phone(Context context, Bitmap bitmap) {
        // Images go into the "dsh" folder under the app-specific external files directory, which
        // is created on first use.
        File file = context.getExternalFilesDir("dsh");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name is the current time in milliseconds plus ".jpg", so a later save gets a new
        // file and does not overwrite an earlier one.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file1 = new File(file, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file1);
            // A quality of 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            // If the write fails, the method shows a failure toast and returns early, so there is
            // no media-store insert and the dialog stays open.
            e.printStackTrace();
            AbToastUtil.showToast(context, "图片保存失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            AbToastUtil.showToast(context, "图片保存失败");
            return;
        }
        try {
            // Adds a copy of the saved file to the system image store, titled with fileName. If
            // this step fails, the error is only logged and success is still reported below.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file1.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Asks the media scanner to scan the app's external files root, not the single saved file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + context.getExternalFilesDir(null))));
        AbToastUtil.showToast(context, "图片保存成功");
        dismiss();
    }

    private void showFocusDialog() {
        CommonDialog commonDialog = new CommonDialog(context, "公众号已成功复制\n请前往微信搜索并关注");
        commonDialog.setConfirmText("去关注");
        commonDialog.show(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                getWechatApi();
            }
        });
    }
}

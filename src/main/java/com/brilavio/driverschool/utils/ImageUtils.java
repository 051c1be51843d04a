package com.brilavio.driverschool.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks photos for upload and display. The work is done on the calling thread and the callback
 * is called before the method returns, so callers on the main thread may touch views in it.
 */
public class ImageUtils {

    /**
     * Longest side, in pixels, of an image compressed for upload.
     */
    private static final int MAX_SIZE = 1280;
    private static final int QUALITY = 80;

    public interface CompressionCallback {
        void callback(File file);
    }

    public interface CompressionShowCallback {
        void callback(Bitmap bitmap);
    }

    /**
     * A file that cannot be read as an image is handed back as it is.
     */
    public static void compressionImage(Context context, File file, CompressionCallback callback) {
        BitmapFactory.Options options = boundsOnly();
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = sampleSize(options, MAX_SIZE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        callback.callback(bitmap == null ? file : save(context, bitmap));
    }

    /**
     * jpeg is a picture taken by camera cameraId; it is turned upright before it is saved.
     */
    public static void compressionImage(Context context, byte[] jpeg, int cameraId, CompressionCallback callback) {
        callback.callback(save(context, decodeUpright(jpeg, cameraId, MAX_SIZE)));
    }

    public static void compressionShowImage(int maxSize, byte[] jpeg, int cameraId, CompressionShowCallback callback) {
        callback.callback(decodeUpright(jpeg, cameraId, maxSize));
    }

    /**
     * The file path behind a picked image, or null when the provider has none.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * The camera's sensor is turned by info.orientation degrees clockwise from the screen; the
     * picture is turned back by Tool.rotateImageView, which also mirrors camera 0.
     */
    private static Bitmap decodeUpright(byte[] jpeg, int cameraId, int maxSize) {
        BitmapFactory.Options options = boundsOnly();
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        options.inSampleSize = sampleSize(options, maxSize);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return Tool.getInstance().rotateImageView(cameraId, (360 - info.orientation) % 360, bitmap);
    }

    private static BitmapFactory.Options boundsOnly() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        return options;
    }

    /**
     * The smallest power of two that brings the longest side down to maxSize or below.
     */
    private static int sampleSize(BitmapFactory.Options bounds, int maxSize) {
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (longest / sample > maxSize) {
            sample *= 2;
        }
        return sample;
    }

    private static File save(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}

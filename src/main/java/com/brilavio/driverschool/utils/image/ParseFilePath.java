package com.brilavio.driverschool.utils.image;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class ParseFilePath {

    /**
     * From API 24 a file:// Uri may not leave the app, so it is turned into a content Uri of the
     * app's FileProvider. Other Uris come back as they are.
     */
    public static Uri getUri(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= 24 && "file".equals(uri.getScheme())) {
            return FileProvider.getUriForFile(context, "com.brilavio.driverschool.FileProvider", new File(uri.getPath()));
        }
        return uri;
    }
}

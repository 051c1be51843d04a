/*
 * Manages the user's avatar, which is stored in the app's external files directory under a
 * per-user file name. The constructor fixes the folder, creates it if needed, and derives the file
 * path and file Uri from the stored user id. uploadPortrait posts the file from Tool's crop-file
 * getter to the server. On code 200, getImgConnect downloads the returned URL back into that same
 * path, and setImageView and getPortrait read it from disk. Upload and download are asynchronous,
 * so a read can still see the old file, or none, until the download completes.
 */
package com.brilavio.driverschool.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PortraitSelf {

    private String TAG = "PortraitSelf";
    //TODO 类基本属性
    private Context context;
    private ImageView imageView;
    private String fileUrl;
    private String userID;
    private String imgCrop;
    private Uri uriCrop;

    public  PortraitSelf(Context context){
        // With no ImageView, setImageView does nothing, but the path helpers still work.
        this(context,null);
    }
    public PortraitSelf(Context context, ImageView imageView){
        this.context=context;
        //TODO 下载文件夹位置
        fileUrl = context.getExternalFilesDir("/DriverSchool/portrait/").getAbsolutePath();
        //TODO 不存在则新建
        File path=new File(fileUrl);
        if (!path.exists()){
            path.mkdirs();
        }
        // The user id is read once, here. If it is empty, the file becomes "portrait_.jpg", which
        // every user without an id would share.
        userID= SharedPreferencesUtils.get("userID","");
        this.imageView=imageView;
        imgCrop=fileUrl+"/portrait_" + userID + ".jpg";
        uriCrop=Uri.parse("file://"+imgCrop);
    }

    public String getImgCrop() {
        return imgCrop;
    }

    public Uri getUriCrop() {
        return uriCrop;
    }

    public void uploadPortrait(){
        HttpUtils.postFile(HttpUrl.getInstance().UPLOAD_HEAD_IMG, "headThumbImg", Tool.getInstance().getCrop_file(), new HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) throws JSONException, ParseException {
                // Any other code is only logged, and onError ignores failures entirely, so the
                // caller gets no outcome either way.
                if(response.optInt("code") == 200) {
                    JSONObject data = response.optJSONObject("data");
                    String headURL = data.optString("relURL");
                    //TODO 设置头像地址
                    getImgConnect(headURL);
                } else {
                    LogUtil.getInstance().i("TAG", "头像上传失败");
                }
            }
            @Override
            public void onError(Exception e) {
            }
        });
    }

    // 下载头像到本地头像目录
    public void getImgConnect(String img){
        // Saves into fileUrl under the same name as imgCrop, replacing the local avatar. Neither
        // callback refreshes the ImageView.
        HttpUtils.downloadFile(img, new FileCallBack(fileUrl, "/portrait_" + userID + ".jpg") {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(File response, int id) {

            }
        });
    }
    public void setImageView(){
        Bitmap bitmap=getPortrait();
        // A missing or undecodable file yields a null bitmap, which leaves the view unchanged.
        if (imageView!=null&&bitmap!=null){
            imageView.setImageBitmap(bitmap);
        }
    }
    public Bitmap getPortrait(){
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uriCrop);
            return BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

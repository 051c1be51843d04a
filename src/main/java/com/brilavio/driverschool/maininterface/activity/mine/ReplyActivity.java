/*
 * Shows a reply screen whose title bar has a back action and a confirm action. Confirming sends a
 * POST request; on any response the screen reports an OK result to its caller and closes, and on
 * failure it stays open.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.view.TitleView;

import java.text.ParseException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyActivity extends BaseFloatViewActivity {
    @BindView(R.id.titleview)
    TitleView titleView;

    /**
     * Sends the request with an empty parameter map while the loading dialog is up. Both callbacks
     * dismiss the dialog, so it does not stay up after the request ends.
     */
    private void confirm() {
        showLoadingDialog();
        HttpUtils.post(HttpUrl.getInstance().KIND_FAQ, "分类常见问题", new HashMap<String, String>(), new HttpCallBack() {

            @Override
            public void onResponse(JSONObject root) throws JSONException, ParseException {
                ReplyActivity.this.dismissLoadingDialog();
                // -1 is Activity.RESULT_OK, so the caller sees success. The body of root is never
                // inspected, so any response counts as success.
                ReplyActivity.this.setResult(-1);
                ReplyActivity.this.finish();
            }

            @Override
            public void onError(Exception e) {
                ReplyActivity.this.dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and titleView is used right after that call
        // returns. By then R.id.titleview must already be bound from this layout.
        setContentView(R.layout.activity_reply);
        super.onCreate(savedInstanceState);
        this.titleView.setCenter_tv("回复");
        this.titleView.showLeftLayout(true, R.mipmap.back_b, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ReplyActivity.this.finish();
            }
        });
        this.titleView.showRightLayout(true, 0, "确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ReplyActivity.this.confirm();
            }
        });
    }
}

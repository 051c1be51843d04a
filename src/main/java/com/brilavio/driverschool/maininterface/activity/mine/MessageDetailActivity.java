/*
 * Shows a single message, fetched by its id, under a title chosen by the launching intent.
 * onCreate sets the title from the "type" extra and then requests the message only when a "msg_id"
 * extra is present. The response callback writes the title, body and time straight into the three
 * text views, or shows the server's message on a non-200 code.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailActivity extends BaseFloatViewActivity {

    @BindView(R.id.titleview)
    TitleView titleView;

    /*标题*/
    @BindView(R.id.tv_msg_title)
    TextView tv_msg_title;

    @BindView(R.id.tv_msg_date)
    TextView tv_msg_date;

    @BindView(R.id.tv_msg_context)
    TextView tv_msg_context;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_messagedetail);
        super.onCreate(savedInstanceState);

        /*标题*/
        String titlePlay;
        // A missing extra defaults to 1, which selects the system-message title. Any other value,
        // for example 2 or 0, selects the personal-message title.
        int type=getIntent().getIntExtra("type",1);
        if(type==1){
            titlePlay="系统消息";
        }else {
            titlePlay="个人消息";
        }
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.showCenterLayout(0, titlePlay, null);

        msg_id =getIntent().getStringExtra("msg_id");

        // With no id, no request is sent and the three text views keep their layout contents.
        if(!Tool.getInstance().isEmpty(msg_id)){
            getData();
        }
    }

    /**
     * Assigned in onCreate before getData reads it.
     */
    private String msg_id;

    private void getData(){
        Map<String, String> params = new HashMap<>();
        params.put("msg_id",msg_id);

        HttpUtils.post(HttpUrl.getInstance().MESSAGE_DETIAL,"消息详情", params, new HttpCallBack() {
            @Override
            public void onResponse(JSONObject o) throws JSONException, ParseException {
                // Only a code of 200 counts as success. The content sits under data.info, and
                // optString gives an empty string for each absent key.
                if(o.optInt("code")== 200) {

                    JSONObject infoObject=o.optJSONObject("data").optJSONObject("info");

                    tv_msg_title.setText(infoObject.optString("title"));
                    tv_msg_context.setText(infoObject.optString("content"));
                    tv_msg_date.setText(infoObject.optString("crtime"));

                }else{
                    AbToastUtil.showToast(MessageDetailActivity.this,o.optString("message"));
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }
}

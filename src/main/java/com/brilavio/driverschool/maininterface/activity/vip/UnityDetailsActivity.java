/*
 * Shows one group-buy item, loaded from the server by the group id in the "data" extra. onCreate
 * calls loadData, which posts group_id to GROUP_INFO. On code 200 it parses data.goodsInfo into
 * bean, and refreshView fills the views, reveals the share controls when a share URL exists and
 * starts a countdown. The share controls open a bottom dialog built from the same bean.
 * onActivityResult forwards selected results to the Tencent SDK, and onDestroy cancels the
 * countdown.
 */
package com.brilavio.driverschool.maininterface.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.tauth.Tencent;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.BaseUiListener;
import com.brilavio.driverschool.bean.VipGoodsBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.ShareToFriendDialog;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_preview)
    ImageView iv_preview;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_pin)
    TextView tv_pin;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_original)
    TextView tv_original;
    @BindView(R.id.tv_residue)
    TextView tv_residue;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Null until a successful response assigns it. showShareDialog reads it directly.
     */
    private VipGoodsBean bean;
    /**
     * Created by refreshView and cancelled in onDestroy.
     */
    private CountDownTimer timer;

    private void loadData(String groupID){
        Map<String, String> params = new HashMap<>();
        params.put("group_id", groupID);
        // Both callbacks dismiss the loading dialog. A non-200 code shows the server's message as
        // a toast and leaves the views as they were.
        HttpUtils.post(HttpUrl.getInstance().GROUP_INFO, "创建拼团订单", params, new HttpCallBack() {
            @Override
            public void onError(Exception ex) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject result) throws JSONException, ParseException {
                dismissLoadingDialog();
                if (result.optInt("code") == 200){
                    // goodsInfo is read as a string field of the data object and turned into a
                    // VipGoodsBean by AbJsonUtil.
                    bean = (VipGoodsBean) AbJsonUtil.fromJson(result.optJSONObject("data").optString("goodsInfo"),VipGoodsBean.class);
                    refreshView(bean);
                }else {
                    AbToastUtil.showToast(context,result.optString("message"));
                }
            }
        });
    }

    private void refreshView(VipGoodsBean bean){
        if (bean != null){
            Tool.getInstance().loadImage(this, bean.getGoodsCoverImg(), iv_preview);
            tv_title.setText(bean.getGoodsTitle());
            tv_desc.setText(bean.getGoodsDesc());
            // Appending "" turns the number into text, so setText does not take the int as a
            // string resource id.
            tv_pin.setText(bean.getGroupPreNum()+"");
            tv_num.setVisibility(View.GONE);
            tv_price.setText(bean.getActivityAmount());
            tv_original.setText(bean.getGoodsOriginalAmount());
            tv_residue.setText(bean.getLeftNum()+"");
            // The share icon and label are made visible only when a share URL is present; nothing
            // here hides them again.
            if (!TextUtils.isEmpty(bean.getShareUrl())){
                iv_share.setVisibility(View.VISIBLE);
                tv_share.setVisibility(View.VISIBLE);
            }
            // getLeftTime is multiplied by 1000 before being used as milliseconds, so 90 becomes
            // 90000.
            toCountDownTime(bean.getLeftTime()*1000);
        }
    }

    private void showShareDialog(){
        //分享拼团
        final ShareToFriendDialog shareDialog = new ShareToFriendDialog(this,
                bean.getShareUrl(), bean.getShareWeChatUrl(),"shareUnity");
        shareDialog.setContent(bean.getGoodsTitle());
        shareDialog.setOwnerActivity(this);
        // 设置宽度为屏宽、位置靠近屏幕底部
        Display d = getWindowManager().getDefaultDisplay();
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = (int) (d.getHeight() * 0.3); // 高度设置为屏幕的0.3
        lp.width = (d.getWidth() * 1); // 宽度设置为屏幕
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        shareDialog.show();
    }

    private void toCountDownTime(long millisUntilFinished) {
        // The timer runs one second longer than asked and each tick subtracts that second. For
        // 5000 ms it runs 6000 ms, and the first tick shows formatTime(5000). onFinish then writes
        // 00:00:00.
        timer = new CountDownTimer(millisUntilFinished+1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished1) {
                tv_time.setText(Tool.getInstance().formatTime(millisUntilFinished1-1000));
            }
            @Override
            public void onFinish() {
                tv_time.setText("00:00:00");
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10100 together with result code 10103, 10104 or 11103 goes to
        // Tencent.onActivityResultData and handleResultData, each time with a new BaseUiListener.
        // Other results stop after super.
        if ((requestCode ==  10100 && (resultCode == 10103 ||
                resultCode == 10104 || resultCode == 11103))){
            BaseUiListener baseUiListener = new BaseUiListener();
            Tencent.onActivityResultData(requestCode, resultCode, data, baseUiListener);
            Tencent.handleResultData(data, baseUiListener);
        }
    }

    /**
     * The binding class calls this for iv_back, iv_share and tv_share. Both share views open the
     * same dialog.
     */
    @OnClick({R.id.iv_back, R.id.iv_share,R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
            case R.id.tv_share:
                showShareDialog();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout precedes super.onCreate, as in the other screens, so the views exist before
        // anything binds or uses them.
        setContentView(R.layout.activity_unity_details);
        super.onCreate(savedInstanceState);
        // A missing extra sends a null group id to loadData unchanged.
        loadData(getIntent().getStringExtra("data"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to tv_time after the activity is gone.
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }
}

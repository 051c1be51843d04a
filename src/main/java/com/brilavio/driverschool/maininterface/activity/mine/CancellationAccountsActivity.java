/*
 * Runs the screen that deletes the logged-in account. onCreate sets up the title bar and the
 * reason list, loads the reasons from the server with initData, then wires the click handlers in
 * initListener. The user picks a reason (key 99 also asks for typed text) and requests a
 * verification code through an image-check dialog. The delete button checks the inputs, asks for
 * confirmation, and then cancellationAccounts posts the code and reason; on success it clears the
 * session, sets RESULT_OK and finishes. The selected reason in selectorBean is shared by the item
 * click handler, the adapter's drawing and the request.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.bean.UnsubscribeReasonBean;
import com.brilavio.driverschool.databaseutils.WrongQuestionRecordTableUtil;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.TimeCountUtil;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.CommonDialog;
import com.brilavio.driverschool.view.dialog.ImageVerifyDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CancellationAccountsActivity extends BaseFloatViewActivity {
    @BindView(R.id.titleview)
    TitleView titleView;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_register_code)
    EditText et_register_code;
    @BindView(R.id.et_describe)
    EditText et_describe;
    @BindView(R.id.rv_reason)
    RecyclerView rv_reason;
    @BindView(R.id.tv_register_send_code)
    TextView tv_register_send_code;
    @BindView(R.id.bt_cancellation)
    Button bt_cancellation;

    private ReasonAdapter reasonAdapter;
    /**
     * Reason the user last tapped, or null until the first tap; the adapter compares rows to it by
     * reference to draw the check mark, and the delete button refuses to go on while it is null.
     */
    private UnsubscribeReasonBean selectorBean=null;


    /**
     * Expects selectorBean to be non-null, which the delete button checks before calling; the
     * caller has already shown the loading dialog, and both callbacks dismiss it.
     */
    private void cancellationAccounts(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("verify_code", code);
        // Key 99 sends the user's own text as the reason; every other key sends the reason's value
        // string from the list.
        if (selectorBean.getKey() == 99) {
            params.put("reason", et_describe.getText().toString());
        } else {
            params.put("reason", selectorBean.getValue());
        }
        HttpUtils.post(HttpUrl.getInstance().UNSUBSCRIBE, "注销账号", params, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                AbToastUtil.showToast(context, "注销账号失败");
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject data) throws JSONException, ParseException {
                // Only code 200 counts as success; any other code shows the server's message and
                // leaves the screen open so the user can retry.
                if (data.optInt("code") == 200) {
                    AbToastUtil.showToast(context, "注销账号成功");
                    DriverApplication.clearSession();
                    WrongQuestionRecordTableUtil wrongQuestionRecordTableUtil = WrongQuestionRecordTableUtil.getInstance(context);
                    // Runs right after the session is cleared, so it passes whatever "userID" is
                    // stored at that moment, or "" if none is stored.
                    wrongQuestionRecordTableUtil.createTable(SharedPreferencesUtils.get("userID", ""));

                    // Reports the deletion to an activity that started this one for a result.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    AbToastUtil.showToast(context, data.optString("message"));
                }
                dismissLoadingDialog();
            }
        });

    }

    /**
     * The phone number comes from the stored "loginAccount" preference, not from et_phone; a
     * failed image check is ignored, and only a passed check starts the countdown on the send-code
     * text.
     */
    private void sendCode() {
        String phone = SharedPreferencesUtils.get("loginAccount", "");
        new ImageVerifyDialog(context).show(phone, "3", new ImageVerifyDialog.OnCallbackListener() {
            @Override
            public void onSucceed() {
                new TimeCountUtil(context, tv_register_send_code).start();
            }

            @Override
            public void onFailed(int verifyFailureNum) {
            }
        });
    }

    /**
     * Loads the reason list into reasonAdapter, so it must run after the adapter exists; a network
     * error is ignored and leaves the list empty, and a failed response shows the server's
     * message.
     */
    public void initData() {
        HttpUtils.post(HttpUrl.getInstance().UNSUBSCRIBE_REASON, new HttpCallBack() {

            @Override
            public void onResponse(JSONObject data) throws JSONException, ParseException {
                if (isSucceed(data)) {
                    ArrayList<UnsubscribeReasonBean> reasonBeans = AbJsonUtil.fromJson(data.optString("data"), new TypeToken<ArrayList<UnsubscribeReasonBean>>() {
                    });
                    reasonAdapter.notifyDataSetChanged(reasonBeans);
                } else {
                    AbToastUtil.showToast(context, data.optString("message"));
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }


    protected void initListener() {
        reasonAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Refreshes every row, not just the tapped one, so the check mark also clears from
                // the previously selected row.
                selectorBean = reasonAdapter.getItemData(position);
                reasonAdapter.notifyDataSetChanged();
                // Only key 99 shows the free-text box; hiding it keeps any typed text, but that
                // text is not sent for other keys.
                if (selectorBean.getKey() == 99) {
                    et_describe.setVisibility(View.VISIBLE);
                }else{
                    et_describe.setVisibility(View.GONE);
                }
            }
        });
        tv_register_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        bt_cancellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: code, then reason, then free text for key 99; the
                // first failure shows a toast and stops.
                String code = et_register_code.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    AbToastUtil.showToast(context, "请输入验证码");
                    return;
                }
                if (selectorBean == null) {
                    AbToastUtil.showToast(context, "请选择注销原因");
                    return;
                }
                if (selectorBean.getKey() == 99 && TextUtils.isEmpty(et_describe.getText().toString())) {
                    AbToastUtil.showToast(context, "注销原因不能为空");
                    return;
                }
                // Nothing is sent unless the user confirms this dialog; the code typed at click
                // time is the one that gets posted.
                CommonDialog dialog = new CommonDialog(context, "是否确定注销账号，注销后账号数据将被彻底清除，不可逆转。");
                dialog.showCancelText();
                dialog.setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        showLoadingDialog();
                        cancellationAccounts(code);
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the @BindView fields such as titleView are
        // used right after it.
        setContentView(R.layout.activity_cancellation_accounts);
        super.onCreate(savedInstanceState);
        titleView.showCenterLayout(0, "账号注销", null);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_reason.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before initData and initListener, because both use it.
        reasonAdapter = new ReasonAdapter(this);
        rv_reason.setAdapter(reasonAdapter);

        initData();
        initListener();
    }

    /**
     * Draws each reason row as its text plus an on or off icon; a row shows as selected only if it
     * is the same object held in selectorBean.
     */
    class ReasonAdapter extends BaseAdapter<UnsubscribeReasonBean, ReasonAdapter.ViewHolder> {

        public ReasonAdapter(Context context) {
            super(context);
        }

        @Override
        protected ViewHolder getItemView(ViewGroup parent, int position) {
            View itemView = inflaterView(R.layout.item_unsubscribe_reason, parent);
            return new ViewHolder(itemView);
        }

        @Override
        protected void initItemView(ViewHolder holder, UnsubscribeReasonBean data, int position) {
            holder.tv_content.setText(data.getValue());
            if (data == selectorBean) {
                holder.iv_selector.setImageResource(R.mipmap.icon_unsubscribe_on);
            } else {
                holder.iv_selector.setImageResource(R.mipmap.icon_unsubscribe_off);
            }
        }

        class ViewHolder extends BaseHolder {
            ImageView iv_selector;
            TextView tv_content;

            public ViewHolder(View itemView) {
                super(itemView);
                iv_selector = getView(R.id.iv_selector);
                tv_content = getView(R.id.tv_content);
            }
        }
    }
}

/*
 * Shows the warnings a user must read before deleting their account, with part of each warning in
 * red, plus a masked copy of the stored phone number. onCreate sets the layout and configures the
 * title bar. It then calls initData to fill the texts and initListener to wire the confirm button.
 * That button hands off to CancellationAccountsActivity and closes this screen.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.view.TitleView;

/**
 * 注销确认
 */
public class UnsubscribeConfirmActivity extends BaseFloatViewActivity{

    @BindView(R.id.titleview)
    TitleView titleView;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_01)
    TextView tv_01;
    @BindView(R.id.tv_02)
    TextView tv_02;
    @BindView(R.id.tv_03)
    TextView tv_03;
    @BindView(R.id.tv_04)
    TextView tv_04;
    @BindView(R.id.bt_confirm)
    Button bt_confirm;

    private String OnlyCode = "";

    public void initData() {
        SpannableString content01 = new SpannableString("1、账号内的个人资料");
        // Span bounds are character offsets, end exclusive: this string has ten characters, so 6
        // to 10 colors the last four, and changing the wording means recounting both numbers.
        content01.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red)), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_01.setText(content01);
        SpannableString content02 = new SpannableString("2、账号内的做题、考试、收藏");
        // The string has fourteen characters, so 6 to 14 colors everything from the seventh
        // character to the end.
        content02.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red)), 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_02.setText(content02);
        SpannableString content03 = new SpannableString("3、账号内已购买的VIP课程将失效，因注销带来的损失将由用户自行承担，请您谨慎处理");
        // Offsets 9 to 14 cover exactly the five characters VIP课程.
        content03.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red)), 9, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_03.setText(content03);
        String phone = SharedPreferencesUtils.get("cellphoneNumber", "");
        // Any stored number that is not exactly 11 characters, including the empty default,
        // becomes eleven zeros so both substring calls below stay in range.
        if(phone.length() != 11)
            phone = "00000000000";
        // Keeps the first three and last four digits, so 12345678901 becomes 123****8901.
        tv_phone.setText("(注销手机号" + phone.substring(0,3) + "****" + phone.substring(7) + ")");
    }

    protected void initListener() {
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FORWARD_RESULT passes this screen's result target on to the new screen, so its
                // result still reaches the caller even though this screen finishes right after.
                startActivity(new Intent(context, CancellationAccountsActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                finish();
            }
        });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the bound fields are read as soon as it
        // returns.
        setContentView(R.layout.activity_unsubscribe_confirm);
        super.onCreate(savedInstanceState);

        titleView.showCenterLayout(0, "帐户注销需知", null);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
        initListener();
    }
}

/*
 * Builds the settings screen. It shows the app version and a persisted ad switch, and links to
 * about, version notes, contact, privacy and two local asset pages. It also offers update checks,
 * and log-out and account cancellation for signed-in users. onCreate attaches the rows to the
 * shared onClick, which dispatches by view id. Cancellation goes through a warning dialog and then
 * UnsubscribeConfirmActivity, and onActivityResult closes this screen when that returns RESULT_OK.
 * initTestView holds developer switches that write static flags, plus a base-address picker
 * persisted under "test_url".
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.maininterface.activity.practice.WebViewActivity;
import com.brilavio.driverschool.service.CheckUpdateService;
import com.brilavio.driverschool.utils.JumpMiniUtils;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.BackToLoginAtyDialog;
import com.brilavio.driverschool.view.dialog.CommonDialog;
import com.brilavio.driverschool.view.dialog.CustomDialog;
import com.brilavio.driverschool.view.dialog.SelectListDialog;

import java.util.ArrayList;

import xyz.calretra.amps.debuggertool.AMPSDebuggerTool;

/**
 * 系统设置页
 */
public class SystemSetActivity extends BaseFloatViewActivity implements View.OnClickListener {


    /**
     * Filled by SystemSetActivity_ViewBinding. Rows hidden in onCreate still need matching ids in
     * the layout, because each lookup is required.
     */
    @BindView(R.id.tv_banbennum)
    TextView tv_banbennum;
    @BindView(R.id.titleview)
    TitleView titleView;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.ll_mini)
    LinearLayout ll_mini;
    @BindView(R.id.ll_url)
    LinearLayout ll_url;

    @BindView(R.id.ll_cancellation)
    LinearLayout ll_cancellation;
    @BindView(R.id.ll_1hours)
    LinearLayout ll_1hours;
    @BindView(R.id.ll_umeng)
    LinearLayout ll_umeng;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.bt_logout)
    View bt_logout;

    @BindView(R.id.tv_url)
    TextView tv_url;

    @BindView(R.id.cb_time_up)
    CheckBox cb_time_up;
    @BindView(R.id.cb_mini_up)
    CheckBox cb_mini_up;
    @BindView(R.id.cb_ad)
    CheckBox cb_ad;
    @BindView(R.id.cb_1hours_up)
    CheckBox cb_1hours_up;
    @BindView(R.id.cb_umeng_up)
    CheckBox cb_umeng_up;



    /**
     * 校验更新服务对象
     */
    private CheckUpdateService checkUpdateService;
    /**
     * Built on the first showCallDialog call and reused afterwards, so the call dialog keeps its
     * listeners.
     */
    private CustomDialog dialog;


    /**
     * Request code that onActivityResult matches to recognise the return from
     * UnsubscribeConfirmActivity.
     */
    private static final int REQUEST_CANCELLATION = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate. The bound fields are read right after that
        // call, so the views must already be in the window.
        setContentView(R.layout.activity_system_setting);
        super.onCreate(savedInstanceState);
        // Every row registered here shares this activity's onClick, which switches on the view id.
        findViewById(R.id.aboutus).setOnClickListener(this);
        findViewById(R.id.ll_cancellation).setOnClickListener(this);
        findViewById(R.id.Versionintroduction).setOnClickListener(this);
        findViewById(R.id.checkUpdate).setOnClickListener(this);
        findViewById(R.id.contact_us).setOnClickListener(this);
        findViewById(R.id.privacy_management).setOnClickListener(this);
        findViewById(R.id.personal_info).setOnClickListener(this);
        findViewById(R.id.third_info).setOnClickListener(this);
        findViewById(R.id.bt_logout).setOnClickListener(this);


        // Debug rows start hidden. Their checkboxes are wired only by initTestView.
        ll_time.setVisibility(View.GONE);
        ll_mini.setVisibility(View.GONE);
        ll_1hours.setVisibility(View.GONE);
        ll_umeng.setVisibility(View.GONE);
        ll_url.setVisibility(View.GONE);


        // Without a user id (null or empty), the divider, the cancellation row and the log-out
        // button are hidden; any other id shows them.
        if (TextUtils.isEmpty(userID) || "".equals(userID)) {
            v_line.setVisibility(View.GONE);
            ll_cancellation.setVisibility(View.GONE);
            bt_logout.setVisibility(View.GONE);
        } else {
            v_line.setVisibility(View.VISIBLE);
            ll_cancellation.setVisibility(View.VISIBLE);
            bt_logout.setVisibility(View.VISIBLE);
        }
        titleView.showCenterLayout(0, "系统设置", null);
        titleView.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {
            // Shows the installed versionName. If the package lookup fails, the exception is only
            // printed and the label keeps its layout text.
            tv_banbennum.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Defaults to on when "isOpenAd" was never stored. The box is checked before the listener
        // is attached, so restoring the state does not write it back; each later toggle is saved
        // at once.
        boolean isOpenAd = SharedPreferencesUtils.get("isOpenAd", true);
        cb_ad.setChecked(isOpenAd);
        cb_ad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SharedPreferencesUtils.put("isOpenAd", isChecked);
            }
        });
    }

    /**
     * Wires the developer rows. Each checkbox is set from its static flag first and only then
     * given a listener, so syncing the display never changes the flag. Tapping a row goes through
     * onClick, which toggles the box and so fires the listener.
     */
    private void initTestView() {

        cb_time_up.setChecked(DriverApplication.isSpeedUp);
        findViewById(R.id.ll_time).setOnClickListener(this);
        cb_time_up.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isSpeedUp) {
                // Writes the static flag directly; nothing here stores it in preferences.
                DriverApplication.isSpeedUp = isSpeedUp;
            }
        });

        cb_mini_up.setChecked(JumpMiniUtils.isXiaoQiao);
        findViewById(R.id.ll_mini).setOnClickListener(this);
        cb_mini_up.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isXiaoQiao) {
                JumpMiniUtils.isXiaoQiao = isXiaoQiao;
            }
        });

        // Checked when HOURS_24 is one hour (3,600,000 ms). Unchecking sets it back to 86,400,000
        // ms, which is 24 hours.
        cb_1hours_up.setChecked(BaseActivity.HOURS_24 == 60 * 60 * 1000);
        findViewById(R.id.ll_1hours).setOnClickListener(this);
        cb_1hours_up.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                BaseActivity.HOURS_24 = b ? 60 * 60 * 1000 : 24 * 60 * 60 * 1000;
            }
        });

        cb_umeng_up.setChecked(DriverApplication.isShowUmeng);
        findViewById(R.id.ll_umeng).setOnClickListener(this);
        cb_umeng_up.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                DriverApplication.isShowUmeng = b;
            }
        });

        // Shows the base address in use; tapping the row lets the picker replace it.
        tv_url.setText(HttpUrl.getInstance().getIP());
        ll_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectUrlDialog();
            }
        });

        findViewById(R.id.ll_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AMPSDebuggerTool.start(context);
            }
        });
    }

    /**
     * Asks before dialing. The right button opens the dialer with the number filled in through
     * ACTION_DIAL, which does not place the call itself; the left button just closes the dialog.
     */
    private void showCallDialog() {
        // Only the first call builds the dialog; later calls show the same instance again.
        if (dialog == null) {
            dialog = new CustomDialog(this);
            dialog.setTipTitle("拨打客服电话");
            dialog.setTipContent("010-12345678");
            dialog.setLeftBtn("取消");
            dialog.setRightBtn("确定");
            dialog.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "01012345678"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
        }

        dialog.show();
    }

    /**
     * Offers a fixed list of base addresses, with the current one passed in as the selection.
     * Choosing one stores it under "test_url", switches HttpUrl to it for the running app, and
     * updates the label.
     */
    private void showSelectUrlDialog() {
        ArrayList<String> list = new ArrayList<>();
        list.add("http://203.0.113.1:10001/");
        list.add("http://192.168.0.128:10002/");
        list.add("http://203.0.113.2:10001/");
        list.add("http://203.0.113.3:10001/");
        list.add("https://api.service.example/");
        new SelectListDialog(context, list, HttpUrl.getInstance().getIP()).show(
                new SelectListDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int position, String url) {
                        SharedPreferencesUtils.put("test_url", url);
                        HttpUrl.setIP(url);
                        tv_url.setText(url);
                    }
                });
    }



    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the cancellation flow closes settings; a cancelled or
        // other result leaves the screen open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CANCELLATION) {
            SystemSetActivity.this.finish();
        }
    }

    /**
     * 跳转
     */
    @Override
    public void onClick(View v) {
        // Dispatches every click registered with this listener. Ids without a case are ignored.
        switch (v.getId()) {
            case R.id.aboutus:
                Intent aboutus = new Intent(this, AboutUsActivity.class);
                startActivity(aboutus);
                break;
            case R.id.ll_cancellation:
                // Builds the warning text by appending plain and red segments in order, so the
                // sentence reads correctly only in this sequence.
                final CommonDialog cancellationDialog = new CommonDialog(context, "账号注销后，您的手机号将");
                cancellationDialog.setCancelable(true);
                cancellationDialog.showCancelIcon();
                SpannableString can = new SpannableString("无法再次登录");
                // The span runs from 0 to 6, which is the whole six-character string. If the text
                // changes, the end index must match its new length or setSpan throws. The same
                // holds for the 8- and 13-character segments below.
                can.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                cancellationDialog.appendContent(can);
                cancellationDialog.appendContent("小乔初驾APP，若您");
                SpannableString vip = new SpannableString("购买了VIP课程");
                vip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red)), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                cancellationDialog.appendContent(vip);
                cancellationDialog.appendContent("，您的");
                SpannableString vipDetails = new SpannableString("VIP课程也会随着账号注销");
                vipDetails.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red)), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                cancellationDialog.appendContent(vipDetails);
                cancellationDialog.appendContent("，无法找回");

                cancellationDialog.setTitle("账号注销确认");
                cancellationDialog.showCancelText();
                // The buttons are repurposed: the confirm button leads to help (the call dialog)
                // and the cancel button continues the cancellation.
                cancellationDialog.setConfirmText("寻找帮助");
                cancellationDialog.setCancelText("继续注销");
                cancellationDialog.setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        cancellationDialog.dismiss();
                        showCallDialog();
                    }
                });
                cancellationDialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // Opens the confirmation screen for a result. The warning dialog itself is
                        // not dismissed here.
                        startActivityForResult(UnsubscribeConfirmActivity.class, REQUEST_CANCELLATION);
                    }
                });
                // The close icon only dismisses the dialog, without starting either path.
                cancellationDialog.findViewById(R.id.iv_common_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancellationDialog.dismiss();
                    }
                });
                cancellationDialog.show();
                break;
            case R.id.Versionintroduction:
                Intent Versionintroduction = new Intent(this, VersionIntroductionActivity.class);
                startActivity(Versionintroduction);
                break;
            case R.id.bt_logout:
                // When Tool.isHaveNotSignOutTime reports true, the inherited showSignOutDialog
                // runs. Otherwise a BackToLoginAtyDialog is shown in log-out style.
                if (Tool.isHaveNotSignOutTime(context)) {
                    showSignOutDialog();
                } else {
                    BackToLoginAtyDialog dialog = new BackToLoginAtyDialog(this);
                    dialog.setLogOutStyle();
                    dialog.show();
                }
                break;
            case R.id.checkUpdate:
                // Each tap creates a new CheckUpdateService and replaces the one previously held
                // in the field.
                checkUpdateService = new CheckUpdateService(this, null);
                checkUpdateService.startCheckUpdate();
                break;
            case R.id.contact_us:
                startActivity(ContactUsActivity.class);
                break;
            case R.id.personal_info:
                Intent personal_info = new Intent(context, WebViewActivity.class);
                // Opens a local HTML page from the app's assets in WebViewActivity, passing the
                // page address and the title as the "webviewURL" and "title" extras.
                personal_info.putExtra("webviewURL", "file:///android_asset/个人信息清单.html");
                personal_info.putExtra("title", "个人信息收集清单");
                personal_info.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(personal_info);
                break;
            case R.id.privacy_management:
                startActivity(PrivacySetActivity.class);
                break;
            case R.id.third_info:
                Intent third_info = new Intent(context, WebViewActivity.class);
                third_info.putExtra("webviewURL", "file:///android_asset/第三方信息共享清单.html");
                third_info.putExtra("title", "第三方信息共享清单");
                third_info.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(third_info);
                break;
            // A row tap flips its checkbox, whose listener then updates the flag, so the row and
            // the box take one path.
            case R.id.ll_time:
                cb_time_up.setChecked(!cb_time_up.isChecked());
                break;
            case R.id.ll_mini:
                cb_mini_up.setChecked(!cb_mini_up.isChecked());
                break;
            case R.id.ll_umeng:
                cb_umeng_up.setChecked(!cb_umeng_up.isChecked());
                break;
            case R.id.ll_1hours:
                cb_1hours_up.setChecked(!cb_1hours_up.isChecked());
                break;
        }
    }
}

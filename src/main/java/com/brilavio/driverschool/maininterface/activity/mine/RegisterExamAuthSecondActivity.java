/*
 * Shows a student's registration details for exam authentication, lets the user pick a sub-school
 * and, for a big-car student, a make-up option, then sends the user through a face check before
 * submitting. The data arrives as a CheckStuInfoBean extra. initData fills the views and builds
 * the picker list, and the two popup pickers store the chosen indices in selectPosition and
 * makeUpPosition. The submit button checks those indices before takePhoto, and onActivityResult,
 * on a passed check, keeps the image path and calls doUpdate. A successful response opens the
 * result screen, records the auth status, closes this screen and posts an event.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lvfq.pickerview.adapter.ArrayWheelAdapter;
import com.lvfq.pickerview.lib.WheelView;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.bean.CheckStuInfoBean;
import com.brilavio.driverschool.bean.EB_CloseRegisterExamAuthAty;
import com.brilavio.driverschool.bean.Pickers;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.TitleView;
import com.brilavio.driverschool.view.dialog.EnlargeImageDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报考认证 二级页面
 */
public class RegisterExamAuthSecondActivity extends BaseActivity {
    @BindView(R.id.realname)
    TextView realname;
    @BindView(R.id.id_number)
    TextView id_number;
    @BindView(R.id.tv_card_type)
    TextView tv_card_type;
    @BindView(R.id.carmodel)
    TextView carmodel;
    @BindView(R.id.schoolname)
    TextView schoolname;
    @BindView(R.id.ll_school_choice)
    LinearLayout ll_school_choice;
    @BindView(R.id.detail_school_name)
    TextView detail_school_name;
    @BindView(R.id.schooldetailaddress)
    TextView schooldetailaddress;
    @BindView(R.id.schooldetailtel)
    TextView schooldetailtel;
    @BindView(R.id.schooldetailpost)
    TextView schooldetailpost;
    @BindView(R.id.schoolDetailLicenceImg)
    ImageView schoolDetailLicenceImg;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.titleview)
    TitleView titleview;
    @BindView(R.id.ll_make_up)
    View ll_make_up;
    @BindView(R.id.tv_make_up)
    TextView tv_make_up;
    @BindView(R.id.v_make_up_line)
    View v_make_up_line;
    /**
     * Passed in by the caller and forwarded unchanged to the result screen on success.
     */
    private boolean loginAtyCome;
    /**
     * Picker entries built from the child-school list in the same order, so a wheel index is also
     * an index into that list.
     */
    List<Pickers> list = new ArrayList<>();

    /**
     * Stays -1 when there are no child schools, because no picker listener is attached in that
     * case.
     */
    private int selectPosition = -1;//下拉框选中的学校
    /**
     * Set to 0 or 1 by the make-up picker; it is only required and only sent for big-car students.
     */
    private int makeUpPosition = -1;  // 是否选择补学
    /**
     * Read from the intent in onCreate; every later method assumes it is non-null.
     */
    CheckStuInfoBean checkStuInfo;
    /**
     * The same URL feeds the thumbnail and the enlarged dialog.
     */
    private String imageUrl;
    /**
     * Empty until a passed face check returns a path; doUpdate sends whatever is here.
     */
    private String imgPath = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the bound fields such as titleview are only
        // used after that call.
        setContentView(R.layout.activity_register_exam_second_aty);
        super.onCreate(savedInstanceState);
        titleview.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.finish();
            }
        });
        titleview.showCenterLayout(0, "确认信息", null);
        loginAtyCome = getIntent().getBooleanExtra("loginAtyCome", false);
        checkStuInfo = (CheckStuInfoBean) getIntent().getSerializableExtra("checkStuInfo");
        // Without the extra, the screen keeps its title bar but gets no data, submit handler or
        // image handler.
        if (checkStuInfo == null)
            return;
        initData();
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks submit until a sub-school is chosen; with exactly one school, initData
                // has already set index 0, so this passes without opening the picker.
                if (selectPosition == -1) {
                    AbToastUtil.showToast(context, "请选择子驾校");
                    return;
                }
                // Only big-car students must choose the make-up option; others go straight to the
                // face check with makeUpPosition still -1.
                if (checkStuInfo.getStudentInfo().getIsBigCarStudent() == 1 && ( makeUpPosition == -1  )) {
                    AbToastUtil.showToast(context, "请选择课程类型");
                    return;
                }
                // Submitting does not post yet: it starts the face check, and the post happens in
                // onActivityResult only if that check passes.
                takePhoto();
            }
        });
        schoolDetailLicenceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLicenceImg();
            }
        });


    }

    private void initData() {
        realname.setText(checkStuInfo.getStudentInfo().getTrueName());
        id_number.setText(checkStuInfo.getStudentInfo().getIdNum());
        tv_card_type.setText(checkStuInfo.getStudentInfo().getCardType());
        carmodel.setText(checkStuInfo.getStudentInfo().getTrainType());
        schoolname.setText(checkStuInfo.getStudentInfo().getSchoolName());
        imageUrl = checkStuInfo.getStudentInfo().getPhotourl();
        Tool.getInstance().loadImage(this, imageUrl, schoolDetailLicenceImg);
        // With an empty child-school list, nothing is added, no listener is attached and the
        // school can never be chosen, so submit keeps showing its toast.
        if (checkStuInfo.getChildSchoolList().size() > 0) {
            for (int i = 0; i < checkStuInfo.getChildSchoolList().size(); i++) {
                list.add(new Pickers(i, checkStuInfo.getChildSchoolList().get(i).getSchoolName()));
            }
            // A single school is chosen up front, so the user does not have to open a picker with
            // one row.
            if (checkStuInfo.getChildSchoolList().size() == 1) {
                selectPosition = 0;
                detail_school_name.setText(checkStuInfo.getChildSchoolList().get(selectPosition).getSchoolName());
            }
            ll_school_choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPickerDialog((ArrayList<?>) list);
                }
            });
        }
        // The make-up row and its divider are shown and made clickable only for big-car students;
        // for others they are hidden.
        if (checkStuInfo.getStudentInfo().getIsBigCarStudent() == 1) {
            ll_make_up.setVisibility(View.VISIBLE);
            v_make_up_line.setVisibility(View.VISIBLE);
            tv_make_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order of these two labels must match the index test in showMakeUpDialog
                    // and the value mapping in doUpdate, where index 0 is the first label.
                    ArrayList<Object> objects = new ArrayList<>();
                    objects.add("货运从业资格证");
                    objects.add("驾驶证");
                    showMakeUpDialog(objects);
                }
            });
        } else {
            ll_make_up.setVisibility(View.GONE);
            v_make_up_line.setVisibility(View.GONE);
        }
    }

    /**
     * 改变布局
     */
    private void changeView() {
        // Assumes selectPosition is a valid index into the child-school list, which the picker
        // guarantees because it was built from that list.
        detail_school_name.setText(checkStuInfo.getChildSchoolList().get(selectPosition).getSchoolName());
    }

    /**
     * Opens a full-screen popup with a non-cyclic wheel, starting at the first row; confirm stores
     * the wheel index as the selected school and refreshes the name, while cancel or a tap above
     * the picker panel only closes it.
     */
    private void showPickerDialog(final ArrayList<?> list) {
        final PopupWindow popupWindow = new PopupWindow();
        final View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_picker, null);
        TextView btnSubmit = (TextView) contentView.findViewById(R.id.btnSubmit);
        final WheelView wv_option = (WheelView) contentView.findViewById(R.id.wv_option);
        wv_option.setAdapter(new ArrayWheelAdapter(list));
        wv_option.setCyclic(false);
        wv_option.setTextSize(20f);
        // The wheel always opens on row 0, not on a previous choice, so confirming without
        // scrolling picks the first school.
        wv_option.setCurrentItem(0);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                selectPosition = wv_option.getCurrentItem();
                changeView();
            }
        });

        contentView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top edge, in the content view's coordinates, is the line for outside
                // taps: a finger lifted above it, for example at y 200 when the panel top is 900,
                // closes the popup.
                int popupWidth = contentView.findViewById(R.id.ll_container).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int y = (int) event.getY();
                    if (y < popupWidth) {
                        popupWindow.dismiss();
                    }
                }
                // Every touch on the backdrop is consumed, so taps never reach the activity
                // beneath the full-screen popup.
                return true;
            }
        });

        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set along with outside-touchable and focusable so the popup can
        // take focus and be closed by outside touches and the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//宽度
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//高
        // The popup is anchored to the first child of the activity's content frame, which is the
        // root of the layout set in onCreate.
        View rootview = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }


    /**
     * Same popup and wheel behaviour as the school picker, but confirm stores the index in
     * makeUpPosition and shows the matching label.
     */
    private void showMakeUpDialog(final ArrayList<?> list) {
        final PopupWindow popupWindow = new PopupWindow();
        final View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_picker, null);
        TextView btnSubmit = (TextView) contentView.findViewById(R.id.btnSubmit);
        final WheelView wv_option = (WheelView) contentView.findViewById(R.id.wv_option);
        wv_option.setAdapter(new ArrayWheelAdapter(list));
        wv_option.setCyclic(false);
        wv_option.setTextSize(20f);
        wv_option.setCurrentItem(0);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                makeUpPosition = wv_option.getCurrentItem();
                // Index 0 shows the first label and any other index the second, matching the two
                // entries built in initData.
                tv_make_up.setText(makeUpPosition == 0 ? "货运从业资格证" : "驾驶证");
            }
        });

        contentView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int popupWidth = contentView.findViewById(R.id.ll_container).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int y = (int) event.getY();
                    if (y < popupWidth) {
                        popupWindow.dismiss();
                    }
                }
                return true;
            }
        });

        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//宽度
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//高
        View rootview = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    private void takePhoto() {
        // The platform student id is handed to the base class's toPhoto; the result comes back to
        // onActivityResult under FOR_FACE_CHECK.
        toPhoto(checkStuInfo.getStudentInfo().getPlatformStuID());

    }

    private void doUpdate() {
        HashMap<String, String> params = new HashMap<>();
        // selectPosition is not -1 here, because the submit check had to pass before the face
        // check that leads to this call.
        params.put("school_id", checkStuInfo.getChildSchoolList().get(selectPosition).getSchoolID());
        params.put("platform_stu_id", checkStuInfo.getStudentInfo().getPlatformStuID());
        params.put("img", imgPath);
        // For big-car students the first option (index 0) is sent as "1" and the second (index 1)
        // as "0"; other students send no such parameter.
        if (checkStuInfo.getStudentInfo().getIsBigCarStudent() == 1)
            params.put("is_make_up", makeUpPosition == 0 ? "1" : "0");
        loadingDialog.setMessage("提交数据中...");
        // The loading dialog is dismissed in both the error and the response callbacks, so it
        // never stays on screen after the request ends.
        HttpUtils.post(HttpUrl.getInstance().UPDATE_INFO, "报考认证-确认信息", params, new HttpCallBack() {
            @Override
            public void onError(Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                dismissLoadingDialog();
                // Only code 200 counts as success; any other code shows the server's message and
                // leaves the user on this screen to try again.
                if (object.optInt("code") == 200) {
                    Intent intent = new Intent(context, RegisterExamAuthResultActivity.class);
                    intent.putExtra("loginAtyCome", loginAtyCome);
                    startActivity(intent);
                    // The auth status is stored as "2" before this screen finishes, so screens
                    // that read it later see the new status.
                    SharedPreferencesUtils.put("authStatus", "2");
                    AbToastUtil.showToast(context, "认证成功");
                    finish();
                    // The event is posted after finish so that other screens of the authentication
                    // flow that listen for it can close too.
                    EventBus.getDefault().post(new EB_CloseRegisterExamAuthAty());
                } else {
                    AbToastUtil.showToast(context, object.optString("message"));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or a cancelled face check, are ignored, and nothing is
        // submitted.
        if (resultCode == RESULT_OK && requestCode == FOR_FACE_CHECK) {
            boolean isPass = data.getBooleanExtra("isPass", false);
            if (isPass) {
                // The returned image path is stored first because doUpdate reads it from the field
                // rather than from a parameter.
                imgPath = data.getStringExtra("imgPath");
                doUpdate();
            } else {
                // On a failed check the returned message is shown and the flags, message and image
                // path (or a placeholder when there is none) are sent as feedback; no submit
                // happens.
                AbToastUtil.showToast(context, data.getStringExtra("message"));
                Map<String, String> map = new HashMap<>();
                map.put("isPass-", "" + data.getBooleanExtra("isPass", false));
                map.put("message-", data.getStringExtra("message"));
                map.put("imgPath-", data.getStringExtra("imgPath") == null ? "无图片" : data.getStringExtra("imgPath"));
                Tool.getInstance().sendFeedBackToBugTags("报考认证人脸识别后", map, null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showLicenceImg() {
        // The dialog shows the same image URL as the thumbnail that was clicked.
        Dialog dialog = new EnlargeImageDialog(this, imageUrl);
        dialog.setOwnerActivity(this);
        Display display = getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is sized from the display: on a 1080 by 1920 display it becomes 756 wide (0.7
        // of 1080) and 960 high (0.5 of 1920), then centred.
        lp.height = (int) (display.getHeight() * 0.5);
        lp.width = (int) (display.getWidth() * 0.7);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();
    }
}

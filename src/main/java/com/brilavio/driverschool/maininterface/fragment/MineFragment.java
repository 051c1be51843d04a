/*
 * Shows the "mine" tab: the user's phone number, certification state, vehicle model label, and
 * message and feedback badges. Taps on each row open the matching screen. Each time the fragment
 * resumes or is shown, getData reads the stored userID. With no userID it resets the view to a
 * logged-out state. Otherwise it shows the stored phone number and calls loadUserInfo, whose
 * response updates shared preferences, isAuthentication, sysMessageID and the badges. onClick
 * reads that same state, and most rows send users with an empty userID to login first.
 * onCreateView must run before any of this, because initView finds the views and registers this
 * fragment as their click listener.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.tauth.Tencent;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAppFragment;
import com.brilavio.driverschool.base.BaseUiListener;
import com.brilavio.driverschool.bean.EB_MineFragment_Refresh;
import com.brilavio.driverschool.bean.UserInfoBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpDataManage;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.maininterface.activity.MainTabActivity;
import com.brilavio.driverschool.maininterface.activity.mine.FeedbackActivity;
import com.brilavio.driverschool.maininterface.activity.mine.IssueAndOpinionActivity;
import com.brilavio.driverschool.maininterface.activity.mine.MyCouponActivity;
import com.brilavio.driverschool.maininterface.activity.mine.MyMessageActivity;
import com.brilavio.driverschool.maininterface.activity.mine.RegisterExamAuthActivity;
import com.brilavio.driverschool.maininterface.activity.mine.RegisterExamAuthResultActivity;
import com.brilavio.driverschool.maininterface.activity.mine.SelfDataActivity;
import com.brilavio.driverschool.maininterface.activity.mine.SyncDataActivity;
import com.brilavio.driverschool.maininterface.activity.mine.SystemSetActivity;
import com.brilavio.driverschool.maininterface.activity.mine.UpdateDataActivity;
import com.brilavio.driverschool.maininterface.activity.paid.VipBoughtActivity;
import com.brilavio.driverschool.maininterface.activity.practice.MyCollectionActivity;
import com.brilavio.driverschool.maininterface.activity.practice.TimingDetailsActivity;
import com.brilavio.driverschool.maininterface.activity.vip.MyOrderActivity;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.AbToastUtil;
import com.brilavio.driverschool.utils.LogUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.CircleImageView;
import com.brilavio.driverschool.view.ShareToFriendDialog;
import com.brilavio.driverschool.view.dialog.CustomDialog;
import com.brilavio.driverschool.view.dialog.SelectModelDialog;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseAppFragment implements View.OnClickListener{


    /**
     * These view fields are assigned by initView from the inflated layout and stay null until
     * onCreateView has run.
     */
    ImageView bt_setting;
    ImageView iv_message_hint;
    ImageView iv_feedback_hint;
    CircleImageView portraitImg;
    TextView tv_login;

    LinearLayout bt_exam_certification;

    TextView tv_certified1;

    LinearLayout bt_grad_certification;

    TextView tv_certified2;

    LinearLayout ll_sync_data;

    LinearLayout ll_update_date;

    LinearLayout ll_timing_detail;

    LinearLayout ll_mine_collect;
    LinearLayout ll_purchasevideo;

    LinearLayout ll_share_freind;

    LinearLayout ll_feedback;

    LinearLayout ll_common_problem;

    LinearLayout ll_mymessage;
    LinearLayout ll_myorder;
    LinearLayout ll_my_video;
    LinearLayout ll_my_coupon;

    /**
     * Set by a successful user-info response and cleared on logout. It stays false until the
     * server reports isCertification "1".
     */
    private boolean isAuthentication = false;
    /**
     * Set in onCreateView and released in onDestroy.
     */
    private Unbinder mUnbind;
    /**
     * Re-read from preferences on every getData call. An empty value means logged out, and it is
     * what every login check in onClick tests.
     */
    private String userID;
    /**
     * Defaults to "1" when nothing is stored. onClick turns it into the starting tab of the timing
     * details screen.
     */
    private String subject_Type;
    /**
     * IDs of system messages from the latest user-info response. It is null until one arrives,
     * and again after logout.
     */
    private Set<String> sysMessageID;

    /**
     * Must run after every view field is assigned, since it dereferences each one. initView calls
     * it last for this reason.
     */
    private void initLayout(){
        bt_setting.setOnClickListener(this);
        portraitImg.setOnClickListener(this);
        bt_exam_certification.setOnClickListener(this);
        bt_grad_certification.setOnClickListener(this);
        ll_sync_data.setOnClickListener(this);
        ll_update_date.setOnClickListener(this);
        ll_timing_detail.setOnClickListener(this);
        ll_mine_collect.setOnClickListener(this);
        ll_share_freind.setOnClickListener(this);
        ll_feedback.setOnClickListener(this);
        ll_common_problem.setOnClickListener(this);
        ll_mymessage.setOnClickListener(this);
        ll_purchasevideo.setOnClickListener(this);
        ll_myorder.setOnClickListener(this);
        ll_my_video.setOnClickListener(this);
        ll_my_coupon.setOnClickListener(this);
    }

    /**
     * 是否已看过最新消息
     * @return true 已看过
     *         false 未看过
     */
    private boolean isContainsMsgId(){
        // With no message IDs yet, all messages count as seen, so the badge then depends only on
        // the unread count.
        if(sysMessageID == null){
            return true;
        }
        // The seen set is stored per user, under "sysMessageID" followed by the userID, and is
        // written when the messages row is tapped. For example, response IDs {a, b} against a
        // stored set {a} return false at b. An empty response set returns true.
        Set<String> set = SharedPreferencesUtils.get("sysMessageID"+userID);
        for(String s:sysMessageID){
            if(!set.contains(s)){
                return false;
            }
        }

        return true;
    }

    public void getData(){
        try {
            // Read again on each call so that a login or logout done on another screen shows up
            // when this tab returns.
            userID = SharedPreferencesUtils.get("userID", "");
            subject_Type = SharedPreferencesUtils.get("subjectType", "1");
            LogUtil.getInstance();
            LogUtil.i("TAG", "userID" + userID);
            // Either test catches an empty userID. The logged-out branch also clears
            // isAuthentication and sysMessageID, so later clicks and badge checks behave as for a
            // logged-out user.
            if ( TextUtils.isEmpty(userID) || "".equals(userID)){
                portraitImg.setImageResource(R.mipmap.me);
                tv_login.setText("点击登录");
                tv_certified1.setText("未认证");
                iv_message_hint.setVisibility(View.GONE);
                iv_feedback_hint.setVisibility(View.GONE);
                isAuthentication = false;
                sysMessageID = null;
            }else {
                LogUtil.getInstance();
                LogUtil.i("TAG", "cellphoneNumber" + SharedPreferencesUtils.get("cellphoneNumber", ""));
                String cellphoneNumber = SharedPreferencesUtils.get("cellphoneNumber", "");
                String number = Tool.formatPhoneNumber(cellphoneNumber);
                tv_login.setText(number);
                // The portrait, certification text and badges are filled in asynchronously. Until
                // the response arrives they keep their previous values.
                loadUserInfo();
            }
            // 初始化驾照名称
            int model = SharedPreferencesUtils.get("vehicleModel", 1);
            setModelView(model);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Subscribes to refresh events on the posting thread. The handler body is empty, so receiving
     * one changes nothing here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EB_MineFragment_Refresh event) {

    }

    private void loadUserInfo(){
        HttpUtils.get(HttpUrl.getInstance().USER_INFO, "用户信息", new HttpCallBack() {
            // Network errors are ignored, leaving the view as it was.
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(JSONObject object) throws JSONException, ParseException {
                // Only code 200 updates state. Any other code shows the server's message as a
                // toast.
                if ( object.optInt("code")==200 ){
                    UserInfoBean info = AbJsonUtil.fromJson(object.optJSONObject("data").toString(), UserInfoBean.class);
                    if ( info!=null ){
                        SharedPreferencesUtils.get("certifyCityID", "");
                        // Overwrites the stored profile keys, including userID and
                        // cellphoneNumber, with this response's values.
                        saveUserInfoToSharedPreferences(info);
                        // Only the string "1" counts as certified. authStatus is stored as "2"
                        // when certified and as an empty string otherwise. isAuthentication
                        // follows the same rule, so onClick picks between the registration and
                        // result screens.
                        if ( "1".equals(info.getIsCertification()) ){
                            tv_certified1.setText("已认证");
                            SharedPreferencesUtils.put("authStatus", "2");
                            isAuthentication = true;
                        }else{
                            tv_certified1.setText("未认证");
                            SharedPreferencesUtils.put("authStatus", "");
                            isAuthentication = false;
                        }
                        // Replaces the IDs from any earlier response. A null from the bean makes
                        // isContainsMsgId treat all messages as seen.
                        sysMessageID = info.getSysMessageID();
                        // The badge hides only when every message ID has been seen and the unread
                        // count is 0. For example, all IDs seen but 1 unread message still shows
                        // it.
                        if(isContainsMsgId() && info.getMessageNoReadCount() == 0)
                            iv_message_hint.setVisibility(View.GONE);
                        else
                            iv_message_hint.setVisibility(View.VISIBLE);
                        // The feedback badge is shown whenever the server reports a non-zero
                        // feedback count.
                        if(info.getFeedbackCount()==0){
                            iv_feedback_hint.setVisibility(View.GONE);
                        }else {
                            iv_feedback_hint.setVisibility(View.VISIBLE);
                        }

                        String photoUrl = info.getPortraitPhotoURL();
                        Tool.getInstance().loadImageAsync(getContext(),photoUrl,R.mipmap.me,portraitImg);
                        /**
                         * 下面是关于用户登录第一次才会调用的接口，以后就不会调用了
                         */
                        boolean initVehicleModel = SharedPreferencesUtils.get("isTrainType", false);
                        // The isTrainType flag lets this block run only on the first successful
                        // response. The flag is stored before the mapping, so every later response
                        // skips it.
                        if(! initVehicleModel ){
                            SharedPreferencesUtils.put("isTrainType", true);
                            String trainType = "1"; //车型 1-小车 2-货车 3-客车 4-摩托车
                            // A null or unlisted train type keeps the default "1". For example,
                            // "B2" maps to "2", so vehicleModel is stored as 2 and the label reads
                            // 货车.
                            if(info.getTrainType()!=null){
                                switch (info.getTrainType()){
                                    case "A1":
                                        trainType = "3";
                                        break;
                                    case "A2":
                                        trainType = "2";
                                        break;
                                    case "A3":
                                        trainType = "3";
                                        break;
                                    case "B1":
                                        trainType = "3";
                                        break;
                                    case "B2":
                                        trainType = "2";
                                        break;
                                    case "C1":
                                        trainType = "1";
                                        break;
                                    case "C2":
                                        trainType = "1";
                                        break;
                                    case "D":
                                        trainType = "4";
                                        break;
                                    case "E":
                                        trainType = "4";
                                        break;
                                    case "F":
                                        trainType = "4";
                                        break;
                                }
                            }
                            SharedPreferencesUtils.put("vehicleModel",Integer.parseInt(trainType));
                            //加载收藏记录
                            HttpDataManage.loadCollectData(activity);
                            // Updates the label at once, because getData read vehicleModel before
                            // this response stored the new value.
                            setModelView(Integer.parseInt(trainType));
                        }

                    }

                }else{
                    AbToastUtil.showToast(activity, object.optString("message"));
                }
            }
        });
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * 保存用户信息
     *
     * @param bean
     */
    private void saveUserInfoToSharedPreferences(UserInfoBean bean) {
        // Writes all eight profile keys in one call. A null getter value goes into the map
        // unchanged, and how it is stored is up to SharedPreferencesUtils.
        Map<String, String> map = new HashMap<>();
        map.put("userID", bean.getUserID());
        map.put("cellphoneNumber", bean.getCellphoneNumber());
        map.put("iDNum", bean.getIDNum());
        map.put("nickName", bean.getNickName());
        map.put("isCertification", bean.getIsCertification());
        map.put("sex", bean.getSex());
        map.put("trueName", bean.getTrueName());
        map.put("portraitPhotoURL", bean.getPortraitPhotoURL());
        SharedPreferencesUtils.put(map);
    }

    private void setModelView(int model){
        //车型 1-小车 2-货车 3-客车 4-摩托车
        switch (model){
            case 1:
                tv_certified2.setText("小车");
                break;
            case 2:
                tv_certified2.setText("货车");
                break;
            case 3:
                tv_certified2.setText("客车");
                break;
            case 4:
                tv_certified2.setText("摩托车");
                break;
        }
    }

    /**
     * 还没进行报考认证的提示框
     */
    private void showDialogToRegisterExamAuth(){
        // Both listeners capture this local dialog, so each button dismisses the dialog that
        // created it. The right button starts the registration screen before dismissing.
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setTipTitle("小乔提醒");
        dialog.setTipContent("您还未报考认证，请先去报考认证");
        dialog.setLeftBtn("取消");
        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightBtn("去报考");
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity,RegisterExamAuthActivity.class));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showShareDialog() {
        Dialog dialog = new ShareToFriendDialog(activity, HttpUrl.getInstance().SHARE_APP,"shareApp");
        dialog.setOwnerActivity(activity);// 将宿主Activity传入Dialog
        // Sizes the dialog to the full display width and 30% of its height, anchored at the
        // bottom. For example, a 1920-pixel-tall display gives a 576-pixel-tall dialog.
        Display d = activity.getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = (int) (d.getHeight() * 0.3);
        lp.width = d.getWidth() * 1;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }
    protected void initView(View view){
        // These lookups assign the same fields the ButterKnife bind in onCreateView may also set,
        // so whichever runs last decides their values.
        bt_setting = (ImageView) view.findViewById(R.id.bt_setting);
        iv_message_hint = (ImageView) view.findViewById(R.id.iv_message_hint);
        iv_feedback_hint = (ImageView) view.findViewById(R.id.iv_feedback_hint);
        portraitImg = (CircleImageView) view.findViewById(R.id.portraitImg);
        tv_login = (TextView) view.findViewById(R.id.tv_login);
        bt_exam_certification = (LinearLayout) view.findViewById(R.id.bt_exam_certification);
        tv_certified1 = (TextView) view.findViewById(R.id.tv_certified1);
        bt_grad_certification = (LinearLayout) view.findViewById(R.id.bt_grad_certification);
        tv_certified2 = (TextView) view.findViewById(R.id.tv_certified2);
        ll_sync_data = (LinearLayout) view.findViewById(R.id.ll_sync_data);
        ll_update_date = (LinearLayout) view.findViewById(R.id.ll_update_date);
        ll_timing_detail = (LinearLayout) view.findViewById(R.id.ll_timing_detail);
        ll_mine_collect = (LinearLayout) view.findViewById(R.id.ll_mine_collect);
        ll_share_freind = (LinearLayout) view.findViewById(R.id.ll_share_freind);
        ll_feedback = (LinearLayout) view.findViewById(R.id.ll_feedback);
        ll_common_problem = (LinearLayout) view.findViewById(R.id.ll_common_problem);
        ll_mymessage = (LinearLayout) view.findViewById(R.id.ll_mymessage);
        ll_purchasevideo = (LinearLayout) view.findViewById(R.id.ll_purchasevideo);
        ll_myorder = (LinearLayout) view.findViewById(R.id.ll_myorder);
        ll_my_video = (LinearLayout) view.findViewById(R.id.ll_my_video);
        ll_my_coupon = (LinearLayout) view.findViewById(R.id.ll_my_coupon);

        // Listeners are attached only after every view is found, since initLayout dereferences
        // each one.
        initLayout();
    }

    /**
     * 分享回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseUiListener listener = new BaseUiListener();
        // Every result is passed to the Tencent SDK with a new BaseUiListener. Request code 10100
        // with one of the three listed result codes is also handed to handleResultData.
        Tencent.onActivityResultData(requestCode,resultCode,data,listener);
        if (requestCode == 10100 && (resultCode == 10103
                || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data,listener);
        }
    }

    @Override
    public void onClick(View view){
        // Most rows check userID and call activity.toLogin when it is empty. The settings, vehicle
        // model, share, feedback and common-problems rows open without that check.
        switch (view.getId()) {
            case R.id.bt_setting:
                startActivity(new Intent(activity, SystemSetActivity.class));
                break;
            case R.id.portraitImg:// 头像
                if ( TextUtils.isEmpty(userID) || "".equals(userID)){
                    activity.toLogin();
                }else{
                    startActivity(new Intent(activity,SelfDataActivity.class));
                }
                break;
            //认证
            case R.id.bt_exam_certification:// 报考认证
                if ( TextUtils.isEmpty(userID) || "".equals(userID)){
                    activity.toLogin();
                }else{
                    // isAuthentication holds the latest user-info response. It is false before any
                    // response and after logout, so the registration screen opens in those cases.
                    if(!isAuthentication){//未认证通过,进行报名认证
                        startActivity(new Intent(activity,RegisterExamAuthActivity.class));
                    }else {
                        startActivity(new Intent(activity,RegisterExamAuthResultActivity.class));
                    }

                }
                break;
            case R.id.bt_grad_certification:// 驾照认证
                // The chosen model only changes the label in this handler. It is not written to
                // preferences here, so the next getData shows whatever vehicleModel is stored.
                SelectModelDialog dialog=new SelectModelDialog(activity);
                dialog.show(new SelectModelDialog.OnConfirmListener() {
                    @Override
                    public void onClick(String model) {
                        tv_certified2.setText(model);
                    }
                });
                break;
            case R.id.ll_sync_data:// 同步数据
                if ( TextUtils.isEmpty(userID) || "".equals(userID)){
                    activity.toLogin();
                }else{
                    Bundle b = new Bundle();
                    // SyncDataActivity receives the current certification state through the bundle
                    // rather than reading it itself.
                    b.putBoolean("isAuthentication", isAuthentication);
                    activity.startActivity(b, SyncDataActivity.class);
                }
                break;
            case R.id.ll_update_date:// 更新数据
                if ( TextUtils.isEmpty(userID) || "".equals(userID)){
                    activity.toLogin();
                    return;
                }else{
                    activity.startActivity(UpdateDataActivity.class);
                }
                break;
            case R.id.ll_timing_detail:// 计时详情
                if ( TextUtils.isEmpty(userID) || "".equals(userID)){
                    activity.toLogin();
                    return;
                }else{
                    Intent intent = new Intent(activity, TimingDetailsActivity.class);
                    // Subject type "1" opens tab 0 and any other value opens tab 1. For example, a
                    // stored "2" opens tab 1.
                    intent.putExtra("current_tag",subject_Type.equals("1")?0:1);
                    startActivity(intent);
                }
                break;
            case R.id.ll_mine_collect:// 我的收藏
                if ( TextUtils.isEmpty(userID) || "".equals(userID)){
                    activity.toLogin();
                    return;
                }else{
                    startActivity(new Intent(activity, MyCollectionActivity.class));
                }
                break;
            case R.id.ll_share_freind:// 分享
                showShareDialog();
                break;
            case R.id.ll_feedback:// 我的反馈
                // The badge hides as soon as the row is tapped. The next user-info response shows
                // it again if the feedback count is still above 0.
                iv_feedback_hint.setVisibility(View.GONE);
                startActivity(new Intent(activity,FeedbackActivity.class));
                break;
            case R.id.ll_common_problem:// 问题和意见
                startActivity(new Intent(activity,IssueAndOpinionActivity.class));
                break;
            case R.id.ll_mymessage:// 我的消息
                if ( TextUtils.isEmpty(userID) || "".equals(userID)){
                    activity.toLogin();
                    return;
                }else{
                    if(sysMessageID != null){
                        // Marks the current message IDs as seen for this user, so isContainsMsgId
                        // returns true for them on later loads. The unread count can still keep
                        // the badge on.
                        SharedPreferencesUtils.put("sysMessageID"+userID,sysMessageID);
                    }
                    iv_message_hint.setVisibility(View.GONE);
                    startActivity(new Intent(activity,MyMessageActivity.class));
                }
                break;
            case R.id.ll_myorder:// 我的订单
                if ( TextUtils.isEmpty(userID) || "".equals(userID)){
                    activity.toLogin();
                    return;
                }else{
                    startActivity(new Intent(activity,MyOrderActivity.class));
                }
                break;
            case R.id.ll_my_video:// 我的视频
                if ( TextUtils.isEmpty(userID) || "".equals(userID)){
                    activity.toLogin();
                    return;
                }else{
                    activity.startActivity(VipBoughtActivity.class);
                }
                break;
            case R.id.ll_my_coupon:// 我的优惠券

                if ( TextUtils.isEmpty(userID) || "".equals(userID)){
                    activity.toLogin();
                    return;
                }else{
                    // Started through the host activity, so the result is delivered there, not to
                    // this fragment.
                    Intent couponIntent =  new Intent(activity, MyCouponActivity.class);
                    // Started through the host activity, so the result is delivered there, not to
                    // this fragment.
                    activity.startActivityForResult(couponIntent, MainTabActivity.REQUEST_COUPON);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // ButterKnife binds first, then initView looks the same views up and wires the click
        // listeners.
        mUnbind = ButterKnife.bind(this, view);
        initView(view);
        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding created in onCreateView.
        mUnbind.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when a fragment transaction shows or hides this fragment. On show,
        // data reloads just as it does in onResume.
        if (!hidden) {
            getData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from login, profile or message screens refreshes
        // the phone number, badges and model label.
        getData();
    }
}

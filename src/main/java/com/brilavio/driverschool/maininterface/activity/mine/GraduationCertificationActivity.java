/*
 * Shows whether the user has met the required exercise and video time for subject one or subject
 * four, with a title-bar menu to switch between them. onCreate reads the saved subject and name,
 * then fetches timing details; the response fills sub1 and sub4, and setData renders the chosen
 * subject from those fields. Until that fetch succeeds, setData has nothing to show. The study
 * button closes the screen and posts EB_MainTag(0) on the default EventBus.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseFloatViewActivity;
import com.brilavio.driverschool.base.FloatTimerBean;
import com.brilavio.driverschool.bean.EB_MainTag;
import com.brilavio.driverschool.bean.TimingDetailBean;
import com.brilavio.driverschool.http.HttpCallBack;
import com.brilavio.driverschool.http.HttpUrl;
import com.brilavio.driverschool.http.HttpUtils;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.PortraitSelf;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.PopMenu;
import com.brilavio.driverschool.view.TitleView;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class GraduationCertificationActivity extends BaseFloatViewActivity {

    @BindView(R.id.titleview)
    TitleView titleview;
    @BindView(R.id.iv_result)
    ImageView iv_result;
    @BindView(R.id.iv_userimg)
    ImageView iv_userimg;
    @BindView(R.id.tv_context)
    TextView tv_context;
    @BindView(R.id.bt_tostudy)
    Button bt_tostudy;

    private PopMenu popMenu;
    /**
     * Menu labels; in initDialog position 0 maps to subject code "1" and position 1 to "4".
     */
    private final String[] termList = {"科目一", "科目四"};

    private String userpic;
    private String username;

    /**
     * Stay null until a timing-detail response carries that subject; setData skips a null subject.
     */
    private TimingDetailBean.SubjectBean sub1;
    private TimingDetailBean.SubjectBean sub4;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_graduation_certification);
        super.onCreate(savedInstanceState);
        titleview.showCenterLayout(0, "结业认证", null);
        titleview.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleview.showRightLayout(true, R.mipmap.unfold, "科目一", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Tool.isHaveNotSignOutTime reports true and FloatTimerBean.totalTime is
                // zero, a sign-out dialog replaces the subject menu.
                if (Tool.isHaveNotSignOutTime(context) && FloatTimerBean.totalTime == 0){
                    showSignOutDialog();
                }else{
                    initDialog();
                }
            }
        });
        new PortraitSelf(this, iv_userimg).setImageView();
        // Subject code saved in preferences, "1" by default; any other value shows the
        // subject-four label.
        subjectType = SharedPreferencesUtils.get("subjectType", "1");
        if ("1".equals(subjectType)) {
            titleview.setRight_tv("科目一");
        } else {
            titleview.setRight_tv("科目四");
        }

        bt_tostudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen closes first, then EB_MainTag(0) is posted for whichever subscriber
                // handles it.
                finish();
                EventBus.getDefault().post(new EB_MainTag(0));
            }
        });
        username = SharedPreferencesUtils.get("trueName", "");
        getData();
    }

    private void getData() {
        HttpUtils.get(HttpUrl.getInstance().TIMING_DETAIL, "计时详情", new HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) throws JSONException, ParseException {
                if (jsonObject.optInt("code") == 200){
                    JSONObject jo = jsonObject.optJSONObject("data");
                    // The "data" object is mapped onto TimingDetailBean; a subject missing from it
                    // keeps its previous value in sub1 or sub4.
                    TimingDetailBean timingDetailBean = AbJsonUtil.fromJson(jo.toString(), TimingDetailBean.class);
                    if (timingDetailBean.getSubjectOne() != null) {
                        sub1 = timingDetailBean.getSubjectOne();
                    }
                    if (timingDetailBean.getSubjectFour() != null) {
                        sub4 = timingDetailBean.getSubjectFour();
                    }
                    // Renders using the subject read from preferences in onCreate.
                    setData(subjectType);
                }
            }

            @Override
            public void onError(Exception e) {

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

    /**
     * 创建dialog
     */
    private void initDialog() {
        // The popup is twice as wide as the title bar's right area and gets a height argument of
        // 14.
        final int mWidth = titleview.getRight_ll().getWidth() * 2;
        final int height = 14;
        popMenu = new PopMenu(GraduationCertificationActivity.this, mWidth, height);
        popMenu.addItems(termList);
        popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the label and the displayed result change; the subject saved in preferences
                // stays as it was.
                titleview.setRight_tv(termList[position]);
                if (position == 0) {
                    setData("1");
                } else {
                    setData("4");
                }
                popMenu.dismiss();
            }
        });
        popMenu.showAsDropDown(titleview.getRight_ll(), 0, -titleview.getRight_ll().getWidth(), 0);
    }


    /**
     * 显示所选科目的结业结果，科目一无数据时显示科目四
     */
    public void setData(String subjectType) {
        // Code "1" with a null sub1 falls through to the subject-four block, as does any other
        // code.
        if("1".equals(subjectType)){
            if (sub1 != null) {
                int time = sub1.getExerciseTime();
                int needTime = sub1.getExerciseTotalTime();

                int videitime = sub1.getVideoTime();
                // The video total is narrowed to int before the comparison.
                int videoneedtime = (int) sub1.getVideoTotalTime();

                // Both totals must be reached: for example exercise 720 against a required 720
                // passes that part, but video 30 against 45 still shows the unfinished message and
                // the study button.
                if (time < needTime || videitime < videoneedtime) {
                    iv_result.setImageResource(R.mipmap.sorry);
                    tv_context.setText("您的科目一学时未满，请完成学时后，再申请结业");
                    bt_tostudy.setVisibility(View.VISIBLE);
                } else {
                    iv_result.setImageResource(R.mipmap.congratulations);
                    tv_context.setText(username + "学员，恭喜你圆满完成科目一相关练习，共计时12学时，快联系您报考的驾校，申请参与考试。");
                    bt_tostudy.setVisibility(View.GONE);
                }
                return;
            }
        }
        // Reached for any code other than "1" and for "1" without sub1; if sub4 is also null the
        // views keep their current content.
        if (sub4 != null) {

            int time = sub4.getExerciseTime();
            int needTime = sub4.getExerciseTotalTime();

            int videitime = sub4.getVideoTime();
            int videoneedtime = (int) sub4.getVideoTotalTime();

            if (time < needTime || videitime < videoneedtime) {
                iv_result.setImageResource(R.mipmap.sorry);
                tv_context.setText("您的科目四学时未满，请完成学时后，再申请结业");
                bt_tostudy.setVisibility(View.VISIBLE);
            } else {
                iv_result.setImageResource(R.mipmap.congratulations);
                tv_context.setText(username + "学员，恭喜你圆满完成科目四相关练习，共计时10学时，快联系您报考的驾校，申请参与考试。");
                bt_tostudy.setVisibility(View.GONE);
            }
        }

    }
}

/*
 * Builds a settings dialog with three controls: a toggle stored under "skip", three background
 * modes numbered 1 to 3, and a six-tick font slider. Saved values are read back as strings through
 * SharedPreferencesUtils when the dialog is built, and each change is written back. Mode and font
 * changes are also posted on the default EventBus so other screens can restyle. The showdialog
 * flag keeps the mode restored at construction from being posted, while each later mode tap clears
 * it so the new mode is sent.
 */
package com.brilavio.driverschool.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.EB_ToChangeBgBean;
import com.brilavio.driverschool.bean.EB_ToChangeTextSizeBean;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;
import com.brilavio.driverschool.view.CustomSeekBar.FontSliderBar;

import org.greenrobot.eventbus.EventBus;

public class QuestionDetailSettingDialog extends Dialog implements View.OnClickListener
{
    private ImageView iv_openTo;
    private ImageView iv_huyan;
    private ImageView iv_yejian;
    private ImageView iv_rijian;

    private FontSliderBar sliderbar;//拖动条

    /**
     * Mirrors the stored "skip" value, which is written back as "true" or "false".
     */
    private boolean skip;
    private int bg_model;
    /**
     * True only while the constructor restores the saved mode, so setModelSkin skips posting the
     * background event; any mode tap sets it false.
     */
    private boolean showdialog;
    private final TextView tv_rijian;
    private final TextView tv_huyan;
    private final TextView tv_yejian;


    public QuestionDetailSettingDialog(Context context)
    {
        super(context, R.style.backtologin_dialog);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_question_detail_setting, null);

        iv_openTo=view.findViewById(R.id.iv_openTo);
        sliderbar=view.findViewById(R.id.sliderbar);
        iv_huyan=view.findViewById(R.id.iv_huyan);
        iv_yejian=view.findViewById(R.id.iv_yejian);
        iv_rijian=view.findViewById(R.id.iv_rijian);

        tv_rijian=view.findViewById(R.id.tv_rijian);
        tv_huyan=view.findViewById(R.id.tv_huyan);
        tv_yejian=view.findViewById(R.id.tv_yejian);


        iv_openTo.setOnClickListener(this);
        iv_huyan.setOnClickListener(this);
        iv_yejian.setOnClickListener(this);
        iv_rijian.setOnClickListener(this);


        //拖动条初始化
        sliderbar
                .setTickCount(6)
                .setTickHeight(30f)
                .setBarColor(Color.GRAY)
                .setTextColor(Color.BLACK)
                .setTextPadding(20)
                .setTextSize(40)
                .setThumbRadius(20f)
                .setThumbColorNormal(Color.BLUE)
                .setThumbColorPressed(Color.BLUE)
                .withAnimation(false)
                .apply();

        sliderbar.setOnSliderBarChangeListener(new FontSliderBar.OnSliderBarChangeListener()
        {
            @Override
            public void onIndexChanged(FontSliderBar FontSliderBar, int index)
            {
                sliderbar.setThumbIndex(index);
                Log.e("递归否","onIndexChanged");
                SharedPreferencesUtils.put("",""+index);

                // The slider index is turned into an actual text size by Tool.getTextSize before
                // posting, so receivers get a size rather than an index.
                EB_ToChangeTextSizeBean ebToChangeTextSizeBean=new EB_ToChangeTextSizeBean(Tool.getInstance().getTextSize(context,index));
                EventBus.getDefault().post(ebToChangeTextSizeBean);
            }
        });


        // Boolean.parseBoolean gives true only for "true" in any letter case, so a missing value
        // (default "true") starts enabled and any other stored text starts disabled.
        skip=Boolean.parseBoolean(SharedPreferencesUtils.get("skip", "true"));
        if(skip){
            iv_openTo.setImageResource(R.mipmap.open);
        }else {
            iv_openTo.setImageResource(R.mipmap.close);
        }

        // Integer.parseInt throws NumberFormatException if the stored value is not a number; a
        // missing value defaults to mode 1.
        bg_model=Integer.parseInt(SharedPreferencesUtils.get("bg_model","1"));
        showdialog=true;
        // Restores icons and text colours for the saved mode; this call also writes the same value
        // back to preferences.
        setModelSkin(bg_model);


        setContentView(view);
    }
    @Override
    public void onClick(View v)
    {
        switch (v.getId()){
            case R.id.iv_openTo:
                if (skip){
                    iv_openTo.setImageResource(R.mipmap.close);
                    skip=false;
                }else {
                    iv_openTo.setImageResource(R.mipmap.open);
                    skip=true;
                }
                // Stored as the string form of the boolean so the constructor's parseBoolean reads
                // it back.
                SharedPreferencesUtils.put("skip",""+skip);
                break;
            // Mode numbers: 2 for iv_huyan, 1 for iv_rijian, 3 for iv_yejian; the same numbers
            // pick the icons in setModelSkin.
            case R.id.iv_huyan:
                bg_model=2;
                showdialog=false;
                setModelSkin(bg_model);
                break;
            case R.id.iv_rijian:
                bg_model=1;
                showdialog=false;
                setModelSkin(bg_model);
                break;
            case R.id.iv_yejian:
                bg_model=3;
                showdialog=false;
                setModelSkin(bg_model);
                break;
        }

    }

    /**
     * Highlights the icon and label for the given mode and resets the other two. A value other
     * than 1, 2 or 3 changes no view but is still posted (when showdialog is false) and saved. For
     * example, tapping iv_yejian passes 3, posts the event built from 3 and stores "3".
     */
    public void setModelSkin(int bg_model){

        switch (bg_model){
            case 1:
                iv_rijian.setImageResource(R.mipmap.day_enter);
                iv_huyan.setImageResource(R.mipmap.eye_close);
                iv_yejian.setImageResource(R.mipmap.nigth);

                tv_rijian.setTextColor(getContext().getResources().getColor(R.color.C15));
                tv_huyan.setTextColor(getContext().getResources().getColor(R.color.huanfu_defualt_text_color));
                tv_yejian.setTextColor(getContext().getResources().getColor(R.color.huanfu_defualt_text_color));

                break;
            case 2:
                iv_rijian.setImageResource(R.mipmap.day);
                iv_huyan.setImageResource(R.mipmap.eye_enter);
                iv_yejian.setImageResource(R.mipmap.nigth);

                tv_rijian.setTextColor(getContext().getResources().getColor(R.color.huanfu_defualt_text_color));
                tv_huyan.setTextColor(getContext().getResources().getColor(R.color.huanfu_hufu_text_color));
                tv_yejian.setTextColor(getContext().getResources().getColor(R.color.huanfu_defualt_text_color));

                break;
            case 3:
                iv_rijian.setImageResource(R.mipmap.day);
                iv_huyan.setImageResource(R.mipmap.eye_close);
                iv_yejian.setImageResource(R.mipmap.nigth_enter);

                tv_rijian.setTextColor(getContext().getResources().getColor(R.color.huanfu_defualt_text_color));
                tv_huyan.setTextColor(getContext().getResources().getColor(R.color.huanfu_defualt_text_color));
                tv_yejian.setTextColor(getContext().getResources().getColor(R.color.huanfu_yejian_text_color));

                break;
        }

        //切换皮肤
        if (!showdialog){
            EventBus.getDefault().post(new EB_ToChangeBgBean().getBean(bg_model));
        }

        // Saved on every call, including the constructor's call that only restores the stored
        // mode.
        SharedPreferencesUtils.put("bg_model",""+bg_model);


    }

    /**
     * Negative values, for example -1, leave the thumb where it is; 0 and above are passed to the
     * slider.
     */
    public void setSliderBarTag(int index){
        if(index>-1){
            sliderbar.setThumbIndex(index);
        }

    }
}

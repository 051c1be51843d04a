/*
 * Builds a fixed pass-rule dialog from the caller's exam text, the 90-of-100 pass mark, a vehicle
 * class name from the stored vehicleModel preference, and an HTML tip rendered by Html.fromHtml.
 * Its single button only dismisses.
 */
package com.brilavio.driverschool.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;

/**
 * 模拟考试成绩通过规则提示
 */
public class ExamTipsDialog extends Dialog {

    public ExamTipsDialog(Context context, String examInfo) {
        super(context, R.style.theme_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exam_tips, null, false);
        TextView type = (TextView) view.findViewById(R.id.type);
        TextView info = (TextView) view.findViewById(R.id.info);
        TextView score = (TextView) view.findViewById(R.id.score);
        setContentView(view);
        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Defaults to 1 when nothing is stored, so the car label shows. A value outside 1–4
        // matches no case and leaves the type label empty.
        int vehicleModel = SharedPreferencesUtils.get("vehicleModel", 1);
        String vehicleName = "";
        switch (vehicleModel) {//1. 小车C1/C2 2.货车A2/B2  3.客车A1/A3/B1  4.摩托车D/E/F
            case 1:
                vehicleName = "小车 C1/C2";
                break;

            case 2:
                vehicleName = "货车 A2/B2";
                break;
            case 3:
                vehicleName = "客车 A1/A3/B1";
                break;
            case 4:
                vehicleName = "摩托车 D/E/F";
                break;
        }
        TextView tips = (TextView) view.findViewById(R.id.tips);
        // examInfo is shown exactly as passed.
        info.setText(examInfo);
        score.setText("90分及格(满分100分)");
        type.setText(vehicleName);
        // The count 3 and the score 93 are built into the HTML string, and the font tags color
        // just those two phrases.
        int exam_entry_condition_1 = 3;
        tips.setText(Html.fromHtml("三天内<font color='#dc5b52'>连续" + exam_entry_condition_1 +
                "次</font>模考<font color='#dc5b52'>" + 93 + "分以上</font>，再去考试!"));
    }
}

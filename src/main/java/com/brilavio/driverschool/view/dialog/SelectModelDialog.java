/*
 * Lets the user pick one of four vehicle types by marking the chosen TextView and showing its
 * name, then saves the type under vehicleModel on confirm. initView must run first because it
 * makes tv_car the initial selection. initData then restores the saved type, and onClick moves the
 * selection through selectType. Confirming calls HttpDataManage.loadCollectData, passes the name
 * to the listener given to show(OnConfirmListener), and dismisses the dialog.
 */
package com.brilavio.driverschool.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseDialog;
import com.brilavio.driverschool.http.HttpDataManage;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;

public class SelectModelDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvSelect,tv_next,tv_text_type;
    /**
     * The current choice; each numeric code is paired with its label in onClick and initData.
     */
    private String modelName;
    private int modelType;

    private TextView tv_car,tv_bus,tv_moto,tv_trucks;

    public SelectModelDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initData() {
        // These defaults match tv_car, the view initView preselects. A saved value of 1, or any
        // value other than 2, 3 or 4, leaves tv_car highlighted and modelName as "小车", while
        // modelType keeps the saved value.
        modelName = "小车";
        modelType= SharedPreferencesUtils.get("vehicleModel",1);
        switch (modelType) {
            case 2:
                selectType(tv_trucks, "货车", 2);
                break;
            case 3:
                selectType(tv_bus, "客车", 3);
                break;
            case 4:
                selectType(tv_moto, "摩托车", 4);
                break;
        }
    }

    @Override
    public void initListener() {
        tv_car.setOnClickListener(this);
        tv_trucks.setOnClickListener(this);
        tv_bus.setOnClickListener(this);
        tv_moto.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_select_model, null);
        setContentView(view);
        setWindowSize(0.9f, -2);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        tv_text_type = view.findViewById(R.id.tv_text_type);
        tv_car = view.findViewById(R.id.tv_car);
        tv_bus = view.findViewById(R.id.tv_bus);
        tv_trucks = view.findViewById(R.id.tv_trucks);
        tv_moto = view.findViewById(R.id.tv_moto);
        tv_next = view.findViewById(R.id.tv_next);
        // tvSelect must be non-null before selectType runs, because selectType clears the previous
        // view's style through it.
        tvSelect = tv_car;
    }


    private void selectType(TextView textView, String modelName, int modelType) {
        // Tapping the view that is already selected changes nothing. Otherwise the new view is
        // styled first, then the old one is cleared, and only then does tvSelect move. For
        // example, going from car to bus resets tv_car's background resource and text color.
        if (textView != tvSelect) {
            this.modelName = modelName;
            this.modelType = modelType;
            tv_text_type.setText("当前类型：");
            tv_text_type.append(modelName);
            textView.setBackgroundResource(R.drawable.icon_model_back);
            textView.setTextColor(context.getResources().getColor(R.color.text_light_blue));
            tvSelect.setBackgroundResource(0);
            tvSelect.setTextColor(context.getResources().getColor(R.color.text_gray));
            tvSelect = textView;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_car:
                selectType((TextView) v, "小车", 1);
                break;
            case R.id.tv_bus:
                selectType((TextView) v, "客车", 3);
                break;
            case R.id.tv_trucks:
                selectType((TextView) v, "货车", 2);
                break;
            case R.id.tv_moto:
                selectType((TextView) v, "摩托车", 4);
                break;
            case R.id.tv_next:
                //数据更新
                SharedPreferencesUtils.put("vehicleModel",modelType);
                //重新加载集点
                HttpDataManage.loadCollectData(context);
                // onConfirmListener is set only by show(OnConfirmListener), so open the dialog
                // through that overload before tv_next can be tapped.
                onConfirmListener.onClick(modelName);
                dismiss();
                break;

        }
    }

    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onClick(String modelName);
    }

    public void show(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        show();
    }
}

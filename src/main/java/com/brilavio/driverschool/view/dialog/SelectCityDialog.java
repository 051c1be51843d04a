/*
 * Shows cities in a three-column grid and reports the one tapped. The constructor stores the list
 * (an empty one when null) and the current selection, then refreshes the adapter. Each cell
 * compares its city name with the selection's name to choose highlighted or plain styling.
 * show(listener) stores the selection callback before showing. A tap passes the position and the
 * adapter's item to that callback and always closes the dialog, as does the close icon.
 */
package com.brilavio.driverschool.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.base.BaseDialog;
import com.brilavio.driverschool.bean.CityBean;
import com.brilavio.driverschool.utils.Tool;

import java.util.ArrayList;

public class SelectCityDialog extends BaseDialog {

    private RecyclerView rv_select_list;
    private View contentView;
    private SelectListAdapter selectListAdapter;
    private OnCancelListener onCancelListener;
    private OnSelectListener onSelectListener;
    private ArrayList<CityBean> data;
    private CityBean select;

    /**
     * selectListAdapter is assigned only in initView, so the notify call at the end needs initView
     * to have run inside super(context).
     */
    public SelectCityDialog(@NonNull Context context,ArrayList<CityBean> list, CityBean bean) {
        super(context);
        data = list;
        if (data == null)
            data = new ArrayList<>();
        setWindowSize(0.8f,-2);
        // select may be null; then no cell is highlighted.
        select = bean;
        selectListAdapter.notifyDataSetChanged(data);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        selectListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The listener is optional; without one, a tap still dismisses.
                if (onSelectListener != null)
                    onSelectListener.onSelect(position, (CityBean) selectListAdapter.getItemData(position));
                dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_city, null);
        setContentView(contentView);
        rv_select_list = contentView.findViewById(R.id.rv_cert_type_list);
        rv_select_list.setLayoutManager(new GridLayoutManager(context,3));
        selectListAdapter = new SelectListAdapter(context);
        rv_select_list.setAdapter(selectListAdapter);
        // Touching outside the dialog or pressing back cancels it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setBackgroundDrawable(null);
    }

    public void setOnCancelListener(OnCancelListener listener){
        onCancelListener = listener;
    }

    /**
     * Use this instead of the plain show() to receive selections; the plain call leaves
     * onSelectListener unchanged.
     */
    public void show(OnSelectListener listener){
        onSelectListener = listener;
        super.show();
    }

    public interface OnCancelListener{
        void onCancel();
    }

    public interface OnSelectListener{
        void onSelect(int position, CityBean bean);
    }

    private class SelectListAdapter extends BaseAdapter<CityBean,SelectListAdapter.SelectListHolder> {

        public SelectListAdapter(Context context) {
            super(context);
        }

        @Override
        protected void initItemView(SelectListHolder holder, CityBean bean, int position) {
            holder.tv_select_list_name.setText(bean.getName());
            // TextUtils.equals compares names and treats two nulls as equal, so every city whose
            // name matches the selection's name is highlighted.
            if (select != null && TextUtils.equals(bean.getName(),select.getName())) {
                holder.tv_select_list_name.setTextColor(0xffffffff);
                holder.tv_select_list_name.setBackgroundResource(R.drawable.shape_blue_round);
            } else {
                holder.tv_select_list_name.setTextColor(0xff262626);
                holder.tv_select_list_name.setBackgroundResource(R.drawable.shape_gray_round);
            }

            // The cast requires the item layout's text view to sit in a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tv_select_list_name.getLayoutParams();
            // Only the final item gets a 12 dp bottom margin. In a three-column grid that is one
            // cell of the last row, not the whole row. Every other cell gets 12 dp on the left,
            // top and right and 0 at the bottom.
            if (position == getItemCount() - 1) {
                layoutParams.setMargins(Tool.getInstance().dp2px(context, 12),Tool.getInstance().dp2px(context, 12),Tool.getInstance().dp2px(context, 12),Tool.getInstance().dp2px(context, 12));
            } else {
                layoutParams.setMargins(Tool.getInstance().dp2px(context, 12), Tool.getInstance().dp2px(context, 12), Tool.getInstance().dp2px(context, 12), 0);
            }
            // Margins are set on every bind because a recycled holder keeps the margins from its
            // previous position.
            holder.tv_select_list_name.setLayoutParams(layoutParams);
        }

        @Override
        protected SelectListHolder getItemView(ViewGroup parent, int viewType) {
            return new SelectListHolder(inflaterView(R.layout.item_select_city, parent));
        }

        public class SelectListHolder extends BaseHolder {
            public TextView tv_select_list_name;

            public SelectListHolder(View view) {
                super(view);
                tv_select_list_name = (TextView) view.findViewById(R.id.tv_cert_type_name);
            }
        }
    }
}

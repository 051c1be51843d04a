/*
 * Shows provinces as a three-column grid of rounded labels, marks the one whose name matches the
 * current selection, and returns the tapped ProvinceBean with its index before closing. initView
 * inflates the layout and creates the adapter, the constructor fills it, and initListener wires
 * item taps and the iv_close button. Tapping outside, pressing back, or tapping iv_close dismisses
 * the dialog without calling OnSelectListener.
 */
package com.brilavio.driverschool.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
import com.brilavio.driverschool.bean.ProvinceBean;
import com.brilavio.driverschool.utils.Tool;

import java.util.ArrayList;

/**
 * 功能：选择省份
 */
public class SelectProvinceDialog extends BaseDialog {
    private RecyclerView rv_select_list;
    private View v;
    private SelectListAdapter selectListAdapter;
    private ArrayList<ProvinceBean> data;

    private ProvinceBean select;

    public SelectProvinceDialog(@NonNull Context context, ArrayList<ProvinceBean> data,ProvinceBean select) {
        super(context);
        this.data = data;
        // A null list becomes an empty one, so the adapter always gets a non-null list.
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        // The height argument is -2 whatever the number of provinces.
        setWindowSize(0.8f, -2);
        this.select = select;
        // This line relies on initView having created selectListAdapter during super(context);
        // otherwise the adapter would still be null here.
        selectListAdapter.notifyDataSetChanged(this.data);
    }

    @Override
    public void initListener() {
        selectListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Without a listener the tap only closes the dialog; the bean passed is the
                // adapter's item at that position.
                if (onSelectListener != null) {
                    onSelectListener.onSelect(position, selectListAdapter.getItemData(position));
                }
                dismiss();
            }
        });
        // findViewById on the dialog finds iv_close because initView has already set the content
        // view.
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        v = LayoutInflater.from(context).inflate(R.layout.dialog_select_city, null);
        setContentView(v);
        rv_select_list = v.findViewById(R.id.rv_cert_type_list);
        rv_select_list.setLayoutManager(new GridLayoutManager(context, 3));
        selectListAdapter = new SelectListAdapter(context);
        rv_select_list.setAdapter(selectListAdapter);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    private OnCancelListener onCancelListener;

    public interface OnCancelListener {
        void onCancel();

    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;

    }

    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(int index, ProvinceBean s);

    }

    public void show(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        super.show();
    }


    /**
     * 功能：省份选择器
     */
    private class SelectListAdapter extends BaseAdapter<ProvinceBean, SelectListAdapter.SelectListHolder> {

        public SelectListAdapter(Context context) {
            super(context);
        }

        @Override
        protected SelectListHolder getItemView(ViewGroup parent, int viewType) {
            return new SelectListHolder(inflaterView(R.layout.item_select_city, parent));
        }

        @Override
        protected void initItemView(SelectListHolder holder, ProvinceBean bean, int position) {
            holder.tv_select_list_name.setText(bean.getName());
            // Matching is by name only, so a different ProvinceBean instance with the same name is
            // also highlighted. Because rows are recycled, both branches set both the text color
            // and the background.
            if (select != null && TextUtils.equals(bean.getName(), select.getName())) {
                holder.tv_select_list_name.setTextColor(0xFFFFFFFF);
                holder.tv_select_list_name.setBackgroundResource(R.drawable.shape_blue_round);
            } else {
                holder.tv_select_list_name.setTextColor(0xFF262626);
                holder.tv_select_list_name.setBackgroundResource(R.drawable.shape_gray_round);
            }
            // This cast requires the label's parent in item_select_city to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tv_select_list_name.getLayoutParams();
            // Only the last position gets a 12 dp bottom margin, which leaves a gap under the
            // grid. For example, with 10 items, position 9 gets all four margins and positions 0
            // to 8 get a bottom margin of 0. Since a row holds up to three items, only the final
            // item of the last row gets it.
            if (position==getItemCount()-1) {
                layoutParams.setMargins(Tool.getInstance().dp2px(context,12),Tool.getInstance().dp2px(context,12),
                        Tool.getInstance().dp2px(context,12),Tool.getInstance().dp2px(context,12));
            } else {
                layoutParams.setMargins(Tool.getInstance().dp2px(context,12),Tool.getInstance().dp2px(context,12),
                        Tool.getInstance().dp2px(context,12),0);
            }
            // Setting the params again applies the changed margins, which matters when a recycled
            // holder moves between the last and a non-last position.
            holder.tv_select_list_name.setLayoutParams(layoutParams);
        }

        public class SelectListHolder extends BaseAdapter.BaseHolder {
            public TextView tv_select_list_name;

            public SelectListHolder(View itemView) {
                super(itemView);
                tv_select_list_name = itemView.findViewById(R.id.tv_cert_type_name);
            }
        }
    }
}

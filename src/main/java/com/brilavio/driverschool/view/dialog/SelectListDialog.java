/*
 * Shows a list of strings in a dialog, colors the entry equal to the current selection, and
 * reports the tapped entry's index and text through OnSelectListener before closing. initView
 * builds the RecyclerView and its adapter, the constructor fills the adapter, and initListener
 * wires taps, so the constructor relies on the adapter already existing. Open it with
 * show(OnSelectListener) so a tap has somewhere to go.
 */
package com.brilavio.driverschool.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;
import com.brilavio.driverschool.base.BaseDialog;

import java.util.ArrayList;

/**
 * 功能：证件类型选择框
 */
public class SelectListDialog extends BaseDialog {
    private RecyclerView rv_select_list;
    private View v;
    private SelectListAdapter selectListAdapter;
    private ArrayList<String> data;

    private String select;

    public SelectListDialog(@NonNull Context context, ArrayList<String> data, String select) {
        super(context);
        this.data = data;
        // A null list becomes an empty one, so the adapter and the size check below always get a
        // non-null list.
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        // Lists of 0 to 8 items pass -2 as the height argument, and 9 or more pass 0.8f; for
        // example, 12 items give setWindowSize(0.85f, 0.8f).
        if (this.data.size() < 9) {
            setWindowSize(0.85f, -2);
        } else {
            setWindowSize(0.85f, 0.8f);
        }
        // select is stored before the adapter refresh because initItemView reads it when rows are
        // bound.
        this.select = select;
        // selectListAdapter is assigned only in initView, so this line needs initView to have run
        // during super(context); otherwise the adapter would still be null here.
        selectListAdapter.notifyDataSetChanged(this.data);
    }

    @Override
    public void initListener() {
        selectListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Without a listener the tap still closes the dialog; the value passed is the
                // adapter's item at the tapped position.
                if (onSelectListener != null) {
                    onSelectListener.onSelect(position, selectListAdapter.getItemData(position));
                }
                dismiss();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        v = LayoutInflater.from(context).inflate(R.layout.dialog_select_list, null);
        setContentView(v);
        rv_select_list = v.findViewById(R.id.rv_cert_type_list);
        rv_select_list.setLayoutManager(new LinearLayoutManager(context));
        selectListAdapter = new SelectListAdapter(context);
        rv_select_list.setAdapter(selectListAdapter);

        setCancelable(true);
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
        void onSelect(int index, String s);

    }

    /**
     * The callback is stored before showing, so a tap made right after the dialog appears is
     * reported.
     */
    public void show(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        super.show();
    }


    /**
     * 功能：证件类型选择器
     */
    private class SelectListAdapter extends BaseAdapter<String, SelectListAdapter.SelectListHolder> {

        public SelectListAdapter(Context context) {
            super(context);
        }

        @Override
        protected SelectListHolder getItemView(ViewGroup parent, int viewType) {
            return new SelectListHolder(inflaterView(R.layout.item_select_list, parent));
        }

        @Override
        protected void initItemView(SelectListHolder holder, String bean, int position) {
            holder.tv_select_list_name.setText(bean);
            // Rows are recycled, so both branches set a color: the row equal to select gets
            // 0xFFF09718 and every other row gets 0xFF777777. A null select leaves all rows in the
            // second color.
            if (select != null && TextUtils.equals(bean, select)) {
                holder.tv_select_list_name.setTextColor(0xFFF09718);
            } else {
                holder.tv_select_list_name.setTextColor(0xFF777777);
            }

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

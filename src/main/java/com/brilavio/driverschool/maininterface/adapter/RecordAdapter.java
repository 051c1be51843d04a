/*
 * Shows exam records in a ListView, one TestRecordBean per row. Each row shows its number, the
 * score, the start date, the time spent and the grade. getView creates a holder for each new row
 * view and binds its fields to that row. It stores the holder in the view's tag so the lookup is
 * not repeated.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.TestRecordBean;

import java.util.ArrayList;
import java.util.List;

//适配器封装
@Deprecated
public class RecordAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty and is replaced through setTestRecordList, which does not notify the ListView.
     */
    private List<TestRecordBean> testRecordList = new ArrayList<>();

    public RecordAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return testRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return testRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_test_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The number counts from 1, so the row at position 0 shows "1".
        holder.tv_sequence.setText((position + 1) + "");
        // 分 is added after the score. A score of 90, for example, shows "90分".
        holder.testScore.setText(testRecordList.get(position).getScore() + "分");
        // The start time needs at least 10 characters, and only the first 10 are shown. A shorter
        // string makes substring throw.
        holder.startTime.setText(testRecordList.get(position).getStartTime().substring(0, 10));
        holder.spendTime.setText(testRecordList.get(position).getUse_time());
        holder.designation.setText(testRecordList.get(position).getExam_grade());
        return convertView;
    }


    public void setTestRecordList(List<TestRecordBean> testRecordList) {
        this.testRecordList = testRecordList;
    }


    public class ViewHolder {
        @BindView(R.id.test_score)
        TextView testScore;
        @BindView(R.id.spend_time)
        TextView spendTime;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.tv_sequence)
        TextView tv_sequence;
        @BindView(R.id.designation)
        TextView designation;

        /**
         * ButterKnife.bind fills the annotated fields through
         * RecordAdapter$ViewHolder_ViewBinding.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Shows exam records as rows of type, score, start date, time spent and a pass or fail label. The
 * holder's views are bound by ButterKnife when a row is first inflated, so recycled rows reuse the
 * views found then.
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

/**
 * 考试记录
 */

public class ExamRecordAdapter extends BaseAdapter{

    private Context mContext;
    /**
     * Empty until setTestRecordList runs; that setter keeps the caller's list by reference and
     * does not redraw, so notifyDataSetChanged must follow it.
     */
    private List<TestRecordBean> testRecordList = new ArrayList<>();

    public ExamRecordAdapter(Context context){
        this.mContext = context;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_test_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_type.setText(testRecordList.get(position).getExamType());
        holder.testScore.setText(testRecordList.get(position).getScore()+"分");
        // Keeps only the first ten characters of the start time; a string shorter than ten
        // characters makes substring throw.
        holder.startTime.setText((testRecordList.get(position).getStartTime()).substring(0,10));
        holder.spendTime.setText(testRecordList.get(position).getUse_time());
        // Scores below 90 fail: 89 gets the fixed opaque ARGB colour and "不通过" (not passed), while
        // 90 gets text_black and "通过" (passed).
        if(testRecordList.get(position).getScore() < 90) {
            holder.designation.setTextColor(0xFFFC5769);
            holder.designation.setText("不通过");
        } else {
            holder.designation.setTextColor(mContext.getResources().getColor(R.color.text_black));
            holder.designation.setText("通过");
        }
        return convertView;
    }

    public void setTestRecordList(List<TestRecordBean> testRecordList) {
        this.testRecordList = testRecordList;
    }

    public class ViewHolder{
        @BindView(R.id.test_score)
        TextView testScore;
        @BindView(R.id.spend_time)
        TextView spendTime;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.designation)
        TextView designation;
        @BindView(R.id.tv_type)
        TextView tv_type;
        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

}

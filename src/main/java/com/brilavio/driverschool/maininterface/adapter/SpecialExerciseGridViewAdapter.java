/*
 * Binds SpecialExerciseGridViewBean entries to numbered grid cells that show a type name and a
 * number, and forwards taps to an optional OnItemClickListener as the tapped position. The list
 * passed to the constructor replaces the empty default. getItemCount and onBindViewHolder read
 * that list directly, so changes to it show only after the adapter is notified.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.SpecialExerciseGridViewBean;

import java.util.ArrayList;
import java.util.List;

public class SpecialExerciseGridViewAdapter extends RecyclerView.Adapter<SpecialExerciseGridViewAdapter.ViewHolder> {

    private List<SpecialExerciseGridViewBean> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;  //定义我们的监听对象

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public SpecialExerciseGridViewAdapter(Context context,List<SpecialExerciseGridViewBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SpecialExerciseGridViewBean data = list.get(position);
        holder.name.setText(data.getTypeName());
        holder.num.setText(data.getNumber());
        // The sequence label is 1-based: the row at position 0 shows "1" and the row at position 4
        // shows "5".
        holder.sequence.setText(String.valueOf(position+1));

        holder.itemView.setOnClickListener(v -> {
            // With no listener set, taps are ignored.
            if(listener!=null) listener.onItemClick(position);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for its layout params, with attachToRoot false, because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.grid_item_special_exercise,parent,false);
        return new SpecialExerciseGridViewAdapter.ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView sequence;
        TextView name;
        TextView num;

        ViewHolder(View view){
            super(view);
            sequence = view.findViewById(R.id.special_exercise_gridview_item_sequence);
            name = view.findViewById(R.id.special_exercise_gridview_item_name);
            num = view.findViewById(R.id.special_exercise_gridview_item_num);
        }
    }
}

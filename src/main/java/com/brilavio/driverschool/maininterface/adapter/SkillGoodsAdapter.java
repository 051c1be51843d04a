/*
 * Shows VipGoodsBean offers as cards, with at most one card highlighted as selected. The selection
 * lives in selectIndex, which the constructor and setSelectIndex set and getSelectIndex reads.
 * Each bind compares selectIndex with the row position to choose the card background, the
 * check-mark visibility and the amount color. A tap on an unselected row moves the selection,
 * redraws every row and then reports the new position to the OnItemClickListener, but only when a
 * listener has been set.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.VipGoodsBean;

import java.util.List;

public class SkillGoodsAdapter extends RecyclerView.Adapter<SkillGoodsAdapter.ViewHolder> {
    /**
     * Position of the highlighted row; a value outside 0..size-1 leaves no row highlighted.
     */
    private int selectIndex = 0;

    private List<VipGoodsBean> mData;

    private OnItemClickListener mListener;

    public SkillGoodsAdapter(List<VipGoodsBean> mData, int selectIndex) {
        this.mData = mData;
        this.selectIndex = selectIndex;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setItemListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VipGoodsBean bean = mData.get(position);
        // All three selection-dependent properties are set on every bind, in both branches, so a
        // recycled holder never keeps the look of its previous row.
        holder.ll_state.setBackgroundResource(selectIndex == position ? R.drawable.shape_vip_question_goods_select : R.drawable.shape_vip_question_goods_unselect);
        holder.iv_state.setVisibility(selectIndex == position ? View.VISIBLE : View.GONE);
        holder.tv_amount.setTextColor(Color.parseColor(selectIndex == position ? "#FFA12E" : "#693409"));
        String title = bean.getGoodsTitle();
        holder.tv_title.setText(title);
        holder.tv_desc.setText(bean.getGoodsValidity());
        holder.tv_amount.setText(bean.getGoodsAmount());
        holder.itemView.setOnClickListener(view -> {
            // Tapping the row that is already selected does nothing, and with no listener set the
            // selection stays unchanged as well.
            if (selectIndex == position) return;
            if (mListener != null) {
                selectIndex = position;
                // A full redraw is needed because both the previously selected row and the newly
                // selected row change appearance.
                notifyDataSetChanged();
                mListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_vip_question_skill_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for a row at the same
        // position.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_state, iv_state;
        TextView tv_type, tv_title, tv_amount;
        TextView tv_desc;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_state = itemView.findViewById(R.id.ll_state);
            iv_state = itemView.findViewById(R.id.iv_state);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_desc = itemView.findViewById(R.id.tv_desc);
        }
    }

    //创建一个接口，作为点击事件回调用来处理事件
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

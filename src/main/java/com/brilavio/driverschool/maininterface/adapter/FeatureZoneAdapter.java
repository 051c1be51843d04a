/*
 * Shows feature zones in a RecyclerView, each item with a name and an image loaded with a
 * placeholder and an error image. Taps are reported as the item's position to the listener set
 * through setItemListener. The data list is held by reference from the constructor, so changes to
 * it must be followed by a notify call to show.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.ZoneBean;
import com.brilavio.driverschool.utils.Tool;

import java.util.List;

/**
 * 功能专区adapter
 */

public class FeatureZoneAdapter extends RecyclerView.Adapter<FeatureZoneAdapter.ViewHolder> {

    private List<ZoneBean> mData;
    private OnItemClickListener mListener;

    public FeatureZoneAdapter(List<ZoneBean> data) {
        mData = data;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_new_home_feature, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position and
        // onCreateViewHolder runs for every position shown.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ZoneBean zoneBean = mData.get(position);

        //标题
        holder.titleTextView.setText(zoneBean.getName());

        //图片
        holder.iconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The vip image serves both as placeholder while loading and as the image shown when
        // loading fails.
        Tool.getInstance().loadImageWithErrorAndPlaceholder(holder.iconImageView.getContext(),
                zoneBean.getImg_url(),R.mipmap.vip,R.mipmap.vip, holder.iconImageView);

        //点击监听
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at click time, so one set after binding still receives taps,
            // and with none set a tap does nothing; the position passed is the one captured at
            // bind time.
            if(mListener != null){
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView iconImageView,newView;
        TextView titleTextView;
        public ViewHolder(View itemView){
            super(itemView);
            iconImageView = itemView.findViewById(R.id.iv_ico);
            titleTextView = (TextView) itemView.findViewById(R.id.tv_title);
            newView = (ImageView) itemView.findViewById(R.id.iv_new);

        }
    }


    public void setItemListener(OnItemClickListener onItemListener) {
        mListener = onItemListener;
    }

    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}

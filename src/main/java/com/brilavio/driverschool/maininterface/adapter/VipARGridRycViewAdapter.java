/*
 * RecyclerView adapter for a grid of items, each showing a thumbnail and a title. A click on an
 * item is reported by position to an optional GridRycItemInterface. The isBuy flag, set through
 * setBuy, decides whether the first item shows the tvSee label. Only the first item shows it, and
 * only when isBuy is false. Data is replaced wholesale through setData, which refreshes the entire
 * grid. Views are bound with ButterKnife.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.ArListBean;
import com.brilavio.driverschool.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class VipARGridRycViewAdapter extends RecyclerView.Adapter {
    Context context;
    List<ArListBean> data = new ArrayList<>();
    GridRycItemInterface mGridRycItemInterface;
    /**
     * Defaults to true, which hides tvSee on every item until setBuy(false) is called; setBuy does
     * not refresh on its own.
     */
    boolean isBuy = true;

    public VipARGridRycViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // The image is loaded through the project's Tool helper from the item's image value.
            Tool.getInstance().loadImage(context, data.get(position).getImage(), ((ViewHolder) holder).ivThumbnail);
            ((ViewHolder) holder).tvTitle.setText(data.get(position).getTitle());

            ((ViewHolder) holder).ll_item_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, clicks are ignored.
                    if (mGridRycItemInterface != null) {
                        mGridRycItemInterface.onclickItem(position);
                    }
                }
            });
            // When not bought, only position 0 shows tvSee, for example index 0 VISIBLE and
            // indexes 1 and up GONE. Each branch sets visibility explicitly so recycled holders do
            // not keep an old state.
            if (!isBuy) {
                if (position == 0) {
                    ((ViewHolder) holder).tvSee.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).tvSee.setVisibility(View.GONE);
                }
            } else {
                ((ViewHolder) holder).tvSee.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_vip_grid_rycview, null);
        return new ViewHolder(view);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumbnail)
        ImageView ivThumbnail;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_see)
        TextView tvSee;
        @BindView(R.id.ll_item_parent)
        LinearLayout ll_item_parent;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated
            // VipARGridRycViewAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the passed list reference instead of copying it, then redraws every item.
     */
    public void setData(List<ArListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setmGridRycItemInterface(GridRycItemInterface mGridRycItemInterface) {
        this.mGridRycItemInterface = mGridRycItemInterface;
    }

    public interface GridRycItemInterface {
        void onclickItem(int position);
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }
}

/*
 * Feeds an endlessly scrolling strip of recent purchases: once items are set, the adapter reports
 * Integer.MAX_VALUE rows and maps each position back onto the list by remainder. Each row shows a
 * time, a masked phone number and a content text.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.bean.NewBuyBean;

import java.util.ArrayList;

public class VipRollInfoAdapter extends RecyclerView.Adapter<VipRollInfoAdapter.ViewHolder> {

    private ArrayList<NewBuyBean> data;
    private Context context;

    public VipRollInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Gives no rows while data is null (before setItems); any non-null list, even an empty
        // one, gives Integer.MAX_VALUE rows.
        return data == null ? 0 : Integer.MAX_VALUE;
    }

    public void setItems(ArrayList<NewBuyBean> list) {
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VipRollInfoAdapter.ViewHolder holder, int position) {
        // With an empty list the row is left as it was, which avoids a division by zero in the
        // modulo below.
        if (!data.isEmpty()) {
            // Wraps around: with 3 items, position 7 shows item 7 % 3 = 1.
            NewBuyBean item = data.get(position % data.size());
            holder.tv_roll_info_time.setText(item.getTime());
            // Keeps the first 3 and last 4 digits of an 11-digit run and masks the middle 4, so
            // 12345678901 becomes 123 **** 8901; text with no such run is shown unchanged.
            // getPhone() must not be null.
            holder.tv_roll_info_phone.setText(item.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1 **** $2"));
            holder.tv_roll_info_content.setText(item.getContent());
        }

    }

    @Override
    public VipRollInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipRollInfoAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_roll_info, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_roll_info_time;
        TextView tv_roll_info_phone;
        TextView tv_roll_info_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_roll_info_time = (TextView) itemView.findViewById(R.id.tv_roll_info_time);
            tv_roll_info_phone = (TextView) itemView.findViewById(R.id.tv_roll_info_phone);
            tv_roll_info_content = (TextView) itemView.findViewById(R.id.tv_roll_info_content);

        }
    }
}

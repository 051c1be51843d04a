/*
 * Shows search tags as a list of plain strings, putting each string into its row's name view. The
 * base adapter creates the holders and calls initItemView for each tag.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseAdapter;

public class SearchTagAdapter extends BaseAdapter<String, SearchTagAdapter.ViewHolder> {
    public SearchTagAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(inflaterView(R.layout.item_search_tag, parent));
    }

    @Override
    protected void initItemView(ViewHolder holder, String tag, int position) {
        // A null tag shows as empty text, because TextView.setText treats null as empty.
        holder.tv_name.setText(tag);
    }

    class ViewHolder extends BaseAdapter<String, ViewHolder>.BaseHolder {
        /**
         * This is set after super(view) returns, so getView can search the row view the holder
         * already stores.
         */
        TextView tv_name = (TextView) getView(R.id.tv_name);

        public ViewHolder(View view) {
            super(view);
        }
    }
}

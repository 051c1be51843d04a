/*
 * Shows a list of strings in a PopupWindow anchored below a view. Either constructor inflates the
 * menu layout, attaches a PopAdapter that reads itemList directly, and wraps the view in a popup
 * of the given width and content height. Callers then add items, set an item click listener on the
 * list and call one of the showAsDropDown methods; dismiss closes the window. The optional font
 * size, in sp, is kept in a field and applied by the adapter to each row it inflates.
 */
package com.brilavio.driverschool.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilavio.driverschool.R;

import java.util.ArrayList;

public class PopMenu{

    private PopupWindow popupWindow;
    private ListView listView;
    private Context context;
    private ArrayList<String> itemList;
    /**
     * Zero means the row layout's own text size is kept; only the three-argument constructor sets
     * another value.
     */
    private int fontSize = 0;

    public PopMenu(Context context, int width, int fontSize) {

        this.context = context;
        this.fontSize = fontSize;
        itemList = new ArrayList<String>(5);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pop_menu,null);
        listView = (ListView) view.findViewById(R.id.DeadlinelistView);
        listView.setAdapter(new PopAdapter());
        listView.setFocusableInTouchMode(true);
        listView.setFocusable(true);
        popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // On older platforms an outside touch only dismisses the popup when it has a background,
        // so an empty drawable is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }
    /**
     * Same setup as the three-argument constructor but leaves fontSize at 0, so rows keep the
     * layout's text size.
     */
    public PopMenu(Context context,int width) {

        this.context = context;
        itemList = new ArrayList<String>(5);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pop_menu,null);
        listView = (ListView) view.findViewById(R.id.DeadlinelistView);
        listView.setAdapter(new PopAdapter());
        listView.setFocusableInTouchMode(true);
        listView.setFocusable(true);
        popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * The adapter is not notified here; the list shows the current contents of itemList whenever
     * it next asks the adapter for its count, such as when the popup is first laid out.
     */
    public void addItem(String item) {
        itemList.add(item);
    }

    public void addItems(String[] items) {
        for (String s : items) {
            itemList.add(s);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * 显示在控件底部
     */
    public void showAsDropDown(View parent) {
        // Shows the popup first, then turns on focus and outside-touch dismissal; because the
        // window already exists, update() is what applies those flags to it. The vertical offset
        // comes from a dimension resource in pixels.
        popupWindow.showAsDropDown(parent,0,context.getResources().getDimensionPixelSize(R.dimen.popmenu_yoff));
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();
    }
    public void showAsDropDown(View parent, int anim, int offX, int offY) {
        popupWindow.showAsDropDown(parent, offX, offY);
        // An anim of 0 picks the default animation style, and any other value is used as a style
        // resource id; set after showing, it is applied by the update() call below.
        if (anim == 0) {
            popupWindow.setAnimationStyle(R.style.home_subject_seitch_popwindow_anim_defualt);
        } else {
            popupWindow.setAnimationStyle(anim);
        }
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();
    }


    private final class PopAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_pomenu,null);
                // The size is set only when a row is first inflated; recycled rows already carry
                // it, so it is not set again.
                if (fontSize != 0) {
                    ((TextView) convertView.findViewById(R.id.textView)).setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                }
                holder = new ViewHolder();
                convertView.setTag(holder);
                holder.groupItem = (TextView) convertView.findViewById(R.id.textView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.groupItem.setText(itemList.get(position));
            return convertView;
        }

        private final class ViewHolder {
            TextView groupItem;
        }
    }
}

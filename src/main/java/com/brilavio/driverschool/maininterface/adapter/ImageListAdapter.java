/*
 * Shows a list of image URLs in a RecyclerView, each in an item_desc_image row whose width is a
 * fraction of the screen width. setData and clearData replace the adapter's own list and refresh
 * every row, and getItem gives callers a bounds-checked lookup.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.utils.ScreenInfo;
import com.brilavio.driverschool.utils.Tool;

import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    private ArrayList<String> imageUrlList = new ArrayList<>();
    private final Context context;
    private final float mWidthSize;

    public void clearData() {
        imageUrlList.clear();
        notifyDataSetChanged();
    }

    @Nullable
    public String getItem(int position) {
        // Out-of-range positions, including any position on an empty list, return null instead of
        // throwing.
        if (position < 0 || position >= imageUrlList.size()) {
            return null;
        }
        return imageUrlList.get(position);
    }

    @Override
    public int getItemCount() {
        return imageUrlList.size();
    }

    /**
     * Copies the entries into the internal list, so later changes to the caller's list don't reach
     * the adapter; null empties it the same way clearData does.
     */
    public void setData(ArrayList<String> list) {
        if (null == list) {
            imageUrlList.clear();
        } else {
            imageUrlList.clear();
            imageUrlList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public ImageListAdapter(Context context) {
        this.context = context;
        this.mWidthSize = 0.9f;
    }

    public ImageListAdapter(Context context, float widthSize) {
        this.context = context;
        this.mWidthSize = widthSize;

    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        String imageUrl = imageUrlList.get(position);
        ViewGroup.LayoutParams params = holder.ivImage.getLayoutParams();
        // The fraction defaults to 0.9 from the one-argument constructor; if ScreenInfo.WIDTH were
        // 1080, the row would be 972 pixels wide, with the cast dropping any fractional part.
        params.width = (int) (ScreenInfo.WIDTH * mWidthSize);
        holder.ivImage.setLayoutParams(params);
        // FIT_XY stretches the image to fill both dimensions, ignoring its aspect ratio.
        holder.ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
        Tool.getInstance().loadImage(context, imageUrl, holder.ivImage);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(parent);
    }


    static class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;

        public ImageViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_desc_image, parent, false));

            ivImage = itemView.findViewById(R.id.iv_image);
        }
    }
}

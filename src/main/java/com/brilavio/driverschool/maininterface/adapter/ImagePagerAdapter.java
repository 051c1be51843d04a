/*
 * Backs a ViewPager of image previews with a pool of ImageViews, one per page. addDate resizes the
 * pool to the number of URLs, reusing existing views, then loads each URL into its view with a
 * placeholder and notifies the pager. instantiateItem and destroyItem only attach and detach these
 * pooled views.
 */
package com.brilavio.driverschool.maininterface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.utils.Tool;

import java.util.ArrayList;
import java.util.List;

//ImageView承载的图片预览适配器
public class ImagePagerAdapter extends PagerAdapter {

    private List<ImageView> imageViews = new ArrayList<>();
    private Context context;

    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    public void addDate(List<String> images) {
        // With 3 views and 5 URLs, two views are inflated; with 5 views and 2 URLs, the last three
        // are removed; an empty list removes them all.
        if (images.size() > imageViews.size()) {
            int missing = images.size() - imageViews.size();
            for (int i = 0; i < missing; i++) {
                ImageView imageView = (ImageView) View.inflate(context, R.layout.view_image_pager, null);
                imageViews.add(imageView);
            }
        } else if (imageViews.size() > images.size()) {
            // Tail views are gathered first and removed afterwards, so the loop over imageViews
            // doesn't change the list it is reading.
            ArrayList<ImageView> overViews = new ArrayList<>();
            for (int i = images.size(); i < imageViews.size(); i++) {
                overViews.add(imageViews.get(i));
            }
            for (ImageView imageView : overViews) {
                imageViews.remove(imageView);
            }
        }
        for (int i = 0; i < imageViews.size(); i++) {
            Tool.getInstance().loadImage(context, images.get(i), R.mipmap.icon_paid_top_back, imageViews.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Wraps one URL in a list, leaving the pager with exactly one page.
     */
    public void addDate(String image) {
        List<String> images = new ArrayList<>();
        images.add(image);
        addDate(images);
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = imageViews.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

/*
 * Wraps an inflated layout and an 80dp floating view in one FloatingDraggedView container, and
 * returns that container from getView. A static list holds every such container, kept in step with
 * window attachment. refresh applies the shared FloatTimerBean flags. It shows or hides the
 * floating view, resets every listed container when asked, then refreshes this container's
 * position.
 */
package com.brilavio.driverschool.view.floatwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.FloatTimerBean;

import java.util.ArrayList;
import java.util.List;

public class FloatingDragger {

    /**
     * Shared across all instances: each constructor appends its view, which is removed when it is
     * detached from its window and added again when it is reattached.
     */
    public static List<FloatingDraggedView> FloatingDraggedViewList = new ArrayList<>();

    private View contentView;
    private FloatingDraggedView floatingDraggedView;
    private View floatingView;

    public FloatingDragger(Context context, @LayoutRes int layoutRes) {
        // Inflated with no parent, so the root's XML layout params are dropped; the params given
        // to addView apply instead.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        floatingView = LayoutInflater.from(context).inflate(R.layout.view_floating_dragged, null);
        floatingDraggedView = new FloatingDraggedView(context);
        // -1 is MATCH_PARENT, so the content fills the container in both directions.
        floatingDraggedView.addView(contentView, new FrameLayout.LayoutParams(-1,-1));
        // Added after the content, so it is drawn above it; 80dp converts to 120px at density 1.5.
        floatingDraggedView.addView(floatingView, new FrameLayout.LayoutParams(dip2px(context, 80), dip2px(context, 80)));
        FloatingDraggedViewList.add(floatingDraggedView);
        floatingDraggedView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The constructor already listed this container before its first attach, so the
                // check keeps it from appearing twice.
                if (!FloatingDraggedViewList.contains(floatingDraggedView)) {
                    FloatingDraggedViewList.add(floatingDraggedView);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                FloatingDraggedViewList.remove(floatingDraggedView);
            }
        });
    }

    private void refreshHiding(){
        if(floatingView!=null){
            if(FloatTimerBean.toShow){
                floatingView.setVisibility(View.VISIBLE);
                // The reset runs only while shown, and covers every listed container, not just
                // this one.
                if(FloatTimerBean.toDefault){
                    if(FloatingDraggedViewList!=null){
                        for (int i = 0; i < FloatingDraggedViewList.size(); i++) {
                            FloatingDraggedViewList.get(i).toDefault();
                        }
                    }
                }
            }else{
                floatingView.setVisibility(View.GONE);
            }
        }
    }

    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5, so
        // 5px.
        return (int) (dpValue * scale + 0.5f);
    }

    public View getView() {
        return floatingDraggedView;
    }
    public void refresh() {
        // Visibility and any reset come before the position refresh.
        refreshHiding();
        floatingDraggedView.refreshPosition();

    }

}

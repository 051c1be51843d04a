package com.brilavio.driverschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose groups can open and close with their child rows growing or shrinking
 * in height. Its adapter must extend AnimatedExpandableListAdapter.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final int ANIMATION_DURATION = 300;

    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(AnimatedExpandableListAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    /**
     * Expands the group; the adapter makes its child rows grow from zero height as they are built.
     */
    public boolean expandGroupWithAnimation(int groupPos) {
        adapter.animatingGroup = groupPos;
        boolean expanded = expandGroup(groupPos);
        if (!expanded) {
            adapter.animatingGroup = -1;
        }
        return expanded;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Only rows built in the layout pass right after expanding should grow
        if (adapter != null) {
            adapter.animatingGroup = -1;
        }
    }

    /**
     * Shrinks the visible child rows of the group to zero height, then collapses it. With no
     * child row on screen it collapses at once.
     */
    public boolean collapseGroupWithAnimation(final int groupPos) {
        View lastChild = null;
        for (int i = 0; i < getChildCount(); i++) {
            long packed = getExpandableListPosition(getFirstVisiblePosition() + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD && getPackedPositionGroup(packed) == groupPos) {
                lastChild = getChildAt(i);
                animateHeight(lastChild, lastChild.getHeight(), 0);
            }
        }
        if (lastChild == null) {
            return collapseGroup(groupPos);
        }
        lastChild.getAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                collapseGroup(groupPos);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return true;
    }

    /**
     * Animates the row's layout height; at the end it goes back to wrap_content.
     */
    private static void animateHeight(final View view, final int from, final int to) {
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = interpolatedTime < 1
                        ? from + (int) ((to - from) * interpolatedTime) : ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        };
        animation.setDuration(ANIMATION_DURATION);
        view.startAnimation(animation);
    }

    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        // 正在展开动画的组，-1 表示没有
        private int animatingGroup = -1;

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            if (groupPosition == animatingGroup) {
                if (isLastChild) {
                    animatingGroup = -1;
                }
                view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                animateHeight(view, 0, view.getMeasuredHeight());
            }
            return view;
        }
    }
}

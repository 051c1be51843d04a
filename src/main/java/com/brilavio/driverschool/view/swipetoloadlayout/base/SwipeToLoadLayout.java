/*
 * Runs a five-state machine alongside one content offset. Touch moves it from default into swiping
 * to refresh or to load more. release() then either slides back or enters refreshing or loading,
 * and setRefreshing(false) or setLoadingMore(false) calls finish(), which shows the complete
 * prompt and animates back. Header, target and footer are never laid out again for a drag: all
 * three are moved together by translationY through setOffset, which also forwards the distance to
 * the header or footer trigger. One ValueAnimator is kept, and starting a new one cancels the
 * last.
 */
package com.brilavio.driverschool.view.swipetoloadlayout.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.brilavio.driverschool.R;

/**
 * Pull-to-refresh and load-more container. Children are found by id: swipe_refresh_header (a
 * SwipeTrigger + SwipeRefreshTrigger, laid out above the target), swipe_target (the content) and
 * swipe_load_more_footer (a SwipeTrigger + SwipeLoadMoreTrigger, laid out below it). Header and
 * footer are optional; without one the matching swipe is not offered.
 */
public class SwipeToLoadLayout extends ViewGroup {

    /**
     * A swipe can only begin from STATUS_DEFAULT, and refreshing or loading can only begin from
     * default or from the matching swiping state.
     */
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = 3;
    private static final int STATUS_LOADING_MORE = 4;
    // 手指移动距离与内容移动距离之比
    private static final float DRAG_RATIO = 0.5f;
    // 显示“完成”提示后再收回的延时
    private static final long COMPLETE_DELAY = 300;

    private View mHeaderView, mTargetView, mFooterView;
    /**
     * Measured sizes, used both as release thresholds and as the offsets held while refreshing or
     * loading.
     */
    private int mHeaderHeight, mFooterHeight;
    // 内容当前的纵向偏移，正数为下拉，负数为上拉
    private int mOffset;
    private int mStatus = STATUS_DEFAULT;
    private boolean mRefreshEnabled = true, mLoadMoreEnabled = true;
    // 在 complete() 之后、onReset() 之前为 true
    private boolean mComplete;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    /**
     * Minimum finger travel in pixels before a drag counts as a swipe.
     */
    private final int mTouchSlop;
    /**
     * Set on each down, then moved to the y where a swipe began: down at 100, swipe accepted at
     * 120, finger at 220 gives offset (220 - 120) * 0.5 = 50.
     */
    private float mDownY;
    /**
     * Kept so a new animation can cancel the running one, and so startSwipe can refuse while one
     * runs.
     */
    private ValueAnimator mAnimator;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Children are looked up once, after inflation; a missing id leaves its field null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = findViewById(R.id.swipe_refresh_header);
        mTargetView = findViewById(R.id.swipe_target);
        mFooterView = findViewById(R.id.swipe_load_more_footer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTargetView != null) {
            // The target is forced to fill exactly the area inside the padding, whatever its own
            // layout params ask.
            mTargetView.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        if (mHeaderView != null) {
            // The heights are taken again on every measure pass, so the thresholds follow the
            // header's and footer's current content.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderHeight = mHeaderView.getMeasuredHeight();
        }
        if (mFooterView != null) {
            measureChild(mFooterView, widthMeasureSpec, heightMeasureSpec);
            mFooterHeight = mFooterView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        // 头部在内容上方、尾部在内容下方，都在可见区域之外，靠整体平移露出
        if (mHeaderView != null) {
            // The header's bottom edge sits at the content top, so an offset equal to
            // mHeaderHeight shows it in full.
            mHeaderView.layout(left, top - mHeaderHeight, left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mTargetView != null) {
            mTargetView.layout(left, top, left + mTargetView.getMeasuredWidth(), top + mTargetView.getMeasuredHeight());
        }
        if (mFooterView != null) {
            // The footer's top sits at the bottom padding edge; an offset of -mFooterHeight brings
            // it fully into view.
            mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + mFooterHeight);
        }
    }

    /**
     * Only a move that startSwipe accepts is intercepted; the child keeps every other event, and
     * downs are only recorded.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startSwipe(ev.getY());
        }
        return false;
    }

    /**
     * Returns true for every event, so the rest of the gesture keeps coming here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Content moves half the finger distance: a 120 px drag gives an offset of 60.
                int offset = (int) ((ev.getY() - mDownY) * DRAG_RATIO);
                if (mStatus == STATUS_SWIPING_TO_REFRESH) {
                    // Clamped at zero, so dragging back past the start stops at rest instead of
                    // turning into a pull up.
                    setOffset(Math.max(0, offset));
                } else if (mStatus == STATUS_SWIPING_TO_LOAD_MORE) {
                    // Clamped at zero from the other side, so a pull up cannot turn into a pull
                    // down.
                    setOffset(Math.min(0, offset));
                } else {
                    // Covers a gesture this view got without intercepting it, e.g. when no child
                    // took the down; during refreshing or loading startSwipe refuses.
                    startSwipe(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
        return true;
    }

    /**
     * Starts a pull down when the target is at its top, or a pull up when it is at its bottom,
     * once the finger has moved past the touch slop.
     */
    private boolean startSwipe(float y) {
        float dy = y - mDownY;
        // No new swipe while one is under way, while refreshing or loading, or while the content
        // is still animating.
        if (mStatus != STATUS_DEFAULT || mTargetView == null || (mAnimator != null && mAnimator.isStarted())) {
            return false;
        }
        // canScrollVertically(-1) false means the target cannot scroll further up, i.e. it is at
        // its top; (1) below checks the bottom.
        if (dy > mTouchSlop && mRefreshEnabled && mHeaderView != null && !mTargetView.canScrollVertically(-1)) {
            mStatus = STATUS_SWIPING_TO_REFRESH;
            ((SwipeTrigger) mHeaderView).onPrepare();
        } else if (dy < -mTouchSlop && mLoadMoreEnabled && mFooterView != null && !mTargetView.canScrollVertically(1)) {
            mStatus = STATUS_SWIPING_TO_LOAD_MORE;
            ((SwipeTrigger) mFooterView).onPrepare();
        } else {
            return false;
        }
        mDownY = y;
        return true;
    }

    /**
     * Past the header (footer) height the release starts refreshing (loading more); otherwise
     * the content slides back.
     */
    private void release() {
        boolean refresh = mStatus == STATUS_SWIPING_TO_REFRESH;
        if (!refresh && mStatus != STATUS_SWIPING_TO_LOAD_MORE) {
            return;
        }
        View trigger = refresh ? mHeaderView : mFooterView;
        ((SwipeTrigger) trigger).onRelease();
        // With a 60 px header, a release at offset 45 slides back, while one at 60 or more starts
        // refreshing and settles at 60.
        if (Math.abs(mOffset) < (refresh ? mHeaderHeight : mFooterHeight)) {
            // Status is reset before the slide back, so setOffset still forwards the shrinking
            // offsets to the trigger.
            mStatus = STATUS_DEFAULT;
            animateTo(0, 0, trigger);
        } else if (refresh) {
            setRefreshing(true);
        } else {
            setLoadingMore(true);
        }
    }

    private void setOffset(int offset) {
        mOffset = offset;
        // All three views get the same translation, so header, content and footer stay joined.
        for (View v : new View[]{mHeaderView, mTargetView, mFooterView}) {
            if (v != null) {
                v.setTranslationY(offset);
            }
        }
        // 刷新或加载中不再通知，以免覆盖头部/尾部的“正在刷新/加载”提示
        if (mStatus == STATUS_REFRESHING || mStatus == STATUS_LOADING_MORE) {
            return;
        }
        // Either trigger gets a positive distance; mComplete lets it show the finished state while
        // sliding out, and offset 0 notifies neither.
        if (offset > 0) {
            ((SwipeTrigger) mHeaderView).onSwipe(offset, mComplete);
        } else if (offset < 0) {
            ((SwipeTrigger) mFooterView).onSwipe(-offset, mComplete);
        }
    }

    /**
     * Slides the content to the given offset. When resetView is given, its onReset runs at the
     * end and the complete state is left.
     */
    private void animateTo(int offset, long delay, final View resetView) {
        if (mAnimator != null) {
            // cancel() also fires onAnimationEnd, so a cancelled slide back still runs its reset.
            mAnimator.cancel();
        }
        // Starting from the current offset lets an animation begun mid-drag or mid-slide carry on
        // without a jump.
        mAnimator = ValueAnimator.ofInt(mOffset, offset);
        mAnimator.setStartDelay(delay);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        // Animations into refreshing or loading pass null, so a trigger is only reset after it
        // slides back to 0.
        if (resetView != null) {
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mComplete = false;
                    ((SwipeTrigger) resetView).onReset();
                }
            });
        }
        mAnimator.start();
    }

    /**
     * Shows the finished prompt, then slides the header or footer out again.
     */
    private void finish(View trigger) {
        // Status goes to default first, so during the slide back setOffset forwards each offset
        // with mComplete true.
        mStatus = STATUS_DEFAULT;
        mComplete = true;
        ((SwipeTrigger) trigger).complete();
        animateTo(0, COMPLETE_DELAY, trigger);
    }

    /**
     * true shows the header and calls onRefresh of the header and the listener; false ends a
     * running refresh and hides the header.
     */
    public void setRefreshing(boolean refreshing) {
        // Accepted from default, the programmatic case, which first prepares the header, or from a
        // pull past its threshold; ignored without a header or while loading more.
        if (refreshing && mHeaderView != null && (mStatus == STATUS_DEFAULT || mStatus == STATUS_SWIPING_TO_REFRESH)) {
            if (mStatus == STATUS_DEFAULT) {
                ((SwipeTrigger) mHeaderView).onPrepare();
            }
            mStatus = STATUS_REFRESHING;
            // While refreshing, the header is held fully shown; status is already refreshing, so
            // this slide sends no onSwipe.
            animateTo(mHeaderHeight, 0, null);
            ((SwipeRefreshTrigger) mHeaderView).onRefresh();
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        } else if (!refreshing && mStatus == STATUS_REFRESHING) {
            // A false call while not refreshing does nothing, so a second one has no effect.
            finish(mHeaderView);
        }
    }

    /**
     * true shows the footer and calls onLoadMore of the footer and the listener; false ends a
     * running load and hides the footer.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore && mFooterView != null && (mStatus == STATUS_DEFAULT || mStatus == STATUS_SWIPING_TO_LOAD_MORE)) {
            if (mStatus == STATUS_DEFAULT) {
                ((SwipeTrigger) mFooterView).onPrepare();
            }
            mStatus = STATUS_LOADING_MORE;
            // A negative offset pulls the content up by the footer height.
            animateTo(-mFooterHeight, 0, null);
            ((SwipeLoadMoreTrigger) mFooterView).onLoadMore();
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        } else if (!loadingMore && mStatus == STATUS_LOADING_MORE) {
            // As with refreshing, a false call outside loading does nothing.
            finish(mFooterView);
        }
    }

    /**
     * True only in the refreshing state, not while swiping or while the complete prompt slides
     * out.
     */
    public boolean isRefreshing() {
        return mStatus == STATUS_REFRESHING;
    }

    /**
     * The flags are only read when a swipe starts: turning one off does not end a running refresh,
     * and setRefreshing(true) ignores it.
     */
    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }
}

/*
 * Connects TimingDetailsFragment to its inflated layout. The constructor finds each view by id
 * under source, checks its class and stores it in the fragment's package-visible field of the same
 * name. unbind later sets every one of those fields back to null. The constructor must run after
 * the layout is inflated, and unbind may run only once per binding, since a second call throws
 * IllegalStateException.
 */
package com.brilavio.driverschool.maininterface.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.view.CircleTimingDetailView;
import com.brilavio.driverschool.view.swipetoloadlayout.base.SwipeToLoadLayout;

public class TimingDetailsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null to mark the binding as
     * released, which is how a repeated unbind is detected.
     */
    private TimingDetailsFragment target;

    /**
     * Runs on the main thread because it reads views from the inflated hierarchy.
     */
    @UiThread
    public TimingDetailsFragment_ViewBinding(TimingDetailsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class, and the quoted field name is used in that error message.
        target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
        target.tv_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tv_finish_time'", TextView.class);
        target.tv_finish_progress = Utils.findRequiredViewAsType(source, R.id.tv_finish_progress, "field 'tv_finish_progress'", TextView.class);
        target.tv_unfinished_time = Utils.findRequiredViewAsType(source, R.id.tv_unfinished_time, "field 'tv_unfinished_time'", TextView.class);
        target.tv_unfinished_progress = Utils.findRequiredViewAsType(source, R.id.tv_unfinished_progress, "field 'tv_unfinished_progress'", TextView.class);
        target.video_time = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'video_time'", TextView.class);
        target.practice_time = Utils.findRequiredViewAsType(source, R.id.practice_time, "field 'practice_time'", TextView.class);
        target.classroom_time = Utils.findRequiredViewAsType(source, R.id.classroom_time, "field 'classroom_time'", TextView.class);
        target.progress_practice = Utils.findRequiredViewAsType(source, R.id.progress_practice, "field 'progress_practice'", CircleTimingDetailView.class);
        target.progress_video = Utils.findRequiredViewAsType(source, R.id.progress_video, "field 'progress_video'", CircleTimingDetailView.class);
        target.progress_classroom = Utils.findRequiredViewAsType(source, R.id.progress_classroom, "field 'progress_classroom'", CircleTimingDetailView.class);
        target.tv_reminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'tv_reminder'", TextView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeToLoadLayout.class);
        target.tv_online_time = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'tv_online_time'", TextView.class);
        target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
        target.tv_offline_time = Utils.findRequiredViewAsType(source, R.id.tv_offline_time, "field 'tv_offline_time'", TextView.class);
        target.tv_not_audit = Utils.findRequiredViewAsType(source, R.id.tv_not_audit, "field 'tv_not_audit'", TextView.class);
        target.tv_valid_time = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'tv_valid_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local before clearing the field, so the views can still be
        // nulled after the binding is marked released.
        TimingDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is cleared here, so a view added to one list
        // must also be added to the other. After this point the fragment's view fields read as
        // null.
        target.tv_total_time = null;
        target.tv_finish_time = null;
        target.tv_finish_progress = null;
        target.tv_unfinished_time = null;
        target.tv_unfinished_progress = null;
        target.video_time = null;
        target.practice_time = null;
        target.classroom_time = null;
        target.progress_practice = null;
        target.progress_video = null;
        target.progress_classroom = null;
        target.tv_reminder = null;
        target.mRefresh = null;
        target.tv_online_time = null;
        target.tv_video_time = null;
        target.tv_offline_time = null;
        target.tv_not_audit = null;
        target.tv_valid_time = null;
    }
}

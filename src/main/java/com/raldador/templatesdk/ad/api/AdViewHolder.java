/*
 * Wraps a rendered ad view, exposes its named child views, and on bind routes gesture,
 * show-lifecycle and video events into one AdActionListener as (category, type, Bundle) calls.
 * There are two construction paths: one from a ComponentContainer, where each child view is looked
 * up by its id, and one from a plain view plus extra views, where every child field is null and
 * only the extra views get taps. bind picks either an activity-bound controller or a
 * visibility-ratio controller, registers a gesture for each component according to its swipe
 * config, attaches the video listener and then starts the controller. release tears down the
 * video, the controller and the container once.
 */
package com.raldador.templatesdk.ad.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldenix.ssp.ad.layout.ViewUtils;
import com.seldenix.ssp.ad.listener.ShowListener;
import com.seldenix.ssp.ad.template.model.SwipeConfig;
import com.raldador.templatesdk.ad.impl.ActivityLifecycleController;
import com.raldador.templatesdk.ad.impl.LifecycleController;
import com.raldador.templatesdk.ad.impl.VisibilityController;
import com.raldador.templatesdk.gesture.GestureInteractor;
import com.raldador.templatesdk.gesture.SwipeGesture;
import com.raldador.templatesdk.gesture.TapGesture;
import com.raldador.templatesdk.re.core.ComponentContainer;
import com.raldador.templatesdk.re.core.ComponentViewHolder;
import com.raldador.templatesdk.re.core.Logger;
import com.raldador.templatesdk.re.element.GestureView;
import com.raldador.templatesdk.re.element.InteractionView;
import com.raldador.templatesdk.re.element.LogoView;
import com.raldador.templatesdk.re.element.SixElementsView;
import com.raldador.templatesdk.re.element.StateButton;
import com.raldador.templatesdk.re.element.VideoView;
import com.raldador.templatesdk.re.video.TVideoController;

import java.util.List;

public class AdViewHolder {
    /**
     * 可见、点击状态 (此时sdk会自己注册点击事件)
     */
    public static final int FLAG_CLICK = 0x01;
    /**
     * 暴露周期
     */
    public static final int FLAG_LIFECYCLE = 0x02;
    /**
     * 视频
     */
    public static final int FLAG_VIDEO = 0x04;
    /**
     * Equals 0x07, combining click, lifecycle and video. bind tests each bit with a bitwise AND,
     * so callers can pass any subset.
     */
    public static final int FLAG_ALL = FLAG_CLICK | FLAG_LIFECYCLE | FLAG_VIDEO;
    private final View adView;
    private final ComponentContainer holder;
    /**
     * Null on the container path. bind gives these views tap gestures only when the list is
     * non-null.
     */
    private final List<View> extraViews;
    /**
     * Written by bind and setListener. The callbacks set up in bind capture bind's listener
     * parameter rather than this field, so a later setListener does not redirect them.
     */
    private AdActionListener listener;
    private final ViewGroup mediaContainer;
    private final InteractionView interactionView;
    private final ImageView mainImage;
    private final ImageView appIcon;
    private final View skipView;
    private final View closeView;
    private final TextView titleView;
    private final TextView descView;
    private final View placeholderView;
    private final StateButton muteButton;
    private final SixElementsView sixElementsView;
    private final VideoView videoView;
    private final View spareView;
    private final LogoView logoView;
    /**
     * Ensures teardown runs at most once, whether release is called directly or from finalize.
     */
    private boolean released = false;
    /**
     * Null until bind assigns it, in which case release skips it.
     */
    private LifecycleController lifecycleController;


    /**
     * 构造method
     *
     * @param holder the holder
     */
    public AdViewHolder(ComponentContainer holder) {
        this.holder = holder;
        // The root view is null when the container has no root holder.
        this.adView = holder.rootHolder != null ? holder.rootHolder.getView() : null;


        // Each child is looked up by component id and expected type. release and setMuted
        // null-check the video view and mute button before using them.
        mediaContainer = holder.getView("mediaContainer", ViewGroup.class);
        interactionView = holder.getView("interaction", InteractionView.class);
        mainImage = holder.getView("mainImage", ImageView.class);
        appIcon = holder.getView("appIcon", ImageView.class);
        skipView = holder.getView("skip", View.class);
        closeView = holder.getView("close", View.class);
        titleView = holder.getView("title", TextView.class);
        descView = holder.getView("desc", TextView.class);
        placeholderView = holder.getView("", View.class);
        muteButton = holder.getView("mute", StateButton.class);
        // Fetched as a plain View and then cast, so a component under this id that is not a
        // SixElementsView throws ClassCastException here.
        sixElementsView = (SixElementsView) holder.getView("sixElements", View.class);
        videoView = holder.getView("video", VideoView.class);
        spareView = holder.getView("", View.class);
        logoView = holder.getView("ad_logo", LogoView.class);

        // No extra views on this path; taps come only from the container's components.
        this.extraViews = null;
    }
    public ViewGroup getMediaContainer() {
        return mediaContainer;
    }

    public InteractionView getInteractionView() {
        return interactionView;
    }

    public ImageView getMainImage() {
        return mainImage;
    }

    public ImageView getAppIcon() {
        return appIcon;
    }

    public View getSkipView() {
        return skipView;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Acts as a fallback for owners that never call release; the released flag stops a second
        // teardown.
        release();
    }

    public View getCloseView() {
        return closeView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getDescView() {
        return descView;
    }

    public View getPlaceholderView() {
        return placeholderView;
    }

    public StateButton getMuteButton() {
        return muteButton;
    }
    public SixElementsView getSixElementsView() {
        return sixElementsView;
    }
    public VideoView getVideoView() {
        return videoView;
    }
    public View getSpareView() {
        return spareView;
    }
    public LogoView getLogoView() {
        return logoView;
    }

    /**
     * Release.
     */
    public void release() {
        // Teardown order is the video controller first, then the lifecycle controller, then the
        // container.
        if (released) {
            return;
        }
        if (videoView != null && videoView.getVideoController() != null) {
            TVideoController videoController = videoView.getVideoController();
            if (videoController != null) {
                videoController.release();
            }
        }
        if (lifecycleController != null) {
            lifecycleController.destroy();
        }
        if (holder != null) {
            holder.release();
        }
        // Set only after every step succeeds, so if a step throws, released stays false and a
        // later call retries from the start.
        released = true;
    }

    /**
     * Resolves the component type from its id, notifies the container, then builds a bundle with
     * the down coordinates truncated to int, the extra message and the mute state. It reports
     * everything as a "click" whose action type is the component type.
     */
    private void onViewClick(AdActionListener listener, MotionEvent down, MotionEvent up, String id, Bundle extraMsg) {
        String targetType = holder.findHolder(id).getType();
        holder.onClick(id);

        Logger.debug("holder view click target type: " + targetType + "" + id);
        Bundle bundle = new Bundle();
        bundle.putInt("downX", (int) down.getX());
        bundle.putInt("downY", (int) down.getY());
        bundle.putInt("", (int) up.getX());
        bundle.putInt("", (int) up.getY());
        // Merged after the coordinates, so any extraMsg key with the same name overwrites them.
        bundle.putAll(extraMsg);
        bundle.putString("", id);

        // Mute components toggle the button before the callback, so the bundle carries the new
        // state. For example, an unselected button becomes selected, the bundle gets selected=1,
        // and the video is muted.
        if (targetType.equals("mute")) {
            if (muteButton != null) {
                muteButton.setSelected(!muteButton.isSelected());
                bundle.putInt("selected", muteButton.isSelected() ? 1 : 0);
                if (videoView != null && videoView.getVideoController() != null) {
                    videoView.getVideoController().setMute(muteButton.isSelected());
                }
            }
        }

        listener.onActionPerformed("click", targetType, bundle);
    }

    /**
     * Gets ad view.
     *
     * @return the ad view
     */
    public View getAdView() {
        return adView;
    }

    /**
     * Find view by id
     *
     * @param id aid里指定的id
     * @return the view
     */
    public View findView(String id) {
        if (holder == null) {
            return null;
        }
        // Returns null when there is no container or no component with that id.
        ComponentViewHolder vh = holder.findHolder(id);
        return vh != null ? vh.getContentView() : null;
    }

    /**
     * bind AdView
     *
     * @param registerClick true时使用绑定Activity的生命周期控制器，否则监听可见比例
     * @param activity      used when registerClick is true
     * @param listener      listener
     */
    public void bind(boolean registerClick, Activity activity, AdActionListener listener) {
        // Same as the four-argument bind with every flag set.
        bind(registerClick, activity, FLAG_ALL, listener);
    }

    /**
     * bind AdView
     *
     * @param registerClick true时使用绑定Activity的生命周期控制器，否则监听可见比例
     * @param activity      used when registerClick is true
     * @param flags         指定绑定状态Controller
     * @param listener      listener
     */
    public void bind(boolean registerClick, Activity activity, int flags, AdActionListener listener) {
        this.listener = listener;

        // One interactor collects all gestures. It is handed to the controller created below, and
        // gestures are added to it afterwards, before start.
        GestureInteractor gestureInteractor = new GestureInteractor();
        // A true value uses the activity-bound controller. The activity may be null, in which case
        // none is attached.
        if (registerClick) {
            ActivityLifecycleController lifecycleController = ActivityLifecycleController.create(gestureInteractor, adView, holder);
            if (activity != null) {
                lifecycleController.attachActivity(activity);
            }
            this.lifecycleController = lifecycleController;
        } else {
            VisibilityController visibilityController = VisibilityController.create(gestureInteractor, adView, holder);
            // Only the visibility branch reports ratio changes, as
            // lifecycle/showVisibleRatioChange.
            visibilityController.setVisibleRatioListener(ratio -> notifyVisibleRatio(listener, ratio));
            this.lifecycleController = visibilityController;
        }

        // lifecycleController here is the field just assigned in either branch.
        if ((flags & FLAG_LIFECYCLE) != 0) {
            lifecycleController.setShowListener(adView, new ShowListener() {
                @Override
                public void onShowStatusChanged(boolean hasFocus) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("hasFocus", hasFocus);
                    // Maps the view's corners (0,0) and (width,height) through
                    // ViewUtils.getLocationOffset. Coordinates and size are added only when
                    // hasFocus is true, so a focus-lost event carries only hasFocus=false.
                    int[] left = ViewUtils.getLocationOffset(adView, new int[]{0, 0}, null);
                    int[] right = ViewUtils.getLocationOffset(adView, new int[]{adView.getWidth(), adView.getHeight()}, null);
                    if (hasFocus) {
                        bundle.putInt("leftTopX", left[0]);
                        bundle.putInt("leftTopY", left[1]);
                        bundle.putInt("rightBottomX", right[0]);
                        bundle.putInt("rightBottomY", right[1]);
                        bundle.putInt("width", adView.getWidth());
                        bundle.putInt("height", adView.getHeight());
                    }
                    listener.onActionPerformed("lifecycle", "showStatusDidChange", bundle);
                }

                @Override
                public void onShowTimeChanged(int showTime) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("time", showTime);
                    listener.onActionPerformed("lifecycle", "showTimeDidChange", bundle);
                }
            });
        }

        if (holder != null && (flags & FLAG_CLICK) != 0) {
            for (ComponentViewHolder cvh : holder.holders) {
                // Every component gets its own callback, and all of them route to onViewClick,
                // which identifies the component by the id the gesture passes.
                TapGesture.Callback handler = (MotionEvent down, MotionEvent up, String id, Bundle extraMsg) -> {
                    onViewClick(listener, down, up, id, extraMsg);
                };
                // A GestureView with no swipe config gets a default SwipeGesture on the view
                // itself.
                if (cvh.getView() instanceof GestureView) {
                    GestureView gestureView = (GestureView) cvh.getView();
                    SwipeConfig touchRect = gestureView.getSwipe();
                    if (touchRect == null) {
                        gestureInteractor.add(new SwipeGesture(cvh.getView(), handler, cvh.getId()));
                    } else {
                        // With a swipe config, a non-zero mode attaches a configured SwipeGesture
                        // to the CTA view, while mode 0 registers no gesture at all for this
                        // component.
                        if (gestureView.getSwipe().getMode() != 0) {
                            gestureInteractor.add(new SwipeGesture(gestureView.getCtaView(), handler, cvh.getId(), touchRect.getAngle(), touchRect.getDistance(), touchRect.getDirection(), true));
                        }
                    }
                } else {
                    if (cvh.getConfig() != null) {
                        SwipeConfig touchRect = cvh.getConfig().getSwipeConfig();
                        // For other views, mode 0 gives a configured swipe with the final argument
                        // true.
                        if (touchRect.getMode() == 0) {
                            gestureInteractor.add(new SwipeGesture(cvh.getView(), handler, cvh.getId(), touchRect.getAngle(), touchRect.getDistance(), touchRect.getDirection(), true));
                        } else {
                            // A non-zero mode with direction 1 gives a swipe with the final
                            // argument false; any other direction falls back to a tap.
                            if (touchRect.getDirection() == 1) {
                                gestureInteractor.add(new SwipeGesture(cvh.getView(), handler, cvh.getId(), touchRect.getAngle(), touchRect.getDistance(), touchRect.getDirection(), false));
                            } else {
                                gestureInteractor.add(new TapGesture(cvh.getView(), handler, cvh.getId()));
                            }
                        }
                    } else {
                        // Components without a config get only a plain tap.
                        gestureInteractor.add(new TapGesture(cvh.getView(), handler, cvh.getId()));
                    }

                }
            }
            // A sub-click is reported as a click whose action type is the body id, with the sub id
            // under "sub".
            holder.setSubClickListener((String bodyId, String aid) -> notifySubClick(listener, bodyId, aid));
        }
        if (extraViews != null && (flags & FLAG_CLICK) != 0) {
            for (View extraView : extraViews) {
                TapGesture.Callback handler = (MotionEvent down, MotionEvent up, String id, Bundle extraMsg) -> {
                    notifyCustomClick(listener, down, up, id, extraMsg);
                };
                // Taps on extra views go to notifyCustomClick instead of onViewClick, so they skip
                // the container lookup and mute handling.
                gestureInteractor.add(new TapGesture(extraView, handler, ""));
            }
        }

        if ((flags & FLAG_VIDEO) != 0) {
            if (videoView != null) {
                TVideoController videoController = videoView.getVideoController();
                if (videoController != null) {
                    videoController.setListener(new TVideoController.Listener() {
                        @Override
                        public void onStatusChanged(TVideoController.Status status) {
                            Bundle bundle = new Bundle();
                            int value = 0;
                            // Status codes are Ready 1 (with duration added), Playing 2, Pause 3,
                            // Finish 4 and Error 5. A status not listed here leaves 0.
                            switch (status) {
                                case Ready:
                                    value = 1;
                                    bundle.putInt("duration", videoController.getDuration());
                                    break;
                                case Playing:
                                    value = 2;
                                    break;
                                case Pause:
                                    value = 3;
                                    break;
                                case Finish:
                                    value = 4;
                                    break;
                                case Error:
                                    value = 5;
                                    break;
                            }
                            bundle.putInt("status", value);
                            listener.onActionPerformed("video", "statusDidChange", bundle);
                        }

                        @Override
                        public void onProgressChanged(TVideoController.Progress progress) {
                            int value = 0;
                            // Quartile events become percentages, so P50 reports 50; anything not
                            // listed reports 0.
                            switch (progress) {
                                case P25:
                                    value = 25;
                                    break;
                                case P50:
                                    value = 50;
                                    break;
                                case P75:
                                    value = 75;
                                    break;
                                case P100:
                                    value = 100;
                                    break;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt("progress", value);
                            listener.onActionPerformed("video", "progressDidChange", bundle);
                        }

                        @Override
                        public void onPlayTimeChanged(int time) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("time", time);
                            listener.onActionPerformed("video", "playTimeDidChange", bundle);
                        }
                    });
                }
            }
        }

        // Runs last, so the gestures, show listener and video listener are all in place before the
        // controller begins.
        lifecycleController.start();
    }

    /**
     * Instantiates a new Ad view holder.
     *
     * @param adView     the ad view
     * @param extraViews the extra views
     */
    public AdViewHolder(View adView, List<View> extraViews) {
        // On the plain-view path holder is null, so bind's component loop and findView skip it,
        // and every named child getter returns null.
        this.adView = adView;
        this.extraViews = extraViews;

        this.holder = null;

        mediaContainer = null;
        interactionView = null;
        mainImage = null;
        appIcon = null;
        skipView = null;
        closeView = null;
        titleView = null;
        descView = null;
        placeholderView = null;
        muteButton = null;
        sixElementsView = null;
        videoView = null;
        spareView = null;
        logoView = null;
    }

    /**
     * The listener is passed in explicitly, matching the value captured in bind.
     */
    private static void notifyVisibleRatio(AdActionListener listener, Float ratio) {
        Bundle bundle = new Bundle();
        bundle.putFloat("ratio", ratio);
        listener.onActionPerformed("lifecycle", "showVisibleRatioChange", bundle);
    }

    /**
     * The first argument becomes the callback's action type and the second goes under "sub".
     */
    private static void notifySubClick(AdActionListener listener, String aid, String subAid) {
        Logger.debug("holder view sub click target: " + aid + ", action: " + subAid);
        Bundle bundle = new Bundle();
        bundle.putString("sub", subAid);
        listener.onActionPerformed("click", aid, bundle);
    }

    /**
     * Bundle construction matches onViewClick, but there is no container lookup or mute toggle,
     * and the action type is fixed rather than taken from a component.
     */
    private static void notifyCustomClick(AdActionListener listener, MotionEvent down, MotionEvent up, String bodyId, Bundle extraMsg) {
        Logger.debug("holder view click target type: custom, id: " + bodyId);
        Bundle bundle = new Bundle();
        bundle.putInt("downX", (int) down.getX());
        bundle.putInt("downY", (int) down.getY());
        bundle.putInt("", (int) up.getX());
        bundle.putInt("", (int) up.getY());
        bundle.putAll(extraMsg);
        bundle.putString("", bodyId);
        listener.onActionPerformed("click", "", bundle);
    }

    public void setListener(AdActionListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the state directly instead of toggling it. Nothing happens when there is no mute
     * button, even if a video exists.
     */
    public void setMuted(boolean value) {
        if (muteButton != null) {
            muteButton.setSelected(value);
            if (videoView != null && videoView.getVideoController() != null) {
                videoView.getVideoController().setMute(value);
            }
        }
    }
}

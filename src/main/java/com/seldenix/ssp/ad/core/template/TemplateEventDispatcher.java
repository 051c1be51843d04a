/*
 * Routes template events to one of three public listener slots, choosing the slot by the event's
 * class and its event name. dispatch first calls update so that the subclass fields are filled
 * from the bundle, then maps the name to a category and calls a single listener method. When the
 * matching listener is null the event is dropped. Click names that match no known category fall
 * back to checks on the element id. The lifecycle and video name sets match the names each event
 * class parses in update.
 */
package com.seldenix.ssp.ad.core.template;

import android.graphics.Point;

import com.seldenix.ssp.ad.core.template.TemplateListeners.TemplateClickListener;
import com.seldenix.ssp.ad.core.template.TemplateListeners.TemplateLifecycleListener;
import com.seldenix.ssp.ad.core.template.TemplateListeners.TemplateVideoListener;

public final class TemplateEventDispatcher {
    /**
     * Callers assign the three listener fields directly, and each may be null.
     */
    public TemplateListeners.TemplateClickListener elementListener;
    public TemplateListeners.TemplateLifecycleListener lifecycleListener;
    public TemplateListeners.TemplateVideoListener videoListener;

    public final void dispatch(TemplateEvent templateEvent) {
        if (templateEvent == null) {
            return;
        }
        // update must run before the typed fields such as hasFocus, visibleRatio, progress or
        // status are read below.
        templateEvent.update();
        if (templateEvent instanceof TemplateClickEvent) {
            TemplateClickEvent templateClickEvent = (TemplateClickEvent) templateEvent;
            String name = templateClickEvent.eventName;
            char eventType = 3;
            // eventName must be non-null here, because a switch on a null String throws
            // NullPointerException.
            switch (name) {
                case "interaction":
                    eventType = 3;
                    break;
                case "skip":
                    eventType = 5;
                    break;
                case "cta":
                    eventType = 1;
                    break;
                case "adContainer":
                    eventType = 2;
                    break;
                case "click":
                    eventType = 0;
                    break;
                case "sixElements":
                    eventType = 6;
                    break;
                case "mute":
                    eventType = 7;
                    break;
                case "close":
                    eventType = 4;
                    break;
                default:
                    // Names outside the list get 65535, which matches no branch below and lands in
                    // the final else.
                    eventType = 65535;
                    break;
            }
            // "click", "cta", "adContainer" and "interaction" all go to onClick, with the event
            // name, points built from x1/y1 and x2/y2, and the bundle.
            if (eventType == 0 || eventType == 1 || eventType == 2 || eventType == 3) {
                TemplateClickListener listener = this.elementListener;
                if (listener != null) {
                    listener.onClick(templateClickEvent.eventName, new Point(templateClickEvent.x1, templateClickEvent.y1), new Point(templateClickEvent.x2, templateClickEvent.y2), templateClickEvent.bundle);
                    return;
                }
                return;
            } else if (eventType == 4) {
                TemplateClickListener listener = this.elementListener;
                if (listener != null) {
                    listener.onClose(templateClickEvent.bundle);
                    return;
                }
                return;
            } else if (eventType == 5) {
                TemplateClickListener listener = this.elementListener;
                if (listener != null) {
                	listener.onSkip(templateClickEvent.bundle);
                    return;
                }
                return;
            } else if (eventType == 6) {
                TemplateClickListener listener = this.elementListener;
                if (listener != null) {
                	listener.onSixElements(templateClickEvent.getSixElements());
                    return;
                }
                return;
            } else if (eventType == 7) {
                TemplateClickListener listener = this.elementListener;
                if (listener != null) {
                	// Reads the "selected" int from the bundle; 1 gives muted true, while a
                	// missing key or any other value gives false.
                	listener.onMuteChanged(templateClickEvent.bundle.getInt("selected", 0) == 1);
                    return;
                }
                return;
            } else {
                // Unknown names fall back to the element id: an id of "replay" calls onReplay, and
                // "ad_click_cover" calls onClick with the element id, not the event name, as its
                // first argument.
                if ("replay".equals(templateClickEvent.getElementId())) {
                    TemplateClickListener listener = this.elementListener;
                    if (listener != null) {
                        listener.onReplay();
                        return;
                    }
                }
                if ("ad_click_cover".equals(templateClickEvent.getElementId())) {
                    TemplateClickListener listener = this.elementListener;
                    if (listener != null) {
                        listener.onClick(templateClickEvent.getElementId(), new Point(templateClickEvent.x1, templateClickEvent.y1),new Point(templateClickEvent.x2, templateClickEvent.y2), templateClickEvent.bundle);
                    }
                }
                return;
            }
        } else if (templateEvent instanceof TemplateLifecycleEvent) {
            TemplateLifecycleEvent templateLifecycleEvent = (TemplateLifecycleEvent) templateEvent;
            String name = templateEvent.eventName;
            char eventType = 65535;
            // The hash is checked first and equals then confirms it, so only the three exact names
            // are matched; any other lifecycle name is dropped.
            int hashCode = name.hashCode();
            if (hashCode != 615867589) {
                if (hashCode != 1396829312) {
                    if (hashCode == 1989142950 && name.equals("showVisibleRatioChange")) {
                        eventType = 2;
                    }
                } else if (name.equals("showStatusDidChange")) {
                    eventType = 0;
                }
            } else if (name.equals("showTimeDidChange")) {
                eventType = 1;
            }
            // Type 0 (status) falls through to onShow or onHide below, 1 goes to
            // onShowTimeChanged, and 2 goes to onVisibleRatioChanged.
            if (eventType != 0) {
                if (eventType != 1) {
                    if (eventType == 2) {
                        TemplateLifecycleListener listener = this.lifecycleListener;
                        if (listener != null) {
                            listener.onVisibleRatioChanged(templateLifecycleEvent.visibleRatio);
                            return;
                        }
                        return;
                    }
                    return;
                }
                TemplateLifecycleListener listener = this.lifecycleListener;
                if (listener != null) {
                    listener.onShowTimeChanged(templateLifecycleEvent.time, templateEvent.bundle);
                    return;
                }
                return;
            }
            TemplateLifecycleListener listener = this.lifecycleListener;
            if (listener != null) {
                // hasFocus comes from the "hasFocus" boolean in the bundle, read by update.
                if (templateLifecycleEvent.hasFocus) {
                    listener.onShow(templateLifecycleEvent.bundle);
                    return;
                } else {
                    listener.onHide();
                    return;
                }
            }
            return;
        } else if (templateEvent instanceof TemplateVideoEvent) {
            TemplateVideoEvent templateVideoEvent = (TemplateVideoEvent) templateEvent;
            String name = templateEvent.eventName;
            char eventType = 65535;
            // Uses the same hash-then-equals matching for the three video names; a name outside
            // them is dropped.
            int hashCode = name.hashCode();
            if (hashCode != -1836947102) {
                if (hashCode != -1833237010) {
                    if (hashCode == 2070677821 && name.equals("statusDidChange")) {
                        eventType = 0;
                    }
                } else if (name.equals("playTimeDidChange")) {
                    eventType = 2;
                }
            } else if (name.equals("progressDidChange")) {
                eventType = 1;
            }
            if (eventType != 0) {
                if (eventType != 1) {
                    if (eventType == 2) {
                        TemplateVideoListener listener = this.videoListener;
                        if (listener != null) {
                            listener.onPlayTimeChanged(templateVideoEvent.playTime);
                            return;
                        }
                        return;
                    }
                    return;
                }
                TemplateVideoListener listener = this.videoListener;
                if (listener != null) {
                    listener.onProgressChanged(templateVideoEvent.progress);
                    return;
                }
                return;
            } else if (this.videoListener == null) {
                return;
            } else {
                // UNKNOWN goes to the default branch; the status comes from update and stays
                // UNKNOWN when the bundle value is outside 0 to 5 on a new event.
                switch (templateVideoEvent.status) {
                    case READY:
                        this.videoListener.onReady(templateVideoEvent.bundle);
                        return;
                    case PLAYING:
                        this.videoListener.onPlaying();
                        return;
                    case PAUSE:
                        this.videoListener.onPause();
                        return;
                    case FINISH:
                        this.videoListener.onFinish();
                        return;
                    case ERROR:
                        // errorCode holds a bundle value only when update parsed status 5;
                        // otherwise it keeps its initial 0.
                        this.videoListener.onError(templateVideoEvent.errorCode);
                        return;
                    default:
                        return;
                }
            }
        }
    }
}

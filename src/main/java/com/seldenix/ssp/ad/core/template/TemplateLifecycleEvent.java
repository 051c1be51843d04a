/*
 * Lifecycle event that copies the bundle value matching its name into a typed field: focus, show
 * time or visible ratio.
 */
package com.seldenix.ssp.ad.core.template;

import android.os.Bundle;

public final class TemplateLifecycleEvent extends TemplateEvent {
    boolean hasFocus;
    long time;
    float visibleRatio;

    public TemplateLifecycleEvent(String eventName, Bundle bundle) {
        super(eventName, bundle);
    }

    /**
     * Sets only the field that matches the name; the other fields keep their defaults (false, 0,
     * 0.0), and a missing bundle key yields Bundle's own default for that type.
     */
    @Override
    public final void update() {
        char eventType;
        String name = this.eventName;
        int hashCode = name.hashCode();
        if (hashCode != 615867589) {
            if (hashCode != 1396829312) {
                if (hashCode == 1989142950 && name.equals("showVisibleRatioChange")) {
                    eventType = 2;
                } else {
                    eventType = 65535;
                }
            } else {
                if (name.equals("showStatusDidChange")) {
                    eventType = 0;
                } else {
                    eventType = 65535;
                }
            }
        } else {
            if (name.equals("showTimeDidChange")) {
                eventType = 1;
            } else {
                eventType = 65535;
            }
        }
        if (eventType == 0) {
            this.hasFocus = this.bundle.getBoolean("hasFocus");
            return;
        }
        if (eventType != 1) {
            if (eventType == 2) {
                this.visibleRatio = this.bundle.getFloat("ratio");
            }
        } else {
            // "time" is stored in the bundle as an int and widened to long here.
            this.time = (long) this.bundle.getInt("time");
        }
    }
}

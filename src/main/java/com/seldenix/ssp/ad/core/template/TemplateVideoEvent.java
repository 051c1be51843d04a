/*
 * Video event that copies status, progress, play time or error code from its bundle, choosing the
 * field by event name.
 */
package com.seldenix.ssp.ad.core.template;

import android.os.Bundle;

public final class TemplateVideoEvent extends TemplateEvent {
    int errorCode;
    int playTime;
    int progress;
    /**
     * Starts as UNKNOWN and changes only when a status event carries a value from 0 to 5.
     */
    Status status;

    public TemplateVideoEvent(String eventName, Bundle bundle) {
        super(eventName, bundle);
        this.status = Status.UNKNOWN;
        this.progress = 0;
        this.errorCode = 0;
    }

    /**
     * Reads only the field that matches the name; an unrecognised name leaves every field
     * unchanged.
     */
    @Override
    public final void update() {
        char eventType;
        String name = this.eventName;
        int hashCode = name.hashCode();
        if (hashCode != -1836947102) {
            if (hashCode != -1833237010) {
                if (hashCode == 2070677821 && name.equals("statusDidChange")) {
                    eventType = 0;
                } else {
                    eventType = 65535;
                }
            } else {
                if (name.equals("playTimeDidChange")) {
                    eventType = 2;
                } else {
                    eventType = 65535;
                }
            }
        } else {
            if (name.equals("progressDidChange")) {
                eventType = 1;
            } else {
                eventType = 65535;
            }
        }
        if (eventType != 0) {
            if (eventType != 1) {
                if (eventType == 2) {
                    this.playTime = this.bundle.getInt("time");
                    return;
                }
                return;
            }
            this.progress = this.bundle.getInt("progress");
            return;
        }
        Status status;
        // The bundle numbers map explicitly to constants (1 is READY, 2 PLAYING, 3 PAUSE, 4
        // FINISH, 5 ERROR), so the enum's declaration order plays no part.
        switch (this.bundle.getInt("status")) {
            case 0:
                status = Status.UNKNOWN;
                break;
            case 1:
                status = Status.READY;
                break;
            case 2:
                status = Status.PLAYING;
                break;
            case 3:
                status = Status.PAUSE;
                break;
            case 4:
                status = Status.FINISH;
                break;
            case 5:
                status = Status.ERROR;
                // errorCode is read only when the status is ERROR.
                this.errorCode = this.bundle.getInt("errorCode");
                break;
            default:
                // An out-of-range value, such as 9, returns early and keeps the previous status.
                return;
        }
        this.status = status;
    }

    enum Status {
        UNKNOWN, PLAYING, PAUSE, READY, FINISH, ERROR
    }
}

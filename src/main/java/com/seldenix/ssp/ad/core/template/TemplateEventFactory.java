/*
 * Turns a type string and event name into the matching TemplateEvent subclass for
 * TemplateEventDispatcher.
 */
package com.seldenix.ssp.ad.core.template;

import android.os.Bundle;

public final class TemplateEventFactory {

    /**
     * "click", "lifecycle" and "video" select the click, lifecycle and video subclasses; any other
     * type returns null, which dispatch ignores. The type must be non-null because hashCode is
     * called on it.
     */
    public static TemplateEvent createEvent(String type, String eventName, Bundle bundle) {
        char eventType;
        int hashCode = type.hashCode();
        if (hashCode != -302323862) {
            if (hashCode != 94750088) {
                if (hashCode == 112202875 && type.equals("video")) {
                    eventType = 2;
                } else {
                    eventType = 65535;
                }
            } else {
                if (type.equals("click")) {
                    eventType = 0;
                } else {
                    eventType = 65535;
                }
            }
        } else {
            if (type.equals("lifecycle")) {
                eventType = 1;
            } else {
                eventType = 65535;
            }
        }
        if (eventType == 0) {
            return new TemplateClickEvent(eventName, bundle);
        }
        if (eventType != 1) {
            if (eventType != 2) {
                return null;
            }
            return new TemplateVideoEvent(eventName, bundle);
        }
        return new TemplateLifecycleEvent(eventName, bundle);
    }
}

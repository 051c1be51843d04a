/*
 * Tracks whether the whole app process is in the foreground by watching the process lifecycle, and
 * tells registered listeners each time the app comes back to the foreground. The single instance
 * is built when the class loads, and its constructor attaches the observer, so isInForeground
 * reads false until the first ON_START is delivered. Listeners live in a copy-on-write list, so a
 * listener may add or remove listeners from inside its own callback without disturbing the loop
 * that is calling it.
 */
package com.brilavio.driverschool.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

public class AppForegroundHelper {

    private static final AppForegroundHelper INSTANCE = new AppForegroundHelper();

    private final CopyOnWriteArrayList<OnForegroundListener> listeners = new CopyOnWriteArrayList<>();

    private boolean isForeground = false;

    private AppForegroundHelper() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(
                new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                    void onAppBackground() {
                        isForeground = false;
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_START)
                    void onAppForeground() {
                        isForeground = true;
                        // Listeners are called on every start, not only the first one. A listener
                        // added twice is called twice, and removing it takes out one copy. Going
                        // to the background only clears the flag and calls no one.
                        for (OnForegroundListener listener : listeners) {
                            listener.onForeground();
                        }
                    }
                }
        );
    }

    public static AppForegroundHelper getInstance() {
        return INSTANCE;
    }

    public void addOnForegroundListener(OnForegroundListener listener) {
        this.listeners.add(listener);
    }

    public boolean isInForeground() {
        return isForeground;
    }

    public void removeOnForegroundListener(OnForegroundListener listener) {
        listeners.remove(listener);
    }

    public interface OnForegroundListener {
        void onForeground();
    }
}

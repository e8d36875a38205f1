/*
 * A single Application lifecycle callback that passes on only activity creation, to the
 * SimpleLifecycleListener list; every other lifecycle event is ignored. A listener added later is
 * not told of activities created before it was added.
 */
package com.tornerel.ads.core.internal.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tornerel.ads.core.api.ad.lifecycle.SimpleLifecycleListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registered with the Application at SDK init; hands each Activity created from then on to its listeners.
 */
public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifecycleManager instance = new ActivityLifecycleManager();
    /**
     * Copy-on-write, so a listener added during the loop in onActivityCreated does not disturb
     * that loop; it is called from the next created activity on.
     */
    private final List<SimpleLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public static ActivityLifecycleManager getInstance() {
        return instance;
    }

    public void addLifecycleListener(SimpleLifecycleListener listener) {
        // Adding the same listener twice keeps a single entry, since contains compares with
        // equals.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (SimpleLifecycleListener listener : listeners)
            listener.onCreate(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

/*
 * Base listener whose onCreate does nothing; subclasses override it to be handed each newly
 * created Activity.
 */
package com.tornerel.ads.core.api.ad.lifecycle;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Told of each Activity the app creates once it is added to ActivityLifecycleManager.
 */
public abstract class SimpleLifecycleListener {
    public void onCreate(@NonNull Activity activity) {
    }
}

/*
 * Holds the SDK's process-wide settings in one eagerly built singleton: the app key stored at
 * init, the GDPR consent flag and the user segment. init registers the lifecycle manager with the
 * Application, starts event tracking, sends three startup events around starting the reward tips
 * listener, and logs the key and consent. Set consent before init if the logged value must be the
 * current one.
 */
package com.tornerel.ads.core.api;

import android.app.Application;
import android.content.Context;

import com.tornerel.ads.core.api.segment.Segment;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.internal.lifecycle.ActivityLifecycleManager;
import com.tornerel.ads.core.internal.rewardverify.RewardTipsHelper;
import com.tornerel.ads.core.internal.tracking.EventTracker;

import org.json.JSONObject;

/**
 * The SDK's entry point: keeps the app key, consent and segment, and starts the SDK's internals at init.
 */
public class TorneRelAds {
    private static final TorneRelAds instance = new TorneRelAds();
    private String appId;
    private boolean gdprConsent;
    private Segment segment;

    public static TorneRelAds getDefault() {
        return instance;
    }

    public void setGdprConsent(boolean consent) {
        this.gdprConsent = consent;
    }

    public void setLogEnable(boolean enable) {
        LogUtil.setEnabled(enable);
    }

    public void setSegment(Segment segment) {
        this.segment = segment;
    }

    public Segment getSegment() {
        return segment;
    }

    public String getAppId() {
        return appId;
    }

    public void init(Context context, String appKey) {
        appId = appKey;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(ActivityLifecycleManager.getInstance());
        // The tracker is set up before the first trackEvent call below.
        EventTracker.init(context);
        EventTracker.trackEvent(1000, new JSONObject());
        EventTracker.trackEvent(1001, new JSONObject());
        RewardTipsHelper.getInstance().startListening();
        // Written only if setLogEnable(true) was called earlier.
        LogUtil.d("TorneRelAds", "init " + appKey + ", gdpr consent " + gdprConsent);
        EventTracker.trackEvent(1002, new JSONObject());
    }
}

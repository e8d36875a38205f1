/*
 * The load path shared by every ad format. loadAd tracks a request event and refuses the load with
 * a blocked AdError if EnvironmentChecker reports an unsafe environment; otherwise it asks
 * AdNetwork for a fill. A fill is parsed into a LineItem, stored as the ready item, and passed
 * first to the subclass hook onLoaded and then to the listener. Subclasses show through takeReady,
 * which hands out the ready item once and clears it, and each step reports an event through track.
 */
package com.tornerel.ads.core.internal.ad;

import android.content.Context;

import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.newapi.LoadListener;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.internal.lineitem.LineItem;
import com.tornerel.ads.core.internal.tracking.EventTracker;
import com.tornerel.ads.core.internal.utils.security.EnvironmentChecker;

import adnetwork.AdNetwork;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The load path of every format: the environment check, the network request and the line item it fills,
 * with the events of each step. A listener set to null is not called.
 */
public class BaseAd<L extends LoadListener> {
    /** The blocked code of a load refused because the environment is unsafe. */
    public static final int BLOCKED_UNSAFE_ENVIRONMENT = 1;
    private static final String TAG = "BaseAd";

    protected final Context context;
    protected final AdType adType;
    protected L listener;
    protected String adUnitId;
    /**
     * The single ready item: a new fill overwrites one not yet shown, and takeReady clears it.
     */
    protected LineItem lineItem;

    protected BaseAd(Context context, AdType adType) {
        this.context = context;
        this.adType = adType;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setADListener(L listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return lineItem != null;
    }

    public void loadAd() {
        // The unit id is captured, so a setAdUnitId call while a request is pending does not
        // change which unit this load reports.
        final String unitId = adUnitId;
        track(2000, unitId, null);
        if (EnvironmentChecker.isEnvironmentUnsafe(context)) {
            failed(unitId, new AdError("unsafe environment", BLOCKED_UNSAFE_ENVIRONMENT));
            return;
        }
        track(3000, unitId, null);
        AdNetwork.requestFill(unitId, new AdNetwork.FillCallback() {
            @Override
            public void onFill(JSONObject fill) {
                LineItem item;
                try {
                    // LineItem throws JSONException for missing or mistyped fields and
                    // IllegalArgumentException for an unknown network name; both are handled as a
                    // no-fill.
                    item = new LineItem(unitId, adType, fill);
                } catch (JSONException | IllegalArgumentException e) {
                    onNoFill("bad fill: " + e.getMessage());
                    return;
                }
                track(3001, unitId, item);
                track(2001, unitId, item);
                // Stored before onLoaded and the listener run, so isReady is already true inside
                // them and a show from onAdLoaded finds the item.
                lineItem = item;
                onLoaded(item);
                if (listener != null)
                    listener.onAdLoaded(item);
            }

            @Override
            public void onNoFill(String message) {
                // Also reached from a bad fill, which is why this event carries no line item.
                track(3001, unitId, null);
                // A blocked code of 0 marks a failure from the network or the fill rather than
                // from the environment check.
                failed(unitId, new AdError(message, 0));
            }
        });
    }

    /** Takes the ready line item for a show in the scene, or null when none is ready. */
    protected LineItem takeReady(String sceneId) {
        LineItem item = lineItem;
        if (item != null) {
            lineItem = null;
            LogUtil.d(TAG, "show " + item.getAdUnit().getId() + " in scene " + sceneId);
            // For example, a fill with network TOPON and ecpm 1.5 tracks 3004 with network_id 3
            // and ecpm 1.5 under its unit id.
            track(3004, item.getAdUnit().getId(), item);
        }
        return item;
    }

    /** Runs before the listener hears of the load. */
    protected void onLoaded(LineItem item) {
    }

    private void failed(String unitId, AdError adError) {
        track(2001, unitId, null);
        LogUtil.e(TAG, unitId + " failed to load: " + adError);
        if (listener != null)
            listener.onAdFailedToLoad(adError);
    }

    protected void track(int eventId, String unitId, LineItem item) {
        JSONObject json = new JSONObject();
        try {
            // With a null unitId the key is simply absent, since JSONObject.put with a null value
            // removes the name.
            json.put("adunit_id", unitId);
            if (item != null)
                json.put("lineitem", new JSONObject()
                        .put("network_id", item.getNetwork().getNetworkId())
                        .put("ecpm", item.getEcpm()));
        } catch (JSONException e) {
            // A JSON failure is only logged, and the event is still sent with whatever was put
            // before it.
            LogUtil.e(TAG, e.toString());
        }
        EventTracker.trackEvent(eventId, json);
    }
}

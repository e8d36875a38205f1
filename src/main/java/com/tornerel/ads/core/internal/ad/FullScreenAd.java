/*
 * The show path of interstitial and rewarded ads: show takes the ready item once and has AdNetwork
 * play it in the given activity. Events go through the callback a subclass picks by overriding
 * callback. With no ready item, show does nothing.
 */
package com.tornerel.ads.core.internal.ad;

import android.app.Activity;
import android.content.Context;

import com.tornerel.ads.core.api.listener.newapi.AdListener;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.internal.lineitem.LineItem;

import adnetwork.AdNetwork;

/**
 * The show path of the full-screen formats: a ready ad is played once by the network's player.
 */
public class FullScreenAd<L extends AdListener> extends BaseAd<L> {
    protected FullScreenAd(Context context, AdType adType) {
        super(context, adType);
    }

    public void show(Activity activity, String sceneId) {
        LineItem item = takeReady(sceneId);
        if (item != null)
            AdNetwork.play(activity, adType.name(), callback(item));
    }

    protected ShowCallback callback(LineItem item) {
        return new ShowCallback(this, item);
    }
}

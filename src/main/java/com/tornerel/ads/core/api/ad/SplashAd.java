/*
 * A BaseAd of type SPLASH. Its show takes the ready line item, which tracks the show in the given
 * scene, and adds the network's rendered creative filling the container, with a ShowCallback
 * passing on shown, click and close events. With no ready item show does nothing, so call it after
 * onAdLoaded.
 */
package com.tornerel.ads.core.api.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.tornerel.ads.core.api.listener.newapi.AdListener;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.internal.ad.BaseAd;
import com.tornerel.ads.core.internal.ad.ShowCallback;
import com.tornerel.ads.core.internal.lineitem.LineItem;

import adnetwork.AdNetwork;

/**
 * A splash ad: a ready ad fills the container it is shown in, with a close control.
 */
public class SplashAd extends BaseAd<AdListener> {
    public SplashAd(Context context) {
        super(context, AdType.SPLASH);
    }

    public void show(ViewGroup container, String sceneId) {
        LineItem item = takeReady(sceneId);
        if (item != null)
            container.addView(AdNetwork.render(context, adType.name(), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true, new ShowCallback(this, item)));
    }
}

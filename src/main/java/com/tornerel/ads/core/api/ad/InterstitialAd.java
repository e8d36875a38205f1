/*
 * An interstitial: a FullScreenAd of type INTERSTITIAL whose load, show and plain listener events
 * all come from FullScreenAd and BaseAd.
 */
package com.tornerel.ads.core.api.ad;

import android.content.Context;

import com.tornerel.ads.core.api.listener.newapi.AdListener;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.internal.ad.FullScreenAd;

public class InterstitialAd extends FullScreenAd<AdListener> {
    public InterstitialAd(Context context) {
        super(context, AdType.INTERSTITIAL);
    }
}

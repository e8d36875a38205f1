/*
 * Passes the shown, click and close events of a rendered or played ad to the listener of the ad it
 * was made for. The listener is read at each event rather than stored, so changing or clearing it
 * after the show redirects or drops later events. Subclasses override these methods to add their
 * own events.
 */
package com.tornerel.ads.core.internal.ad;

import com.tornerel.ads.core.api.listener.newapi.AdListener;
import com.tornerel.ads.core.internal.lineitem.LineItem;

import adnetwork.AdNetwork;

/**
 * Hands a shown ad's events to the listener its ad holds at that moment.
 */
public class ShowCallback implements AdNetwork.AdCallback {
    protected final BaseAd<? extends AdListener> ad;
    protected final LineItem item;

    public ShowCallback(BaseAd<? extends AdListener> ad, LineItem item) {
        this.ad = ad;
        this.item = item;
    }

    @Override
    public void onShown() {
        if (ad.listener != null)
            ad.listener.onAdShown(item);
    }

    @Override
    public void onClicked() {
        if (ad.listener != null)
            ad.listener.onAdClicked(item);
    }

    @Override
    public void onClosed() {
        if (ad.listener != null)
            ad.listener.onAdClosed(item);
    }
}

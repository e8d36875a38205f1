/*
 * BaseAd calls onAdLoaded after a fill is parsed, and onAdFailedToLoad on a no-fill, a bad fill or
 * a refused load.
 */
package com.tornerel.ads.core.api.listener.newapi;

import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.ILineItem;

/**
 * What every format's listener is told of a load.
 */
public interface LoadListener {
    void onAdLoaded(ILineItem lineItem);

    void onAdFailedToLoad(AdError adError);
}

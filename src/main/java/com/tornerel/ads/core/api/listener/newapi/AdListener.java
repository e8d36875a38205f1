/*
 * Adds the show, click and close events of a displayed ad to the load events of LoadListener.
 */
package com.tornerel.ads.core.api.listener.newapi;

import com.tornerel.ads.core.api.model.ILineItem;

public interface AdListener extends LoadListener {
    void onAdShown(ILineItem lineItem);

    void onAdClicked(ILineItem lineItem);

    void onAdClosed(ILineItem lineItem);
}

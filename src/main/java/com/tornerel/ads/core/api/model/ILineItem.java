/*
 * A read-only view of a filled ad given to listeners; LineItem is the implementation that BaseAd
 * builds.
 */
package com.tornerel.ads.core.api.model;

import com.tornerel.ads.core.internal.adconfig.model.AdUnit;

/**
 * The filled ad a listener is told of.
 */
public interface ILineItem {
    AdUnit getAdUnit();

    Network getNetwork();

    SecondaryLineItem getSecondaryLineItem();

    double getEcpm();

    AdType getAdType();
}

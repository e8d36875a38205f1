/*
 * Banner sizes as AdSize values in dp. 320 by 50 is the only one, and BannerAdView uses it by
 * default.
 */
package com.tornerel.ads.core.api.model;

import com.tornerel.ads.core.api.ad.config.AdSize;

/**
 * Banner sizes.
 */
public enum BannerAdSize {
    BANNER_320_50(new AdSize(320, 50));

    private final AdSize adSize;

    BannerAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }
}

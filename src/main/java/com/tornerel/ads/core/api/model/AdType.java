/*
 * Ad formats, each with a numeric type; the constant's name is what is passed to the network when
 * rendering or playing.
 */
package com.tornerel.ads.core.api.model;

/**
 * The ad format of a line item.
 */
public enum AdType {
    REWARDED_VIDEO(1), INTERSTITIAL(2), BANNER(3), FEED(4), SPLASH(5);

    private final int type;

    AdType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

/*
 * Ad networks with numeric ids. LineItem looks up a constant by the name given in the fill, and
 * BaseAd.track reports the id, for example 3 for TOPON.
 */
package com.tornerel.ads.core.api.model;

/**
 * The ad networks a line item can come from, each with the id the ad config and the reports use.
 */
public enum Network {
    MOBRAIN(1), APPLOVIN_MAX(2), TOPON(3), MOPUB(4), TOUTIAO(5), KUAISHOU(6), SIGMOB(7),
    MINTEGRAL(8), YKY(9), BAIDU(10), GDT(11), UNITY(12);

    private final int networkId;

    Network(int networkId) {
        this.networkId = networkId;
    }

    public int getNetworkId() {
        return networkId;
    }
}

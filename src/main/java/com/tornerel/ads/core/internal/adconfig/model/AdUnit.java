/*
 * An ad unit id with its optional TipsConfig, built for each fill by LineItem; tipsConfig is null
 * when the fill has no tips.
 */
package com.tornerel.ads.core.internal.adconfig.model;

/**
 * An ad unit as its config describes it.
 */
public class AdUnit {
    private final String id;
    private final TipsConfig tipsConfig;

    public AdUnit(String id, TipsConfig tipsConfig) {
        this.id = id;
        this.tipsConfig = tipsConfig;
    }

    public String getId() {
        return id;
    }

    public TipsConfig getTipsConfig() {
        return tipsConfig;
    }
}

/*
 * Immutable reward tip settings from a fill: a style id, a white list of network id strings, and a
 * description, which is empty rather than null when the fill leaves out desc.
 */
package com.tornerel.ads.core.internal.adconfig.model;

import java.util.List;

/**
 * An ad unit's reward tip: its style, the network ids it is shown for, and its text.
 */
public class TipsConfig {
    private final int styleId;
    private final List<String> whiteList;
    private final String desc;

    public TipsConfig(int styleId, List<String> whiteList, String desc) {
        this.styleId = styleId;
        this.whiteList = whiteList;
        this.desc = desc;
    }

    public int getStyleId() {
        return styleId;
    }

    public List<String> getWhiteList() {
        return whiteList;
    }

    public String getDesc() {
        return desc;
    }
}

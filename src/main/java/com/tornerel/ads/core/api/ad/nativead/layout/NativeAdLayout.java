/*
 * Layout options for native ads; getMediumLayout returns a new layout, and setInteractiveArea
 * returns this so calls can be chained.
 */
package com.tornerel.ads.core.api.ad.nativead.layout;

/**
 * How a native ad is laid out, and its interactive area.
 */
public class NativeAdLayout {
    private InteractiveArea interactiveArea;

    public static NativeAdLayout getMediumLayout() {
        return new NativeAdLayout();
    }

    public NativeAdLayout setInteractiveArea(InteractiveArea interactiveArea) {
        this.interactiveArea = interactiveArea;
        return this;
    }
}

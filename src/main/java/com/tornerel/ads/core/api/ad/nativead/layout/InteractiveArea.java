/*
 * Marks the clickable part of a native ad; All returns a new instance.
 */
package com.tornerel.ads.core.api.ad.nativead.layout;

/**
 * The part of a native ad that takes clicks.
 */
public class InteractiveArea {
    public static InteractiveArea All() {
        return new InteractiveArea();
    }
}

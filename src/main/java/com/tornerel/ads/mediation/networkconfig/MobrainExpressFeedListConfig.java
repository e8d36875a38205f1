/*
 * An options object with no fields; its builder just creates a new instance.
 */
package com.tornerel.ads.mediation.networkconfig;

/**
 * Options for Mobrain express feed ads; the defaults alone are used.
 */
public class MobrainExpressFeedListConfig {
    public static Builder Builder() {
        return new Builder();
    }

    public static class Builder {
        public MobrainExpressFeedListConfig build() {
            return new MobrainExpressFeedListConfig();
        }
    }
}

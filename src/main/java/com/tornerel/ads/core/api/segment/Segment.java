/*
 * An immutable channel holder built through Segment.Builder(). A builder can build again after
 * more changes, and building with no channel set gives a null channel. TorneRelAds stores the
 * built segment as it is given.
 */
package com.tornerel.ads.core.api.segment;

/**
 * The user segment the SDK reports with its events: the channel the game was installed from.
 */
public class Segment {
    private final String channel;

    private Segment(String channel) {
        this.channel = channel;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public String getChannel() {
        return channel;
    }

    public static class Builder {
        private String channel;

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Segment build() {
            return new Segment(channel);
        }
    }
}

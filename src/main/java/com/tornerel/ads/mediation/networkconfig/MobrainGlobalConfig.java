/*
 * Immutable global options for the Mobrain network, built through Builder(): a paid flag, a title
 * bar theme, and the notification and lock-screen page permissions. Each builder setter returns
 * the builder for chaining. build copies the current values, so the builder can be changed and
 * built again without touching earlier configs. Options never set stay false or 0.
 */
package com.tornerel.ads.mediation.networkconfig;

/**
 * Global options for the Mobrain (Pangle) mediation network.
 */
public class MobrainGlobalConfig {
    private final boolean panglePaid;
    private final int pangleTitleBarTheme;
    private final boolean pangleShowNotify;
    private final boolean pangleShowPageWhenScreenLock;

    private MobrainGlobalConfig(Builder builder) {
        panglePaid = builder.panglePaid;
        pangleTitleBarTheme = builder.pangleTitleBarTheme;
        pangleShowNotify = builder.pangleShowNotify;
        pangleShowPageWhenScreenLock = builder.pangleShowPageWhenScreenLock;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean panglePaid;
        private int pangleTitleBarTheme;
        private boolean pangleShowNotify;
        private boolean pangleShowPageWhenScreenLock;

        public Builder isPanglePaid(boolean paid) {
            panglePaid = paid;
            return this;
        }

        /**
         * The theme is passed through as an int without checks, and is 0 when never set.
         */
        public Builder setPangleTitleBarTheme(int theme) {
            pangleTitleBarTheme = theme;
            return this;
        }

        public Builder allowPangleShowNotify(boolean allow) {
            pangleShowNotify = allow;
            return this;
        }

        public Builder allowPangleShowPageWhenScreenLock(boolean allow) {
            pangleShowPageWhenScreenLock = allow;
            return this;
        }

        public MobrainGlobalConfig build() {
            return new MobrainGlobalConfig(this);
        }
    }
}

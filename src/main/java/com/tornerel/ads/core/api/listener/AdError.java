/*
 * An immutable load failure: a message and a blocked code. BaseAd sets the code to 0 for a network
 * no-fill or a bad fill, and to BLOCKED_UNSAFE_ENVIRONMENT when its environment check refuses the
 * load.
 */
package com.tornerel.ads.core.api.listener;

/**
 * Why a load failed. A non-zero blocked code means the SDK itself refused the load.
 */
public class AdError {
    private final String message;
    private final int blockedCode;

    public AdError(String message, int blockedCode) {
        this.message = message;
        this.blockedCode = blockedCode;
    }

    public String getMessage() {
        return message;
    }

    public int getBlockedCode() {
        return blockedCode;
    }

    @Override
    public String toString() {
        return "AdError{message=" + message + ", blockedCode=" + blockedCode + "}";
    }
}

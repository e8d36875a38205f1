/*
 * An immutable network and eCPM pair. LineItem builds one only when the fill has a secondary
 * object; otherwise getSecondaryLineItem returns null.
 */
package com.tornerel.ads.core.api.model;

/**
 * The line item that won the second bidding round inside a mediation network.
 */
public class SecondaryLineItem {
    private final Network network;
    private final double eCPM;

    public SecondaryLineItem(Network network, double eCPM) {
        this.network = network;
        this.eCPM = eCPM;
    }

    public Network getNetwork() {
        return network;
    }

    public double geteCPM() {
        return eCPM;
    }
}

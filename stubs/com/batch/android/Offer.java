// Stand-in for the Batch SDK (not rebuilt): an offer behind a redeem code.
package com.batch.android;

public class Offer {
    private final String offerReference;

    public Offer(String offerReference) {
        this.offerReference = offerReference;
    }

    public String getOfferReference() {
        return offerReference;
    }
}

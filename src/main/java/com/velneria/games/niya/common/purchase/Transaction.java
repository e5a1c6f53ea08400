/*
 * Holds one payment's outcome for Lua: state is a public field set directly, while the other four
 * fields are private, written only through setters and never read in this class.
 */
package com.velneria.games.niya.common.purchase;

/**
 * A payment's result, sent to Lua as JSON.
 */
public class Transaction {

    /**
     * "purchased", "failed" or "cancelled"
     */
    public String state;
    private String productIdentifier;
    private String receipt;
    private String identifier;
    private String signature;

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}

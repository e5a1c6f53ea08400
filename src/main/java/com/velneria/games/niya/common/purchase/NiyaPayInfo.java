package com.velneria.games.niya.common.purchase;

/**
 * Pay info that Lua sends as JSON to "purchase".
 */
public class NiyaPayInfo {

    private String productId;
    private String productName;
    /**
     * Amount in yuan, as a decimal string
     */
    private String moneyAmount;
    private String appOrderId;
    private String channelUid;
    /**
     * Base URL of the game's server; ends with '/'
     */
    private String baseUrl;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getMoneyAmount() {
        return moneyAmount;
    }

    public String getAppOrderId() {
        return appOrderId;
    }

    public String getChannelUid() {
        return channelUid;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}

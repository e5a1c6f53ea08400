package com.velneria.games.niya.common;

import android.util.Log;

import com.velneria.games.niya.common.purchase.NiyaPayInfo;

/**
 * Niya tracking: each event is a log line naming the player's account.
 */
public class NiyaAppUtil {

    private static final String TAG = "NiyaAppUtil";

    private static String accountId = "";

    /**
     * Sets the player's account that tracking names.
     */
    public static void init(String accountId) {
        NiyaAppUtil.accountId = accountId;
    }

    /**
     * Tracks a payment request.
     */
    public static void trackChargeRequest(NiyaPayInfo payInfo, String channel) {
        Log.i(TAG, "charge request: account " + accountId + ", order " + payInfo.getAppOrderId()
                + ", product " + payInfo.getProductId() + ", amount " + payInfo.getMoneyAmount()
                + ", channel " + channel);
    }

    /**
     * Tracks a successful payment.
     */
    public static void trackChargeSuccess(String orderId) {
        Log.i(TAG, "charge success: account " + accountId + ", order " + orderId);
    }
}

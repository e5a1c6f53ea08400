// Stand-in for the Batch SDK, a push and redeem-code service (not rebuilt): no server. A code fails
// while Batch is not started and is invalid unless a test's own call put an offer behind it.
package com.batch.android;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class Batch {
    private static Config config;
    private static boolean started;

    public static void setConfig(Config config) {
        Batch.config = config;
    }

    public static void onStart(Activity activity) {
        started = config != null;
    }

    public static void onDestroy(Activity activity) {
        started = false;
    }

    public static boolean isStarted() {
        return started;
    }

    public static final class Unlock {
        private static final Map<String, Offer> offers = new HashMap<>();

        public static void putOffer(String code, Offer offer) {
            offers.put(code, offer);
        }

        public static void redeemCode(String code, CodeListener listener) {
            Offer offer = offers.get(code);
            if (!started) {
                listener.onRedeemCodeFailed(code, FailReason.NOT_STARTED);
            } else if (offer == null) {
                listener.onRedeemCodeFailed(code, FailReason.INVALID_CODE);
            } else {
                listener.onRedeemCodeSuccess(code, offer);
            }
        }
    }
}

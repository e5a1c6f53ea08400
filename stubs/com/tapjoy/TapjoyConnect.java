// Stand-in for the Tapjoy SDK, an ad service (not rebuilt): no offers; it keeps what it was given
// and whether the offer wall was asked for.
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect {
    private static TapjoyConnect instance;

    public final Context context;
    public final String appID;
    public final String secretKey;
    public boolean offerWallShown;

    private TapjoyConnect(Context context, String appID, String secretKey) {
        this.context = context;
        this.appID = appID;
        this.secretKey = secretKey;
    }

    public static void requestTapjoyConnect(Context context, String appID, String secretKey) {
        instance = new TapjoyConnect(context, appID, secretKey);
    }

    public static TapjoyConnect getTapjoyConnectInstance() {
        return instance;
    }

    public void showOffers() {
        offerWallShown = true;
    }
}

package com.velneria.games.common;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.appodeal.ads.Appodeal;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Lua function "ads": argument 1 names the ad type ("banner", "interstitial" or "video"), which is
 * shown through Appodeal.
 */
public class Ads implements NamedJavaFunction {

    private static final String TAG = "Ads";

    @Override
    public String getName() {
        return "ads";
    }

    @Override
    public int invoke(LuaState L) {
        try {
            final String type = L.checkString(1);
            final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "show " + type + ": " + Appodeal.show(activity, adType(type)));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @return the Appodeal flag of the Lua ad type, or 0 for an unknown one
     */
    private static int adType(String type) {
        switch (type) {
            case "banner":
                return Appodeal.BANNER;
            case "interstitial":
                return Appodeal.INTERSTITIAL;
            case "video":
                return Appodeal.REWARDED_VIDEO;
            default:
                return 0;
        }
    }
}

/*
 * Turns a Lua call into an Appodeal initialization on the UI thread, with the key read from the
 * game's Application before posting; the function "ads" shows nothing until this has run.
 */
package com.velneria.games.common;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.appodeal.ads.Appodeal;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Lua function "adsInit": initializes Appodeal with the running game's app key for banner,
 * interstitial and rewarded video ads.
 */
public class AdsInit implements NamedJavaFunction {

    @Override
    public String getName() {
        return "adsInit";
    }

    @Override
    public int invoke(LuaState L) {
        try {
            final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
            // The cast needs the Application to extend BaseCoronaApplication; otherwise the
            // exception is caught below and Lua sees no error.
            final String appKey = ((BaseCoronaApplication) activity.getApplication()).getAppodealAppKey();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Appodeal.initialize(activity, appKey,
                            Appodeal.BANNER | Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}

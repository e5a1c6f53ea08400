/*
 * Opens the Tapjoy offer wall from Lua by posting the call to the UI thread.
 */
package com.velneria.games.common;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.tapjoy.TapjoyConnect;

/**
 * Lua function "showTJOfferWall": shows the Tapjoy offer wall; the game connected Tapjoy on load.
 */
public class ShowTJOfferWall implements NamedJavaFunction {

    @Override
    public String getName() {
        return "showTJOfferWall";
    }

    @Override
    public int invoke(LuaState L) {
        try {
            CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The shared Tapjoy instance is looked up when the posted task runs, so the
                    // connect must have happened by then, not by the Lua call.
                    TapjoyConnect.getTapjoyConnectInstance().showOffers();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}

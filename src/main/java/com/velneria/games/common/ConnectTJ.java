package com.velneria.games.common;

import android.app.Activity;

import com.tapjoy.TapjoyConnect;

/**
 * Connects Tapjoy for the running game.
 */
public class ConnectTJ {

    /**
     * Connects Tapjoy with the Tapjoy id and secret key of the activity's game.
     */
    public static void connect(Activity activity) {
        BaseCoronaApplication game = (BaseCoronaApplication) activity.getApplication();
        TapjoyConnect.requestTapjoyConnect(activity, game.getTapJoyAppID(),
                game.getTapJoyAppSecretKey());
    }
}

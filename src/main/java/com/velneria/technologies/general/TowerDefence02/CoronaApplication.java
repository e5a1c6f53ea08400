/*
 * Sets up a Corona app on BatchCoronaApplication. At load it queues a Tapjoy connect on the UI
 * thread, it registers ad, Batch, offer-wall, channel, purchase and user functions for Lua, and on
 * exit it tells Batch the activity is being destroyed. The Tapjoy and Google credentials come from
 * the ZombieCar03 AppConstants class, so they match the other game packages.
 */
package com.velneria.technologies.general.TowerDefence02;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.batch.android.Batch;
import com.naef.jnlua.NamedJavaFunction;
import com.velneria.games.common.Ads;
import com.velneria.games.common.AdsInit;
import com.velneria.games.common.BatchCoronaApplication;
import com.velneria.games.common.ChannelLogin;
import com.velneria.games.common.ChannelLogout;
import com.velneria.games.common.ConnectTJ;
import com.velneria.games.common.DoPurchase;
import com.velneria.games.common.NiyaInit;
import com.velneria.games.common.RedeemCodeBatch;
import com.velneria.games.common.ShowTJOfferWall;
import com.velneria.games.common.StartBatch;
import com.velneria.games.common.SwitchUser;
import com.velneria.games.common.UploadUserInfo;
import com.velneria.technologies.general.ZombieCar03.AppConstants;

public class CoronaApplication extends BatchCoronaApplication {

    @Override
    public void connectOnLoad() {
        // Only the connect runs on the UI thread. The activity is fetched again there and the call
        // is skipped if it has become null.
        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CoronaActivity coronaActivity = CoronaEnvironment.getCoronaActivity();
                if (coronaActivity != null) {
                    ConnectTJ.connect(coronaActivity);
                }
            }
        });
    }

    @Override
    public NamedJavaFunction[] genLuaFunctions() {
        // Each object here becomes a Lua-callable function, including the Batch start and redeem
        // entries, NiyaInit and the Baidu channel functions.
        NamedJavaFunction[] customFunctions = {
                new AdsInit(),
                new Ads(),
                new StartBatch(),
                new RedeemCodeBatch(),
                new ShowTJOfferWall(),
                new NiyaInit(),
                new ChannelLogin(),
                new ChannelLogout(),
                new DoPurchase(),
                new SwitchUser(),
                new UploadUserInfo(),
        };
        return customFunctions;
    }

    /**
     * The Appodeal key is a literal string in this class, while the Tapjoy and Google values below
     * come from AppConstants.
     */
    @Override
    public String getAppodealAppKey() {
        return "YOUR_APPODEAL_APP_KEY";
    }

    @Override
    public void onExiting() {
        try {
            // Any exception thrown by Batch.onDestroy is caught and dropped, so it never leaves
            // onExiting.
            Batch.onDestroy(CoronaEnvironment.getCoronaActivity());
        } catch (Exception e){}
    }

    /**
     * The Tapjoy id and secret are paired values from the same constants class and are read
     * together by the base.
     */
    @Override
    public String getTapJoyAppID() {
        return AppConstants.TJ_APP_ID;
    }

    @Override
    public String getTapJoyAppSecretKey() {
        return AppConstants.TJ_SECRET_KEY;
    }

    @Override
    public String getGoogleAppID() {
        return AppConstants.GOOGLE_APP_ID;
    }
}

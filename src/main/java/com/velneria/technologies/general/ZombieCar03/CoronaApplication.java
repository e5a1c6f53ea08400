/*
 * Sets up the ZombieCar03 Corona app on BaseCoronaApplication while still calling the Batch SDK.
 * It posts a Tapjoy connect to the UI thread at load. It exposes ad, Batch start, redeem-code and
 * offer-wall functions to Lua, and calls Batch.onDestroy on exit. Its AppConstants class supplies
 * the Tapjoy and Google credentials for this and the other game packages.
 */
package com.velneria.technologies.general.ZombieCar03;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.batch.android.Batch;
import com.naef.jnlua.NamedJavaFunction;
import com.velneria.games.common.Ads;
import com.velneria.games.common.AdsInit;
import com.velneria.games.common.BaseCoronaApplication;
import com.velneria.games.common.ConnectTJ;
import com.velneria.games.common.RedeemCodeBatch;
import com.velneria.games.common.ShowTJOfferWall;
import com.velneria.games.common.StartBatch;

public class CoronaApplication extends BaseCoronaApplication {

    @Override
    public void connectOnLoad() {
        // The activity is checked for null only inside the Runnable, on the UI thread, before
        // Tapjoy is connected.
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
        // Unlike the Batch-based apps, this list has no NiyaInit, channel, purchase or user
        // functions.
        NamedJavaFunction[] customFunctions = {
                new AdsInit(),
                new Ads(),
                new StartBatch(),
                new RedeemCodeBatch(),
                new ShowTJOfferWall(),
        };
        return customFunctions;
    }

    @Override
    public String getAppodealAppKey() {
        return "YOUR_APPODEAL_APP_KEY";
    }

    @Override
    public void onExiting() {
        try {
            // Any exception from Batch.onDestroy is caught and ignored, so onExiting always
            // returns normally.
            Batch.onDestroy(CoronaEnvironment.getCoronaActivity());
        } catch (Exception e){}
    }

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

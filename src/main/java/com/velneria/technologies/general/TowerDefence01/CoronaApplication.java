/*
 * Sets up a Corona app on the shared base class. At load it posts a Tapjoy connect to the UI
 * thread, it hands three ad and offer-wall functions to Lua, and it returns ad and store
 * credentials. The Tapjoy and Google values are read from the ZombieCar03 AppConstants class.
 */
package com.velneria.technologies.general.TowerDefence01;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.NamedJavaFunction;
import com.velneria.games.common.Ads;
import com.velneria.games.common.AdsInit;
import com.velneria.games.common.BaseCoronaApplication;
import com.velneria.games.common.ConnectTJ;
import com.velneria.games.common.ShowTJOfferWall;
import com.velneria.technologies.general.ZombieCar03.AppConstants;

public class CoronaApplication extends BaseCoronaApplication {

    @Override
    public void connectOnLoad() {
        // The activity is looked up again inside the Runnable, and Tapjoy is connected only if it
        // is still non-null when the UI thread runs the task.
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
        // Lua can reach a Java function through this method only if an instance of it is in this
        // array.
        NamedJavaFunction[] customFunctions = {
                new AdsInit(),
                new Ads(),
                new ShowTJOfferWall(),
        };
        return customFunctions;
    }

    @Override
    public String getAppodealAppKey() {
        return "YOUR_APPODEAL_APP_KEY";
    }

    /**
     * This value and the secret below come from the ZombieCar03 constants, which every game
     * package here also imports.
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

package com.velneria.games.common;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.velneria.technologies.general.ZombieCar03.AppConstants;

/**
 * A game on the Baidu channel: the channel functions ask it for the channel code and the login.
 */
public abstract class BatchCoronaApplication extends BaseCoronaApplication {

    private static BatchCoronaApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * @return the running game
     */
    public static BatchCoronaApplication getInstance() {
        return instance;
    }

    /**
     * @return the channel code reported to Lua
     */
    public String getChannelCode() {
        return AppConstants.CHANNEL_NAME;
    }

    /**
     * Starts the channel SDK login; the response gets its result.
     */
    public void doSdkLogin(IResponse<Void> response) {
        BDGameSDK.login(response);
    }
}

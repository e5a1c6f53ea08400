package com.velneria.games.common;

import android.app.Application;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * A game: once Corona has loaded, its Lua functions are registered in the global table "velneria"
 * and connectOnLoad() runs; onExiting() runs when Corona exits.
 */
public abstract class BaseCoronaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CoronaEnvironment.addRuntimeListener(new CoronaRuntimeListener() {
            @Override
            public void onLoaded(CoronaRuntime runtime) {
                LuaState L = runtime.getLuaState();
                L.register("velneria", genLuaFunctions());
                L.pop(1);
                connectOnLoad();
            }

            @Override
            public void onExiting(CoronaRuntime runtime) {
                BaseCoronaApplication.this.onExiting();
            }
        });
    }

    /**
     * Runs once Corona has loaded and the Lua functions are registered.
     */
    public abstract void connectOnLoad();

    /**
     * @return the functions that Lua can call in the table "velneria"
     */
    public abstract NamedJavaFunction[] genLuaFunctions();

    /**
     * @return the Appodeal app key
     */
    public abstract String getAppodealAppKey();

    /**
     * @return the Tapjoy app id
     */
    public abstract String getTapJoyAppID();

    /**
     * @return the Tapjoy secret key
     */
    public abstract String getTapJoyAppSecretKey();

    /**
     * @return the Google app id
     */
    public abstract String getGoogleAppID();

    /**
     * Runs when Corona exits; does nothing unless a game overrides it.
     */
    public void onExiting() {
    }
}

/*
 * Starts Batch from Lua against the current Corona activity, posting both steps to the UI thread;
 * redeemCodeBatch answers NOT_STARTED until this has run.
 */
package com.velneria.games.common;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.batch.android.Batch;
import com.batch.android.Config;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Lua function "startBatch": argument 1 is the Batch API key; configures and starts Batch. The
 * game's onExiting releases it.
 */
public class StartBatch implements NamedJavaFunction {

    @Override
    public String getName() {
        return "startBatch";
    }

    @Override
    public int invoke(LuaState L) {
        try {
            // A missing or non-string key throws here, on the Lua thread, so nothing is posted and
            // Lua sees no error.
            final String apiKey = L.checkString(1);
            final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The config comes first so onStart uses this key.
                    Batch.setConfig(new Config(apiKey));
                    Batch.onStart(activity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}

/*
 * Redeems a code through Batch and reports back to a Lua callback. invoke pins the callback in the
 * Lua registry and posts the redeem to the UI thread. Batch's listener calls reply, which queues a
 * runtime task that fetches the callback, frees its key and calls it with two strings.
 */
package com.velneria.games.common;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.batch.android.Batch;
import com.batch.android.CodeListener;
import com.batch.android.FailReason;
import com.batch.android.Offer;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Lua function "redeemCodeBatch": argument 1 is the Lua callback and argument 2 the code, redeemed
 * through Batch. The callback gets ("success", offer reference) or ("fail", reason name).
 */
public class RedeemCodeBatch implements NamedJavaFunction {

    @Override
    public String getName() {
        return "redeemCodeBatch";
    }

    @Override
    public int invoke(LuaState L) {
        try {
            // A non-function first argument throws here, before any reference exists, and the
            // catch below swallows it, so Lua gets neither an error nor a callback.
            L.checkType(1, LuaType.FUNCTION);
            final String code = L.checkString(2);
            L.pushValue(1);
            // ref pops the copy pushed just above, leaving the stack as the caller passed it; the
            // key keeps the function alive until reply frees it.
            final int functionIndex = L.ref(LuaState.REGISTRYINDEX);
            // Listener results reach Lua through this dispatcher, never through L directly.
            final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(L);
            CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Batch.Unlock.redeemCode(code, new CodeListener() {
                        @Override
                        public void onRedeemCodeSuccess(String code, Offer offer) {
                            reply(dispatcher, functionIndex, "success", offer.getOfferReference());
                        }

                        @Override
                        public void onRedeemCodeFailed(String code, FailReason reason) {
                            reply(dispatcher, functionIndex, "fail", reason.name());
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Queues the call of the Lua callback with the status and its detail, and then releases it.
     */
    private static void reply(CoronaRuntimeTaskDispatcher dispatcher, final int functionIndex,
            final String status, final String detail) {
        dispatcher.send(new CoronaRuntimeTask() {
            @Override
            public void executeUsing(CoronaRuntime runtime) {
                try {
                    LuaState L = runtime.getLuaState();
                    // The function is pushed before its key is freed, so it survives the unref,
                    // and the key is freed even if the call below throws.
                    L.rawGet(LuaState.REGISTRYINDEX, functionIndex);
                    L.unref(LuaState.REGISTRYINDEX, functionIndex);
                    L.pushString(status);
                    L.pushString(detail);
                    L.call(2, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

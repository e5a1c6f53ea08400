/*
 * Provides the Lua function channelLogout, which takes a Lua callback and queues it to run on the
 * Corona runtime thread with no arguments. No SDK call is made here, so the callback fires as soon
 * as the runtime processes the task. Each invoke stores a new registry reference to its callback.
 */
package com.velneria.games.common;

import android.util.Log;

import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

public class ChannelLogout implements NamedJavaFunction {

    private static final String LOG_TAG = "ChannelLogOut";

    private static CoronaRuntimeTask task = null;
    private static CoronaRuntimeTaskDispatcher dispatcher = null;

    @Override
    public String getName() {
        return "channelLogout";
    }

    @Override
    public int invoke(LuaState L) {
        Log.d(LOG_TAG, "channelLogout start");
        try {
            L.checkType(1, LuaType.FUNCTION);
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
        try {
            //获取登出回调LUA函数的句柄
            L.pushValue(1);
            final int functionIndex = L.ref(LuaState.REGISTRYINDEX);
            dispatcher = new CoronaRuntimeTaskDispatcher(L);
            task = new CoronaRuntimeTask() {
                @Override
                public void executeUsing(CoronaRuntime runtime) {
                    try {
                        LuaState L = runtime.getLuaState();
                        //唤起主流程的回调
                        L.rawGet(LuaState.REGISTRYINDEX, functionIndex);
                        // Called with zero arguments and zero results, so the Lua callback
                        // receives nothing from Java.
                        L.call(0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            dispatcher.send(task);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }
}

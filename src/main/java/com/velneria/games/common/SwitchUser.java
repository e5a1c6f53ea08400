/*
 * Registers the Lua function switchUser, which stores a Lua callback without running it. Java code
 * later calls the static callback method to queue that Lua function on the Corona runtime thread.
 * Because task and dispatcher are static, callback fires the most recently registered function.
 */
package com.velneria.games.common;

import android.util.Log;

import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Corona里注册的SwitchUser function。切换用户
 */
public class SwitchUser implements NamedJavaFunction {
    private static final String LOG_TAG = "SwitchUser";

    private static CoronaRuntimeTask task = null;
    private static CoronaRuntimeTaskDispatcher dispatcher = null;

    @Override
    public String getName() {
        return "switchUser";
    }

    @Override
    public int invoke(LuaState L) {
        Log.d(LOG_TAG, "switchUser start");
        //接受Lua侧的回调函数
        try {
            L.checkType(1, LuaType.FUNCTION);
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
        try {
            //获取切换用户回调LUA函数的句柄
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
                        // The registry reference is not released here, so each callback call
                        // fetches the same function again and it can run any number of times.
                        L.call(0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public static void callback() {
        // Before the first successful invoke, the dispatcher is null and the call does nothing.
        if (null != dispatcher) {
            dispatcher.send(task);
        }
    }
}

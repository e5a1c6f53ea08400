package com.velneria.games.common;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.velneria.games.niya.common.NiyaAppUtil;

/**
 * Lua function "niyaInit": argument 1 is the player's account id, which Niya tracking names.
 */
public class NiyaInit implements NamedJavaFunction {

    @Override
    public String getName() {
        return "niyaInit";
    }

    @Override
    public int invoke(LuaState L) {
        try {
            NiyaAppUtil.init(L.checkString(1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}

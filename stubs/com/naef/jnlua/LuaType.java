// Stand-in for JNLua (handed on to LuaJ): the Lua types this project checks.
package com.naef.jnlua;

import org.luaj.vm2.LuaValue;

public enum LuaType {
    FUNCTION(LuaValue.TFUNCTION);

    final int code;

    LuaType(int code) {
        this.code = code;
    }
}

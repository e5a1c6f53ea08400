// Stand-in for JNLua (handed on to LuaJ): a Java function that Lua calls by name.
package com.naef.jnlua;

public interface NamedJavaFunction {
    String getName();

    int invoke(LuaState L);
}

// Stand-in for JNLua (handed on to LuaJ): a Lua state with the members this project calls. A Java
// list plays Lua's stack; a registered Java function sees its arguments at 1..n.
package com.naef.jnlua;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * Each registered function runs on a fresh list, and the caller's list is put back after it
 * returns, even when it throws; errors surface as LuaJ's LuaError.
 */
public class LuaState {
    public static final int REGISTRYINDEX = -10000;

    private final Globals globals = JsePlatform.standardGlobals();
    private final LuaTable registry = new LuaTable();
    private int lastRef;
    private List<LuaValue> stack = new ArrayList<>();

    private LuaValue get(int index) {
        if (index == REGISTRYINDEX) {
            return registry;
        }
        int i = index > 0 ? index - 1 : stack.size() + index;
        return i < stack.size() ? stack.get(i) : LuaValue.NONE;
    }

    private LuaValue pop() {
        return stack.remove(stack.size() - 1);
    }

    public void checkType(int index, LuaType type) {
        if (get(index).type() != type.code) {
            throw new LuaError("bad argument #" + index + " (" + type + " expected, got "
                    + get(index).typename() + ")");
        }
    }

    public String checkString(int index) {
        return get(index).checkjstring();
    }

    public void pushValue(int index) {
        stack.add(get(index));
    }

    public void pushString(String s) {
        stack.add(LuaValue.valueOf(s));
    }

    /**
     * Refs here only count up and are never reused, and a nil value still gets a new number,
     * unlike Lua's luaL_ref, which reuses freed refs and gives LUA_REFNIL for nil.
     */
    public int ref(int index) {
        get(index).rawset(++lastRef, pop());
        return lastRef;
    }

    public void unref(int index, int ref) {
        get(index).rawset(ref, LuaValue.NIL);
    }

    public void rawGet(int index, int key) {
        stack.add(get(index).rawget(key));
    }

    public void pop(int n) {
        stack.subList(stack.size() - n, stack.size()).clear();
    }

    public void load(String chunk, String chunkName) {
        stack.add(globals.load(chunk, chunkName));
    }

    public void call(int nargs, int nresults) {
        List<LuaValue> args = stack.subList(stack.size() - nargs, stack.size());
        Varargs in = LuaValue.varargsOf(args.toArray(new LuaValue[0]));
        args.clear();
        Varargs out = pop().invoke(in);
        for (int i = 1; i <= nresults; i++) {
            stack.add(out.arg(i));
        }
    }

    public void register(String name, NamedJavaFunction[] functions) {
        LuaTable table = new LuaTable();
        for (NamedJavaFunction function : functions) {
            table.set(function.getName(), wrap(function));
        }
        globals.set(name, table);
        stack.add(table);
    }

    private LuaValue wrap(final NamedJavaFunction function) {
        return new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                List<LuaValue> callerStack = stack;
                stack = new ArrayList<>();
                for (int i = 1; i <= args.narg(); i++) {
                    stack.add(args.arg(i));
                }
                try {
                    int n = function.invoke(LuaState.this);
                    return LuaValue.varargsOf(
                            stack.subList(stack.size() - n, stack.size()).toArray(new LuaValue[0]));
                } finally {
                    stack = callerStack;
                }
            }
        };
    }
}

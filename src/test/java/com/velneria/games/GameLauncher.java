package com.velneria.games;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.ansca.corona.CoronaActivity;
import com.naef.jnlua.LuaState;
import com.velneria.games.common.BaiduActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Starts a game: Robolectric creates its Application, builds its activity, runs the Lua file named
 * by -Dmain.lua (default examples/main.lua) in that activity's runtime and idles the main looper.
 * Not a test; run one game with mvn -B test -Dtest=GameLauncher#towerDefence02.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    @Config(application = com.velneria.technologies.general.TowerDefence01.CoronaApplication.class)
    public void towerDefence01() throws Exception {
        start(CoronaActivity.class, mainLua());
    }

    @Test
    @Config(application = com.velneria.technologies.general.TowerDefence02.CoronaApplication.class)
    public void towerDefence02() throws Exception {
        start(BaiduActivity.class, mainLua());
    }

    @Test
    @Config(application = com.velneria.technologies.general.TowerDefence03Tank.CoronaApplication.class)
    public void towerDefence03Tank() throws Exception {
        start(BaiduActivity.class, mainLua());
    }

    @Test
    @Config(application = com.velneria.technologies.general.ZombieCar03.CoronaApplication.class)
    public void zombieCar03() throws Exception {
        start(CoronaActivity.class, mainLua());
    }

    private static String mainLua() throws Exception {
        return Files.readString(Paths.get(System.getProperty("main.lua", "examples/main.lua")));
    }

    /** Builds the game's activity and runs the Lua chunk in its runtime. */
    public static <T extends CoronaActivity> ActivityController<T> start(Class<T> activity,
            String lua) {
        ActivityController<T> controller = Robolectric.buildActivity(activity).setup();
        run(controller.get(), lua);
        return controller;
    }

    /** Runs the Lua chunk in the activity's runtime, then the callbacks it queued; returns what
     * the chunk returns, as a string. */
    public static String run(CoronaActivity activity, final String lua) {
        final String[] result = new String[1];
        activity.getRuntimeTaskDispatcher().send(runtime -> {
            LuaState L = runtime.getLuaState();
            L.load("local result = (function() " + lua + "\nend)() return tostring(result)", "main");
            L.call(0, 1);
            result[0] = L.checkString(-1);
            L.pop(1);
        });
        shadowOf(getMainLooper()).idle();
        return result[0];
    }
}

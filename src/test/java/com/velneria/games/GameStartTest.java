/*
 * Starts each game with an empty Lua chunk and checks what its Application wires up on load: the
 * Lua table "velneria" holds exactly the names genLuaFunctions returns, and Tapjoy is connected to
 * the game's activity with the shared constants. For games flagged so, destroying the activity
 * must also stop a Batch that Lua started.
 */
package com.velneria.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ansca.corona.CoronaActivity;
import com.batch.android.Batch;
import com.naef.jnlua.NamedJavaFunction;
import com.tapjoy.TapjoyConnect;
import com.velneria.games.common.BaiduActivity;
import com.velneria.games.common.BaseCoronaApplication;
import com.velneria.technologies.general.ZombieCar03.AppConstants;

import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    @Config(application = com.velneria.technologies.general.TowerDefence01.CoronaApplication.class)
    public void towerDefence01() {
        // TowerDefence01 skips the Batch step, so its exit is not checked for stopping Batch.
        checkStart(CoronaActivity.class, false);
    }

    @Test
    @Config(application = com.velneria.technologies.general.TowerDefence02.CoronaApplication.class)
    public void towerDefence02() {
        checkStart(BaiduActivity.class, true);
    }

    @Test
    @Config(application = com.velneria.technologies.general.TowerDefence03Tank.CoronaApplication.class)
    public void towerDefence03Tank() {
        checkStart(BaiduActivity.class, true);
    }

    @Test
    @Config(application = com.velneria.technologies.general.ZombieCar03.CoronaApplication.class)
    public void zombieCar03() {
        checkStart(CoronaActivity.class, true);
    }

    /** The game's functions are in "velneria", Tapjoy is connected, and exit releases Batch. */
    private static void checkStart(Class<? extends CoronaActivity> activity, boolean releasesBatch) {
        ActivityController<? extends CoronaActivity> game = GameLauncher.start(activity, "");
        TreeSet<String> functions = new TreeSet<>();
        // genLuaFunctions is called a second time here, so the check holds only if it yields the
        // same names on each call.
        for (NamedJavaFunction f : ((BaseCoronaApplication) game.get().getApplication()).genLuaFunctions()) {
            functions.add(f.getName());
        }
        // Both sides are sorted and comma-joined, so registration order does not matter but a
        // missing, extra or renamed function fails.
        assertEquals(String.join(",", functions), GameLauncher.run(game.get(),
                "local n = {} for k in pairs(velneria) do n[#n + 1] = k end"
                        + " table.sort(n) return table.concat(n, ',')"));

        TapjoyConnect tapjoy = TapjoyConnect.getTapjoyConnectInstance();
        assertSame(game.get(), tapjoy.context);
        // Every game is compared with ZombieCar03's constants, so each must pass those Tapjoy
        // values.
        assertEquals(AppConstants.TJ_APP_ID, tapjoy.appID);
        assertEquals(AppConstants.TJ_SECRET_KEY, tapjoy.secretKey);

        if (releasesBatch) {
            GameLauncher.run(game.get(), "velneria.startBatch('key')");
            assertTrue(Batch.isStarted());
            // destroy runs onDestroy, which calls each runtime listener's onExiting and through it
            // the game's onExiting.
            game.destroy();
            assertFalse(Batch.isStarted());
        }
    }
}

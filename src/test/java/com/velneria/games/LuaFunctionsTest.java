/*
 * Drives the Lua functions of a started game from Lua and reads back what they report. start
 * defines a global record that comma-joins its arguments into the global got. call resets got to
 * "none", then reads it in a second chunk after the main looper has idled, so callbacks queued
 * there have run.
 */
package com.velneria.games;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ansca.corona.CoronaActivity;
import com.appodeal.ads.Appodeal;
import com.baidu.gamesdk.BDGameSDK;
import com.batch.android.Batch;
import com.batch.android.Offer;
import com.google.gson.JsonParser;
import com.tapjoy.TapjoyConnect;
import com.velneria.games.common.BaiduActivity;
import com.velneria.games.common.BaseCoronaApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The Lua functions, called from Lua in a started game (TowerDefence02 unless named). */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.velneria.technologies.general.TowerDefence02.CoronaApplication.class)
public class LuaFunctionsTest {

    private CoronaActivity game;

    private void start(Class<? extends CoronaActivity> activity) {
        game = GameLauncher.start(activity, "function record(...) got = table.concat({...}, ',') end").get();
    }

    private String run(String lua) {
        return GameLauncher.run(game, lua);
    }

    /** Runs a Lua call and returns what its callback record got, or "none". */
    private String call(String lua) {
        run("got = 'none' " + lua);
        return run("return got");
    }

    private static String purchase(String amount) {
        // The JSON sits in a single-quoted Lua string; only moneyAmount varies, and baseUrl ends
        // with '/'.
        return "velneria.purchase(record, '{\"productId\":\"gem\",\"productName\":\"Gems\",\"moneyAmount\":\""
                + amount + "\",\"appOrderId\":\"o1\",\"channelUid\":\"u1\",\"baseUrl\":\"http://localhost/\"}')";
    }

    private static String state(String result) {
        // This assumes the callback got a single argument, the JSON text, since record would
        // comma-join several.
        return JsonParser.parseString(result).getAsJsonObject().getAsJsonObject("transaction")
                .get("state").getAsString();
    }

    @Test
    public void channelLoginReportsEachResult() {
        start(BaiduActivity.class);
        BDGameSDK.setAccount("u1", "t1");
        // After the channel code and status come three account values; on cancel and fail they are
        // empty strings.
        assertEquals("baidu,success,u1,u1,t1", call("velneria.channelLogin(record)"));
        assertSame(game, BDGameSDK.floatViewActivity);
        assertEquals("baidu,cancel,,,", call("velneria.channelLogin(record)"));
        BDGameSDK.setLoginResult(-21);
        assertEquals("baidu,fail,,,", call("velneria.channelLogin(record)"));
        // A number in place of the callback must end with no callback, so got stays "none".
        assertEquals("none", call("velneria.channelLogin(5)"));
        run("weak = setmetatable({}, {__mode = 'v'}) weak[1] = function() end velneria.channelLogin(weak[1])");
        // The weak table holds the only other reference, so the callback is collected only if
        // channelLogin freed its own reference once the login answered.
        assertEquals("true", run("collectgarbage() return weak[1] == nil"));
    }

    @Test
    public void channelLogoutCallsBack() {
        start(BaiduActivity.class);
        // The logout callback gets no arguments, so record leaves got empty.
        assertEquals("", call("velneria.channelLogout(record)"));
    }

    @Test
    public void uploadUserInfoReturnsNothing() {
        start(BaiduActivity.class);
        assertEquals("nil", run("return velneria.uploadUserInfo('role1', 3)"));
    }

    @Test
    public void purchaseReportsEachResult() {
        start(BaiduActivity.class);
        BDGameSDK.setPayResult(0);
        assertEquals("purchased", state(call(purchase("2.10"))));
        assertEquals(210, BDGameSDK.lastOrder.getTotalPriceCent());
        // 2.10 yuan must become 210 cents, and the notify URL is baseUrl with baiduNotify
        // appended.
        assertEquals("http://localhost/baiduNotify", BDGameSDK.lastNotifyUrl);
        List<ShadowLog.LogItem> tracking = ShadowLog.getLogsForTag("NiyaAppUtil");
        assertTrue(tracking.get(tracking.size() - 1).msg.contains("charge success"));

        // Repeating order id o1 with the same pay result is expected to report failed.
        assertEquals("failed", state(call(purchase("2.10"))));
        BDGameSDK.setPayResult(-30);
        assertEquals("cancelled", state(call(purchase("1.999"))));
        // 1.999 yuan gives 199 cents, so the conversion drops fractions of a cent rather than
        // rounding to 200.
        assertEquals(199, BDGameSDK.lastOrder.getTotalPriceCent());
        assertEquals("none", call("velneria.purchase(record, 'not json')"));
    }

    @Test
    public void switchUserCallsBackAfterTheAccountChange() {
        start(BaiduActivity.class);
        BDGameSDK.setAccount("u1", "t1");
        call("velneria.channelLogin(record)");
        // switchUser only stores the callback: got stays "none" until tapChangeAccount, and the
        // callback then gets no arguments.
        assertEquals("none", call("velneria.switchUser(record)"));
        BDGameSDK.tapChangeAccount();
        shadowOf(getMainLooper()).idle();
        assertEquals("", run("return got"));
    }

    @Test
    @Config(application = com.velneria.technologies.general.TowerDefence01.CoronaApplication.class)
    public void adsShowOnlyAfterAdsInit() {
        start(CoronaActivity.class);
        run("velneria.ads('interstitial')");
        assertEquals(List.of(), Appodeal.shown);
        run("velneria.adsInit() velneria.ads('interstitial')");
        // The ads call before adsInit must record nothing in Appodeal.shown; after adsInit one
        // interstitial is recorded.
        assertEquals(List.of(Appodeal.INTERSTITIAL), Appodeal.shown);
    }

    @Test
    @Config(application = com.velneria.technologies.general.TowerDefence01.CoronaApplication.class)
    public void offerWallReachesTapjoy() {
        start(CoronaActivity.class);
        run("velneria.showTJOfferWall()");
        assertTrue(TapjoyConnect.getTapjoyConnectInstance().offerWallShown);
    }

    @Test
    @Config(application = com.velneria.technologies.general.ZombieCar03.CoronaApplication.class)
    public void redeemCodeNeedsStartedBatchAndAnOffer() {
        start(CoronaActivity.class);
        Batch.Unlock.putOffer("GIFT", new Offer("gems-100"));
        // The offer exists before startBatch, so this first redeem fails only because Batch is not
        // started.
        assertEquals("fail,NOT_STARTED", call("velneria.redeemCodeBatch(record, 'GIFT')"));
        run("velneria.startBatch('key')");
        assertEquals("success,gems-100", call("velneria.redeemCodeBatch(record, 'GIFT')"));
        assertEquals("fail,INVALID_CODE", call("velneria.redeemCodeBatch(record, 'OTHER')"));
        ((BaseCoronaApplication) game.getApplication()).onExiting();
        // After the game's onExiting, called directly above, Batch is stopped and the same code
        // fails as at first.
        assertEquals("fail,NOT_STARTED", call("velneria.redeemCodeBatch(record, 'GIFT')"));
    }

    @Test
    @Config(application = com.velneria.technologies.general.TowerDefence03Tank.CoronaApplication.class)
    public void niyaTrackingNamesTheAccount() {
        start(BaiduActivity.class);
        BDGameSDK.setPayResult(0);
        run("velneria.niyaInit('acc7') " + purchase("6.00"));
        List<ShadowLog.LogItem> tracking = ShadowLog.getLogsForTag("NiyaAppUtil");
        // Exactly two lines, the charge request and the charge success, each naming the account
        // set by niyaInit.
        assertEquals(2, tracking.size());
        for (ShadowLog.LogItem line : tracking) {
            assertTrue(line.msg, line.msg.contains("account acc7"));
        }
    }
}

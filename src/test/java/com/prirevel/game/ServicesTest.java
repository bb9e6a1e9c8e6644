/*
 * Calls GameMainActivity's static service methods as the game would. It checks what reaches the
 * SDK log and which answers are logged under MAIN. Answers that arrive later need GameHost.pass(0)
 * to run.
 */
package com.prirevel.game;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Jobs 8 to 14: what the game asks of the SDK by calling GameMainActivity's static methods. */
public class ServicesTest extends StartedGameTest {
    @Test
    public void payGoesUnpaidWithOrderIdAndPayCode() throws Exception {
        GameMainActivity.pay();
        GameHost.pass(0);
        // The first SDK line must be the pay call, carrying a 22-digit order id and the pay code
        // test1.
        assertTrue(ShadowLog.getLogsForTag(SDK).get(0).msg.matches("pay .*cpOrderId=\\d{22}, payCode=test1.*"));
        assertLogged(1, MAIN, "pay onFailure errMsg=unpaid");
    }

    @Test
    public void orderIdIsAlwaysTwentyTwoDigits() {
        // Repeated a thousand times, so that an id of any other length would be caught.
        for (int i = 0; i < 1000; i++) {
            String id = GameMainActivity.getOrderIdByTime();
            assertTrue(id, id.matches("\\d{22}"));
        }
    }

    @Test
    public void missingOrdersAnswerIsLogged() throws Exception {
        GameMainActivity.checkMissingOrders();
        GameHost.pass(0);
        assertLogged(1, MAIN, "checkMissingOrders onFailure errMsg=unpaid");
    }

    @Test
    public void loginLoadsVideosAndShowsBanner() throws Exception {
        // A successful login is expected to load both videos and make the banner visible.
        GameMainActivity.login();
        GameHost.pass(0);
        assertLogged(1, MAIN, "login onSuccess");
        assertLogged(1, MAIN, "加载激励视频广告---->");
        assertLogged(1, MAIN, "加载全屏视频广告---->");
        assertLogged(1, MAIN, "设置banner广告Visibility：true");
    }

    @Test
    public void specialAreaReportAndEventsReachSdk() {
        GameMainActivity.jumpSpecialArea();
        GameMainActivity.reportUserGameInfoData();
        GameMainActivity.onEvent("level_start");
        GameMainActivity.onEventObject("level_end");
        GameMainActivity.onEventValue("score", 42);
        assertLogged(1, SDK, "jumpSpecialArea");
        // Each role field of the report must appear once, as key=.
        for (String key : new String[] {"roleId", "roleName", "roleLevel", "areaId", "areaName", "chapter", "combatValue", "pointValue"}) {
            assertLogged(1, SDK, key + "=");
        }
        assertLogged(1, SDK, "onEvent [com.prirevel.game.GameMainActivity");
        assertLogged(1, SDK, "level_start");
        // onEventObject sends the map {ss=1}; onEventValue sends an empty map with the value 42.
        assertLogged(1, SDK, "level_end, {ss=1}]");
        assertLogged(1, SDK, "score, {}, 42]");
    }

    @Test
    public void subscriptionQueriesReachSdk() throws Exception {
        GameMainActivity.querySubscriptionStatus();
        GameMainActivity.querySubscriptionRecords();
        GameHost.pass(0);
        assertLogged(1, SDK, "querySubscriptionStatus");
        assertLogged(1, SDK, "querySubscriptionRecords");
    }
}

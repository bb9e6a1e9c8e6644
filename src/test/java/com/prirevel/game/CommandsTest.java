/*
 * Sends command strings through onJniCall, as the native side would. It checks that each command
 * is logged by Logger only after the main looper runs, and that the expected ad steps follow. It
 * also bounds the results of randomSuccessRate.
 */
package com.prirevel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Job 5: the game's commands, and the chance rule that SelectWeapon rests on. */
public class CommandsTest extends StartedGameTest {
    @Test
    public void commandsRunOnMainThreadAndShowTheirAds() throws Exception {
        // A LinkedHashMap keeps insertion order, so the commands run in this order, each on a
        // cleared log.
        Map<String, String[]> commands = new LinkedHashMap<>();
        commands.put("Settings", new String[] {"展示插屏---->"});
        commands.put("Main Menu", new String[] {"设置feed2广告Visibility：false", "展示插屏---->", "展示全屏视频广告..."});
        commands.put("MenuButton", new String[] {"展示插屏---->"});
        commands.put("CitySmash", new String[] {"展示feed广告2---->", "展示插屏2---->"});
        commands.put("Restart", new String[] {"展示feed广告---->", "展示banner2---->", "展示插屏2---->"});
        commands.put("CloseRestart", new String[] {"设置feed广告Visibility：false", "设置banner2广告Visibility：false"});
        commands.put("SelectWeapon", new String[] {"展示插屏2---->"});
        commands.put("SelectScene", new String[] {"展示激励视频广告..."});
        for (Map.Entry<String, String[]> command : commands.entrySet()) {
            ShadowLog.clear();
            main.onJniCall(command.getKey());
            // Nothing is logged until pass(0) runs the posted work, which shows that the command
            // is handled on the main thread.
            assertLogged(0, "Logger", command.getKey());
            GameHost.pass(0);
            assertLogged(1, "Logger", command.getKey());
            for (String line : command.getValue()) {
                assertLogged(1, MAIN, line);
            }
        }

        main.onJniCall("UFOControllableActivate");
        main.onJniCall("TripodActivate");
        // The activate commands start a thirty-second timer. Nothing is deactivated at 29 seconds;
        // at 30, both deactivate messages reach the native side.
        GameHost.pass(29);
        assertLogged(0, "unity2cpp", "Deactivate");
        GameHost.pass(1);
        assertLogged(1, "unity2cpp", "UFOControllableDeactivate");
        assertLogged(1, "unity2cpp", "TripodDeactivate");
    }

    @Test
    public void emptyAndUnknownCommandsDoNothingMore() throws Exception {
        int dialogs = ShadowDialog.getShownDialogs().size();
        main.onJniCall("");
        main.onJniCall("settings");
        GameHost.pass(30);
        assertLogged(1, "Logger", "settings");
        // An empty command and one in the wrong case do nothing more: there are only the two
        // Logger lines, one per call.
        assertEquals(2, ShadowLog.getLogsForTag("Logger").size());
        // logged with an empty text counts every line under the tag, so exactly two lines were
        // written under MAIN.
        assertEquals(2, logged(MAIN, ""));
        // No new dialog has opened.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void successRateHoldsOnlyInsideOneToHundred() {
        // Checked 200 times: 100 always succeeds, while 0, negative values and values above 100
        // never do.
        for (int i = 0; i < 200; i++) {
            assertTrue(GameMainActivity.randomSuccessRate(100));
            assertFalse(GameMainActivity.randomSuccessRate(0));
            assertFalse(GameMainActivity.randomSuccessRate(-1));
            assertFalse(GameMainActivity.randomSuccessRate(101));
        }
        int successes = 0;
        for (int i = 0; i < 2000; i++) {
            successes += GameMainActivity.randomSuccessRate(1) ? 1 : 0;
        }
        // With rate 1, about 20 of 2000 draws are expected to succeed; the bounds accept 1 to 59.
        assertTrue("1% of 2000: " + successes, successes > 0 && successes < 60);
    }
}

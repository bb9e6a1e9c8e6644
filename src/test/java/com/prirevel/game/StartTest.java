/*
 * Covers the app from its start: the application's lifecycle, the splash with its image and splash
 * ad, the main activity's player, ads and timers, and remote settings that change SelectWeapon's
 * ads. Apart from the first two tests, each starts through GameTest.start. Timing is checked by
 * moving the main looper a second at a time with GameHost.pass.
 */
package com.prirevel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ec.union.ad.sdk.api.ECAd;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 to 4: app start, splash, main start, remote settings. */
public class StartTest extends GameTest {

    @Test
    public void appLifecycleReachesSdk() {
        // Robolectric creates the application named in the manifest, so it must be a GameApp.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApp);
        app.onConfigurationChanged(new Configuration(app.getResources().getConfiguration()));
        app.onLowMemory();
        app.onTerminate();
        for (String call : new String[] {"attachBaseContext", "onApplicationCreate", "onApplicationConfigurationChanged",
                "onApplicationLowMemory", "onApplicationTerminate"}) {
            // Each callback must be logged once, with the application as its first argument.
            assertLogged(1, SDK, call + " [" + app);
        }
    }

    @Test
    public void splashShowsLaunchImageThenAdThenMain() throws Exception {
        // Resets the static flag so the splash runs its first-time init, which logs C.
        setStatic(GameSplashActivity.class, "isNxInitDone", false);
        GameHost.current = Robolectric.buildActivity(GameSplashActivity.class).setup();
        GameSplashActivity splash = (GameSplashActivity) GameHost.current.get();
        assertLogged(1, "unity2cpp", "C");
        // The splash's content is a black RelativeLayout holding the launch image.
        RelativeLayout layout = (RelativeLayout) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Color.BLACK, ((ColorDrawable) layout.getBackground()).getColor());
        ImageView image = (ImageView) layout.getChildAt(0);
        assertEquals(R.drawable.bm_app_launch_image, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(96, image.getDrawable().getIntrinsicWidth());

        // The splash ad is not requested within the first two seconds, but it is showing by second
        // four.
        GameHost.pass(2);
        assertLogged(0, "ECSplashMgr", "showSplash");
        GameHost.pass(2);
        assertLogged(1, "GameSplashActivity", "splash onAdShow");
        assertFalse(GameHost.current.get() instanceof GameMainActivity);
        // Five seconds later the ad is dismissed, the splash finishes and pass creates the main
        // activity.
        GameHost.pass(5);
        assertLogged(1, "GameSplashActivity", "splash onAdDismissed");
        assertTrue(splash.isFinishing());
        assertTrue(GameHost.current.get() instanceof GameMainActivity);

        // A second splash in the same process skips the init, so C is still logged only once.
        Robolectric.buildActivity(GameSplashActivity.class).setup();
        assertLogged(1, "unity2cpp", "C");
    }

    @Test
    public void mainStartsPlayerAdsAndTimers() throws Exception {
        GameMainActivity main = start(null);
        assertTrue(main.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        assertLogged(1, "unity2cpp", "rbg");
        assertLogged(1, SDK, "onMainActivityCreate");
        int ads = 0;
        // Counts the ECAd fields that are not null: all ten ads must exist once the activity is
        // created.
        for (Field field : GameMainActivity.class.getDeclaredFields()) {
            field.setAccessible(true);
            ads += field.getType() == ECAd.class && field.get(main) != null ? 1 : 0;
        }
        assertEquals(10, ads);
        assertLogged(1, SDK, "login");
        assertTrue(((ECAd) get(main, "rewardVideoAd")).isReady());
        assertTrue(((ECAd) get(main, "fullVideoAd")).isReady());
        assertEquals(View.VISIBLE, GameHost.find("BANNER BANNER_AD_ID").getVisibility());
        // With no settings file, the remote-settings request fails.
        assertLogged(1, MAIN, "requestCustomData onFail");

        // After sixty seconds the repeating timer shows interstitial 3.
        GameHost.pass(60);
        assertNotNull(GameHost.find("INTERSTITIAL INTERSTITIAL3_AD_ID"));
    }

    @Test
    public void interstitial3TimerSkipsWhileOneShows() throws Exception {
        start(null);
        GameHost.pass(60);
        assertLogged(1, MAIN, "展示插屏3---->");
        // At the next tick the dialog is still open, so the timer logs that it is showing and
        // skips. After Close, the following tick shows it again.
        GameHost.pass(60);
        assertLogged(1, MAIN, "插屏3展示中");
        assertLogged(1, MAIN, "展示插屏3---->");
        GameHost.tap("Close");
        GameHost.pass(60);
        assertLogged(2, MAIN, "展示插屏3---->");
    }

    @Test
    public void remoteSettingsSetPercentageAndInterval() throws Exception {
        // AD_1 set to 0 and AD_2 set to 10 are expected to make SelectWeapon skip interstitial 2
        // and show interstitial 3 after ten seconds instead.
        GameMainActivity main = start("{\"customEvents\":[{\"eventSwitch\":true,\"eventId\":\"AD_1\",\"eventValue\":\"0\"},"
                + "{\"eventSwitch\":true,\"eventId\":\"AD_2\",\"eventValue\":\"10\"}]}");
        main.onJniCall("SelectWeapon");
        GameHost.pass(8);
        assertLogged(0, MAIN, "展示插屏2---->");
        assertLogged(0, MAIN, "展示插屏3---->");
        GameHost.pass(2);
        assertLogged(1, MAIN, "展示插屏3---->");
    }

    @Test
    public void remoteSettingsIgnoreSwitchedOffUnknownAndUnparsableEntries() throws Exception {
        // Entries that are switched off, have no switch, carry an unknown id or hold a value that
        // is not a number are all ignored. SelectWeapon therefore shows interstitial 2, and
        // interstitial 3 does not show within ten seconds.
        GameMainActivity main = start("{\"customEvents\":[{\"eventSwitch\":false,\"eventId\":\"AD_1\",\"eventValue\":\"0\"},"
                + "{\"eventId\":\"AD_2\",\"eventValue\":\"10\"},{\"eventSwitch\":true,\"eventId\":\"AD_9\",\"eventValue\":\"10\"},"
                + "{\"eventSwitch\":true,\"eventId\":\"AD_1\",\"eventValue\":\"x\"},{\"eventSwitch\":true,\"eventId\":\"AD_2\",\"eventValue\":\"ten\"}]}");
        main.onJniCall("SelectWeapon");
        GameHost.pass(10);
        assertLogged(1, MAIN, "展示插屏2---->");
        assertLogged(0, MAIN, "展示插屏3---->");
    }
}

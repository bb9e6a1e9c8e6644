/*
 * Checks, on a started main activity, how key events, manifest meta-data lookups and lifecycle
 * callbacks are handled. It drives the activity directly or through GameHost, then counts log
 * lines under the SDK and player tags. StartedGameTest has already started the app and cleared the
 * log, so every count here begins at zero.
 */
package com.prirevel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Jobs 15 to 17: keys, meta-data and the activity's lifecycle. */
public class ActivityTest extends StartedGameTest {
    @Test
    public void backOpensQuitDialogAndOtherKeysGoToPlayer() throws Exception {
        // A key down other than back is expected to go to the player, which logs its key code;
        // volume up is code 24.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertLogged(1, "UnityPlayer", "keyCode=24");
        // GameHost.play sends both the down and the up event for back, and this must log one quit
        // call and open the dialog.
        GameHost.play("key BACK");
        assertLogged(1, SDK, "quit");
        assertNotNull(GameHost.find("Quit"));
        // Cancel closes the dialog; pass(0) runs the posted work, so afterwards the dialog is gone
        // and the activity is not finishing.
        GameHost.tap("Cancel");
        GameHost.pass(0);
        assertNull(GameHost.find("Quit"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void backKeyUpAloneDoesNotQuit() {
        // An up event with no down event before it must not quit.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertLogged(0, SDK, "quit");
        assertFalse(main.isFinishing());
    }

    @Test
    public void metaDataIsReadFromManifest() {
        // With no meta-data set yet, the default comes back.
        assertEquals("none", GameMainActivity.getMetaDataFromApplication(main, "channel", "none"));
        Bundle metaData = new Bundle();
        metaData.putString("channel", "store");
        metaData.putString("empty", "");
        metaData.putInt("version", 5);
        // Replaces the application's meta-data in Robolectric's package manager, so the lookups
        // below read this bundle.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).applicationInfo.metaData = metaData;
        assertEquals("store", GameMainActivity.getMetaDataFromApplication(main, "channel", "none"));
        assertEquals("none", GameMainActivity.getMetaDataFromApplication(main, "missing", "none"));
        // An empty string counts as absent and gives the default, while an int comes back as its
        // text, so 5 gives "5".
        assertEquals("none", GameMainActivity.getMetaDataFromApplication(main, "empty", "none"));
        assertEquals("5", GameMainActivity.getMetaDataFromApplication(main, "version", "none"));
        // A null context or an empty key gives the empty string, not the default.
        assertEquals("", GameMainActivity.getMetaDataFromApplication(null, "channel", "none"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(main, "", "none"));
    }

    @Test
    public void lifecycleReachesSdk() {
        GameHost.current.pause().stop().restart().start().resume();
        GameHost.current.newIntent(new Intent("again"));
        GameHost.current.saveInstanceState(new Bundle());
        Configuration landscape = new Configuration(main.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        main.onConfigurationChanged(landscape);
        main.onActivityResult(1, 2, null);
        main.onRequestPermissionsResult(3, new String[] {"android.permission.CAMERA"}, new int[] {0});
        GameHost.current.pause().stop().destroy();
        // Each call is matched by prefix on the SDK tag; for the two calls with arguments, the
        // prefix also checks that the activity is passed first.
        for (String call : new String[] {"onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy", "onNewIntent",
                "onConfigurationChanged", "onActivityResult [com.prirevel.game.GameMainActivity",
                "onRequestPermissionsResult [com.prirevel.game.GameMainActivity"}) {
            assertNotNull(call, ShadowLog.getLogsForTag(SDK).stream().filter(item -> item.msg.startsWith(call)).findFirst().orElse(null));
        }
    }
}

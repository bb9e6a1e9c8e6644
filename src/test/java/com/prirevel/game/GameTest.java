/*
 * Base for the app's tests. Before each test it resets the activity statics that would otherwise
 * carry over between tests in one JVM. It also offers starting the app with optional remote
 * settings, counting log lines under a tag, and reading or setting fields by reflection.
 */
package com.prirevel.game;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Each test runs as a new process of the app would: the app's statics start over. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    static final String SDK = "ECUnionSDK";
    static final String MAIN = "GameMainActivity";

    @Before
    public void newProcess() throws Exception {
        // Zeroes the last video show times, so the first video call in a test is not dropped by
        // the three-second window, and clears the handler left by an earlier test.
        setStatic(GameMainActivity.class, "mFullVideoTime", 0L);
        setStatic(GameMainActivity.class, "mRewardVideoTime", 0L);
        setStatic(GameActivity.class, "mHandler", null);
    }

    /** Starts the app as GameHost does, with these remote settings when they are given. */
    static GameMainActivity start(String customData) throws Exception {
        if (customData == null) {
            return GameHost.start();
        }
        // The settings go into a temp file, and its path is put in the system property
        // ecunion.customData for the start to read.
        Path file = Files.createTempFile("customData", ".json");
        Files.write(file, customData.getBytes(StandardCharsets.UTF_8));
        System.setProperty("ecunion.customData", file.toString());
        try {
            return GameHost.start();
        } finally {
            // The property is cleared in finally, so later starts run without settings even if
            // this start throws.
            System.clearProperty("ecunion.customData");
        }
    }

    /** How many lines under the tag contain the text. */
    static long logged(String tag, String text) {
        // Matches by substring, so an empty text counts every line under the tag.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }

    static void assertLogged(long times, String tag, String text) {
        assertEquals(tag + ": " + text, times, logged(tag, text));
    }

    static Object get(Object owner, String name) throws Exception {
        // getDeclaredField looks only in the owner's own class, not in its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}

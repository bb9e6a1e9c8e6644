package com.prirevel.game;

import org.junit.Before;
import org.robolectric.shadows.ShadowLog;

/** Each test begins on the main activity, after the start, with the log cleared. */
public abstract class StartedGameTest extends GameTest {
    GameMainActivity main;

    @Before
    public void startGame() throws Exception {
        main = start(null);
        ShadowLog.clear();
    }
}

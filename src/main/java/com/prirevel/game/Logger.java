package com.prirevel.game;

import android.util.Log;

/**
 * Writes the game's command strings to Android's log.
 */
public class Logger
{
    private static final String TAG = "Logger";

    public static void log(String msg)
    {
        Log.i(TAG, String.valueOf(msg));
    }
}

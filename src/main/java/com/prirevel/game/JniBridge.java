package com.prirevel.game;

/**
 * The game's native side hands its command strings to the activity through this interface.
 */
public interface JniBridge
{
    void onJniCall(String callJava);
}

// Stand-in for the game engine's player view, which ships only with the engine: it plays no game,
// it only logs the input events that the activity hands to it.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public boolean injectEvent(InputEvent event) {
        Log.i("UnityPlayer", "injectEvent " + event);
        return false;
    }
}

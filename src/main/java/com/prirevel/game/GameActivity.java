/*
 * Hosts the Unity player, hands this activity to native code at creation, and sends key events and
 * string calls from Unity to the main thread, where callJava passes them to Logger.
 */
package com.prirevel.game;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayerActivity;

public class GameActivity extends UnityPlayerActivity implements JniBridge
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // This must run before any content view exists, so it comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        super.onCreate(savedInstanceState);

        rbg(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Every key goes to the Unity player, and its result replaces the default key handling.
        return mUnityPlayer.injectEvent(event);
    }

    //重写这个方法以接收Unity调用的函数
    @Override
    public void onJniCall(String callJava)
    {
        if(Looper.myLooper() != null)
        {
            mHandler = new Handler(Looper.myLooper());
        }
        Log.i("GameMainActivity", "onJniCall Looper.myLooper=" + Looper.myLooper());
        // onJniCall may be called on any thread, so the message carries the string to the
        // main-looper handler below.
        Message msg = new Message();
        msg.what = HANDLER_MSG_CALLJAVA;
        msg.obj = callJava;
        handler.sendMessage(msg);
    }

    public static Handler mHandler;

    final static int HANDLER_MSG_CALLJAVA = 1000;

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only this code is acted on; other messages fall through to the default handling.
            if (msg.what == HANDLER_MSG_CALLJAVA) {
                callJava((String) msg.obj);
            }
            super.handleMessage(msg);
        }
    };

    public void callJava(String callJava)
    {
        Logger.log(callJava);
    }

    public native void TripodDeactivate();

    public native void UFOControllableDeactivate();

    //调用C函数
    public native void rbg(Object activity);
}

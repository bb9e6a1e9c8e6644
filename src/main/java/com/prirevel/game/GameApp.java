/*
 * Forwards each application lifecycle callback to ECUnionSDK after the framework's own handling,
 * and exposes nxInit so native code receives the application object.
 */
package com.prirevel.game;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.ec.union.ecu.pub.ECUnionSDK;

public class GameApp extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs after super so the base context is attached before the SDK is handed this
        // application.
        ECUnionSDK.attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ECUnionSDK.onApplicationCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ECUnionSDK.onApplicationConfigurationChanged(this, newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ECUnionSDK.onApplicationLowMemory(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ECUnionSDK.onApplicationTerminate(this);
    }

    public void nxInit() {
        // The splash screen calls this once per process, after its static block has loaded the
        // native library.
        C(this);
    }

    private native void C(Application app);

    private native void D(Context app);
}

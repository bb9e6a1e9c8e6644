// Stand-in for the ad, pay, sign-in and analytics SDK com.ec.union, which no registry serves.
// The splash ad shows at once and ends 5 s later; then the entry class set by name starts and the
// splash activity finishes.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECSplashMgr {
    private static final ECSplashMgr INSTANCE = new ECSplashMgr();
    Activity splashActivity;
    private IECAdListener listener;
    private String entryClsNm;

    public static ECSplashMgr getInstance() {
        return INSTANCE;
    }

    public void createSplash(IECAdListener listener) {
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String entryClsNm) {
        this.entryClsNm = entryClsNm;
    }

    public void showSplash(String id) {
        Log.i("ECSplashMgr", "showSplash " + id);
        final Activity splash = splashActivity;
        final IECAdListener shown = listener;
        shown.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            shown.onAdDismissed();
            splash.startActivity(new Intent().setClassName(splash, entryClsNm));
            splash.finish();
        }, 5000);
    }
}

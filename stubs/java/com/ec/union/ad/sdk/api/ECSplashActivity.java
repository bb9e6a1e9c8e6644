// Stand-in for the ad, pay, sign-in and analytics SDK com.ec.union, which no registry serves.
// The splash activity registers itself with ECSplashMgr, which ends it after the splash ad.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.os.Bundle;

public class ECSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ECSplashMgr.getInstance().splashActivity = this;
    }
}

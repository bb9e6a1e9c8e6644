// Stand-in for the ad, pay, sign-in and analytics SDK com.ec.union, which no registry serves.
package com.ec.union.ad.sdk;

import android.util.Log;

public class Ut {
    public static void logD(String msg) {
        Log.d("Ut", msg);
    }
}

// Stand-in for the ad, pay, sign-in and analytics SDK com.ec.union, which no registry serves.
// Every call logs its name and arguments (tag ECUnionSDK). Remote settings come from the file that
// the system property ecunion.customData names; sign-in gives a local guest; billing never pays;
// no subscription is listed; quit asks in a dialog.
package com.ec.union.ecu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ec.union.ad.sdk.platform.IECCustomListener;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuerySubsResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.PayInfo;
import com.ec.union.ecu.spg.model.UserInfo;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class ECUnionSDK {
    private static final String TAG = "ECUnionSDK";

    private static void log(String name, Object... args) {
        Log.i(TAG, name + " " + Arrays.deepToString(args));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void attachBaseContext(Context context) {
        log("attachBaseContext", context);
    }

    public static void onApplicationCreate(Application application) {
        log("onApplicationCreate", application);
    }

    public static void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
        log("onApplicationConfigurationChanged", application, newConfig);
    }

    public static void onApplicationLowMemory(Application application) {
        log("onApplicationLowMemory", application);
    }

    public static void onApplicationTerminate(Application application) {
        log("onApplicationTerminate", application);
    }

    public static void onMainActivityCreate(Activity activity) {
        log("onMainActivityCreate", activity);
    }

    public static void requestCustomData(Activity activity, IECCustomListener listener) {
        log("requestCustomData", activity);
        final String path = System.getProperty("ecunion.customData");
        post(() -> {
            if (path == null) {
                listener.onFail("no remote settings: the property ecunion.customData is not set");
                return;
            }
            try {
                listener.onSuccess(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            } catch (Exception e) {
                listener.onFail("cannot read " + path + ": " + e);
            }
        });
    }

    public static void login(Activity activity, IECELoginResultListener listener) {
        log("login", activity);
        final UserInfo guest = new UserInfo("guest@" + activity.getPackageName(), "Guest");
        post(() -> listener.onSuccess(guest));
    }

    public static void pay(Activity activity, PayInfo payInfo, IECEPayResultListener listener) {
        log("pay", activity, payInfo);
        post(() -> listener.onFailure("unpaid: no billing service, " + payInfo + " was not charged"));
    }

    public static void checkMissingOrders(Activity activity, IMissingRewardResultListener listener) {
        log("checkMissingOrders", activity);
        post(() -> listener.onFailure("unpaid: no billing service, no order to restore"));
    }

    public static void querySubscriptionStatus(Activity activity, IECQuerySubsResultListener listener) {
        log("querySubscriptionStatus", activity);
        post(() -> listener.onSuccess(new ArrayList<>()));
    }

    public static void querySubscriptionRecords(Activity activity, IECQuerySubsResultListener listener) {
        log("querySubscriptionRecords", activity);
        post(() -> listener.onSuccess(new ArrayList<>()));
    }

    public static void quit(Activity activity, IECQuitResultListener listener) {
        log("quit", activity);
        new AlertDialog.Builder(activity).setMessage("Quit the game?").setCancelable(false)
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuit())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .show();
    }

    public static void jumpSpecialArea(Activity activity) {
        log("jumpSpecialArea", activity);
    }

    public static void reportUserGameInfoData(Activity activity, Map<String, String> infoMap) {
        log("reportUserGameInfoData", activity, infoMap);
    }

    public static void onEvent(Context context, String eventId) {
        log("onEvent", context, eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, String> map) {
        log("onEventObject", context, eventId, map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        log("onEventValue", context, eventId, map, value);
    }

    public static void onStart(Activity activity) {
        log("onStart", activity);
    }

    public static void onRestart(Activity activity) {
        log("onRestart", activity);
    }

    public static void onResume(Activity activity) {
        log("onResume", activity);
    }

    public static void onPause(Activity activity) {
        log("onPause", activity);
    }

    public static void onStop(Activity activity) {
        log("onStop", activity);
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent", activity, intent);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log("onConfigurationChanged", activity, newConfig);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", activity, requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult", activity, requestCode, permissions, grantResults);
    }
}

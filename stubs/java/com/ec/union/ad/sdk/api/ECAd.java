// Stand-in for the ad, pay, sign-in and analytics SDK com.ec.union, which no registry serves.
// An ad is ready once loaded; banner, feed and infeed show as a plain text view in the activity,
// interstitials and videos as a dialog with a close button.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECAd {
    private final Activity activity;
    private final IECAdListener listener;
    private final ECAdType type;
    private boolean ready;
    private boolean visible = true;
    private TextView view;

    public ECAd(Activity activity, IECAdListener listener, ECAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void loadAd(String id) {
        ready = true;
        post(listener::onAdReady);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String id) {
        if (TextUtils.isEmpty(id)) {
            post(() -> listener.onAdFailed(new ECAdError(type + ": the ad id is empty")));
            return;
        }
        ready = false;
        String name = type + " " + id;
        if (type == ECAdType.BANNER || type == ECAdType.FEED || type == ECAdType.INFEED) {
            if (view == null) {
                view = new TextView(activity);
                view.setBackgroundColor(Color.WHITE);
                view.setTextColor(Color.BLACK);
                view.setOnClickListener(v -> listener.onAdClick());
                int gravity = type == ECAdType.BANNER ? Gravity.BOTTOM : type == ECAdType.FEED ? Gravity.CENTER : Gravity.TOP;
                activity.addContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL));
            }
            view.setText(name);
            setVisibility(visible);
        } else {
            new AlertDialog.Builder(activity).setMessage(name).setCancelable(false)
                    .setPositiveButton("Close", (dialog, which) -> {
                        if (type == ECAdType.REWARDVIDEO) {
                            listener.onAdReward();
                        }
                        listener.onAdDismissed();
                    }).show();
        }
        post(listener::onAdShow);
    }

    public void setVisibility(boolean isShow) {
        visible = isShow;
        if (view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}

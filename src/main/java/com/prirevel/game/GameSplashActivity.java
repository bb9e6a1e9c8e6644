/*
 * Shows the launch image on a black background, runs native setup once per process, and registers
 * a splash ad whose events are only logged. After three seconds it asks the ad manager to show the
 * splash.
 */
package com.prirevel.game;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ec.union.ad.sdk.api.ECSplashActivity;
import com.ec.union.ad.sdk.api.ECSplashMgr;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class GameSplashActivity extends ECSplashActivity {
    private static final String TAG = "GameSplashActivity";

    static {
        // This runs when the class is first used, so the library is loaded before onCreate reaches
        // the native call inside nxInit.
        System.loadLibrary("unity2cpp");
    }

    /**
     * The flag is static, so it survives activity recreation, and nxInit runs again only in a new
     * process.
     */
    private static boolean isNxInitDone = false;

    /** This holds the launch image's wait, which onDestroy removes if the splash closes first. */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isNxInitDone) {
            isNxInitDone = true;
            // The manifest must name GameApp as the application class, or this cast throws
            // ClassCastException.
            GameApp app = (GameApp) getApplicationContext();
            app.nxInit();
        }

        RelativeLayout layout = new RelativeLayout(this);
        layout.setBackgroundColor(Color.BLACK);
        setContentView(layout);

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.bm_app_launch_image);
        layout.addView(imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        ECSplashMgr.getInstance().createSplash(new IECAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "splash onAdShow");
            }

            @Override
            public void onAdFailed(ECAdError ecAdError) {
                Log.i(TAG, "splash onAdFailed: " + ecAdError.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "splash onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed");
            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "splash onAdReward");
            }
        });
        ECSplashMgr.getInstance().setSplashEntryClsNm(GameMainActivity.class.getName());
        // The 3000 ms delay keeps the launch image on screen for three seconds before the ad is
        // requested, and the runnable runs on the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSplash();
            }
        }, 3000L);
    }

    @Override
    protected void onDestroy() {
        // A null token clears every pending callback, so showSplash never runs after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showSplash() {
        ECSplashMgr.getInstance().showSplash("YOUR_SPLASH_AD_ID");
    }
}

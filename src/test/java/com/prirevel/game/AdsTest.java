/*
 * Drives GameMainActivity's ad calls against the ECAd stub and checks the results. The stub shows
 * banners and feeds as text views, and interstitials and videos as dialogs with a Close button.
 * The checks cover show counts in the log, views found by their text, and ready flags read by
 * reflection. Time moves only through GameHost.pass, so timed re-shows and retries are checked
 * second by second.
 */
package com.prirevel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 and 7: banner, feed and infeed; interstitials and videos; and the counters they rest on. */
public class AdsTest extends StartedGameTest {
    @Test
    public void feedShowsOnFirstAndSixthCallAndHidesAtOnce() throws Exception {
        // Five calls log one show. The expected rule is that the first call shows and then every
        // fifth call after it, so the sixth call gives the second show.
        for (int i = 0; i < 5; i++) {
            GameMainActivity.showFeedAdForVisibility(true);
        }
        assertLogged(1, MAIN, "展示feed广告---->");
        GameMainActivity.showFeedAdForVisibility(true);
        assertLogged(2, MAIN, "展示feed广告---->");
        assertEquals(View.VISIBLE, GameHost.find("FEED FEED_AD_ID").getVisibility());
        // Hiding works at once: GameHost.find skips views that are not visible, so the feed is no
        // longer found.
        GameMainActivity.showFeedAdForVisibility(false);
        assertNull(GameHost.find("FEED FEED_AD_ID"));
        // Showing again right after hiding logs no new show (the count stays at 2) but makes the
        // existing view visible again.
        GameMainActivity.showFeedAdForVisibility(true);
        assertLogged(2, MAIN, "展示feed广告---->");
        assertNotNull(GameHost.find("FEED FEED_AD_ID"));
    }

    @Test
    public void readyAdTakesStoredVisibility() throws Exception {
        GameMainActivity.showFeedAdForVisibility(true);
        GameMainActivity.showFeedAdForVisibility(false);
        // Reads the private field to reach the feed ad, then replays a load while the activity's
        // stored visibility is false.
        ECAd feed = (ECAd) get(main, "feedAd");
        feed.setVisibility(true);
        feed.loadAd("FEED_AD_ID");
        GameHost.pass(0);
        // The stub was set visible before loadAd posted onAdReady. The feed is still hidden after
        // pass(0), so the activity is expected to apply its stored visibility when the ad is
        // ready.
        assertNull(GameHost.find("FEED FEED_AD_ID"));
    }

    @Test
    public void bannerClickAsksForBannerTenSecondsLater() throws Exception {
        // Clicking the banner's text view fires the listener's onAdClick.
        GameHost.tap("BANNER BANNER_AD_ID");
        // No banner show is logged after nine seconds; one more second reaches the ten-second
        // delay.
        GameHost.pass(9);
        assertLogged(0, MAIN, "展示banner---->");
        GameHost.pass(1);
        assertLogged(1, MAIN, "展示banner---->");
    }

    @Test
    public void interstitialDismissalCountsAsBannerShowCall() throws Exception {
        // The start made two banner show calls, so the fifth dismissal from here is the sixth call.
        for (int i = 0; i < 3; i++) {
            GameMainActivity.showInterstitialAd();
            GameHost.tap("Close");
            GameHost.pass(0);
        }
        assertLogged(3, MAIN, "interstitial onAdDismissed");
        assertLogged(0, MAIN, "展示banner---->");
        GameMainActivity.showInterstitialAd2();
        GameHost.tap("Close");
        GameHost.pass(0);
        // One more dismissal, this time from the second interstitial, logs the banner show.
        assertLogged(1, MAIN, "展示banner---->");
    }

    @Test
    public void feed2RetriesAFailedShowThreeTimes() throws Exception {
        // Takes the listener that the activity gave to feedAd2, so failures can be fed to it
        // directly.
        IECAdListener listener = (IECAdListener) get(get(main, "feedAd2"), "listener");
        for (int i = 0; i < 4; i++) {
            listener.onAdFailed(new ECAdError("no fill"));
        }
        // Four failures give only three re-shows, so retries stop after three.
        assertLogged(3, MAIN, "展示feed广告2---->");
        GameHost.pass(0);
        // Once pass(0) has run the posted work, a new failure is retried again and the count
        // reaches 4.
        listener.onAdFailed(new ECAdError("no fill"));
        assertLogged(4, MAIN, "展示feed广告2---->");
    }

    @Test
    public void interstitialsAndVideosShowRewardAndReload() throws Exception {
        GameMainActivity.showInterstitialAd();
        GameMainActivity.showInterstitialAd2();
        GameMainActivity.showInterstitialAd3();
        assertNotNull(GameHost.find("INTERSTITIAL INTERSTITIAL_AD_ID"));
        assertNotNull(GameHost.find("INTERSTITIAL INTERSTITIAL2_AD_ID"));
        assertNotNull(GameHost.find("INTERSTITIAL INTERSTITIAL3_AD_ID"));
        // find searches the newest showing dialog first, so these three Close taps close the
        // dialogs from last to first.
        for (int i = 0; i < 3; i++) {
            GameHost.tap("Close");
            GameHost.pass(0);
        }

        ECAd reward = (ECAd) get(main, "rewardVideoAd");
        GameMainActivity.showRewardVideoAd();
        // Showing clears the stub's ready flag.
        assertFalse(reward.isReady());
        GameHost.tap("Close");
        GameHost.pass(0);
        // Close on a reward-video dialog fires onAdReward and then onAdDismissed. The dismissal is
        // expected to reload the video, so it is ready again.
        assertLogged(1, MAIN, "rewardVideo onAdReward");
        assertTrue(reward.isReady());

        ECAd full = (ECAd) get(main, "fullVideoAd");
        GameMainActivity.showFullVideoAd();
        assertNotNull(GameHost.find("FULLVIDEO FULL_VIDEO_AD_ID"));
        GameHost.tap("Close");
        GameHost.pass(0);
        assertTrue(full.isReady());
        // Closing the full video is expected to show interstitial 3; this is its second show,
        // after the one at the top of the test.
        assertLogged(2, MAIN, "展示插屏3---->");
        assertNotNull(GameHost.find("INTERSTITIAL INTERSTITIAL3_AD_ID"));
    }

    @Test
    public void videoCallWithinThreeSecondsIsDroppedAndUnreadyVideoLoads() throws Exception {
        GameMainActivity.showRewardVideoAd();
        // A second call within three seconds of the first is dropped, so only one show is logged.
        GameMainActivity.showRewardVideoAd();
        assertLogged(1, MAIN, "展示激励视频广告...");
        assertLogged(0, MAIN, "reward video ad is not ready");
        // Moves the stored time back 3001 ms, just past the three-second window, so the next call
        // is handled.
        setStatic(GameMainActivity.class, "mRewardVideoTime", System.currentTimeMillis() - 3001);
        GameMainActivity.showRewardVideoAd();
        GameHost.pass(0);
        assertLogged(1, MAIN, "reward video ad is not ready");
        // The video is not ready because showing cleared the flag. The call therefore shows a
        // toast and loads the ad, making it ready, and logs no new show.
        assertEquals("暂无广告，请稍等", ShadowToast.getTextOfLatestToast());
        assertTrue(((ECAd) get(main, "rewardVideoAd")).isReady());
        assertLogged(1, MAIN, "展示激励视频广告...");
    }
}

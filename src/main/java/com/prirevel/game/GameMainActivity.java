package com.prirevel.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ad.sdk.platform.IECCustomListener;
import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuerySubsResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.EPSubscriptionInfo;
import com.ec.union.ecu.spg.model.PayInfo;
import com.ec.union.ecu.spg.model.PaymentResultInfo;
import com.ec.union.ecu.spg.model.UserInfo;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameMainActivity extends GameActivity {
	private static final String TAG = GameMainActivity.class.getSimpleName();
	/**
	 * This is set in onCreate. Every static helper below dereferences it without a null check, so
	 * calling one before onCreate throws NullPointerException. A newer instance of the activity
	 * replaces it.
	 */
	public static GameMainActivity mGameMainActivity;

	private RelativeLayout mRelativeLayout;

	private ECAd bannerAd, bannerAd2, interstitialAd, interstitialAd2, interstitialAd3, fullVideoAd, rewardVideoAd,
			feedAd, feedAd2, infeedAd;

	/**
	 * These flags record the wanted visibility even while the ad is still null or loading, so that
	 * onAdReady can apply it later.
	 */
	private boolean mBannerIsShow, mBannerIsShow2, mFeedIsShow, mFeedIsShow2, mInfeedIsShow;
	/**
	 * These counters only grow on show calls, and each decides whether a real show request goes
	 * out; see showFeedAdForVisibility.
	 */
	private long mBannerShowNum = 0;
	private long mBannerShowNum2 = 0;
	private long mFeedShowNum = 0;
	private long mFeedShowNum2 = 0;
	private long mInfeedShowNum = 0;

	/** This holds the 5-second load after onCreate; onDestroy removes it with the timer below. */
	private final Handler loadHandler = new Handler(Looper.getMainLooper());
	private Handler showInterstitialAd3Handler;
	/**
	 * This is true from onAdShow until onAdDismissed or onAdFailed. While it is true the timer
	 * skips its tick instead of stacking a second interstitial.
	 */
	private boolean isShowingInterstitialAd3;
	/**
	 * This is in seconds and is multiplied by 1000 when posted. The remote event AD_2 can override
	 * it.
	 */
	private long showInterstitialAd3Interval = 60;
	/**
	 * This is the percent chance, 1..100, of showing interstitial 2 on SelectWeapon. The remote
	 * event AD_1 can override it.
	 */
	private int selectWeaponDisplayProbability = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is assigned before initAd and before any SDK callback, because both reach the
		// activity through this field.
		mGameMainActivity = this;
		ECUnionSDK.onMainActivityCreate(this);

		initAd();

		//5秒后加载登录和视频广告
		loadHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The same loads and banner call run again in login's onSuccess, so a successful
				// login requests them twice. A failed login still leaves the ads loaded from here.
				login();
				loadRewardVideoAd();
				loadFullVideoAd();
				showBannerAdForVisibility(true);

				// This guard keeps a single repeating timer chain. The first tick comes 5 s plus
				// one interval after onCreate.
				if (showInterstitialAd3Handler == null) {
					showInterstitialAd3Handler = new Handler(Looper.getMainLooper());
					showInterstitialAd3Handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							Log.i(TAG, "定时展示插屏3 间隔秒=" + showInterstitialAd3Interval);
							if (isShowingInterstitialAd3) {
								Log.i(TAG, "插屏3展示中");
							} else {
								showInterstitialAd3();
							}
							// The runnable reposts itself on every tick and reads
							// showInterstitialAd3Interval each time. A remote AD_2 value that
							// arrives during the first wait therefore applies only from the next
							// tick. With 60 the period is 60 * 1000 = 60000 ms.
							showInterstitialAd3Handler.postDelayed(this, showInterstitialAd3Interval * 1000);
						}
					}, showInterstitialAd3Interval * 1000);
				}
			}
		}, 5000);

		// The expected shape is
		// {"customEvents":[{"eventSwitch":true,"eventId":"AD_1","eventValue":"80"}]}. Entries
		// whose eventSwitch is false or absent are ignored, and so are unknown eventIds. The reply
		// may come before or after the 5-second timer, and the fields are read whenever they are
		// used next.
		requestCustomData(this, new IECCustomListener() {
			@Override
			public void onSuccess(String customData) {
				if (!TextUtils.isEmpty(customData)) {
					try {
						JSONObject jsonObject = new JSONObject(customData);
						JSONArray customEvents = jsonObject.optJSONArray("customEvents");
						if (customEvents != null) {
							for (int i = 0; i < customEvents.length(); i++) {
								JSONObject customEvent = customEvents.getJSONObject(i);
								if (customEvent.optBoolean("eventSwitch")) {
									String eventId = customEvent.optString("eventId");
									if ("AD_1".equals(eventId)) {
										try {
											// A missing eventValue falls back to "100". A value
											// that does not parse keeps the previous probability.
											// Values outside 1..100 make randomSuccessRate always
											// return false.
											String eventValue = customEvent.optString("eventValue", "100");
											selectWeaponDisplayProbability = Integer.parseInt(eventValue);
										} catch (Exception e) {
											e.printStackTrace();
										}
									} else if ("AD_2".equals(eventId)) {
										try {
											String eventValue = customEvent.optString("eventValue", "60");
											// A missing eventValue falls back to "60". A value
											// that does not parse throws and is caught, which
											// leaves the previous interval in place. An interval
											// of 0 makes each tick repost with no delay.
											showInterstitialAd3Interval = Integer.parseInt(eventValue);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFail(String errMsg) {
				Log.i(TAG, "requestCustomData onFail " + errMsg);
			}
		});
	}

	/**
	 * These are exact, case-sensitive commands from the game. Null or empty data and unknown
	 * strings do nothing here beyond super.
	 */
	@Override
	public void callJava(String data) {
		super.callJava(data);
		if (!TextUtils.isEmpty(data)) {
			if (data.equals("Settings")) {
				showInterstitialAd();

			} else if (data.equals("Main Menu")) {
				// The main menu hides feed 2, which was shown on CitySmash.
				showFeedAdForVisibility2(false);
				showInterstitialAd();
				showFullVideoAd();

			} else if (data.equals("MenuButton")) {
				showInterstitialAd();

			} else if (data.equals("CitySmash")) {
				showFeedAdForVisibility2(true);
				showInterstitialAd2();

			} else if (data.equals("Restart")) {
				showFeedAdForVisibility(true);
				showBannerAdForVisibility2(true);
				showInterstitialAd2();

			} else if (data.equals("CloseRestart")) {
				// CloseRestart and SelectScene hide the same feed and banner 2 pair that Restart
				// shows.
				showFeedAdForVisibility(false);
				showBannerAdForVisibility2(false);

			} else if (data.equals("SelectWeapon")) {
				// With the default 100, interstitial 2 appears on every weapon selection. With 80
				// it appears on about 80% of them.
				if (randomSuccessRate(selectWeaponDisplayProbability)) {
					showInterstitialAd2();
				}

			} else if (data.equals("SelectScene")) {
				showFeedAdForVisibility(false);
				showBannerAdForVisibility2(false);
				showRewardVideoAd();

			} else if(data.equals("UFOControllableActivate")) {
				// new Handler() binds to the calling thread's Looper, so callJava must run on a
				// thread that has one. After 30 s the deactivation is handed to mHandler.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						onUFOControllableDeactivate();
					}
				}, 30*1000L);
			}
			else if(data.equals("TripodActivate")) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						onTripodDeactivate();
					}
				}, 30*1000L);
			}
		}
	}
	public void onUFOControllableDeactivate()
	{
		// If mHandler is null the deactivation is skipped.
		if (mHandler != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					UFOControllableDeactivate();
				}
			});
		}
	}

	public void onTripodDeactivate()
	{
		if (mHandler != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					TripodDeactivate();
				}
			});
		}
	}
	/**
	 * 概率计算
	 * @param SuccessRate  成功率。例如我传80，即表示是80%的成功率
	 * */
	static boolean randomSuccessRate(int SuccessRate) {
		// Rate is uniform over 1..100: Math.random() lies in [0,1), so times 100 plus 1 lies in
		// [1,101), and the cast truncates it. It returns true when Rate <= SuccessRate, so 80
		// passes for 80 of the 100 values. Anything outside 1..100 returns false, so 0, negatives
		// and even 150 never succeed.
		if(SuccessRate>0&&SuccessRate<=100)
		{
			int Rate = (int) (Math.random() * 100 + 1);
			Ut.logD("传入的成功概率是："+SuccessRate+", 算是的结果为："+Rate);
			if(SuccessRate>=Rate)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}

	}

	public static void requestCustomData(Activity activity, IECCustomListener customListener) {
		ECUnionSDK.requestCustomData(activity, customListener);
	}

	/**
	 * Each ad is created once. Calling this again keeps the existing instances. Only the banner,
	 * feed and infeed listeners reapply stored visibility when they become ready.
	 */
	public void initAd() {
		if (bannerAd == null) {
			bannerAd = new ECAd(this, new IECAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "banner onAdShow");
				}

				@Override
				public void onAdFailed(ECAdError error) {
					Log.i(TAG, "banner onAdFailed: " + error.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "banner onAdReady");
					// This applies whatever visibility was requested before the banner finished
					// loading.
					setBannerShow(mBannerIsShow);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "banner onAdClick");
					// After a click or dismissal the banner is requested again 10 s later. This
					// bypasses the every-fifth-call counter.
					new Handler(getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							showBanner();
						}
					}, 10000);
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "banner onAdDismissed");
					new Handler(getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							showBanner();
						}
					}, 10000);
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "banner onAdReward");
				}
			}, ECAdType.BANNER);
		}

		if (bannerAd2 == null) {
			bannerAd2 = new ECAd(this, new IECAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "bannerAd2 onAdShow");
				}

				@Override
				public void onAdFailed(ECAdError error) {
					Log.i(TAG, "bannerAd2 onAdFailed: " + error.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "bannerAd2 onAdReady");
					setBannerShow2(mBannerIsShow2);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "bannerAd2 onAdClick");
					new Handler(getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							showBanner2();
						}
					}, 10000);
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "bannerAd2 onAdDismissed");
					new Handler(getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							showBanner2();
						}
					}, 10000);
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "bannerAd2 onAdReward");
				}
			}, ECAdType.BANNER);
		}

		if (interstitialAd == null) {
			interstitialAd = new ECAd(this, new IECAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "interstitial onAdShow");
				}

				@Override
				public void onAdFailed(ECAdError error) {
					Log.i(TAG, "interstitial onAdFailed: " + error.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "interstitial onAdReady");
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "interstitial onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "interstitial onAdDismissed");
					// Each interstitial dismissal counts as a banner show call, so the banner is
					// re-requested only on every fifth one.
					showBannerAdForVisibility(true);
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "interstitial onAdReward");
				}
			}, ECAdType.INTERSTITIAL);
		}

		if (interstitialAd2 == null) {
			interstitialAd2 = new ECAd(this, new IECAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "interstitial2 onAdShow");
				}

				@Override
				public void onAdFailed(ECAdError error) {
					Log.i(TAG, "interstitial2 onAdFailed: " + error.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "interstitial2 onAdReady");
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "interstitial2 onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "interstitial2 onAdDismissed");
					showBannerAdForVisibility(true);
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "interstitial2 onAdReward");
				}
			}, ECAdType.INTERSTITIAL);
		}

		if (interstitialAd3 == null) {
			interstitialAd3 = new ECAd(this, new IECAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "interstitialAd3 onAdShow");
					isShowingInterstitialAd3 = true;
				}

				@Override
				public void onAdFailed(ECAdError error) {
					Log.i(TAG, "interstitialAd3 onAdFailed: " + error.toString());
					isShowingInterstitialAd3 = false;
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "interstitialAd3 onAdReady");
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "interstitialAd3 onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "interstitialAd3 onAdDismissed");
					isShowingInterstitialAd3 = false;
					showBannerAdForVisibility(true);
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "interstitialAd3 onAdReward");
				}
			}, ECAdType.INTERSTITIAL);
		}

		if (rewardVideoAd == null) {
			rewardVideoAd = new ECAd(this, new IECAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "rewardVideo onAdShow");
				}

				@Override
				public void onAdFailed(ECAdError error) {
					Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "rewardVideo onAdReady");
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "rewardVideo onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "rewardVideo onAdDismissed");
					// The ad is reloaded after each dismissal so the next showRewardVideoAd can
					// find it ready.
					if (rewardVideoAd != null)
						rewardVideoAd.loadAd("REWARD_VIDEO_AD_ID");
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "rewardVideo onAdReward");
					// The reward is granted only here. Closing the video early reaches only
					// onAdDismissed, so nothing is granted.
					rewarded();
				}

			}, ECAdType.REWARDVIDEO);
		}

		if (fullVideoAd == null) {
			fullVideoAd = new ECAd(this, new IECAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "fullVideo onAdShow");
				}

				@Override
				public void onAdFailed(ECAdError error) {
					Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "fullVideo onAdReady");
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "fullVideo onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "fullVideo onAdDismissed");
					// Dismissing the full video goes straight to interstitial 3. This ignores
					// isShowingInterstitialAd3 and is separate from the timer.
					showInterstitialAd3();
					if (fullVideoAd != null) fullVideoAd.loadAd("FULL_VIDEO_AD_ID");
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "rewardVideo onAdReward");
				}

			}, ECAdType.FULLVIDEO);
		}

		if (feedAd == null) {
			feedAd = new ECAd(this, new IECAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "feed onAdShow");
				}

				@Override
				public void onAdFailed(ECAdError error) {
					Log.i(TAG, "feed onAdFailed: " + error.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "feed onAdReady");
					setFeedShow(mFeedIsShow);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "feed onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "feed onAdDismissed");
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "feed onAdReward");
				}
			}, ECAdType.FEED);
		}

		if (feedAd2 == null) {
			feedAd2 = new ECAd(this, new IECAdListener() {
				// retryLoad belongs to this one listener. After failures it allows up to 3 extra
				// show attempts, and a successful show resets it to 0. Once the count reaches 3,
				// further failures do nothing until a show succeeds.
				private int retryLoad;

				@Override
				public void onAdShow() {
					Log.i(TAG, "feed2 onAdShow");
					retryLoad = 0;
				}

				@Override
				public void onAdFailed(ECAdError error) {
					Log.i(TAG, "feed2 onAdFailed: " + error.toString());
					if (retryLoad < 3) {
						retryLoad++;
						showFeedAd2();
					}
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "feed2 onAdReady");
					setFeedShow2(mFeedIsShow2);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "feed2 onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "feed2 onAdDismissed");
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "feed2 onAdReward");
				}
			}, ECAdType.FEED);
		}

		if (infeedAd == null) {
			infeedAd = new ECAd(this, new IECAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "infeed onAdShow");
				}

				@Override
				public void onAdFailed(ECAdError error) {
					Log.i(TAG, "infeed onAdFailed: " + error.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "infeed onAdReady");
					setInfeedShow(mInfeedIsShow);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "infeed onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "infeed onAdDismissed");
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "infeed onAdReward");
				}
			}, ECAdType.INFEED);
		}
	}

	public static void showFeedAdForVisibility(boolean isShow) {
		setFeedShow(isShow);
		if (isShow) {
			// The show request goes out only when the counter is 0, 5, 10 and so on, i.e. on the
			// 1st, 6th and 11th call. The other calls only set visibility. Calls that hide the ad
			// do not advance the counter.
			if (mGameMainActivity.mFeedShowNum % 5 == 0) {
				showFeedAd();
			}
			mGameMainActivity.mFeedShowNum++;
		}
	}

	public static void showFeedAdForVisibility2(boolean isShow) {
		setFeedShow2(isShow);
		if (isShow) {
			if (mGameMainActivity.mFeedShowNum2 % 5 == 0) {
				showFeedAd2();
			}
			mGameMainActivity.mFeedShowNum2++;
		}
	}

	public static void showFeedAd() {
		Log.i(TAG, "展示feed广告---->");
		if (mGameMainActivity.feedAd != null) {
			mGameMainActivity.feedAd.showAd("FEED_AD_ID");
		}
	}

	public static void showFeedAd2() {
		Log.i(TAG, "展示feed广告2---->");
		if (mGameMainActivity.feedAd2 != null) {
			mGameMainActivity.feedAd2.showAd("FEED2_AD_ID");
		}
	}

	/**
	 * The flag is stored even when feedAd is null, so onAdReady applies it later.
	 */
	public static void setFeedShow(boolean isShow) {
		mGameMainActivity.mFeedIsShow = isShow;
		if (mGameMainActivity.feedAd != null) {
			Log.i(TAG, "设置feed广告Visibility：" + isShow);
			mGameMainActivity.feedAd.setVisibility(isShow);
		}
	}

	public static void setFeedShow2(boolean isShow) {
		mGameMainActivity.mFeedIsShow2 = isShow;
		if (mGameMainActivity.feedAd2 != null) {
			Log.i(TAG, "设置feed2广告Visibility：" + isShow);
			mGameMainActivity.feedAd2.setVisibility(isShow);
		}
	}

	public static void loadFullVideoAd() {
		if (mGameMainActivity.fullVideoAd != null) {
			Log.i(TAG, "加载全屏视频广告---->");
			mGameMainActivity.fullVideoAd.loadAd("FULL_VIDEO_AD_ID");
		}
	}

	// Ignore calls within 3 seconds of the previous one
	private static long mFullVideoTime = 0;
	public static void showFullVideoAd()
	{
		long currTime = System.currentTimeMillis();
		// The timestamp is updated even when the ad is not ready and only a load is issued, so any
		// call within 3000 ms of it is dropped. For example, calls at 0, 2500 and 3100 ms: only
		// the first and third go on.
		if((0 == mFullVideoTime)||(currTime - mFullVideoTime > 3000))
		{
			mFullVideoTime=currTime;
			if (mGameMainActivity.fullVideoAd != null) {
				if (mGameMainActivity.fullVideoAd.isReady()) {
					Log.i(TAG, "展示全屏视频广告...");
					mGameMainActivity.fullVideoAd.showAd("FULL_VIDEO_AD_ID");
				} else {
					Log.i(TAG, "full video ad is not ready");
					// When the ad is not ready, this call only starts a load and shows nothing. A
					// later call, at least 3 s on, can show it.
					mGameMainActivity.fullVideoAd.loadAd("FULL_VIDEO_AD_ID");
				}
			}
		}
	}

	public static void loadRewardVideoAd() {
		if (mGameMainActivity.rewardVideoAd != null) {
			Log.i(TAG, "加载激励视频广告---->");
			mGameMainActivity.rewardVideoAd.loadAd("REWARD_VIDEO_AD_ID");
		}
	}
	// Ignore calls within 3 seconds of the previous one
	private static long mRewardVideoTime = 0;
	public static void showRewardVideoAd() {
		long currTime = System.currentTimeMillis();
		// This uses the same 3-second rule as showFullVideoAd but with its own timestamp, so the
		// two videos do not block each other.
		if((0 == mRewardVideoTime)||(currTime - mRewardVideoTime > 3000))
		{
			mRewardVideoTime = currTime;
			if (mGameMainActivity.rewardVideoAd != null) {
				if (mGameMainActivity.rewardVideoAd.isReady()) {
					Log.i(TAG, "展示激励视频广告...");
					mGameMainActivity.rewardVideoAd.showAd("REWARD_VIDEO_AD_ID");
				} else {
					Log.i(TAG, "reward video ad is not ready");
					mGameMainActivity.rewardVideoAd.loadAd("REWARD_VIDEO_AD_ID");

					// The Toast is posted to the UI thread because the static caller may run on
					// another thread.
					mGameMainActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(mGameMainActivity, "暂无广告，请稍等", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}
	}

	public static void showInterstitialAd() {
		if (mGameMainActivity.interstitialAd != null) {
			Log.i(TAG, "展示插屏---->");
			mGameMainActivity.interstitialAd.showAd("INTERSTITIAL_AD_ID");
		}
	}

	public static void showInterstitialAd2() {
		if (mGameMainActivity.interstitialAd2 != null) {
			Log.i(TAG, "展示插屏2---->");
			mGameMainActivity.interstitialAd2.showAd("INTERSTITIAL2_AD_ID");
		}
	}

	public static void showInterstitialAd3() {
		if (mGameMainActivity.interstitialAd3 != null) {
			Log.i(TAG, "展示插屏3---->");
			mGameMainActivity.interstitialAd3.showAd("INTERSTITIAL3_AD_ID");
		}
	}

	public static void showBannerAdForVisibility(boolean isShow) {
		setBannerShow(isShow);
		if (isShow) {
			if (mGameMainActivity.mBannerShowNum % 5 == 0) {
				showBanner();
			}
			mGameMainActivity.mBannerShowNum++;
		}
	}

	public static void showBannerAdForVisibility2(boolean isShow) {
		setBannerShow2(isShow);
		if (isShow) {
			if (mGameMainActivity.mBannerShowNum2 % 5 == 0) {
				showBanner2();
			}
			mGameMainActivity.mBannerShowNum2++;
		}
	}

	public static void showBanner() {
		if (mGameMainActivity.bannerAd != null) {
			Log.i(TAG, "展示banner---->");
			mGameMainActivity.bannerAd.showAd("BANNER_AD_ID");
		}
	}

	public static void showBanner2() {
		if (mGameMainActivity.bannerAd2 != null) {
			Log.i(TAG, "展示banner2---->");
			mGameMainActivity.bannerAd2.showAd("BANNER2_AD_ID");
		}
	}

	public static void setBannerShow(boolean isShow) {
		mGameMainActivity.mBannerIsShow = isShow;
		if (mGameMainActivity.bannerAd != null) {
			Log.i(TAG, "设置banner广告Visibility：" + isShow);
			mGameMainActivity.bannerAd.setVisibility(isShow);
		}
	}

	public static void setBannerShow2(boolean isShow) {
		mGameMainActivity.mBannerIsShow2 = isShow;
		if (mGameMainActivity.bannerAd2 != null) {
			Log.i(TAG, "设置banner2广告Visibility：" + isShow);
			mGameMainActivity.bannerAd2.setVisibility(isShow);
		}
	}

	public static void showInfeedAdForVisibility(boolean isShow) {
		setInfeedShow(isShow);
		if (isShow) {
			if (mGameMainActivity.mInfeedShowNum % 5 == 0) {
				showInfeedAd();
			}
			mGameMainActivity.mInfeedShowNum++;
		}
	}

	public static void showInfeedAd() {
		if (mGameMainActivity.infeedAd != null) {
			Log.i(TAG, "展示贴片广告---->");
			mGameMainActivity.infeedAd.showAd("");
		}
	}

	public static void setInfeedShow(boolean isShow) {
		mGameMainActivity.mInfeedIsShow = isShow;
		if (mGameMainActivity.infeedAd != null) {
			Log.i(TAG, "设置infeed广告Visibility：" + isShow);
			mGameMainActivity.infeedAd.setVisibility(isShow);
		}
	}

	//支付接口，传入cp订单号和通道计费代码调用
	public static void pay() {
		PayInfo payInfo = new PayInfo();
		payInfo.setCpOrderId(getOrderIdByTime());
		payInfo.setPayCode("test1");
		ECUnionSDK.pay(mGameMainActivity, payInfo, new IECEPayResultListener() {
			@Override
			public void onSuccess(PaymentResultInfo paymentResultInfo) {
				Log.i(TAG, "pay onSuccess " + paymentResultInfo.toString());
			}

			@Override
			public void onFailure(String errMsg) {
				Log.i(TAG, "pay onFailure errMsg=" + errMsg);
			}

			@Override
			public void onCancel() {

			}
		});
	}

	/**
	 * The id is a 17-digit timestamp (yyyy, MM, dd, hh, mm, ss, SSS) followed by the random part
	 * padded to 5 digits. That makes 22 digits in total, e.g. a random value of 123 becomes
	 * "00123".
	 */
	public static String getOrderIdByTime() {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddhhmmssSSS");
		SecureRandom r = new SecureRandom();
		int randomNum = r.nextInt() % 100000;

		// Java's remainder keeps the sign of the dividend, so nextInt() % 100000 ranges over
		// -99999..99999. Its magnitude is at most 99999, so the negation cannot overflow, and the
		// result ends up in 0..99999.
		if (randomNum < 0) {
			randomNum = -randomNum;
		}

		return String.format("%s%05d", df.format(new Date()), randomNum);
	}

	/**
	 * 查询并补发遗漏的订单
	 * */
	public static void checkMissingOrders() {
		ECUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
			@Override
			public void onSuccess(PaymentResultInfo paymentResultInfo) {
				Log.i(TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
			}

			@Override
			public void onFailure(String errMsg) {
				Log.i(TAG, "checkMissingOrders onFailure errMsg=" + errMsg);
			}
		});
	}

	/**
	 * On success the videos are reloaded and the banner is requested. Failure is only logged.
	 */
	public static void login() {
		ECUnionSDK.login(mGameMainActivity, new IECELoginResultListener() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				Log.i(TAG, "login onSuccess ");
				if (userInfo != null) {
					Log.i(TAG, userInfo.toString());
					if (!TextUtils.isEmpty(userInfo.getUserId())) {
						userInfo.getUserId();
					}
					if (!TextUtils.isEmpty(userInfo.getUserId())) {
						userInfo.getUserName();
					}
				}

				loadRewardVideoAd();
				loadFullVideoAd();
				showBannerAdForVisibility(true);
			}

			@Override
			public void onFailure(String errMsg) {
				Log.i(TAG, "login onFailure errMsg=" + errMsg);
			}
		});
	}

	public static void jumpSpecialArea() {
		ECUnionSDK.jumpSpecialArea(mGameMainActivity);
	}

	//上报游戏角色和用户游戏信息数据
	public static void reportUserGameInfoData() {
		Map<String, String> infoMap = new HashMap<>();
		infoMap.put("roleId", "");      //角色ID
		infoMap.put("roleName", "");    //角色名称
		infoMap.put("roleLevel", "");   //角色等级
		infoMap.put("areaId", "");      //区服ID
		infoMap.put("areaName", "");    //区服名称
		infoMap.put("chapter", "");     //章节进度
		infoMap.put("combatValue", ""); //战力
		infoMap.put("pointValue", "");  //副本进度
		ECUnionSDK.reportUserGameInfoData(mGameMainActivity, infoMap);
	}

	public static void onEvent(String eventId) {
		ECUnionSDK.onEvent(mGameMainActivity, eventId);
	}

	/**
	 * Every event sent this way carries the fixed pair ss=1.
	 */
	public static void onEventObject(String eventId) {
		Map<String, String> map = new HashMap<>();
		map.put("ss", "1");
		ECUnionSDK.onEventObject(mGameMainActivity, eventId, map);
	}

	public static void onEventValue(String eventId, int value) {
		HashMap<String, String> map = new HashMap<String, String>();
		ECUnionSDK.onEventValue(mGameMainActivity, eventId, map, value);
	}

	//查询订阅状态：onSuccess的list返回值可用于查询各个订阅类型的订阅效期、有效性等信息。
	public static void querySubscriptionStatus() {
		ECUnionSDK.querySubscriptionStatus(GameMainActivity.mGameMainActivity, new IECQuerySubsResultListener() {
			@Override
			public void onSuccess(List<EPSubscriptionInfo> list) {
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						EPSubscriptionInfo subInfo = list.get(i);
						subInfo.getPayCode();
						subInfo.isSubsValid();
						subInfo.getPurchaseTime();
						subInfo.getExpirationDate();
					}
				}
			}

			@Override
			public void onFailure(String s) {
				Log.i(TAG, s);
			}
		});
	}

	public static void querySubscriptionRecords() {
		ECUnionSDK.querySubscriptionRecords(GameMainActivity.mGameMainActivity, new IECQuerySubsResultListener() {
			@Override
			public void onSuccess(List<EPSubscriptionInfo> list) {
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						EPSubscriptionInfo subInfo = list.get(i);
						subInfo.getPayCode();
						subInfo.getPurchaseTime();
						subInfo.getExpirationDate();
					}
				}
			}

			@Override
			public void onFailure(String s) {
				Log.i(TAG, s);
			}
		});
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_DOWN of Back is consumed and opens the SDK quit dialog. The matching
		// ACTION_UP still goes to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				Log.i(TAG, "调用退出接口---->");
				ECUnionSDK.quit(this, new IECQuitResultListener() {
					@Override
					public void onQuit() {
						// finish runs first, then the process is killed. Lines after killProcess
						// may not run.
						GameMainActivity.this.finish();
						android.os.Process.killProcess(android.os.Process.myPid());
						System.exit(0);
					}

					@Override
					public void onCancel() {

					}
				});

				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	public static String getMetaDataFromApplication(Context context, String key, String defVal) {
		String value = "";
		// A null context or an empty key returns "", not defVal.
		if (context == null || TextUtils.isEmpty(key)) {
			return value;
		}

		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info != null) {
				Object obj = info.metaData == null ? null : info.metaData.get(key);
				// The default is used when the key is missing, the app has no meta-data at all, or
				// the key maps to an empty string. Other value types come back through
				// String.valueOf, so an integer 5 becomes "5".
				if (obj == null || ((obj instanceof String) && ((String) obj).isEmpty())) {
					value = defVal;
				} else {
					value = String.valueOf(obj);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}

	/**
	 * Each lifecycle callback is forwarded to the SDK first, then to each ad that exists.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		ECUnionSDK.onStart(this);
		if (bannerAd != null) bannerAd.onStart();
		if (bannerAd2 != null) bannerAd2.onStart();
		if (interstitialAd != null) interstitialAd.onStart();
		if (interstitialAd2 != null) interstitialAd2.onStart();
		if (interstitialAd3 != null) interstitialAd3.onStart();
		if (rewardVideoAd != null) rewardVideoAd.onStart();
		if (fullVideoAd != null) fullVideoAd.onStart();
		if (feedAd != null) feedAd.onStart();
		if (feedAd2 != null) feedAd2.onStart();
		if (infeedAd != null) infeedAd.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		ECUnionSDK.onRestart(this);
		if (bannerAd != null) bannerAd.onRestart();
		if (bannerAd2 != null) bannerAd2.onRestart();
		if (interstitialAd != null) interstitialAd.onRestart();
		if (interstitialAd2 != null) interstitialAd2.onRestart();
		if (interstitialAd3 != null) interstitialAd3.onRestart();
		if (rewardVideoAd != null) rewardVideoAd.onRestart();
		if (fullVideoAd != null) fullVideoAd.onRestart();
		if (feedAd != null) feedAd.onRestart();
		if (feedAd2 != null) feedAd2.onRestart();
		if (infeedAd != null) infeedAd.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ECUnionSDK.onResume(this);
		if (bannerAd != null) bannerAd.onResume();
		if (bannerAd2 != null) bannerAd2.onResume();
		if (interstitialAd != null) interstitialAd.onResume();
		if (interstitialAd2 != null) interstitialAd2.onResume();
		if (interstitialAd3 != null) interstitialAd3.onResume();
		if (rewardVideoAd != null) rewardVideoAd.onResume();
		if (fullVideoAd != null) fullVideoAd.onResume();
		if (feedAd != null) feedAd.onResume();
		if (feedAd2 != null) feedAd2.onResume();
		if (infeedAd != null) infeedAd.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ECUnionSDK.onPause(this);
		if (bannerAd != null) bannerAd.onPause();
		if (bannerAd2 != null) bannerAd2.onPause();
		if (interstitialAd != null) interstitialAd.onPause();
		if (interstitialAd2 != null) interstitialAd2.onPause();
		if (interstitialAd3 != null) interstitialAd3.onPause();
		if (rewardVideoAd != null) rewardVideoAd.onPause();
		if (fullVideoAd != null) fullVideoAd.onPause();
		if (feedAd != null) feedAd.onPause();
		if (feedAd2 != null) feedAd2.onPause();
		if (infeedAd != null) infeedAd.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ECUnionSDK.onStop(this);
		if (bannerAd != null) bannerAd.onStop();
		if (bannerAd2 != null) bannerAd2.onStop();
		if (interstitialAd != null) interstitialAd.onStop();
		if (interstitialAd2 != null) interstitialAd2.onStop();
		if (interstitialAd3 != null) interstitialAd3.onStop();
		if (rewardVideoAd != null) rewardVideoAd.onStop();
		if (fullVideoAd != null) fullVideoAd.onStop();
		if (feedAd != null) feedAd.onStop();
		if (feedAd2 != null) feedAd2.onStop();
		if (infeedAd != null) infeedAd.onStop();
	}

	@Override
	protected void onDestroy() {
		// The SDK, the ads and the pending timers are torn down before super.onDestroy.
		ECUnionSDK.onDestroy(this);
		if (bannerAd != null) bannerAd.onDestroy();
		if (bannerAd2 != null) bannerAd2.onDestroy();
		if (interstitialAd != null) interstitialAd.onDestroy();
		if (interstitialAd2 != null) interstitialAd2.onDestroy();
		if (interstitialAd3 != null) interstitialAd3.onDestroy();
		if (rewardVideoAd != null) rewardVideoAd.onDestroy();
		if (fullVideoAd != null) fullVideoAd.onDestroy();
		if (feedAd != null) feedAd.onDestroy();
		if (feedAd2 != null) feedAd2.onDestroy();
		if (infeedAd != null) infeedAd.onDestroy();
		loadHandler.removeCallbacksAndMessages(null);
		if (showInterstitialAd3Handler != null) showInterstitialAd3Handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ECUnionSDK.onNewIntent(this, intent);
		if (bannerAd != null) bannerAd.onNewIntent(intent);
		if (bannerAd2 != null) bannerAd2.onNewIntent(intent);
		if (interstitialAd != null) interstitialAd.onNewIntent(intent);
		if (interstitialAd2 != null) interstitialAd2.onNewIntent(intent);
		if (interstitialAd3 != null) interstitialAd3.onNewIntent(intent);
		if (rewardVideoAd != null) rewardVideoAd.onNewIntent(intent);
		if (fullVideoAd != null) fullVideoAd.onNewIntent(intent);
		if (feedAd != null) feedAd.onNewIntent(intent);
		if (feedAd2 != null) feedAd2.onNewIntent(intent);
		if (infeedAd != null) infeedAd.onNewIntent(intent);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (bannerAd != null) bannerAd.onSaveInstanceState(outState);
		if (bannerAd2 != null) bannerAd2.onSaveInstanceState(outState);
		if (interstitialAd != null) interstitialAd.onSaveInstanceState(outState);
		if (interstitialAd2 != null) interstitialAd2.onSaveInstanceState(outState);
		if (interstitialAd3 != null) interstitialAd3.onSaveInstanceState(outState);
		if (rewardVideoAd != null) rewardVideoAd.onSaveInstanceState(outState);
		if (fullVideoAd != null) fullVideoAd.onSaveInstanceState(outState);
		if (feedAd != null) feedAd.onSaveInstanceState(outState);
		if (feedAd2 != null) feedAd2.onSaveInstanceState(outState);
		if (infeedAd != null) infeedAd.onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ECUnionSDK.onConfigurationChanged(this, newConfig);
		if (bannerAd != null) bannerAd.onConfigurationChanged(newConfig);
		if (bannerAd2 != null) bannerAd2.onConfigurationChanged(newConfig);
		if (interstitialAd != null) interstitialAd.onConfigurationChanged(newConfig);
		if (interstitialAd2 != null) interstitialAd2.onConfigurationChanged(newConfig);
		if (interstitialAd3 != null) interstitialAd3.onConfigurationChanged(newConfig);
		if (rewardVideoAd != null) rewardVideoAd.onConfigurationChanged(newConfig);
		if (fullVideoAd != null) fullVideoAd.onConfigurationChanged(newConfig);
		if (feedAd != null) feedAd.onConfigurationChanged(newConfig);
		if (feedAd2 != null) feedAd2.onConfigurationChanged(newConfig);
		if (infeedAd != null) infeedAd.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ECUnionSDK.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		ECUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	/**
	 * This is called from the reward video's onAdReward. The body is empty.
	 */
	public void rewarded()
	{

	}
}

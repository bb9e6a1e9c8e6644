// Stand-in for the ad, pay, sign-in and analytics SDK com.ec.union, which no registry serves.
package com.ec.union.ad.sdk.api;

public enum ECAdType {
    BANNER, INTERSTITIAL, FULLVIDEO, REWARDVIDEO, FEED, INFEED
}

// Stand-in for the ad, pay, sign-in and analytics SDK com.ec.union, which no registry serves.
package com.ec.union.ad.sdk.platform;

public interface IECCustomListener {
    void onSuccess(String customData);

    void onFail(String errMsg);
}

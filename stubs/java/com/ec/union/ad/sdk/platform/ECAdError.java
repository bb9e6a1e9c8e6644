// Stand-in for the ad, pay, sign-in and analytics SDK com.ec.union, which no registry serves.
package com.ec.union.ad.sdk.platform;

public class ECAdError {
    private final String msg;

    public ECAdError(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ECAdError{msg=" + msg + "}";
    }
}

// Stand-in for the ad, pay, sign-in and analytics SDK com.ec.union, which no registry serves.
package com.ec.union.ecu.spg.model;

/** The subscription stand-in lists none, so it never makes one of these. */
public class EPSubscriptionInfo {
    private String payCode;
    private boolean subsValid;
    private long purchaseTime;
    private long expirationDate;

    public String getPayCode() {
        return payCode;
    }

    public boolean isSubsValid() {
        return subsValid;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    @Override
    public String toString() {
        return "EPSubscriptionInfo{payCode=" + payCode + ", subsValid=" + subsValid + ", purchaseTime="
                + purchaseTime + ", expirationDate=" + expirationDate + "}";
    }
}

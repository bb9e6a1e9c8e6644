// Stand-in for the ad, pay, sign-in and analytics SDK com.ec.union, which no registry serves.
package com.ec.union.ecu.spg.model;

/** The billing stand-in never pays, so it never makes one of these. */
public class PaymentResultInfo {
    @Override
    public String toString() {
        return "PaymentResultInfo{}";
    }
}

// Stand-in for the Play Billing library: BillingFlowParams (shrunk names). The stand-in client
// has no store to buy from, so the chosen product is not kept.
package com.android.billingclient.api;

public class BillingFlowParams {
    private BillingFlowParams() {
    }

    /** newBuilder */
    public static Builder k() {
        return new Builder();
    }

    public static class Builder {
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        /** build */
        public BillingFlowParams a() {
            return new BillingFlowParams();
        }
    }
}

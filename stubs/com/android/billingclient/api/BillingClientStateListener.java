// Stand-in for the Play Billing library: BillingClientStateListener (shrunk names).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    /** onBillingServiceDisconnected */
    void a();
}

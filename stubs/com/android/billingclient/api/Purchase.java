// Stand-in for the Play Billing library: Purchase. The app only counts them; the stand-in client
// never makes one (only a test may, for its own call to onPurchasesUpdated).
package com.android.billingclient.api;

public class Purchase {
}

// Stand-in for the Play Billing library: SkuDetails. The stand-in client never returns any.
package com.android.billingclient.api;

public class SkuDetails {
}

// Stand-in for the Audience Network ad SDK: RewardedVideoAd. No network; it reports itself loaded
// and, when shown, reports the video completed then closed.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
    }

    @Override
    void shown(RewardedVideoAdListener listener) {
        listener.onRewardedVideoCompleted();
    }

    @Override
    void closed(RewardedVideoAdListener listener) {
        listener.onRewardedVideoClosed();
    }
}

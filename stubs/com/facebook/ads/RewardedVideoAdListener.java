// Stand-in for the Audience Network ad SDK: RewardedVideoAdListener, the rewarded video callbacks.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}

/* Stand-in for the AppLovin MAX ad SDK: what a rewarded ad tells the app. */
package com.applovin.mediation;

public interface MaxRewardedAdListener {
    /**
     * The MAX callback also takes a MaxReward; here only the ad is passed.
     */
    void onUserRewarded(MaxAd ad);
}

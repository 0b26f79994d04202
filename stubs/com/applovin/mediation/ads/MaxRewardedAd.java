/*
 * Stand-in for the AppLovin MAX ad SDK's rewarded ad (an ad service, not rebuilt here). Like a
 * billing stand-in it never rewards by itself: showing it does nothing more, and only a test's own
 * call of userWatchedToEnd() rewards the user of an ad that is showing.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();
    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private boolean ready;
    private boolean showing;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return instances.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        // Showing only marks the ad as showing; unlike the MAX SDK, no display or reward callback
        // comes until userWatchedToEnd is called.
        showing = ready;
        ready = false;
    }

    /** For tests only: the user watched the showing ad to its end. */
    public void userWatchedToEnd() {
        if (showing) {
            showing = false;
            listener.onUserRewarded(() -> adUnitId);
        }
    }
}

/*
 * Stand-in for the AppLovin MAX ad SDK's interstitial (an ad service, not rebuilt here). It is ready
 * once loaded; shown, it tells its listener the ad was displayed, then hidden on the next turn of
 * the main looper. It shows nothing and reaches no network.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Ready at once, with no onAdLoaded call, unlike the MAX SDK's network load and callback.
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        MaxAd ad = () -> adUnitId;
        listener.onAdDisplayed(ad);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdHidden(ad));
    }
}

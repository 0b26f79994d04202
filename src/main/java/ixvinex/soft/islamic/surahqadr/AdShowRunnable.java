/*
 * Wraps an interstitial ad so that showing it can be posted to a Handler and run later.
 */
package ixvinex.soft.islamic.surahqadr;

import com.applovin.mediation.ads.MaxInterstitialAd;

public final class AdShowRunnable implements Runnable {
    public final MaxInterstitialAd ad;

    public AdShowRunnable(MaxInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        ad.showAd();
    }
}

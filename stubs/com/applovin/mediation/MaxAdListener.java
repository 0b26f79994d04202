/* Stand-in for the AppLovin MAX ad SDK: what an interstitial tells the app. */
package com.applovin.mediation;

/**
 * The MAX listener also has load, click and failure callbacks; only these two exist here.
 */
public interface MaxAdListener {
    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);
}

/* Stand-in for the AppLovin MAX ad SDK (an ad service, not rebuilt here): an ad that was shown. */
package com.applovin.mediation;

/**
 * Only the unit id exists here; the MAX SDK's MaxAd has more getters.
 */
public interface MaxAd {
    String getAdUnitId();
}

// Stand-in for AppLovin MAX: an ad, of which none is served here.
package com.applovin.mediation;

/**
 * An empty interface in this stub, whereas AppLovin's MaxAd declares getters such as getAdUnitId
 * and getFormat.
 */
public interface MaxAd {
}

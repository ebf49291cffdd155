// Stand-in for AppLovin MAX: the callbacks of a banner. The stand-in banner never calls them.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}

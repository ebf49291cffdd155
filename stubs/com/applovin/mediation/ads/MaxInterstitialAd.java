// Stand-in for AppLovin MAX's interstitial ad: it loads no ad, is never ready and shows nothing.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {

    public MaxInterstitialAd(String adUnitId, Context context) {
    }

    /**
     * The listener is discarded, so no load or display callbacks arrive.
     */
    public void setListener(MaxAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(Activity activity) {
    }
}

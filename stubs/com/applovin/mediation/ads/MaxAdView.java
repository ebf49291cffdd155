// Stand-in for AppLovin MAX's banner view: a layout can hold it, and it loads no ad, so it stays as
// the layout declares it.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is dropped, so no ad callbacks ever fire.
     */
    public void setListener(MaxAdViewAdListener listener) {
    }

    public void loadAd() {
    }
}

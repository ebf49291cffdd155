// Stand-in for the IronSource ad SDK: an ad service that can't be had here. It serves no ad.
package com.ironsource.mediationsdk;

import android.content.Context;

public class IronSource {

    /**
     * Ignores both arguments and initialises nothing.
     */
    public static void init(Context context, String appKey) {
    }
}

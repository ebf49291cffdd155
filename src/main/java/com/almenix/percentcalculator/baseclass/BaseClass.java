/*
 * Application subclass that sets up multidex before anything else runs, then on start subscribes
 * the device to a push topic and initializes the ad SDKs.
 */
package com.almenix.percentcalculator.baseclass;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ironsource.mediationsdk.IronSource;

public class BaseClass extends Application {

    private final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    private final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    private final String TAG = "AdColonyBanner";
    public boolean InterstitialTag = true;
    public int count = 1;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before onCreate, so that classes in secondary dex files
        // can be loaded when later startup code needs them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any exception from the subscription or SDK setup is only printed, and startup goes on
        // with whatever was initialized before it.
        try {

            FirebaseMessaging.getInstance().subscribeToTopic("com_almenix_percentcalculator");

            //IronSource initialization
            IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");

            //Applovin initialization
            AppLovinSdk.getInstance(this).setMediationProvider( "max" );

            // The init callback is empty, so nothing here waits for the SDK to finish or reacts
            // when it does.
            AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener()
            {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

                }
            } );

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

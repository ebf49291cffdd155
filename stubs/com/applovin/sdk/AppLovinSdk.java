// Stand-in for the AppLovin SDK: an ad service that can't be had here. Initialising it serves no
// ad; the listener hears that the SDK is ready.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        // Calls back synchronously before returning, while the real SDK reports completion
        // asynchronously.
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }
}

/*
 * Stand-in for the AppLovin MAX SDK: no ad network is reached here. Initialising reports a
 * configuration at once; no ad ever loads.
 */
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

    public void setMediationProvider(String provider) {
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        // Calls back at once, unlike AppLovin, which initialises asynchronously.
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }
}

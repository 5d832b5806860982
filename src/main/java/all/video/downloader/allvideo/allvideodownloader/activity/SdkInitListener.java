/*
 * Receives the AppLovin initialization callback that MainApplication.onCreate registers; the
 * constructor and the callback both have empty bodies.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public SdkInitListener(MainApplication mainApplication) {

    }

    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
    }
}

/*
 * Shows AppLovin MAX ads: one interstitial shared through a static field, plus MREC and banner
 * views added to a caller's container. createInterstitial builds the interstitial lazily, attaches
 * a listener that logs load, display, dismiss and load-failure events through
 * DownloadFolder.logEvent, and starts a load. showInterstitial shows the ad only when it is ready;
 * otherwise it creates or reloads it, so the first call never shows an ad and a later call can.
 * Each banner call builds a new view, sizes it in pixels from dp, adds it to the container and
 * loads it.
 */
package app.ads;

import all.video.downloader.allvideo.allvideodownloader.R;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.Random;

import app.download.DownloadFolder;

public class AdManager {
    /**
     * Shared by all callers. It stays null until createInterstitial runs, and after that it is
     * reused and never replaced.
     */
    public static MaxInterstitialAd interstitialAd;

    /**
     * nextInt(2) returns 0 or 1, and an interstitial is attempted only when the draw is 1, which
     * is about half of the calls.
     */
    public static void maybeShowInterstitial(Activity activity){
        Random random = new Random();
        int i = random.nextInt(2);
        if (i != 0)showInterstitial(activity);
    }

    /**
     * There are three outcomes. With no ad object yet, it creates and loads one without showing
     * it. With a loaded ad, it shows it. Otherwise it requests another load for a later call.
     */
    public static void showInterstitial(Activity activity) {
        if (interstitialAd == null)
            createInterstitial(activity);
        else if (interstitialAd.isReady())
            interstitialAd.showAd();
        else
            loadInterstitial();
    }

    public static void createInterstitial(Activity activity) {
        // The null guard keeps a second call from replacing the ad object and its listener, but
        // the load at the end still runs on every call.
        if (interstitialAd == null) {
            interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", activity);
            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    DownloadFolder.logEvent("maxInterstitial_ad_load", null);
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    DownloadFolder.logEvent("maxInterstitial_ad_displayed", null);
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    DownloadFolder.logEvent("maxInterstitial_ad_dismissed", null);
                    // Starts loading the next interstitial as soon as the current one is closed,
                    // so the next showInterstitial can find it ready.
                    loadInterstitial();
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {

                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {
                    DownloadFolder.logEvent("maxInterstitial_ad_failed_to_load", null);
                    new StringBuilder().append("maxInterstitial ad failed to load: ").append(maxError);;
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    new StringBuilder().append("maxInterstitial ad display failed : ").append(maxError);
                }
            });

        }
        loadInterstitial();
    }

    public static void loadInterstitial() {
        try {
            if (interstitialAd != null) {
                // Skips loadAd when an ad is already loaded. Any exception from the SDK is printed
                // and not passed to the caller.
                if (!interstitialAd.isReady()) {
                    interstitialAd.loadAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showMrecBanner(final Activity activity, final ViewGroup container) {
        MaxAdView maxAdView = new MaxAdView("YOUR_MREC_AD_UNIT_ID", MaxAdFormat.MREC, activity);
        maxAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // The container is made visible only once an ad has loaded. On failure its
                // visibility is left as it was.
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) { }

            @Override
            public void onAdHidden(MaxAd ad) { }

            @Override
            public void onAdClicked(MaxAd ad) { }

            @Override
            public void onAdLoadFailed(String unitId, MaxError error) { }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) { }

            @Override
            public void onAdExpanded(MaxAd ad) { }

            @Override
            public void onAdCollapsed(MaxAd ad) { }
        });

        // The MREC is fixed at 300 by 250 dp, converted to pixels for the device's screen density.
        int widthPx = AppLovinSdkUtils.dpToPx(activity, 300);
        int heightPx = AppLovinSdkUtils.dpToPx(activity, 250);
        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(widthPx, heightPx));
        maxAdView.setBackgroundColor(activity.getResources().getColor(R.color.black));

        // Each call adds a new view, so repeated calls stack several ad views in the same
        // container.
        container.addView(maxAdView);

        // Load the ad
        maxAdView.loadAd();
    }

    public static void showBanner(final Activity activity, final ViewGroup container) {
        boolean isTablet = AppLovinSdkUtils.isTablet(activity);
        MaxAdView adView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", activity);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // As with the MREC, the container becomes visible only after a successful load.
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) { }

            @Override
            public void onAdHidden(MaxAd ad) { }

            @Override
            public void onAdClicked(MaxAd ad) { }

            @Override
            public void onAdLoadFailed(String unitId, MaxError error) { }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) { }

            @Override
            public void onAdExpanded(MaxAd ad) { }

            @Override
            public void onAdCollapsed(MaxAd ad) { }
        });

        // Banner height on phones and tablets is 50 and 90, respectively
        int heightDp = isTablet ? 90 : 50;
        // Converts by screen density; on a density of 2.0, 50 dp becomes 100 px.
        int heightPx = AppLovinSdkUtils.dpToPx(activity, heightDp);

        // The width matches the parent, and only the height depends on the device type.
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        adView.setBackgroundColor(activity.getResources().getColor(R.color.black));

        container.addView(adView);
        adView.loadAd();
    }
}

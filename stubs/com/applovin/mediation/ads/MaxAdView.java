/* Stand-in for AppLovin MAX: a banner view that stays empty, since no ad loads here. */
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    public MaxAdView(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, context);
    }

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
    }

    public void setListener(MaxAdViewAdListener listener) {
    }

    /**
     * Empty here; AppLovin's loadAd requests an ad and notifies the listener.
     */
    public void loadAd() {
    }
}

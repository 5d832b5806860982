/* Stand-in for Facebook Audience Network: no ad network is reached here, so it only starts. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Empty here; Audience Network starts its SDK initialisation.
     */
    public static void initialize(Context context) {
    }
}

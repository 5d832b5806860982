/* Stand-in for AppLovin MAX: ad formats. */
package com.applovin.mediation;

public enum MaxAdFormat {
    /**
     * Only two formats; AppLovin's MaxAdFormat also has LEADER, INTERSTITIAL and others.
     */
    BANNER, MREC
}

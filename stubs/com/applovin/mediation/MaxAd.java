/* Stand-in for AppLovin MAX: an ad, which never loads here. */
package com.applovin.mediation;

/**
 * No methods here; AppLovin's MaxAd exposes the ad's format and unit ID.
 */
public interface MaxAd {
}

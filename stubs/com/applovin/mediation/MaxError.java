/* Stand-in for AppLovin MAX: an ad error. */
package com.applovin.mediation;

/**
 * No methods here; AppLovin's MaxError gives a code and message.
 */
public interface MaxError {
}

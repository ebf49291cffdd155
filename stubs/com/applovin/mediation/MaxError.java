// Stand-in for AppLovin MAX: an ad error.
package com.applovin.mediation;

/**
 * Declares no methods, unlike the real MaxError with getCode and getMessage.
 */
public interface MaxError {
}

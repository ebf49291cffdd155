// Stand-in for the AppLovin SDK's configuration: it holds nothing, as no ad is served here.
package com.applovin.sdk;

/**
 * Has no accessors, unlike the real configuration.
 */
public class AppLovinSdkConfiguration {
}

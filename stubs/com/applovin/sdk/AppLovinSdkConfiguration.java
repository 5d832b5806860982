/* Stand-in for the AppLovin SDK's configuration: it carries nothing here. */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}

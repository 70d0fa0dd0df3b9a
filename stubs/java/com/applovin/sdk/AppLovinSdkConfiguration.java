// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members this app calls; what initialisation reports.
package com.applovin.sdk;

/** The stand-in SDK has no server configuration to report. */
public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}

// Stand-in for Smaato (com.smaato.android.sdk:smaato-sdk): only the members this app calls; the interstitial listener.
package com.smaato.sdk.interstitial;

public interface EventListener {
}

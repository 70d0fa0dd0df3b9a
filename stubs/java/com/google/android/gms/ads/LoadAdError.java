// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): only the members this app calls; a load error.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(final int code, final String message, final String domain) {
        super(code, message, domain);
    }
}

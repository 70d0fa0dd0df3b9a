// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): only the members this app calls; an ad request; it carries nothing offline.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

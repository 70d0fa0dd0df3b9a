// Stand-in for AppLovin MAX (com.applovin:applovin-sdk) internals, named as R8 left them: only the members this app calls; the ad service.
package com.applovin.impl.sdk;

public class d {
    /** Hands a loaded ad to the request's listener; the stand-in's MAX ads report their own loads. */
    public static void c(final d service, final d.a listener, final com.applovin.impl.sdk.c.a request,
            final com.applovin.impl.h0 cache, final com.applovin.impl.sdk.ad.b ad, final String key) {
    }

    public static class a {
    }
}

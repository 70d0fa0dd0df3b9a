// Stand-in for AppLovin MAX (com.applovin:applovin-sdk) internals, named as R8 left them: only the members this app calls; an ad-loaded callback.
package com.applovin.impl.sdk.c;

public interface c_2 {
    void a(com.applovin.impl.sdk.ad.b ad, String key);
}

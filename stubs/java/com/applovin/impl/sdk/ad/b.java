// Stand-in for AppLovin MAX (com.applovin:applovin-sdk) internals, named as R8 left them: only the members this app calls; an ad.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.tl;

public class b {
    /** Maps a server response to its ad; the stand-in receives no responses, so there is none. */
    public static Object F(final tl response) {
        return null;
    }
}

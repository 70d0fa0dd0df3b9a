// Stand-in for AppLovin MAX (com.applovin:applovin-sdk) internals, named as R8 left them: only the members this app calls; a media format reader.
package com.applovin.impl;

public final class of {
    private of() {
    }

    /** The stand-in plays no media, so it offers no extractors for this format. */
    public static j8[] h() {
        return new j8[0];
    }
}

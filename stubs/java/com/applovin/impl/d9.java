// Stand-in for AppLovin MAX (com.applovin:applovin-sdk) internals, named as R8 left them: only the members this app calls; a media format reader.
package com.applovin.impl;

public final class d9 {
    private d9() {
    }

    /** The stand-in plays no media, so it offers no extractors for this format. */
    public static j8[] e() {
        return new j8[0];
    }
}

// Stand-in for Unity Ads / LevelPlay (com.unity3d.ads:unity-ads, com.unity3d.ads-mediation:mediation-sdk) internals, named as R8 left them: only the members this app calls; holds the header-bidding token in memory.
package com.unity3d.services.ads.token;

public final class InMemoryTokenStorage {
    private static volatile String nativeToken;

    private InMemoryTokenStorage() {
    }

    /** Keeps the newest native token, as the SDK's in-memory store does. */
    public static void a(final String token) {
        nativeToken = token;
    }
}

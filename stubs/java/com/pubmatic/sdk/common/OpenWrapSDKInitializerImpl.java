// Stand-in for PubMatic OpenWrap (com.pubmatic.sdk:openwrap) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package com.pubmatic.sdk.common;

import android.content.Context;

import com.pubmatic.sdk.common.cache.POBCacheManager;

public class OpenWrapSDKInitializerImpl {
    /** Finishes SDK init after the profile fetch; offline no profile is fetched. */
    public static void c(final Object initializer, final Object listener, final Context context, final POBCacheManager cacheManager, final boolean success) {
    }
}

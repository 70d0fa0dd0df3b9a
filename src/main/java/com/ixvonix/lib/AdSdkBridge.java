/*
 * Holds four untyped references and passes them, cast to concrete types, to a static call from
 * each of the two callbacks it implements. Both callbacks read the same four fields but cast them
 * to different types. An instance therefore works only for the callback whose casts match what its
 * constructor received, and a mismatch fails with ClassCastException.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.pubmatic.sdk.common.OpenWrapSDKInitializerImpl;
import com.pubmatic.sdk.common.cache.POBCacheManager;

public final class AdSdkBridge implements com.applovin.impl.sdk.c.c_2, POBCacheManager.ProfileResultListener {

    public final Object sdk;
    public final Object listener;
    public final Object context;
    public final Object cacheManager;

    public AdSdkBridge(Object sdk, Object listener, Object context, Object cacheManager) {
        this.sdk = sdk;
        this.listener = listener;
        this.context = context;
        this.cacheManager = cacheManager;
    }

    @Override
    public final void a(com.applovin.impl.sdk.ad.b ad, String key) {
        com.applovin.impl.sdk.d.c((com.applovin.impl.sdk.d) sdk, (com.applovin.impl.sdk.d.a) listener,
                (com.applovin.impl.sdk.c.a) context, (com.applovin.impl.h0) cacheManager, ad, key);
    }

    @Override // com.pubmatic.sdk.common.cache.POBCacheManager.ProfileResultListener
    public final void onProfileResult(boolean success) {
        OpenWrapSDKInitializerImpl.c((SdkInitializer) sdk, (SdkInitListener) listener, (Context) context, (POBCacheManager) cacheManager, success);
    }
}

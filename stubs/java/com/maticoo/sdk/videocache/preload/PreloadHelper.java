// Stand-in for Maticoo (com.maticoo:maticoo-sdk) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package com.maticoo.sdk.videocache.preload;

public class PreloadHelper {
    /** SDK-internal steps that R8 merged into the app's lambdas; offline there is nothing to do. */
    public static void a(final PreloadHelper helper, final String url) {
    }
}

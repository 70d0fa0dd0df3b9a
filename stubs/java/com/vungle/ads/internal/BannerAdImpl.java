// Stand-in for Vungle / Liftoff Monetize (com.vungle:vungle-ads) internals, named as R8 left them: only the members this app calls; the banner implementation.
package com.vungle.ads.internal;

public class BannerAdImpl {
}

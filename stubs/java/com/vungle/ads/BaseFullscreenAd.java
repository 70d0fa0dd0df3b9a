// Stand-in for Vungle / Liftoff Monetize (com.vungle:vungle-ads): only the members this app calls; a full-screen ad that never loads offline.
package com.vungle.ads;

public class BaseFullscreenAd {
}

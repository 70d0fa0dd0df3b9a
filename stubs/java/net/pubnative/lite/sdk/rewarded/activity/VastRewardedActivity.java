// Stand-in for HyBid / PubNative (net.pubnative:hybid.sdk) internals, named as R8 left them: only the members this app calls; a VAST ad screen, not shown offline.
package net.pubnative.lite.sdk.rewarded.activity;

import android.app.Activity;

public class VastRewardedActivity extends Activity {
    /** An SDK-internal step that R8 merged into the app's lambdas; offline there is nothing to do. */
    public static void c(final VastRewardedActivity activity) {
    }
}

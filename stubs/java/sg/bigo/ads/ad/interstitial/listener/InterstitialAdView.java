// Stand-in for BIGO Ads (com.bigossp:bigo-ads): only the members this app calls; the interstitial view that relayouts when its on-screen rect changes.
package sg.bigo.ads.ad.interstitial.listener;

import android.content.Context;
import android.widget.FrameLayout;

public class InterstitialAdView extends FrameLayout {
    public InterstitialAdView(final Context context) {
        super(context);
    }

    /** The view's visible rect changed: lay the ad out again. */
    public void onRectChanged() {
        requestLayout();
    }
}

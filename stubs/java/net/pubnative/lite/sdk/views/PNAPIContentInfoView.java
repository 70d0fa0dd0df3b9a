// Stand-in for HyBid / PubNative (net.pubnative:hybid.sdk): only the members this app calls; the ad-info icon view; closing hides it.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.widget.FrameLayout;

public class PNAPIContentInfoView extends FrameLayout {
    public PNAPIContentInfoView(final Context context) {
        super(context);
    }

    public void closeLayout() {
        setVisibility(GONE);
    }
}

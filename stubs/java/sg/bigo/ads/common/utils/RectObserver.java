// Stand-in for BIGO Ads (com.bigossp:bigo-ads): only the members this app calls; the listener an ad view's on-screen rect reports to.
package sg.bigo.ads.common.utils;

import android.graphics.Rect;

public class RectObserver {
    public interface Listener {
        void onRectUpdated(Rect rect);
    }
}

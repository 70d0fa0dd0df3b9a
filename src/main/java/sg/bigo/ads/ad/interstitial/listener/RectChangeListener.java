/*
 * Relays each rect update from a RectObserver to an InterstitialAdView as a bare change signal.
 */
package sg.bigo.ads.ad.interstitial.listener;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import sg.bigo.ads.common.utils.RectObserver;

final class RectChangeListener implements RectObserver.Listener {
    public final InterstitialAdView adView;

    public RectChangeListener(InterstitialAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void onRectUpdated(@NonNull Rect rect) {
        // The new bounds are dropped here, so only the notification reaches the view.
        adView.onRectChanged();
    }
}

/*
 * Publishes the milliseconds left in the current Halloween interval and recomputes them every
 * second on the main thread. The constructor runs the first tick at once, each tick posts the next
 * while time remains, and onCleared removes the pending tick.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norsalix.art.model.HalloweenActivityInterval;

/**
 * Time left in the Halloween offer, in milliseconds, updated once a second while the screen is
 * open; 0 outside the offer window.
 */
public final class PromotionViewModel extends ViewModel {
    private final MutableLiveData<Long> promotionState = new MutableLiveData<>();
    /**
     * Bound to the main looper, so the setValue in each tick runs on the thread LiveData requires.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            final long now = System.currentTimeMillis();
            final HalloweenActivityInterval interval = HalloweenActivityInterval.current();
            // If the interval ends 5,000 ms after now, 5,000 is published; outside the interval it
            // is 0.
            final long left = interval.contains(now) ? interval.getEndMillis() - now : 0L;
            promotionState.setValue(left);
            // Once 0 is published, no further tick is posted, so the countdown stops by itself.
            if (left > 0) {
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public PromotionViewModel() {
        // Runs synchronously, so the object must be built on the main thread and the first value
        // is there before any observer attaches.
        tick.run();
    }

    public LiveData<Long> getPromotionState() {
        return promotionState;
    }

    @Override
    protected void onCleared() {
        handler.removeCallbacks(tick);
    }
}

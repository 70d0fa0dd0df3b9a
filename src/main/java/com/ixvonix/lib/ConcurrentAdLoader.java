/*
 * Loads an ordered list of ad units either all at once or, when the global sequential flag is set
 * and the loader is not concurrent, one at a time, moving to the next unit only after a failure.
 * Each unit gets an AdSlot whose status goes from loading (0) to loaded (1) or failed (2). Every
 * completion calls checkLoadedAd, which walks the slots in list order. It reports the first loaded
 * slot only once every earlier slot has failed, and it reports onFail when all slots failed. The
 * listener must be set before start, because slots ask it to perform the actual request.
 */
package com.ixvonix.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Loads a list of ad units, either one after another or all at once,
 * and reports the outcome to a {@link LoadCallback}.
 */
public final class ConcurrentAdLoader {
    public static final int START_INDEX;
    /**
     * Performs each request through onAdStatus and receives the final result; while it is null,
     * AdSlot.load does nothing and slots stay in the loading state.
     */
    @Nullable
    public LoadCallback listener;
    public final boolean concurrent;
    @NotNull
    public final ArrayList slots;
    /**
     * Set after a result in non-concurrent mode or after onFail; checkLoadedAd ignores completions
     * while it is true, and start clears it.
     */
    public boolean finished;
    @NotNull
    public final List<AdController> adUnits;

    static {
        START_INDEX = 0;
    }

    public ConcurrentAdLoader(@NotNull List<? extends AdController> adUnits, boolean concurrent) {
        Checks.checkNotNullParameter(adUnits, "adUnitList");
        // The list is kept by reference, so start builds slots from whatever it holds at the
        // moment start is called.
        this.adUnits = (List<AdController>) adUnits;
        this.concurrent = concurrent;
        this.slots = new ArrayList();
    }


    public static final class AdSlot {
        @Nullable
        public final AdController adUnit;

        /**
         * 0 loading, 1 loaded, 2 failed; a new slot is already 0, so a slot that was never
         * requested also counts as loading and keeps checkLoadedAd from reporting any later slot.
         */
        public int status;
        @Nullable
        public Object loadedAd;

        @NotNull
        public ConcurrentAdLoader loader;
        @NotNull
        public final AdLoader.AdCallback callback;

        /**
         * Marks the slot loading and hands the request to the listener. On failure the wrapper
         * calls next before this slot's own callback, so in sequential mode the following request
         * starts before this slot is marked failed and re-checked.
         */
        public final void load(@Nullable final AdLoader.AdCallback next) {
            final LoadCallback loadCallback = loader.listener;
            if (loadCallback != null) {
                status = 0;
                loadCallback.onAdStatus(adUnit, new AdLoader.AdCallback() {
                    @Override
                    public void onFailed(@Nullable String error) {
                        if (next != null) {
                            next.onFailed(error);
                        }

                        callback.onFailed(error);
                    }

                    @Override
                    public void onLoaded(@Nullable Object ad) {
                        callback.onLoaded(ad);
                    }
                });
            }
        }

        public AdSlot(@Nullable AdController adUnit, @NotNull ConcurrentAdLoader concurrentLoader) {
            super();
            Checks.checkNotNullParameter(concurrentLoader, "concurrentLoader");
            this.adUnit = adUnit;
            this.loader = concurrentLoader;
            // Records the outcome on the slot and re-evaluates the whole set; in this class it is
            // the only path into checkLoadedAd.
            this.callback = new AdLoader.AdCallback() {
                @Override
                public void onFailed(@Nullable String error) {
                    int startIndex = START_INDEX;
                    Log.d("ConcurrentAdLoader", StringBuilders.create("AdFailed ").append(AdSlot.this.adUnit).append(' ').append(error).toString());
                    status = 2;
                    loader.checkLoadedAd();
                }

                @Override
                public void onLoaded(@Nullable Object ad) {
                    int startIndex = START_INDEX;
                    Log.d("ConcurrentAdLoader", StringBuilders.create("AdLoaded ").append(AdSlot.this.adUnit).toString());
                    status = 1;
                    loadedAd = ad;
                    loader.checkLoadedAd();
                }
            };
        }
    }

    public interface LoadCallback {
        void onAdStatus(@Nullable AdController adUnit, @Nullable AdLoader.AdCallback callback);

        void onAdLoaded(@Nullable Object ad, @Nullable AdController adUnit);

        void onFail();
    }

    /**
     * Starts the slot at index and chains itself so that a failure moves on to index + 1, while a
     * success ends the chain and leaves later slots unrequested. Example with units A, B, C: A
     * fails, B is requested, A is marked failed and the check stops at B still loading; B loads,
     * so the check skips A, reports B and C is never requested.
     */
    public final void loadFrom(final int index) {
        AdSlot slot = (AdSlot) CollectionUtil.getOrNull(index, this.slots);
        if (slot != null) {
            slot.load(new AdLoader.AdCallback() {
                @Override
                public void onFailed(@Nullable String error) {
                    loadFrom(index + 1);
                }
            });
        }
    }

    /**
     * Rebuilds one slot per ad unit on every call, replacing the previous slots, and clears
     * finished first so that checkLoadedAd reacts again.
     */
    public final void start() {
        finished = false;
        slots.clear();
        Iterator<AdController> adUnitIterator = adUnits.iterator();

        while (adUnitIterator.hasNext()) {
            AdController adUnit = adUnitIterator.next();
            AdSlot slot = new AdSlot(adUnit, ConcurrentAdLoader.this);
            slots.add(slot);
        }

        // Chaining needs both the global flag and a non-concurrent loader; otherwise every slot is
        // requested at once with no next callback.
        if (DateUtils.sequentialLoading && !concurrent) {
            loadFrom(START_INDEX);
        } else {
            Iterator slotIterator = ((ArrayList) this.slots).iterator();

            while (slotIterator.hasNext()) {
                AdSlot slot = (AdSlot) slotIterator.next();
                slot.load((AdLoader.AdCallback) null);
            }
        }

    }

    /**
     * Synchronized so that completions arriving on different threads walk the slots and update
     * finished one at a time.
     */
    public final synchronized void checkLoadedAd() {
        if (!finished) {
            Log.d("ConcurrentAdLoader", "--- checkLoadedAd ---");
            Iterator slotIterator = slots.iterator();

            while (slotIterator.hasNext()) {
                AdSlot slot = (AdSlot) slotIterator.next();
                switch (slot.status) {
                    case 0:
                        Log.d("ConcurrentAdLoader", "STATUS_LOADING " + slot.adUnit);
                        // An earlier slot that is still pending outranks any later success, so the
                        // walk waits for the next completion.
                        return;
                    case 1:
                        Log.d("ConcurrentAdLoader", "STATUS_LOADED onSuccess " + slot.adUnit);
                        LoadCallback loadedCallback = listener;
                        if (loadedCallback != null) {
                            loadedCallback.onAdLoaded(slot.loadedAd, slot.adUnit);
                        }

                        // In concurrent mode finished stays false, so each later completion walks
                        // the list again and reaches this same first loaded slot.
                        if (!concurrent) {
                            finished = true;
                        }

                        return;
                    case 2:
                        Log.d("ConcurrentAdLoader", "STATUS_FAILED " + slot.adUnit);
                }
            }

            // Reaching this point means every slot failed, including the case of an empty slot
            // list.
            Log.d("ConcurrentAdLoader", "onFail");
            finished = true;
            LoadCallback failCallback = listener;
            if (failCallback != null) {
                failCallback.onFail();
            }
        }

    }
}

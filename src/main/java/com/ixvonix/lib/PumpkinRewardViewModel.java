/*
 * Reads and writes the Halloween daily page's pumpkin data through PreferenceHelper. The balance
 * is stored under PREF_COUNT and mirrored in pumpkinCount; add and spend always read the stored
 * balance, never the LiveData, then write the new value and publish it. Unlocked task ids and lit
 * badge keys live in two string sets that only grow; recording one does not change the balance.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.HashSet;

/**
 * Pumpkins of the Halloween daily page: the balance (prefPumpkinPropsCount), the pictures bought
 * with them (prefHalloweenDailyUnlockTaskIdSet) and the badges lit (prefHalloweenDailyLightBadgeIdSet).
 */
public class PumpkinRewardViewModel extends AndroidViewModel {
    /** Pumpkins one picture costs. */
    public static final long UNLOCK_PRICE = 300L;
    /**
     * The same key PumpkinCountViewModel watches, so balance changes written here also reach that
     * model's observers.
     */
    public static final String PREF_COUNT = "prefPumpkinPropsCount";

    public final MutableLiveData<Long> pumpkinCount = new MutableLiveData<>();

    public PumpkinRewardViewModel(@NonNull Application application) {
        super(application);
        pumpkinCount.setValue(PreferenceHelper.getLong(application, PREF_COUNT));
    }

    private void setCount(Context context, long count) {
        // Writes the preference before publishing; setValue requires the main thread.
        PreferenceHelper.putLong(count, context, PREF_COUNT);
        pumpkinCount.setValue(count);
    }

    public void addPumpkins(@NonNull Context context, long amount) {
        // A stored 250 plus 100 gives 350.
        setCount(context, PreferenceHelper.getLong(context, PREF_COUNT) + amount);
    }

    /** Pays for one picture; the balance never goes below zero. */
    public void spendPumpkins(@NonNull Context context) {
        // A stored 800 becomes 500, and a stored 250 becomes 0 instead of -50.
        setCount(context, Math.max(0L, PreferenceHelper.getLong(context, PREF_COUNT) - UNLOCK_PRICE));
    }

    public void unlockDailyTask(@NonNull Context context, @NonNull String taskId) {
        addToSet(context, "prefHalloweenDailyUnlockTaskIdSet", taskId);
    }

    public void lightBadge(@NonNull Context context, @NonNull String badgeKey) {
        addToSet(context, "prefHalloweenDailyLightBadgeIdSet", badgeKey);
    }

    private static void addToSet(Context context, String key, String value) {
        // Works on a new copy of the stored set, then writes the whole set back; adding a value
        // already present leaves it unchanged.
        HashSet<String> set = new HashSet<>(PreferenceHelper.getStringSet(context, key));
        set.add(value);
        PreferenceHelper.putStringSet(context, key, set);
    }
}

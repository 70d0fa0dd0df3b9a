package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Whether the unlock rewarded video is ready, which lets the daily page offer the hint reward.
 */
public class AdLoadedViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> loaded = new MutableLiveData<>();

    public AdLoadedViewModel(@NonNull Application application) {
        super(application);
        refresh();
    }

    public void refresh() {
        loaded.setValue(RewardedAds.isReady("unlock"));
    }
}

package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Holds the app-wide refresh signal: each refresh() bumps a counter that data holders (such as the
 * achievement list) observe to reload.
 */
public final class SyncHolder {
    public static final Sync sync = new Sync();

    private SyncHolder() {
    }

    public static final class Sync {
        private final MutableLiveData<Long> version = new MutableLiveData<>(0L);

        public void refresh() {
            Long current = version.getValue();
            version.postValue(current == null ? 1L : current + 1);
        }

        public LiveData<Long> getVersion() {
            return version;
        }
    }
}

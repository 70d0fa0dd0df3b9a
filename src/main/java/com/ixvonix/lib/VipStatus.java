package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

/**
 * VIP states that screens observe. freeVipInUse: saved free-VIP days are being used.
 */
public final class VipStatus {
    public static final StateValue freeVipInUse = new StateValue(Boolean.FALSE);

    private VipStatus() {
    }

    /** An observable value that may be updated from any thread. */
    public static final class StateValue extends MutableLiveData<Boolean> {
        StateValue(Boolean initial) {
            super(initial);
        }

        public void update(Boolean value) {
            postValue(value);
        }
    }
}

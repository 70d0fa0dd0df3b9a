package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Result of a reward dialog for whoever hosts it: the index of the day just claimed.
 */
public class DialogViewModel extends ViewModel {
    public final MutableLiveData<Integer> claimedDay = new MutableLiveData<>();
}

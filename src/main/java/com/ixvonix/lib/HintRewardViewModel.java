package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Hint balance and hint rewards. Hints are kept in the preference prefHintCount; the ad ticket
 * count is shown beside them on some screens, so it is published here as well.
 */
public class HintRewardViewModel extends AndroidViewModel {
    public static final String PREF_KEY = "prefHintCount";

    public final MutableLiveData<Integer> hintCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> adTicketCount = new MutableLiveData<>();
    /** The number of hints just granted, once per grant. */
    public final MutableLiveData<Integer> rewardEvent = new MutableLiveData<>();
    public final MutableLiveData<Integer> rewardLiveData = rewardEvent;
    /** A message when a grant could not be made. */
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    public HintRewardViewModel(@NonNull Application application) {
        super(application);
        hintCount.setValue(PreferenceHelper.getInt(application, 0, PREF_KEY));
        adTicketCount.setValue(PreferenceHelper.getInt(application, 0, AdTicketViewModel.PREF_KEY));
    }

    public int getHints() {
        return PreferenceHelper.getInt(getApplication(), 0, PREF_KEY);
    }

    /** Adds count hints; a count below 1 is reported through errorLiveData instead. */
    public void addHints(int count) {
        if (count <= 0) {
            errorLiveData.setValue("No hints to add: " + count);
            return;
        }
        int total = getHints() + count;
        PreferenceHelper.putInt(getApplication(), total, PREF_KEY);
        hintCount.setValue(total);
        rewardEvent.setValue(count);
    }
}

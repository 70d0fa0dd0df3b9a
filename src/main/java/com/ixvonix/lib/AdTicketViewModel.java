package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Ad tickets: each one unlocks a picture in place of watching an ad. The count lives in the
 * preference prefAdTicketCount; every LiveData here is refreshed from it after each change.
 */
public class AdTicketViewModel extends AndroidViewModel {
    public static final String PREF_KEY = "prefAdTicketCount";

    /** Tickets held. The three names are the same data, as different screens call it. */
    public final MutableLiveData<Integer> ticketCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> ticketCountLiveData = ticketCount;
    public final MutableLiveData<Integer> adTicketCount = ticketCount;
    /** True while at least one ticket is held. */
    public final MutableLiveData<Boolean> ticketState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> ticketLiveData = ticketState;
    /** True while the user is ad-free, so tickets are not offered. */
    public final MutableLiveData<Boolean> adTicketAvailableLiveData = new MutableLiveData<>(false);

    public AdTicketViewModel(@NonNull Application application) {
        super(application);
        refresh();
    }

    private int count() {
        return PreferenceHelper.getInt(getApplication(), 0, PREF_KEY);
    }

    private void refresh() {
        int n = count();
        ticketCount.setValue(n);
        ticketState.setValue(n > 0);
    }

    public boolean hasTicket() {
        return count() > 0;
    }

    public boolean hasTickets() {
        return hasTicket();
    }

    public boolean hasAdTicket() {
        return hasTicket();
    }

    /** Spends one ticket; false, and nothing changes, when none is left. */
    public boolean useTicket() {
        int n = count();
        if (n <= 0) {
            return false;
        }
        PreferenceHelper.putInt(getApplication(), n - 1, PREF_KEY);
        refresh();
        return true;
    }

    public boolean consumeTicket() {
        return useTicket();
    }

    public void addTickets(int amount) {
        PreferenceHelper.putInt(getApplication(), count() + amount, PREF_KEY);
        refresh();
    }

    /** Records whether ads are currently switched off for this user. */
    public void updateAdFreeState(boolean adFree) {
        adTicketAvailableLiveData.setValue(adFree);
    }
}

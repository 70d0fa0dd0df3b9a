package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The 14-day check-in: one check-in a calendar day, each day paying its reward (a hint; three hints
 * on the gift days 7 and 14; an ad ticket on day 10). After day 14 the next check-in starts a new
 * round. State is kept in preferences.
 */
public class CheckInViewModel extends AndroidViewModel {
    public static final int DAYS = 14;
    private static final String PREF_DAY = "prefCheckInRewardDay";
    private static final String PREF_DATE = "prefCheckInLastDate";
    private static final String PREF_FINISH_ALL = "prefCheckInFinishAll";

    private final CheckInData data = new CheckInData();

    public CheckInViewModel(@NonNull Application application) {
        super(application);
    }

    /** Check-in progress as stored. */
    public final class CheckInData {
        /** Days of the round already checked in, 0 to 14. */
        public int getRewardDay() {
            return PreferenceHelper.getInt(getApplication(), 0, PREF_DAY);
        }

        /** True once all 14 days of the round are checked in. */
        public boolean getFinishAll() {
            return PreferenceHelper.getBoolean(getApplication(), PREF_FINISH_ALL, false);
        }

        public void setFinishAll(boolean finishAll) {
            PreferenceHelper.putBoolean(getApplication(), PREF_FINISH_ALL, finishAll);
        }
    }

    @NonNull
    public CheckInData getCheckInData() {
        return data;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Not yet checked in today. */
    public boolean isCheckInAvailable() {
        return !today().equals(PreferenceHelper.getString(getApplication(), PREF_DATE));
    }

    /** The cell to highlight: the day to check in now, or the day checked in today. */
    public int getCurrentDayIndex() {
        int day = data.getRewardDay();
        if (isCheckInAvailable()) {
            return day >= DAYS ? 0 : day;
        }
        return Math.max(0, day - 1);
    }

    /** The reward type of day index (0-based). */
    @NonNull
    public static CurrentDayBackground rewardOf(int index) {
        if (index == 6 || index == 13) {
            return CurrentDayBackground.GIFT;
        }
        return index == 9 ? CurrentDayBackground.REMOVE_AD : CurrentDayBackground.HINT;
    }

    /**
     * Checks in for today and pays the day's reward. Returns the index of the day checked in, or
     * -1 when today is already done.
     */
    public int checkIn(@NonNull Context context) {
        if (!isCheckInAvailable()) {
            return -1;
        }
        int index = getCurrentDayIndex();
        switch (rewardOf(index)) {
            case GIFT:
                addInt(context, HintRewardViewModel.PREF_KEY, 3);
                break;
            case REMOVE_AD:
                addInt(context, AdTicketViewModel.PREF_KEY, 1);
                break;
            default:
                addInt(context, HintRewardViewModel.PREF_KEY, 1);
                break;
        }
        PreferenceHelper.putInt(context, index + 1, PREF_DAY);
        PreferenceHelper.putString(context, PREF_DATE, today());
        data.setFinishAll(index + 1 >= DAYS);
        return index;
    }

    private static void addInt(Context context, String key, int amount) {
        PreferenceHelper.putInt(context, PreferenceHelper.getInt(context, 0, key) + amount, key);
    }
}

package com.norsalix.art.activity.fragment;

import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.ad.AdManager;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * Waits up to 7 s for the AdMob unlock ad of the daily badge page and shows it as soon as it is
 * ready; if it never is, the loading view goes and a toast says the unlock failed.
 */
public final class AdLoadingTimer extends CountDownTimer {
    public final DailyBadgeFragment fragment;
    public final FragmentActivity activity;
    public final AdUnlockCallback callback;

    public AdLoadingTimer(DailyBadgeFragment fragment, FragmentActivity activity, AdUnlockCallback callback) {
        super(7000L, 700L);
        this.fragment = fragment;
        this.activity = activity;
        this.callback = callback;
    }

    private boolean showIfReady() {
        if (!AdManager.isReady(activity, PaintingTaskListFragment.AD_PLACEMENTS)) {
            return false;
        }
        fragment.setLoadingVisible(false);
        AdManager.show(activity, "unlock", ModuleDetailActivity.UNLOCK_AD_LOCATIONS, callback);
        return true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.isResumed() && showIfReady()) {
            cancel();
        }
    }

    @Override
    public void onFinish() {
        if (!fragment.isResumed()) {
            return;
        }
        fragment.setLoadingVisible(false);
        if (!showIfReady()) {
            Toast.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
        }
    }
}

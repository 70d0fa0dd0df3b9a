package com.ixvonix.lib;

import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.DailyBadgeFragment;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * Waits up to 7 s for the unlock video of the daily badge page, showing it as soon as it is ready.
 * If it never is, the loading view goes and a toast says the unlock failed.
 */
public class RewardLoadingTimer extends CountDownTimer {
    public final DailyBadgeFragment fragment;
    public final FragmentActivity activity;

    public RewardLoadingTimer(DailyBadgeFragment fragment, FragmentActivity activity) {
        super(7000L, 700L);
        this.fragment = fragment;
        this.activity = activity;
    }

    /** Shows the video if it has loaded, hiding the loading view; false while it has not. */
    protected boolean showIfReady() {
        if (!RewardAdManager.isLoaded("unlock")) {
            return false;
        }
        fragment.setLoadingVisible(false);
        RewardVideoHelper.show();
        AdShowCounter.increase();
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
        fragment.setLoadingVisible(false);
        if (!fragment.isResumed()) {
            return;
        }
        if (!showIfReady()) {
            Toast.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
        }
    }
}

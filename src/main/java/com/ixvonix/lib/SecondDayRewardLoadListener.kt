package com.ixvonix.lib

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.SecondDayLoginRewardFragment
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Loading of the second-day reward video. When the user is waiting for it (showWhenLoaded), it is
 * shown as soon as it loads, or a failure toast explains why not. AdSpace reports "loaded" as
 * onRewarded(ad).
 */
class SecondDayRewardLoadListener(
    private val showWhenLoaded: Boolean,
    private val fragment: SecondDayLoginRewardFragment,
    private val activity: FragmentActivity
) : AdListeners.AdCallback() {

    override fun onRewarded(ad: Any?) {
        if (showWhenLoaded && fragment.isAdded) {
            AdSpaceRegistry.hintAdSpace.show(activity, SecondDayRewardShowListener(fragment))
        }
    }

    override fun onAdFailed(error: String?) {
        if (showWhenLoaded && fragment.isAdded) {
            Toast.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
        }
    }
}

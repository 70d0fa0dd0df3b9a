package com.ixvonix.lib

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Result of redeeming a bonus code. A first use shows the reward dialog on the home; a code used
 * before clears the pending bonus the splash set on PaintingTaskListFragment, so its reward is not
 * granted twice.
 */
class BonusSubscriber(private val code: String) : SingleObserver<Boolean> {
    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(firstUse: Boolean) {
        if (!firstUse) {
            PaintingTaskListFragment.bonusLinkPending = false
            PaintingTaskListFragment.bonusCode = null
        } else {
            // The reward dialog shows on the home, now if it is in front, else when it resumes.
            PaintingTaskListActivity.bonusRewardPending = true
            (PaintingApplication.instance?.appOpenAdManager?.currentActivity as? PaintingTaskListActivity)?.showPendingBonusReward()
        }
        FirebaseAnalytics.getInstance(ContextProvider.get()).logEvent("Bonus_Deeplink_onOpen", Bundle().apply {
            putString("code", code)
            putString("result", if (firstUse) "new" else "used")
        })
    }

    override fun onError(e: Throwable) {
        ExceptionReporter.report(e)
    }
}

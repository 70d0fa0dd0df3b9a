package com.ixvonix.lib

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bluelinelabs.logansquare.LoganSquare
import com.norsalix.art.activity.fragment.FreeVipDataInfo
import java.util.Calendar

/**
 * Collects the weekend surprise on the free VIP screen: ten VIP units (one free day), once per
 * weekend. kind tells the click sites apart; the weekly button is kind 1.
 */
class WeeklyButtonClickListener(
    private val kind: Int,
    private val fragment: FreeVipFragment,
    private val activity: FragmentActivity,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val saved = PreferenceHelper.getConfigDate(activity, "prefFreeVip")
        val info = if (saved.isNullOrEmpty()) FreeVipDataInfo() else LoganSquare.parse(saved, FreeVipDataInfo::class.java)
        // Only on a weekend, and only once.
        if (info.weekendSurprise || !isWeekendToday()) {
            return
        }
        info.weekendSurprise = true
        info.count += WEEKEND_SURPRISE_UNITS
        PreferenceHelper.putString(activity, "prefFreeVip", LoganSquare.serialize(info))
        view.isEnabled = false
        Analytics.logEvent(Bundle(), "VIP_Experience_Weekend_onClick")
        if (fragment.isAdded) {
            fragment.refreshData()
        }
    }

    private fun isWeekendToday(): Boolean {
        val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY
    }

    companion object {
        const val WEEKEND_SURPRISE_UNITS = 10
    }
}

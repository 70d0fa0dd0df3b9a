package com.ixvonix.lib

import android.content.Intent
import android.view.View
import com.norsalix.art.activity.DailyDetailActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * The daily icon of the library opens the daily card of the day's pictures (the server's daily
 * list) in DailyDetailActivity, which reads its key, title and description from the extras.
 */
class DailyEntryClickListener(private val fragment: PaintingTaskListContainerFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        fragment.startActivity(
            Intent(activity, DailyDetailActivity::class.java)
                .putExtra("extra_daily_key", DailyTaskViewModel.Keys.getTaskKey())
                .putExtra("extra_daily_title", activity.getString(R.string.daily_entry_title))
                .putExtra("extra_daily_description", activity.getString(R.string.daily_entry_description))
        )
        Analytics.logEvent("Gallery_DailyIcon_onClick")
    }
}

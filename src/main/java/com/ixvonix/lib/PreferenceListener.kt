/*
 * Only the two keys in the when are handled. Any other key, and a null key, does nothing.
 */
package com.ixvonix.lib

import android.content.SharedPreferences
import com.norsalix.art.activity.PaintingTaskActivity
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Keeps the painting screen in step with preferences changed elsewhere: the event props count and
 * the animation effect switch.
 */
class PreferenceListener(private val activity: PaintingTaskActivity) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        when (key) {
            "prefEventsPropsCount" -> if (activity.cardEventEnabled && AppConfig.enableNewEventTab) {
                // An absent key reads as 0.
                val count = prefs.getInt(key, 0)
                // -1 selects the unlimited text; any other count, e.g. 3, is formatted into the
                // diamond count string. When the card event or the new event tab is off, the label
                // is left as it was.
                activity.tvCardEventItemCount.text = if (count == -1) {
                    activity.getString(R.string.christmas_promotion_store_btn_hint_title_unlimited)
                } else {
                    activity.getString(R.string.watch_ad_to_unlock_dialog_button_diamond_count, count)
                }
            }
            "prefAnimEffectThumbnail" -> activity.animEffectEnabled = prefs.getBoolean(key, AppConfig.paintAnimEffect)
        }
    }
}

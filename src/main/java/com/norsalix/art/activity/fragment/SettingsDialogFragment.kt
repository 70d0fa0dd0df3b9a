/*
 * Builds the two switches of the painting settings panel and reports each flip to the listener.
 * The landscape switch starts from the activity's requested orientation. The effect switch starts
 * from the stored preference, falling back to the app config default.
 */
package com.norsalix.art.activity.fragment

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.PreferenceHelper
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Painting options: landscape orientation and the colouring animation effect
 * ("prefAnimEffectThumbnail"). The listener hears the orientation and whether the effect changed.
 */
class SettingsDialogFragment : PanelDialog() {

    interface Listener {
        fun onSettingsChanged(orientation: Int, animEffectChanged: Boolean)
    }

    var listener: Listener? = null

    override fun content(context: Context): List<View> {
        val landscape = SwitchCompat(context).apply {
            text = getString(R.string.painting_settings_landscape)
            // Without an attached activity the comparison is false, so the switch starts
            // unchecked.
            isChecked = activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        val animEffect = SwitchCompat(context).apply {
            text = getString(R.string.painting_settings_anim_effect)
            isChecked = PreferenceHelper.getBoolean(context, "prefAnimEffectThumbnail", AppConfig.paintAnimEffect)
        }
        // Evaluated at each flip, so both callbacks report the landscape switch's current state.
        val orientation = {
            if (landscape.isChecked) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The orientation is only reported, not stored; animEffectChanged is false for this
        // switch.
        landscape.setOnCheckedChangeListener { _, _ -> listener?.onSettingsChanged(orientation(), false) }
        animEffect.setOnCheckedChangeListener { _, checked ->
            PreferenceHelper.putBoolean(context, "prefAnimEffectThumbnail", checked)
            // The preference is written before the listener is called, so the listener already
            // sees the new value.
            listener?.onSettingsChanged(orientation(), true)
        }
        return listOf(landscape, animEffect)
    }
}

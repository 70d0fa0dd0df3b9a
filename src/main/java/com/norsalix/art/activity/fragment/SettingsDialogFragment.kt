package com.norsalix.art.activity.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.PreferenceHelper
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Painting options: landscape orientation and the colouring animation effect
 * ("prefAnimEffectThumbnail"). The listener hears the orientation and whether the effect changed.
 */
class SettingsDialogFragment : BaseDialogFragment() {

    interface Listener {
        fun onSettingsChanged(orientation: Int, animEffectChanged: Boolean)
    }

    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (24 * resources.displayMetrics.density).toInt()
        val landscape = SwitchCompat(context).apply {
            text = getString(R.string.painting_settings_landscape)
            isChecked = activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        val animEffect = SwitchCompat(context).apply {
            text = getString(R.string.painting_settings_anim_effect)
            isChecked = PreferenceHelper.getBoolean(context, "prefAnimEffectThumbnail", AppConfig.paintAnimEffect)
        }
        val report = {
            val orientation = if (landscape.isChecked) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            listener?.onSettingsChanged(orientation, false)
        }
        landscape.setOnCheckedChangeListener { _, _ -> report() }
        animEffect.setOnCheckedChangeListener { _, checked ->
            PreferenceHelper.putBoolean(context, "prefAnimEffectThumbnail", checked)
            listener?.onSettingsChanged(
                if (landscape.isChecked) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                true
            )
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            setPadding(padding, padding, padding, padding)
            addView(landscape)
            addView(animEffect)
        }
    }
}

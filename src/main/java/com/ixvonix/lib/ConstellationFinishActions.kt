package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.norsalix.art.activity.fragment.ConstellationFinishDialog
import com.norsalix.art.activity.fragment.ConstellationsFragment
import kotlinx.coroutines.launch

/**
 * The constellation finish dialog's buttons: download (primary) and share (secondary) the finished
 * banner, as the board's own buttons do.
 */
class ConstellationFinishActions(private val activity: FragmentActivity) :
    ConstellationFinishDialog.ConstellationFinishListener {

    override fun onPrimaryAction() {
        activity.lifecycleScope.launch { ConstellationsFragment.saveImage(activity) }
    }

    override fun onSecondaryAction() {
        activity.lifecycleScope.launch { ConstellationsFragment.shareImage(activity) }
    }
}

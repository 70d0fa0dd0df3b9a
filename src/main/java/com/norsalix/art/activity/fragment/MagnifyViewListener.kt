package com.norsalix.art.activity.fragment

import androidx.core.os.bundleOf
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.MagnifyView

/**
 * Logs when the user switches the library to large or normal previews.
 */
class MagnifyViewListener : MagnifyView.Listener {
    override fun onMagnifyChanged(magnified: Boolean) {
        Analytics.logEvent(bundleOf("type" to if (magnified) "large" else "normal"), "Gallery_Magnify_onClick")
    }
}

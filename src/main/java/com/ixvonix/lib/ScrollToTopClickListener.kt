/*
 * A click scrolls the gallery container fragment back to its top, then logs
 * ScrollToTop_Button_onClick tagged with page gallery.
 */
package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

class ScrollToTopClickListener(private val fragment: PaintingTaskListContainerFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.scrollToTop()
        Analytics.logEventWithParams(BundleFactory.create("page", "gallery"), "ScrollToTop_Button_onClick")
    }
}

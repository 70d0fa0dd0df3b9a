package com.ixvonix.lib

import android.view.View

/**
 * Consumes taps on a covering view (such as a mask) so they do not reach the views beneath it;
 * that is all it is for.
 */
class NoOpClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = kotlin.Unit
}

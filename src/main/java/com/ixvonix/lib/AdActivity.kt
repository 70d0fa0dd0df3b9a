package com.ixvonix.lib

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

/** Base of the app's screens: knows whether a full-screen ad covers it and lays views below the status bar. */
open class AdActivity : AppCompatActivity() {
    /**
     * True from an ad's display until it closes. Its setter gets its own JVM name because
     * subclasses (PaintingTaskActivity, CoinBonusActivity) declare their own `adShowing`, whose
     * setter is also setAdShowing.
     */
    @set:JvmName("setIsAdShowing")
    var isAdShowing = false

    open fun onAdShown() {
        isAdShowing = true
    }

    open fun onAdClosed() {
        isAdShowing = false
    }

    open fun onAdDismissed() {
        isAdShowing = false
    }

    /** Pushes [view] down by the status bar height, for layouts drawn behind the status bar. */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun setStateBarMargin(view: View?) {
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (id == 0) return
        params.topMargin += resources.getDimensionPixelSize(id)
        view.layoutParams = params
    }
}

package com.ixvonix.lib

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.norsalix.art.activity.fragment.TaskDetailFragment

/**
 * A tap on the panel's background, outside its card, closes the detail panel.
 */
class OutsideTouchListener(private val activity: Activity, private val fragment: TaskDetailFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && !fragment.downloading) {
            fragment.dismissAllowingStateLoss()
        }
        return true
    }
}

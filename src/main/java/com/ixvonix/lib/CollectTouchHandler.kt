package com.ixvonix.lib

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.SearchAdapter
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * The star of a search result: lifting the finger toggles the picture's collected state. The
 * touch is consumed, so the row's own click does not fire.
 */
class CollectTouchHandler(
    private val holder: SearchAdapter.PaintingTaskHolder,
    private val brief: PaintingTaskBrief
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val collected = brief.isCollect() == 0
            brief.setCollect(if (collected) 1 else 0)
            CollectedTasks.setCollected(v.context.applicationContext, brief.id, collected)
            holder.collectImage?.setImageResource(if (collected) R.drawable.ic_collect_activated else R.drawable.ic_collect_inactivated)
            Analytics.logEventWithParams(BundleFactory.create("type", if (collected) "collect" else "cancel"), "Collect_Button_onClick")
        }
        return true
    }
}

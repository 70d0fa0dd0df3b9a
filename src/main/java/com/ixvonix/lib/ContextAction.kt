package com.ixvonix.lib

import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.ConstellationFinishDialog
import com.norsalix.art.activity.fragment.ConstellationsFragment
import com.norsalix.art.model.ConstellationInfo
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Constellation event actions by kind: 17 (host the board) redraws its star hint and buttons; 18
 * (host the activity, on the gift) opens the finish dialog once every picture is done, and
 * otherwise says what is still needed.
 */
class ContextAction(private val host: Any, private val kind: Int) : View.OnClickListener, Runnable {

    override fun run() {
        when (kind) {
            17 -> (host as ConstellationsFragment).apply {
                updateStarHint()
                updateActionButtons()
            }
            else -> throw IllegalArgumentException("Unknown action kind $kind")
        }
    }

    override fun onClick(v: View) {
        when (kind) {
            17 -> run()
            18 -> {
                val activity = host as FragmentActivity
                if (ConstellationInfo.constellationInfo.isAllFinished()) {
                    ConstellationFinishDialog().apply { listener = ConstellationFinishActions(activity) }
                        .show(activity.supportFragmentManager, "constellations_finish")
                } else {
                    Toast.makeText(activity, R.string.constellations_gift_tips, Toast.LENGTH_SHORT).show()
                }
            }
            else -> throw IllegalArgumentException("Unknown action kind $kind")
        }
    }
}

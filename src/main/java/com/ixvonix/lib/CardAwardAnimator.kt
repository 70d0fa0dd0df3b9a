package com.ixvonix.lib

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.norsalix.art.activity.PaintingTaskActivity
import java.lang.ref.WeakReference

/**
 * Views and state of the card award animation on the painting screen: the card flies out of the
 * gift, turns over in the middle, then settles on the card award button.
 */
class CardAwardAnimator {

    fun interface OnFinishListener {
        fun onFinish()
    }

    var ivGift: ImageView? = null
    lateinit var clContainer: ViewGroup
    var clCardAward: View? = null
    var bgLight: View? = null
    var ivBg: View? = null
    lateinit var cardEventCountTV: TextView
    lateinit var cardEventCountTipTV: TextView
    var activityRef: WeakReference<PaintingTaskActivity>? = null
    var onFinishListener: OnFinishListener? = null
    var finished = false
    var isStopped = false

    /** The card inside the full-screen container. */
    val card: View
        get() = ivBg ?: clContainer
}

package com.norsalix.art.activity

import android.view.View
import com.ixvonix.lib.CardAwardAnimator

/** After the card award animation the award offer stays up for its 15 s window. */
class CardAwardFinishCallback(private val activity: PaintingTaskActivity) : CardAwardAnimator.OnFinishListener {
    override fun onFinish() {
        activity.cardAwardView.visibility = View.VISIBLE
        activity.cardAwardTimer.cancel()
        activity.cardAwardTimer.start()
    }
}

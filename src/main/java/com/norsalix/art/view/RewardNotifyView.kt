package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** A "+N" notice that floats up and fades when hints or other rewards are granted. */
class RewardNotifyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setNotifyCount(count: Int) {
        text = "+$count"
    }

    /** Floats the notice up while fading it out, then hides it and runs onEnd. */
    fun playAnimation(onEnd: Runnable?) {
        visibility = View.VISIBLE
        alpha = 1f
        translationY = 0f
        animate().translationY(-height.toFloat()).alpha(0f).setStartDelay(600L).setDuration(800L)
            .withEndAction {
                visibility = View.GONE
                onEnd?.run()
            }.start()
    }
}
